/*
 * FrameLayout that takes a touch away from its children only when the press starts within a set
 * distance of the screen's left edge. Once it intercepts, that gesture goes to this layout's own
 * onTouchEvent.
 */
package com.common.myapplibrary.slideback.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class SlideBackInterceptLayout extends FrameLayout{

    /**
     * Defaults to 0, so until set, only a press at raw x 0 or less is intercepted.
     */
    private float sideSlideLength=0f;


    public SlideBackInterceptLayout(Context context){
        this(context, null);
    }

    public SlideBackInterceptLayout(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public SlideBackInterceptLayout(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event){
        // Raw x is in screen coordinates, so the strip is measured from the screen's left edge,
        // not this view's.
        return event.getAction() == MotionEvent.ACTION_DOWN && event.getRawX() <= sideSlideLength;
    }

    /**
     * @param sideSlideLength 边缘可调出的距离
     */
    public void setSideSlideLength(float sideSlideLength){
        this.sideSlideLength = sideSlideLength;
    }
}
