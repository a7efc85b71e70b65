/*
 * One page of occupations, each a read-only id and name.
 */
package com.obnoria.bogueducation.entity;

import java.util.List;

/**
 * One page of results. isLastPage tells callers whether another page request is needed; its
 * accessor is isIsLastPage(), after the field name.
 */
public class OccupationLevel3Entity {

    /**
     * A primitive, so a missing key reads as false, and a caller that trusts it would keep asking
     * for pages.
     */
    private boolean isLastPage;
    /**
     * Null when the response has no list.
     */
    private List<ListBean> list;

    public boolean isIsLastPage() {
        return isLastPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One occupation: id and name.
     */
    public static class ListBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
