/*
 * Shows a piece of content passed in the launching intent: it is fetched by key from a system-info
 * request, shown as plain text, or loaded into a web view as a URL or an HTML fragment. initView
 * sets the title from the "title" extra, and initData then picks the display path from the "key",
 * "content", "webType" and "form" extras. The AgentWeb path builds its own web view inside
 * layout_web and hides the bound web_view, while the other web path sets up web_view directly.
 * Both paths share the isUrl flag, which lets onPageFinished retitle the bar only after a URL
 * load. When the AgentWeb page navigates to the evaluation callback address, endEvaluation reports
 * the end and either returns result 101 or opens the report screen.
 */
package com.obnoria.bogueducation.activity;

import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseCommonActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.ToastUtils;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.obnoria.bogueducation.Contents;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.personal.MyreportActivity;
import com.obnoria.bogueducation.api.CommonInterface;
import com.obnoria.bogueducation.api.EvaluationInterface;
import com.obnoria.bogueducation.entity.EvaluationgRecordEntity;
import com.obnoria.bogueducation.entity.SystemInfoEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class WebViewActivity extends BaseCommonActivity {
    @BindView(R.id.web_view)
    WebView web_view;
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;

    @BindView(R.id.layout_web)
    LinearLayout layout_web;
    private String titleName;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    /**
     * Stays null unless webX5Lade runs, so on the text and plain web_view paths the lifecycle
     * overrides below skip the AgentWeb calls.
     */
    private AgentWeb mAgentWeb = null;
    /**
     * Copied from the "form" extra; the value "personal" makes a successful endEvaluation return
     * result 101 to the caller instead of opening the report screen.
     */
    private String form = "";

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
        // Without extras the bar keeps the layout's own title, and initData also returns early, so
        // nothing is loaded.
        if (getIntent().getExtras() == null) return;
        titleName = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(titleName)) {
            titleBar.setTitle(titleName);
        } else {
            // Fallback title when the "title" extra is missing or empty.
            titleBar.setTitle("详情");
        }
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) return;
        String content = extras.getString("content", "这是一段关于后台来的图文详情...");
        String webType = extras.getString("webType", "webX5");
        String key = extras.getString("key", "");
        form = extras.getString("form", "");
        // A non-empty key wins: content and webType are ignored, and the fetched value is always
        // shown through AgentWeb.
        if (!TextUtils.isEmpty(key)) {
            getSystemCode(key);
        } else if (!TextUtils.isEmpty(content)) {
            if ("webX5".equals(webType)) {
                // AgentWeb adds its own web view to layout_web, so the bound web_view is hidden to
                // keep it from showing as well.
                web_view.setVisibility(View.GONE);
                this.webX5Lade(content);
            } else if ("txt".equals(webType)) { //纯文本格式
                scrollView.setVisibility(View.VISIBLE);
                tvContent.setText(content);
            } else {
                // Any webType other than "webX5" or "txt" uses the bound web_view.
                web_view.setVisibility(View.VISIBLE);
                this.webViewLoad(content);
            }
        }
    }

    @Override
    protected void addListener() {
        // This client serves only the bound web_view; the AgentWeb path uses the webViewClient
        // field instead.
        web_view.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }

            //**onReceivedSslError 接收到https证书错误时 处理**/
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();  //拒绝无效证书
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // HTML fragments are loaded with an empty base URL, so after them the title set
                // from the intent is kept.
                if (!isUrl) return;
                // Pages under this fixed prefix get a fixed title instead of their own document
                // title.
                if (url.contains("https://www.sample-site.example/bgSell/#/pages/volunte/")) {
                    titleBar.setTitle("志愿解读");
                } else if (!TextUtils.isEmpty(web_view.getTitle())) {
                    titleBar.setTitle(web_view.getTitle());
                } else {
                    titleBar.setTitle("详情");
                }
            }
        });
    }

    private boolean isUrl;

    /**
     * Builds an AgentWeb view that fills layout_web (-1 is MATCH_PARENT in both directions), with
     * a progress indicator and webViewClient, and then turns caching off so each load is fetched
     * again.
     */
    private void webX5Lade(String content) {
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(layout_web, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(Color.parseColor("#4082FB"))
                .setWebViewClient(webViewClient)
                .createAgentWeb()
                .ready()
                .get();
        //去除网页缓存
        mAgentWeb.clearWebCache();
        mAgentWeb.getAgentWebSettings().getWebSettings().setAppCacheEnabled(false);
        mAgentWeb.getAgentWebSettings().getWebSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mAgentWeb.getAgentWebSettings().getWebSettings().setUseWideViewPort(true);
        mAgentWeb.getAgentWebSettings().getWebSettings().setLoadWithOverviewMode(true);
        if (content.indexOf("http://") == 0 || content.indexOf("https://") == 0) {
            isUrl = true;
            mAgentWeb.getUrlLoader().loadUrl(content);
        } else {
            mAgentWeb.getUrlLoader().loadDataWithBaseURL("", getHtmlData(content), "text/html", "UTF-8", "");
        }
    }


    /**
     * Used only by the AgentWeb path. Unlike the web_view client, it also treats an "about:blank"
     * title as empty and intercepts the evaluation callback address.
     */
    WebViewClient webViewClient = new WebViewClient() {
        //**onReceivedSslError 接收到https证书错误时 处理**/
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();  //拒绝无效证书
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!isUrl) return;
            if (url.contains("https://www.sample-site.example/bgSell/#/pages/volunte/")) {
                titleBar.setTitle("志愿解读");
            } else if (!TextUtils.isEmpty(view.getTitle()) && !"about:blank".equals(view.getTitle())) {
                titleBar.setTitle(view.getTitle());
            } else {
                titleBar.setTitle("详情");
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            LogUtil.v("TAG---", request.getUrl() + "");
            // A URL starting with Contents.EVCBURL is not loaded (return true) and ends the
            // evaluation instead; any other URL takes the default handling.
            if (("" + request.getUrl()).startsWith(Contents.EVCBURL)) { //回调地址
                endEvaluation();
                return true;
            }
            return super.shouldOverrideUrlLoading(view, request);
        }
    };

    /**
     * Sends the key as both "type" and "codeKey". On state "200" with data, the codeValue is shown
     * through AgentWeb; null data shows nothing, and any other state toasts the server message.
     */
    private void getSystemCode(String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("codeKey", type);
        NetWorkManager.getInstance(this).retrofit.create(CommonInterface.class)
                .getSystemInfo(map)  //网络请求
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<SystemInfoEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription goes to the base activity's addDisposable before the
                        // loading indicator starts.
                        addDisposable(d);
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<SystemInfoEntity> result) {
                        if ("200".equals(result.getState())) {
                            if (result.getData() != null) {
                                web_view.setVisibility(View.GONE);
                                webX5Lade(result.getData().getCodeValue());
                            }
                        } else {
                            ToastUtils.showToast(result.getMsg(), Toast.LENGTH_LONG);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The loading indicator is stopped only in onError and onComplete, not in
                        // onNext.
                        stopLoading();
                        ToastUtils.showToast("网络异常", Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }

    /**
     * Posts Contents.EVCODE as "code". On state "200" it either sets result 101 or opens
     * MyreportActivity, depending on form, and in both cases finishes this screen; any other state
     * only toasts the message, so the screen stays open.
     */
    private void endEvaluation() {
        HashMap<String, String> map = new HashMap<>();
        map.put("code", Contents.EVCODE);
        NetWorkManager.getInstance(this).retrofit.create(EvaluationInterface.class)
                .getEvaluationEnd(map)  //网络请求
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<EvaluationgRecordEntity.ListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<EvaluationgRecordEntity.ListBean> result) {
                        if ("200".equals(result.getState())) {
                            if ("personal".equals(form)) {
                                setResult(101);
                            } else {
                                mystartActivity(MyreportActivity.class);
                            }

                            finish();
                        } else {
                            ToastUtils.showToast(result.getMsg(), Toast.LENGTH_LONG);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        ToastUtils.showToast("网络异常", Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }

    /**
     * Sets up the bound web_view with JavaScript and DOM storage on, a single-column fit-to-width
     * layout, zoom off, file-URL cross access off, and a user agent ending in "/qssd". It then
     * loads the content by the same URL-or-HTML rule as webX5Lade.
     */
    private void webViewLoad(String content) {
        web_view.setScrollContainer(false);
        web_view.setScrollbarFadingEnabled(false);
        web_view.setVerticalScrollBarEnabled(false);
        web_view.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings wset = web_view.getSettings(); //取得WebView设置对象
        wset.setDefaultTextEncodingName("UTF-8"); //支持中文编码
        wset.setJavaScriptEnabled(true); //支持js
        wset.setUseWideViewPort(true); //适应屏幕
        wset.setLoadWithOverviewMode(true);
        wset.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 设置WebView的显示策略，将网页内容适应显示在WebView上
        wset.setBuiltInZoomControls(false); // 是否使用内置的缩放机制
        wset.setSupportZoom(false); // 是否可以缩放
        String userAgent = wset.getUserAgentString();
        wset.setUserAgentString(userAgent + "/qssd");//在UA后追加标识
        wset.setDomStorageEnabled(true);
        wset.setAllowFileAccessFromFileURLs(false);
        wset.setAllowUniversalAccessFromFileURLs(false);
        wset.setAppCacheEnabled(false);
        if (content.indexOf("http://") == 0 || content.indexOf("https://") == 0) {
            isUrl = true;
            web_view.loadUrl(content);
        } else {
            web_view.loadDataWithBaseURL("", getHtmlData(content), "text/html", "UTF-8", "");
        }
    }

    /**
     * Wired by the binding class to btn_title_left; the id check means only that button triggers
     * back navigation.
     */
    @OnClick(R.id.btn_title_left)
    public void OnClick(View view) {
        if (view.getId() == R.id.btn_title_left) {
            onBackPressed();
        }
    }

    /**
     * Wraps a fragment in a full page with a device-width viewport, images scaled to the page
     * width and breaking word wrap. For example, "<p>a</p>" becomes the head string, then
     * "<p>a</p>", then "</body></html>"; the fragment is inserted as is.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:100%; height:auto;}</style>" +
                "</head><body style=\"margin: 0; padding: 15; word-wrap:break-word; word-break:break-all;\">";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The AgentWeb view is paused before the activity's own onPause, and only when one was
     * created.
     */
    @Override
    protected void onPause() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Releases the AgentWeb view, when one exists, before the activity is torn down.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

}
