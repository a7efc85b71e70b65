/*
 * Parses one page of a post's comments. isLastPage is a primitive, so it reads false when absent,
 * and it decides whether to load more. Each read-only ListBean holds one comment with its author's
 * nickname, avatar path and place. Unlike PostListEntity.ListBean, that row is not Serializable,
 * so it cannot go in a Bundle as it is.
 */
package com.obnoria.bogueducation.entity;

import java.util.List;

/**
 * One page of the comments on a post.
 */
public class PostCommentListEntity {

    /**
     * The accessor names isIsLastPage/setIsLastPage follow the field name "isLastPage", as in
     * SchoolEntity. Renaming them can break bean-style mapping of that property.
     */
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
     * One comment. isSys is "1" for a comment of the app's own account, which then shows no author
     * profile.
     */
    public static class ListBean {

        private String city;
        private String content;
        private String createTime;
        /**
         * Kept as a String, as sent, and never parsed here.
         */
        private String examinationYear;
        /**
         * A path on the media host, not a full URL.
         */
        private String headImg;
        /**
         * Compare as "1".equals(isSys), since an absent key leaves it null. Every other value
         * counts as a user's comment.
         */
        private String isSys;
        private String nickname;
        private String province;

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

        public String getHeadImg() {
            return headImg;
        }

        public String getIsSys() {
            return isSys;
        }

        public String getNickname() {
            return nickname;
        }

        public String getProvince() {
            return province;
        }
    }
}
