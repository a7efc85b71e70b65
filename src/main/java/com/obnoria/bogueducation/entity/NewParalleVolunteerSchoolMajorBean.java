/*
 * Holds one flat plan: a record with a majorMax limit, an id, two text fields and a list of
 * MajorBean entries, with no group level in between. Each MajorBean carries its own universityId
 * and recruitCode, so the institution a major belongs to is read from the entry itself rather than
 * from a parent. As in the other beans, every method only reads or writes one field, and the list
 * is kept and returned by reference.
 */
package com.obnoria.bogueducation.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The serialVersionUID is computed from the class shape, so a field change breaks loading of older
 * serialized copies.
 */
public class NewParalleVolunteerSchoolMajorBean implements Serializable {

    /**
     * Boxed Integer, null until set, so unboxing it without a null check throws
     * NullPointerException.
     */
    private Integer majorMax;
    private String id;
    private String recruit;
    private String reliableIndex;
    /**
     * Null until setMajors is called; the getter and setter share this reference, so edits through
     * either side affect the same list.
     */
    private List<MajorBean> majors;

    public Integer getMajorMax() {
        return majorMax;
    }

    public void setMajorMax(Integer majorMax) {
        this.majorMax = majorMax;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRecruit() {
        return recruit;
    }

    public void setRecruit(String recruit) {
        this.recruit = recruit;
    }

    public String getReliableIndex() {
        return reliableIndex;
    }

    public void setReliableIndex(String reliableIndex) {
        this.reliableIndex = reliableIndex;
    }

    public List<MajorBean> getMajors() {
        return majors;
    }

    public void setMajors(List<MajorBean> majors) {
        this.majors = majors;
    }

    /**
     * Static nested and separate from MajorsBean in the grouped bean even though most fields
     * match; it adds recruitCode, selectionRequire and universityId, and no conversion between the
     * two types exists here.
     */
    public static class MajorBean implements Serializable {

        private String majorCode;
        private String majorId;
        private String majorName;
        private String recruitCode;
        private String planNum;
        private String studyYear;
        private String tuition;
        private String firstChoice;
        private String selectTips;
        /**
         * selectionRequire is unparsed text; any matching against it happens outside this class.
         */
        private String selectionRequire;
        private String reselection;
        private String enrollPro;
        private String universityId;
        private String year;
        /**
         * Score, rank and count values are Strings, so ordering majors by them needs parsing: as
         * text "600" sorts before "95".
         */
        private String lastMinScore;
        private String lastMinRank;
        private String lastRecruitNum;
        private String lastYear;

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getLastYear() {
            return lastYear;
        }

        public void setLastYear(String lastYear) {
            this.lastYear = lastYear;
        }

        public String getLastMinScore() {
            return lastMinScore;
        }

        public void setLastMinScore(String lastMinScore) {
            this.lastMinScore = lastMinScore;
        }

        public String getLastMinRank() {
            return lastMinRank;
        }

        public void setLastMinRank(String lastMinRank) {
            this.lastMinRank = lastMinRank;
        }

        public String getLastRecruitNum() {
            return lastRecruitNum;
        }

        public void setLastRecruitNum(String lastRecruitNum) {
            this.lastRecruitNum = lastRecruitNum;
        }

        public String getUniversityId() {
            return universityId;
        }

        public void setUniversityId(String universityId) {
            this.universityId = universityId;
        }

        public String getRecruitCode() {
            return recruitCode;
        }

        public void setRecruitCode(String recruitCode) {
            this.recruitCode = recruitCode;
        }

        public String getMajorId() {
            return majorId;
        }

        public void setMajorId(String majorId) {
            this.majorId = majorId;
        }

        public String getMajorCode() {
            return majorCode;
        }

        public void setMajorCode(String majorCode) {
            this.majorCode = majorCode;
        }

        public String getMajorName() {
            return majorName;
        }

        public void setMajorName(String majorName) {
            this.majorName = majorName;
        }

        public String getSelectionRequire() {
            return selectionRequire;
        }

        public void setSelectionRequire(String selectionRequire) {
            this.selectionRequire = selectionRequire;
        }

        public String getEnrollPro() {
            return enrollPro;
        }

        public void setEnrollPro(String enrollPro) {
            this.enrollPro = enrollPro;
        }

        public String getPlanNum() {
            return planNum;
        }

        public void setPlanNum(String planNum) {
            this.planNum = planNum;
        }

        public String getStudyYear() {
            return studyYear;
        }

        public void setStudyYear(String studyYear) {
            this.studyYear = studyYear;
        }

        public String getTuition() {
            return tuition;
        }

        public void setTuition(String tuition) {
            this.tuition = tuition;
        }

        public String getFirstChoice() {
            return firstChoice;
        }

        public void setFirstChoice(String firstChoice) {
            this.firstChoice = firstChoice;
        }

        public String getSelectTips() {
            return selectTips;
        }

        public void setSelectTips(String selectTips) {
            this.selectTips = selectTips;
        }

        public String getReselection() {
            return reselection;
        }

        public void setReselection(String reselection) {
            this.reselection = reselection;
        }
    }
}
