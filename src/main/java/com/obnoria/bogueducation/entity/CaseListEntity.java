/*
 * Page of success stories as read-only beans. Each ListBean holds a story's list fields (title,
 * profile, images) and its detail fields (content, views, createTime) together, so one object
 * serves both the list and the detail screen.
 */
package com.obnoria.bogueducation.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Success stories.
 */
public class CaseListEntity {

    /**
     * Its accessor is isIsLastPage(), named after the field.
     */
    private boolean isLastPage;
    private List<ListBean> list;

    public boolean isIsLastPage() {
        return isLastPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One story. Serializable: passed in Bundles; also used for the home page stories.
     */
    public static class ListBean implements Serializable {

        /**
         * Image paths in one String, comma-separated when there are several; callers split it.
         */
        private String images;
        /**
         * Every field is a String, so default serialization needs nothing more; a non-serializable
         * field added here would break passing the bean in a Bundle.
         */
        private String profile;
        private String title;
        private String id;
        /**
         * The story body (rich text), shown by the detail screen.
         */
        private String content;
        private String createTime;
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

        public String getViews() {
            return views;
        }

        public String getImages() {
            return images;
        }

        public String getProfile() {
            return profile;
        }

        public String getTitle() {
            return title;
        }
    }
}
