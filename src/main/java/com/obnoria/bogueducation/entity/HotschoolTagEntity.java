/*
 * Read-only holder for a parsed keyword list: callers walk getList() and take getKeyword() from
 * each row, since no setters exist.
 */
package com.obnoria.bogueducation.entity;

import java.util.List;

/**
 * Hot search keywords.
 */
public class HotschoolTagEntity {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One keyword.
     */
    public static class ListBean {

        private String keyword;

        public String getKeyword() {
            return keyword;
        }
    }
}
