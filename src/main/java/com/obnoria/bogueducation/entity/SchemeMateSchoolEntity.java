/*
 * Typed page of schools for one matched major. Each row is read-only, with id, name, nature code,
 * province, subjection and type as Strings.
 */
package com.obnoria.bogueducation.entity;

/**
 * One page of the schools of one matched major (SelectedsubInterface.getSchemeMajorMore). nature
 * "1" is public, anything else private, as in SchemeSchoolPPEntity.
 */
public class SchemeMateSchoolEntity extends BasePageBean<SchemeMateSchoolEntity.ListBean> {

    public static class ListBean {
        private String id;
        private String name;
        /**
         * Compare as "1".equals(nature): an absent key leaves null, which then reads as private
         * like any other non-"1" value.
         */
        private String nature;
        private String province;
        private String subjection;
        private String type;

        public String getId() {
            return id;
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

        public String getType() {
            return type;
        }
    }
}
