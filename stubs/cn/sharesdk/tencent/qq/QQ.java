// Stand-in for ShareSDK (cn.sharesdk), not served here: only the members the app calls.
package cn.sharesdk.tencent.qq;

/**
 * Names the QQ platform for ShareSDK.getPlatform.
 */
public class QQ {
    public static final String NAME = "QQ";

    private QQ() {
    }
}
