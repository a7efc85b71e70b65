/*
 * Draws a chart marker as a white box with a thin light border and a small arrow pointing at the
 * highlighted point. getOffsetForDrawingAtPoint decides where the box sits: below the point when
 * there is too little room above it, and shifted left near the right edge of the chart or once the
 * point is past half the box width. draw repeats the same three horizontal cases so the arrow tip
 * lines up with that offset, then renders the inflated layout inside the box. Subclasses only fill
 * the layout's text in refreshContent.
 */
package com.obnoria.bogueducation.view.marker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class BaseMarkerView extends MarkerView {

    /**
     * Length of the arrow in pixels, and also the vertical gap the offset leaves between the point
     * and the near edge of the box.
     */
    public static final int ARROW_SIZE = 30;

    private static final float STOKE_WIDTH = 3;
    /**
     * The arrow tip stops this far short of the full ARROW_SIZE, so the tip reaches 20 pixels
     * beyond the box edge rather than 30.
     */
    private static final float CIRCLE_OFFSET = 10;

    public BaseMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        super.refreshContent(e, highlight);
    }

    /**
     * Changes and returns the MPPointF from getOffset instead of creating a new one. Vertically,
     * when posY <= height + 30 the box goes below the point: with height 100 and posY 120,
     * offset.y is 30. Otherwise the box goes above with offset.y = -height - 33, which leaves room
     * for the arrow and the stroke. Horizontally, the box is right-aligned to the point if it
     * would pass the chart's right edge, centred if posX is greater than half the box width, and
     * left-aligned otherwise.
     */
    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {

        MPPointF offset = getOffset();

        Chart chart = getChartView();

        float width = getWidth();
        float height = getHeight();

        if (posY <= height + ARROW_SIZE) {
            offset.y = ARROW_SIZE;
        } else {
            offset.y = -height - ARROW_SIZE - STOKE_WIDTH;
        }

        // This test comes first, so a point near the right edge gets the right-aligned box even
        // though it is also past width / 2.
        if (posX > chart.getWidth() - width) {
            offset.x = -width;
        } else {
            offset.x = 0;
            if (posX > (width / 2)) {
                offset.x = -width / 2;
            }
        }

        return offset;
    }

    /**
     * Builds the outline in box coordinates with (0, 0) at the top-left and shifts it by the
     * offset plus the point. It then fills the outline white, strokes it, and translates the
     * canvas there so the view's own draw(canvas) paints the layout on top. The save and
     * restoreToCount pair keeps that translation from affecting the rest of the chart.
     */
    @Override
    public void draw(Canvas canvas, float posX, float posY) {


        Paint paintSole = new Paint();
        paintSole.setStrokeWidth(STOKE_WIDTH);
        paintSole.setStyle(Paint.Style.STROKE);
        paintSole.setStrokeJoin(Paint.Join.ROUND);
        paintSole.setColor(Color.parseColor("#f4f4f4"));

        Paint paintFill = new Paint();
        paintFill.setStyle(Paint.Style.FILL);
        paintFill.setColor(Color.WHITE);
        paintFill.setStrokeJoin(Paint.Join.ROUND);

        Chart chart = getChartView();

        float width = getWidth();
        float height = getHeight();

        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);

        final int saveId = canvas.save();
        Path path = new Path();
        // The horizontal case must match the one getOffsetForDrawingAtPoint chose, or the tip
        // misses the point. For example, the right-aligned offset.x is -width, so a tip at local x
        // = width lands exactly on posX. The tip's local y of -20 plus offset.y 30 puts it 10
        // pixels below the point.
        if (posY < height + ARROW_SIZE) {
            // marker sits below the point, arrow on the top edge
            path = new Path();
            path.moveTo(0, 0);
            if (posX > chart.getWidth() - width) {
                path.lineTo(width - ARROW_SIZE, 0);
                path.lineTo(width, -ARROW_SIZE + CIRCLE_OFFSET);
                path.lineTo(width, 0);
            } else {
                // Centred case: the tip sits at local x = width / 2, which the offset of -width /
                // 2 moves onto posX.
                if (posX > (width / 2)) {
                    path.lineTo(width / 2 - ARROW_SIZE / 2, 0);
                    path.lineTo(width / 2, -ARROW_SIZE + CIRCLE_OFFSET);
                    path.lineTo(width / 2 + ARROW_SIZE / 2, 0);
                } else {
                    // Left-aligned case: offset.x is 0, so the tip at local x 0 is already at
                    // posX.
                    path.lineTo(0, -ARROW_SIZE + CIRCLE_OFFSET);
                    path.lineTo(ARROW_SIZE, 0);
                }
            }

            // Finishes the top edge, then draws the other three sides back to the start.
            path.lineTo(width, 0);
            path.lineTo(width, height);
            path.lineTo(0, height);
            path.lineTo(0, 0);

            path.offset(offset.x + posX, offset.y + posY);

        } else {
            // marker sits above the point, arrow on the bottom edge
            path = new Path();
            // The top and right sides come first so the arrow can sit on the bottom edge. Its tip
            // at local y height + 20, with offset.y = -height - 33, ends 13 pixels above the
            // point.
            path.moveTo(0, 0);
            path.lineTo(width, 0);
            path.lineTo(width, height);

            if (posX > chart.getWidth() - width) {
                path.lineTo(width, height + ARROW_SIZE - CIRCLE_OFFSET);
                path.lineTo(width - ARROW_SIZE, height);
                path.lineTo(0, height);
            } else {
                if (posX > (width / 2)) {
                    path.lineTo(width / 2 + ARROW_SIZE / 2, height);
                    path.lineTo(width / 2, height + ARROW_SIZE - CIRCLE_OFFSET);
                    path.lineTo(width / 2 - ARROW_SIZE / 2, height);
                    path.lineTo(0, height);
                } else {
                    path.lineTo(ARROW_SIZE, height);
                    path.lineTo(0, height + ARROW_SIZE - CIRCLE_OFFSET);
                    path.lineTo(0, height);
                }
            }
            path.lineTo(0, 0);

            path.offset(offset.x + posX, offset.y + posY);
        }
        // Fills before stroking so the 3-pixel border stays visible on top of the white body.
        canvas.drawPath(path, paintFill);
        canvas.drawPath(path, paintSole);
        // Moves the origin to the box's top-left corner so the layout draws inside the outline.
        canvas.translate(posX + offset.x, posY + offset.y);
        draw(canvas);
        canvas.restoreToCount(saveId);
    }
}
