/*
 * Wraps one system setting's value as a single String that callers interpret themselves.
 */
package com.obnoria.bogueducation.entity;

/**
 * One system setting, read by key; its value is codeValue (a text, a date or an image url).
 */
public class SystemInfoEntity {

    private String codeValue;

    public String getCodeValue() {
        return codeValue;
    }
}
