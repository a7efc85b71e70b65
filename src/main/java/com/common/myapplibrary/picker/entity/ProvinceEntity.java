/*
 * Models three nested levels, province, city and area, each implementing IPickerViewData so the
 * picker shows its name. The fields mirror the json keys and have no setters. Each level exposes
 * its child list so the next picker column can be built from it.
 */
package com.common.myapplibrary.picker.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * 省市区，asset province_data.json 的一项：
 * {"name": "...", "citylist": [{"name": "...", "arealist": [{"name": "..."}]}]}
 * Each level is a row of the three-level picker, shown by its name.
 */
public class ProvinceEntity implements IPickerViewData {

    private String name;
    private List<Citys> citylist;

    public String getName() {
        return name;
    }

    public List<Citys> getCitylist() {
        return citylist;
    }

    /**
     * The picker label is the plain name, or null if the json item had none.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class Citys implements IPickerViewData {

        private String name;
        private List<Areas> arealist;

        /**
         * The area column for this city; null when the json has no arealist.
         */
        public List<Areas> getArealist() {
            return arealist;
        }

        @Override
        public String getPickerViewText() {
            return name;
        }

        public static class Areas implements IPickerViewData {

            private String name;

            @Override
            public String getPickerViewText() {
                return name;
            }
        }
    }
}
