/*
 * Holds no fields of its own; only its nested ListBean carries data, each row being a major tied
 * to an occupation.
 */
package com.obnoria.bogueducation.entity;

/**
 * Only a holder for ListBean: the API answers a plain list of ListBean.
 */
public class OccupationMajorLevel3Entity {

    /**
     * One major related to an occupation. collectId is the major's id; the three values are copied
     * into a MajorLevel3Entity.ListBean to open the major.
     */
    public static class ListBean {

        /**
         * The field is named collectId, not id. When it is copied, collectId goes to setId,
         * majorName to setName and majorNumber to setNumber.
         */
        private String collectId;
        private String majorName;
        private String majorNumber;

        public String getCollectId() {
            return collectId;
        }

        public String getMajorName() {
            return majorName;
        }

        public String getMajorNumber() {
            return majorNumber;
        }
    }
}
