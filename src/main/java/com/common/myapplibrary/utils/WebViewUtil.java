/*
 * Shows an HTML fragment in the given WebView, wrapped in a page that fits its width, with
 * optional load progress on a bar. The constructor sets a WebChromeClient when a bar is given,
 * replacing any client set earlier on that WebView.
 */
package com.common.myapplibrary.utils;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * WebView 显示富文本
 */
public class WebViewUtil {
    private WebView webView;

    private WebViewUtil(WebView webView, final ProgressBar progressBar) {
        this.webView = webView;
        // 加载进度，progressBar 为 null 时不显示
        if (progressBar != null) {
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    progressBar.setProgress(newProgress);
                    // The bar hides once the page reports 100 and shows again when a new load
                    // reports less.
                    progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            });
        }
    }

    /**
     * A new helper per call, bound to the given WebView.
     */
    public static WebViewUtil getInstance(WebView webView, ProgressBar progressBar) {
        return new WebViewUtil(webView, progressBar);
    }

    /**
     * 显示 html 片段，图片不超过屏幕宽度
     */
    public void setData(String html) {
        // A viewport at device width stops the page rendering zoomed out, and the img rule scales
        // wide images down while keeping their ratio.
        String data = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>"
                + html + "</body></html>";
        // No base URL is given, so relative paths in the fragment have no site to resolve against.
        webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
    }
}
