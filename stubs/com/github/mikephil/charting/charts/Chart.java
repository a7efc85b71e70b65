// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), not served here: only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Base chart view: keeps the data, x axis, legend, description, marker and highlight, draws the
 * no-data text when there is no data, else the chart and then the marker at the highlight.
 */
public abstract class Chart<T extends ChartData<?>> extends View {

    protected T mData;
    protected final XAxis mXAxis = new XAxis();
    protected final Legend mLegend = new Legend();
    protected final Description mDescription = new Description();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected IMarker mMarker;
    protected Highlight mHighlight;
    protected float mExtraTopOffset;
    protected boolean mTouchEnabled = true;

    private String mNoDataText = "No chart data available.";
    private final Paint mNoDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mNoDataPaint.setColor(Color.GRAY);
        mNoDataPaint.setTextAlign(Paint.Align.CENTER);
        mNoDataPaint.setTextSize(Utils.convertDpToPixel(12f));
        mFillPaint.setStyle(Paint.Style.FILL);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
        invalidate();
    }

    public void setNoDataTextColor(int color) {
        mNoDataPaint.setColor(color);
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        // The flag is only stored: this stub has no touch handling at all, unlike MPAndroidChart,
        // where it turns the chart's gestures (tap to highlight, drag, zoom) on or off.
        mTouchEnabled = enabled;
    }

    /** Extra space above the content, in dp. */
    public void setExtraTopOffset(float offset) {
        mExtraTopOffset = offset;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    /** New data replaces the old and drops the highlight. */
    public void setData(T data) {
        mData = data;
        mHighlight = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Highlights a value (the marker is drawn there); null clears the highlight. */
    public void highlightValue(Highlight highlight) {
        mHighlight = highlight;
        invalidate();
    }

    /** No animation here: the chart is simply drawn again. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        // Both durations are ignored and nothing animates, while MPAndroidChart animates the
        // values in along x and y over the given times.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        if (mData == null) {
            if (mNoDataText != null && mNoDataText.length() > 0) {
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mNoDataPaint);
            }
            return;
        }
        // Only the chart and the marker are drawn: this stub never draws the legend or the
        // description, which MPAndroidChart draws by default from the same Legend and Description
        // objects.
        drawChart(canvas);
        drawMarker(canvas);
    }

    /** Draws axes and data; mData is set. */
    protected abstract void drawChart(Canvas canvas);

    /** The entry a highlight points at, or null. */
    protected abstract Entry getEntryForHighlight(Highlight highlight);

    /** Pixel position of a highlighted entry. */
    protected abstract float[] getMarkerPosition(Entry e, Highlight highlight);

    private void drawMarker(Canvas canvas) {
        if (mMarker == null || mHighlight == null || !mData.isHighlightEnabled()) {
            return;
        }
        IDataSet<?> set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        if (set == null || !set.isHighlightEnabled()) {
            return;
        }
        Entry e = getEntryForHighlight(mHighlight);
        if (e == null) {
            return;
        }
        float[] pos = getMarkerPosition(e, mHighlight);
        mMarker.refreshContent(e, mHighlight);
        mMarker.draw(canvas, pos[0], pos[1]);
    }

    /** Fills a closed path with the set's drawable, or else its colour at the fill alpha. */
    protected void drawFill(Canvas canvas, Path path, IDataSet<?> set) {
        Drawable drawable = set.getFillDrawable();
        if (drawable != null) {
            RectF bounds = new RectF();
            path.computeBounds(bounds, true);
            Rect r = new Rect();
            bounds.roundOut(r);
            int save = canvas.save();
            canvas.clipPath(path);
            drawable.setBounds(r);
            drawable.draw(canvas);
            canvas.restoreToCount(save);
        } else {
            mFillPaint.setColor(set.getColor());
            mFillPaint.setAlpha(set.getFillAlpha());
            canvas.drawPath(path, mFillPaint);
        }
    }
}
