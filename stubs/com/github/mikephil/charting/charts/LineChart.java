// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), not served here: only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

/**
 * Line chart: each line set is drawn as a polyline over the axis ranges (fixed minimum/maximum
 * when set, else the data's), with the left/right y axes and the x axis through its renderer.
 */
public class LineChart extends Chart<LineData> {

    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Transformer mLeftTransformer = new Transformer(mViewPortHandler);
    private final Transformer mRightTransformer = new Transformer(mViewPortHandler);
    private XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftTransformer);

    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mPinchZoom;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.RIGHT ? mRightTransformer : mLeftTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    public void setScaleEnabled(boolean enabled) {
        // This and the three setters below only store flags: nothing in this stub scales or zooms,
        // unlike MPAndroidChart, where they turn pinch, drag-scale and double-tap zoom on or off.
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    @Override
    protected void drawChart(Canvas c) {
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        // Both y axes take the range of all data sets, while MPAndroidChart gives each axis only
        // the sets that depend on it.
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());

        // room for the axis labels around the content
        float pad = Utils.convertDpToPixel(8f);
        float left = pad + labelWidth(mAxisLeft);
        float right = pad + labelWidth(mAxisRight);
        float top = pad + Utils.convertDpToPixel(mExtraTopOffset);
        float bottom = pad;
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            float text = Utils.convertDpToPixel(mXAxis.getTextSize());
            bottom += mXAxis.getLabelRotationAngle() != 0f ? text * 5f : text * 1.5f;
        }
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
        prepare(mLeftTransformer, mAxisLeft);
        prepare(mRightTransformer, mAxisRight);

        mXAxisRenderer.renderGridLines(c);
        drawYAxis(c, mAxisLeft, mLeftTransformer, true);
        drawYAxis(c, mAxisRight, mRightTransformer, false);
        mXAxisRenderer.renderAxisLine(c);
        mXAxisRenderer.renderAxisLabels(c);

        for (ILineDataSet set : mData.getDataSets()) {
            drawDataSet(c, set);
        }
    }

    private void prepare(Transformer t, YAxis axis) {
        t.prepare(mXAxis.getAxisMinimum(), mXAxis.getAxisRange(),
                axis.getAxisMinimum(), axis.getAxisRange(), axis.isInverted());
    }

    // widest label of a y axis, 0 when it shows none
    private float labelWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0f;
        }
        mTextPaint.setTextSize(Utils.convertDpToPixel(axis.getTextSize()));
        float max = 0f;
        for (float v : axis.computeLabelValues()) {
            String label = axis.getValueFormatter().getAxisLabel(v, axis);
            max = Math.max(max, label == null ? 0f : mTextPaint.measureText(label));
        }
        return max + Utils.convertDpToPixel(4f);
    }

    private void drawYAxis(Canvas c, YAxis axis, Transformer t, boolean leftSide) {
        if (!axis.isEnabled()) {
            return;
        }
        float[] values = axis.computeLabelValues();
        float[] pts = new float[values.length * 2];
        for (int i = 0; i < values.length; i++) {
            pts[i * 2] = mXAxis.getAxisMinimum();
            pts[i * 2 + 1] = values[i];
        }
        t.pointValuesToPixel(pts);

        mLinePaint.setStyle(Paint.Style.STROKE);
        if (axis.isDrawGridLinesEnabled()) {
            mLinePaint.setColor(axis.getGridColor());
            mLinePaint.setStrokeWidth(Utils.convertDpToPixel(1f));
            for (int i = 0; i < values.length; i++) {
                c.drawLine(mViewPortHandler.contentLeft(), pts[i * 2 + 1],
                        mViewPortHandler.contentRight(), pts[i * 2 + 1], mLinePaint);
            }
        }
        float x = leftSide ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight();
        mLinePaint.setColor(axis.getAxisLineColor());
        mLinePaint.setStrokeWidth(Utils.convertDpToPixel(axis.getAxisLineWidth()));
        c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mLinePaint);

        if (!axis.isDrawLabelsEnabled()) {
            return;
        }
        mTextPaint.setTextSize(Utils.convertDpToPixel(axis.getTextSize()));
        mTextPaint.setColor(axis.getTextColor());
        mTextPaint.setTextAlign(leftSide ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float gap = Utils.convertDpToPixel(4f);
        float textX = leftSide ? x - gap : x + gap;
        float half = mTextPaint.getTextSize() / 3f;
        int count = axis.isDrawTopYLabelEntryEnabled() ? values.length : values.length - 1;
        for (int i = 0; i < count; i++) {
            String label = axis.getValueFormatter().getAxisLabel(values[i], axis);
            if (label != null) {
                c.drawText(label, textX, pts[i * 2 + 1] + half, mTextPaint);
            }
        }
    }

    private void drawDataSet(Canvas c, ILineDataSet set) {
        int n = set.getEntryCount();
        if (n == 0) {
            return;
        }
        float[] pts = new float[n * 2];
        for (int i = 0; i < n; i++) {
            Entry e = set.getEntryForIndex(i);
            pts[i * 2] = e.getX();
            pts[i * 2 + 1] = e.getY();
        }
        // Every set is mapped with the left transformer whatever its axis dependency, unlike
        // MPAndroidChart, which uses the transformer of the set's own axis, so values meant for
        // the right axis land on the left axis scale here.
        mLeftTransformer.pointValuesToPixel(pts);

        // The line is always straight segments and no value text is drawn at the points, while
        // MPAndroidChart follows the set's line mode (such as cubic or stepped) and draws the
        // values when they are turned on.
        Path line = new Path();
        line.moveTo(pts[0], pts[1]);
        for (int i = 1; i < n; i++) {
            line.lineTo(pts[i * 2], pts[i * 2 + 1]);
        }
        if (set.isDrawFilledEnabled()) {
            // close the area down to the axis minimum
            float[] base = {mXAxis.getAxisMinimum(), mAxisLeft.getAxisMinimum()};
            mLeftTransformer.pointValuesToPixel(base);
            Path fill = new Path(line);
            fill.lineTo(pts[(n - 1) * 2], base[1]);
            fill.lineTo(pts[0], base[1]);
            fill.close();
            drawFill(c, fill, set);
        }
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(set.getColor());
        mLinePaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
        c.drawPath(line, mLinePaint);

        if (set.isDrawCirclesEnabled()) {
            float radius = Utils.convertDpToPixel(3f);
            for (int i = 0; i < n; i++) {
                mCirclePaint.setColor(set.getCircleColor());
                c.drawCircle(pts[i * 2], pts[i * 2 + 1], radius, mCirclePaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mCirclePaint.setColor(Color.WHITE);
                    c.drawCircle(pts[i * 2], pts[i * 2 + 1], radius / 2f, mCirclePaint);
                }
            }
        }
    }

    @Override
    protected Entry getEntryForHighlight(Highlight highlight) {
        ILineDataSet set = mData.getDataSetByIndex(highlight.getDataSetIndex());
        for (int i = 0; set != null && i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == highlight.getX()) {
                return e;
            }
        }
        return null;
    }

    @Override
    protected float[] getMarkerPosition(Entry e, Highlight highlight) {
        float[] pt = {e.getX(), e.getY()};
        mLeftTransformer.pointValuesToPixel(pt);
        return pt;
    }
}
