/*
 * Typed page of majors for one matched school. Each read-only row holds the major's id, name, code
 * and the subjects it requires.
 */
package com.obnoria.bogueducation.entity;

/**
 * One page of the majors of one matched school (SelectedsubInterface.getSchemeSchoolMore), each
 * with the subjects it requires.
 */
public class SchemeMateMajorEntity extends BasePageBean<SchemeMateMajorEntity.ListBean> {

    public static class ListBean {
        private String id;
        private String name;
        private String number;
        /**
         * A single String, shown or split by the caller; it is not parsed here.
         */
        private String selectRequest;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        public String getSelectRequest() {
            return selectRequest;
        }
    }
}
