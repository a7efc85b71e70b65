package com.obnoria.bogueducation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.obnoria.bogueducation.utils.ListSwapUtils;
import com.obnoria.bogueducation.view.radarview.RadarView;
import com.obnoria.bogueducation.view.radarview.RadarWebData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Rules the app's own helpers carry: the volunteer table's moves and the subject radar's data.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppDataRulesTest {

    @Test
    public void volunteerRowsMove() {
        List<String> rows = new ArrayList<>(Arrays.asList("a", "b", "c", "d"));
        // up/down and a drag step: neighbours
        ListSwapUtils.swap(rows, 1, 0);
        assertEquals(Arrays.asList("b", "a", "c", "d"), rows);
        // the "调序" picker: the row and the chosen rank change places
        ListSwapUtils.swap(rows, 3, 0);
        assertEquals(Arrays.asList("d", "a", "c", "b"), rows);
        // past either end nothing moves
        ListSwapUtils.swap(rows, 3, 4);
        ListSwapUtils.swap(rows, -1, 0);
        assertEquals(Arrays.asList("d", "a", "c", "b"), rows);
    }

    @Test
    public void radarDrawsItsValuesScaledToTheMaximum() {
        // the point half way up the first (top) axis: inside the data at the maximum, outside at
        // a quarter of it, where only the web shows
        int web = drawRadar(null);
        assertTrue(Color.red(drawRadar(Arrays.asList(0.8f, 0.8f, 0.8f, 0.8f))) > Color.red(web) + 20);
        assertEquals(web, drawRadar(Arrays.asList(0.2f, 0.2f, 0.2f, 0.2f)));
    }

    @Test
    public void aHexagonWithMoreLayersThanColoursDraws() {
        com.obnoria.bogueducation.view.RadarView hexagon = new com.obnoria.bogueducation.view.RadarView(RuntimeEnvironment.getApplication());
        hexagon.setLayerCount(5);
        hexagon.layout(0, 0, 400, 400);
        hexagon.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
    }

    private static int drawRadar(List<Float> values) {
        RadarView radar = new RadarView(RuntimeEnvironment.getApplication());
        radar.setVertexText(Arrays.asList("物理", "化学", "生物", "政治"));
        radar.setMaxValue(0.8f);
        if (values != null) {
            RadarWebData data = new RadarWebData(values);
            data.setColor(Color.RED);
            radar.addData(data);
        }
        radar.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        radar.layout(0, 0, 400, 400);
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        radar.draw(new Canvas(bitmap));
        // radius is 0.7 of half the side: 140 px; half way up is 70 px above the centre
        return bitmap.getPixel(200, 130);
    }
}
