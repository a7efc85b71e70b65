/*
 * Page of admission rules articles as read-only beans: the flag tells whether to ask for another
 * page, and each ListBean gives an article's id, title and time.
 */
package com.obnoria.bogueducation.entity;

import java.util.List;

/**
 * One page of a school's admission rules (SchoolInterface.getRecruitProfileList). Each entry opens
 * its article by id.
 */
public class GeneralEntity {

    /**
     * The accessor name isIsLastPage follows the field name "isLastPage", as in SchoolEntity.
     */
    private boolean isLastPage;
    private List<ListBean> list;

    public boolean isIsLastPage() {
        return isLastPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One admission rules article: its title and creation time ("date time").
     */
    public static class ListBean {

        /**
         * A String; nothing here parses it into a date.
         */
        private String createTime;
        private String id;
        private String title;

        public String getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
