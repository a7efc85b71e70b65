/*
 * Holds one school's header for the subject-requirement view, plus the MajorsBean row type whose
 * pages SubMajorEntity carries. The header has no list of majors, so majors are reached only
 * through those pages.
 */
package com.obnoria.bogueducation.entity;

/**
 * One school with its subject requirements: the school's header is here, its majors come page by
 * page in SubMajorEntity.
 */
public class SubbySchoolEntity {

    /**
     * A path on the image host, not a full URL.
     */
    private String logo;
    private String name;
    /**
     * "1" is public, anything else private.
     */
    private String nature;
    private String province;
    private String subjection;
    /**
     * Tags in one String, separated by "|" (e.g. "985|211").
     */
    private String tag;
    private String type;

    /**
     * Returns the bare path, which must be joined to the image host's base address before loading.
     */
    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getNature() {
        return nature;
    }

    public String getProvince() {
        return province;
    }

    public String getSubjection() {
        return subjection;
    }

    /**
     * Returns the joined String as it came. String.split takes a regular expression, so splitting
     * on the pipe needs it escaped as "\\|".
     */
    public String getTag() {
        return tag;
    }

    public String getType() {
        return type;
    }

    /**
     * One major and the subjects it requires: selectRequest in the old exam mode, selectFirst and
     * selectSecond in the new one. chooseLevel "2" is a major class, "3" a single major.
     */
    public static class MajorsBean {

        private String chooseLevel;
        private String id;
        private String name;
        private String number;
        private String selectFirst;
        private String selectRequest;
        private String selectSecond;

        /**
         * chooseLevel is text, so "2" and "3" must be matched with equals, not ==.
         */
        public String getChooseLevel() {
            return chooseLevel;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        public String getSelectFirst() {
            return selectFirst;
        }

        public String getSelectRequest() {
            return selectRequest;
        }

        public String getSelectSecond() {
            return selectSecond;
        }
    }
}
