/*
 * Parses one page of articles: isLastPage ends paging, and each ListBean holds one article's text,
 * time, image paths and view count. Only views can change after parsing, so a screen can update
 * the shown count in place.
 */
package com.obnoria.bogueducation.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of results. isLastPage tells callers whether another page request is needed; its
 * accessor is isIsLastPage(), after the field name.
 */
public class NewsListEntity {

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
     * One article. Serializable: passed in Bundles and to the image grid. Also returned alone and
     * used for the home page news.
     */
    public static class ListBean implements Serializable {

        private String id;
        /**
         * The article body (rich text), shown by the detail screen.
         */
        private String content;
        private String createTime;
        /**
         * Image paths in one String, comma-separated when there are several; callers split it.
         */
        private String images;
        private String title;
        /**
         * Kept as a String, so changing the count means parsing it to a number and writing the
         * result back with setViews.
         */
        private String views;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getImages() {
            return images;
        }

        public String getTitle() {
            return title;
        }

        public String getViews() {
            return views;
        }

        public void setViews(String views) {
            this.views = views;
        }
    }
}
