/*
 * Wraps one shared AMap location client that makes a single high-accuracy fix with address details
 * and hands it to the listener registered last. LocationMapUtils(l) stores the listener, builds
 * the client on first use and restarts it. The client's own listener forwards every fix through
 * dispatch, which reads the current mListener. Errors before a fix (no api key in the manifest, no
 * context, any exception while building or starting) become an error AMapLocation that is posted
 * to the main thread and delivered the same way. stopLocation() removes the listener, so late
 * results are dropped.
 */
package com.obnoria.bogueducation.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.common.myapplibrary.BaseApplication;
import com.common.myapplibrary.utils.LogUtil;

/**
 * 高德定位：一次定位，结果（省、市、区、经纬度）交给调用方的监听
 * One client for the whole app, on the application context. Only the last listener passed in
 * gets the result.
 */
public class LocationMapUtils {
    /**
     * The key AMap reads from the manifest's application meta-data.
     */
    private static final String KEY_META = "com.amap.api.v2.apikey";

    /**
     * Built lazily by the first call and then reused; set back to null after a failure, so the
     * next call builds it anew.
     */
    private static AMapLocationClient locationClient;
    /**
     * Read when a result is delivered, not when it is requested, so a newer call or stopLocation()
     * redirects or drops a fix that is still pending.
     */
    private static AMapLocationListener mListener;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 开始一次定位，l 收到结果；传 null 只解除监听（收到一次结果后不再回调）。
     * Failure (no key, no client) also comes to l, on the main thread, as an AMapLocation with
     * an error code and empty province, city and district.
     */
    public static void LocationMapUtils(AMapLocationListener l) {
        // Stored before any check, so that fail() below reaches this listener too.
        mListener = l;
        if (l == null) {
            return;
        }
        Context context = BaseApplication.getContext();
        try {
            if (context == null) {
                throw new IllegalStateException("no application context");
            }
            if (TextUtils.isEmpty(getApiKey(context))) {
                fail(AMapLocation.ERROR_CODE_FAILURE_AUTH, "no AMap key in the manifest");
                return;
            }
            if (locationClient == null) {
                // The app counts opening it as agreeing to its privacy policy, as for MobSDK.
                AMapLocationClient.updatePrivacyShow(context, true, true);
                AMapLocationClient.updatePrivacyAgree(context, true);
                locationClient = new AMapLocationClient(context);
                AMapLocationClientOption option = new AMapLocationClientOption();
                option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                option.setOnceLocation(true);
                // Needed for the province, city and district in the result.
                option.setNeedAddress(true);
                locationClient.setLocationOption(option);
                // Set only once, when the client is created; later callers change mListener, not
                // this listener.
                locationClient.setLocationListener(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation aMapLocation) {
                        dispatch(aMapLocation);
                    }
                });
            }
            // A one-shot client stops after each fix, so each call starts a new one.
            locationClient.stopLocation();
            locationClient.startLocation();
        } catch (Throwable e) {
            LogUtil.e("TAG--", "定位失败：" + e);
            // The client may be half built, so it is dropped and the next call starts from
            // scratch.
            locationClient = null;
            // String.valueOf turns a null message into the text "null" instead of passing null.
            fail(AMapLocation.ERROR_CODE_FAILURE_INIT, String.valueOf(e.getMessage()));
        }
    }

    /**
     * 停止定位，并解除监听（页面销毁时调用）
     */
    public static void stopLocation() {
        mListener = null;
        if (locationClient != null) {
            try {
                locationClient.stopLocation();
            } catch (Throwable e) {
                LogUtil.e("TAG--", "停止定位失败：" + e);
            }
        }
    }

    private static void dispatch(AMapLocation aMapLocation) {
        AMapLocationListener l = mListener;
        if (l != null && aMapLocation != null) {
            l.onLocationChanged(aMapLocation);
        }
    }

    /**
     * 定位失败也走监听，和高德失败时一样：省市区为空串。
     * Posted, so the caller gets it after its own call returns, as with a real fix.
     */
    private static void fail(int code, String info) {
        final AMapLocation location = new AMapLocation("lbs");
        location.setErrorCode(code);
        location.setErrorInfo(info);
        handler.post(new Runnable() {
            @Override
            public void run() {
                dispatch(location);
            }
        });
    }

    private static String getApiKey(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            // A manifest without meta-data gives null, which the caller treats like a missing key.
            return meta != null ? meta.getString(KEY_META) : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
