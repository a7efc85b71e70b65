/*
 * Started by PermissionsUtil with the permissions and a listener key in its intent. It asks for
 * the permissions once, reduces the result to all granted or denied, hands that to the listener
 * stored under the key, and finishes without an animation.
 */
package com.common.myapplibrary.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

/**
 * 透明的申请权限页面：申请后把结果交给 PermissionListener 并关闭
 */
public class PermissionActivity extends Activity {
    /**
     * Intent extra names shared with PermissionsUtil, which fills them in.
     */
    static final String KEY_PERMISSIONS = "permissions";
    static final String KEY_LISTENER = "listenerKey";
    /**
     * Not checked when the result arrives, since this activity makes only this one request.
     */
    private static final int REQUEST_CODE = 64;

    private String[] permissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read on every creation, so after recreation the result still reports the original list.
        permissions = getIntent().getStringArrayExtra(KEY_PERMISSIONS);
        // After a recreation the request is still pending, so it is not asked again.
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result means the request was interrupted; that counts as denied.
        boolean granted = grantResults.length > 0;
        // A single entry that is not granted makes the whole request denied.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        // fetchListener removes the entry, so the listener is called at most once; if no listener
        // is found, the activity still finishes.
        PermissionListener listener = PermissionsUtil.fetchListener(getIntent().getStringExtra(KEY_LISTENER));
        if (listener != null) {
            if (granted) {
                // Reports the array from the intent, not the one the system passed back.
                listener.permissionGranted(this.permissions);
            } else {
                listener.permissionDenied(this.permissions);
            }
        }
        finish();
        // Zero animations keep the transparent page from flashing as it closes.
        overridePendingTransition(0, 0);
    }
}
