/*
 * Reads an asset file as UTF-8 text, line by line, into one string for the picker's json data.
 */
package com.common.myapplibrary.picker;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 读取 assets 中的 json 文件
 */
public class LocalJsonResolutionUtils {

    /**
     * Returns the file's text, or an empty string when it can't be read.
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName), "UTF-8"));
            String line;
            // readLine strips the line breaks, and lines are joined directly, which leaves json
            // parseable.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
            bf.close();
        } catch (IOException e) {
            // A failed open or read prints the trace and returns whatever was read up to that
            // point.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
