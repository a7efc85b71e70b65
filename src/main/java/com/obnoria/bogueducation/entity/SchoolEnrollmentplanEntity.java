/*
 * Holds a school's enrolment plan as a flat list of ListBean rows, one per planned major, with
 * every value kept as a String as delivered. Unlike the paged entities, it has no last-page flag,
 * so the whole plan is one list. No field has a setter, so all values are filled from outside and
 * read back only through the getters.
 */
package com.obnoria.bogueducation.entity;

import java.util.List;

/**
 * A school's enrolment plan rows.
 */
public class SchoolEnrollmentplanEntity {

    /**
     * Null until filled. getList() hands out this same list without copying it.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One planned major.
     */
    public static class ListBean {

        private String chooseLevel;
        private String majorCode;
        private String majorName;
        private String majorNameSecond;
        private String majorSecond;
        /**
         * Id of the level-3 major; callers use it as the major id.
         */
        private String majorThird;
        /**
         * money and tuition are two separate text fields, and nothing here links or converts them,
         * so a caller must choose which one to show.
         */
        private String money;
        private String number;
        /**
         * planNum is text. A caller that sums or compares plan sizes must parse it first, and an
         * empty value will not parse as a number.
         */
        private String planNum;
        private String recruit;
        private String recruitDirection;
        private String selectTips;
        private String studyYear;
        private String tuition;
        private String type;
        private String year;

        public String getChooseLevel() {
            return chooseLevel;
        }

        public String getMajorCode() {
            return majorCode;
        }

        public String getMajorName() {
            return majorName;
        }

        public String getMajorNameSecond() {
            return majorNameSecond;
        }

        public String getMajorSecond() {
            return majorSecond;
        }

        public String getMajorThird() {
            return majorThird;
        }

        public String getMoney() {
            return money;
        }

        public String getNumber() {
            return number;
        }

        public String getPlanNum() {
            return planNum;
        }

        public String getRecruit() {
            return recruit;
        }

        public String getRecruitDirection() {
            return recruitDirection;
        }

        public String getSelectTips() {
            return selectTips;
        }

        public String getStudyYear() {
            return studyYear;
        }

        public String getTuition() {
            return tuition;
        }

        public String getType() {
            return type;
        }

        public String getYear() {
            return year;
        }
    }
}
