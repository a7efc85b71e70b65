/*
 * Keeps one slide-back manager per registered activity in a static weak map, creating it on
 * register and releasing it on unregister. When the public flag is false, all three methods return
 * at once and do nothing.
 */
package com.common.myapplibrary.slideback.util;

import android.app.Activity;

import java.util.WeakHashMap;

public class SlideBackUtil {
    /**
     * Weak keys: an entry can be cleared once nothing else holds the activity, even without
     * unregister.
     */
    private static WeakHashMap<Activity, SlideBackManager> map = new WeakHashMap<>();
    public static boolean isNeedSlideBack = true;
    /**
     * 注册
     */
    public static void register(Activity activity, SlideBackCallBack callBack) {
        if (!isNeedSlideBack)return;
        register(activity, false, callBack);
    }

    /**
     * 仅边缘注册[即在左边缘才可以拉出Activity]
     */
    public static void register(Activity mActivity, boolean isEdgeOnly, SlideBackCallBack callBack) {
        if (!isNeedSlideBack)return;
        SlideBackManager manager = new SlideBackManager();
        // A repeat registration replaces the map entry, and the earlier manager can no longer be
        // reached through this map.
        map.put(mActivity, manager.register(mActivity, isEdgeOnly, callBack));
    }

    /**
     * 取消注册
     */
    public static void unregister(Activity mActivity) {
        if (!isNeedSlideBack)return;
        SlideBackManager manager = map.get(mActivity);
        if (manager != null)
            manager.unregister();
        // The entry is removed even when no manager was found.
        map.remove(mActivity);
    }
}
