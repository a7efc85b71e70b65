/*
 * Shows and edits the user's profile. On start it loads a province, city and area tree from a
 * bundled JSON file, prepares the OSS uploader, and fetches the user's info. That info fills the
 * views and is cached in shared preferences. Avatar, name, sex and class number can change;
 * tapping address, school, year or phone only shows a toast. Commit checks the form, splits the
 * "province-city-area" text back into parts and posts it with schoolId, then refreshes the cached
 * values and closes. headImg and schoolId are shared state: the fetch, the upload or the school
 * picker set them, and commit reads them.
 */
package com.obnoria.bogueducation.activity.personal;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.picker.entity.ProvinceEntity;
import com.common.myapplibrary.selectimage.SelectPicUtils;
import com.common.myapplibrary.utils.FileUtils;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.itheima.roundedimageview.RoundedImageView;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.api.UserInterface;
import com.obnoria.bogueducation.entity.SchoolListEntity;
import com.obnoria.bogueducation.entity.UserInfoEntity;
import com.obnoria.bogueducation.utils.OssUtils;
import com.obnoria.bogueducation.utils.SelectPickeUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Profile screen whose views are bound by the matching ViewBinding class and whose clicks all
 * arrive in myClick.
 */
public class PersonalInfoActivity extends BActivity {
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.ivHead)
    RoundedImageView ivHead;
    @BindView(R.id.etInputName)
    EditText etInputName;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.tvTel)
    TextView tvTel;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvSchool)
    TextView tvSchool;
    @BindView(R.id.tvYear)
    TextView tvYear;
    @BindView(R.id.btnCommit)
    Button btnCommit;
    @BindView(R.id.tvClassNum)
    EditText tvClassNum;

    /**
     * Stays null until initData assigns it, so uploadImage depends on initData having run first.
     */
    private OssUtils ossUtils = null;
    /**
     * OSS object key of the avatar, not a full URL. getUserinfo sets it from the server and a
     * successful upload replaces it. updateInfo refuses to submit while it is empty.
     */
    private String headImg = "";

    /**
     * Three parallel lists indexed by picker position: options2Items.get(i) holds the cities of
     * province i, and options3Items.get(i).get(j) holds the areas of city j in province i.
     * initJsonData fills them once.
     */
    private List<ProvinceEntity> options1Items = new ArrayList<>();
    private List<List<ProvinceEntity.Citys>> options2Items = new ArrayList<>();
    private List<List<List<ProvinceEntity.Citys.Areas>>> options3Items = new ArrayList<>();
    /**
     * Schools of the last region queried; each successful fetch replaces the whole list.
     */
    private List<SchoolListEntity.ListBean> schools = new ArrayList<>();
    /**
     * Empty until the server record or the school picker supplies it; updateInfo blocks submission
     * while it is empty.
     */
    private String schoolId = "";

    /**
     * Last region chosen in the picker, all starting at 0, so reopening the picker starts on the
     * previous choice.
     */
    private int op1, op2, op3;

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void initData() {
        // The order matters: the region lists and the uploader are ready before getUserinfo fills
        // the views.
        initJsonData();
        ossUtils = OssUtils.getInstance().initAliOss();
        getUserinfo();
    }

    /**
     * Only the avatar, sex and commit ids change anything; address, school, year and phone just
     * show a toast saying the field cannot be changed.
     */
    @OnClick({R.id.btnCommit, R.id.btn_title_left, R.id.btnSex, R.id.btnAddress, R.id.btnSchool, R.id.btnYear, R.id.btnTel, R.id.ivHead})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.ivHead:
                uploadImage();
                break;
            case R.id.btnSex:
                setSex();
                break;
            case R.id.btnAddress:
                ToastUtils.showToast("所在地不可修改", 100);
                break;
            case R.id.btnSchool:
                ToastUtils.showToast("学校不可修改", 100);
                break;
            case R.id.btnYear:
                ToastUtils.showToast("高考年份不可修改", 100);
                break;
            case R.id.btnTel:
                ToastUtils.showToast("手机号码不可修改", 100);
                break;
            case R.id.btnCommit:
                updateInfo();
                break;
            default:
                break;
        }
    }

    private void uploadImage() {
        // Opens a single-image picker, previews the chosen file in ivHead, then uploads it and
        // keeps the returned object key.
        SelectPicUtils.getInstance(PersonalInfoActivity.this).openSinglePictureSelector(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                // Only null is checked; the first item is taken because the selector returns one
                // image.
                if (result == null) return;
                LocalMedia localMedia = result.get(0);
                String path = "";
                // A compressed path wins over a cropped one, and a cropped one over the original,
                // so an image that was both cropped and compressed uploads the compressed file.
                if (localMedia.isCompressed()) {
                    path = localMedia.getCompressPath();
                } else if (localMedia.isCut()) {
                    path = localMedia.getCutPath();
                } else {
                    path = localMedia.getOriginalPath();
                }

                // The preview appears before the upload finishes. If the upload fails, headImg
                // keeps its previous key, so commit sends the old avatar.
                ImageLoadUtils.showImageViewCircle(PersonalInfoActivity.this, path, ivHead);
                startLoading();
                ossUtils.uploadFile(path, new OssUtils.OssCallbackListener<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // stopLoading is posted to the UI thread because the OSS callback can
                        // arrive on a worker thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                stopLoading();
                            }
                        });
                        // Only the key is stored; getUserinfo adds the host prefix when it
                        // displays the avatar.
                        headImg = request.getObjectKey();
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                stopLoading();
                            }
                        });
                        ToastUtils.showToast("上传失败", 100);
                    }

                    @Override
                    public void onProgress(int progress) {

                    }
                });
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Fetches the user's info, caches account and student fields in shared preferences, and fills
     * the form.
     */
    private void getUserinfo() {
        NetWorkManager.getInstance(this).retrofit.create(UserInterface.class).getUserInfo()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<UserInfoEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The spinner starts on subscribe and is stopped in both onError and
                        // onComplete, so it ends whichever way the call finishes.
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<UserInfoEntity> httpResult) {
                        // The state is compared as the string "200"; any other state shows the
                        // server's message and leaves the form untouched.
                        if ("200".equals(httpResult.getState())) {
                            UserInfoEntity data = httpResult.getData();
                            if (data == null) return;

                            // Account-level fields are cached before the student check, so they
                            // are stored even when no student record exists.
                            SharedPreferencesUtils.setParam("token", data.getToken());
                            SharedPreferencesUtils.setParam("uTel", data.getAccount());
                            SharedPreferencesUtils.setParam("headImg", data.getHeadImg());
                            SharedPreferencesUtils.setParam("vipType", data.getVipType());
                            SharedPreferencesUtils.setParam("isVip", data.getIsVip());
                            SharedPreferencesUtils.setParam("vipRange", data.getVipRange());
                            SharedPreferencesUtils.setParam("cardTypeId", data.getVipCardTypeId());
                            SharedPreferencesUtils.setParam("vipNum", data.getVipNumber());

                            UserInfoEntity.StudentBean studentBean = data.getStudent();
                            // Without a student record the form stays empty and schoolId stays
                            // empty, so commit will be refused.
                            if (studentBean == null) return;

                            // Overwrites the headImg value cached from the account above, so the
                            // student's avatar takes precedence.
                            SharedPreferencesUtils.setParam("headImg", studentBean.getHeadImg());
                            SharedPreferencesUtils.setParam("name", studentBean.getName());
                            SharedPreferencesUtils.setParam("sex", studentBean.getSex());
                            SharedPreferencesUtils.setParam("city", studentBean.getCity());
                            SharedPreferencesUtils.setParam("province", studentBean.getProvince());
                            SharedPreferencesUtils.setParam("year", studentBean.getExaminationYear());
                            SharedPreferencesUtils.setParam("hasInfo", true);

                            headImg = studentBean.getHeadImg();
                            // An empty key shows the default drawable; any other key is appended
                            // to the OSS host and loaded as a circle.
                            if (TextUtils.isEmpty(headImg)) {
                                ivHead.setImageResource(R.drawable.def_head);
                            } else {
                                ImageLoadUtils.showImageViewCircle(PersonalInfoActivity.this, "https://oss.example/" + headImg, ivHead);
                            }
                            etInputName.setText(studentBean.getName());

                            // A sex code of "1" shows 男; any other value, including null, shows 女.
                            // updateInfo maps 男 back to "1" and everything else to "0", so a
                            // stored "2" would be submitted as "0".
                            tvSex.setText("1".equals(studentBean.getSex()) ? "男" : "女");
                            tvTel.setText(data.getAccount());
                            // Joined with "-", for example "A-B-C"; updateInfo and getSchoolList
                            // split on the same separator and read parts 0, 1 and 2.
                            String address = studentBean.getProvince() + "-" + studentBean.getCity() + "-" + studentBean.getArea();
                            tvAddress.setText(address);
                            tvSchool.setText(studentBean.getSchoolName());
                            tvClassNum.setText(studentBean.getClassNumber());
                            tvYear.setText(studentBean.getExaminationYear());
                            // The school id comes from the server record and is submitted
                            // unchanged unless setSchool picks another.
                            schoolId = studentBean.getSchoolId();
                        } else {
                            ToastUtils.showToast(httpResult.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }

    /**
     * Checks avatar, name, region, school and class in that order, stopping with a toast at the
     * first empty one, then posts the profile.
     */
    private void updateInfo() {
        if (TextUtils.isEmpty(headImg)) {
            ToastUtils.showToast("请上传头像", 100);
            return;
        }
        // Appending "" turns the Editable into a String. The value is not trimmed, so a name of
        // only spaces passes the check.
        String trim = etInputName.getText() + "";
        if (TextUtils.isEmpty(trim)) {
            ToastUtils.showToast("请填写姓名", 100);
            return;
        }

        // The label maps to a code: 男 becomes "1", and 女 or anything else becomes "0".
        String sex = "男".equals(tvSex.getText() + "") ? "1" : "0";

        String region = tvAddress.getText() + "";
        if (TextUtils.isEmpty(region)) {
            ToastUtils.showToast("请选择所在区域", 100);
            return;
        }

        String school = tvSchool.getText() + "";
        // The check uses schoolId rather than the displayed school name.
        if (TextUtils.isEmpty(schoolId)) {
            ToastUtils.showToast("请选择就读学校", 100);
            return;
        }
        String tvClass = tvClassNum.getText() + "";
        if (TextUtils.isEmpty(tvClass)) {
            ToastUtils.showToast("请输入所在班级", 100);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("name", trim);
        params.put("headImg", headImg);
        // Relies on the "province-city-area" text built by getUserinfo or setRegion, for example
        // "A-B-C" gives province A, city B and area C.
        String province = region.split("-")[0];
        String city = region.split("-")[1];
        String area = region.split("-")[2];
        params.put("area", area);
        params.put("city", city);
        params.put("province", province);
        params.put("schoolId", schoolId);
        params.put("schoolName", school);
        params.put("classNumber", tvClass);
        params.put("sex", sex);
        NetWorkManager.getInstance(this).retrofit.create(UserInterface.class).updateInfo(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<String> httpResult) {
                        if ("200".equals(httpResult.getState())) {
                            // On success it caches the name, avatar key, sex code, city and
                            // province, then closes the screen without a toast; area, school and
                            // class are not cached.
                            SharedPreferencesUtils.setParam("name", trim);
                            SharedPreferencesUtils.setParam("headImg", headImg);
                            SharedPreferencesUtils.setParam("headImg", headImg);
                            SharedPreferencesUtils.setParam("sex", "男".equals(tvSex.getText() + "") ? "1" : "0");
                            SharedPreferencesUtils.setParam("city", city);
                            SharedPreferencesUtils.setParam("province", province);
                            finish();
                        } else {
                            ToastUtils.showToast(httpResult.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }

    /**
     * 初始化数据
     */
    private void initJsonData() {//解析数据
        // Reads the bundled province_data.json and parses it into ProvinceEntity objects.
        String JsonData = FileUtils.getContent(this, "province_data.json");
        List<ProvinceEntity> provinceEntities =
                GsonUtils.gsonToList(JsonData, ProvinceEntity.class);

        List<ProvinceEntity> provinces = new ArrayList<>();
        List<List<ProvinceEntity.Citys.Areas>> areas;
        List<ProvinceEntity.Citys> citylist;
        // For province i, its city list goes into options2Items and a list of each city's areas
        // goes into options3Items, so index i refers to the same province in all three lists.
        for (int i = 0; i < provinceEntities.size(); i++) {
            provinces.add(provinceEntities.get(i));
            areas = new ArrayList<>();
            citylist = provinceEntities.get(i).getCitylist();
            for (int j = 0; j < citylist.size(); j++) {
                areas.add(citylist.get(j).getArealist());
            }
            options2Items.add(citylist);
            options3Items.add(areas);
        }
        // provinces keeps the parsed order, so options1Items lines up with the other two lists.
        options1Items.addAll(provinces);
    }

    public void setRegion() {
        // Opens a three-level picker preselected at op1, op2 and op3. A pick writes
        // "province-city-area" into tvAddress and clears the school text, because the old school
        // belongs to the previous region.
        SelectPickeUtils.getInstance(this).showPickerView("区域", options1Items, options2Items, options3Items, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // For options (0, 1, 2) the text is province 0's name, then city 1 of that
                // province, then area 2 of that city, joined by "-".
                String region = options1Items.get(options1).getPickerViewText() +
                        "-" + options2Items.get(options1).get(options2).getPickerViewText()
                        + "-" + options3Items.get(options1).get(options2).get(options3).getPickerViewText();
                tvAddress.setText(region);
                tvSchool.setText("");
                op1 = options1;
                op2 = options2;
                op3 = options3;
            }
        }).setSelectOptions(op1, op2, op3);
    }

    /**
     * Queries the schools of the region shown in tvAddress and opens the school picker with the
     * result.
     */
    private void getSchoolList() {
        String region = tvAddress.getText() + "";
        if (TextUtils.isEmpty(region)) {
            ToastUtils.showToast("请选择区域", 100);
            return;
        }
        String[] split = region.split("-");
        // Text with fewer than three "-" separated parts is rejected before the parts are indexed.
        if (split.length < 3) {
            ToastUtils.showToast("区域不合法，请重新选择！", 100);
            return;
        }
        String province = region.split("-")[0];
        String city = region.split("-")[1];
        String area = region.split("-")[2];
        HashMap<String, String> options = new HashMap<>();
        options.put("pageNum", "1");
        options.put("pageSize", "0");
        options.put("province", province);
        options.put("city", city);
        options.put("area", area);
        NetWorkManager.getInstance(this).retrofit.create(UserInterface.class).getSchoolByProvince(options)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<SchoolListEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<SchoolListEntity> httpResult) {
                        if ("200".equals(httpResult.getState())) {
                            SchoolListEntity data = httpResult.getData();
                            if (data == null) {
                                ToastUtils.showToast("学校获取失败", 100);
                                return;
                            }
                            // A null or empty list shows a toast, and the picker is not opened.
                            if (data.getList() == null || data.getList().size() <= 0) {
                                ToastUtils.showToast("该区域下暂无开通学校，请重新选择", 100);
                                return;
                            }
                            // The old list is cleared before the new one is added, so schools only
                            // ever holds the latest region.
                            schools.clear();
                            schools.addAll(data.getList());
                            setSchool(schools);


                        } else {
                            ToastUtils.showToast(httpResult.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }

    /**
     * Single-level picker over the given schools; a pick sets the displayed name and schoolId
     * together from the same entry.
     */
    public void setSchool(List<SchoolListEntity.ListBean> data) {
        SelectPickeUtils.getInstance(this).showPickerView("学校", data, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tvSchool.setText(data.get(options1).getName());
                schoolId = data.get(options1).getId();
            }
        }).setSelectOptions(data.indexOf(tvSchool.getText() + ""));
    }

    /**
     * Picker over the two labels, starting at the current label's position: 0 for 男, 1 for 女.
     */
    public void setSex() {
        String[] sexs = {"男", "女"};
        List<String> sex = new ArrayList<>(Arrays.asList(sexs));
        SelectPickeUtils.getInstance(this).showPickerView("性别", sex, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Only the label changes here; updateInfo turns it into a code when committing.
                tvSex.setText(sex.get(options1));
            }
        }).setSelectOptions(sex.indexOf(tvSex.getText() + ""));
    }
}
