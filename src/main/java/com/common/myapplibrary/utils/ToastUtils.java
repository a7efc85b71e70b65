/*
 * Shows toasts from any thread by posting each one to a main-thread handler, using the application
 * context so no activity is held.
 */
package com.common.myapplibrary.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.common.myapplibrary.BaseApplication;

/**
 * Toast 工具，可在任意线程调用
 */
public class ToastUtils {
    /**
     * Bound to the main looper, so it works even when the class is first loaded on a worker
     * thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Posted to the main looper, so callers on worker threads can use it too.
     */
    public static void showToast(final String msg, final int duration) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // This runs later on the main thread, so BaseApplication's context must be set by
                // then.
                Toast.makeText(BaseApplication.getContext(), msg, duration).show();
            }
        });
    }

    /**
     * 显示字符串资源，例如 R.string.no_net
     */
    public static void showToast(final int resId, final int duration) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseApplication.getContext(), resId, duration).show();
            }
        });
    }
}
