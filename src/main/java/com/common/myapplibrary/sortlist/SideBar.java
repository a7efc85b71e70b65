/*
 * Draws 27 index labels stacked evenly down the view and maps each touch's y position to one of
 * them. dispatchTouchEvent consumes every event and keeps the chosen index in choose. On each
 * change it notifies the listener and updates the optional TextView, and onDraw highlights the
 * chosen label. Lifting or cancelling clears the choice and hides the TextView.
 */
package com.common.myapplibrary.sortlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 右侧字母索引条：A-Z 和 #
 * Touching or dragging over a letter reports it once per change and shows it in the set
 * TextView until the finger lifts.
 */
public class SideBar extends View {

    /**
     * A touch's computed index points into this array, and "#" sits last, as PinyinComparator also
     * orders it.
     */
    private static final String[] b = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
            "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /**
     * Index of the touched letter, -1 when not touched.
     */
    private int choose = -1;
    /**
     * One Paint is reused for every label and reset after each draw.
     */
    private Paint paint = new Paint();
    private TextView mTextDialog;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The TextView that shows the touched letter in the middle of the list.
     */
    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Each letter gets an equal slice of the height.
        int singleHeight = height / b.length;
        for (int i = 0; i < b.length; i++) {
            // The chosen label gets the highlight colour; the others get the plain one.
            paint.setColor(i == choose ? Color.parseColor("#3C7EFF") : Color.parseColor("#666666"));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            // 12sp, converted to pixels for the screen density.
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                    getResources().getDisplayMetrics()));
            // Centres each label by its own measured width.
            float xPos = width / 2 - paint.measureText(b[i]) / 2;
            // The baseline sits at the bottom of the label's slice: with a height of 540, each
            // slice is 20 pixels, so "A" is drawn at y 20 and "B" at y 40.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(b[i], xPos, yPos, paint);
            // Reset clears colour, typeface and size, which is why they are set again on each
            // pass.
            paint.reset();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        // Kept to detect a change, so the listener fires once per new letter rather than on every
        // move.
        final int oldChoose = choose;
        // The touched letter's index, from the touch's share of the height.
        final int c = (int) (y / getHeight() * b.length);

        // Example for c: a height of 540 and y 100 give 100 / 540 * 27 = 5, so "F"; a y slightly
        // above the top, such as -10, truncates to 0 and selects "A".
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting to -1 removes the highlight and lets the next press report even the
                // same letter again.
                choose = -1;
                invalidate();
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                // Indexes past the last label, from a drag below the view, are ignored, and the
                // last letter stays chosen.
                if (oldChoose != c && c >= 0 && c < b.length) {
                    if (onTouchingLetterChangedListener != null) {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(b[c]);
                    }
                    if (mTextDialog != null) {
                        mTextDialog.setText(b[c]);
                        mTextDialog.setVisibility(View.VISIBLE);
                    }
                    choose = c;
                    invalidate();
                }
                break;
        }
        // Always true, so the whole gesture stays with this view and its parent never receives it.
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
