// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served here: only the members the app calls.
package com.shuyu.gsyvideoplayer.builder;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Collects the options and hands them to a player in build(). Without a decoder only the URL, the
 * cache flag and the start position matter; the touch, rotation and fullscreen options are
 * accepted and have no effect.
 */
public class GSYVideoOptionBuilder {

    private String url;
    private boolean cacheWithPlay;
    private long seekOnStart;

    public GSYVideoOptionBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean cacheWithPlay) {
        this.cacheWithPlay = cacheWithPlay;
        return this;
    }

    /** Where playback starts, in ms. */
    public GSYVideoOptionBuilder setSeekOnStart(long seekOnStart) {
        this.seekOnStart = seekOnStart;
        return this;
    }

    public GSYVideoOptionBuilder setIsTouchWiget(boolean isTouchWiget) {
        return this;
    }

    public GSYVideoOptionBuilder setRotateViewAuto(boolean rotateViewAuto) {
        return this;
    }

    public GSYVideoOptionBuilder setLockLand(boolean lockLand) {
        return this;
    }

    public GSYVideoOptionBuilder setAutoFullWithSize(boolean autoFullWithSize) {
        return this;
    }

    public GSYVideoOptionBuilder setShowFullAnimation(boolean showFullAnimation) {
        return this;
    }

    public GSYVideoOptionBuilder setNeedLockFull(boolean needLockFull) {
        return this;
    }

    public GSYVideoOptionBuilder setSeekRatio(float seekRatio) {
        return this;
    }

    /** Sets the player up with the collected URL and start position. */
    public void build(StandardGSYVideoPlayer player) {
        // The title is always null here; the library's builder also passes the value of its
        // setVideoTitle, which this stub lacks.
        player.setUp(url, cacheWithPlay, null);
        player.setSeekOnStart(seekOnStart);
    }
}
