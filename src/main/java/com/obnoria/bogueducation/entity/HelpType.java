/*
 * Read-only list of help categories with no paging flag; each ListBean holds only String fields,
 * which keeps its default serialization working.
 */
package com.obnoria.bogueducation.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Help categories.
 */
public class HelpType {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One category: id and name. Serializable: passed in Bundle "data".
     */
    public static class ListBean implements Serializable {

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
