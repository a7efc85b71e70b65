/*
 * Holds one major's admission data as plain string fields, plus a list of HlistBean rows that
 * repeat some of those fields (year, recruit numbers, scores, rank) and add diffLine and maxScore.
 * Every field has a matching getter and setter with no checks. Two getters on the outer class
 * reshape the stored value for display: getNewYear substitutes "-" for an empty value, and
 * getMinScore drops the fractional part of the score. The nested rows return their values exactly
 * as stored.
 */
package com.obnoria.bogueducation.entity;

import android.text.TextUtils;

import java.util.List;

public class VolunteerSchoolMajorEntity {
    private String majorNumber;
    private String majorSecond;
    private String majorThird;
    private String majorName;
    private String year;
    private String studyYear;
    private String money;
    private String planNum;
    /**
     * rate is the only numeric field, so it reads as 0.0f until set, while every String field
     * reads as null.
     */
    private float rate;
    private String markRed;
    private String minScore;
    private String minRank;
    private String recruitNum;
    /**
     * Stays null until setHlist is called; getHlist returns the same list reference that was set,
     * so changes made through it are seen by this object.
     */
    private List<HlistBean> hlist;
    private String recruitCode;
    private String newYear;

    public String getNewYear() {
        // TextUtils.isEmpty treats both null and "" as empty, so either case returns "-"; any
        // other value, including whitespace, is returned unchanged.
        return TextUtils.isEmpty(newYear)?"-":newYear;
    }

    public void setNewYear(String newYear) {
        this.newYear = newYear;
    }

    public String getRecruitCode() {
        return recruitCode;
    }

    public void setRecruitCode(String recruitCode) {
        this.recruitCode = recruitCode;
    }

    public String getMajorNumber() {
        return majorNumber;
    }

    public void setMajorNumber(String majorNumber) {
        this.majorNumber = majorNumber;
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

    public String getMajorName() {
        return majorName;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getStudyYear() {
        return studyYear;
    }

    public void setStudyYear(String studyYear) {
        this.studyYear = studyYear;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPlanNum() {
        return planNum;
    }

    public void setPlanNum(String planNum) {
        this.planNum = planNum;
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public String getMarkRed() {
        return markRed;
    }

    public void setMarkRed(String markRed) {
        this.markRed = markRed;
    }

    public String getMinScore() {
        // Parses the stored text as a float and casts it to int, which truncates toward zero:
        // "512.5" gives "512" and "-3.7" gives "-3". A value above Integer.MAX_VALUE comes back as
        // "2147483647" because float-to-int casts saturate, and a non-numeric string makes
        // Float.parseFloat throw NumberFormatException.
        if (!TextUtils.isEmpty(minScore)){
            return (int)Float.parseFloat(minScore)+"";
        }
        // Reached only for null or "", which are returned as they are rather than replaced by a
        // placeholder the way getNewYear does.
        return minScore;
    }

    public void setMinScore(String minScore) {
        this.minScore = minScore;
    }

    public String getMinRank() {
        return minRank;
    }

    public void setMinRank(String minRank) {
        this.minRank = minRank;
    }

    public String getRecruitNum() {
        return recruitNum;
    }

    public void setRecruitNum(String recruitNum) {
        this.recruitNum = recruitNum;
    }

    public List<HlistBean> getHlist() {
        return hlist;
    }

    public void setHlist(List<HlistBean> hlist) {
        this.hlist = hlist;
    }

    /**
     * One row of hlist; it has no display logic, so its minScore keeps any decimals, unlike the
     * outer getMinScore.
     */
    public static class HlistBean {
        private String majorSecond;
        private String majorThird;
        private String recruitNum;
        private String year;
        private String minScore;
        private String minRank;

        private String diffLine;
        private String recruitCode;
        private String maxScore;

        public String getMaxScore() {
            return maxScore;
        }

        public void setMaxScore(String maxScore) {
            this.maxScore = maxScore;
        }

        public String getRecruitCode() {
            return recruitCode;
        }

        public void setRecruitCode(String recruitCode) {
            this.recruitCode = recruitCode;
        }

        public String getDiffLine() {
            return diffLine;
        }

        public void setDiffLine(String diffLine) {
            this.diffLine = diffLine;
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

        public String getMinRank() {
            return minRank;
        }

        public void setMinRank(String minRank) {
            this.minRank = minRank;
        }

        public String getMinScore() {
            return minScore;
        }

        public void setMinScore(String minScore) {
            this.minScore = minScore;
        }

        public String getRecruitNum() {
            return recruitNum;
        }

        public void setRecruitNum(String recruitNum) {
            this.recruitNum = recruitNum;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }
    }
}
