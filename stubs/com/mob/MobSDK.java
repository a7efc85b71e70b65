// Stand-in for MobSDK (com.mob), not served here: only the members the app calls.
package com.mob;

import android.content.Context;
import android.util.Log;

/**
 * Keeps the application context and the user's answer to the privacy policy.
 */
public class MobSDK {

    private static Context context;
    private static boolean policyGranted;

    private MobSDK() {
    }

    public static void init(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    /** Records whether the user agreed to the privacy policy, then tells the callback, if any. */
    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        // This calls onComplete at once and never onFailure, while MobSDK answers only once its
        // server replies.
        policyGranted = granted;
        Log.i("MobSDK", "privacy policy granted: " + granted);
        if (callback != null) callback.onComplete(null);
    }
}
