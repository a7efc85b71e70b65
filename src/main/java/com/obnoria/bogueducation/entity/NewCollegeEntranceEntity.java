/*
 * A single read-only value, the address of the evaluation page, parsed from the response.
 */
package com.obnoria.bogueducation.entity;

/**
 * An evaluation of the new college entrance exam. doUrl is the page where it is answered.
 */
public class NewCollegeEntranceEntity {

    private String doUrl;

    public String getDoUrl() {
        return doUrl;
    }
}
