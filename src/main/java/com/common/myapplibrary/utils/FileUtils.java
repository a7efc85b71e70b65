/*
 * Provides two file helpers: reading a whole UTF-8 asset into a string, and cutting a file name
 * from a path.
 */
package com.common.myapplibrary.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 读取 assets 下文件的内容；读取失败返回已读到的部分（通常为空串）
     */
    public static String getContent(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line breaks and they are not added back, so a multi-line file
                // comes back as one line.
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * 路径中带后缀的文件名，例如 /a/b/c.jpg 得到 c.jpg
     */
    public static String getFileNameWithSuffix(String path) {
        // A path with no slash gives index -1, so the whole path is returned.
        return path.substring(path.lastIndexOf("/") + 1);
    }
}
