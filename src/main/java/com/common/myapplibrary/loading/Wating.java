/*
 * Shows a dialog that holds only a spinning ProgressBar and dismisses it again. The single dialog
 * field ties the start and stop calls together.
 */
package com.common.myapplibrary.loading;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.common.myapplibrary.R;

/**
 * 加载等待框
 * One dialog per instance: starting while it shows does nothing, and stopping when nothing
 * shows does nothing.
 */
public class Wating {
    private Dialog dialog;

    /**
     * 显示等待框
     */
    public void startProgressDialog(Context context) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        // A fresh dialog is built each time, themed by R.style.dialog, because stop has already
        // dismissed and released the previous one.
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 关闭等待框
     */
    public void stopProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when nothing shows, so the next start always builds a new dialog with its
        // own context.
        dialog = null;
    }
}
