/*
 * Fetches one item by id and fills in its title, time, view count and HTML body. initView sets the
 * fixed title, reads the id extra (an empty string when absent) and starts getGeneralrulesInfo;
 * with no extras nothing is requested. The reply is handled on the main thread. State 200 with
 * data fills the views, state 200 without data leaves them as they are, and any other state shows
 * the server's message as a toast.
 */
package com.obnoria.bogueducation.activity.home.school;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.utils.WebViewUtil;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.api.SchoolInterface;
import com.obnoria.bogueducation.entity.GeneralInfoEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 招生简章 详情
 */
public class GeneralrulesDetailsActivity extends BActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvLookNum)
    TextView tvLookNum;
    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_noticedetails;
    }

    @Override
    protected void initView() {
        titleBar.setTitle("详情");
        setImmerseLayout(titleBar.layout_title, true);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // An absent id becomes an empty string and is still sent with the request.
            String id = bundle.getString("id", "");
            getGeneralrulesInfo(id);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {

    }

    @OnClick({R.id.btn_title_left})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
        }
    }


    private void getGeneralrulesInfo(String id) {
        NetWorkManager.getInstance(this).retrofit.create(SchoolInterface.class)
                .getRecruitProfileInfo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<GeneralInfoEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The disposable is handed to addDisposable before the loading indicator
                        // starts.
                        addDisposable(d);
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<GeneralInfoEntity> httpResult) {
                        // The literal comes first, so a null state takes the toast branch.
                        if ("200".equals(httpResult.getState())) {
                            GeneralInfoEntity data = httpResult.getData();
                            if (data == null) {
                                return;
                            }

                            tvTitle.setText(data.getTitle());
                            tvTime.setText(data.getCreateTime());
                            tvLookNum.setText(data.getViews());
                            // The body string is rendered through WebViewUtil, bound to this web
                            // view.
                            WebViewUtil.getInstance(webview, null).setData(data.getContent());

                        } else {
                            ToastUtils.showToast(httpResult.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only stops the loader; the views keep their layout defaults and
                        // no message is shown.
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }
}
