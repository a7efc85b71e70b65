// Stand-in for AgentWeb 4.x (com.just.agentweb), not served here: only the members the app calls.
package com.just.agentweb;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * A plain android.webkit.WebView put into the given parent, with a thin bar of the indicator
 * colour across its top that follows the page's loading progress.
 *
 * AgentWeb.with(activity).setAgentWebParent(parent, params).useDefaultIndicator(color)
 * .setWebViewClient(client).createAgentWeb().ready().get()
 */
public class AgentWeb {

    private final FrameLayout frame;
    private final WebView webView;
    private final View indicator;

    private AgentWeb(AgentBuilder b) {
        frame = new FrameLayout(b.activity);
        webView = new WebView(b.activity);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        if (b.client != null) webView.setWebViewClient(b.client);
        frame.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        indicator = new View(b.activity);
        indicator.setBackgroundColor(b.indicatorColor);
        indicator.setPivotX(0);
        indicator.setScaleX(0);
        int height = (int) (2 * b.activity.getResources().getDisplayMetrics().density + 0.5f);
        frame.addView(indicator, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                indicator.setScaleX(newProgress / 100f);
                // The bar here jumps to each progress value and disappears at 100, while
                // AgentWeb's own indicator animates its growth and fades out when the page
                // finishes.
                indicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });

        if (b.parent != null) {
            if (b.params != null) {
                b.parent.addView(frame, b.params);
            } else {
                b.parent.addView(frame);
            }
        }
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    /** Clears the WebView's cache, including files on disk. */
    public AgentWeb clearWebCache() {
        webView.clearCache(true);
        return this;
    }

    public IAgentWebSettings getAgentWebSettings() {
        return new IAgentWebSettings() {
            @Override
            public WebSettings getWebSettings() {
                return webView.getSettings();
            }
        };
    }

    public IUrlLoader getUrlLoader() {
        return new IUrlLoader() {
            @Override
            public void loadUrl(String url) {
                webView.loadUrl(url);
            }

            @Override
            public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
                webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
            }
        };
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onResume() {
                webView.onResume();
            }

            @Override
            public void onPause() {
                webView.onPause();
            }

            @Override
            public void onDestroy() {
                ViewGroup parent = (ViewGroup) frame.getParent();
                if (parent != null) parent.removeView(frame);
                webView.stopLoading();
                webView.destroy();
            }
        };
    }

    /** First step: the activity. */
    public static class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams params;
        private int indicatorColor;
        private WebViewClient client;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        /** The view group the WebView is added to, with these layout params. */
        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            this.parent = parent;
            this.params = params;
            return new IndicatorBuilder(this);
        }
    }

    /** Second step: the loading bar. */
    public static class IndicatorBuilder {
        private final AgentBuilder builder;

        IndicatorBuilder(AgentBuilder builder) {
            this.builder = builder;
        }

        public CommonBuilder useDefaultIndicator(int color) {
            builder.indicatorColor = color;
            return new CommonBuilder(builder);
        }
    }

    /** Third step: the clients, then creation. */
    public static class CommonBuilder {
        private final AgentBuilder builder;

        CommonBuilder(AgentBuilder builder) {
            this.builder = builder;
        }

        public CommonBuilder setWebViewClient(WebViewClient client) {
            builder.client = client;
            return this;
        }

        /** Makes the WebView and puts it in the parent. */
        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(builder));
        }
    }

    /** The created AgentWeb, before (and after) ready(). */
    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        /**
         * ready() does nothing in this stub because the constructor has already applied the
         * settings. In AgentWeb, ready() applies the WebView setup, and get() calls it first if it
         * was skipped.
         */
        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb get() {
            return agentWeb;
        }
    }
}
