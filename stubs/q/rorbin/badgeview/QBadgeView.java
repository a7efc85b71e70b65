// Stand-in for BadgeView 1.1.3 (q.rorbin.badgeview), not served here: only the members the app calls.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Draws a number in a filled circle (a pill when wider) at a corner of the target view.
 * It sits in the overlay of the target's parent, so the layout is left as it is. A number
 * of 0 or less hides it.
 */
public class QBadgeView extends View implements Badge {
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View target;
    private int badgeNumber;
    private int gravity = Gravity.END | Gravity.TOP;
    private int offsetX;
    private int offsetY;

    public QBadgeView(Context context) {
        super(context);
        backgroundPaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(px(TypedValue.COMPLEX_UNIT_SP, 11));
        offsetX = offsetY = (int) px(TypedValue.COMPLEX_UNIT_DIP, 1);
    }

    private float px(int unit, float value) {
        return TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics());
    }

    /**
     * Puts the badge over the target; the target must already be in a parent ViewGroup.
     */
    public Badge bindTarget(View target) {
        if (!(target.getParent() instanceof ViewGroup)) {
            throw new IllegalStateException("The badge target must have a parent ViewGroup");
        }
        // Draws in the parent's overlay; BadgeView's bindTarget instead replaces the target in its
        // parent with a container that holds both the target and the badge.
        this.target = target;
        ((ViewGroup) target.getParent()).getOverlay().add(this);
        target.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                place();
            }
        });
        place();
        return this;
    }

    /** Sizes the badge to its text and moves it to the target's corner. */
    private void place() {
        if (target == null) {
            return;
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int height = (int) (fm.descent - fm.ascent + px(TypedValue.COMPLEX_UNIT_DIP, 4));
        int width = Math.max(height, (int) (textPaint.measureText(String.valueOf(badgeNumber)) + height / 2));
        Rect container = new Rect(target.getLeft(), target.getTop(), target.getRight(), target.getBottom());
        Rect out = new Rect();
        Gravity.apply(gravity, width, height, container, offsetX, offsetY, out, target.getLayoutDirection());
        layout(out.left, out.top, out.right, out.bottom);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (target == null || badgeNumber <= 0 || target.getVisibility() != VISIBLE) {
            return;
        }
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, backgroundPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(String.valueOf(badgeNumber), getWidth() / 2f, baseline, textPaint);
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        // Any number is drawn in full and 0 or less hides the badge, whereas BadgeView shows a dot
        // for a negative number and "99+" above 99.
        this.badgeNumber = badgeNumber;
        setVisibility(badgeNumber > 0 ? VISIBLE : GONE);
        place();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        place();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        textPaint.setTextSize(isSpValue ? px(TypedValue.COMPLEX_UNIT_SP, size) : size);
        place();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = (int) (isDpValue ? px(TypedValue.COMPLEX_UNIT_DIP, offsetX) : offsetX);
        this.offsetY = (int) (isDpValue ? px(TypedValue.COMPLEX_UNIT_DIP, offsetY) : offsetY);
        place();
        return this;
    }
}
