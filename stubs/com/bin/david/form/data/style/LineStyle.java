// Stand-in for SmartTable 2.x (com.bin.david.form), not served here: only the members the app calls.
package com.bin.david.form.data.style;

import android.graphics.Color;

/**
 * The colour of the grid lines drawn around every cell (process-wide default).
 */
public class LineStyle {
    private static int defaultLineColor = Color.parseColor("#DDDDDD");

    public static void setDefaultLineColor(int color) {
        defaultLineColor = color;
    }

    public static int getDefaultLineColor() {
        return defaultLineColor;
    }
}
