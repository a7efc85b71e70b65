/*
 * Builds an AlertDialog whose whole window is the caller's layout, placed by gravity. The short
 * overload uses theme 0 and closes the dialog on an outside touch. Window settings are applied
 * after show, because the window only gets its content then.
 */
package com.common.myapplibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.StyleRes;

/**
 * 自定义布局的对话框
 * The dialog comes back already shown, so callers look up its views right away.
 */
public class BaseDialog {

    /**
     * @param layout  对话框布局
     * @param gravity 对话框位置，如 Gravity.CENTER、Gravity.BOTTOM
     */
    public static AlertDialog creatDialog(Context context, @LayoutRes int layout, int gravity) {
        // Theme 0 lets the builder use the context's default dialog theme.
        return creatDialog(context, layout, gravity, 0, true);
    }

    /**
     * @param style              对话框主题，0 为默认
     * @param cancelOnTouchOutside 点击外部是否关闭
     */
    public static AlertDialog creatDialog(Context context, @LayoutRes int layout, int gravity,
                                          @StyleRes int style, boolean cancelOnTouchOutside) {
        // create builds the dialog without showing it; nothing is attached to the window until
        // show below.
        AlertDialog dialog = new AlertDialog.Builder(context, style).create();
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        // The window exists only after show, so the layout is set afterwards.
        dialog.show();
        Window window = dialog.getWindow();
        // Setting content on the window replaces the dialog's own title and button area with the
        // caller's layout.
        window.setContentView(layout);
        // Gravity.BOTTOM, for example, pins the dialog to the lower screen edge.
        window.setGravity(gravity);
        // The layout draws its own background; callers widen the window to the screen.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // AlertDialog blocks the keyboard when it has no view of its own; inputs in the layout need it.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        return dialog;
    }
}
