/*
 * Parses the provinces the app serves, each with its area code, times, filling mode, notice and
 * two int settings. A row is saved whole as JSON in preferences and parsed back later, and its
 * isNew and pattern values are also kept as separate int preferences.
 */
package com.obnoria.bogueducation.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The provinces the app serves. The class name keeps the callers' spelling "Enity".
 */
public class ProvinceListEnity {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One province with its filling settings. Stored as JSON in preferences ("json") and parsed
     * back, and passed in Bundle "data", so it is Serializable.
     */
    public static class ListBean implements Serializable {

        private String areaCode;
        private String endTime;
        /**
         * fillingMode stays a String, unlike the int pattern, and is null when absent.
         */
        private String fillingMode;
        private String fullName;
        private String importantMsg;
        /**
         * 1 when the province fills by the new rules, 0 by the old ones. An int, since it is saved
         * as preference "isNew" and read back with (int) getParam("isNew", 0).
         */
        private int isNew;
        /**
         * Subject-choice mode, saved as int preference "xkMode" (-1 when unknown).
         */
        private int pattern;
        private String startTime;

        public String getAreaCode() {
            return areaCode;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getFillingMode() {
            return fillingMode;
        }

        public String getFullName() {
            return fullName;
        }

        public String getImportantMsg() {
            return importantMsg;
        }

        public int getIsNew() {
            return isNew;
        }

        public int getPattern() {
            return pattern;
        }

        public String getStartTime() {
            return startTime;
        }
    }
}
