/*
 * Read-only generic page that subclasses bind to a row type, so paging code reads isLastPage() and
 * getList() the same way for any list.
 */
package com.obnoria.bogueducation.entity;

import java.util.List;

/**
 * Generic page of results: the list of one page and whether it is the last one. Unlike the older
 * page beans its accessor is isLastPage(); Gson still maps the field by its name "isLastPage".
 */
public class BasePageBean<T> {

    private boolean isLastPage;
    private List<T> list;

    public boolean isLastPage() {
        return isLastPage;
    }

    public List<T> getList() {
        return list;
    }
}
