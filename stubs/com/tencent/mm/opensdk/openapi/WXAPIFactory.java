// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk), not served here: only the members the app's payment code needs.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * Makes the link to WeChat. There is no WeChat app here: it reports WeChat as not installed and
 * sends no request, so nothing is ever paid.
 */
public class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                // Always false in this stub, whether or not WeChat is installed, unlike the SDK,
                // which checks the device.
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                // Not sent: nothing is paid.
                return false;
            }
        };
    }
}
