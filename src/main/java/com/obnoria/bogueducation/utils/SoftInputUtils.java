/*
 * Hides or shows the soft keyboard through InputMethodManager on behalf of an activity.
 */
package com.obnoria.bogueducation.utils;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘显示、隐藏
 */
public class SoftInputUtils {

    /**
     * 隐藏软键盘。
     * The field's window is used first; a field in a dismissed dialog has none, so the
     * activity's focused view or decor view is used then.
     */
    public static void hideSoftInput(Activity activity, EditText editText) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // A null editText falls straight through to the activity's own views.
        IBinder token = editText != null ? editText.getWindowToken() : null;
        if (token == null) {
            View focus = activity.getCurrentFocus();
            token = focus != null ? focus.getWindowToken() : activity.getWindow().getDecorView().getWindowToken();
        }
        // When no window token can be found at all, nothing is done.
        if (token != null) {
            imm.hideSoftInputFromWindow(token, 0);
        }
    }

    /**
     * 弹出软键盘，给当前有焦点的窗口（例如刚弹出的评论框）
     */
    @SuppressWarnings("deprecation")
    public static void showSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // toggleSoftInput acts on whichever window has focus, so it needs no view or token;
            // the call is deprecated, which the annotation on the method silences.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }
}
