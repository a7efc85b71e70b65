/*
 * Holds two text values, toid and codename; plain accessors store and return each one unchanged,
 * and both are null until set.
 */
package com.obnoria.bogueducation.entity;

public class BookVersionEntity {
    private String toid;
    private String codename;

    public String getToid() {
        return toid;
    }

    public void setToid(String toid) {
        this.toid = toid;
    }

    public String getCodename() {
        return codename;
    }

    public void setCodename(String codename) {
        this.codename = codename;
    }
}
