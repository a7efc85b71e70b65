/*
 * Thin wrappers over one shared Gson instance that turn objects into JSON and back, including a
 * JSON array into a typed list.
 */
package com.common.myapplibrary.gson;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson 工具类
 */
public class GsonUtils {
    /**
     * Gson instances are thread-safe, so one is shared by every call.
     */
    private static final Gson gson = new Gson();

    /**
     * 对象转成json字符串
     */
    public static String gsonToString(Object object) {
        return gson.toJson(object);
    }

    /**
     * json数组转成list
     */
    public static <T> List<T> gsonToList(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        // The text must be a JSON array, or getAsJsonArray throws. Each element is then converted
        // with cls on its own, because the type of a List<T> is not known at runtime.
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        for (JsonElement element : array) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }

    /**
     * json字符串转成对象
     */
    public static <T> T gsonJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
