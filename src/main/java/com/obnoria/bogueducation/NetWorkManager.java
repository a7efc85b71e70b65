/*
 * Configures the app's single shared network client by filling in QyNetworkManager's hooks: base
 * URL, logging, request headers, and the codes and broadcast actions for login problems.
 * isSingleLogin is on. The other-device case and the not-logged-in case both use HTTP code 401
 * with action "com.bg.otherDev", the action MyApplication registers OfflineReceiver for. Account
 * freezing gets code 0 and no action.
 */
package com.obnoria.bogueducation;

import android.content.Context;
import android.text.TextUtils;

import com.common.myapplibrary.network.QyNetworkManager;
import com.common.myapplibrary.utils.SharedPreferencesUtils;

import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

public class NetWorkManager extends QyNetworkManager {

    private NetWorkManager(Context context) {
        super(context);
    }

    private static NetWorkManager instance;

    /**
     * The second null check inside the class lock means concurrent first calls build only one
     * instance. The context from that first call is the one kept, and later contexts are ignored.
     */
    public static NetWorkManager getInstance(Context context) {
        if (instance == null)
            synchronized (NetWorkManager.class) {
                if (instance == null)
                    instance = new NetWorkManager(context);
            }
        return instance;
    }

    @Override
    protected boolean isSingleLogin() {
        return true;
    }

    @Override
    protected String otherDevicesLoginAction() {
        return "com.bg.otherDev";
    }

    @Override
    protected int otherDevicesLoginCode() {
        return 401;
    }

    @Override
    protected int unLoginCode() {
        return 401;
    }

    @Override
    protected String unLoginAction() {
        return "com.bg.otherDev";
    }

    @Override
    protected int accountFrozenCode() {
        return 0;
    }

    @Override
    protected String accountFrozenAction() {
        return null;
    }

    @Override
    protected String getBaseUrl() {
        // The system property "bogu.baseUrl" (ending in "/") points the app at another server.
        return System.getProperty("bogu.baseUrl", Contents.APP_BASE_URL);
    }

    @Override
    protected String sslName() {
        return null;
    }

    @Override
    protected Interceptor getLogInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BODY level logs the headers and bodies of every request and response.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return interceptor;
    }

    @Override
    protected HashMap<String, String> headers() {
        String token = (String) SharedPreferencesUtils.getParam("token", "");
        HashMap<String, String> map = new HashMap<>();
        // When the stored token is empty, no token header is added, so requests made before login
        // go out without one.
        if(!TextUtils.isEmpty(token)){
            map.put("token", token);
        }
        map.put("sysPort", "0");
        map.put("apiSecret", "1");
        map.put("api-version", "1");
        map.put("timestamp", System.currentTimeMillis() + "");
        return map;
    }

    @Override
    protected HashMap<String, String> params() {
        return null;
    }


}
