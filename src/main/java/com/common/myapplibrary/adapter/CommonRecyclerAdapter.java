/*
 * RecyclerView adapter for a single row layout: every holder is a CommonRecyclerHolder, and the
 * subclass fills it in convert. Rows are read from the stored list by position. Each change method
 * ends with notifyDataSetChanged, so the whole list is redrawn.
 */
package com.common.myapplibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 通用适配器
 * It keeps the list instance it was built with: setData, addData and removeData change that same
 * list, so callers that hold it see every change.
 */
public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mContext;
    private List<T> mDatas;
    private int mLayoutId;

    public CommonRecyclerAdapter(Context context, List<T> datas, @LayoutRes int layoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.mLayoutId = layoutId;
    }

    public CommonRecyclerAdapter(Context context, @LayoutRes int layoutId) {
        // Starts with an empty list of its own, which setData and addData then fill.
        this(context, new ArrayList<T>(), layoutId);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // layout params.
        View view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        return new CommonRecyclerHolder(mContext, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only CommonRecyclerHolder.
        CommonRecyclerHolder commonHolder = (CommonRecyclerHolder) holder;
        // The position is recorded first so convert can read it through getListPosition.
        commonHolder.setListPosition(position);
        convert(commonHolder, getData().get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public abstract void convert(CommonRecyclerHolder holder, T item);

    /**
     * 刷新：替换全部数据
     * The argument is copied first, so passing the adapter's own list or a fixed-size list works;
     * null (a list the server left out) empties it.
     */
    public void setData(List<T> datas) {
        List<T> copy = datas == null ? new ArrayList<T>() : new ArrayList<>(datas);
        mDatas.clear();
        mDatas.addAll(copy);
        notifyDataSetChanged();
    }

    /**
     * 加载更多：追加数据
     */
    public void addData(List<T> datas) {
        // Unlike setData, the argument must not be null.
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Every row is redrawn, so the positions recorded in the holders stay right.
     */
    public void removeData(int position) {
        // The int overload removes by index, not by value, even when T is Integer; a position
        // outside 0 to size-1 throws IndexOutOfBoundsException.
        mDatas.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Empties the shared list in place, so anyone holding it sees it empty too.
     */
    public void ClearData() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mDatas;
    }
}
