/*
 * Reports connectivity from the active network through ConnectivityManager on the application
 * context.
 */
package com.common.myapplibrary.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.common.myapplibrary.BaseApplication;

/**
 * 网络状态
 */
public class ToolNetwork {

    /**
     * 是否有可用的网络连接
     */
    public static boolean isOpenNetwork() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null and reads as offline; a network that is not yet connected
        // also counts as offline.
        return info != null && info.isConnected();
    }
}
