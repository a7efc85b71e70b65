/*
 * Records one user's preferences for choosing universities and majors as sixteen String fields.
 * These cover intention universities from both student and parent, intended majors, areas to
 * include or exclude, and several further options held as text. Each getter and setter passes the
 * value through unchanged; no field is parsed, split or checked, and every field starts null. The
 * accessors follow alphabetical order of property name rather than field order.
 */
package com.obnoria.bogueducation.entity;

public class UniversityRequireBean {

    private String id;
    /**
     * userId and id are independent strings, and nothing here requires either to be set or ties
     * one to the other.
     */
    private String userId;
    /**
     * hasIntentionMajor is not checked against intentionMajors, so any agreement between the two
     * is up to the caller.
     */
    private String hasIntentionMajor;
    private String parentIntentionUniversity;
    private String freeTeachersCollege;
    private String militaryPolice;
    private String ethnicPreparatory;
    private String medicalOrientation;
    private String approveSmallLanguages;
    /**
     * intentionMajors is a single String, so several majors have to be packed into it by a
     * convention that this class neither defines nor parses.
     */
    private String intentionMajors;
    private String studentIntentionUniversity;
    private String chineseForeignCooperation;
    private String cooperationFree;
    private String branchCampus;
    /**
     * notConsiderArea and considerArea are separate strings, so the same area can appear in both;
     * this class does not resolve such overlaps.
     */
    private String notConsiderArea;
    private String considerArea;

    public String getApproveSmallLanguages() {
        return approveSmallLanguages;
    }

    public void setApproveSmallLanguages(String approveSmallLanguages) {
        this.approveSmallLanguages = approveSmallLanguages;
    }

    public String getBranchCampus() {
        return branchCampus;
    }

    public void setBranchCampus(String branchCampus) {
        this.branchCampus = branchCampus;
    }

    public String getChineseForeignCooperation() {
        return chineseForeignCooperation;
    }

    public void setChineseForeignCooperation(String chineseForeignCooperation) {
        this.chineseForeignCooperation = chineseForeignCooperation;
    }

    public String getConsiderArea() {
        return considerArea;
    }

    public void setConsiderArea(String considerArea) {
        this.considerArea = considerArea;
    }

    public String getCooperationFree() {
        return cooperationFree;
    }

    public void setCooperationFree(String cooperationFree) {
        this.cooperationFree = cooperationFree;
    }

    public String getEthnicPreparatory() {
        return ethnicPreparatory;
    }

    public void setEthnicPreparatory(String ethnicPreparatory) {
        this.ethnicPreparatory = ethnicPreparatory;
    }

    public String getFreeTeachersCollege() {
        return freeTeachersCollege;
    }

    public void setFreeTeachersCollege(String freeTeachersCollege) {
        this.freeTeachersCollege = freeTeachersCollege;
    }

    public String getHasIntentionMajor() {
        return hasIntentionMajor;
    }

    public void setHasIntentionMajor(String hasIntentionMajor) {
        this.hasIntentionMajor = hasIntentionMajor;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIntentionMajors() {
        return intentionMajors;
    }

    public void setIntentionMajors(String intentionMajors) {
        this.intentionMajors = intentionMajors;
    }

    public String getMedicalOrientation() {
        return medicalOrientation;
    }

    public void setMedicalOrientation(String medicalOrientation) {
        this.medicalOrientation = medicalOrientation;
    }

    public String getMilitaryPolice() {
        return militaryPolice;
    }

    public void setMilitaryPolice(String militaryPolice) {
        this.militaryPolice = militaryPolice;
    }

    public String getNotConsiderArea() {
        return notConsiderArea;
    }

    public void setNotConsiderArea(String notConsiderArea) {
        this.notConsiderArea = notConsiderArea;
    }

    public String getParentIntentionUniversity() {
        return parentIntentionUniversity;
    }

    public void setParentIntentionUniversity(String parentIntentionUniversity) {
        this.parentIntentionUniversity = parentIntentionUniversity;
    }

    public String getStudentIntentionUniversity() {
        return studentIntentionUniversity;
    }

    public void setStudentIntentionUniversity(String studentIntentionUniversity) {
        this.studentIntentionUniversity = studentIntentionUniversity;
    }

    /**
     * The class is not Serializable and has only the implicit no-argument constructor, so a new
     * instance has every field null.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
