/*
 * Holds one page of a school's departments as a two-level tree. Each ListBean pairs a department
 * name with its own list of majors, and each major carries the id, name, number and type a caller
 * needs. The page's last-page flag and its list have no setters, so they are filled from outside
 * and read only through the getters.
 */
package com.obnoria.bogueducation.entity;

import java.util.List;

/**
 * One page of a school's departments, each with its majors.
 */
public class SchoolDepartmentMajorEntity {

    /**
     * The accessor names isIsLastPage/setIsLastPage follow the field name "isLastPage", as in
     * SchoolEntity. Renaming them can break bean-style mapping of that property.
     */
    private boolean isLastPage;
    private List<ListBean> list;

    public boolean isIsLastPage() {
        return isLastPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One department and its majors.
     */
    public static class ListBean {

        private String departmentName;
        /**
         * Named after the server's key.
         */
        private List<UniversityMajorListListBean> universityMajorListList;

        public String getDepartmentName() {
            return departmentName;
        }

        /**
         * Returns the field itself, not a copy. It is null until filled, so a caller should check
         * it before iterating a department's majors.
         */
        public List<UniversityMajorListListBean> getUniversityMajorListList() {
            return universityMajorListList;
        }

        /**
         * One major of a department. type "1" is undergraduate (本科), anything else junior college
         * (专科). id, name and number open the major.
         */
        public static class UniversityMajorListListBean {

            private String id;
            private String name;
            private String number;
            private String type;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getNumber() {
                return number;
            }

            public String getType() {
                return type;
            }
        }
    }
}
