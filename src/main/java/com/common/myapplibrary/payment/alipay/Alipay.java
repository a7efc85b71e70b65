/*
 * Runs an Alipay payment for a server-signed order string and turns the SDK's result map into one
 * of four callback calls. doPay starts a worker thread for the blocking payV2 call and posts the
 * outcome to a main-thread handler, so callbacks may update views. Each instance wraps one PayTask
 * built for one activity.
 */
package com.common.myapplibrary.payment.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付
 */
public class Alipay {
    /**
     * 支付结果解析错误
     */
    public static final int ERROR_RESULT = 1;
    /**
     * 支付失败
     */
    public static final int ERROR_PAY = 2;
    /**
     * 网络连接错误
     */
    public static final int ERROR_NETWORK = 3;

    private PayTask payTask;
    /**
     * Bound to the main looper whichever thread creates the instance.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private Alipay(Activity activity) {
        payTask = new PayTask(activity);
    }

    /**
     * A new instance per screen, as PayTask holds the activity.
     */
    public static Alipay getInstance(Activity activity) {
        return new Alipay(activity);
    }

    /**
     * @param orderInfo 服务器签好的订单信息
     */
    public void doPay(final String orderInfo, final AlipayResultCallBack callBack) {
        // payV2 blocks until the payment ends, so it runs off the main thread; the result comes
        // back on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on the worker thread; of the returned map, only resultStatus is read.
                final Map<String, String> result = payTask.payV2(orderInfo, true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null callback drops the result; the payment has already run.
                        if (callBack == null) {
                            return;
                        }
                        // A missing result map is reported as ERROR_RESULT.
                        if (result == null) {
                            callBack.onError(ERROR_RESULT);
                            return;
                        }
                        // A missing resultStatus is null, matches none of the codes and ends in
                        // ERROR_PAY.
                        String resultStatus = result.get("resultStatus");
                        if (TextUtils.equals(resultStatus, "9000")) {
                            callBack.onSuccess();
                        } else if (TextUtils.equals(resultStatus, "8000")) {
                            // 支付结果确认中
                            callBack.onDealing();
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            callBack.onCancel();
                        } else if (TextUtils.equals(resultStatus, "6002")) {
                            callBack.onError(ERROR_NETWORK);
                        } else {
                            callBack.onError(ERROR_PAY);
                        }
                    }
                });
            }
        }).start();
    }

    public interface AlipayResultCallBack {
        void onSuccess();

        /**
         * 等待支付结果确认
         */
        void onDealing();

        void onError(int error_code);

        void onCancel();
    }
}
