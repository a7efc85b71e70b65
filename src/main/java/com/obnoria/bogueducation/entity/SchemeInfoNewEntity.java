/*
 * Describes one subject combination: three subject strings, type and recommendation text, tips, an
 * id and match counts, each behind its own getter and setter with no logic. Unlike
 * SchemeInfoEntity, allUniversityNum and majorMatchingNum are Strings here while
 * universityMatchingNum stays an int. The two classes therefore cannot be copied into each other
 * field for field without conversion.
 */
package com.obnoria.bogueducation.entity;

public class SchemeInfoNewEntity {

    /**
     * allUniversityNum and majorMatchingNum start as null, whereas universityMatchingNum starts at
     * 0, so a reader has to handle both defaults.
     */
    private String allUniversityNum;
    private String combRecommendation;
    private String combType;
    /**
     * id starts null and is not checked for uniqueness or emptiness.
     */
    private String id;
    private String majorMatchingNum;
    private String relevanceTips;
    private String reportableMajorProp;
    private String selectType;
    /**
     * The subjects are named in words (subjectOne, subjectTwo, subjectThree), not digits as in
     * SchemeInfoEntity; nothing ties the three together or rejects duplicates.
     */
    private String subjectOne;
    private String subjectThree;
    private String subjectTwo;
    /**
     * The only primitive field, so it is the only value here that can never be null.
     */
    private int universityMatchingNum;

    public String getAllUniversityNum() {
        return allUniversityNum;
    }

    public void setAllUniversityNum(String allUniversityNum) {
        this.allUniversityNum = allUniversityNum;
    }

    public String getCombRecommendation() {
        return combRecommendation;
    }

    public void setCombRecommendation(String combRecommendation) {
        this.combRecommendation = combRecommendation;
    }

    public String getCombType() {
        return combType;
    }

    public void setCombType(String combType) {
        this.combType = combType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMajorMatchingNum() {
        return majorMatchingNum;
    }

    public void setMajorMatchingNum(String majorMatchingNum) {
        this.majorMatchingNum = majorMatchingNum;
    }

    public String getRelevanceTips() {
        return relevanceTips;
    }

    public void setRelevanceTips(String relevanceTips) {
        this.relevanceTips = relevanceTips;
    }

    public String getReportableMajorProp() {
        return reportableMajorProp;
    }

    public void setReportableMajorProp(String reportableMajorProp) {
        this.reportableMajorProp = reportableMajorProp;
    }

    public String getSelectType() {
        return selectType;
    }

    public void setSelectType(String selectType) {
        this.selectType = selectType;
    }

    public String getSubjectOne() {
        return subjectOne;
    }

    public void setSubjectOne(String subjectOne) {
        this.subjectOne = subjectOne;
    }

    public String getSubjectTwo() {
        return subjectTwo;
    }

    public void setSubjectTwo(String subjectTwo) {
        this.subjectTwo = subjectTwo;
    }

    public String getSubjectThree() {
        return subjectThree;
    }

    public void setSubjectThree(String subjectThree) {
        this.subjectThree = subjectThree;
    }

    public int getUniversityMatchingNum() {
        return universityMatchingNum;
    }

    public void setUniversityMatchingNum(int universityMatchingNum) {
        this.universityMatchingNum = universityMatchingNum;
    }
}
