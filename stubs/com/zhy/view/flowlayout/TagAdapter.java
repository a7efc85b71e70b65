// Stand-in for flowlayout-lib 1.x (com.zhy.view.flowlayout), not served here: only the members the app calls.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Holds a TagFlowLayout's items and its selected positions, and makes one view per item.
 */
public abstract class TagAdapter<T> {
    private final List<T> datas;
    // Selected positions; positions outside the list are kept but not shown or reported.
    private final Set<Integer> selected = new TreeSet<>();
    private OnDataChangedListener onDataChangedListener;

    /** Lets the layout hear notifyDataChanged. */
    interface OnDataChangedListener {
        void onChanged();
    }

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Called when position becomes selected (view is the one getView made). */
    public void onSelected(int position, View view) {
    }

    /** Called when position stops being selected. */
    public void unSelected(int position, View view) {
    }

    /** Rebuilds the layout's views from the list. */
    public void notifyDataChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }

    /** Replaces the selection and rebuilds. */
    public void setSelectedList(int... poses) {
        selected.clear();
        for (int pos : poses) {
            selected.add(pos);
        }
        notifyDataChanged();
    }

    /** Replaces the selection and rebuilds. */
    public void setSelectedList(Set<Integer> set) {
        selected.clear();
        if (set != null) {
            selected.addAll(set);
        }
        notifyDataChanged();
    }

    /**
     * Package-private in this stub, while the library's TagAdapter makes getCount and getItem
     * public, so code outside this package cannot call them here.
     */
    int getCount() {
        return datas == null ? 0 : datas.size();
    }

    T getItem(int position) {
        return datas.get(position);
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        onDataChangedListener = listener;
    }

    boolean isSelected(int position) {
        return selected.contains(position);
    }

    void setSelected(int position, boolean select) {
        if (select) {
            selected.add(position);
        } else {
            selected.remove(position);
        }
    }

    /** The selected positions that exist in the list, in order. */
    Set<Integer> selectedInRange() {
        Set<Integer> result = new TreeSet<>();
        int count = getCount();
        for (int pos : selected) {
            if (pos >= 0 && pos < count) {
                result.add(pos);
            }
        }
        return result;
    }
}
