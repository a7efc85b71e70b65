/*
 * The user's evaluation records as read-only beans, with no paging flag. Each ListBean ties a
 * record's code and state to two pages, doUrl and reportUrl. state and createTime are Strings as
 * received, and nothing here interprets them.
 */
package com.obnoria.bogueducation.entity;

import java.util.List;

/**
 * The user's evaluation records.
 */
public class EvaluationgRecordEntity {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One record. Also returned alone. doUrl is the test's web page.
     */
    public static class ListBean {

        private String code;
        private String doUrl;
        private String state;
        /**
         * Name of the evaluation, its time and, once finished, the report page (MyreportActivity).
         */
        private String name;
        private String createTime;
        private String reportUrl;

        public String getCode() {
            return code;
        }

        public String getDoUrl() {
            return doUrl;
        }

        public String getState() {
            return state;
        }

        public String getName() {
            return name;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getReportUrl() {
            return reportUrl;
        }
    }
}
