/*
 * Styles text for TextViews: renders an HTML string, and builds spannables that resize or recolor
 * one character range. Each change method starts a new builder from the plain text, so spans from
 * earlier calls are not carried over.
 */
package com.common.myapplibrary.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

/**
 * 文字样式工具
 */
public class StringUtils {

    /**
     * 显示 html 文本（font、strong 等标签）
     */
    public static void setHtml(TextView textView, String html) {
        // Legacy mode separates block elements with blank lines.
        textView.setText(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY));
    }

    /**
     * 改变 [start, end) 部分文字的大小，size 单位 sp
     */
    public static SpannableStringBuilder changePartTextSize(Context context, String text, int size, int start, int end) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // setSpan throws IndexOutOfBoundsException when start or end is out of range or start >
        // end. The exclusive flags keep the style from spreading to text inserted at either edge.
        builder.setSpan(new AbsoluteSizeSpan(sp2px(context, size)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * 改变 [start, end) 部分文字的颜色
     */
    public static SpannableStringBuilder changePartTextColor(Context context, String text, int color, int start, int end) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // The context is not used here; only the range gets the color.
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * 改变 [start, end) 部分文字的大小（sp）和颜色
     */
    public static SpannableStringBuilder changePartTextSizeAndColor(Context context, String text, int size, int color, int start, int end) {
        // Reuses the builder from the size change and adds the color over the same range.
        SpannableStringBuilder builder = changePartTextSize(context, text, size, start, end);
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    private static int sp2px(Context context, float sp) {
        // scaledDensity includes the user's font scale: 14 sp at 3.3 gives 46.2 + 0.5, which
        // truncates to 46 px.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
