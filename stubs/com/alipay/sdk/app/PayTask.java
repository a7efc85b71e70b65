// Stand-in for the Alipay SDK (com.alipay.sdk), not served here: only the members the app's payment code needs.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Payment is not available here: every order is answered as not paid (user cancelled, 6001).
 */
public class PayTask {

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Always answers unpaid: resultStatus "6001", a memo saying why, and an empty result. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        // orderInfo and showPayLoading are never read and nothing blocks, unlike the Alipay SDK,
        // whose payV2 waits for the payment to end.
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", "6001");
        answer.put("memo", "Alipay payment is not available");
        answer.put("result", "");
        return answer;
    }
}
