/*
 * Plain data holder for one row of a letter-grouped list: a display name, its pinyin and the group
 * letter. Values are set and read through bean accessors with no checks or defaults.
 */
package com.common.myapplibrary.sortlist;

/**
 * 城市列表的一行：名称、拼音和所属字母分组
 */
public class SortModel {

    private String name;
    /**
     * 拼音 (the setter keeps its historic spelling, setPingyin).
     */
    private String pingyin;
    /**
     * 首字母：A-Z, or "#" for any other start.
     */
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPingyin() {
        return pingyin;
    }

    public void setPingyin(String pingyin) {
        this.pingyin = pingyin;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
