// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), not served here: only the members the app calls.
package com.github.mikephil.charting.components;

/**
 * Holder of the legend settings.
 */
public class Legend extends ComponentBase {

    public enum LegendOrientation {
        HORIZONTAL
    }

    public enum LegendHorizontalAlignment {
        LEFT, CENTER
    }

    public enum LegendVerticalAlignment {
        TOP
    }

    public enum LegendForm {
        CIRCLE
    }

    private LegendOrientation mOrientation = LegendOrientation.HORIZONTAL;
    private LegendHorizontalAlignment mHorizontalAlignment = LegendHorizontalAlignment.LEFT;
    /**
     * Starts at TOP here; MPAndroidChart's legend starts at BOTTOM, and its form starts as SQUARE
     * rather than null.
     */
    private LegendVerticalAlignment mVerticalAlignment = LegendVerticalAlignment.TOP;
    private LegendForm mForm;
    private float mXEntrySpace = 6f;
    private float mYEntrySpace;
    private boolean mDrawInside;

    public void setOrientation(LegendOrientation orientation) {
        mOrientation = orientation;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        mHorizontalAlignment = alignment;
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
        mVerticalAlignment = alignment;
    }

    public void setForm(LegendForm form) {
        mForm = form;
    }

    public void setXEntrySpace(float space) {
        mXEntrySpace = space;
    }

    public void setYEntrySpace(float space) {
        mYEntrySpace = space;
    }

    public void setDrawInside(boolean inside) {
        mDrawInside = inside;
    }
}
