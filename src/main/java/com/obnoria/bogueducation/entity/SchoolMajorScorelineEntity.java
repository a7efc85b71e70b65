/*
 * Holds a page of per-major score rows, with first and last page flags on the outer object and one
 * ListBean per row. Rows store every value as text exactly as set, but the getters for the
 * average, maximum and minimum score reformat on read. A non-empty score is parsed as a float and
 * its fraction dropped, so the getter can return something different from what the setter stored.
 * The other accessors pass values straight through.
 */
package com.obnoria.bogueducation.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class SchoolMajorScorelineEntity implements Serializable {

    private boolean isFirstPage;
    private boolean isLastPage;
    private List<ListBean> list;

    public boolean isIsFirstPage() {
        return isFirstPage;
    }

    public void setIsFirstPage(boolean isFirstPage) {
        this.isFirstPage = isFirstPage;
    }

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

    /**
     * Serializable like the outer class; Java serialization writes the raw fields, so a
     * deserialized row still holds the unconverted score text.
     */
    public static class ListBean implements Serializable {

        private String avgScore;
        private String chooseLevel;
        private String majorName;
        private String majorNameSecond;
        private String majorSecond;
        private String majorThird;
        private String maxScore;
        private String minRank;
        private String minScore;
        private String number;
        private String recruit;
        private String recruitDirection;
        private String recruitNum;
        private String selectTips;
        private String type;
        private String year;

        public String getSelectTips() {
            return selectTips;
        }

        public void setSelectTips(String selectTips) {
            this.selectTips = selectTips;
        }

        public String getRecruitDirection() {
            return recruitDirection;
        }

        public void setRecruitDirection(String recruitDirection) {
            this.recruitDirection = recruitDirection;
        }

        public String getMajorNameSecond() {
            return majorNameSecond;
        }

        public void setMajorNameSecond(String majorNameSecond) {
            this.majorNameSecond = majorNameSecond;
        }

        public String getAvgScore() {
            // TextUtils.isEmpty is true for null and for a zero-length string, and both are
            // returned untouched; any other value goes through Float.parseFloat.
            if (!TextUtils.isEmpty(avgScore)) {
                // Casting to int truncates toward zero: "512.7" becomes 512.7f, then 512, then
                // "512", and "-3.5" becomes "-3". Text that is not a number, such as "N/A", makes
                // this getter throw NumberFormatException. A value like "16777217" comes back as
                // "16777216" because a float keeps only 24 bits of precision.
                return (int) Float.parseFloat(avgScore) + "";
            }
            return avgScore;
        }

        public void setAvgScore(String avgScore) {
            this.avgScore = avgScore;
        }

        public String getChooseLevel() {
            return chooseLevel;
        }

        public void setChooseLevel(String chooseLevel) {
            this.chooseLevel = chooseLevel;
        }

        public String getMajorName() {
            return majorName;
        }

        public void setMajorName(String majorName) {
            this.majorName = majorName;
        }

        public String getMajorSecond() {
            return majorSecond;
        }

        public void setMajorSecond(String majorSecond) {
            this.majorSecond = majorSecond;
        }

        public String getMajorThird() {
            return majorThird;
        }

        public void setMajorThird(String majorThird) {
            this.majorThird = majorThird;
        }

        public String getMaxScore() {
            if (!TextUtils.isEmpty(maxScore)) {
                // Same conversion as getAvgScore, so a stored "600.0" is read back as "600".
                return (int) Float.parseFloat(maxScore) + "";
            }
            return maxScore;
        }

        public void setMaxScore(String maxScore) {
            this.maxScore = maxScore;
        }

        public String getMinRank() {
            return minRank;
        }

        public void setMinRank(String minRank) {
            this.minRank = minRank;
        }

        public String getMinScore() {
            // Same conversion again; minRank beside it is returned as stored, without this
            // rounding.
            if (!TextUtils.isEmpty(minScore)) {
                return (int) Float.parseFloat(minScore) + "";
            }
            return minScore;
        }

        public void setMinScore(String minScore) {
            this.minScore = minScore;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getRecruit() {
            return recruit;
        }

        public void setRecruit(String recruit) {
            this.recruit = recruit;
        }

        public String getRecruitNum() {
            return recruitNum;
        }

        public void setRecruitNum(String recruitNum) {
            this.recruitNum = recruitNum;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }
    }
}
