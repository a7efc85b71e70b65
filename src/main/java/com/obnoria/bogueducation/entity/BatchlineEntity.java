/*
 * Nested read-only model of batch lines: a page holds years, each year holds SonListBean rows, and
 * each row gives the arts and science lines. Reading a line means walking getList() and then
 * getSonList() of the chosen year.
 */
package com.obnoria.bogueducation.entity;

import java.util.List;

/**
 * One page of results. isLastPage tells callers whether another page request is needed; its
 * accessor is isIsLastPage(), after the field name.
 */
public class BatchlineEntity {

    private boolean isLastPage;
    private List<ListBean> list;

    public boolean isIsLastPage() {
        return isLastPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * The batch lines of one year.
     */
    public static class ListBean {

        private List<SonListBean> sonList;
        private String year;

        public List<SonListBean> getSonList() {
            return sonList;
        }

        public String getYear() {
            return year;
        }

        /**
         * One batch's lines for arts and science. Also returned as a list by
         * VolunteerInterface.getBatchByProvince.
         */
        public static class SonListBean {

            /**
             * Both lines are Strings; an empty value reaches the screen as is.
             */
            private String artScore;
            private String scienceScore;

            public String getArtScore() {
                return artScore;
            }

            public String getScienceScore() {
                return scienceScore;
            }
        }
    }
}
