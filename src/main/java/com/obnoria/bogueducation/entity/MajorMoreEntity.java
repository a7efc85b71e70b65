/*
 * A named major category holding its majors as read-only SelectedsubEntity rows. lower is null
 * when the response has none.
 */
package com.obnoria.bogueducation.entity;

import java.util.List;

/**
 * A major category with its majors (the rows of SelectedsubEntity).
 */
public class MajorMoreEntity {

    private List<SelectedsubEntity.ListBean> lower;
    private String name;

    public List<SelectedsubEntity.ListBean> getLower() {
        return lower;
    }

    public String getName() {
        return name;
    }
}
