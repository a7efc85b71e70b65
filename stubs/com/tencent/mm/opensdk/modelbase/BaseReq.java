// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk), not served here: only the members the app's payment code needs.
package com.tencent.mm.opensdk.modelbase;

/**
 * A request sent to WeChat.
 */
public abstract class BaseReq {
}
