/*
 * Holds one province's city list as read from json. Nothing in the class sets the fields; they are
 * filled from outside by matching json keys to field names, and only getters are exposed.
 */
package com.common.myapplibrary.picker;

import java.util.List;

/**
 * A province of asset province_data.json as the city list reads it: only its cities, each with
 * its name, pinyin and first letter ({"name", "pinyin", "first"}).
 */
public class RegionModel {

    /**
     * Null when the json item has no citylist.
     */
    private List<City> citylist;

    public List<City> getCitylist() {
        return citylist;
    }

    public static class City {

        private String name;
        private String pinyin;
        /**
         * 首字母 (A-Z), the city's group in the list.
         */
        private String first;

        public String getName() {
            return name;
        }

        public String getPinyin() {
            return pinyin;
        }

        public String getFirst() {
            return first;
        }
    }
}
