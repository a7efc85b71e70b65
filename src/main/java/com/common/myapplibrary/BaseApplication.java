/*
 * Stores the application context when the app process starts, so static helpers can reach it
 * through getContext without being handed a Context.
 */
package com.common.myapplibrary;

import android.app.Application;
import android.content.Context;

/**
 * Application 基类
 * Keeps the application context for the library's static utilities that take no Context.
 */
public class BaseApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    /**
     * 全局Context，onCreate之后可用
     */
    public static Context getContext() {
        // Null until onCreate has run, and never set when the manifest names another class as the
        // application.
        return context;
    }
}
