/*
 * Flat form of the batch lines: unlike BatchlineEntity's year groups, each ListBean is one row
 * carrying its own province, year, type, recruitName and score.
 */
package com.obnoria.bogueducation.entity;

import java.util.List;

/**
 * One page of results. isLastPage tells callers whether another page request is needed; its
 * accessor is isIsLastPage(), after the field name.
 */
public class BatchlineNewEntity {

    private boolean isLastPage;
    private List<ListBean> list;

    public boolean isIsLastPage() {
        return isLastPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One batch line.
     */
    public static class ListBean {

        private String province;
        private String recruitName;
        /**
         * score is a String, so compare or sort it only after parsing.
         */
        private String score;
        private String type;
        private String year;

        public String getProvince() {
            return province;
        }

        public String getRecruitName() {
            return recruitName;
        }

        public String getScore() {
            return score;
        }

        public String getType() {
            return type;
        }

        public String getYear() {
            return year;
        }
    }
}
