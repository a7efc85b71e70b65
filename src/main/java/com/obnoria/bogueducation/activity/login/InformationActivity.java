/*
 * Collects a student's profile (name, sex, a three-level region, school, class number and exam
 * year) and submits it to the server. On start it loads the province list from the server. When
 * that succeeds it builds the local province, city and district picker lists from
 * province_data.json, then asks for coarse location permission so it can prefill the region from
 * the device position or from the first picker entries. The region text drives the school query, a
 * picked school sets schoolId, and a picked year fetches the grade shown in tvGrade. The on-screen
 * text views are the form state: updateInfo reads them back, splits the region on "-", saves the
 * values to shared preferences and opens RevisegradeActivity.
 */
package com.obnoria.bogueducation.activity.login;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.permissions.PermissionListener;
import com.common.myapplibrary.permissions.PermissionsUtil;
import com.common.myapplibrary.picker.entity.ProvinceEntity;
import com.common.myapplibrary.utils.ActivityCollector;
import com.common.myapplibrary.utils.FileUtils;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.Contents;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.home.RevisegradeActivity;
import com.obnoria.bogueducation.api.CommonInterface;
import com.obnoria.bogueducation.api.UserInterface;
import com.obnoria.bogueducation.entity.ProvinceListEnity;
import com.obnoria.bogueducation.entity.SchoolListEntity;
import com.obnoria.bogueducation.entity.UserInfoEntity;
import com.obnoria.bogueducation.utils.LocationMapUtils;
import com.obnoria.bogueducation.utils.SelectPickeUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class InformationActivity extends BActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.rbMan)
    RadioButton rbMan;
    @BindView(R.id.rbWoman)
    RadioButton rbWoman;
    @BindView(R.id.tvRegion)
    TextView tvRegion;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etClassNum)
    EditText etClassNum;
    @BindView(R.id.tvSchoolName)
    TextView tvSchoolName;
    @BindView(R.id.tvYear)
    TextView tvYear;
    @BindView(R.id.btnCommit)
    Button btnCommit;
    @BindView(R.id.tvGrade)
    TextView tvGrade;

    /**
     * Last indices chosen in the region picker. They are passed back through setSelectOptions, so
     * reopening the picker starts on the previous choice. They start at 0, which is the first
     * province, city and area.
     */
    private int op1, op2, op3;
    /**
     * Three lists that must stay index-aligned: options2Items.get(i) holds the cities of province
     * i, and options3Items.get(i).get(j) holds the areas of city j in that province. Only
     * initJsonData fills them.
     */
    private List<ProvinceEntity> options1Items = new ArrayList<>();
    private List<List<ProvinceEntity.Citys>> options2Items = new ArrayList<>();
    private List<List<List<ProvinceEntity.Citys.Areas>>> options3Items = new ArrayList<>();

    /**
     * Province list from the server. It is used only to test whether a located province is one of
     * them and whether any provinces came back at all.
     */
    private List<ProvinceListEnity.ListBean> provincelist = new ArrayList<>();
    /**
     * Permission requested after the province list arrives and before the device position is read.
     */
    private String[] permission = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION};

    @Override
    protected int findViewByLayout() {
        // Registers this screen in the shared static list at layout time. onDestroy removes it,
        // and the title-bar buttons finish every activity in that list.
        Contents.tempActivity.add(this);
        return R.layout.activity_reg_infomation;
    }

    @Override
    protected void initView() {
        // With swipe-back off and onBackPressed empty, the user can leave only by committing or by
        // tapping a title-bar button.
        setSwipeBackEnable(false);
        setImmerseLayout(getResources().getColor(R.color.bgColor), true);
    }

    @Override
    protected void initData() {
        // The province list is always requested. The user info request runs only when the intent
        // carries any extras, and the extras themselves are never read.
        getProvinceList();
        if (getIntent() != null && getIntent().getExtras() != null) {
            getUserinfo();
        }
    }

    /**
     * Starts a location request. The callback compares the located province with each server
     * province using contains on the full name. For example, a located "Hebei" matches a full name
     * "Hebei Province". On a match it writes "province-city-district" from the location and stops.
     * Otherwise it falls back to the first entry of the local picker lists.
     */
    private void getLocation() {
        LocationMapUtils.LocationMapUtils(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                String locationProvince = aMapLocation.getProvince();
                for (ProvinceListEnity.ListBean entity : provincelist) {
                    // An empty located province never matches, so a location without a province
                    // goes straight to the fallback below.
                    if (!TextUtils.isEmpty(locationProvince) && entity.getFullName().contains(locationProvince)) {
                        String region = locationProvince + "-" + aMapLocation.getCity() + "-" + aMapLocation.getDistrict();
                        tvRegion.setText(region);
                        return;
                    }
                }
                // The fallback fills the region only while the region text is still empty, so it
                // never overwrites a region the user already picked. Prefixing "" turns the
                // CharSequence into a String.
                if (provincelist != null && provincelist.size() > 0 && TextUtils.isEmpty("" + tvRegion.getText())) {
                    if (options1Items.size() > 0) {
                        String region = options1Items.get(0).getPickerViewText() + "-"
                                + options2Items.get(0).get(0).getPickerViewText() + "-"
                                + options3Items.get(0).get(0).get(0).getPickerViewText();
                        tvRegion.setText(region);
                    }
                }

            }
        });
    }

    /**
     * A single click handler for the form fields, the commit button and both title-bar buttons.
     */
    @OnClick({R.id.tvRegion, R.id.tvSchoolName, R.id.tvYear, R.id.btnCommit, R.id.btn_title_left, R.id.btn_title_right2})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.tvRegion:
                setRegion();
                break;
            case R.id.tvSchoolName:
                getSchoolList();
                break;
            case R.id.tvYear:
                setTime(getYears());
                break;
            case R.id.btnCommit:
                updateInfo();
                break;
            case R.id.btn_title_left:
            case R.id.btn_title_right2:
                // Both title buttons clear stored preferences and finish each activity registered
                // in Contents.tempActivity, this one included.
                SharedPreferencesUtils.ClearData();
                for (Activity activity : Contents.tempActivity) {
                    activity.finish();
                }
                break;
        }
    }

    /**
     * Offers six exam years, from the current calendar year to five years later, as strings. For a
     * current year Y the list is Y, Y+1, … Y+5.
     */
    private List<String> getYears() {
        List<String> timeList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        for (int i = 0; i <= 5; i++) {
            timeList.add(String.valueOf(year + i));
        }
        return timeList;
    }

    /**
     * Shows the three-level region picker. The chosen text is joined with hyphens into
     * "province-city-area", which is the format getSchoolList and updateInfo split on.
     */
    public void setRegion() {
        SelectPickeUtils.getInstance(InformationActivity.this)
                .showPickerView("区域", options1Items, options2Items, options3Items, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String region = options1Items.get(options1).getPickerViewText() + "-"
                                + options2Items.get(options1).get(options2).getPickerViewText() + "-"
                                + options3Items.get(options1).get(options2).get(options3).getPickerViewText();
                        tvRegion.setText(region);
                        // Clears the school name because a school belongs to one region. A new
                        // region needs a new school lookup.
                        tvSchoolName.setText("");
                        // Remembers the indices so the next setRegion call preselects them.
                        op1 = options1;
                        op2 = options2;
                        op3 = options3;
                    }

                }).setSelectOptions(op1, op2, op3);
    }

    /**
     * Shows a single-level picker of the schools just fetched. It preselects the index whose name
     * equals the currently displayed school, and passes -1 when no name matches or no school is
     * shown yet.
     */
    public void setSchool(List<SchoolListEntity.ListBean> data) {
        // preselect the school that is currently shown
        String currentSchool = "" + tvSchoolName.getText();
        int selected = -1;
        for (int i = 0; i < data.size(); i++) {
            if (currentSchool.equals(data.get(i).getName())) {
                selected = i;
                break;
            }
        }
        SelectPickeUtils.getInstance(InformationActivity.this)
                .showPickerView("学校", data, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        tvSchoolName.setText(data.get(options1).getName());
                        // The id is kept separately from the displayed name because updateInfo
                        // sends both.
                        schoolId = data.get(options1).getId();
                    }

                }).setSelectOptions(selected);
    }

    /**
     * Shows the exam-year picker. indexOf on the current year text gives -1 while no year has been
     * chosen. Choosing a year also requests the matching grade.
     */
    public void setTime(List<String> data) {
        SelectPickeUtils.getInstance(InformationActivity.this)
                .showPickerView("时间", data, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        tvYear.setText(data.get(options1));
                        getGradeByYear(data.get(options1));
                    }

                }).setSelectOptions(data.indexOf("" + tvYear.getText()));
    }

    @Override
    protected void addListener() {

    }

    /**
     * Parses province_data.json, read through FileUtils, into ProvinceEntity objects. For each
     * province it appends that province's city list to options2Items and the list of per-city area
     * lists to options3Items. It adds to the field lists and does not clear them first.
     */
    private void initJsonData() {
        String jsonData = FileUtils.getContent(this, "province_data.json");
        List<ProvinceEntity> jsonBean = GsonUtils.gsonToList(jsonData, ProvinceEntity.class);
        ArrayList<ProvinceEntity> options1Items = new ArrayList<>();
        for (int i = 0; i < jsonBean.size(); i++) {
            options1Items.add(jsonBean.get(i));
            // This local list shadows the field. It collects the area list of every city in the
            // current province, in city order.
            List<List<ProvinceEntity.Citys.Areas>> options3Items = new ArrayList<>();
            List<ProvinceEntity.Citys> cityList = jsonBean.get(i).getCitylist();
            for (int j = 0; j < cityList.size(); j++) {
                List<ProvinceEntity.Citys.Areas> area = cityList.get(j).getArealist();
                options3Items.add(area);
            }
            this.options2Items.add(cityList);
            this.options3Items.add(options3Items);
        }
        // Provinces are appended after the loop. Each of the three field lists then gains one
        // entry per province, which keeps their indices aligned.
        this.options1Items.addAll(options1Items);
    }

    /**
     * Left empty so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the location updates that getLocation started.
        LocationMapUtils.stopLocation();
        Contents.tempActivity.remove(this);
    }

    /**
     * 获取省份列表
     */
    private void getProvinceList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "0");
        NetWorkManager.getInstance(this)
                .retrofit.create(CommonInterface.class)
                .getProvinceList(map)
                .subscribeOn(Schedulers.io())    //IO线程加载数据
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<ProvinceListEnity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to the base activity, then shows the loading
                        // indicator. onError or onComplete hides it again.
                        addDisposable(d);
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<ProvinceListEnity> result) {
                        // The server state is compared as the string "200". Any other state shows
                        // the server's message as a toast.
                        if ("200".equals(result.getState())) {
                            ProvinceListEnity listEntity = result.getData();
                            if (listEntity == null) {
                                return;
                            }
                            // Clear and addAll replace the province list rather than appending to
                            // it.
                            provincelist.clear();
                            provincelist.addAll(listEntity.getList());
                            // The picker lists are built before permission is requested, so both
                            // permission callbacks can read their first entries.
                            initJsonData();
                            PermissionsUtil.requestPermission(InformationActivity.this, new PermissionListener() {
                                        @Override
                                        public void permissionGranted(String[] permissions) {
                                            getLocation();
                                        }

                                        @Override
                                        public void permissionDenied(String[] permissions) {
                                            // The denial path repeats getLocation's fallback. The
                                            // region stays empty when no provinces were returned,
                                            // and otherwise it takes the first province, city and
                                            // area if the field is still empty.
                                            if (provincelist == null || provincelist.size() <= 0) {
                                                tvRegion.setText("");
                                            } else {
                                                if (TextUtils.isEmpty("" + tvRegion.getText())) {
                                                    if (options1Items.size() > 0) {
                                                        String region = options1Items.get(0).getPickerViewText() + "-"
                                                                + options2Items.get(0).get(0).getPickerViewText() + "-"
                                                                + options3Items.get(0).get(0).get(0).getPickerViewText();
                                                        tvRegion.setText(region);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    , permission);
                        } else {
                            ToastUtils.showToast(result.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request failures only hide the loading indicator and show no message.
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }

    /**
     * Holds the school list most recently fetched and shown in the picker.
     */
    private List<SchoolListEntity.ListBean> schools = new ArrayList<>();

    private void getSchoolList() {
        // The region must be non-empty and split into at least three hyphen-separated parts. For
        // example, "A-B-C" gives province A, city B and area C. "A-B" is rejected with a toast,
        // and parts beyond the third are ignored.
        String region = "" + tvRegion.getText();
        if (TextUtils.isEmpty(region)) {
            ToastUtils.showToast("请选择区域", 100);
            return;
        }
        if (region.split("-").length < 3) {
            ToastUtils.showToast("区域不合法，请重新选择！", 100);
            return;
        }
        String province = region.split("-")[0];
        String city = region.split("-")[1];
        String area = region.split("-")[2];
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "0");
        map.put("province", province);
        map.put("city", city);
        map.put("area", area);
        NetWorkManager.getInstance(this)
                .retrofit.create(UserInterface.class)
                .getSchoolByProvince(map)
                .subscribeOn(Schedulers.io())    //IO线程加载数据
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<SchoolListEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<SchoolListEntity> result) {
                        // A null payload and an empty school list get different toasts. In both
                        // cases the loading indicator is still hidden by onComplete.
                        if ("200".equals(result.getState())) {
                            SchoolListEntity listEntity = result.getData();
                            if (listEntity == null) {
                                ToastUtils.showToast("学校获取失败", 100);
                                return;
                            }
                            if (listEntity.getList() == null || listEntity.getList().size() <= 0) {
                                ToastUtils.showToast("该区域下暂无开通学校，请重新选择", 100);
                                return;
                            }
                            schools.clear();
                            schools.addAll(listEntity.getList());
                            setSchool(schools);
                        } else {
                            ToastUtils.showToast(result.getMsg(), 100);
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

    private String schoolId = "";

    /**
     * Checks the fields in a fixed order: region, school, class, year, name. The first empty one
     * shows its toast and stops the submit. Sex is "1" when rbMan is checked and "0" otherwise,
     * including when neither button is checked.
     */
    private void updateInfo() {
        String region = "" + tvRegion.getText();
        if (TextUtils.isEmpty(region)) {
            ToastUtils.showToast("请选择区域", 100);
            return;
        }
        String schoolName = "" + tvSchoolName.getText();
        if (TextUtils.isEmpty(schoolName)) {
            ToastUtils.showToast("请选择学校", 100);
            return;
        }
        String classNumber = "" + etClassNum.getText();
        if (TextUtils.isEmpty(classNumber)) {
            ToastUtils.showToast("请填写班级", 100);
            return;
        }
        String examinationYear = "" + tvYear.getText();
        if (TextUtils.isEmpty(examinationYear)) {
            ToastUtils.showToast("请选择高考年份", 100);
            return;
        }
        String name = "" + etName.getText();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast("请填写姓名", 100);
            return;
        }
        String sex = rbMan.isChecked() ? "1" : "0";
        // Takes the first three hyphen-separated parts, the format that setRegion and getLocation
        // write.
        String province = region.split("-")[0];
        String city = region.split("-")[1];
        String area = region.split("-")[2];
        HashMap<String, String> map = new HashMap<>();
        map.put("area", area);
        map.put("city", city);
        map.put("classNumber", classNumber);
        map.put("examinationYear", examinationYear);
        map.put("name", name);
        map.put("province", province);
        // schoolId is whatever the school picker last set. It stays "" if no school was ever
        // picked from the list.
        map.put("schoolId", schoolId);
        map.put("schoolName", schoolName);
        map.put("sex", sex);
        NetWorkManager.getInstance(this)
                .retrofit.create(UserInterface.class)
                .updateInfo(map)
                .subscribeOn(Schedulers.io())    //IO线程加载数据
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        if ("200".equals(result.getState())) {
                            // On success the submitted values are saved locally and hasInfo is set
                            // to true. The screens tracked by ActivityCollector are then finished,
                            // and RevisegradeActivity is started with "form" set to "info".
                            SharedPreferencesUtils.setParam("name", name);
                            SharedPreferencesUtils.setParam("sex", sex);
                            SharedPreferencesUtils.setParam("province", province);
                            SharedPreferencesUtils.setParam("city", city);
                            SharedPreferencesUtils.setParam("year", examinationYear);
                            SharedPreferencesUtils.setParam("hasInfo", true);
                            ActivityCollector.finishAll();
                            Bundle bundle = new Bundle();
                            bundle.putString("form", "info");
                            mystartActivity(RevisegradeActivity.class, bundle);
                        } else {
                            ToastUtils.showToast(result.getMsg(), 100);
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
     * Fetches the account with no loading indicator and with errors ignored. It writes only to
     * shared preferences and never to the form views. Account fields are written first and student
     * fields after, so when a student record exists its headImg replaces the account's headImg.
     */
    private void getUserinfo() {
        NetWorkManager.getInstance(this)
                .retrofit.create(UserInterface.class)
                .getUserInfo()
                .subscribeOn(Schedulers.io())    //IO线程加载数据
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<UserInfoEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<UserInfoEntity> result) {
                        if ("200".equals(result.getState())) {
                            UserInfoEntity entity = result.getData();
                            if (entity == null) {
                                return;
                            }
                            SharedPreferencesUtils.setParam("token", entity.getToken());
                            SharedPreferencesUtils.setParam("uTel", entity.getAccount());
                            SharedPreferencesUtils.setParam("headImg", entity.getHeadImg());
                            SharedPreferencesUtils.setParam("vipType", entity.getVipType());
                            SharedPreferencesUtils.setParam("isVip", entity.getIsVip());
                            SharedPreferencesUtils.setParam("vipRange", entity.getVipRange());
                            SharedPreferencesUtils.setParam("cardTypeId", entity.getVipCardTypeId());
                            SharedPreferencesUtils.setParam("vipNum", entity.getVipNumber());
                            SharedPreferencesUtils.setParam("vipName", entity.getVipCardTypeName());
                            UserInfoEntity.StudentBean userinfo = entity.getStudent();
                            // Without a student record, the account fields above stay saved and
                            // the student fields are left untouched.
                            if (userinfo == null) {
                                return;
                            }
                            SharedPreferencesUtils.setParam("headImg", userinfo.getHeadImg());
                            SharedPreferencesUtils.setParam("name", userinfo.getName());
                            SharedPreferencesUtils.setParam("sex", userinfo.getSex());
                            SharedPreferencesUtils.setParam("city", userinfo.getCity());
                            SharedPreferencesUtils.setParam("province", userinfo.getProvince());
                            SharedPreferencesUtils.setParam("year", userinfo.getExaminationYear());
                        } else {
                            ToastUtils.showToast(result.getMsg(), 100);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * Requests the grade for the chosen exam year and shows the returned string in tvGrade. A
     * non-200 state shows the server's message instead.
     */
    private void getGradeByYear(String year) {
        HashMap<String, String> map = new HashMap<>();
        map.put("examinationYear", year);
        NetWorkManager.getInstance(this)
                .retrofit.create(UserInterface.class)
                .getGradeByYear(map)
                .subscribeOn(Schedulers.io())    //IO线程加载数据
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        if ("200".equals(result.getState())) {
                            tvGrade.setText(result.getData());
                        } else {
                            ToastUtils.showToast(result.getMsg(), 100);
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
}
