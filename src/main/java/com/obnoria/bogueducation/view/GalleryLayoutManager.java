/*
 * Lays out RecyclerView items in one horizontal row and scrolls them by a single offset, scrollX.
 * Each layout pass measures every item to fill starts with cumulative widths, clamps scrollX and
 * attaches only the items that overlap the visible space. Scrolling changes scrollX and repeats
 * that fill. The optional ItemTransformer then gets each placed item's distance from the centre,
 * so it can change the item as it moves.
 */
package com.obnoria.bogueducation.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * 横向画廊：一行排开，可左右滑，每滑一步按离中心的远近变换每一项
 * Items keep their measured widths and margins (see GalleryItemDecoration) and are centred
 * vertically. Only the items on screen are attached.
 */
public class GalleryLayoutManager extends RecyclerView.LayoutManager {
    private int scrollX;  //已滑过的距离
    /**
     * starts[i] is item i's left edge measured from the row's start, so widths 200, 300 and 200
     * give {0, 200, 500, 700}.
     */
    private int[] starts = new int[1];  //每项的起点，最后一个是总宽
    private ItemTransformer itemTransformer;

    /**
     * 按离中心的远近变换一项：fraction 0 在正中，±1 差一个项宽，左负右正
     */
    public interface ItemTransformer {
        void transformItem(GalleryLayoutManager layoutManager, View item, float fraction);
    }

    public void setItemTransformer(ItemTransformer itemTransformer) {
        this.itemTransformer = itemTransformer;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            scrollX = 0;
            starts = new int[1];
            return;
        }
        // Nothing is laid out in pre-layout, so predictive item animations see no change.
        if (state.isPreLayout()) {
            return;
        }
        detachAndScrapAttachedViews(recycler);
        measureItems(recycler);
        // The clamp keeps the offset valid after items are removed or the view shrinks; a total of
        // 700 in 500 of space allows at most 200.
        scrollX = Math.max(0, Math.min(scrollX, maxScroll()));
        fill(recycler);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || dx == 0) {
            return 0;
        }
        int target = Math.max(0, Math.min(scrollX + dx, maxScroll()));
        // Returning less than dx tells RecyclerView the edge was reached: at scrollX 150, max 200
        // and dx 100, only 50 is consumed.
        int consumed = target - scrollX;
        scrollX = target;
        detachAndScrapAttachedViews(recycler);
        fill(recycler);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        if (position < 0 || position >= starts.length - 1) {
            return;
        }
        // The item's left edge is brought to the start of the space; layout then clamps it, so the
        // last items may stop short of the start.
        scrollX = starts[position];
        requestLayout();
    }

    /**
     * 量出每项的宽度（含 margin），记下起点
     */
    private void measureItems(RecyclerView.Recycler recycler) {
        int count = getItemCount();
        starts = new int[count + 1];
        for (int i = 0; i < count; i++) {
            // Every position is bound once per layout pass just to read its size, then handed back
            // to scrap.
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            starts[i + 1] = starts[i] + getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            detachAndScrapView(view, recycler);
        }
    }

    private int maxScroll() {
        return Math.max(0, starts[starts.length - 1] - getHorizontalSpace());
    }

    private int getHorizontalSpace() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    /**
     * 摆上可见的项，没用上的放回回收池
     */
    private void fill(RecyclerView.Recycler recycler) {
        int space = getHorizontalSpace();
        int centerX = getPaddingLeft() + space / 2;
        for (int i = 0; i < starts.length - 1; i++) {
            int left = starts[i] - scrollX;
            int right = starts[i + 1] - scrollX;
            // An item is visible when any part of it lies within 0..space, measured from the left
            // padding.
            if (right <= 0 || left >= space) {
                continue;
            }
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            int l = getPaddingLeft() + left + lp.leftMargin;
            int freeHeight = getHeight() - getPaddingTop() - getPaddingBottom() - lp.topMargin - lp.bottomMargin;
            int t = getPaddingTop() + lp.topMargin + (freeHeight - height) / 2;
            layoutDecorated(view, l, t, l + width, t + height);
            if (itemTransformer != null && width > 0) {
                // With width 200 and centerX 540, an item at l = 640 has its centre at 740 and
                // fraction 1; at l = 440 the fraction is 0.
                float fraction = (l + width / 2f - centerX) / width;
                itemTransformer.transformItem(this, view, fraction);
            }
        }
        // Scrap left after the loop belongs to items now off screen; a copy is iterated because
        // recycleView removes entries from the scrap list.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }
}
