/*
 * Nests query options three levels deep, from year to subject type to batch, so a cascading picker
 * can walk them. Each year's getTypes() supplies the second column and each type's getRecruits()
 * the third. Every level returns its label from getPickerViewText(). The codes sent onward (year,
 * type, recruit) are read through their own getters.
 */
package com.obnoria.bogueducation.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * Query options of one year: its subject types, each with its batches. All three levels are picker
 * rows (year, typeName, recruitName).
 */
public class UniversitiesParmsEntity implements IPickerViewData {

    private List<TypesBean> types;
    private String year;

    public List<TypesBean> getTypes() {
        return types;
    }

    public String getYear() {
        return year;
    }

    @Override
    public String getPickerViewText() {
        return year;
    }

    /**
     * A subject type of the year with its batches.
     */
    public static class TypesBean implements IPickerViewData {

        private List<RecruitsBean> recruits;
        private String type;
        private String typeName;

        public List<RecruitsBean> getRecruits() {
            return recruits;
        }

        public String getType() {
            return type;
        }

        public String getTypeName() {
            return typeName;
        }

        @Override
        public String getPickerViewText() {
            return typeName;
        }

        /**
         * A batch with its major group codes.
         */
        public static class RecruitsBean implements IPickerViewData {

            /**
             * Group codes are reached only through a chosen batch, so a year and a type must be
             * picked first. This list is null until it is filled.
             */
            private List<String> groupCodes;
            private String recruit;
            private String recruitName;

            public List<String> getGroupCodes() {
                return groupCodes;
            }

            public String getRecruit() {
                return recruit;
            }

            public String getRecruitName() {
                return recruitName;
            }

            @Override
            public String getPickerViewText() {
                return recruitName;
            }
        }
    }
}
