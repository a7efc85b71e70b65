// Stand-in for ShareSDK (cn.sharesdk), not served here: only the members the app calls.
package cn.sharesdk.framework;

/**
 * What a platform knows of its signed-in user. No sign-in happens here, so the user id stays
 * null.
 */
public class PlatformDb {

    private String userId;

    public String getUserId() {
        // Always null in this stub, unlike ShareSDK, which holds the signed-in user's id.
        return userId;
    }

    void clear() {
        userId = null;
    }
}
