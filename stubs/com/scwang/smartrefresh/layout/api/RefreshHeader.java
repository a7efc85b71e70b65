// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served here: only the members the app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * A view shown above the content while pulling down and refreshing.
 */
public interface RefreshHeader {

    /** The view the layout adds and moves. */
    View getView();

    /** Theme colours: [0] background or main colour, [1] accent. */
    void setPrimaryColors(int... colors);

    /** Told on every state change of the layout. */
    void onStateChanged(RefreshState state);
}
