/*
 * A category id and name pair with setters on both, so the screen can build its own tab entry next
 * to the ones parsed from the server. Nothing else is stored.
 */
package com.obnoria.bogueducation.entity;

/**
 * One article category, a tab of the information screen. The screen makes one of its own, "全部" with
 * an empty id, in front of the server's.
 */
public class NewsTypesEntity {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
