/*
 * Parses one page of community posts. Each post carries its own like state: fabulous says whether
 * the user liked it, likesNum counts the likes and likesInfo lists who liked. Callers keep these
 * three in step by hand, through the setters, when the user likes or unlikes. replayNum and
 * unreadNum can also be rewritten, so a list row can show reply changes without a reload.
 */
package com.obnoria.bogueducation.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of results. isLastPage tells callers whether another page request is needed; its
 * accessor is isIsLastPage(), after the field name.
 */
public class PostListEntity {

    private boolean isLastPage;
    /**
     * Null when the response has no list.
     */
    private List<ListBean> list;

    public boolean isIsLastPage() {
        return isLastPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Who liked a post; callers add one for the user on a like.
     */
    public static class LikeInfoBean implements Serializable {

        /**
         * Only a name is kept, so a locally added entry needs just setUserName. The class is
         * Serializable because the post that holds it in likesInfo is, and Java serialization
         * would fail otherwise.
         */
        private String userName;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    /**
     * One community post. Serializable: it is passed in Bundles and to the image grid. Also
     * returned alone by the post details call.
     */
    public static class ListBean implements Serializable {

        private String city;
        private String content;
        private String createTime;
        private String examinationYear;
        /**
         * "1" when the user liked the post.
         */
        private String fabulous;
        private String headImg;
        private String id;
        /**
         * Image paths in one String, comma-separated when there are several; callers split it.
         */
        private String images;
        /**
         * May be null in a response, so a caller adding an entry must create the list first or it
         * throws NullPointerException.
         */
        private List<LikeInfoBean> likesInfo;
        /**
         * Counts are ints: callers add or subtract one on a like.
         */
        private int likesNum;
        private String nickname;
        private String province;
        /**
         * Unlike likesNum, this count is a String, so a change means parsing it, updating the
         * number and writing the text back with setReplayNum.
         */
        private String replayNum;
        private String title;
        /**
         * Unread replies; callers test > 0 and reset it to 0.
         */
        private int unreadNum;

        public String getCity() {
            return city;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getExaminationYear() {
            return examinationYear;
        }

        public String getFabulous() {
            return fabulous;
        }

        public void setFabulous(String fabulous) {
            this.fabulous = fabulous;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getId() {
            return id;
        }

        public String getImages() {
            return images;
        }

        public List<LikeInfoBean> getLikesInfo() {
            return likesInfo;
        }

        /**
         * Replaces the whole list reference. likesNum is not changed with it, so set both.
         */
        public void setLikesInfo(List<LikeInfoBean> likesInfo) {
            this.likesInfo = likesInfo;
        }

        public int getLikesNum() {
            return likesNum;
        }

        public void setLikesNum(int likesNum) {
            this.likesNum = likesNum;
        }

        public String getNickname() {
            return nickname;
        }

        public String getProvince() {
            return province;
        }

        public String getReplayNum() {
            return replayNum;
        }

        public void setReplayNum(String replayNum) {
            this.replayNum = replayNum;
        }

        public String getTitle() {
            return title;
        }

        public int getUnreadNum() {
            return unreadNum;
        }

        public void setUnreadNum(int unreadNum) {
            this.unreadNum = unreadNum;
        }
    }
}
