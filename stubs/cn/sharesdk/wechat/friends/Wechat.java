// Stand-in for ShareSDK (cn.sharesdk), not served here: only the members the app calls.
package cn.sharesdk.wechat.friends;

/**
 * Names the Wechat platform for ShareSDK.getPlatform.
 */
public class Wechat {
    public static final String NAME = "Wechat";

    private Wechat() {
    }
}
