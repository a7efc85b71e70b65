/*
 * Carries a student's goal and profile text as seven String fields: a target university and its
 * id, a preferred area, a target major, a speciality and a motto. Each getter and setter stores
 * and returns the value unchanged.
 */
package com.obnoria.bogueducation.entity;

public class TargetBeanEntity {

    private String id;
    private String studentSpeciality;
    private String personalMotto;
    private String targetUniversity;
    /**
     * targetUniversityId and targetUniversity are set separately, so nothing here keeps the id
     * matching the name. Both start null.
     */
    private String targetUniversityId;
    private String preferenceArea;
    private String targetMajor;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStudentSpeciality() {
        return studentSpeciality;
    }

    public void setStudentSpeciality(String studentSpeciality) {
        this.studentSpeciality = studentSpeciality;
    }

    public String getPersonalMotto() {
        return personalMotto;
    }

    public void setPersonalMotto(String personalMotto) {
        this.personalMotto = personalMotto;
    }

    public String getTargetUniversity() {
        return targetUniversity;
    }

    public void setTargetUniversity(String targetUniversity) {
        this.targetUniversity = targetUniversity;
    }

    public String getTargetUniversityId() {
        return targetUniversityId;
    }

    public void setTargetUniversityId(String targetUniversityId) {
        this.targetUniversityId = targetUniversityId;
    }

    public String getPreferenceArea() {
        return preferenceArea;
    }

    public void setPreferenceArea(String preferenceArea) {
        this.preferenceArea = preferenceArea;
    }

    public String getTargetMajor() {
        return targetMajor;
    }

    public void setTargetMajor(String targetMajor) {
        this.targetMajor = targetMajor;
    }
}
