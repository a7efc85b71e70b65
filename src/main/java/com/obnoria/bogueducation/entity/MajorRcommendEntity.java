/*
 * Parses the recommended-majors response into two lists, jobs and majors, that share one read-only
 * row type. These rows are not Serializable, so to open a major callers copy them into the
 * Serializable MajorLevel3Entity.ListBean.
 */
package com.obnoria.bogueducation.entity;

import java.util.List;

/**
 * The recommended majors: the hot majors and the majors with the best jobs. Both lists hold the
 * same kind of row.
 */
public class MajorRcommendEntity {

    private List<ListBean> jobs;
    private List<ListBean> majors;

    public List<ListBean> getJobs() {
        return jobs;
    }

    public List<ListBean> getMajors() {
        return majors;
    }

    /**
     * One recommended major. id, name and number are copied into a MajorLevel3Entity.ListBean to
     * open the major.
     */
    public static class ListBean {

        private String id;
        private String name;
        private String number;
        /**
         * universityNum is not among the copied values, and MajorLevel3Entity.ListBean has no
         * setter for it, so the opened major's bean has it null.
         */
        private String universityNum;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        public String getUniversityNum() {
            return universityNum;
        }
    }
}
