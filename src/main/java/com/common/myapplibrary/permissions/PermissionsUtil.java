/*
 * Checks runtime permissions and, when any is missing, starts PermissionActivity to request them.
 * The listener cannot travel in an intent, so it waits in a static map under a timestamp key that
 * the intent carries. PermissionActivity takes it back out through fetchListener, so each key is
 * used once.
 */
package com.common.myapplibrary.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.HashMap;

/**
 * 运行时权限
 */
public class PermissionsUtil {
    /**
     * Listeners waiting for PermissionActivity, by the key passed in its intent.
     */
    private static final HashMap<String, PermissionListener> listenerMap = new HashMap<>();

    /**
     * 是否已有全部权限
     */
    public static boolean hasPermission(Context context, String... permissions) {
        // An empty permission list has nothing to fail, so the result is true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 已全部授予时直接回调 permissionGranted，否则由 PermissionActivity 申请后回调
     */
    public static void requestPermission(Context context, PermissionListener listener, String... permissions) {
        if (hasPermission(context, permissions)) {
            // Called synchronously on the calling thread, before requestPermission returns.
            listener.permissionGranted(permissions);
            return;
        }
        // nanoTime gives calls made at different moments different keys; a listener already under
        // the same key would be replaced.
        String key = String.valueOf(System.nanoTime());
        listenerMap.put(key, listener);
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra(PermissionActivity.KEY_PERMISSIONS, permissions);
        intent.putExtra(PermissionActivity.KEY_LISTENER, key);
        // Starting an activity from a context that is not an Activity needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    static PermissionListener fetchListener(String key) {
        // Removing on fetch leaves no entry behind once the result is delivered; an unknown or
        // null key gives null.
        return listenerMap.remove(key);
    }
}
