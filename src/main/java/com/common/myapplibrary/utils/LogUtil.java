/*
 * Forwards v, d and e calls to android.util.Log only while debug mode is on.
 */
package com.common.myapplibrary.utils;

import android.util.Log;

/**
 * 日志，调试模式下才输出
 */
public class LogUtil {
    /**
     * Off by default, so nothing is logged until setDebugMode(true) is called.
     */
    private static boolean isDebug = false;

    public static void setDebugMode(boolean debug) {
        isDebug = debug;
    }

    public static void v(String tag, String msg) {
        if (isDebug) {
            Log.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, msg);
        }
    }
}
