/*
 * Read-only student record for the expert filling. Every value, score and ranking included, is a
 * String, and sex, subjectType and batch are codes that callers map to labels.
 */
package com.obnoria.bogueducation.entity;

/**
 * The student's info for the expert (P2P) filling (P2PInterface.queryStudentInfo), echoed into
 * P2PInformationActivity. An empty id means nothing is saved yet. sex "1" boy / "0" girl,
 * subjectType "0" arts / "1" science, batch "0" 本一批 / "1" 本二批 / "2" 专科批.
 */
public class P2pStudentInfoBean {

    /**
     * Check id first; when nothing is saved, the other fields may also be empty or null.
     */
    private String id;
    private String studentName;
    private String sex;
    private String phone;
    private String schoolName;
    /**
     * score and ranking are text and need parsing before any numeric use.
     */
    private String score;
    private String ranking;
    private String subjectType;
    private String batch;

    public String getId() {
        return id;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getSex() {
        return sex;
    }

    public String getPhone() {
        return phone;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getScore() {
        return score;
    }

    public String getRanking() {
        return ranking;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public String getBatch() {
        return batch;
    }
}
