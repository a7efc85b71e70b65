package com.obnoria.bogueducation.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The user's saved volunteer tables.
 */
public class MyVolunteerEntity {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One saved table. Serializable: passed in Bundle "data".
     */
    public static class ListBean implements Serializable {

        private String batch;
        private String id;
        private String score;
        private String subjectType;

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
    }
}
