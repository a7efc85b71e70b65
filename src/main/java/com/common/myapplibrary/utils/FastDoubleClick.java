/*
 * Drops clicks that come too close together, using one shared timestamp for the whole app under
 * the class lock.
 */
package com.common.myapplibrary.utils;

import android.os.SystemClock;

/**
 * 防止快速重复点击
 */
public class FastDoubleClick {
    private static final long INTERVAL = 500;
    /**
     * Starts one interval back, so the first click always passes.
     */
    private static long lastClickTime = -INTERVAL;

    /**
     * True when called again within 500 ms (SystemClock time) of the last accepted click; that
     * call is dropped and does not restart the window.
     */
    public static synchronized boolean isFastDoubleClick() {
        long time = SystemClock.elapsedRealtime();
        long delta = time - lastClickTime;
        // A negative delta is never treated as a double click. With the last click at 1000, a
        // click at 1400 is rejected, while one at 1500 is accepted.
        if (0 <= delta && delta < INTERVAL) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
