/*
 * Bean for a watchable course: cover, name and ids for the list, plus currTime for resuming
 * playback. Unlike most entities here it has setters for cover, currTime, goodsId and videoId, so
 * callers can build or update one before passing it on.
 */
package com.obnoria.bogueducation.entity;

import java.io.Serializable;

/**
 * A course the user can watch, the element of BasePageBean<CurriculumListEntity>. Serializable:
 * passed as Bundle "data" to CurriculumDetailsActivity, which reads goodsId, videoId and currTime.
 */
public class CurriculumListEntity implements Serializable {

    private String cover;
    /**
     * Where playback resumes; 0 starts at the beginning.
     */
    private long currTime;
    private String endTime;
    private String goodsId;
    private String goodsName;
    private String videoId;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public long getCurrTime() {
        return currTime;
    }

    /**
     * Stores any long as given; nothing checks that it is non-negative or within the video's
     * length.
     */
    public void setCurrTime(long currTime) {
        this.currTime = currTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
