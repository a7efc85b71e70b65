/*
 * A named, read-only share of a major's job prospects. Callers group the rows by type and show
 * poportion as a percentage.
 */
package com.obnoria.bogueducation.entity;

/**
 * One share of the job prospects of a major. type puts it in one of three lists ("0", "1", "2").
 */
public class MajorInfoJobEntity {

    private String name;
    /**
     * A percentage, spelled as the server spells it. An int, since it drives a progress bar and is
     * compared with 100.
     */
    private int poportion;
    private String type;

    public String getName() {
        return name;
    }

    public int getPoportion() {
        return poportion;
    }

    public String getType() {
        return type;
    }
}
