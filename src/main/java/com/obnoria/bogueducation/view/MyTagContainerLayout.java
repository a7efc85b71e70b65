/*
 * Wraps the library tag container so it shows tags but takes no touch input. The three
 * constructors only forward to the superclass, so it can be built in code or inflated from XML.
 */
package com.obnoria.bogueducation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import co.lujun.androidtagview.TagContainerLayout;

public class MyTagContainerLayout extends TagContainerLayout {
    public MyTagContainerLayout(Context context) {
        super(context);
    }

    public MyTagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTagContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 屏蔽触摸事件，标签仅作展示
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Super is never called, so the event never reaches the child tags.
        return false;
    }
}
