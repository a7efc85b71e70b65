/*
 * Holds a school's score lines as a flat list of rows. Each row covers one batch in one year and
 * holds its scores, minimum rank and enrolment numbers, all as Strings.
 */
package com.obnoria.bogueducation.entity;

import java.util.List;

/**
 * A school's score lines by year.
 */
public class SchoolScorelineEntity {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One year's line of a batch.
     */
    public static class ListBean {

        /**
         * avgScore, maxScore and minScore are text. A caller must parse them before comparing or
         * sorting, and nothing here checks that they are numeric.
         */
        private String avgScore;
        private String firstChoice;
        private String maxScore;
        /**
         * minRank is also text, so sorting it as a String puts "1000" before "900".
         */
        private String minRank;
        private String minScore;
        private String recruit;
        private String recruitDirection;
        private String recruitName;
        private String recruitNum;
        private String type;
        private String year;

        public String getAvgScore() {
            return avgScore;
        }

        public String getFirstChoice() {
            return firstChoice;
        }

        public String getMaxScore() {
            return maxScore;
        }

        public String getMinRank() {
            return minRank;
        }

        public String getMinScore() {
            return minScore;
        }

        public String getRecruit() {
            return recruit;
        }

        public String getRecruitDirection() {
            return recruitDirection;
        }

        public String getRecruitName() {
            return recruitName;
        }

        public String getRecruitNum() {
            return recruitNum;
        }

        public String getType() {
            return type;
        }

        public String getYear() {
            return year;
        }
    }
}
