/*
 * Wraps one shared OkHttpClient to send GET, form-POST and JSON-POST requests and hands the
 * results back on the Android main thread. The asynchronous public methods first check
 * connectivity. A private builder then turns the URL, the parameter map and an optional header map
 * into a Request that carries a token read from shared preferences. The matching do method
 * enqueues that request and sorts the response by status code. Results reach HttpCallBack only
 * through succeed, faild or noNet, which post onto a main-looper Handler, and a 401 also sends a
 * local broadcast with ACTION_FLAG.
 */
package com.common.myapplibrary.httpclient;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToolNetwork;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求管理
 * 缓存时间以秒为单位
 */

public class OkHttpManager {
    /**
     * Single client built once in initOkhttp and shared by every request this manager sends,
     * synchronous or not.
     */
    private OkHttpClient mOkHttpClient;
    /**
     * Bound to the main looper, so every HttpCallBack method runs on the UI thread even though
     * OkHttp answers on its own worker threads.
     */
    private Handler mHandler;
    /**
     * Lazily created by getInstance and kept for the life of the process.
     */
    private static OkHttpManager okHttpManager;

    /**
     * Max-stale window in seconds for GET requests: 60*60*24*5 = 432000 s, five days. setCacheTime
     * changes it only for requests built after the call.
     */
    private int cacheTime = 60 * 60 * 24 * 5;

    /**
     * Context from the first getInstance call; used here only to reach LocalBroadcastManager when
     * a 401 arrives.
     */
    private Context context;
    /**
     * 收到通知发出发后销毁页面的过滤 广播
     */
    public final static String ACTION_FLAG = "com.scys.exit";

    /**
     * 证书名称，为空时使用系统默认的证书校验
     */
    private static final String SSL = "";

    /**
     * The client is built before the handler exists, but no request can be sent until the
     * constructor has finished.
     */
    private OkHttpManager(Context context) {
        initOkhttp(context);
        this.context=context;
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Double-checked creation: only the first caller's context is used, and contexts passed on
     * later calls are ignored.
     */
    public static OkHttpManager getInstance(Context context) {
        if (okHttpManager == null) {
            synchronized (OkHttpManager.class) {
                if (okHttpManager == null) {
                    okHttpManager = new OkHttpManager(context);
                }
            }
        }
        return okHttpManager;
    }
    /**
     * 初始化okhttp
     *
     * @param context
     */
    private void initOkhttp(Context context) {

        // Sized at 20 * 1024 * 1024 bytes (20 MiB) under the app's internal files directory.
        Cache cache=new  Cache(new File(context.getFilesDir().getAbsolutePath()),20* 1024 * 1024);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 15 s to connect and 30 s per read or write; OkHttp may silently retry a failed
        // connection attempt.
        builder.connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
       // 单向认证
       if (!TextUtils.isEmpty(SSL)) {
            builder.sslSocketFactory(SetingsSSlUtil.createSSLSocketFactory(context, SSL), new SetingsSSlUtil.MyX509TrustManager(context, SSL));
        }
        mOkHttpClient = builder.build();
    }

    public void setCacheTime(int cacheTime) {
        this.cacheTime = cacheTime;
    }

    /**
     * Builds a GET request: the parameters become a query string, and then cache control, headers
     * and the token are applied in that order.
     */
    private Request dogetArguBuilder(String url, HashMap<String, String> paramas, HashMap<String, String> headAdd) {
        if (paramas != null && !paramas.isEmpty()) {
                Set<String> keys = paramas.keySet();
                //补全请求地址
                StringBuilder stringBuilder = new StringBuilder();
                //拼接参数
                for (String key : keys) {
                    // Only the value is percent-encoded; the key is appended raw. Pair order
                    // follows HashMap iteration, so it is not the insertion order.
                    stringBuilder.append(key + "=" + Uri.encode(paramas.get(key)) + "&");
                }
                //处理参数
                String str = stringBuilder.toString();
                // Drops the trailing '&'. For example, {a:"x y", b:"1"} gives "a=x%20y&b=1&",
                // which becomes url + "?a=x%20y&b=1".
                url += "?" + str.substring(0, str.lastIndexOf("&"));

        }

        // Lets OkHttp accept a cached response up to cacheTime seconds past its freshness limit.
        CacheControl cacheControl=new  CacheControl.Builder().maxStale(cacheTime, TimeUnit.SECONDS).build();

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.cacheControl(cacheControl);
        requestBuilder.url(url);

        // Caller headers replace the default: "api-version: 1" is added only when headAdd is null,
        // not when it is empty.
        if (headAdd != null) {
            Set<String> headkeys = headAdd.keySet();
            for (String key : headkeys
            ) {
                requestBuilder.addHeader(key, headAdd.get(key));
            }
        } else {
            requestBuilder.addHeader("api-version", "1");
        }
         // The token header is always added, with an empty default from preferences key "u_token".
         // A "token" entry in headAdd therefore results in two token headers.
         requestBuilder.addHeader("token", (String) SharedPreferencesUtils.getParam("u_token", ""));

        return requestBuilder.build();
    }

    /**
     * Form POST: FormBody encodes keys and values itself. A null or empty map still sends an empty
     * form body.
     */
    private Request dopostArguBuilder(String url, HashMap<String, String> paramas, HashMap<String, String> headAdd) {
        FormBody.Builder bulder = new FormBody.Builder();

            if (paramas != null) {
                Set<String> keys = paramas.keySet();
                //构造body
                for (String key : keys) {
                    bulder.add(key, paramas.get(key));
                }
        }
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.post(bulder.build());
        if (headAdd != null) {
            Set<String> headkeys = headAdd.keySet();
            for (String key : headkeys
            ) {
                requestBuilder.addHeader(key, headAdd.get(key));
            }
        } else {
            requestBuilder.addHeader("api-version", "1");
        }

        requestBuilder.addHeader("token", (String) SharedPreferencesUtils.getParam("u_token", ""));

        return requestBuilder.build();
    }

    /**
     * JSON POST: the Object map is serialized by GsonUtils into a UTF-8 application/json body.
     */
    private Request dopostArguBuilderjson(String url, HashMap<String,Object> paramas, HashMap<String, String> headAdd) {

        RequestBody requestBody;
        //body 的类型
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        if (paramas != null) {

            //转成Json字符串
                String paramasJson = GsonUtils.gsonToString(paramas);
                //构造请求的body
                requestBody = RequestBody.create(mediaType, paramasJson);
        }else {
            //构造请求的body
            requestBody = RequestBody.create(mediaType, "");
        }

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.post(requestBody);
        if (headAdd != null) {
            Set<String> headkeys = headAdd.keySet();
            for (String key : headkeys
            ) {
                requestBuilder.addHeader(key, headAdd.get(key));
            }
        } else {
            requestBuilder.addHeader("api-version", "1");
        }
        requestBuilder.addHeader("token", (String) SharedPreferencesUtils.getParam("u_token", ""));
        return requestBuilder.build();
    }

    /**
     * The request is enqueued; onFailure and onResponse run on an OkHttp worker thread and forward
     * to the main thread through faild or succeed.
     */
    private Call doGetRequst(String url, HashMap<String, String> paramas, HashMap<String, String> headAdd, final HttpCallBack callBack) {
        Call call = mOkHttpClient.newCall(dogetArguBuilder(url, paramas,headAdd));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                faild(e, callBack);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only exactly 200 counts as success; any other 2xx code falls through to the
                // error branch. The body is read fully into a String on the worker thread.
                if (200 == response.code()) {
                    String result = response.body().string();
                    succeed(result, callBack);
                }else if(response.code()==401){
                    faild(new IOException("账号异地登录!"), callBack);
                    Intent intent = new Intent();
                    intent.setAction(ACTION_FLAG);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }else {
                    faild(new IOException("请求错误code=" + response.code()), callBack);
                }
                // Logs every status code, successful or not.
                LogUtil.e( "ERROR-CODE===", response.code() + "====");
            }
        });
        return call;
    }

    /**
     * Same status handling as doGetRequst, but the request is a form POST.
     */
    private Call dopostRequst(String url, HashMap<String, String> paramas, HashMap<String, String> headAdd, final HttpCallBack callBack) {
        Call call = mOkHttpClient.newCall(dopostArguBuilder(url, paramas,headAdd));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                faild(e, callBack);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (200 == response.code()) {
                    String result = response.body().string();
                    succeed(result, callBack);
                } else if (401 == response.code()) {
                    faild(new IOException("账号异地登录!"), callBack);
                    Intent intent = new Intent();
                    intent.setAction(ACTION_FLAG);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                } else {
                    faild(new IOException("请求错误code=" + response.code()), callBack);
                }
                LogUtil.e( "ERROR-CODE===", response.code() + "====");
            }
        });
        return call;
    }

    /**
     * Same status handling as doGetRequst, but the request is a JSON POST.
     */
    private Call dopostRequstjson(String url, HashMap<String, Object> paramas, HashMap<String, String> headAdd, final HttpCallBack callBack) {
        Call call = mOkHttpClient.newCall(dopostArguBuilderjson(url, paramas,headAdd));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                faild(e, callBack);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (200 == response.code()) {
                    String result = response.body().string();
                    succeed(result, callBack);
                }else if(response.code()==401){
                    faild(new IOException("账号异地登录!"), callBack);
                    Intent intent = new Intent();
                    intent.setAction(ACTION_FLAG);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }else {
                    faild(new IOException("请求错误code=" + response.code()), callBack);
                }
                LogUtil.e("ERROR-CODE===", response.code() + "====");
            }
        });
        return call;
    }



    /**
     * 同步的请求
     *
     * @param url
     * @param paramas
     * @throws IOException
     */
    private Response synchrReqeust(String url, HashMap<String, String> paramas,HashMap<String, String> headers) throws IOException {
        // Blocks the calling thread and skips the connectivity check. The caller owns the returned
        // Response and should close it; Android rejects this call on the main thread.
        return mOkHttpClient.newCall(dopostArguBuilder(url, paramas,headers)).execute();
    }

    /**
     * 请求成功后进行设置
     *
     * @param result
     */
    private void succeed(final String result, final HttpCallBack callBack) {

        // Posted rather than called directly, so that UI code in onSuccess runs on the main
        // thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(result);
            }
        });

    }

    /**
     * 失败后进行设置
     *
     * @param e
     */
    private void faild(final IOException e, final HttpCallBack callBack) {

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(e);
            }
        });
    }

    /**
     * 断网
     *
     */
    private void noNet(final HttpCallBack callBack) {
        // Reports "no network" on the main thread; no request is created in this case.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.notNet();
            }
        });
    }

    /**
     * 管理异步的get请求
     *
     * @param url
     * @param paramas
     */

    public void executGet(String url, HashMap<String, String> paramas, HashMap<String, String> headers, HttpCallBack callBack) {

        // The network is checked once, before the request is built; a connection lost later
        // surfaces through onError.
        boolean isNet = ToolNetwork.isOpenNetwork();
        if (isNet) {
            // The returned Call is discarded, so callers cannot cancel the request.
            doGetRequst(url, paramas, headers, callBack);
        } else {
            noNet(callBack);
        }
    }

    /**
     * With headers null, the request gets the default "api-version: 1" header.
     */
    public void executGet(String url, HashMap<String, String> paramas, HttpCallBack callBack) {
        executGet(url, paramas, null, callBack);
    }

    /**
     * Synchronous form POST; see synchrReqeust for the threading and closing rules.
     */
    public Response executsynchrPost(String url, HashMap<String, String> paramas, HashMap<String, String> headers) throws IOException {
        return synchrReqeust(url, paramas, headers);
    }

    public void executPost(String url, HashMap<String, String> paramas, HashMap<String, String> headers, HttpCallBack callBack) {

        boolean isNet = ToolNetwork.isOpenNetwork();
        if (isNet) {
            dopostRequst(url, paramas, headers, callBack);
        } else {
            noNet(callBack);
        }
    }
    /**
     * Same flow as executPost but with a JSON body; the values may be any objects Gson can
     * serialize.
     */
    public void executPostJson(String url, HashMap<String, Object> paramas, HashMap<String, String> headers, HttpCallBack callBack) {

        boolean isNet = ToolNetwork.isOpenNetwork();
        if (isNet) {
            dopostRequstjson(url, paramas, headers, callBack);
        } else {
            noNet(callBack);
        }
    }

    /**
     * With headers null, the request gets the default "api-version: 1" header.
     */
    public void executPost(String url, HashMap<String, String> paramas, HttpCallBack callBack) {

        executPost(url, paramas, null, callBack);
    }


}
