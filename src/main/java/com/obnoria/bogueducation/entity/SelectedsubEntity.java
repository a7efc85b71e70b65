/*
 * Holds the majors that match a subject choice. Each row carries its ids and name, plus a
 * selection flag that the interface toggles.
 */
package com.obnoria.bogueducation.entity;

import java.util.List;

/**
 * Majors matching a subject choice.
 */
public class SelectedsubEntity {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One major, with a UI choice flag.
     */
    public static class ListBean {

        /**
         * UI flag; named isChoice, so its accessors are isChoice()/setChoice().
         */
        private boolean isChoice;
        private String id;
        /**
         * id and majorId are separate values and nothing here ties one to the other, so the caller
         * must send whichever one the receiving call expects.
         */
        private String majorId;
        private String name;

        public boolean isChoice() {
            return isChoice;
        }

        public void setChoice(boolean choice) {
            isChoice = choice;
        }

        public String getId() {
            return id;
        }

        public String getMajorId() {
            return majorId;
        }

        public String getName() {
            return name;
        }
    }
}
