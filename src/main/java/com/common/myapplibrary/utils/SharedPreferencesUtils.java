/*
 * Stores small typed values in one private preferences file opened from the application context.
 * setParam picks the put method from the value's runtime type, and getParam picks the get method
 * from the default's type. The two must agree for a key: store an Integer, then read it with an
 * Integer default.
 */
package com.common.myapplibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.common.myapplibrary.BaseApplication;

/**
 * 本地保存的用户数据（登录 token、会员、省份等）
 * The type stored and read follows the value or default passed in.
 */
public class SharedPreferencesUtils {
    /**
     * 保存在手机里面的文件名。
     * A file of its own: ClearData on logout must not wipe the files that screens keep themselves.
     */
    private static final String FILE_NAME = "share_data";

    /**
     * BaseApplication's context must be set before any call; the preferences are fetched on each
     * call rather than kept.
     */
    private static SharedPreferences getSp() {
        return BaseApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存数据，按 object 的类型保存；null 删除该项
     */
    public static void setParam(String key, Object object) {
        SharedPreferences.Editor editor = getSp().edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Only a String or null may reach this branch; any other type, Double included, throws
            // ClassCastException.
            editor.putString(key, (String) object);
        }
        // commit writes synchronously and blocks until the write to disk finishes.
        editor.commit();
    }

    /**
     * 读取数据，按默认值的类型读取
     */
    public static Object getParam(String key, Object defaultObject) {
        SharedPreferences sp = getSp();
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null default reads a String and returns null when the key is missing. Reading a key
        // under a different type than it was stored with throws ClassCastException.
        return sp.getString(key, (String) defaultObject);
    }

    /**
     * 清除所有数据（退出登录）
     */
    public static void ClearData() {
        // Removes every key in this file only; commit blocks here as well.
        getSp().edit().clear().commit();
    }
}
