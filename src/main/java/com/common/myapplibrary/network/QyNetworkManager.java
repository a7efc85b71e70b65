/*
 * Builds one Retrofit instance per subclass object, on an OkHttp client with fixed timeouts,
 * interceptors, an optional certificate from assets and a lenient String parser. Subclasses supply
 * the base URL, certificate name and log interceptor, which are read once during construction,
 * while headers() and params() are read again on every request. The login-state interceptor
 * compares each response's HTTP status with the subclass's codes and sends an app-local broadcast
 * through sendAction. Callers create their API interfaces from the resulting retrofit field.
 */
package com.common.myapplibrary.network;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.common.myapplibrary.httpclient.SetingsSSlUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 网络管理基类：子类给出地址、公共请求头/参数、日志、证书和登录状态的处理
 */
public abstract class QyNetworkManager {

    /**
     * Set once in the constructor and not replaced afterwards.
     */
    public Retrofit retrofit;

    private Context context;

    public QyNetworkManager(Context context) {
        // The application context is kept so the manager never holds an Activity; it serves
        // certificate loading and broadcasts.
        this.context = context.getApplicationContext();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Interceptors run in the order they are added. Common headers and params go on first, so
        // the login check and any log interceptor see the finished request, and responses pass
        // back through the login check before they reach the caller.
        builder.connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                // 公共请求头和参数，每次请求都重新读取
                .addInterceptor(new CommonInterceptor())
                // 登录状态
                .addInterceptor(new LoginStateInterceptor());
        // Null means no logging; when present it is added last, closest to the network call.
        Interceptor logInterceptor = getLogInterceptor();
        if (logInterceptor != null) {
            builder.addInterceptor(logInterceptor);
        }
        // 证书名称为空时使用系统默认的证书校验
        String ssl = sslName();
        if (!TextUtils.isEmpty(ssl)) {
            // The socket factory and the trust manager are built from the same asset, so both
            // check the same certificate.
            builder.sslSocketFactory(SetingsSSlUtil.createSSLSocketFactory(this.context, ssl),
                    new SetingsSSlUtil.MyX509TrustManager(this.context, ssl));
        }

        // Only String fields use StringAdapter; every other type keeps Gson's default handling.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(String.class, new StringAdapter())
                .create();
        // getBaseUrl is read only here; Retrofit rejects a base URL that does not end with a
        // slash.
        retrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * 是否单点登录（其他设备登录、未登录时发广播）
     */
    protected abstract boolean isSingleLogin();

    /**
     * Sent only when isSingleLogin is true and the status matches otherDevicesLoginCode.
     */
    protected abstract String otherDevicesLoginAction();

    /**
     * An HTTP status code, not a field from the body.
     */
    protected abstract int otherDevicesLoginCode();

    protected abstract int unLoginCode();

    protected abstract String unLoginAction();

    protected abstract int accountFrozenCode();

    /**
     * null 时账号冻结不发广播
     */
    protected abstract String accountFrozenAction();

    /**
     * 接口地址，以 / 结尾
     */
    protected abstract String getBaseUrl();

    /**
     * assets 下的证书名称，null 时使用系统默认的证书校验
     */
    protected abstract String sslName();

    /**
     * Null adds no log interceptor.
     */
    protected abstract Interceptor getLogInterceptor();

    /**
     * 公共请求头，null 时不加
     */
    protected abstract HashMap<String, String> headers();

    /**
     * 公共参数：GET 加在地址上，表单 POST 加在表单里；null 时不加
     */
    protected abstract HashMap<String, String> params();

    /**
     * Global broadcast limited to this app, so a receiver registered with registerReceiver gets it.
     */
    private void sendAction(String action) {
        // Holds for every action, not only the account-frozen one.
        if (action == null) {
            return;
        }
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * 添加公共请求头和公共参数
     */
    private class CommonInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Request.Builder requestBuilder = request.newBuilder();

            // Read per request, so a changed map applies to the next call without rebuilding the
            // client.
            HashMap<String, String> headers = headers();
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    // header() replaces any value the request already has under that name, so the
                    // common value wins over a per-call one.
                    requestBuilder.header(entry.getKey(), entry.getValue());
                }
            }

            HashMap<String, String> params = params();
            // An empty map is treated like null and leaves the URL and body untouched.
            if (params != null && !params.isEmpty()) {
                // Only GET and form-encoded bodies get the params; any other body, or a non-GET
                // request without a body, goes out with the headers only.
                if ("GET".equals(request.method())) {
                    HttpUrl.Builder urlBuilder = request.url().newBuilder();
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        // addQueryParameter appends, so a name already in the URL is sent twice
                        // rather than replaced.
                        urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                    }
                    requestBuilder.url(urlBuilder.build());
                } else if (request.body() instanceof FormBody) {
                    // Keeps the caller's fields and adds the common ones after them.
                    FormBody oldBody = (FormBody) request.body();
                    FormBody.Builder bodyBuilder = new FormBody.Builder();
                    for (int i = 0; i < oldBody.size(); i++) {
                        // addEncoded copies names and values that are already encoded, so they are
                        // not encoded a second time.
                        bodyBuilder.addEncoded(oldBody.encodedName(i), oldBody.encodedValue(i));
                    }
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        // add() encodes the common values; a name already in the form is sent
                        // twice.
                        bodyBuilder.add(entry.getKey(), entry.getValue());
                    }
                    // The method is kept and only the body is swapped.
                    requestBuilder.method(request.method(), bodyBuilder.build());
                }
            }
            return chain.proceed(requestBuilder.build());
        }
    }

    /**
     * 按 HTTP 状态码处理其他设备登录、未登录和账号冻结
     */
    private class LoginStateInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // The request is sent first; the status check runs on the response as it comes back.
            Response response = chain.proceed(chain.request());
            int code = response.code();
            // With single login off, the other-device and not-logged-in codes are ignored.
            if (isSingleLogin()) {
                if (code == otherDevicesLoginCode()) {
                    sendAction(otherDevicesLoginAction());
                } else if (code == unLoginCode()) {
                    sendAction(unLoginAction());
                }
            }
            // Checked on its own, whatever isSingleLogin returns, so a code equal to both
            // unLoginCode and accountFrozenCode sends both broadcasts.
            if (code == accountFrozenCode()) {
                sendAction(accountFrozenAction());
            }
            // The response is always passed on unchanged; a broadcast never stops the call from
            // completing.
            return response;
        }
    }

    /**
     * String 字段遇到对象或数组时取其 json 文本，数字和布尔取其文本，不让解析失败
     */
    private static class StringAdapter extends TypeAdapter<String> {
        @Override
        public void write(JsonWriter out, String value) throws IOException {
            // A null value is written as JSON null.
            out.value(value);
        }

        @Override
        public String read(JsonReader in) throws IOException {
            // Each branch consumes the whole value, so the reader stays in step with the fields
            // that follow.
            JsonToken token = in.peek();
            switch (token) {
                case NULL:
                    in.nextNull();
                    return null;
                case BOOLEAN:
                    return String.valueOf(in.nextBoolean());
                case BEGIN_OBJECT:
                case BEGIN_ARRAY:
                    // The whole object or array is read and written back as compact text, e.g. [1,
                    // 2] becomes "[1,2]".
                    return new JsonParser().parse(in).toString();
                // nextString returns a number's text as written, so 1.50 stays "1.50" rather than
                // "1.5".
                default:
                    // STRING and NUMBER
                    return in.nextString();
            }
        }
    }
}
