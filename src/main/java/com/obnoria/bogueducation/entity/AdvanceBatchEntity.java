/*
 * Tree node read from a response: a name, a majorNum and nested children of the same type, so the
 * catalogue can be any depth. It has getters only and nothing here changes it.
 */
package com.obnoria.bogueducation.entity;

import java.util.List;

/**
 * One entry of the art/sport advance-batch catalogue (HomeInterface.getAdvanceBatchList), with its
 * sub-entries. An entry without children is a leaf: its majorNum and name open
 * AdvanceBatchMajorActivity.
 */
public class AdvanceBatchEntity {

    private String name;
    private String majorNum;
    /**
     * Null or empty for a leaf.
     */
    private List<AdvanceBatchEntity> children;

    public String getName() {
        return name;
    }

    public String getMajorNum() {
        return majorNum;
    }

    public List<AdvanceBatchEntity> getChildren() {
        return children;
    }
}
