/*
 * Holder for CommonAdapter rows. get either inflates a new row and stores the holder as its tag,
 * or returns the holder tagged on a recycled view, and getView caches child lookups by id. Reuse
 * depends on that tag, so nothing else may call setTag on the row view.
 */
package com.common.myapplibrary.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.common.myapplibrary.imageload.ImageLoadUtils;

/**
 * CommonAdapter 的 ViewHolder
 * Kept as the tag of its item view so a recycled view brings its holder back.
 */
public class ViewHolder {
    private SparseArray<View> mViews;
    private View mConvertView;
    private Context mContext;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        this.mContext = context;
        this.mViews = new SparseArray<>();
        // attachToRoot is false because the ListView adds the row itself; parent only supplies
        // layout params.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    /**
     * Reuses the holder of convertView, or inflates a new item when there is none.
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        // layoutId is ignored for a recycled view, so one adapter must use one layout for all of
        // its rows.
        return (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // A missing id gives null and is searched for again on every call.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public void setImageByUrl(int viewId, String url) {
        ImageView iv = getView(viewId);
        ImageLoadUtils.showImageView(mContext, url, iv);
    }
}
