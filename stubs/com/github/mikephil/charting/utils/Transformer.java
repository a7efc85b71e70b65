// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), not served here: only the members the app calls.
package com.github.mikephil.charting.utils;

/**
 * Maps data values to pixels inside the view port's content rectangle.
 */
public class Transformer {

    protected final ViewPortHandler mViewPortHandler;

    private float mXMin;
    private float mXRange = 1f;
    private float mYMin;
    private float mYRange = 1f;
    private boolean mInverted;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /** Sets the value ranges shown; an inverted y axis grows downwards. */
    public void prepare(float xMin, float xRange, float yMin, float yRange, boolean inverted) {
        mXMin = xMin;
        mXRange = xRange > 0 ? xRange : 1f;
        mYMin = yMin;
        mYRange = yRange > 0 ? yRange : 1f;
        mInverted = inverted;
    }

    /** Turns (x, y) value pairs into pixel pairs, in place. */
    public void pointValuesToPixel(float[] pts) {
        ViewPortHandler h = mViewPortHandler;
        for (int i = 0; i + 1 < pts.length; i += 2) {
            // Maps straight into the content rectangle with no zoom or pan; MPAndroidChart's
            // transformer also applies the view port's touch matrix.
            float fx = (pts[i] - mXMin) / mXRange;
            float fy = (pts[i + 1] - mYMin) / mYRange;
            pts[i] = h.contentLeft() + fx * h.contentWidth();
            pts[i + 1] = mInverted
                    ? h.contentTop() + fy * h.contentHeight()
                    : h.contentBottom() - fy * h.contentHeight();
        }
    }
}
