// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served here: only the members the app calls.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the players that were started, so that they can all be stopped at once.
 */
public class GSYVideoManager {

    private static final List<StandardGSYVideoPlayer> players = new ArrayList<>();

    private GSYVideoManager() {
    }

    /** Called by a player when it starts. */
    public static void register(StandardGSYVideoPlayer player) {
        // register is not a library method; the library's manager tracks the playing view itself.
        if (!players.contains(player)) players.add(player);
    }

    /** Stops every started player and forgets it. */
    public static void releaseAllVideos() {
        List<StandardGSYVideoPlayer> copy = new ArrayList<>(players);
        players.clear();
        for (StandardGSYVideoPlayer player : copy) {
            player.release();
        }
    }
}
