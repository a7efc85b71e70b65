/*
 * Loads the user's newest score with a one-item page request, shows it, and preselects the batch
 * from it. The radio group listener keeps the static curBacth and MainActivity's volunteer count
 * in step with the user's pick. Start filling checks login, the filling window, and that a score
 * exists. It then picks the next screen from the province settings stored as JSON in preferences.
 * The score editor is opened for result 102, and the score it saves replaces the one shown.
 */
package com.obnoria.bogueducation.activity.home.newmode;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseDialog;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.utils.WebViewUtil;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.MainActivity;
import com.obnoria.bogueducation.activity.WebViewActivity;
import com.obnoria.bogueducation.api.NewGaokaoInterface;
import com.obnoria.bogueducation.entity.BasePageBean;
import com.obnoria.bogueducation.entity.NewScoreEntity;
import com.obnoria.bogueducation.entity.ProvinceListEnity;
import com.obnoria.bogueducation.fragment.HomeNewFragment;
import com.obnoria.bogueducation.utils.CheckDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 新高考模拟填报：shows the latest new-gaokao score, lets the user pick the batch (本科/专科) and
 * opens the filling screen of the province's mode: major group (fillingMode "1") or parallel
 * major+school.
 */
public class VoluntaryFillingNewActivity extends BActivity {

    /**
     * The batch picked here as its label, "本科" or "专科"; the filling screens prefer it to the
     * batch stored with the score. Empty while this screen is not open.
     */
    public static String curBacth = "";

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.tvSub)
    TextView tvSub;
    @BindView(R.id.tvRanking)
    TextView tvRanking;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.rbBenke)
    RadioButton rbBenke;
    @BindView(R.id.rbZhuanke)
    RadioButton rbZhuanke;
    @BindView(R.id.btnTips)
    TextView btnTips;//重要提示

    /**
     * The latest score record; null when the user has none or it has not arrived yet.
     */
    private NewScoreEntity score = null;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_newmode_voluntaryfilling;
    }

    @Override
    protected void initView() {
        // The city label comes from HomeNewFragment, not from the score.
        setImmerseLayout(titleBar.layout_title, true);
        tvCity.setText(HomeNewFragment.getProvinceName());
    }

    @Override
    protected void initData() {
        // The request is asynchronous; score stays null until a record arrives and setScoreInfo
        // stores it.
        newExamScore();

        // 填报期间的身份("1")进入时弹出重要提示
        String logType = (String) SharedPreferencesUtils.getParam("logType", "0");
        // With the default "0", no stored logType means the dialog is skipped.
        if ("1".equals(logType)) {
            ProvinceListEnity.ListBean province = getProvince();
            // Nothing is shown when the province settings are missing or have no message.
            if (province != null && !TextUtils.isEmpty(province.getImportantMsg())) {
                showDialog(province.getImportantMsg());
            }
        }
    }

    @Override
    protected void addListener() {
        // Fires both on user taps and on setChecked from setScoreInfo, so both paths update
        // curBacth.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id leaves curBacth unchanged, but the count is still reset from it.
                switch (checkedId) {
                    case R.id.rbBenke:
                        curBacth = "本科";
                        break;
                    case R.id.rbZhuanke:
                        curBacth = "专科";
                        break;
                }
                //按所选批次设置填报志愿数
                MainActivity.setFillinnum(getRecruit());
            }
        });
    }

    @OnClick({R.id.btn_title_left, R.id.layoutScore, R.id.btnFilling, R.id.btnTips})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.layoutScore://修改成绩
                // A true result from checkNoLogin ends the click without opening the editor.
                if (CheckDialog.checkNoLogin(this)) {
                    break;
                }
                // Request code 102 is matched in onActivityResult to read the saved score back.
                mystartActivityForResult(NewmodeScoreInfoActivity.class, 102);
                break;
            case R.id.btnFilling: {//开始填报
                if (CheckDialog.checkNoLogin(this)) {
                    break;
                }
                //判断填报批次
                if (CheckDialog.cheakNoFillinVolunteer(this)) {
                    break;
                }
                //判断成绩是否为空
                if (score == null) {
                    // Opens the editor for a result and shows a toast; the filling screens are
                    // never opened without a score.
                    mystartActivityForResult(NewmodeScoreInfoActivity.class, 102);
                    ToastUtils.showToast("请先添加成绩", 100);
                    break;
                }
                Bundle bundle = new Bundle();
                // The batch is passed as a code taken from curBacth, "0" or "1", which
                // ParallelVoluntaryActivity keeps as it is.
                bundle.putString("recruit", getRecruit());
                // 填报模式 "1" 为院校专业组，其余为专业(+院校)平行志愿; no saved province counts as "1"
                ProvinceListEnity.ListBean province = getProvince();
                // A null fillingMode does not equal "1", so it leads to the parallel screen.
                String fillingMode = province == null ? "1" : province.getFillingMode();
                if ("1".equals(fillingMode)) {
                    mystartActivity(GroupFillingActivity.class, bundle);
                } else {
                    mystartActivity(ParallelVoluntaryActivity.class, bundle);
                }
                break;
            }
            case R.id.btnTips: {
                ProvinceListEnity.ListBean province = getProvince();
                // Missing settings or an empty message give a toast; this return acts like break,
                // since nothing follows the switch.
                if (province == null || TextUtils.isEmpty(province.getImportantMsg())) {
                    ToastUtils.showToast("暂无提示消息", 100);
                    return;
                }
                Bundle bundle = new Bundle();
                // WebViewActivity receives the message as its content under a fixed title.
                bundle.putString("title", "重要提示");
                bundle.putString("content", province.getImportantMsg());
                mystartActivity(WebViewActivity.class, bundle);
                break;
            }
        }
    }

    /**
     * The province settings saved as JSON in preference "json", or null.
     */
    private ProvinceListEnity.ListBean getProvince() {
        // The empty default means nothing is saved, and that case returns null before any parsing.
        String json = (String) SharedPreferencesUtils.getParam("json", "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return GsonUtils.gsonJson(json, ProvinceListEnity.ListBean.class);
    }

    /**
     * The picked batch as the request code: 本科 "0", 专科 "1".
     */
    private String getRecruit() {
        // Anything but "专科" maps to "0", including an empty curBacth: "专科" gives "1" and "" gives
        // "0".
        return "专科".equals(curBacth) ? "1" : "0";
    }

    private void showDialog(String content) {
        // Touching outside does not dismiss this dialog; btnAgree dismisses it.
        AlertDialog dialog = BaseDialog.creatDialog(this, R.layout.dialog_layout_tips, Gravity.CENTER);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.setCanceledOnTouchOutside(false);

        WebView webView = dialog.findViewById(R.id.webview);
        TextView btnAgree = dialog.findViewById(R.id.btnAgree);
        // The message text is handed to the WebView helper as the page content.
        WebViewUtil.getInstance(webView, null).setData(content);
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 新高考成绩分页查询,获得最新一条
     */
    private void newExamScore() {
        // The default here is empty, unlike the "0" default in initData, so a missing logType is
        // sent as an empty value.
        String logType = (String) SharedPreferencesUtils.getParam("logType", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("logType", logType);
        // pageNum 1 with pageSize 1 limits the reply to the single record that is shown.
        map.put("pageNum", "1");
        map.put("pageSize", "1");
        // The request runs on an io thread and results are delivered on the main thread, since
        // onNext updates views.
        NetWorkManager.getInstance(this).retrofit.create(NewGaokaoInterface.class)
                .newExamScore(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<BasePageBean<NewScoreEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading indicator starts before the request is sent and stops in
                        // onError or onComplete.
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<BasePageBean<NewScoreEntity>> result) {
                        // Any state other than "200" shows the server message and leaves the
                        // current score unchanged.
                        if (!"200".equals(result.getState())) {
                            ToastUtils.showToast(result.getMsg(), 100);
                            return;
                        }
                        // A null page, a null list or an empty list clears the display through
                        // setScoreInfo(null).
                        NewScoreEntity entity = null;
                        if (result.getData() != null && result.getData().getList() != null
                                && !result.getData().getList().isEmpty()) {
                            entity = result.getData().getList().get(0);
                        }
                        setScoreInfo(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only hides the loading indicator; score and display keep their
                        // previous values.
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }

    private void setScoreInfo(NewScoreEntity entity) {
        score = entity;
        if (score == null) {
            // Empty labels mean there is no score; curBacth and the radio choice are left as they
            // were.
            tvScore.setText("");
            tvSub.setText("");
            tvRanking.setText("");
            return;
        }
        // For example, a score of "600" shows as "600 分", and an empty score shows nothing.
        tvScore.setText(TextUtils.isEmpty(score.getScore()) ? "" : score.getScore() + " 分");
        String sub = "";
        // Joins the non-empty subjects with "/"; for example, A, an empty value and C give "A/C".
        for (String s : new String[]{score.getSubjectOne(), score.getSubjectTwo(), score.getSubjectThree()}) {
            if (!TextUtils.isEmpty(s)) {
                sub += TextUtils.isEmpty(sub) ? s : "/" + s;
            }
        }
        tvSub.setText(sub);
        // Appends " 位" to the ranking, for example "1200 位"; an empty ranking shows nothing.
        tvRanking.setText(TextUtils.isEmpty(score.getRanking()) ? "" : score.getRanking() + " 位");

        // The score's batch ("1" 专科, anything else 本科) preselects the batch. Checking a button
        // fires the listener, which sets curBacth and the number of volunteers; a button already
        // checked fires nothing, so the number is set here.
        RadioButton rb = "1".equals(score.getRecruit()) ? rbZhuanke : rbBenke;
        if (rb.isChecked()) {
            MainActivity.setFillinnum(getRecruit());
        } else {
            rb.setChecked(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The score editor returns 101 with the saved score under "data".
        if (102 == requestCode && 101 == resultCode && data != null && data.getExtras() != null) {
            // The extra is cast to NewScoreEntity; a missing "data" value gives null, which clears
            // the display.
            setScoreInfo((NewScoreEntity) data.getExtras().getSerializable("data"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The batch belongs to this screen; screens opened another way use the score's batch.
        curBacth = "";
    }
}
