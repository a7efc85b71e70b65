/*
 * Holds one record of five int measures, such as study difficulty and salary level, together with
 * an id, creator, creation time and medical-report text, all set and read through plain accessors
 * with no checks.
 */
package com.obnoria.bogueducation.entity;

public class P2PMajorLocationEntity {

    private String createMan;
    /**
     * A String, so no date parsing or ordering happens here.
     */
    private String createTime;
    /**
     * The int fields start at 0 when unset, so a 0 read back can mean either an unset value or a
     * real 0; no range is enforced on any of them.
     */
    private int disciplineStrength;
    private String id;
    private int jobDifficulty;
    private String medicalReport;
    private int postgraduateState;
    private int salaryLevel;
    private int studyDifficulty;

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

    public int getDisciplineStrength() {
        return disciplineStrength;
    }

    public void setDisciplineStrength(int disciplineStrength) {
        this.disciplineStrength = disciplineStrength;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getJobDifficulty() {
        return jobDifficulty;
    }

    public void setJobDifficulty(int jobDifficulty) {
        this.jobDifficulty = jobDifficulty;
    }

    public String getMedicalReport() {
        return medicalReport;
    }

    public void setMedicalReport(String medicalReport) {
        this.medicalReport = medicalReport;
    }

    public int getPostgraduateState() {
        return postgraduateState;
    }

    public void setPostgraduateState(int postgraduateState) {
        this.postgraduateState = postgraduateState;
    }

    public int getSalaryLevel() {
        return salaryLevel;
    }

    public void setSalaryLevel(int salaryLevel) {
        this.salaryLevel = salaryLevel;
    }

    public int getStudyDifficulty() {
        return studyDifficulty;
    }

    public void setStudyDifficulty(int studyDifficulty) {
        this.studyDifficulty = studyDifficulty;
    }
}
