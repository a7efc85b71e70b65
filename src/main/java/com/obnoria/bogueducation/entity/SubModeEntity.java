/*
 * Pairs a year with the subject-choice module in force that year, both as read-only Strings.
 */
package com.obnoria.bogueducation.entity;

/**
 * The subject-choice module used in a year.
 */
public class SubModeEntity {

    private String module;
    private String year;

    public String getModule() {
        return module;
    }

    public String getYear() {
        return year;
    }
}
