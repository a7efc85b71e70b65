// Stand-in for AgentWeb 4.x (com.just.agentweb), not served here: only the members the app calls.
package com.just.agentweb;

/**
 * The client the app extends; it behaves as android.webkit.WebViewClient.
 */
public class WebViewClient extends android.webkit.WebViewClient {
}
