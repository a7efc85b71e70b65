/*
 * Creates the shared OkHttpManager early from the context that BaseApplication stored, so it must
 * run after BaseApplication.onCreate.
 */
package com.common.myapplibrary.httpclient;

import com.common.myapplibrary.BaseApplication;

/**
 * 网络框架设置
 */
public class HttpClientUtils {

    /**
     * 初始化网络框架：提前创建 OkHttpManager 的客户端（超时、缓存、证书）
     */
    public static void initClient() {
        OkHttpManager.getInstance(BaseApplication.getContext());
    }
}
