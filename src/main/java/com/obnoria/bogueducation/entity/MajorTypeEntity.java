/*
 * A recursive tree node: each node has an id and a name, and lower lists child nodes of this same
 * class, so the tree's depth follows the response.
 */
package com.obnoria.bogueducation.entity;

import java.util.List;

/**
 * A node of the major (or occupation) category tree; lower holds its children of the same type.
 */
public class MajorTypeEntity {

    private String id;
    /**
     * Null or empty at a leaf, so check it before descending.
     */
    private List<MajorTypeEntity> lower;
    private String name;

    public String getId() {
        return id;
    }

    public List<MajorTypeEntity> getLower() {
        return lower;
    }

    public String getName() {
        return name;
    }
}
