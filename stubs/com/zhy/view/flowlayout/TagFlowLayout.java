// Stand-in for flowlayout-lib 1.x (com.zhy.view.flowlayout), not served here: only the members the app calls.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Set;
import java.util.TreeSet;

/**
 * A FlowLayout showing a TagAdapter's views, each in a TagView. A tap toggles the tag's
 * selection (kept in the adapter; at most maxSelectCount tags, -1 = no limit, 1 = the new tag
 * replaces the old one) and then tells the OnTagClickListener.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {
    private TagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;
    private int maxSelectCount = -1;
    private boolean rebuilding;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    /**
     * The attribute set goes only to FlowLayout, so a max_select limit set in XML is not read
     * here, unlike the library's TagFlowLayout; only setMaxSelectCount sets the limit.
     */
    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.setOnDataChangedListener(this);
        }
        onChanged();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    /** A copy of the selected positions, in order. */
    public Set<Integer> getSelectedList() {
        return adapter == null ? new TreeSet<Integer>() : adapter.selectedInRange();
    }

    @Override
    public void onChanged() {
        // A callback run by the rebuild may ask for another one: this one already covers it.
        if (rebuilding) {
            return;
        }
        rebuilding = true;
        try {
            rebuild();
        } finally {
            rebuilding = false;
        }
    }

    private void rebuild() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View view = makeView(adapter, i);
            TagView tagView = new TagView(getContext());
            ViewGroup.LayoutParams vlp = view.getLayoutParams();
            MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (vlp instanceof MarginLayoutParams) {
                MarginLayoutParams m = (MarginLayoutParams) vlp;
                lp.setMargins(m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin);
            }
            // The view keeps its own size inside the frame.
            FrameLayout.LayoutParams inner = vlp != null
                    ? new FrameLayout.LayoutParams(vlp.width, vlp.height)
                    : new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            view.setDuplicateParentStateEnabled(true);
            tagView.addView(view, inner);
            tagView.setChecked(adapter.isSelected(i));
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClicked(position);
                }
            });
            addView(tagView, lp);
        }
        for (int pos : adapter.selectedInRange()) {
            adapter.onSelected(pos, ((TagView) getChildAt(pos)).getTagView());
        }
    }

    private <T> View makeView(TagAdapter<T> a, int position) {
        return a.getView(this, position, a.getItem(position));
    }

    private void onTagClicked(int position) {
        if (adapter == null) {
            return;
        }
        Set<Integer> current = adapter.selectedInRange();
        if (current.contains(position)) {
            changeSelection(position, false);
        } else if (maxSelectCount == 1 && current.size() == 1) {
            changeSelection(current.iterator().next(), false);
            changeSelection(position, true);
        } else if (maxSelectCount < 0 || current.size() < maxSelectCount) {
            changeSelection(position, true);
        }
        if (onTagClickListener != null && position < getChildCount()) {
            onTagClickListener.onTagClick(getChildAt(position), position, this);
        }
    }

    // Looks the TagView up each time: an adapter callback may have rebuilt the views.
    private void changeSelection(int position, boolean select) {
        adapter.setSelected(position, select);
        if (position >= getChildCount()) {
            return;
        }
        TagView tagView = (TagView) getChildAt(position);
        tagView.setChecked(select);
        if (select) {
            adapter.onSelected(position, tagView.getTagView());
        } else {
            adapter.unSelected(position, tagView.getTagView());
        }
    }
}
