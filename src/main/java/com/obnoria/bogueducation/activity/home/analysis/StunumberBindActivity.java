/*
 * Form that binds a student number and name, in two modes chosen by whether the launching Intent
 * carries any extras. Without extras the screen is relabelled, the tips are hidden and a WebView
 * shows server text fetched by getSystemCode, and Commit calls bindHxStunumber. With extras the
 * tips stay visible and Commit calls bindStunumber, which on success opens AnalysisHomeActivity
 * with the returned subject type. Both bind calls require both fields to be non-empty, send them
 * as a map and show the loading indicator around the request.
 */
package com.obnoria.bogueducation.activity.home.analysis;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseCommonActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.utils.WebViewUtil;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.api.CommonInterface;
import com.obnoria.bogueducation.api.HomeInterface;
import com.obnoria.bogueducation.entity.CheckBindEntity;
import com.obnoria.bogueducation.entity.SystemInfoEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class StunumberBindActivity extends BaseCommonActivity {


    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    /**
     * Holds either kind of number depending on the mode; the hint is changed only in the no-extras
     * mode.
     */
    @BindView(R.id.etNumber)
    EditText etNumber;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.btnCommit)
    Button btnCommit;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.layoutTips)
    LinearLayout layoutTips;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_analysis_stunumber_bing;
    }

    @Override
    protected void initView() {
        // Passes false where ScoreListActivity passes true.
        setImmerseLayout(titleBar.layout_title, false);
        //没有传入参数时为慧学号绑定，否则为学号绑定
        if (getIntent().getExtras() == null) {
            tvTitle.setText("慧学号绑定");
            etNumber.setHint("请输入你的慧学号");
            btnCommit.setText("确认绑定");
            layoutTips.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            // The WebView content is loaded only in this mode, since it is the only visible
            // WebView case.
            getSystemCode("sys_code_bind_hxx_account");
        } else {
            // Student-number mode keeps the title, hint and button text from the layout.
            layoutTips.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {

    }

    @OnClick({R.id.btn_title_left, R.id.btnCommit})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btnCommit:
                // The same extras test as initView, so any extras at all, even unrelated ones,
                // select student-number binding.
                if (getIntent().getExtras() == null) {
                    bindHxStunumber();
                } else {
                    bindStunumber();
                }
                break;
        }
    }

    /**
     * 绑定学生考试系统学号接口
     */
    private void bindStunumber() {
        // Concatenating with "" turns the Editable into a String; whitespace-only input still
        // passes the isEmpty checks.
        String sNo = "" + etNumber.getText();
        String sName = "" + etName.getText();
        if (TextUtils.isEmpty(sNo)) {
            ToastUtils.showToast("请填写学号", 100);
            return;
        }
        if (TextUtils.isEmpty(sName)) {
            ToastUtils.showToast("请填写姓名", 100);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // "sno" and "sname" are the request field names for this endpoint; the other mode uses
        // different keys.
        map.put("sno", sNo);
        map.put("sname", sName);
        NetWorkManager.getInstance(this).retrofit.create(HomeInterface.class).bindStunnumber(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<CheckBindEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<CheckBindEntity> value) {
                        if ("200".equals(value.getState())) {
                            // A "200" reply with no data ends silently and the screen stays open.
                            if (value.getData() == null) {
                                return;
                            }
                            // The server's message is shown for both outcomes; isBind "0" keeps
                            // the screen open for another try, and any other value counts as
                            // bound.
                            ToastUtils.showToast(value.getData().getMsg(), 1);
                            if ("0".equals(value.getData().getIsBind())) {
                                return;
                            }
                            // Always true here, since bindStunumber is only reached when extras
                            // exist, so success opens the analysis home with "type" set to the
                            // returned subject type before this screen closes.
                            if (getIntent().getExtras() != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("type", value.getData().getSubjectType());
                                mystartActivity(AnalysisHomeActivity.class, bundle);
                            }
                            finish();
                        } else {
                            ToastUtils.showToast(value.getMsg(), 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure only stops the indicator; no message is shown.
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }

    /**
     * 绑定慧学系统账号
     */
    private void bindHxStunumber() {
        String sNo = "" + etNumber.getText();
        String sName = "" + etName.getText();
        if (TextUtils.isEmpty(sNo)) {
            ToastUtils.showToast("请填写学号", 100);
            return;
        }
        if (TextUtils.isEmpty(sName)) {
            ToastUtils.showToast("请填写姓名", 100);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // "hxSno" and "hxStudentName" are this endpoint's field names for the same two inputs.
        map.put("hxSno", sNo);
        map.put("hxStudentName", sName);
        NetWorkManager.getInstance(this).retrofit.create(HomeInterface.class).bindHxStunnumber(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<CheckBindEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<CheckBindEntity> value) {
                        if ("200".equals(value.getState())) {
                            // Unlike bindStunumber, IsBind is not checked here, and the screen
                            // closes on any "200" response; one without data shows the reply's own
                            // message.
                            ToastUtils.showToast(value.getData() != null ? value.getData().getMsg() : value.getMsg(), 1);
                            finish();
                        } else {
                            ToastUtils.showToast(value.getMsg(), 1);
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
     * 获取系统信息
     *
     * @param type 类型
     */
    private void getSystemCode(String type) {
        // The same value is sent under both "type" and "codeKey".
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("codeKey", type);
        NetWorkManager.getInstance(this).retrofit.create(CommonInterface.class).getSystemInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<SystemInfoEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<SystemInfoEntity> value) {
                        if ("200".equals(value.getState())) {
                            if (value.getData() != null) {
                                // The returned codeValue is handed to WebViewUtil for the WebView;
                                // a "200" reply with no data leaves the WebView empty.
                                WebViewUtil.getInstance(webView, null).setData(value.getData().getCodeValue());
                            }
                        } else {
                            ToastUtils.showToast(value.getMsg(), 1);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        // The only request in this class that tells the user about a network
                        // failure.
                        ToastUtils.showToast("网络异常", 1);

                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }
}
