/*
 * Click listener that carries a row position and holder fixed when it is made, so the caller
 * learns which row was tapped.
 */
package com.common.myapplibrary.adapter;

import android.view.View;

/**
 * 带位置的点击监听
 * Holds the row position and the holder of a bound row and hands both to the caller's listener.
 */
public class ListenerWithPosition implements View.OnClickListener {
    /**
     * Fixed at creation, not read back from the holder at click time.
     */
    private int mPosition;
    private Object mHolder;
    private OnClickWithPositionListener mOnClickListener;

    public ListenerWithPosition(int position, Object holder) {
        this.mPosition = position;
        this.mHolder = holder;
    }

    public void setOnClickListener(OnClickWithPositionListener listener) {
        this.mOnClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // A click does nothing before setOnClickListener is called, or after it is given null.
        if (mOnClickListener != null) {
            mOnClickListener.onClick(v, mPosition, mHolder);
        }
    }

    /**
     * The clicked view tells which child was tapped (v.getId()); obj is the row's holder.
     */
    public interface OnClickWithPositionListener {
        void onClick(View v, int position, Object obj);
    }
}
