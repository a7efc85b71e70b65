/*
 * Holds the high schools of one region as a list of picker rows, each row an id, a name and a
 * school code.
 */
package com.obnoria.bogueducation.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * High schools of a region.
 */
public class SchoolListEntity {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One high school; a picker row showing its name.
     */
    public static class ListBean implements IPickerViewData {

        private String id;
        private String name;
        private String schoolCode;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSchoolCode() {
            return schoolCode;
        }

        @Override
        public String getPickerViewText() {
            // The picker shows only the name, so two schools with the same name look alike there,
            // and only id or schoolCode tells them apart.
            return name;
        }
    }
}
