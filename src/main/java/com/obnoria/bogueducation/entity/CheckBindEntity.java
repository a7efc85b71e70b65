/*
 * Holds three text values, msg, isBind and subjectType, through plain accessors; all start null
 * until set.
 */
package com.obnoria.bogueducation.entity;

public class CheckBindEntity {
    private String msg;
    /**
     * isBind is a String, not a boolean, so it has to be tested with equals. Its getter getIsBind
     * gives it the bean property name isBind.
     */
    private String isBind;
    private String subjectType;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(String subjectType) {
        this.subjectType = subjectType;
    }

    public String getIsBind() {
        return isBind;
    }

    public void setIsBind(String isBind) {
        this.isBind = isBind;
    }
}
