/*
 * Keeps a static list of live activities so the app can close them all at once. Each activity must
 * add and remove itself for the list to stay accurate.
 */
package com.common.myapplibrary.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 管理
 * BaseCommonActivity adds each activity in onCreate and removes it in onDestroy.
 */
public class ActivityCollector {
    private static List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭所有Activity
     */
    public static void finishAll() {
        // A copy is walked, since a finished activity may remove itself while the loop runs.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // The list is emptied after the loop, so it no longer holds the finished activities, even
        // those whose onDestroy has not run yet.
        activities.clear();
    }
}
