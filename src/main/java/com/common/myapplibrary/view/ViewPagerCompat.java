/*
 * A ViewPager subclass that adds no behaviour: both constructors pass straight to ViewPager, so
 * instances built in code and ones inflated from layout XML act alike.
 */
package com.common.myapplibrary.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The app's ViewPager; it swipes and pages like the androidx one.
 */
public class ViewPagerCompat extends ViewPager {

    public ViewPagerCompat(Context context) {
        super(context);
    }

    public ViewPagerCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
