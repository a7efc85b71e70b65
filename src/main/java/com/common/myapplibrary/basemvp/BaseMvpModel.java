/*
 * Provides a generic base for MVP models that send HTTP requests through the shared OkHttpManager.
 * A caller sets string arguments with params, then calls the subclass's execute, which reads them
 * from parms. The two request helpers turn OkHttpManager's HttpCallBack into an MvpCallback, and
 * call onComplete after each success, error or no-network outcome.
 */
package com.common.myapplibrary.basemvp;

import com.common.myapplibrary.BaseApplication;
import com.common.myapplibrary.httpclient.HttpCallBack;
import com.common.myapplibrary.httpclient.OkHttpManager;

import java.util.HashMap;

/**
 * <p>
 * <p>
 *     modle层
 * <p>
 */
public abstract class BaseMvpModel<T> {



    /**
     * Stores the arguments for execute to read and returns this so calls can chain, for example
     * model.params("a", "b").execute(cb).
     */
    public BaseMvpModel params(String... parms) {
        //此处是把参数转移到子类
        this.parms = parms;
        return this;
    }

    //请求数据（这里泛型是子类请求的数据类型）
    public abstract void execute(MvpCallback<T> callback);

    private OkHttpManager okHttpManager;
    protected String[] parms;

    public BaseMvpModel() {
        // Gets the OkHttpManager built from the application context, so each model shares it
        // without needing its own Context.
        okHttpManager = OkHttpManager.getInstance(BaseApplication.getContext());
    }


    protected void requestGetAPI(String url,HashMap params, final MvpCallback<String> callback) {
        // Each outcome is forwarded first and then onComplete runs, so the caller can end loading
        // state in one place. onFailure is never called from here.
        okHttpManager.executGet(url,params,new HttpCallBack<String>() {
            public void onSuccess(String result) {
                callback.onSuccess(result);
                callback.onComplete();

            }

            public void onError(Exception e) {
                callback.onError(e);
                callback.onComplete();
            }

            public void notNet() {
                callback.notNet();
                callback.onComplete();
            }
        });

    }


    protected void requestPostAPI(String url,HashMap params, final MvpCallback<String> callback) {

        // Same mapping as requestGetAPI, only over POST.
        okHttpManager.executPost(url, params, new HttpCallBack<String>() {
            public void onSuccess(String result) {
                callback.onSuccess(result);

                callback.onComplete();
            }

            public void onError(Exception e) {
                callback.onError(e);
                callback.onComplete();
            }

            public void notNet() {
                callback.notNet();
                callback.onComplete();
            }
        });

    }



}
