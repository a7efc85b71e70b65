/*
 * Draws x-axis labels that contain line breaks as several lines, stepped apart, instead of one
 * line.
 */
package com.obnoria.bogueducation.view.marker;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * 自定义轴渲染器
 */
public class CustomXAxisRenderer extends XAxisRenderer {

    public CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis,
                               Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    /**
     * Splits the label on "\n" and draws each piece moved right and down by its index times the
     * label text size, plus 4 pixels extra downward. With text size 20, the second line is drawn
     * at (x + 20, y + 24). A label with no newline is drawn once at y + 4.
     */
    @Override
    protected void drawLabel(Canvas c, String formattedLabel,
                             float x, float y, MPPointF anchor, float angleDegrees) {

        String[] labels = formattedLabel.split("\n");
        for (int i = 0; i < labels.length; i++) {
            float offset = i * mAxisLabelPaint.getTextSize();
            Utils.drawXAxisValue(c, labels[i], x + offset, y + offset + 4, mAxisLabelPaint, anchor, angleDegrees);
        }
    }
}
