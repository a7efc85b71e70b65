/*
 * Shows one success case: title, creation time, view count and body content. If the caller passes
 * the case bean as "data", it is shown at once. Otherwise the case is fetched by its "id" extra
 * and shown when the server answers "200". setInfo is the one place that fills the views, so both
 * paths display the same fields. A loading overlay covers the fetch from subscribe until the
 * stream ends.
 */
package com.obnoria.bogueducation.activity.home.information;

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
import com.obnoria.bogueducation.api.ArticleInterface;
import com.obnoria.bogueducation.entity.CaseListEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 成功案例详情. Started with the story itself ("data", from a list) or with its "id" (home banner),
 * which is then fetched.
 */
public class CaseDetailsActivity extends BActivity {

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
        // The title is set in code; it does not come from the layout.
        titleBar.setTitle("案例详情");
        setImmerseLayout(titleBar.layout_title, true);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // With no extras at all, nothing is shown and no request is made.
        if (bundle == null) return;
        // getSerializable returns null when there is no "data", which sends the flow to the
        // fetch-by-id branch. A value of another type makes this cast throw.
        CaseListEntity.ListBean data = (CaseListEntity.ListBean) bundle.getSerializable("data");
        if (data != null) {
            setInfo(data);
        } else {
            // With no "id" extra, the request goes out with an empty id.
            getCaseInfo(bundle.getString("id", ""));
        }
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

    private void setInfo(CaseListEntity.ListBean data) {
        tvTitle.setText(data.getTitle());
        tvTime.setText(data.getCreateTime());
        tvLookNum.setText(data.getViews());
        // The body content is drawn in the WebView through WebViewUtil, not in a TextView.
        WebViewUtil.getInstance(webview, null).setData(data.getContent());
    }

    /**
     * 获取成功案例详情
     */
    private void getCaseInfo(String id) {
        NetWorkManager.getInstance(this).retrofit.create(ArticleInterface.class)
                .getSuccessNewsInfo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<CaseListEntity.ListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<CaseListEntity.ListBean> result) {
                        if ("200".equals(result.getState())) {
                            // A success reply without data leaves the page unfilled and shows no
                            // message.
                            if (result.getData() == null) {
                                return;
                            }
                            setInfo(result.getData());
                        } else {
                            ToastUtils.showToast(result.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError and onComplete are mutually exclusive, so the overlay must be
                        // removed in both.
                        stopLoading();
                        ToastUtils.showToast("网络异常", 1);
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }
}
