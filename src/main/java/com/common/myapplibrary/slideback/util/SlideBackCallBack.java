/*
 * Single-method callback that SlideBackUtil hands to each slide-back manager.
 */
package com.common.myapplibrary.slideback.util;

/**
 * 滑动返回时的结束动作
 */
public interface SlideBackCallBack {
    void onSlideBack();
}
