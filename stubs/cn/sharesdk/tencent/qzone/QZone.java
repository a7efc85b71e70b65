// Stand-in for ShareSDK (cn.sharesdk), not served here: only the members the app calls.
package cn.sharesdk.tencent.qzone;

/**
 * Names the QZone platform for ShareSDK.getPlatform.
 */
public class QZone {
    public static final String NAME = "QZone";

    private QZone() {
    }
}
