package com.common.myapplibrary.permissions;

import androidx.annotation.NonNull;

/**
 * 权限申请结果
 */
public interface PermissionListener {
    /**
     * 全部授予
     */
    void permissionGranted(@NonNull String[] permissions);

    /**
     * 有任何一个被拒绝
     */
    void permissionDenied(@NonNull String[] permissions);
}
