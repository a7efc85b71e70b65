/*
 * Loads city entries from the city.json asset into SortModel objects: the file is read as UTF-8
 * text and parsed as a JSON array. getInstance must be called first, because it stores the context
 * in a static field that readFromAssets uses. It overwrites that context on every call, while the
 * singleton is created only once. Any read or parse failure is logged and gives null instead of a
 * list.
 */
package com.common.myapplibrary.sortlist;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.common.myapplibrary.utils.LogUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CityUtils {
    /**
     * Static, so it holds whichever context was passed to getInstance last.
     */
    private static Context context ;
    private static CityUtils instance;

    public static CityUtils getInstance(Context mContext) {
        context = mContext;
        if (instance == null) {
            instance = new CityUtils();
        }
        return instance;
    }


    /**
     * 从assets中读取数据
     */
    public List<SortModel> readFromAssets() {
        List<SortModel> sortlist = null;
        try {
            AssetManager assetManager = context.getAssets();
            String fileName = "city.json";
            InputStream inputStream = assetManager.open(fileName);
            String responsString = readTextFromSDcard(inputStream);
            sortlist = handleCitiesResponse(responsString);
        } catch (Exception e) {
            LogUtil.d("readFromAssets",e.toString());
        }
        return sortlist;
    }

    // 读取文本文件中的内容

    private String readTextFromSDcard(InputStream is) throws Exception {
        InputStreamReader reader = new InputStreamReader(is, "utf-8");
        BufferedReader bufferedReader = new BufferedReader(reader);
        String line;
        StringBuffer buffer = new StringBuffer("");
        while ((line = bufferedReader.readLine()) != null) {
            buffer.append(line);
            // Each line is rejoined with a newline, so the returned text keeps the file's line
            // breaks.
            buffer.append("\n");
        }
        return buffer.toString();
    }
    private List<SortModel> handleCitiesResponse(String cities) {
        try {
            List<SortModel> list = new ArrayList<>();
            JSONArray jsonArray = new JSONArray(cities);
            for (int i = 0; i < jsonArray.length(); i++) {
                SortModel mcity = new SortModel();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String name = jsonObject.getString("name");
                // Upper-cased so the single-letter check below also accepts lowercase input; for
                // example "b" becomes "B".
                String pinyin = jsonObject.getString("pinyin").toUpperCase();
                mcity.setName(name);
                mcity.setPingyin(pinyin);
                // The stored pinyin was set before this line, so an empty value stays empty in the
                // model and only the sort letter becomes "#".
                if (TextUtils.isEmpty(pinyin)) pinyin = "#";
                // Only a pinyin that is exactly one letter A–Z becomes the sort letter. A whole
                // word such as "BEIJING" files under "#".
                if (pinyin.matches("[A-Z]")) {
                    mcity.setSortLetters(pinyin);
                }else {
                    mcity.setSortLetters("#");
                }
                list.add(mcity);
            }
            return list;
        } catch (Exception e) {
            // One bad entry discards the whole list, because the method then returns null.
            LogUtil.d("handleCitiesResponse",e.toString());
        }
        return null;
    }
}
