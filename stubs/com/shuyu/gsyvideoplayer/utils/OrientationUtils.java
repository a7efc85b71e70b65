// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served here: only the members the app calls.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Ties a player to its activity for rotation. No sensor is read here, so there is nothing to
 * rotate; releaseListener drops the references.
 */
public class OrientationUtils {

    private Activity activity;
    private StandardGSYVideoPlayer player;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
        this.activity = activity;
        this.player = player;
    }

    public void releaseListener() {
        activity = null;
        player = null;
    }
}
