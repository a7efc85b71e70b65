/*
 * Draws a radar chart: layerCount concentric filled polygons of count sides (six by default) in
 * cycling colors, spokes from the innermost ring to the outer one, a label beyond each vertex, and
 * a stroked region whose vertices lie along the spokes at distances set by percents. onSizeChanged
 * sets the center and radius every draw method uses, and angle, derived from count, spaces the
 * vertices. setCount and setLayerCount update that shared state and invalidate so the next onDraw
 * uses it.
 */
package com.obnoria.bogueducation.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.common.myapplibrary.utils.DisplayUtil;
import com.obnoria.bogueducation.R;

/**
 * @describe 六边形
 */
public class RadarView extends View {
    private int count = 6;  //六边形
    /**
     * Step between vertices in radians, 2π / count; vertex j sits at angle * j clockwise from
     * straight up.
     */
    private float angle;  //角度
    /**
     * Zero until onSizeChanged runs, so nothing has size before layout.
     */
    private float radius;  //半径
    private int centerX;
    private int centerY;
    private Paint polygonPaint;  //正六边形画笔
    private Paint linePaint;  //直线画笔
    private Paint txtPaint;  //文字画笔
    private Paint circlePaint;  //小圆圈画笔
    private Paint regionColorPaint;  //里面区域的画笔
    /**
     * Each layer i takes colors[(i - 1) % 4], so layers past the fourth start the four colors again.
     */
    private int layerCount = 4;  //默认四个图层
    /**
     * One region vertex per entry, on spokes 0 to length - 1; 0 puts a vertex on the first ring
     * and 1 on the outer ring, so these three entries draw a triangle.
     */
    private Double[] percents = {1.0, 1.0, 1.0};  //默认占比
    /**
     * Labels go clockwise from the top; only the first count of them are drawn.
     */
    private String[] titles = {"数学", "生物", "物理", "化学", "语文", "英语"};
    String[] colors = {"#afcbff", "#c9dfff", "#dee7ff", "#edf2fe"};

    public RadarView(Context context) {
        this(context, null, 0);
    }

    public RadarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        angle = (float) (Math.PI * 2 / count);  //角度

        polygonPaint = new Paint();
        // drawPolygon replaces this color and switches the style to FILL for every layer it draws.
        polygonPaint.setColor(Color.parseColor("#804082FB"));
        polygonPaint.setAntiAlias(true);  //抗锯齿
        polygonPaint.setStyle(Paint.Style.STROKE);
        polygonPaint.setStrokeWidth(1);

        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#804082FB"));
        linePaint.setAntiAlias(true);  //抗锯齿
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(1);

        txtPaint = new Paint();
        txtPaint.setColor(ContextCompat.getColor(context, R.color.black_33));
        txtPaint.setAntiAlias(true);
        txtPaint.setStyle(Paint.Style.FILL);
        txtPaint.setTextSize(DisplayUtil.dip2px(context, 10));

        circlePaint = new Paint();
        circlePaint.setColor(ContextCompat.getColor(context, R.color.theme));
        circlePaint.setAntiAlias(true);

        regionColorPaint = new Paint();
        regionColorPaint.setColor(ContextCompat.getColor(context, R.color.theme));
        regionColorPaint.setStyle(Paint.Style.STROKE);
        regionColorPaint.setAntiAlias(true);
        regionColorPaint.setStrokeWidth(4);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // min / 2 is integer division before the 0.7 scale. Example: 400 x 300 gives 150 * 0.7 =
        // 105 px, with the center at (200, 150).
        radius = (Math.min(h, w) / 2) * 0.7f;
        centerX = w / 2;
        centerY = h / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The filled layers go first so spokes, labels and the region outline paint on top of
        // them.
        drawPolygon(canvas);  //画正六边形
        drawLines(canvas);  //画直线，将画布等分
        drawText(canvas);  //画数学这些文字
        drawRegion(canvas);  //里面区域
    }

    /**
     * 画正六边形6个点
     */
    private void drawPolygon(Canvas canvas) {
        // One Path is reset and filled for each layer, outermost first, so each smaller fill paints
        // over the larger one and every layer's color shows as a ring.
        Path path = new Path();
        // Example: radius 105 and four layers give r = 26.25, so layer radii are 105, 78.75, 52.5
        // and 26.25.
        float r = radius / layerCount;  //r是蜘蛛丝之间的距离
        for (int i = layerCount; i >= 1; i--) {
            path.reset();
            polygonPaint.setColor(Color.parseColor(colors[(i - 1) % colors.length]));
            polygonPaint.setAntiAlias(true);  //抗锯齿
            polygonPaint.setStyle(Paint.Style.FILL);
            float curR = r * i;  //当前半径
            for (int j = 0; j < count; j++) {  //计算正六边形的每个点
                if (j == 0) {
                    // Vertex 0 is straight up; x adds sin and y subtracts cos, so later vertices
                    // run clockwise on screen.
                    path.moveTo(centerX, centerY - curR);
                } else {
                    //根据半径，计算出蜘蛛丝上每个点的坐标
                    float x = (float) (centerX + curR * Math.sin(angle * j));
                    float y = (float) (centerY - curR * Math.cos(angle * j));
                    path.lineTo(x, y);
                }
            }
            path.close();  //闭合
            canvas.drawPath(path, polygonPaint);
        }
    }

    /**
     * 画直线，将画布等分
     */
    private void drawLines(Canvas canvas) {
        // Spokes run from the innermost ring at radius r to the outer ring, so the innermost
        // polygon has no lines inside it.
        float r = radius / layerCount;  //r是蜘蛛丝之间的距离
        for (int i = 0; i < count; i++) {
            float x = (float) (centerX + r * Math.sin(angle * i));  //X坐标
            float y = (float) (centerY - r * Math.cos(angle * i));  //Y坐标
            canvas.drawLine(x, y, (float) (centerX + radius * Math.sin(angle * i)),
                    (float) (centerY - radius * Math.cos(angle * i)), linePaint);
        }
    }

    /**
     * 给标签的文字绘制内容
     */
    private void drawText(Canvas canvas) {
        // 绘制文字
        for (int i = 0; i < count && i < titles.length; i++) {
            // 计算文字的坐标
            float x = (float) (centerX + (radius + 12) * Math.sin(angle * i));
            // Labels sit 12 px beyond each outer vertex; with count 6 they fall at 0°, 60°, 120°,
            // 180°, 240° and 300°, and each quadrant branch nudges the text away from the shape.
            float y = (float) (centerY - (radius + 12) * Math.cos(angle * i));
            if (angle * i == 0) {  //第一个角度
                txtPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(titles[i], x, y - 18, txtPaint);
                // Resets to LEFT, which the other branches rely on for their x offsets.
                txtPaint.setTextAlign(Paint.Align.LEFT);
            } else if (angle * i > 0 && angle * i < Math.PI / 2) {  //第二个角度（0-90度）
                canvas.drawText(titles[i], x + 18, y + 10, txtPaint);
            } else if (angle * i >= Math.PI / 2 && angle * i < Math.PI) {  //第三个角度（90-180度）
                Rect r = new Rect();
                String upstr = titles[i];
                txtPaint.getTextBounds(upstr, 0, upstr.length(), r);
                // Despite its name, w is the text's bounds height, used to push lower labels below
                // their vertex.
                float w = r.bottom - r.top;
                canvas.drawText(upstr, x - txtPaint.measureText(upstr) * (float) 0.4, y + w + 18, txtPaint);
            } else if (angle * i >= Math.PI && angle * i < Math.PI * 3 / 2) {  //第四个角度（180-270度）
                Rect r = new Rect();
                String upstr = titles[i];
                txtPaint.getTextBounds(upstr, 0, upstr.length(), r);
                float w = r.bottom - r.top;
                canvas.drawText(upstr, x - txtPaint.measureText(upstr) * (float) 0.6, y + w + 18, txtPaint);
            } else if (angle * i >= Math.PI * 3 / 2 && angle * i < Math.PI * 2) {  //第五个角度（270-360度）
                // Left-side labels end 18 px short of the vertex by subtracting their full width.
                canvas.drawText(titles[i], x - txtPaint.measureText(titles[i]) - 18, y + 10, txtPaint);
            }
        }
    }

    /**
     * 出现的六边形白色区域中的画笔颜色
     */
    private void drawRegion(Canvas canvas) {
        Path path = new Path();
        float r = radius / layerCount;  //r是蜘蛛丝之间的距离
        for (int i = 0; i < percents.length; i++) {
            if (i == 0) {  //上面的中间顶点位置
                // Vertex distance is r + (radius - r) * percent; with radius 105 and r 26.25, a
                // percent of 0.5 gives 26.25 + 39.375 = 65.625.
                path.moveTo(centerX, (float) (centerY - r - (radius - r) * percents[i]));
            } else {  //每个点呈一定角度
                float x = (float) (centerX + (r + (radius - r) * percents[i]) * Math.sin(angle * i));
                float y = (float) (centerY - (r + (radius - r) * percents[i]) * Math.cos(angle * i));
                path.lineTo(x, y);  //将当前点和接着要落在的点连接
            }
        }
        path.close();
        // Drawn as an outline only, with a 4 px stroke in the theme color.
        canvas.drawPath(path, regionColorPaint);
    }

    public void setCount(int count) {
        this.count = count;
        // angle must change with count, since every draw method spaces vertices by it.
        angle = (float) (Math.PI * 2 / count);
        invalidate();
    }

    public void setLayerCount(int layerCount) {
        // Changes the ring spacing radius / layerCount used by the polygons, spokes and region.
        this.layerCount = layerCount;
        invalidate();
    }

}
