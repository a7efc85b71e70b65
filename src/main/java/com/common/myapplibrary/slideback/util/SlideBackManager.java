/*
 * Turns a rightward drag on an activity's content into a back callback. register measures the
 * screen, then attaches one touch listener either to a transparent layer added over the content
 * (edge mode) or to the content container itself. The listener records the press's x and, on
 * release, calls back if the finger moved right by at least a third of the screen width.
 * unregister removes whichever of the two was attached.
 */
package com.common.myapplibrary.slideback.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.common.myapplibrary.slideback.view.SlideBackInterceptLayout;

/**
 * 滑动返回管理
 * A press that moves right far enough calls the callback once on release.
 */
public class SlideBackManager {
    private ViewGroup container;
    private SlideBackInterceptLayout interceptLayout;
    private SlideBackCallBack callBack;
    /** 边缘宽度 */
    private float sideSlideLength;
    /** 触发返回的滑动距离 */
    private float backLength;
    /**
     * Raw screen x of the accepted press, compared on release.
     */
    private float downX;

    /**
     * @param isEdgeOnly true: only a press within the left edge starts the slide, taken before the
     *                   content's own views see it; false: any press that no view handles
     */
    @SuppressLint("ClickableViewAccessibility")
    public SlideBackManager register(Activity activity, boolean isEdgeOnly, SlideBackCallBack callBack) {
        this.callBack = callBack;
        float screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // For example, a 1080-pixel-wide screen gives a 54-pixel edge and a 360-pixel back
        // distance.
        sideSlideLength = screenWidth / 20;
        backLength = screenWidth / 3;
        // The content frame holds the activity's layout, so a layer added to it covers the whole
        // page.
        container = activity.findViewById(android.R.id.content);
        final boolean edgeOnly = isEdgeOnly;
        View.OnTouchListener listener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Returning false lets a press away from the edge go on to the content.
                        if (edgeOnly && event.getRawX() > sideSlideLength) {
                            return false;
                        }
                        // Raw coordinates keep the distance in screen pixels, whichever view got
                        // the press.
                        downX = event.getRawX();
                        return true;
                    case MotionEvent.ACTION_UP:
                        // Only horizontal distance counts: moving 400 pixels right on a 1080-pixel
                        // screen passes the 360 mark whatever the vertical movement, and a
                        // leftward move gives a negative distance that never triggers.
                        if (event.getRawX() - downX >= backLength && SlideBackManager.this.callBack != null) {
                            SlideBackManager.this.callBack.onSlideBack();
                        }
                        // Consumed, so the release does not reach anything else.
                        return true;
                    default:
                        // Moves are consumed without any work; the distance is measured only on
                        // release.
                        return true;
                }
            }
        };
        if (isEdgeOnly) {
            // An empty layer on top of the content: it takes only presses within the edge, and
            // every other press passes through to the views below it.
            interceptLayout = new SlideBackInterceptLayout(activity);
            // The layer gets the same edge width, so it knows which presses to take.
            interceptLayout.setSideSlideLength(sideSlideLength);
            interceptLayout.setOnTouchListener(listener);
            container.addView(interceptLayout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            // The container sees a press only when none of its views handled it.
            container.setOnTouchListener(listener);
        }
        // Returns itself so the call can be chained right after construction.
        return this;
    }

    /**
     * 取消注册
     */
    public void unregister() {
        // Unregistering twice, or before register, does nothing.
        if (container == null) {
            return;
        }
        if (interceptLayout != null) {
            // Edge mode removes the layer; otherwise the container's listener is cleared, undoing
            // what register set.
            container.removeView(interceptLayout);
            interceptLayout = null;
        } else {
            container.setOnTouchListener(null);
        }
        // Dropping the references releases the activity's views and the callback.
        container = null;
        callBack = null;
    }
}
