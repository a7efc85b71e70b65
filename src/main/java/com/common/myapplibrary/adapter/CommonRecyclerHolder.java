/*
 * RecyclerView holder that finds child views by id on first use and caches them, with shortcuts
 * for text, drawables, URL images and click listeners that report the row position. The adapter
 * records the position before each bind, so listeners made inside convert carry the current
 * position.
 */
package com.common.myapplibrary.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import com.common.myapplibrary.imageload.ImageLoadUtils;

/**
 * RecyclerView 通用 ViewHolder
 * Child views are looked up once and cached by id.
 */
public class CommonRecyclerHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> mViews;
    private View mConvertView;
    private Context mContext;
    /**
     * Position in the adapter's list at the last bind.
     */
    private int mPosition;

    public CommonRecyclerHolder(Context context, View itemView) {
        super(itemView);
        this.mContext = context;
        this.mConvertView = itemView;
        this.mViews = new SparseArray<>();
    }

    /**
     * 通过id获取控件
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        // The cache lasts as long as the holder, and a recycled holder keeps it because its item
        // view stays the same.
        View view = mViews.get(viewId);
        if (view == null) {
            // A missing id gives null; get then finds null again, so the search repeats on every
            // call for that id.
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // at the caller's assignment.
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public void setText(@IdRes int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
    }

    public void setImageResource(@IdRes int viewId, @DrawableRes int drawableId) {
        ImageView iv = getView(viewId);
        iv.setImageResource(drawableId);
    }

    public void setImageByUrl(@IdRes int viewId, String url) {
        ImageView iv = getView(viewId);
        ImageLoadUtils.showImageView(mContext, url, iv);
    }

    public void setCircularImageByUrl(@IdRes int viewId, String url) {
        ImageView iv = getView(viewId);
        ImageLoadUtils.showImageViewCircle(mContext, url, iv);
    }

    /**
     * Sets one listener on each of the given child views. It reports the position this row was
     * bound at, so it must be called from convert.
     */
    public void setOnClickListener(ListenerWithPosition.OnClickWithPositionListener clickListener, int... viewIds) {
        // mPosition is copied now: a row bound at 3 reports 3 until it is bound again, and the
        // next bind makes a new listener instead of changing this one. Views not named in viewIds
        // keep their old listener.
        ListenerWithPosition listener = new ListenerWithPosition(mPosition, this);
        listener.setOnClickListener(clickListener);
        for (int id : viewIds) {
            View view = getView(id);
            view.setOnClickListener(listener);
        }
    }

    /**
     * Recorded by the adapter just before convert.
     */
    void setListPosition(int position) {
        this.mPosition = position;
    }

    public int getListPosition() {
        return mPosition;
    }
}
