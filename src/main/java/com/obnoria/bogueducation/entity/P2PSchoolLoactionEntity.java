/*
 * Carries a set of integer preference values plus region text, creator and time strings and an id.
 * Each value sits in a private field reached only through its own getter and setter. No method
 * reads any field but its own, so setting one never changes another, and there is no validation,
 * ordering or derived value. The object is mutable and has no equals or hashCode, so two instances
 * with identical values compare equal only by reference.
 */
package com.obnoria.bogueducation.entity;

public class P2PSchoolLoactionEntity {

    /**
     * Every int field here starts at 0 until its setter is called, so a 0 read back cannot be told
     * apart from a value that was never set; a caller needing that distinction has to track it
     * separately.
     */
    private int accommodationConditions;
    private int bonusItems;
    /**
     * considerRegion and noConsiderRegion are each kept as one string rather than a list; the
     * class neither splits nor checks them, so any separator inside is whatever the writer put
     * there.
     */
    private String considerRegion;
    private String createMan;
    /**
     * createTime is stored as text, not a date type, so no parsing or time-zone handling happens
     * here; it is null until set.
     */
    private String createTime;
    /**
     * id is a String that starts as null; nothing here enforces that it is unique or non-empty.
     */
    private String id;
    private int infrastructure;
    private String noConsiderRegion;
    private int postgraduateState;
    private int regionClimate;
    private int regionCulture;
    private int regionDiet;
    private int regionEconomic;
    private int regionTransport;
    private int studyAbroad;
    private int studyAbroadState;
    private int universityRenown;
    private int volunteerCjv;
    private int volunteerMilitarySchool;

    public int getAccommodationConditions() {
        return accommodationConditions;
    }

    /**
     * Setters for the int fields accept any int, including negatives, with no range check, and the
     * matching getter returns exactly what was passed.
     */
    public void setAccommodationConditions(int accommodationConditions) {
        this.accommodationConditions = accommodationConditions;
    }

    public int getBonusItems() {
        return bonusItems;
    }

    public void setBonusItems(int bonusItems) {
        this.bonusItems = bonusItems;
    }

    public String getConsiderRegion() {
        return considerRegion;
    }

    public void setConsiderRegion(String considerRegion) {
        this.considerRegion = considerRegion;
    }

    public String getCreateMan() {
        return createMan;
    }

    public void setCreateMan(String createMan) {
        this.createMan = createMan;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getInfrastructure() {
        return infrastructure;
    }

    public void setInfrastructure(int infrastructure) {
        this.infrastructure = infrastructure;
    }

    public String getNoConsiderRegion() {
        return noConsiderRegion;
    }

    public void setNoConsiderRegion(String noConsiderRegion) {
        this.noConsiderRegion = noConsiderRegion;
    }

    public int getPostgraduateState() {
        return postgraduateState;
    }

    public void setPostgraduateState(int postgraduateState) {
        this.postgraduateState = postgraduateState;
    }

    public int getRegionClimate() {
        return regionClimate;
    }

    public void setRegionClimate(int regionClimate) {
        this.regionClimate = regionClimate;
    }

    public int getRegionCulture() {
        return regionCulture;
    }

    public void setRegionCulture(int regionCulture) {
        this.regionCulture = regionCulture;
    }

    public int getRegionDiet() {
        return regionDiet;
    }

    public void setRegionDiet(int regionDiet) {
        this.regionDiet = regionDiet;
    }

    public int getRegionEconomic() {
        return regionEconomic;
    }

    public void setRegionEconomic(int regionEconomic) {
        this.regionEconomic = regionEconomic;
    }

    public int getRegionTransport() {
        return regionTransport;
    }

    public void setRegionTransport(int regionTransport) {
        this.regionTransport = regionTransport;
    }

    public int getStudyAbroad() {
        return studyAbroad;
    }

    public void setStudyAbroad(int studyAbroad) {
        this.studyAbroad = studyAbroad;
    }

    public int getStudyAbroadState() {
        return studyAbroadState;
    }

    public void setStudyAbroadState(int studyAbroadState) {
        this.studyAbroadState = studyAbroadState;
    }

    public int getUniversityRenown() {
        return universityRenown;
    }

    public void setUniversityRenown(int universityRenown) {
        this.universityRenown = universityRenown;
    }

    public int getVolunteerCjv() {
        return volunteerCjv;
    }

    public void setVolunteerCjv(int volunteerCjv) {
        this.volunteerCjv = volunteerCjv;
    }

    public int getVolunteerMilitarySchool() {
        return volunteerMilitarySchool;
    }

    public void setVolunteerMilitarySchool(int volunteerMilitarySchool) {
        this.volunteerMilitarySchool = volunteerMilitarySchool;
    }
}
