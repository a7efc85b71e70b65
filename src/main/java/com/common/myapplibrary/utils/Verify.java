/*
 * Provides regex checks for phone numbers and passwords, and string cleanup of whitespace and HTML
 * tags.
 */
package com.common.myapplibrary.utils;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class Verify {

    /**
     * 手机号：1 开头的 11 位数字，第二位 3-9
     */
    public static boolean isMobileNum(String mobile) {
        // matches requires the whole string to fit the pattern; a null input throws.
        return Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    /**
     * 去掉空格、制表符和换行
     */
    public static String replaceBlank(String str) {
        // \s* also matches empty runs, which are replaced with nothing, so only whitespace is
        // removed.
        return str == null ? "" : str.replaceAll("\\s*", "");
    }

    /**
     * 密码：6-18 位，只能是数字和字母
     */
    public static boolean checkPassWord(String password) {
        return Pattern.matches("^[0-9A-Za-z]{6,18}$", password);
    }

    /**
     * 同时包含数字和字母
     */
    public static boolean isContainAll(String str) {
        // Each class is found anywhere in the string: "a1" passes, "abc" fails.
        return Pattern.compile("[0-9]").matcher(str).find()
                && Pattern.compile("[A-Za-z]").matcher(str).find();
    }

    /**
     * 去掉 html 标签，留下文字
     */
    public static String formatStringByHtml(String html) {
        // &nbsp; becomes a plain space; other entities stay as written.
        return html.replaceAll("<[^>]*>", "").replaceAll("&nbsp;", " ");
    }
}
