/*
 * Extracts the last path segment of a url, without its query or fragment.
 */
package com.obnoria.bogueducation.utils;

import android.text.TextUtils;

/**
 * 文件工具（app 自己的，库里的是 com.common.myapplibrary.utils.FileUtils）
 */
public class FileUtils {

    /**
     * 地址中带后缀的文件名，例如 https://a.com/b/c.pdf?x=1 得到 c.pdf。
     * The query and fragment are dropped; an empty url gives "".
     */
    public static String getNameWithSuffix(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = url;
        // The query is cut first and then any '#', so "a/b.pdf?x#y" and "a/b.pdf#y" both give
        // b.pdf.
        int end = path.indexOf('?');
        if (end >= 0) {
            path = path.substring(0, end);
        }
        end = path.indexOf('#');
        if (end >= 0) {
            path = path.substring(0, end);
        }
        // With no '/', lastIndexOf gives -1 and the whole string is kept; a trailing '/' gives "".
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
