/*
 * Receives the outcome of one request: a parsed result, a failure, or no network.
 */
package com.common.myapplibrary.httpclient;

/**
 * 网络请求回调，OkHttpManager 在主线程回调
 */
public interface HttpCallBack<T> {
    void onSuccess(T result);

    void onError(Exception e);

    /**
     * 无网络
     */
    void notNet();
}
