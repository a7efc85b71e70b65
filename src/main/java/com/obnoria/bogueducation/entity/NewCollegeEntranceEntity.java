package com.obnoria.bogueducation.entity;

/**
 * An evaluation of the new college entrance exam. doUrl is the page where it is answered, and
 * code names it when the test ends.
 */
public class NewCollegeEntranceEntity {

    private String doUrl;
    private String code;

    public String getDoUrl() {
        return doUrl;
    }

    public String getCode() {
        return code;
    }
}
