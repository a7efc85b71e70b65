/*
 * A main-thread handler loop drives the switcher. Each message advances currentId, shows that line
 * modulo the list size, and schedules the next message after the still time. setAnimTime registers
 * this view as the factory that builds both text views from the stored style fields, and sets the
 * slide animations. The loop stops on detach and starts again on reattach if startAutoScroll was
 * called. Clicks report currentId wrapped into the list.
 */
package com.common.myapplibrary.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 垂直滚动的公告
 * Shows one line of the text list at a time; each line stays for the still time and the next
 * one scrolls in from below. Call order: setText(size, padding, color), setTextStillTime,
 * setAnimTime (creates the two text views), startAutoScroll; setTextList at any time.
 */
public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {

    /**
     * This is the only message code, used both to run and to cancel the loop.
     */
    private static final int FLAG_START_AUTO_SCROLL = 0;

    /**
     * The style fields are read only by makeView, so setText must come before setAnimTime to take
     * effect.
     */
    private float mTextSize = 16;
    private int mPadding = 5;
    private int textColor = Color.BLACK;
    private boolean singleLine = false;

    private OnItemClickListener itemClickListener;
    private Context mContext;
    /**
     * Index of the shown line, counted up forever; -1 before the first line is shown.
     */
    private int currentId = -1;
    private List<String> textList = new ArrayList<>();
    private Handler handler;
    /**
     * Set by startAutoScroll and never cleared; it lets onAttachedToWindow restart the loop after
     * a detach.
     */
    private boolean autoScrolling = false;

    public VerticalTextview(Context context) {
        this(context, null);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * Size in sp, padding in px on all sides.
     */
    public void setText(float textSize, int padding, int textColor) {
        mTextSize = textSize;
        mPadding = padding;
        // Only stores the values; the text views pick them up when setAnimTime calls makeView.
        this.textColor = textColor;
    }

    /**
     * Applies to the text views, made now or later by setAnimTime.
     */
    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setSingleLine(singleLine);
        }
    }

    /**
     * 切换动画时间：新的一行从下方移入，旧的一行向上移出
     */
    public void setAnimTime(long animDuration) {
        // setFactory makes the switcher's two text views right away through makeView, which is why
        // the style setters must run first.
        setFactory(this);
        // Moves from one own height below to its place (Y 1 to 0), so the new line slides up into
        // view.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(animDuration);
        // Moves from its place to one height above (Y 0 to -1), so the old line leaves upward.
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(animDuration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * 每行停留时间
     */
    public void setTextStillTime(final long time) {
        // startAutoScroll sends to this handler, so this must run first; the still time is
        // captured here, and changing it means calling this again.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == FLAG_START_AUTO_SCROLL) {
                    if (textList.size() > 0) {
                        currentId++;
                        // The switcher puts the text on its hidden view and runs the in and out
                        // animations.
                        VerticalTextview.this.setText(textList.get(currentId % textList.size()));
                    }
                    // Keeps running with an empty list, so lines show once a list is set.
                    handler.sendEmptyMessageDelayed(FLAG_START_AUTO_SCROLL, time);
                }
            }
        };
    }

    /**
     * 设置数据源；显示从第一行重新开始
     */
    public void setTextList(List<String> titles) {
        textList.clear();
        textList.addAll(titles);
        currentId = -1;
    }

    public void startAutoScroll() {
        autoScrolling = true;
        // The first message goes out with no delay, so a line shows right away.
        handler.sendEmptyMessage(FLAG_START_AUTO_SCROLL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The hasMessages check keeps a second chain from starting when the loop never stopped.
        if (autoScrolling && handler != null && !handler.hasMessages(FLAG_START_AUTO_SCROLL)) {
            handler.sendEmptyMessage(FLAG_START_AUTO_SCROLL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null) {
            // Stops the loop while detached; currentId and the list are kept, so the lines
            // continue from where they were.
            handler.removeMessages(FLAG_START_AUTO_SCROLL);
        }
    }

    @Override
    public View makeView() {
        // Called twice by setFactory; each view gets the stored style and the same click handling.
        TextView t = new TextView(mContext);
        t.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        t.setSingleLine(singleLine);
        t.setPadding(mPadding, mPadding, mPadding, mPadding);
        t.setTextColor(textColor);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
        t.setClickable(true);
        t.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the index in the list of the line now shown.
                if (itemClickListener != null && textList.size() > 0 && currentId != -1) {
                    // For example, currentId 7 with 3 lines reports position 1.
                    itemClickListener.onItemClick(currentId % textList.size());
                }
            }
        });
        return t;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
