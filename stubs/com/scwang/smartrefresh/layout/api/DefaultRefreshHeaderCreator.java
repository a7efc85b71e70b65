// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served here: only the members the app calls.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/**
 * Makes the header of a SmartRefreshLayout that was given none.
 */
public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
