/*
 * Shows one notice fetched by its id: a title, a creation time, a view count and an HTML body.
 * initData reads the id from the extras and makes a single request through ArticleInterface. The
 * response is handled on the main thread, where it fills the three text views and passes the body
 * to the web view. A loading indicator starts when the request is subscribed. It stops on either
 * completion or error, so every request that starts it also ends it.
 */
package com.obnoria.bogueducation.activity.home;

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
import com.obnoria.bogueducation.entity.HomeInfoEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 通知公告详情, fetched by the "id" extra.
 */
public class NoticeDetailsActivity extends BActivity {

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
        titleBar.setTitle("公告详情");
        setImmerseLayout(titleBar.layout_title, true);
    }

    @Override
    protected void initData() {
        // With no extras at all, no request is made and the screen stays blank.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing "id" extra becomes "", so the request is still sent, with an empty id.
            getNoticeInfo(bundle.getString("id", ""));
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

    /**
     * 获取通知公告详情
     */
    private void getNoticeInfo(String id) {
        // The network call runs on the IO scheduler. The callbacks below run on the main thread,
        // so they may touch views directly.
        NetWorkManager.getInstance(this).retrofit.create(ArticleInterface.class)
                .getNoticeInfo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<HomeInfoEntity.NoticeApiVosBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to the base class, so it can be disposed
                        // along with the activity instead of writing into views that are gone.
                        addDisposable(d);
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<HomeInfoEntity.NoticeApiVosBean> result) {
                        // The literal comes first, so a null state counts as a failure instead of
                        // throwing. Only the exact string "200" counts as success.
                        if ("200".equals(result.getState())) {
                            HomeInfoEntity.NoticeApiVosBean data = result.getData();
                            // A success with no data leaves the views empty. The loading indicator
                            // still stops in onComplete.
                            if (data == null) {
                                return;
                            }
                            tvTitle.setText(data.getTitle());
                            tvTime.setText(data.getCreateTime());
                            tvLookNum.setText(data.getViews());
                            // The body is HTML text, so it goes to the web view helper rather than
                            // to a TextView.
                            WebViewUtil.getInstance(webview, null).setData(data.getContent());
                        } else {
                            ToastUtils.showToast(result.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the stream without onComplete, so the indicator has to be
                        // stopped here as well.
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
