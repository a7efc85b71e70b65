/*
 * Guards feature entry points by reading stored preferences: a missing login token, a vip flag
 * other than "1" or a missing province json each make the matching check show a dialog and return
 * true. All three share showDialog, which fills layout_dialog's title and buttons. For login and
 * vip, tapping ok also opens the screen where the user can log in or open vip.
 */
package com.obnoria.bogueducation.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.common.myapplibrary.BaseDialog;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.login.LoginActivity;
import com.obnoria.bogueducation.activity.personal.VipInformationActivity;

/**
 * 功能入口的检查：登录、vip、填报批次
 * Each check returns true when the caller must stop; it has then shown its dialog already. The
 * context is the calling activity (a fragment passes getActivity()).
 */
public class CheckDialog {

    /**
     * 判断是否登录：没有 token 时提示去登录
     */
    public static boolean checkNoLogin(Context context) {
        // The default "" makes a missing token and an empty one the same case.
        String token = (String) SharedPreferencesUtils.getParam("token", "");
        if (!TextUtils.isEmpty(token)) {
            return false;
        }
        showDialog(context, "您还未登录，请先登录", "取消", "去登录", LoginActivity.class);
        return true;
    }

    /**
     * 判断是否是vip：isVip 不为 "1" 时提示开通vip
     */
    public static boolean checkNoVip(Context context) {
        // A missing flag defaults to "0", and any value other than exactly "1" counts as not vip.
        String isVip = (String) SharedPreferencesUtils.getParam("isVip", "0");
        if ("1".equals(isVip)) {
            return false;
        }
        showDialog(context, "该功能为VIP专享，开通VIP后即可使用", "取消", "开通VIP", VipInformationActivity.class);
        return true;
    }

    /**
     * 判断填报批次：填报要用所在省份的填报设置（首页按省份保存的 "json"），还没有时不能填报
     */
    public static boolean cheakNoFillinVolunteer(Context context) {
        // Only presence is checked; the json is not parsed here, so any non-empty text lets the
        // caller go on.
        String json = (String) SharedPreferencesUtils.getParam("json", "");
        if (!TextUtils.isEmpty(json)) {
            return false;
        }
        // Null cancel text and a null target give a single button that only closes the dialog.
        showDialog(context, "暂未获取到所在省份的填报信息，请先在首页选择省份", null, "知道了", null);
        return true;
    }

    /**
     * layout_dialog with the given texts. The ok button opens target when there is one; a null
     * cancel text hides the cancel button.
     */
    private static void showDialog(final Context context, String title, String cancel, String ok, final Class<?> target) {
        final AlertDialog dialog = BaseDialog.creatDialog(context, R.layout.layout_dialog, Gravity.CENTER);
        TextView tvTitle = dialog.findViewById(R.id.tv_dialog_title);
        TextView btnCancel = dialog.findViewById(R.id.btn_cancel);
        TextView btnOk = dialog.findViewById(R.id.btn_ok);
        tvTitle.setText(title);
        btnOk.setText(ok);
        if (cancel == null) {
            btnCancel.setVisibility(View.GONE);
        } else {
            btnCancel.setText(cancel);
        }
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed first, so it is no longer showing when the user comes back
                // to this screen.
                dialog.dismiss();
                if (target != null) {
                    // The activity is started without a new-task flag, so context must be an
                    // activity context.
                    context.startActivity(new Intent(context, target));
                }
            }
        });
    }
}
