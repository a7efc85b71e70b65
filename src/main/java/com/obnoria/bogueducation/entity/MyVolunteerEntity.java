/*
 * Parses one page of saved volunteer tables. isLastPage, read through isIsLastPage() after the
 * field name, tells callers whether to ask for another page. Each row holds one table's settings
 * as read-only Strings.
 */
package com.obnoria.bogueducation.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The user's saved volunteer tables.
 */
public class MyVolunteerEntity {

    private boolean isLastPage;
    /**
     * Null when the response has no list; no empty list is created.
     */
    private List<ListBean> list;

    public boolean isIsLastPage() {
        return isLastPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One saved table. Serializable: passed in Bundle "data".
     */
    public static class ListBean implements Serializable {

        /**
         * Every value is a String, score included, so numeric use needs parsing first. All of them
         * are Strings also because that keeps the Serializable row fit for a Bundle.
         */
        private String batch;
        private String id;
        private String score;
        private String subjectType;
        /**
         * Table number, shown as "NO.x" in the list.
         */
        private String number;
        private String createTime;
        /**
         * New-gaokao filling mode of the table: "1" 院校专业组, "2" 专业平行; empty for a
         * traditional (文/理) table. MyvolunteerActivity opens the details screen by it.
         */
        private String fillingMode;

        public String getBatch() {
            return batch;
        }

        public String getId() {
            return id;
        }

        public String getScore() {
            return score;
        }

        public String getSubjectType() {
            return subjectType;
        }

        public String getNumber() {
            return number;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getFillingMode() {
            return fillingMode;
        }
    }
}
