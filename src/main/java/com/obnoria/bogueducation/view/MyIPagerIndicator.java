/*
 * MagicIndicator pager indicator that draws a short curved stroke under the tab the pager is on or
 * moving toward. The navigator supplies tab positions through onPositionDataProvide. Each scroll
 * callback sets an anchor x between the current and next tab centres and invalidates, and onDraw
 * strokes a quadratic curve around that anchor. The colour must be set through setmLineColor,
 * because its default of 0 is fully transparent.
 */
package com.obnoria.bogueducation.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import q.rorbin.badgeview.DisplayUtil;

public class MyIPagerIndicator extends View implements IPagerIndicator {
    private Paint mPaint;
    private List<PositionData> mPositionDataList;
    private int mLineColor;
    private Path mPath = new Path();
    /**
     * Curve width and height in pixels, fixed at 22 dp and 10 dp in init.
     */
    private int mTriangleWidth;
    private int mTriangleHeight;

    /**
     * Maps scroll offset to travel between tab centres; being linear, it moves the anchor evenly.
     */
    private Interpolator mStartInterpolator = new LinearInterpolator();
    /**
     * X of the curve's centre, written by onPageScrolled and read by onDraw.
     */
    private float mAnchorX;

    public MyIPagerIndicator(Context context) {
        super(context);
        // Every constructor calls init so that mPaint is ready before onDraw.
        init(context);
    }

    public MyIPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyIPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        // The STROKE style draws the path as a 3 dp line instead of filling it.
        mPaint.setStrokeWidth(DisplayUtil.dp2px(context, 3));
        mTriangleWidth = DisplayUtil.dp2px(context, 22);
        mTriangleHeight = DisplayUtil.dp2px(context, 10);


    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Scroll events before the position data arrive are ignored, so the anchor stays at 0.
        if (mPositionDataList == null || mPositionDataList.isEmpty()) {
            return;
        }

        // 计算锚点位置
        PositionData current = FragmentContainerHelper.getImitativePositionData(mPositionDataList, position);
        // The helper builds position data for indices outside the list, so asking for position + 1
        // on the last tab does not fail.
        PositionData next = FragmentContainerHelper.getImitativePositionData(mPositionDataList, position + 1);
        // The tab width is halved with integer division, so a tab 41 px wide has its centre at
        // left + 20. The anchor then moves by the offset; for example, centres at 100 and 300 with
        // an offset of 0.25 give 150.
        float leftX = current.mLeft + (current.mRight - current.mLeft) / 2;
        float rightX = next.mLeft + (next.mRight - next.mLeft) / 2;
        mAnchorX = leftX + (rightX - leftX) * mStartInterpolator.getInterpolation(positionOffset);
        invalidate();


    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPositionDataProvide(List<PositionData> list) {
        // The list reference is kept as given, and onPageScrolled reads it later.
        mPositionDataList = list;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(mLineColor);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // draw curve
        mPath.reset();
        // The ends sit half the curve width on each side of the anchor, at mid-height plus the
        // curve height plus 5. The control point sits at the anchor near the bottom, so the curve
        // dips downward once the view is taller than three curve heights. For example, a height of
        // 60 with a curve height of 10 puts the ends at 45 and the control point at 60.
        mPath.moveTo(mAnchorX - mTriangleWidth / 2, getHeight() / 2 + mTriangleHeight+5);
        mPath.quadTo(mAnchorX, getHeight() - mTriangleHeight / 2 + 5, mAnchorX + mTriangleWidth / 2, getHeight() / 2 + mTriangleHeight+5);
        canvas.drawPath(mPath, mPaint);
    }

    public int getmLineColor() {
        return mLineColor;
    }

    public void setmLineColor(int mLineColor) {
        this.mLineColor = mLineColor;
    }
}
