/*
 * Carries one subject combination record as mutable text fields plus one boolean flag. Each is set
 * and read only through getters and setters, with no validation and no derived values. Every
 * String field starts null and isChoice starts false, so readers must allow for unset values.
 */
package com.obnoria.bogueducation.entity;

public class CombsByPatternEntity {
    /**
     * Counts such as this one and majorMatchingNum are kept as String. Ordered as text, "95" sorts
     * after "560" because '9' follows '5', so they have to be parsed to numbers before comparing.
     */
    private String allUniversityNum;
    private String combRecommendation;
    private String combType;
    /**
     * Being a String, id is compared by content with equals; == only tests whether two references
     * are the same object.
     */
    private String id;
    private String majorMatchingNum;
    private String relevanceTips;
    private String reportableMajorProp;
    private String selectType;
    /**
     * subjectOne, subjectTwo and subjectThree are independent fields; nothing here checks that
     * they differ or that all three are set.
     */
    private String subjectOne;
    private String subjectThree;
    private String subjectTwo;
    private String universityMatchingNum;
    /**
     * Under JavaBeans naming, the accessor pair isChoice and setChoice exposes a property called
     * choice, not isChoice. That matters to any tool that binds properties by name.
     */
    private boolean isChoice;

    public boolean isChoice() {
        return isChoice;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }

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

    public String getUniversityMatchingNum() {
        return universityMatchingNum;
    }

    public void setUniversityMatchingNum(String universityMatchingNum) {
        this.universityMatchingNum = universityMatchingNum;
    }
}
