/*
 * Reads screen sizes from display metrics, and navigation bar and status bar facts from framework
 * resources looked up by name. Each call reads the values again; nothing is cached.
 */
package com.common.myapplibrary.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 屏幕信息
 */
public class ScreenUtil {

    /**
     * 屏幕宽高（px）{宽, 高}
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * 默认显示器的宽高（px）{宽, 高}
     */
    public static int[] getScreenDisplay(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // This asks the window service for the default display, instead of using the metrics of
        // the context's resources.
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * 是否有虚拟导航栏
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        // The framework flag is looked up by name; an id of 0 means it does not exist, which gives
        // false.
        return id > 0 && resources.getBoolean(id);
    }

    /**
     * 状态栏高度（px）
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the framework has no such dimension.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
