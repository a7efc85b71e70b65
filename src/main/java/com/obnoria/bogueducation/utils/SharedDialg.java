/*
 * Shows a share sheet anchored at the bottom of the screen and wires four platform entries and a
 * cancel entry. Each platform click first dismisses the dialog and then passes the same title,
 * url, content and iamgurlt values to the matching ShareUtil method.
 */
package com.obnoria.bogueducation.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.common.myapplibrary.BaseDialog;
import com.obnoria.bogueducation.R;

public class SharedDialg {
    public static void ShowShared(Context context, final String title, final String url, final String content, final String iamgurlt) {
        // Views are looked up through the dialog's window, so the shared_dialog layout must
        // already be attached when creatDialog returns; otherwise findViewById returns null.
        final AlertDialog dialog = BaseDialog.creatDialog(context, R.layout.shared_dialog, Gravity.BOTTOM, R.style.dialog, false);
        final Window window = dialog.getWindow();
        window.findViewById(R.id.ll_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ShareUtil.ShareQQ(title, url, content, iamgurlt);
            }
        });

        window.findViewById(R.id.ll_kongjian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ShareUtil.ShareQZone(title, url, content, iamgurlt);
            }
        });

        window.findViewById(R.id.ll_weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ShareUtil.ShareWechat(title, url, content, iamgurlt);
            }
        });

        window.findViewById(R.id.ll_pengyou).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ShareUtil.ShareWechatMoments(title, url, content, iamgurlt);
            }
        });

        // Cancel only dismisses the dialog and starts no share.
        window.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }
}
