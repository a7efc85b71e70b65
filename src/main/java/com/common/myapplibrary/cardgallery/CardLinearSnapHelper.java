/*
 * Extends LinearSnapHelper with a public mNoNeedToScroll flag, false by default.
 */
package com.common.myapplibrary.cardgallery;

public class CardLinearSnapHelper extends LinearSnapHelper {

    public boolean mNoNeedToScroll = false;
}
