// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), not served here: only the members the app calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws the x axis of a line chart below the content: grid lines, the axis line and one label
 * per label value (each through drawLabel, which subclasses may override).
 */
public class XAxisRenderer {

    protected final ViewPortHandler mViewPortHandler;
    protected final XAxis mXAxis;
    protected final Transformer mTrans;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTrans = trans;
        mLinePaint.setStyle(Paint.Style.STROKE);
    }

    /** Vertical grid lines at the label values. */
    public void renderGridLines(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawGridLinesEnabled()) {
            return;
        }
        mLinePaint.setColor(mXAxis.getGridColor());
        // A fixed 1 dp; MPAndroidChart takes the stroke width from the axis's grid line width
        // setting.
        mLinePaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        for (float x : mXAxis.computeLabelValues()) {
            float px = toPixelX(x);
            c.drawLine(px, mViewPortHandler.contentTop(), px, mViewPortHandler.contentBottom(), mLinePaint);
        }
    }

    /** The axis line along the bottom of the content. */
    public void renderAxisLine(Canvas c) {
        // Checks only isEnabled; MPAndroidChart also skips the line when axis-line drawing is off,
        // and follows the axis position.
        if (!mXAxis.isEnabled()) {
            return;
        }
        mLinePaint.setColor(mXAxis.getAxisLineColor());
        mLinePaint.setStrokeWidth(Utils.convertDpToPixel(mXAxis.getAxisLineWidth()));
        float y = mViewPortHandler.contentBottom();
        c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mLinePaint);
    }

    /** One formatted label below the axis for each label value inside the content. */
    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        mAxisLabelPaint.setTextSize(Utils.convertDpToPixel(mXAxis.getTextSize()));
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        // Always below the content and a fixed 4 dp down; MPAndroidChart places labels by the axis
        // position and its y offset.
        float y = mViewPortHandler.contentBottom() + Utils.convertDpToPixel(4f);
        MPPointF anchor = new MPPointF(0.5f, 0f);
        for (float x : mXAxis.computeLabelValues()) {
            float px = toPixelX(x);
            if (px < mViewPortHandler.contentLeft() - 1f || px > mViewPortHandler.contentRight() + 1f) {
                continue;
            }
            String label = mXAxis.getValueFormatter().getAxisLabel(x, mXAxis);
            drawLabel(c, label, px, y, anchor, mXAxis.getLabelRotationAngle());
        }
    }

    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
    }

    private float toPixelX(float x) {
        float[] pt = {x, 0f};
        mTrans.pointValuesToPixel(pt);
        return pt[0];
    }
}
