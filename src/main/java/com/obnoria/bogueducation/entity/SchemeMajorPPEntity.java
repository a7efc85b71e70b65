/*
 * Wraps one page of results: a last-page flag and a list of ListBean rows, each row holding a
 * name, a number string, a coverage string and two int counts. The outer object only stores the
 * list reference it is given, so adding to or clearing that list elsewhere changes what getList
 * returns.
 */
package com.obnoria.bogueducation.entity;

import java.util.List;

public class SchemeMajorPPEntity {

    private boolean isLastPage;
    /**
     * null until setList is called, so a caller must check for null as well as for an empty page.
     */
    private List<ListBean> list;

    /**
     * Named isIsLastPage because the field itself starts with is; under JavaBeans rules this
     * accessor and setIsLastPage form a property called isLastPage.
     */
    public boolean isIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String majorCoverage;
        private String majorSecond;
        private String majorSecondName;
        /**
         * majorThirdNum and universityNum are ints defaulting to 0, while number and majorCoverage
         * are Strings defaulting to null.
         */
        private int majorThirdNum;
        private String number;
        private int universityNum;

        public String getMajorCoverage() {
            return majorCoverage;
        }

        public void setMajorCoverage(String majorCoverage) {
            this.majorCoverage = majorCoverage;
        }

        public String getMajorSecond() {
            return majorSecond;
        }

        public void setMajorSecond(String majorSecond) {
            this.majorSecond = majorSecond;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getMajorSecondName() {
            return majorSecondName;
        }

        public void setMajorSecondName(String majorSecondName) {
            this.majorSecondName = majorSecondName;
        }

        public int getMajorThirdNum() {
            return majorThirdNum;
        }

        public void setMajorThirdNum(int majorThirdNum) {
            this.majorThirdNum = majorThirdNum;
        }

        public int getUniversityNum() {
            return universityNum;
        }

        public void setUniversityNum(int universityNum) {
            this.universityNum = universityNum;
        }
    }
}
