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

        public String getCode() {
            return code;
        }

        public String getDoUrl() {
            return doUrl;
        }

        public String getState() {
            return state;
        }
    }
}
