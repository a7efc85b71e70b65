/*
 * Page of help articles: the flag says whether another page exists, and each ListBean pairs a
 * title with its content, so one response holds both the list and what a tap shows.
 */
package com.obnoria.bogueducation.entity;

import java.util.List;

/**
 * One page of the help articles of one type.
 */
public class HelpListEntity {

    /**
     * The accessor names isIsLastPage/setIsLastPage follow the field name "isLastPage", as in
     * SchoolEntity. Renaming them can break bean-style mapping of that property.
     */
    private boolean isLastPage;
    /**
     * Null unless the response filled it.
     */
    private List<ListBean> list;

    public boolean isIsLastPage() {
        return isLastPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One help article: title is listed, content is opened on a tap.
     */
    public static class ListBean {

        private String content;
        private String title;

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }
    }
}
