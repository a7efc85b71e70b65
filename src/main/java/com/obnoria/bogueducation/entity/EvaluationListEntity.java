/*
 * Read-only list of evaluations with no last-page flag, so the whole list comes in one response.
 * Each ListBean holds one evaluation's id, name, intro, type and taker count, all Strings.
 */
package com.obnoria.bogueducation.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The evaluations (tests) a user can take.
 */
public class EvaluationListEntity {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One evaluation. Serializable: passed in Bundle "data".
     */
    public static class ListBean implements Serializable {

        /**
         * All fields are Strings, which keeps default serialization of the Bundle-passed bean
         * working.
         */
        private String id;
        private String intro;
        private String name;
        /**
         * How many took it; spelled as the server does.
         */
        private String ouverNum;
        private String type;

        public String getId() {
            return id;
        }

        public String getIntro() {
            return intro;
        }

        public String getName() {
            return name;
        }

        public String getOuverNum() {
            return ouverNum;
        }

        public String getType() {
            return type;
        }
    }
}
