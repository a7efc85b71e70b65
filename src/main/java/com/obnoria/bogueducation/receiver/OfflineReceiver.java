/*
 * Reacts to the offline broadcast by wiping stored login data, showing a toast, closing every
 * tracked activity and starting the login screen in a fresh task.
 */
package com.obnoria.bogueducation.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.common.myapplibrary.utils.ActivityCollector;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.obnoria.bogueducation.activity.login.LoginActivity;

/**
 * 下线通知："com.bg.otherDev"，NetWorkManager 在 401（异地登录、未登录）时发出。
 * Registered in MyApplication. It logs out, closes every screen and opens the login screen.
 */
public class OfflineReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The token and user prefs go, as on logout in ChangePasswordActivity.
        SharedPreferencesUtils.ClearData();
        ToastUtils.showToast("登录已失效，请重新登录", 100);
        // All screens are finished before login starts, so the new login screen is not among those
        // closed.
        ActivityCollector.finishAll();
        // Only LoginActivity is opened, and no extras are passed to it.
        Intent login = new Intent(context, LoginActivity.class);
        // The receiver has no activity to start from. CLEAR_TASK also drops a login screen that a
        // second 401 of the same burst started before it.
        login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(login);
    }
}
