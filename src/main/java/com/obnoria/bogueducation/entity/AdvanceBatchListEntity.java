/*
 * Typed page of art and sport majors: paging flag and list come from BasePageBean, and each
 * ListBean carries one school's major with its scores and text fields as Strings.
 */
package com.obnoria.bogueducation.entity;

/**
 * One page of art and sport (advance batch) majors; a BasePageBean of its ListBean.
 */
public class AdvanceBatchListEntity extends BasePageBean<AdvanceBatchListEntity.ListBean> {

    /**
     * One major of a school with its lines.
     */
    public static class ListBean {

        /**
         * The scores and plan are Strings, so an empty or non-numeric value reaches the caller
         * unchanged and must be checked before parsing.
         */
        private String artsScore;
        private String majorName;
        private String majorScore;
        private String plan;
        private String remarks;
        private String transfer;
        private String universityId;
        private String universityName;

        public String getArtsScore() {
            return artsScore;
        }

        public String getMajorName() {
            return majorName;
        }

        public String getMajorScore() {
            return majorScore;
        }

        public String getPlan() {
            return plan;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getTransfer() {
            return transfer;
        }

        public String getUniversityId() {
            return universityId;
        }

        public String getUniversityName() {
            return universityName;
        }
    }
}
