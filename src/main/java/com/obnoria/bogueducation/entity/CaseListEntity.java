package com.obnoria.bogueducation.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Success stories.
 */
public class CaseListEntity {

    private List<ListBean> list;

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
        private String profile;
        private String title;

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
