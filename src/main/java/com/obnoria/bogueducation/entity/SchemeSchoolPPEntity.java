/*
 * Holds one page of schools found for a subject-selection scheme: a last-page flag plus a list of
 * ListBean rows, each row a flat set of String values. No field has a setter, so the flag and the
 * list are filled from outside. Until then the list is null and the flag is false.
 */
package com.obnoria.bogueducation.entity;

import java.util.List;

/**
 * One page of the schools that match a subject-selection scheme.
 */
public class SchemeSchoolPPEntity {

    /**
     * The accessor names isIsLastPage/setIsLastPage follow the field name "isLastPage", as in
     * SchoolEntity. Renaming them can break bean-style mapping of that property.
     */
    private boolean isLastPage;
    /**
     * getList() returns this same list without copying it, so a change a caller makes through it
     * also changes this page.
     */
    private List<ListBean> list;

    public boolean isIsLastPage() {
        return isLastPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One matched school. nature "1" is public, anything else private.
     */
    public static class ListBean {

        private String id;
        /**
         * Kept as text, like every value in the row, so a caller that needs a count must parse it
         * first.
         */
        private String majorMatchingNum;
        private String name;
        private String nature;
        private String province;
        private String recommendCombination;
        private String subjection;
        private String type;

        public String getId() {
            return id;
        }

        public String getMajorMatchingNum() {
            return majorMatchingNum;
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

        public String getRecommendCombination() {
            return recommendCombination;
        }

        public String getSubjection() {
            return subjection;
        }

        public String getType() {
            return type;
        }
    }
}
