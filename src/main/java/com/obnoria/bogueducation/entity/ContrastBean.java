/*
 * Three-cell row fixed by the constructor; there are no setters, so a row never changes after
 * creation, and a null argument stays a null cell.
 */
package com.obnoria.bogueducation.entity;

/**
 * One row of the school comparison table. SmartTable reads the cells by field name ("name1",
 * "name2", "name3") through reflection, so the names must stay and there are no getters.
 */
public class ContrastBean {

    private String name1;
    private String name2;
    private String name3;

    /**
     * name1 is the row's label, name2 and name3 the two schools' values.
     */
    public ContrastBean(String name1, String name2, String name3) {
        this.name1 = name1;
        this.name2 = name2;
        this.name3 = name3;
    }
}
