/*
 * Sends a WeChat pay request built from the server's JSON parameters through an IWXAPI registered
 * with the app id. One shared instance keeps that API object for the whole process. doPay only
 * checks that WeChat is installed, parses the JSON and sends the request, reporting early failures
 * synchronously through the callback.
 */
package com.common.myapplibrary.payment.weixin;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付
 * The result of a sent request comes to the app's wxapi.WXPayEntryActivity, not to doPay.
 */
public class WXPay {
    /**
     * 未安装微信
     */
    public static final int NO_OR_LOW_WX = 1;
    /**
     * 支付参数错误
     */
    public static final int ERROR_PAY_PARAM = 2;

    /**
     * Process-wide; once set it is never replaced.
     */
    private static WXPay wxPay;
    private IWXAPI wxApi;

    private WXPay(Context context, String appId) {
        // Uses the application context, so the shared instance keeps no Activity.
        wxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId);
        wxApi.registerApp(appId);
    }

    /**
     * The first call's appId is kept.
     */
    public static WXPay getInstance(Context context, String appId) {
        if (wxPay == null) {
            wxPay = new WXPay(context, appId);
        }
        return wxPay;
    }

    /**
     * @param payParam 服务器返回的支付参数 json：appid, partnerid, prepayid, package, noncestr, timestamp, sign
     */
    public void doPay(String payParam, WXPayResultCallBack callBack) {
        // Checked before parsing, so a missing app reports NO_OR_LOW_WX even when the parameters
        // are also bad.
        if (!wxApi.isWXAppInstalled()) {
            callBack.onError(NO_OR_LOW_WX);
            return;
        }
        JSONObject param;
        try {
            // Only malformed JSON leads to ERROR_PAY_PARAM; a valid object with missing keys still
            // goes on.
            param = new JSONObject(payParam);
        } catch (JSONException e) {
            callBack.onError(ERROR_PAY_PARAM);
            return;
        }
        PayReq req = new PayReq();
        // optString returns an empty string for a missing key, so absent fields are sent empty
        // instead of failing here.
        req.appId = param.optString("appid");
        req.partnerId = param.optString("partnerid");
        req.prepayId = param.optString("prepayid");
        req.packageValue = param.optString("package");
        req.nonceStr = param.optString("noncestr");
        req.timeStamp = param.optString("timestamp");
        req.sign = param.optString("sign");
        // sendReq's return value is not read, and this method calls the callback only for the two
        // errors above.
        wxApi.sendReq(req);
    }

    public interface WXPayResultCallBack {
        void onSuccess();

        void onError(int error_code);

        void onCancel();
    }
}
