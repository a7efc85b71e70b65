// Stand-in for ShareSDK (cn.sharesdk), not served here: only the members the app calls.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one Platform per platform name.
 */
public class ShareSDK {

    private static final Map<String, Platform> platforms = new HashMap<>();

    private ShareSDK() {
    }

    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = new Platform(name);
            platforms.put(name, platform);
        }
        return platform;
    }
}
