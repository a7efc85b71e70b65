/*
 * Holds fourteen text values, six pairs whose names share a prefix and end in Deduct and Rational,
 * plus rate and rateRational. Each field has exactly one getter and one setter that store and
 * return the reference unchanged. No method combines, parses or compares fields, so keeping a pair
 * consistent is up to whoever fills the object.
 */
package com.obnoria.bogueducation.entity;

public class ReasonableEntity {

    /**
     * Every field is a String, so values are kept exactly as given as text; a caller that needs a
     * number must parse it itself and handle null, the value of any field never set.
     */
    private String groupGradientDeduct;
    private String groupGradientRational;
    /**
     * isObeyDeduct and isObeyRational begin with is but are Strings, not booleans, so their
     * accessors are getIsObeyDeduct and getIsObeyRational rather than is-style boolean accessors.
     */
    private String isObeyDeduct;
    private String isObeyRational;
    private String majorGradientDeduct;
    private String majorGradientRational;
    private String majorGroupNumDeduct;
    private String majorGroupNumRational;
    private String majorGroupPlanDeduct;
    private String majorGroupPlanRational;
    /**
     * rate has no Deduct counterpart, and rateRational sits apart from the rateDist pair; the
     * class links neither to the other.
     */
    private String rate;
    private String rateDistDeduct;
    private String rateDistRational;
    private String rateRational;

    public String getGroupGradientDeduct() {
        return groupGradientDeduct;
    }

    public void setGroupGradientDeduct(String groupGradientDeduct) {
        this.groupGradientDeduct = groupGradientDeduct;
    }

    public String getGroupGradientRational() {
        return groupGradientRational;
    }

    public void setGroupGradientRational(String groupGradientRational) {
        this.groupGradientRational = groupGradientRational;
    }

    public String getIsObeyDeduct() {
        return isObeyDeduct;
    }

    public void setIsObeyDeduct(String isObeyDeduct) {
        this.isObeyDeduct = isObeyDeduct;
    }

    public String getIsObeyRational() {
        return isObeyRational;
    }

    public void setIsObeyRational(String isObeyRational) {
        this.isObeyRational = isObeyRational;
    }

    public String getMajorGradientDeduct() {
        return majorGradientDeduct;
    }

    public void setMajorGradientDeduct(String majorGradientDeduct) {
        this.majorGradientDeduct = majorGradientDeduct;
    }

    public String getMajorGradientRational() {
        return majorGradientRational;
    }

    public void setMajorGradientRational(String majorGradientRational) {
        this.majorGradientRational = majorGradientRational;
    }

    public String getMajorGroupNumDeduct() {
        return majorGroupNumDeduct;
    }

    public void setMajorGroupNumDeduct(String majorGroupNumDeduct) {
        this.majorGroupNumDeduct = majorGroupNumDeduct;
    }

    public String getMajorGroupNumRational() {
        return majorGroupNumRational;
    }

    public void setMajorGroupNumRational(String majorGroupNumRational) {
        this.majorGroupNumRational = majorGroupNumRational;
    }

    public String getMajorGroupPlanDeduct() {
        return majorGroupPlanDeduct;
    }

    public void setMajorGroupPlanDeduct(String majorGroupPlanDeduct) {
        this.majorGroupPlanDeduct = majorGroupPlanDeduct;
    }

    public String getMajorGroupPlanRational() {
        return majorGroupPlanRational;
    }

    public void setMajorGroupPlanRational(String majorGroupPlanRational) {
        this.majorGroupPlanRational = majorGroupPlanRational;
    }

    public String getRate() {
        return rate;
    }

    /**
     * Setters replace the stored reference only: passing null clears the value, and an empty or
     * padded string is kept as is, with no trimming.
     */
    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getRateDistDeduct() {
        return rateDistDeduct;
    }

    public void setRateDistDeduct(String rateDistDeduct) {
        this.rateDistDeduct = rateDistDeduct;
    }

    public String getRateDistRational() {
        return rateDistRational;
    }

    public void setRateDistRational(String rateDistRational) {
        this.rateDistRational = rateDistRational;
    }

    public String getRateRational() {
        return rateRational;
    }

    public void setRateRational(String rateRational) {
        this.rateRational = rateRational;
    }
}
