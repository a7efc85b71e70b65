// Stand-in for AgentWeb 4.x (com.just.agentweb), not served here: only the members the app calls.
package com.just.agentweb;

/**
 * Passes the activity's lifecycle on to the page's WebView.
 */
public interface WebLifeCycle {
    void onResume();

    void onPause();

    void onDestroy();
}
