/*
 * Holds one layer of a radar chart: the values in vertex order, optional labels in the same order,
 * a colour and an edge width. The constructor and setValueText both turn null into an empty list,
 * so getValue and getValueText never return null after them.
 */
package com.obnoria.bogueducation.view.radarview;

import java.util.ArrayList;
import java.util.List;

/**
 * 雷达图的一层数据：第 i 个值画在第 i 个顶点方向上
 * valueText, when set, labels the value points in the same order.
 */
public class RadarWebData {
    private List<Float> value;
    private List<String> valueText = new ArrayList<>();
    /**
     * ARGB int; the leading FF byte makes the default colour fully opaque.
     */
    private int color = 0xFF4082FB;
    private float lineWidth = 2f;  //边线宽度，px

    public RadarWebData(List<Float> value) {
        this.value = value != null ? value : new ArrayList<Float>();
    }

    public List<Float> getValue() {
        return value;
    }

    public List<String> getValueText() {
        return valueText;
    }

    public void setValueText(List<String> valueText) {
        this.valueText = valueText != null ? valueText : new ArrayList<String>();
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }
}
