/*
 * Builds the subject-selection home screen and keeps it in step with the server each time it comes
 * to the front. onResume reads province and year from the "sxbinfo" preferences into the header,
 * then starts two independent requests. getSubMode saves the returned module as "subMode" in that
 * same file. getQueryChooseStep stores the current step in currentStep and recolours the four step
 * buttons and marks. myClick and judgeHxStudent read currentStep to decide whether an action may
 * proceed and where it leads, so their answers depend on the last step response that arrived.
 */
package com.obnoria.bogueducation.activity.home.selectedsub;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseDialog;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.Contents;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.WebViewActivity;
import com.obnoria.bogueducation.activity.home.analysis.StunumberBindActivity;
import com.obnoria.bogueducation.activity.personal.MyTargetAvtivity;
import com.obnoria.bogueducation.activity.personal.MyelectiveActivity;
import com.obnoria.bogueducation.activity.personal.MyreportActivity;
import com.obnoria.bogueducation.api.PersonalInterface;
import com.obnoria.bogueducation.api.SelectedsubInterface;
import com.obnoria.bogueducation.entity.SelectedsubStepEntity;
import com.obnoria.bogueducation.entity.SubModeEntity;
import com.obnoria.bogueducation.utils.CheckDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

//选科首页
public class SelectedsubHomeActivity extends BActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.tvTips)
    TextView tvTips;
    /**
     * The four step buttons are plain TextViews. getQueryChooseStep switches their backgrounds
     * between the green and disabled-green drawables and calls setEnabled(true) on those the step
     * unlocks.
     */
    @BindView(R.id.btnCeping)
    TextView btnCeping;
    @BindView(R.id.btnSelectMajor)
    TextView btnSelectMajor;
    @BindView(R.id.btnLook)
    TextView btnLook;
    @BindView(R.id.btnSubmit)
    TextView btnSubmit;
    /**
     * One tick mark per step. For step n from 2 to 4, getQueryChooseStep shows the first n-1
     * marks, and it shows all four for any step outside 1..4.
     */
    @BindView(R.id.ivxkSetup1)
    ImageView ivxkSetup1;
    @BindView(R.id.ivxkSetup2)
    ImageView ivxkSetup2;
    @BindView(R.id.ivxkSetup3)
    ImageView ivxkSetup3;
    @BindView(R.id.ivxkSetup4)
    ImageView ivxkSetup4;
    /**
     * Layout resource for this screen, returned to the BActivity base.
     */
    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_selectedsub_home;
    }
    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, false);
    }
    /**
     * Left empty because loading runs in onResume, which reruns it each time the screen comes
     * back, for example after SelectedRegionActivity closes.
     */
    @Override
    protected void initData() {

    }
    @Override
    protected void addListener() {
    }
    /**
     * Step number last received from getQueryChooseStep. It starts at 0 and keeps its previous
     * value when a response has a non-200 state or null data. myClick compares it against 2, 3 and
     * 4, and judgeHxStudent checks whether it is above 1.
     */
    private int currentStep = 0;
    @Override
    protected void onResume() {
        super.onResume();
        // Values are read fresh on each resume, so a region changed elsewhere shows up here. With
        // both keys missing, city becomes a single space; with sf "A" and year "B" it becomes "A
        // B".
        SharedPreferences sharedPreferences = getSharedPreferences("sxbinfo", Context.MODE_PRIVATE);
        String sf = sharedPreferences.getString("sf", "");
        String year = sharedPreferences.getString("year", "");
        String city = sf + " " + year;
        tvCity.setText(city);
        tvTips.setText("结合《" + city + "招生普通高校专业（类）选考科目范围》大数据综合分析（适合 高一/高二学生）");
        // The two requests are not chained, so either may answer first. Each one calls
        // startLoading on subscribe and stopLoading when it completes or fails.
        getSubMode();
        getQueryChooseStep();
    }


    /**
     * The title-bar back button, the city label, the tvDz label and seven buttons all share this
     * handler. Guards run in order: login, then VIP where asked, then the step threshold. Each
     * guard returns before any navigation.
     */
    @OnClick({R.id.btn_title_left, R.id.tvCity, R.id.btnSelectMajor, R.id.btnDxxkmu, R.id.btnTjianxkemu, R.id.btnZyexkemu, R.id.btnLook, R.id.tvDz, R.id.btnCeping, R.id.btnSubmit})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left://返回
                finish();
                break;
            case R.id.tvCity://选择地区
                mystartActivity(SelectedRegionActivity.class);
                break;
            case R.id.btnSelectMajor://选专业
                if (CheckDialog.checkNoLogin(this)) {
                    return;
                }
                if (CheckDialog.checkNoVip(this)) {
                    return;
                }
                // currentStep must be at least 2 before choosing majors. At 0 or 1 only the toast
                // appears.
                if (currentStep < 2) {
                    ToastUtils.showToast("请完成上面步骤一后再操作", 100);
                    return;
                }
                mystartActivity(ChooseMajorActivity.class);
                break;
            case R.id.btnDxxkmu://大学选科目
                mystartActivity(SelectedDaxxkemuSearchActivity.class);
                break;
            // Needs login and VIP but no step threshold, unlike choosing majors.
            case R.id.btnTjianxkemu:
                if (CheckDialog.checkNoLogin(this)) {
                    return;
                }
                if (CheckDialog.checkNoVip(this)) {
                    return;
                }
                mystartActivity(SelectedTjianxkemuActivity.class);
                break;
            case R.id.btnZyexkemu://专业选科目
                mystartActivity(SelectedZyexkemuSearchActivity.class);
                break;
            case R.id.btnLook://查看选科
                if (CheckDialog.checkNoLogin(this)) {
                    return;
                }
                // Viewing the selection needs currentStep of at least 3, and only a login check,
                // with no VIP check.
                if (currentStep < 3) {
                    ToastUtils.showToast("请完成上面步骤二后再操作", 100);
                    return;
                }
                mystartActivity(MyelectiveActivity.class);
                break;
            // tvDz falls through to btnCeping, so both run the same login check and judgeHxStudent
            // routing.
            case R.id.tvDz://学生定制
            case R.id.btnCeping://马上测评
                if (CheckDialog.checkNoLogin(this)) {
                    return;
                }
                judgeHxStudent();
                break;
            case R.id.btnSubmit://提交选科结果
                if (CheckDialog.checkNoLogin(this)) {
                    return;
                }

                if (CheckDialog.checkNoVip(this)) {
                    return;
                }

                // Submitting needs currentStep of at least 4.
                if (currentStep < 4) {
                    ToastUtils.showToast("请完成上面步骤三后再操作", 100);
                    return;
                }
                // token and schoolName come from SharedPreferencesUtils, not from the "sxbinfo"
                // file read above.
                String token = (String) SharedPreferencesUtils.getParam("token", "");
                String schoolName = (String) SharedPreferencesUtils.getParam("schoolName", "");
                Bundle bundle = new Bundle();
                // "schoolName=" is appended straight after Contents.H5_URL_XGK, so that base
                // string must already end with "?" or "&" for the query to be well formed. The URL
                // goes to WebViewActivity under the key "content".
                bundle.putString("content", Contents.H5_URL_XGK + "schoolName=" + schoolName + "&token=" + token);
                mystartActivity(WebViewActivity.class, bundle);

                break;
        }
    }
    //查询选科模式并保存
    private void getSubMode() {
        // Province and year are re-read from preferences instead of being passed in from onResume.
        // They are sent as the "province" and "year" query map, empty strings included.
        SharedPreferences sharedPreferences = getSharedPreferences("sxbinfo", Context.MODE_PRIVATE);
        String sf = sharedPreferences.getString("sf", "");
        String year = sharedPreferences.getString("year", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("province", sf);
        map.put("year", year);
        NetWorkManager.getInstance(this).retrofit.create(SelectedsubInterface.class)
                .getSubMode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<SubModeEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<SubModeEntity> HttpResult) {
                        // The state is compared as the string "200". Any other state only shows
                        // the server message in a toast.
                        if ("200".equals(HttpResult.getState())) {
                            SubModeEntity data = HttpResult.getData();
                            // A 200 state with null data leaves the stored subMode as it was.
                            if (data == null) {
                                return;
                            }
                            String subMode = data.getModule();
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("subMode", subMode);
                            // commit() writes synchronously on the main thread, so "subMode" is
                            // stored before onNext returns.
                            editor.commit();

                        } else {
                            ToastUtils.showToast(HttpResult.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only stops loading. No toast appears, and "subMode"
                        // keeps its stored value.
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }


    //查询步骤
    private void getQueryChooseStep() {
        NetWorkManager.getInstance(this).retrofit.create(SelectedsubInterface.class)
                .getQueryChooseStep()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<SelectedsubStepEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Unlike the other two requests, this subscription is handed to the base
                        // class through addDisposable.
                        addDisposable(d);
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<SelectedsubStepEntity> HttpResult) {
                        if ("200".equals(HttpResult.getState())) {
                            SelectedsubStepEntity data = HttpResult.getData();
                            // Every button is first reset to the disabled background and every
                            // mark hidden. A lower step arriving after a higher one therefore
                            // starts from a blank state instead of keeping earlier green buttons.
                            btnCeping.setBackgroundResource(R.drawable.gradient_circle_bg_green_disable);
                            btnSelectMajor.setBackgroundResource(R.drawable.gradient_circle_bg_green_disable);
                            btnLook.setBackgroundResource(R.drawable.gradient_circle_bg_green_disable);
                            btnSubmit.setBackgroundResource(R.drawable.gradient_circle_bg_green_disable);

                            ivxkSetup1.setVisibility(View.INVISIBLE);
                            ivxkSetup2.setVisibility(View.INVISIBLE);
                            ivxkSetup3.setVisibility(View.INVISIBLE);
                            ivxkSetup4.setVisibility(View.INVISIBLE);
                            // With no data, only the evaluation button is turned green, and
                            // currentStep keeps its earlier value.
                            if (data == null) {
                                btnCeping.setEnabled(true);
                                btnCeping.setBackgroundResource(R.drawable.gradient_circle_bg_green);
                                return;
                            }
                            currentStep = data.getCurrentStep();
                            // Each case colours the buttons up to the current step. For example,
                            // step 3 makes evaluation, choose-major and view green and shows marks
                            // 1 and 2. Any value outside 1 to 4, including 0 or 5, reaches
                            // default, which turns all four buttons green and shows all four
                            // marks.
                            switch (data.getCurrentStep()) {
                                case 1:
                                    btnCeping.setEnabled(true);//测评
                                    btnCeping.setBackgroundResource(R.drawable.gradient_circle_bg_green);
                                    break;
                                case 2:
                                    btnCeping.setEnabled(true);//测评
                                    btnSelectMajor.setEnabled(true);//选专业
                                    ivxkSetup1.setVisibility(View.VISIBLE);
                                    btnCeping.setBackgroundResource(R.drawable.gradient_circle_bg_green);
                                    btnSelectMajor.setBackgroundResource(R.drawable.gradient_circle_bg_green);
                                    break;
                                case 3:
                                    btnCeping.setEnabled(true);//测评
                                    btnSelectMajor.setEnabled(true);//选专业
                                    btnLook.setEnabled(true);//查看
                                    ivxkSetup1.setVisibility(View.VISIBLE);
                                    ivxkSetup2.setVisibility(View.VISIBLE);
                                    btnCeping.setBackgroundResource(R.drawable.gradient_circle_bg_green);
                                    btnSelectMajor.setBackgroundResource(R.drawable.gradient_circle_bg_green);
                                    btnLook.setBackgroundResource(R.drawable.gradient_circle_bg_green);

                                    break;
                                case 4:
                                    btnCeping.setEnabled(true);//测评
                                    btnSelectMajor.setEnabled(true);//选专业
                                    btnLook.setEnabled(true);//查看
                                    btnSubmit.setEnabled(true);//提交

                                    ivxkSetup1.setVisibility(View.VISIBLE);
                                    ivxkSetup2.setVisibility(View.VISIBLE);
                                    ivxkSetup3.setVisibility(View.VISIBLE);
                                    btnCeping.setBackgroundResource(R.drawable.gradient_circle_bg_green);
                                    btnSelectMajor.setBackgroundResource(R.drawable.gradient_circle_bg_green);
                                    btnLook.setBackgroundResource(R.drawable.gradient_circle_bg_green);
                                    btnSubmit.setBackgroundResource(R.drawable.gradient_circle_bg_green);
                                    break;

                                default:
                                    btnCeping.setEnabled(true);//测评
                                    btnSelectMajor.setEnabled(true);//选专业
                                    btnLook.setEnabled(true);//查看
                                    btnSubmit.setEnabled(true);//提交

                                    ivxkSetup1.setVisibility(View.VISIBLE);
                                    ivxkSetup2.setVisibility(View.VISIBLE);
                                    ivxkSetup3.setVisibility(View.VISIBLE);
                                    ivxkSetup4.setVisibility(View.VISIBLE);
                                    btnCeping.setBackgroundResource(R.drawable.gradient_circle_bg_green);
                                    btnSelectMajor.setBackgroundResource(R.drawable.gradient_circle_bg_green);
                                    btnLook.setBackgroundResource(R.drawable.gradient_circle_bg_green);
                                    btnSubmit.setBackgroundResource(R.drawable.gradient_circle_bg_green);
                                    break;
                            }

                        } else {
                            // A non-200 state leaves the buttons and currentStep untouched and
                            // only shows the server message.
                            ToastUtils.showToast(HttpResult.getMsg(), 100);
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
     * 如果你已经测评完成，是否进行以下操作弹窗
     */
    private void showDialog() {
        // The shared answer-dialog layout is reused, so its title and both button labels are
        // overwritten below.
        AlertDialog dialog = BaseDialog.creatDialog(this, R.layout.layout_dialog_answer, Gravity.CENTER);
        Button btnAgain = dialog.findViewById(R.id.btnAgain);
        Button btnContinue = dialog.findViewById(R.id.btnContinue);
        ImageView btnClose = dialog.findViewById(R.id.btnClose);
        TextView tvTitle = dialog.findViewById(R.id.tv_dialog_title);

        tvTitle.setText("检测到您已测评完成，是否进行以下操作？");
        btnAgain.setText("重新测评");
        btnContinue.setText("查看报告");

        // The close icon only dismisses the dialog and leads nowhere.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //重新测评
        btnAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before navigating, so it is not left open behind the
                // evaluation screen. The report button below does the same.
                dialog.dismiss();
                mystartActivity(PositioningevaluationActivity.class);
            }
        });

        //查看报告
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mystartActivity(MyreportActivity.class);
            }
        });
    }

    /**
     * Reached only after the login check in myClick. The server returns a string code and never a
     * step number, so the routing below combines that code with the locally held currentStep.
     */
    private void judgeHxStudent() {
        NetWorkManager.getInstance(this).retrofit.create(PersonalInterface.class)
                .judgeHxStudent()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();

                    }

                    @Override
                    public void onNext(HttpResult<String> HttpResult) {
                        // A non-200 state shows the server message. A 200 state runs the routing
                        // on the returned code.
                        if ("200".equals(HttpResult.getState())) {
                            String data = HttpResult.getData();
                            // The returned code decides the route: "0" and "4" go to the
                            // evaluation, "1" and "3" to student-number binding, "2" to the target
                            // page. Any other code, including null data, does nothing visible.
                            if (data == null) {
                                return;
                            }
                            switch (data) {
                                case "0":
                                    // currentStep above 1 means step one is already done, so the
                                    // user is offered a retake or the report instead of going
                                    // straight to the evaluation. For example, step 2 shows the
                                    // dialog while step 1 or 0 opens
                                    // PositioningevaluationActivity.
                                    if (currentStep > 1) {
                                        showDialog();
                                    } else {
                                        mystartActivity(PositioningevaluationActivity.class);
                                    }

                                    break;
                                case "1":
                                    mystartActivity(StunumberBindActivity.class);
                                    break;
                                case "2":
                                    mystartActivity(MyTargetAvtivity.class);
                                    break;

                                // Code "3" routes exactly like "1".
                                case "3":
                                    mystartActivity(StunumberBindActivity.class);
                                    break;

                                // Code "4" follows the same currentStep check as "0".
                                case "4":
                                    if (currentStep > 1) {
                                        showDialog();
                                    } else {
                                        mystartActivity(PositioningevaluationActivity.class);
                                    }
                                    break;
                            }
                        } else {
                            ToastUtils.showToast(HttpResult.getMsg(), 100);
                        }
                    }

                    // As with the other requests, a failure only stops loading, and no navigation
                    // or toast follows.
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
