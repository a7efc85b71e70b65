/*
 * Swaps two entries of any list in place, to reorder a volunteer list.
 */
package com.obnoria.bogueducation.utils;

import java.util.Collections;
import java.util.List;

/**
 * 列表调序（志愿表上移、下移、拖动、调到第 n 位）
 */
public class ListSwapUtils {

    /**
     * 交换两项的位置（上移、下移、拖动一步是相邻两项；调到第 n 位是该项和第 n 项互换）。
     * Out-of-range positions leave the list as it is.
     */
    public static void swap(List<?> list, int fromPosition, int toPosition) {
        if (list == null || fromPosition < 0 || fromPosition >= list.size()
                || toPosition < 0 || toPosition >= list.size()) {
            return;
        }
        // Equal positions leave the list unchanged; Collections.swap uses set, so an unmodifiable
        // list throws.
        Collections.swap(list, fromPosition, toPosition);
    }
}
