/*
 * Read-only pair returned by an evaluation request: getUrl() gives the page to open and getCode()
 * the identifier to keep.
 */
package com.obnoria.bogueducation.entity;

/**
 * The answer to a subject-selection evaluation request. url is the web page of the test, and code
 * identifies the evaluation (the screen keeps it in Contents.EVCODE).
 */
public class EvaluatingSubEntity {

    private String code;
    private String url;

    public String getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }
}
