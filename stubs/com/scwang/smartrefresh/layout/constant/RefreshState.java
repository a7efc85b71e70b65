// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served here: only the members the app calls.
package com.scwang.smartrefresh.layout.constant;

/**
 * States of a refresh layout: idle, dragging either way, and busy refreshing or loading.
 */
public enum RefreshState {
    /**
     * The library's enum also has cancel, released and finish states, such as RefreshFinish and
     * LoadFinish.
     */
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    PullUpToLoad,
    ReleaseToLoad,
    Loading
}
