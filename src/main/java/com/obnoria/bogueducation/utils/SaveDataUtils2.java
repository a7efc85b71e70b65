/*
 * Works the same way as SaveDataUtils but keeps at most 8 search entries. It uses the same
 * preference file name and default key, so the same key passed to either class reads and writes
 * the same stored string.
 */
package com.obnoria.bogueducation.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.obnoria.bogueducation.MyApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SaveDataUtils2 {

    private final static String PREFERENCE_NAME = "superservice_ly";
    private static String SEARCH_HISTORY = "history"; //搜索关键词
    public static SaveDataUtils2 saveDataUtils;

    private SaveDataUtils2() {
    }

    public static SaveDataUtils2 getInstance(String key) {
        // Static and overwritten on every getInstance call, so the singleton always uses the key
        // passed last.
        SEARCH_HISTORY = key;
        if (saveDataUtils == null) {
            saveDataUtils = new SaveDataUtils2();
        }
        return saveDataUtils;
    }


    /**
     * 保存搜索数据
     *
     * @param searchString
     */
    public void saveSearchHistory(String searchString) {
        SharedPreferences sp = MyApplication.getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        if (TextUtils.isEmpty(searchString)) {
            return;
        }
        String history = sp.getString(SEARCH_HISTORY, "");

        // An empty stored value splits into [""], so saving "abc" first stores "abc,,". The
        // trailing empty piece disappears when the string is split again on read.
        String[] temp = history.split(",");
        List<String> list = new ArrayList<>(Arrays.asList(temp)); //数组转List
        SharedPreferences.Editor et = sp.edit();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Only the first equal entry is removed, which moves a repeated search to the
                // front.
                if (searchString.equals(list.get(i))) {
                    list.remove(i);
                    break;
                }
            }
            list.add(0, searchString);
            // One item is added per call, so dropping a single tail entry keeps 8: 8 stored plus 1
            // new gives 9, and the oldest goes.
            if (list.size() > 8) {
                list.remove(list.size() - 1);
            }
            StringBuilder str = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                str.append(list.get(i) + ",");
            }
            et.putString(SEARCH_HISTORY, str.toString()); //List转String
            et.commit();
        } else {
            et.putString(SEARCH_HISTORY, searchString + ",");
            et.commit();
        }
    }

    /**
     * 获取搜索数据
     */
    public List<String> getSearchHistory() {
        SharedPreferences sp = MyApplication.getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        String history = sp.getString(SEARCH_HISTORY, "");
        String[] temp = history.split(",");
        List<String> list = new ArrayList<>(Arrays.asList(temp));
        // An empty stored value would otherwise come back as one "" item.
        if (list.size() == 1 && list.get(0).equals("")) {
            list.clear();
        }
        return list;
    }

    //清除数据
    public void clearData() {
        SharedPreferences sp = MyApplication.getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor et = sp.edit();
        // Writes an empty string under the current key; the next read returns an empty list.
        et.putString(SEARCH_HISTORY, "");
        et.commit();
    }

}
