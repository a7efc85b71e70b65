/*
 * Sizes a view to a design ratio based on the window width; both setters share getWidth.
 */
package com.common.myapplibrary.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 按设计图比例设置控件大小
 * 宽 = (屏幕宽 - margin dp) / count，高 = 宽 * h / w；例如 (0, 1, 375, 220) 在 750px 宽的屏幕上高 440px
 */
public class ViewHeightUtil {

    /**
     * 只设置高度
     */
    public static void setViewHeight(Context context, View view, int margin, int count, int w, int h) {
        int width = getWidth(context, margin, count);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Integer math truncates; a w of 0 throws ArithmeticException, and the view must already
        // have layout params.
        params.height = width * h / w;
        view.setLayoutParams(params);
    }

    /**
     * 设置宽度和高度
     */
    public static void setViewSize(Context context, View view, int margin, int count, int w, int h) {
        int width = getWidth(context, margin, count);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = width * h / w;
        view.setLayoutParams(params);
    }

    private static int getWidth(Context context, int margin, int count) {
        // The margin is in dp and converted before subtracting; a count of 0 throws
        // ArithmeticException.
        return (DisplayUtil.getWindowWidth(context) - DisplayUtil.dip2px(context, margin)) / count;
    }
}
