/*
 * Parses one page of majors into a last-page flag and rows of ListBean. ListBean is the only part
 * with setters, so callers can build a row from the id, name and number of other major beans and
 * pass it on.
 */
package com.obnoria.bogueducation.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of results. isLastPage tells callers whether another page request is needed; its
 * accessor is isIsLastPage(), after the field name. ListBean is the app's shared major bean.
 */
public class MajorLevel3Entity {

    private boolean isLastPage;
    /**
     * No empty list is created, so this is null when the response has no list.
     */
    private List<ListBean> list;

    public boolean isIsLastPage() {
        return isLastPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One major. Serializable, because it is passed as Bundle "data" to the major screens, and many
     * callers build it by hand (id, name, number) from other major beans; Contents.majorsList holds
     * these too.
     */
    public static class ListBean implements Serializable {

        /**
         * All fields are Strings, so Java serialization of the Bundle needs nothing more; a field
         * of a non-Serializable type would make it fail. Hand-built rows only get id, name and
         * number, so on them type and universityNum stay null, and code reading those two must
         * allow for null.
         */
        private String id;
        private String name;
        /**
         * The major's code (its number in the catalogue), not a count.
         */
        private String number;
        /**
         * Level or subject type as the server sends it, e.g. "1"; shown as text by callers.
         */
        private String type;
        /**
         * How many universities offer the major; only shown as text.
         */
        private String universityNum;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getType() {
            return type;
        }

        public String getUniversityNum() {
            return universityNum;
        }
    }
}
