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
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

/**
 * Radar chart: one spoke per entry index, a plain web (spokes and one ring per y label value),
 * each set drawn as a polygon scaled to the y axis range, and the x labels at the spoke ends.
 */
public class RadarChart extends Chart<RadarData> {

    private final YAxis mYAxis = new YAxis(YAxis.AxisDependency.LEFT);
    private int mWebColor = Color.rgb(122, 122, 122);
    private int mWebColorInner = Color.rgb(122, 122, 122);
    private boolean mDrawWeb = true;
    private boolean mRotationEnabled = true;
    // degrees clockwise from three o'clock where the first spoke points
    private float mRotationAngle = 270f;

    // centre and radius of the last drawing, for the marker
    private float mCx;
    private float mCy;
    private float mRadius;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public YAxis getYAxis() {
        return mYAxis;
    }

    public void setWebColor(int color) {
        mWebColor = color;
    }

    public void setWebColorInner(int color) {
        mWebColorInner = color;
    }

    public void setDrawWeb(boolean enabled) {
        mDrawWeb = enabled;
    }

    public void setRotationEnabled(boolean enabled) {
        // The flag is only stored: this stub never turns the chart on touch, unlike
        // MPAndroidChart, where it lets the user rotate the web.
        mRotationEnabled = enabled;
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
        invalidate();
    }

    @Override
    protected void drawChart(Canvas c) {
        int count = mData.getMaxEntryCount();
        if (count == 0) {
            return;
        }
        mYAxis.calculate(Math.min(0f, mData.getYMin()), mData.getYMax());

        String[] labels = new String[count];
        float labelRoom = 0f;
        boolean drawLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled();
        if (drawLabels) {
            mTextPaint.setTextSize(Utils.convertDpToPixel(mXAxis.getTextSize()));
            mTextPaint.setColor(mXAxis.getTextColor());
            for (int i = 0; i < count; i++) {
                labels[i] = mXAxis.getValueFormatter().getAxisLabel(i, mXAxis);
                float w = labels[i] == null ? 0f : mTextPaint.measureText(labels[i]);
                labelRoom = Math.max(labelRoom, Math.max(w, mTextPaint.getTextSize() * 2f));
            }
        }
        float pad = Utils.convertDpToPixel(8f);
        float top = Utils.convertDpToPixel(mExtraTopOffset);
        float cx = getWidth() / 2f;
        float cy = top + (getHeight() - top) / 2f;
        float radius = Math.min(getWidth(), getHeight() - top) / 2f - pad - labelRoom;
        if (radius <= 0f) {
            return;
        }
        mCx = cx;
        mCy = cy;
        mRadius = radius;

        if (mDrawWeb) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(mWebColor);
            mPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
            for (int i = 0; i < count; i++) {
                MPPointF p = point(cx, cy, radius, i, count);
                c.drawLine(cx, cy, p.x, p.y, mPaint);
            }
            mPaint.setColor(mWebColorInner);
            mPaint.setStrokeWidth(Utils.convertDpToPixel(0.75f));
            for (float v : mYAxis.computeLabelValues()) {
                float r = radius * fraction(v);
                if (r > 0f) {
                    c.drawPath(polygon(cx, cy, count, r, null), mPaint);
                }
            }
        }

        for (IRadarDataSet set : mData.getDataSets()) {
            if (set.getEntryCount() == 0) {
                continue;
            }
            Path path = polygon(cx, cy, count, radius, set);
            if (set.isDrawFilledEnabled()) {
                drawFill(c, path, set);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
            // No value text is drawn at the vertices, unlike MPAndroidChart when a set has its
            // values turned on.
            c.drawPath(path, mPaint);
        }

        if (drawLabels) {
            MPPointF anchor = new MPPointF(0.5f, 0.5f);
            for (int i = 0; i < count; i++) {
                MPPointF p = point(cx, cy, radius + labelRoom / 2f + pad / 2f, i, count);
                Utils.drawXAxisValue(c, labels[i], p.x, p.y, mTextPaint, anchor, 0f);
            }
        }
    }

    // value position on the y axis range, 0 at the centre and 1 at the rim
    private float fraction(float value) {
        float range = mYAxis.getAxisRange();
        float f = range > 0f ? (value - mYAxis.getAxisMinimum()) / range : 0f;
        return Math.max(0f, f);
    }

    private MPPointF point(float cx, float cy, float r, int index, int count) {
        double angle = Math.toRadians(mRotationAngle + 360f * index / count);
        return new MPPointF(cx + (float) (r * Math.cos(angle)), cy + (float) (r * Math.sin(angle)));
    }

    // closed polygon: a ring of radius r when set is null, else the set's values
    private Path polygon(float cx, float cy, int count, float r, IRadarDataSet set) {
        Path path = new Path();
        int n = set == null ? count : set.getEntryCount();
        for (int i = 0; i < n; i++) {
            float rr = set == null ? r : r * fraction(set.getEntryForIndex(i).getY());
            MPPointF p = point(cx, cy, rr, i, count);
            if (i == 0) {
                path.moveTo(p.x, p.y);
            } else {
                path.lineTo(p.x, p.y);
            }
        }
        path.close();
        return path;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight highlight) {
        IRadarDataSet set = mData.getDataSetByIndex(highlight.getDataSetIndex());
        int index = (int) highlight.getX();
        return set != null && index >= 0 && index < set.getEntryCount() ? set.getEntryForIndex(index) : null;
    }

    @Override
    protected float[] getMarkerPosition(Entry e, Highlight highlight) {
        MPPointF p = point(mCx, mCy, mRadius * fraction(e.getY()), (int) highlight.getX(),
                mData.getMaxEntryCount());
        return new float[]{p.x, p.y};
    }
}
