/*
 * Draws a radar chart: the filled rings of the web, the spokes, the vertex labels and, on top, one
 * closed polygon per RadarWebData. Setters copy their lists into the view's own lists and call
 * invalidate(). onSizeChanged() fixes the centre and radius used by every drawing step. All angles
 * come from angleOf(), which adds the touch rotation, so the web, labels and data turn together.
 * animeValue() runs animProgress from 0 to 1, and every data radius is multiplied by it.
 */
package com.obnoria.bogueducation.view.radarview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.utils.ColorUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 雷达图（蜘蛛网）：几层网、每个顶点的文字，上面画一层或几层数据
 * The first vertex points up and the rest follow clockwise. There are as many vertices as
 * vertex texts, or as values in the longest data if that is more. A data with fewer values
 * than vertices is drawn through the first vertices only.
 */
public class RadarView extends View {
    private static final int DEFAULT_LAYER = 4;  //没有设层颜色时的层数

    private final List<RadarWebData> radarData = new ArrayList<>();
    private final List<String> vertexText = new ArrayList<>();
    private final List<Integer> layerColor = new ArrayList<>();  //从里到外
    /**
     * When this is 0, each data set uses its own largest value, so two sets may be scaled
     * differently.
     */
    private float maxValue;  //0 时取数据里最大的值
    private String emptyHint = "";
    private boolean rotationEnable = true;
    /**
     * Radians added to every vertex angle; it grows without bound, and no setter resets it.
     */
    private float rotation;  //手势转过的弧度
    private float lastTouchAngle;
    private float animProgress = 1f;  //数据动画进度 0..1
    private ValueAnimator animator;

    private float centerX;
    private float centerY;
    private float radius;
    /**
     * 6 dp in pixels: the gap between the web and the vertex labels, and between a point and its
     * value text.
     */
    private final float textGap;

    private final Paint layerPaint;  //层填充
    private final Paint webPaint;  //网线
    private final Paint vertexTextPaint;  //顶点文字
    private final Paint valuePaint;  //数据
    private final Paint valueTextPaint;  //数据文字
    private final Paint emptyPaint;  //无数据提示

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textGap = 6 * getResources().getDisplayMetrics().density;

        layerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        layerPaint.setStyle(Paint.Style.FILL);

        webPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        webPaint.setStyle(Paint.Style.STROKE);
        webPaint.setStrokeWidth(1);
        webPaint.setColor(ContextCompat.getColor(context, R.color.radar_web_line));

        vertexTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        vertexTextPaint.setColor(ContextCompat.getColor(context, R.color.radar_vertex_text));
        vertexTextPaint.setTextSize(getResources().getDimension(R.dimen.radar_vertex_text_size));

        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        valueTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valueTextPaint.setTextSize(getResources().getDimension(R.dimen.radar_value_text_size));

        emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        emptyPaint.setColor(ContextCompat.getColor(context, R.color.radar_empty_hint));
        emptyPaint.setTextSize(getResources().getDimension(R.dimen.radar_vertex_text_size));
        emptyPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 没有数据时中间显示的文字
     */
    public void setEmptyHint(String emptyHint) {
        this.emptyHint = emptyHint != null ? emptyHint : "";
        invalidate();
    }

    /**
     * 最外层对应的值；值按它的比例画，超过的画在最外层
     */
    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    /**
     * 每层的填充色，从里到外，层数就是颜色个数
     */
    public void setLayerColor(List<Integer> layerColor) {
        this.layerColor.clear();
        if (layerColor != null) {
            this.layerColor.addAll(layerColor);
        }
        invalidate();
    }

    public void setVertexText(List<String> vertexText) {
        this.vertexText.clear();
        if (vertexText != null) {
            this.vertexText.addAll(vertexText);
        }
        invalidate();
    }

    public void clearRadarData() {
        radarData.clear();
        invalidate();
    }

    public void addData(RadarWebData data) {
        if (data != null) {
            radarData.add(data);
            invalidate();
        }
    }

    /**
     * 是否可以用手指转动
     */
    public void setRotationEnable(boolean rotationEnable) {
        this.rotationEnable = rotationEnable;
    }

    /**
     * 数据从中心长到各自的值，用时 duration 毫秒
     */
    public void animeValue(int duration) {
        // A running animation is cancelled, so two animators never both write animProgress.
        if (animator != null) {
            animator.cancel();
        }
        // Progress restarts at 0, so the data collapses to the centre at once and then grows back.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int width = w - getPaddingLeft() - getPaddingRight();
        int height = h - getPaddingTop() - getPaddingBottom();
        centerX = getPaddingLeft() + width / 2f;
        centerY = getPaddingTop() + height / 2f;
        // 0.7 leaves room for the vertex texts outside the web.
        radius = Math.min(width, height) / 2f * 0.7f;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            // Stops updates after the view leaves the window; animProgress keeps the last value it
            // had.
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPointCount();
        // Fewer than 3 vertices cannot form a web, so only the data is drawn then.
        if (count >= 3) {
            drawLayers(canvas, count);
            drawVertexText(canvas);
        }
        if (radarData.isEmpty()) {
            if (!emptyHint.isEmpty()) {
                Paint.FontMetrics fm = emptyPaint.getFontMetrics();
                // ascent is negative, so subtracting half of ascent + descent moves the baseline
                // down and centres the text vertically on centerY.
                canvas.drawText(emptyHint, centerX, centerY - (fm.ascent + fm.descent) / 2, emptyPaint);
            }
            return;
        }
        for (RadarWebData data : radarData) {
            drawData(canvas, data, count);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!rotationEnable) {
            return super.onTouchEvent(event);
        }
        // Screen y grows downward, so this angle grows clockwise, matching angleOf().
        float angle = (float) Math.atan2(event.getY() - centerY, event.getX() - centerX);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchAngle = angle;
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the gesture while the chart is
                    // being turned.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float delta = angle - lastTouchAngle;
                // atan2 jumps by 2π across the left side; take the short way round.
                if (delta > Math.PI) {
                    delta -= 2 * Math.PI;
                } else if (delta < -Math.PI) {
                    delta += 2 * Math.PI;
                }
                // For example, going from 3.1 to -3.1 gives a raw delta of -6.2, which becomes
                // about 0.08, a small clockwise step.
                rotation += delta;
                lastTouchAngle = angle;
                invalidate();
                break;
        }
        // Every event is consumed, including DOWN, which is what makes MOVE events arrive; super
        // is skipped, so clicks on the view are not handled while rotation is on.
        return true;
    }

    private int getPointCount() {
        // With 5 vertex texts and one data set of 6 values there are 6 vertices, and the sixth has
        // no label.
        int count = vertexText.size();
        for (RadarWebData data : radarData) {
            count = Math.max(count, data.getValue().size());
        }
        return count;
    }

    /**
     * 第 i 个顶点的方向：0 朝上，顺时针
     */
    private double angleOf(int i, int count) {
        // For 4 vertices and no rotation: i = 0 gives -π/2 (up), 1 gives 0 (right) and 2 gives π/2
        // (down).
        return 2 * Math.PI * i / count - Math.PI / 2 + rotation;
    }

    /**
     * 画网：从外到里填每层的颜色、描边，再画中心到顶点的线
     */
    private void drawLayers(Canvas canvas, int count) {
        // Without layer colors, 4 rings are stroked but not filled.
        int layers = layerColor.isEmpty() ? DEFAULT_LAYER : layerColor.size();
        // Outer rings go first, so each smaller ring's fill paints over the larger one; with
        // radius 100 and 4 layers the rings are 100, 75, 50 and 25.
        for (int i = layers; i >= 1; i--) {
            float r = radius * i / layers;
            Path path = new Path();
            for (int j = 0; j < count; j++) {
                double a = angleOf(j, count);
                float x = (float) (centerX + r * Math.cos(a));
                float y = (float) (centerY + r * Math.sin(a));
                if (j == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
            if (!layerColor.isEmpty()) {
                // Index i - 1 makes the first color the innermost ring.
                layerPaint.setColor(layerColor.get(i - 1));
                canvas.drawPath(path, layerPaint);
            }
            canvas.drawPath(path, webPaint);
        }
        // Spokes are drawn last, so they stay visible over the fills.
        for (int j = 0; j < count; j++) {
            double a = angleOf(j, count);
            canvas.drawLine(centerX, centerY, (float) (centerX + radius * Math.cos(a)),
                    (float) (centerY + radius * Math.sin(a)), webPaint);
        }
    }

    private void drawVertexText(Canvas canvas) {
        // Uses the same vertex count as the web, so labels land on its vertices even when a data
        // set adds more vertices.
        int count = getPointCount();
        for (int i = 0; i < vertexText.size(); i++) {
            String text = vertexText.get(i);
            if (text == null) {
                continue;
            }
            double a = angleOf(i, count);
            // Not centred: the text is aligned away from the centre, starting textGap outside the
            // outer ring.
            drawTextAt(canvas, text, a, radius + textGap, vertexTextPaint, false);
        }
    }

    /**
     * 画一层数据：半透明填充、描边、点，值文字写在点的里侧
     */
    private void drawData(Canvas canvas, RadarWebData data, int count) {
        List<Float> values = data.getValue();
        if (values.isEmpty()) {
            return;
        }
        float max = maxValue;
        // max comes from this data set's non-null values; if none of them is positive, 1 is used
        // so the division below stays finite.
        if (max <= 0) {
            for (Float v : values) {
                if (v != null && v > max) {
                    max = v;
                }
            }
            if (max <= 0) {
                max = 1f;
            }
        }
        float[] rs = new float[values.size()];
        Path path = new Path();
        for (int i = 0; i < values.size(); i++) {
            Float v = values.get(i);
            // Null counts as 0 and ratios are clamped to 0..1, so negative values sit at the
            // centre; with max 100, radius 200 and progress 0.5, a value of 40 gives 40 px.
            float ratio = v == null ? 0f : Math.max(0f, Math.min(1f, v / max));
            rs[i] = radius * ratio * animProgress;
            double a = angleOf(i, count);
            float x = (float) (centerX + rs[i] * Math.cos(a));
            float y = (float) (centerY + rs[i] * Math.sin(a));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        // close() joins the last point back to the first, even when fewer values than vertices
        // leave the polygon short of a full turn.
        path.close();

        valuePaint.setStyle(Paint.Style.FILL);
        // The fill is the data color at alpha 0.2 (51 of 255), so the web shows through it.
        valuePaint.setColor(ColorUtil.getColorWithAlpha(0.2f, data.getColor()));
        canvas.drawPath(path, valuePaint);
        valuePaint.setStyle(Paint.Style.STROKE);
        valuePaint.setStrokeWidth(data.getLineWidth());
        valuePaint.setColor(data.getColor());
        canvas.drawPath(path, valuePaint);
        // FILL is set again so the dots are solid; one paint is shared by all data sets, which is
        // why each step sets its own style and color.
        valuePaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < rs.length; i++) {
            double a = angleOf(i, count);
            canvas.drawCircle((float) (centerX + rs[i] * Math.cos(a)), (float) (centerY + rs[i] * Math.sin(a)),
                    Math.max(data.getLineWidth() * 1.5f, 3f), valuePaint);
        }

        valueTextPaint.setColor(data.getColor());
        List<String> texts = data.getValueText();
        for (int i = 0; i < Math.min(texts.size(), rs.length); i++) {
            String text = texts.get(i);
            if (text == null || text.isEmpty()) {
                continue;
            }
            // Centred inside the point, so it does not cover the vertex text at the outer ring.
            float r = Math.max(0f, rs[i] - textGap - valueTextPaint.getTextSize());
            // With rs 100, textGap 12 and text size 30, the label's centre is at 58 px; near the
            // centre it is held at 0.
            drawTextAt(canvas, text, angleOf(i, count), r, valueTextPaint, true);
        }
    }

    /**
     * 文字放在 a 方向、离中心 r 处；不居中时按方向往外对齐，不压到网上
     */
    private void drawTextAt(Canvas canvas, String text, double a, float r, Paint paint, boolean centered) {
        float x = (float) (centerX + r * Math.cos(a));
        float y = (float) (centerY + r * Math.sin(a));
        // Centred text uses zero for cos and sin, which selects CENTER alignment and the middle
        // baseline below.
        double cos = centered ? 0 : Math.cos(a);
        double sin = centered ? 0 : Math.sin(a);
        // Within ±0.1 of vertical the text is centred on x; on the right it starts at x and on the
        // left it ends at x, so it always extends outward.
        if (Math.abs(cos) < 0.1) {
            paint.setTextAlign(Paint.Align.CENTER);
        } else if (cos > 0) {
            paint.setTextAlign(Paint.Align.LEFT);
        } else {
            paint.setTextAlign(Paint.Align.RIGHT);
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline;
        if (sin < -0.1) {
            baseline = y - fm.descent;  //上方：文字在点上面
        } else if (sin > 0.1) {
            baseline = y - fm.ascent;  //下方：文字在点下面
        } else {
            baseline = y - (fm.ascent + fm.descent) / 2;
        }
        canvas.drawText(text, x, baseline, paint);
    }
}
