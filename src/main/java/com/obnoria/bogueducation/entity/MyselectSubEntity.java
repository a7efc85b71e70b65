/*
 * Describes a page of saved subject-selection schemes, with the page fields inherited from
 * BasePageBean typed to this ListBean. Each row is read-only and carries no setters.
 */
package com.obnoria.bogueducation.entity;

/**
 * One page of the user's saved subject-selection schemes (PersonalInterface.getMyselectSub). Each
 * row carries what SchemeActivity saved: province, year, the three subjects, its id and isSmart.
 */
public class MyselectSubEntity extends BasePageBean<MyselectSubEntity.ListBean> {

    /**
     * One saved scheme; isSmart "1" was saved from the major-first (smart) path.
     */
    public static class ListBean {
        /**
         * All values, the year and isSmart included, are Strings. Compare isSmart with
         * "1".equals(...), since an absent key leaves it null.
         */
        private String id;
        private String province;
        private String year;
        private String subject1;
        private String subject2;
        private String subject3;
        private String isSmart;

        public String getId() {
            return id;
        }

        public String getProvince() {
            return province;
        }

        public String getYear() {
            return year;
        }

        public String getSubject1() {
            return subject1;
        }

        public String getSubject2() {
            return subject2;
        }

        public String getSubject3() {
            return subject3;
        }

        public String getIsSmart() {
            return isSmart;
        }
    }
}
