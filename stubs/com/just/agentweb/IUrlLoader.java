// Stand-in for AgentWeb 4.x (com.just.agentweb), not served here: only the members the app calls.
package com.just.agentweb;

/**
 * Loads pages into the page's WebView.
 */
public interface IUrlLoader {
    void loadUrl(String url);

    void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);
}
