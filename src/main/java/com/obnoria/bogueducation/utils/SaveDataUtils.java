/*
 * Keeps a most-recent-first search history of up to 10 entries as one comma-joined string in
 * SharedPreferences, under a key chosen by getInstance.
 */
package com.obnoria.bogueducation.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.obnoria.bogueducation.MyApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SaveDataUtils {

    private final static String PREFERENCE_NAME = "superservice_ly";
    /**
     * Static and overwritten on every getInstance call, so the most recently passed key applies to
     * every later use of the singleton.
     */
    private static String SEARCH_HISTORY = "history"; //搜索关键词
    public static SaveDataUtils saveDataUtils;

    private SaveDataUtils() {
    }

    public static SaveDataUtils getInstance(String key) {
        SEARCH_HISTORY = key;
        if (saveDataUtils == null) {
            saveDataUtils = new SaveDataUtils();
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

        // An empty stored value splits into [""], so the list holds one empty entry. Saving "abc"
        // then stores "abc,,", and split drops trailing empty strings when it is read back.
        String[] temp = history.split(",");
        List<String> list = new ArrayList<>(Arrays.asList(temp)); //数组转List
        SharedPreferences.Editor et = sp.edit();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // An existing equal entry is removed so that re-adding it moves it to the front
                // instead of duplicating it.
                if (searchString.equals(list.get(i))) {
                    list.remove(i);
                    break;
                }
            }
            list.add(0, searchString);
            // Only one item is added per call, so removing a single tail entry keeps the list at
            // 10: 10 stored plus 1 new gives 11, and the oldest is dropped.
            if (list.size() > 10) {
                list.remove(list.size() - 1);
            }
            StringBuilder str = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                str.append(list.get(i) + ",");
            }
            et.putString(SEARCH_HISTORY, str.toString()); //List转String
            // commit writes synchronously on the calling thread.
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
        // Turns the [""] that an empty stored value splits into back into an empty list.
        if (list.size() == 1 && list.get(0).equals("")) {
            list.clear();
        }
        return list;
    }

    //清除数据
    public void clearData() {
        SharedPreferences sp = MyApplication.getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor et = sp.edit();
        // Stores an empty string rather than removing the key; getSearchHistory reads that as an
        // empty list.
        et.putString(SEARCH_HISTORY, "");
        et.commit();
    }

}
