/*
 * Scrolls a RecyclerView with a LinearLayoutManager toward a target position, relative to the
 * middle of the visible items.
 */
package com.obnoria.bogueducation.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerMoveUtils {

    /**
     * RecyclerView移动到当前位置，
     * @param mRecyclerView
     * @param n  要跳转的位置
     */
    public static void moveToMiddle(RecyclerView mRecyclerView, int n) {//更新位置
        // The visible middle is the integer average: first 10 and last 16 give 13. Any other
        // layout manager makes the cast fail.
        int middle = (((LinearLayoutManager)mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition() +
                ((LinearLayoutManager)mRecyclerView.getLayoutManager()).findLastVisibleItemPosition()) / 2;
        int move = n - middle;
        if (move < 0) move = -move;
        // If the distance is at least the number of attached children, it jumps with
        // scrollToPosition; otherwise it scrolls by the top of the child at index move.
        if (move >= mRecyclerView.getChildCount()) {
            mRecyclerView.scrollToPosition(n);
        } else {
            if (n < middle) {
                mRecyclerView.scrollBy(0, -mRecyclerView.getChildAt(move).getTop());
            } else {
                mRecyclerView.scrollBy(0, mRecyclerView.getChildAt(move).getTop());
            }
        }
    }



}
