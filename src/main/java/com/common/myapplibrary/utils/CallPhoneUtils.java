/*
 * Asks the user to confirm a number, then opens the dialer with that number filled in. The context
 * must be able to host an AlertDialog, such as an Activity.
 */
package com.common.myapplibrary.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 拨打电话：确认后打开拨号界面
 */
public class CallPhoneUtils {
    private Context context;

    private CallPhoneUtils(Context context) {
        this.context = context;
    }

    public static CallPhoneUtils getInstent(Context context) {
        // Nothing is cached: every call returns a fresh helper bound to the given context.
        return new CallPhoneUtils(context);
    }

    /**
     * ACTION_DIAL only fills in the number, so no call permission is needed.
     */
    public void showDialogPhone(final String tel) {
        new AlertDialog.Builder(context)
                .setTitle("拨打电话")
                .setMessage(tel)
                .setNegativeButton("取消", null)
                .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The tel: scheme routes the intent to the dialer, and the string is
                        // passed along unchanged.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                        context.startActivity(intent);
                    }
                })
                .show();
    }
}
