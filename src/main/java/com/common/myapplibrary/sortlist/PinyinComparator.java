/*
 * Orders SortModel rows for the grouped list: the "#" group after all letters, then by letter,
 * then by pinyin.
 */
package com.common.myapplibrary.sortlist;

import java.util.Comparator;

/**
 * 按首字母排序，"#" 分组排在最后；同一字母内按拼音排序
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        boolean other1 = "#".equals(o1.getSortLetters());
        boolean other2 = "#".equals(o2.getSortLetters());
        if (other1 != other2) {
            // Only one of the two is "#", and that one sorts after: "#" against "Z" gives 1.
            return other1 ? 1 : -1;
        }
        // Plain String order, e.g. "A" against "B" is negative; both letters must be non-null.
        int byLetter = o1.getSortLetters().compareTo(o2.getSortLetters());
        if (byLetter != 0) {
            return byLetter;
        }
        // A null pinyin sorts as an empty string, before any other pinyin under the same letter.
        String p1 = o1.getPingyin() == null ? "" : o1.getPingyin();
        String p2 = o2.getPingyin() == null ? "" : o2.getPingyin();
        return p1.compareTo(p2);
    }
}
