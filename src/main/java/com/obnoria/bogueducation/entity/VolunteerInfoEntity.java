/*
 * Read-only view of a saved volunteer table: the exam facts arrive as Strings alongside a school
 * list, and callers read them through getters and parse the numeric ones themselves.
 */
package com.obnoria.bogueducation.entity;

import java.util.List;

/**
 * One saved volunteer table, with the exam facts it was made for.
 */
public class VolunteerInfoEntity {

    private String batch;
    /**
     * "1" when the table may still be changed.
     */
    private String canModify;
    private String number;
    private String provinceName;
    private String rank;
    /**
     * Text that the screen parses as a float percentage.
     */
    private String reliableIndex;
    private String score;
    /**
     * "1" is science (理科), anything else arts (文科).
     */
    private String subjectType;
    /**
     * Has no initializer, so it stays null when the reply carries no such list; check it before
     * iterating.
     */
    private List<UniversitiesBean> universities;

    public String getBatch() {
        return batch;
    }

    /**
     * Compare it as text, e.g. "1".equals(getCanModify()), because the flag is a String and may be
     * null.
     */
    public String getCanModify() {
        return canModify;
    }

    public String getNumber() {
        return number;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getRank() {
        return rank;
    }

    public String getReliableIndex() {
        return reliableIndex;
    }

    public String getScore() {
        return score;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public List<UniversitiesBean> getUniversities() {
        return universities;
    }
}
