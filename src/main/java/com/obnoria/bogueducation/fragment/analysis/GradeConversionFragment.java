/*
 * Collects a school, an arts or science stream, a score and a target year, then asks the server
 * for grade data and opens a result screen with it. The school comes from a two-step picker.
 * setRegion offers province-city-area choices from lists that initJsonData builds out of the
 * bundled province_data.json, and getSchoolList fetches the schools for the chosen area. setSchool
 * then stores the chosen school's name and code on screen and in shared preferences, so initData
 * can restore them next time. The fields grade, kind, schoolCode and total hold the current
 * choices; myClick validates them and getGrade sends them together. Each request subscribes on the
 * io scheduler, delivers on the main thread, and wraps startLoading and stopLoading around the
 * call.
 */
package com.obnoria.bogueducation.fragment.analysis;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.picker.entity.ProvinceEntity;
import com.common.myapplibrary.utils.DisplayUtil;
import com.common.myapplibrary.utils.FileUtils;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.obnoria.bogueducation.BFragment;
import com.obnoria.bogueducation.Contents;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.home.gradeconversion.GradeConversionResultActivity;
import com.obnoria.bogueducation.api.CommonInterface;
import com.obnoria.bogueducation.api.HomeInterface;
import com.obnoria.bogueducation.api.UserInterface;
import com.obnoria.bogueducation.entity.GrederEntity;
import com.obnoria.bogueducation.entity.ProvinceListEnity;
import com.obnoria.bogueducation.entity.SchoolListEntity;
import com.obnoria.bogueducation.utils.SelectPickeUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class GradeConversionFragment extends BFragment {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.btnWk)
    CheckedTextView btnWk;
    @BindView(R.id.btnLik)
    CheckedTextView btnLik;
    @BindView(R.id.etScore)
    EditText etScore;
    @BindView(R.id.tvSchoolName)
    TextView tvSchoolName;
    @BindView(R.id.tagYear)
    TagFlowLayout tagYear;

    private List<ProvinceListEnity.ListBean> provincelist = new ArrayList<>();
    /**
     * These three lists run in parallel: options1Items[i] is a province, options2Items[i] holds
     * its cities, and options3Items[i][j] holds the areas of city j. They must be appended in
     * step, or the picker indices stop matching.
     */
    private List<ProvinceEntity> options1Items = new ArrayList<>();
    private List<List<ProvinceEntity.Citys>> options2Items = new ArrayList<>();
    private List<List<List<ProvinceEntity.Citys.Areas>>> options3Items = new ArrayList<>();
    /**
     * Holds the indices last chosen in the region picker, all starting at 0. They are passed to
     * setSelectOptions so the picker reopens on the previous choice.
     */
    private int op1, op2, op3;
    /**
     * These are the parameters getGrade sends. grade is the selected year; its initial value is
     * replaced in initData. kind is "0" after the 文科 button and "1" after 理科. total is the raw
     * score text, copied when the user submits.
     */
    private String grade = "1", kind = "0", total = "";
    /**
     * Code of the chosen school. While it is empty, myClick refuses to send the grade request.
     */
    private String schoolCode = "";

    /**
     * Host activity, captured in initView. It serves as the context for pickers and network calls
     * and is finished by the title back button.
     */
    private Activity activity = null;

    /**
     * Holds the year strings shown as tags. Tag positions index into this list.
     */
    private List<String> years = new ArrayList<>();

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_gradeconversion;
    }

    @Override
    protected void initView() {
        // The same reference is removed in onDestroy, so onDestroy relies on this assignment
        // having run first.
        activity = getActivity();
        titleBar.setVisibility(View.GONE);
        Contents.tempActivity.add(activity);
    }

    @Override
    protected void initData() {
        // Builds the region picker lists before anything can open the picker.
        initJsonData();

        // Restores the school saved by setSchool. Both values default to empty when nothing was
        // saved, which later blocks submission.
        String schoolName = (String) SharedPreferencesUtils.getParam("schoolName", "");
        schoolCode = (String) SharedPreferencesUtils.getParam("schoolCode", "");

        tvSchoolName.setText(schoolName);

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);

        // grade starts as the current year so it agrees with the tag preselected below, even if
        // the user never taps a tag.
        grade = year + "";
        // Offers the current year and the next three: with year Y, the tags read Y, Y+1, Y+2 and
        // Y+3.
        for (int i = 0; i < 4; i++) {
            int y = year + i;
            years.add(y + "");
        }

        YearTagAdapter yearTagAdapter = new YearTagAdapter(years);
        tagYear.setAdapter(yearTagAdapter);
        // Index 0 is the current year, matching the starting value of grade.
        yearTagAdapter.setSelectedList(0);

    }

    @Override
    protected void addListener() {

        tagYear.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                // position maps straight into years because the adapter was built from that same
                // list.
                grade = years.get(position);

                return false;
            }
        });
    }


    /**
     * A single handler serves every bound button. The two stream buttons act as a radio pair: each
     * one checks itself, unchecks the other and sets kind.
     */
    @OnClick({R.id.btnWk, R.id.btnLik, R.id.btnGetgrade, R.id.btnSelect, R.id.btn_title_left})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                activity.finish();
                break;
            case R.id.btnWk:
                //文科
                btnWk.setChecked(true);
                btnLik.setChecked(false);
                kind = "0";
                break;
            case R.id.btnLik:
                //理科
                btnWk.setChecked(false);
                btnLik.setChecked(true);
                kind = "1";
                break;
            case R.id.btnSelect:
                setRegion();
                break;
            case R.id.btnGetgrade:

                // The score is read as text only at submit time. The checks below run in order,
                // and the first failure shows a toast and stops.
                total = etScore.getText() + "";
                // An empty school label means no school has been picked yet.
                if (TextUtils.isEmpty(tvSchoolName.getText() + "")) {
                    ToastUtils.showToast("请选择学校", 100);
                    return;
                }
                // A label alone is not enough, because getGrade must send schoolCode.
                if (TextUtils.isEmpty(schoolCode)) {
                    ToastUtils.showToast("暂无学校相关数据", 100);
                    return;
                }

                if (TextUtils.isEmpty(total)) {
                    ToastUtils.showToast("请填写成绩", 100);
                    return;
                }
                // Accepts scores from 0 to 750 inclusive: 750 passes and 750.5 is rejected.
                if (Float.parseFloat(total) < 0 || Float.parseFloat(total) > 750) {
                    ToastUtils.showToast("请输入正确成绩", 100);
                    return;
                }

                getGrade();
                break;
        }
    }

    /**
     * 选择区域
     */
    public void setRegion() {

        // Opens a three-level picker over the parallel option lists. On confirm it joins the three
        // chosen names with "-", so province P, city C and area A become "P-C-A", which
        // getSchoolList splits apart again.
        SelectPickeUtils.getInstance(activity).showPickerView("区域", options1Items, options2Items, options3Items, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                String classAge = options1Items.get(options1).getPickerViewText()
                        + "-" + options2Items.get(options1).get(option2).getPickerViewText()
                        + "-" + options3Items.get(options1).get(option2).get(options3).getPickerViewText();
                getSchoolList(classAge);
                // Saves the picked indices so the next setSelectOptions call starts on this
                // choice.
                op1 = options1;
                op2 = option2;
                op3 = options3;

            }
        }).setSelectOptions(op1, op2, op3);
    }


    /**
     * 选择学校
     */
    public void setSchool(List<SchoolListEntity.ListBean> data) {
        // Shows the fetched schools in a one-level picker, where options1 indexes into data.
        SelectPickeUtils.getInstance(activity).showPickerView("学校", data,
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        tvSchoolName.setText(data.get(options1).getName());
                        schoolCode = data.get(options1).getSchoolCode();

                        // Saves both name and code so initData can restore a usable selection on
                        // the next visit.
                        SharedPreferencesUtils.setParam("schoolName", data.get(options1).getName());
                        SharedPreferencesUtils.setParam("schoolCode", schoolCode);
                    }
                }).setSelectOptions(data.indexOf(tvSchoolName.getText() + ""));

    }

    /**
     * Requests page "1" of the province list with pageSize "0". When the state is "200" and data
     * is present, it replaces provincelist and then calls initJsonData; any other state shows the
     * server message.
     */
    private void getProvinceList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "0");
        NetWorkManager.getInstance(activity).retrofit.create(CommonInterface.class)
                .getProvinceList(map)
                .subscribeOn(Schedulers.io())//网络请求启动异步请求
                .observeOn(AndroidSchedulers.mainThread())//结果处理回主线程
                .subscribe(new Observer<HttpResult<ProvinceListEnity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<ProvinceListEnity> model) {
                        if ("200".equals(model.getState())) {
                            ProvinceListEnity profile_key_info = model.getData();
                            if (profile_key_info == null) {
                                return;
                            }
                            provincelist.clear();
                            provincelist.addAll(profile_key_info.getList());
                            initJsonData();
                        } else {
                            ToastUtils.showToast(model.getMsg(), 100);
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
     * Reads province_data.json through FileUtils and parses it into ProvinceEntity objects. For
     * each province, it appends the province itself, its city list, and a list of each city's area
     * list.
     */
    private void initJsonData() {//解析数据

        String JsonData = FileUtils.getContent(activity, "province_data.json");
        List<ProvinceEntity> provinceEntities = GsonUtils.gsonToList(JsonData, ProvinceEntity.class);

        List<ProvinceEntity> list = new ArrayList<>();

        for (int i = 0; i < provinceEntities.size(); i++) {
            list.add(provinceEntities.get(i));
            ArrayList<List<ProvinceEntity.Citys.Areas>> list1 = new ArrayList<>();
            List<ProvinceEntity.Citys> citylist = provinceEntities.get(i).getCitylist();//城市
            for (int ii = 0; ii < citylist.size(); ii++) {
                list1.add(citylist.get(ii).getArealist());
            }
            options2Items.add(citylist);
            options3Items.add(list1);
        }
        // Provinces are added after the loop, but in the same order, so index i still lines up
        // across all three lists.
        options1Items.addAll(list);
    }


    private void getSchoolList(String address) {


        // An empty address shows a prompt to choose a region and sends no request.
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showToast("请选择区域", 100);
            return;
        }

        // Expects exactly the "province-city-area" form built in setRegion: index 0 is the
        // province, 1 the city and 2 the area.
        String province = address.split("-")[0];
        String city = address.split("-")[1];
        String area = address.split("-")[2];

        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "0");
        map.put("province", province);
        map.put("city", city);
        map.put("area", area);
        NetWorkManager.getInstance(activity).retrofit.create(UserInterface.class)
                .getSchoolByProvince(map)
                .subscribeOn(Schedulers.io())//网络请求启动异步请求
                .observeOn(AndroidSchedulers.mainThread())//结果处理回主线程
                .subscribe(new Observer<HttpResult<SchoolListEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers this subscription with addDisposable before showing the
                        // loading state.
                        addDisposable(d);
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<SchoolListEntity> model) {
                        if ("200".equals(model.getState())) {
                            SchoolListEntity profile_key_info = model.getData();
                            // A null body is treated like an empty school list.
                            if (profile_key_info == null || profile_key_info.getList() == null || profile_key_info.getList().size() <= 0) {
                                // Each of these empty cases ends with a toast saying no schools
                                // are open in the area, and no school picker is shown.
                                ToastUtils.showToast("该区域下暂无开通学校，请重新选择", 100);
                                return;
                            }
                            // Only a non-empty list reaches the school picker.
                            setSchool(profile_key_info.getList());
                        } else {
                            ToastUtils.showToast(model.getMsg(), 100);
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
     * Sends the year, stream, school code and score. When the state is "200" and the list is
     * non-empty, it opens GradeConversionResultActivity with the school label under "name" and the
     * list, cast to Serializable, under "data".
     */
    private void getGrade() {
        HashMap<String, String> map = new HashMap<>();
        map.put("grade", grade);
        map.put("kind", kind);
        map.put("schoolCode", schoolCode);
        map.put("total", total);
        NetWorkManager.getInstance(activity).retrofit.create(HomeInterface.class)
                .getGradeList(map)
                .subscribeOn(Schedulers.io())//网络请求启动异步请求
                .observeOn(AndroidSchedulers.mainThread())//结果处理回主线程
                .subscribe(new Observer<HttpResult<List<GrederEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<List<GrederEntity>> model) {
                        if ("200".equals(model.getState())) {
                            // A null or empty list shows a no-data toast instead of opening the
                            // result screen.
                            if (model.getData() == null || model.getData().size() <= 0) {
                                ToastUtils.showToast("无相关成绩数据", 100);
                                return;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("name", tvSchoolName.getText() + "");
                            bundle.putSerializable("data", (Serializable) model.getData());
                            mystartActivity(GradeConversionResultActivity.class, bundle);
                        } else {
                            ToastUtils.showToast(model.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the other two requests, a failure here shows a generic
                        // server-busy toast before clearing the loading state.
                        ToastUtils.showToast("服务器开小差", 100);
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }


    @Override
    public void onDestroy() {
        // Removes the activity reference that initView added, then runs the base teardown.
        Contents.tempActivity.remove(activity);
        super.onDestroy();
    }

    /**
     * Renders each year string as a tag with 15dp horizontal and 8dp vertical padding and the
     * select_option_kemu background. The dp values are converted to pixels against the current
     * activity.
     */
    private class YearTagAdapter extends TagAdapter<String>{

        public YearTagAdapter(List<String> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, String s) {
            int padding = DisplayUtil.dip2px(requireActivity(),15);
            int padding_v = DisplayUtil.dip2px(requireActivity(),8);
            // Inflates with no parent, so the TagFlowLayout supplies the tag's layout parameters
            // when it adds the view.
            TextView textView = (TextView) getLayoutInflater().inflate(R.layout.layout_item_xuanke_tag,null);
            textView.setText(s);
            textView.setBackgroundResource(R.drawable.select_option_kemu);
            textView.setPadding(padding,padding_v,padding,padding_v);
            return textView;
        }

    }
}
