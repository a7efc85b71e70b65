/*
 * Shows one news article: its title, creation time, view count and HTML body in a WebView, with a
 * share action in the title bar. initData either takes the article from the "data" extra or
 * fetches it by "id" through getNewsInfo. Both paths end in setInfo, which fills the views and
 * sets info. myClick reads info to build the share, so sharing works only after setInfo has run.
 */
package com.obnoria.bogueducation.activity.home.information;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.obnoria.bogueducation.Contents;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.api.ArticleInterface;
import com.obnoria.bogueducation.entity.NewsListEntity;
import com.obnoria.bogueducation.utils.SharedDialg;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 资讯详情. Started with the article itself ("data", from a list or the image grid) or with its
 * "id" (home banner), which is then fetched. The title bar's right text shares it.
 */
public class InformationDetailsActivity extends BActivity {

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

    /**
     * The article shown; null until it is known, and then sharing is refused.
     */
    private NewsListEntity.ListBean info = null;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_noticedetails;
    }

    @Override
    protected void initView() {
        titleBar.setTitle("资讯详情");
        titleBar.setRightTxt("分享");
        titleBar.setRightLayoutVisibility2(View.VISIBLE);
        setImmerseLayout(titleBar.layout_title, true);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // With no extras at all, nothing is shown and info stays null, so the share button only
        // shows a toast.
        if (bundle == null) return;
        NewsListEntity.ListBean data = (NewsListEntity.ListBean) bundle.getSerializable("data");
        if (data != null) {
            setInfo(data);
        } else {
            // A missing id becomes an empty string, which is still sent to the server; whatever
            // the server answers decides what is shown.
            getNewsInfo(bundle.getString("id", ""));
        }
    }

    @Override
    protected void addListener() {

    }

    /**
     * Both ids reach here through the binding's debounced listeners.
     */
    @OnClick({R.id.btn_title_left, R.id.btn_title_right2})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btn_title_right2://分享
                if (info == null) {
                    ToastUtils.showToast("暂无资讯信息", 100);
                    return;
                }
                // The first image, if any, is the share picture.
                String img = "";
                // Example: images "a.jpg, b.jpg" gives "a.jpg" after the split and trim, and that
                // is appended to the image host; an empty images field leaves img empty.
                if (!TextUtils.isEmpty(info.getImages())) {
                    img = "https://oss.files.example/" + info.getImages().split(",")[0].trim();
                }
                // The shared link is Contents.SHARE_NEW followed by "id=" and the article id, so
                // it carries the same article's id.
                SharedDialg.ShowShared(this, info.getTitle(),
                        Contents.SHARE_NEW + "id=" + info.getId(),
                        "我在示例应用发现了一篇不错的资讯，快来看看吧！", img);
                break;
        }
    }

    /**
     * This is the only place info is set; the body goes to the WebView as content through
     * WebViewUtil, not as a URL.
     */
    private void setInfo(NewsListEntity.ListBean data) {
        info = data;
        tvTitle.setText(data.getTitle());
        tvTime.setText(data.getCreateTime());
        tvLookNum.setText(data.getViews());
        WebViewUtil.getInstance(webview, null).setData(data.getContent());
    }

    /**
     * 获取资讯详情
     */
    private void getNewsInfo(String id) {
        NetWorkManager.getInstance(this).retrofit.create(ArticleInterface.class)
                .getNewsInfo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<NewsListEntity.ListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Handed to BActivity's addDisposable; the loading state started here is
                        // ended by onError or onComplete, one of which ends every request.
                        addDisposable(d);
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<NewsListEntity.ListBean> result) {
                        // State "200" means success. A success with no data leaves the screen
                        // empty without any message, and any other state shows the server's msg.
                        if ("200".equals(result.getState())) {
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
