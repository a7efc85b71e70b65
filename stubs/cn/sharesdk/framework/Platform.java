// Stand-in for ShareSDK (cn.sharesdk), not served here: only the members the app calls.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.util.Log;

import java.util.HashMap;

/**
 * A sharing platform (QQ, QZone, WeChat, Moments) without the platform's app: share() writes what
 * would be shared to the log and reports completion; showUser() cannot sign in and reports an
 * error.
 */
public class Platform {

    private static final String TAG = "ShareSDK";

    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_USER_INFOR = 8;
    private static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean ssoDisabled;

    Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Logs the content and reports the share as complete. */
    public void share(ShareParams params) {
        // Nothing is sent anywhere; the listener gets onComplete at once, on the calling thread,
        // with an empty result, unlike ShareSDK, which hands the content to the platform's app or
        // web page.
        Log.i(TAG, name + " share: " + params);
        if (listener != null) listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
    }

    /** Forgets the signed-in user. */
    public void removeAccount(boolean removeCookie) {
        // The removeCookie argument is ignored.
        db.clear();
    }

    /** Whether to sign in in a web page instead of the platform's app. */
    public void SSOSetting(boolean disabled) {
        ssoDisabled = disabled;
    }

    /** Asks for the user's info; with no platform app to sign in with, this reports an error. */
    public void showUser(String account) {
        // Every call ends in onError and no user info is ever delivered, unlike ShareSDK, which
        // signs the user in and passes their info to onComplete.
        Log.i(TAG, name + " sign-in asked (web page: " + ssoDisabled + "), not available");
        if (listener != null) {
            listener.onError(this, ACTION_USER_INFOR,
                    new UnsupportedOperationException(name + " sign-in is not available"));
        }
    }

    public PlatformDb getDb() {
        return db;
    }

    /** What to share. */
    public static class ShareParams {
        private String title;
        private String titleUrl;
        private String text;
        private String imageUrl;
        private Bitmap imageData;
        private String url;
        private int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        @Override
        public String toString() {
            return "{title=" + title + ", titleUrl=" + titleUrl + ", text=" + text + ", imageUrl=" + imageUrl
                    + ", imageData=" + (imageData == null ? "none" : imageData.getWidth() + "x" + imageData.getHeight())
                    + ", url=" + url + ", shareType=" + shareType + "}";
        }
    }
}
