// Stand-in for AgentWeb 4.x (com.just.agentweb), not served here: only the members the app calls.
package com.just.agentweb;

import android.webkit.WebSettings;

/**
 * Gives the settings of the page's WebView.
 */
public interface IAgentWebSettings {
    WebSettings getWebSettings();
}
