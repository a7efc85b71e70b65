/*
 * Adapts a sorted list of SortModel rows to item_sort views, showing each city's name and, on the
 * first row of a letter group, the letter as a header. Whether a row gets a header depends on
 * comparing its position with the first position of its letter's char, found by a linear scan in
 * getPositionForSection.
 */
package com.common.myapplibrary.sortlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.common.myapplibrary.R;

import java.util.List;

/**
 * 按字母分组的城市列表适配器
 * The list must already be sorted (PinyinComparator): the first row of each letter shows the
 * letter as a group header above the name.
 */
public class SortAdapter extends BaseAdapter {
    /**
     * The caller's list itself is held, not a copy.
     */
    private List<SortModel> list;
    private Context mContext;

    public SortAdapter(Context mContext, List<SortModel> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id; rows have no stable id of their own.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        SortModel model = list.get(position);
        // A view is inflated only when none is recycled; its holder caches the two TextViews.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_sort, parent, false);
            viewHolder.tvLetter = view.findViewById(R.id.tv_catalog);
            viewHolder.tvTitle = view.findViewById(R.id.tv_city_name);
            view.setTag(viewHolder);
        } else {
            // A recycled view still shows an earlier row, so both text views are set below for
            // every position.
            viewHolder = (ViewHolder) view.getTag();
        }

        // The header shows only on the first row of its letter.
        int section = getSectionForPosition(position);
        // For example, with rows A-Anshan, A-Anyang, B-Beijing, positions 0 and 2 show headers and
        // position 1 does not.
        if (position == getPositionForSection(section)) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(model.getSortLetters());
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }
        viewHolder.tvTitle.setText(model.getName());
        return view;
    }

    private static class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
    }

    /**
     * 根据位置获取分组字母的char值
     */
    private int getSectionForPosition(int position) {
        // The letter's first char as an int, e.g. "B" gives 66.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分组字母的char值获取其第一次出现的位置，没有则返回 -1
     */
    public int getPositionForSection(int section) {
        // Scans from the top, so each header check costs up to the list's length.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            // Only the list's letter is uppercased; the section value is compared as given.
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        // No position equals -1, so no row shows a header in that case.
        return -1;
    }
}
