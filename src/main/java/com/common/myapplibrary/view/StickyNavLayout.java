/*
 * Acts as a nested-scrolling parent that scrolls its own content by up to the top area's height
 * before the child list scrolls. onMeasure sizes the pager to the layout's height minus the
 * indicator. That makes the content taller than the layout by exactly the top's height, which
 * becomes the scroll range mTopViewHeight. onNestedPreScroll and onNestedPreFling take the child's
 * scrolls and flings first while the top is still showing. scrollTo clamps every position into [0,
 * mTopViewHeight], and computeScroll steps flings through the OverScroller.
 */
package com.common.myapplibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import androidx.core.view.NestedScrollingParent;
import androidx.core.view.ViewCompat;

import com.common.myapplibrary.R;

/**
 * 悬停导航布局
 * A vertical layout of three children found by id: the top area (id_stickynavlayout_topview),
 * the tab indicator (id_stickynavlayout_indicator) and the pager (id_stickynavlayout_viewpager).
 * The pager gets the whole height below the indicator. Scrolling up in the pager's list first
 * scrolls the top area away, so the indicator sticks at the top; scrolling down with the list at
 * its start brings the top area back.
 */
public class StickyNavLayout extends LinearLayout implements NestedScrollingParent {

    private View mTop;
    private View mNav;
    private View mViewPager;
    /**
     * This is the scroll range, refreshed on every measure; all scroll positions are kept within
     * [0, this].
     */
    private int mTopViewHeight;
    /**
     * Drives this layout's own flings; it is advanced in computeScroll.
     */
    private OverScroller mScroller;

    public StickyNavLayout(Context context) {
        this(context, null);
    }

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        mScroller = new OverScroller(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // All three ids must exist among the descendants, since onMeasure uses each view.
        mTop = findViewById(R.id.id_stickynavlayout_topview);
        mNav = findViewById(R.id.id_stickynavlayout_indicator);
        mViewPager = findViewById(R.id.id_stickynavlayout_viewpager);
    }

    /**
     * The top area changed its content: measure it again and keep the scroll inside it.
     */
    public void updateTopViews() {
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass measures the children normally and fixes this layout's own height, which
        // the pager height below is based on.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The top is not limited in height.
        mTop.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // A GONE indicator takes no space, so the pager then fills the whole height.
        int navHeight = mNav.getVisibility() == View.GONE ? 0 : mNav.getMeasuredHeight();
        ViewGroup.LayoutParams params = mViewPager.getLayoutParams();
        // For example, a 1600 px layout with a 120 px indicator gives the pager 1480 px, so once
        // the top scrolls away, indicator and pager fill the layout exactly.
        params.height = getMeasuredHeight() - navHeight;
        mViewPager.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY));
        mTopViewHeight = mTop.getMeasuredHeight();
        // The total is top + indicator + pager, e.g. 400 + 120 + 1480 = 2000 px in a 1600 px
        // layout; the extra 400 is the scroll range.
        setMeasuredDimension(getMeasuredWidth(), mTopViewHeight + navHeight + mViewPager.getMeasuredHeight());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // A shorter top may leave the scroll past its end.
        scrollTo(0, getScrollY());
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Joins any nested scroll that includes the vertical axis; horizontal-only scrolls are
        // declined.
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
    }

    @Override
    public void onStopNestedScroll(View target) {
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // Scrolling up (dy > 0) is taken while part of the top still shows.
        boolean hiddenTop = dy > 0 && getScrollY() < mTopViewHeight;
        // Scrolling down is taken only once the list cannot scroll further toward its start, so
        // the list returns to its own top before the top area reappears.
        boolean showTop = dy < 0 && getScrollY() > 0 && !target.canScrollVertically(-1);
        if (hiddenTop || showTop) {
            // scrollBy goes through the clamping scrollTo: at scrollY 380 of 400 with dy 50, the
            // layout stops at 400 while consumed[1] still reports 50.
            scrollBy(0, dy);
            consumed[1] = dy;
        }
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        // Never takes a fling after the child; flings are decided in onNestedPreFling.
        return false;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // Once the top is gone the list flings by itself.
        if (getScrollY() >= mTopViewHeight) {
            return false;
        }
        // While the top is not fully hidden, this layout takes the whole fling, and returning true
        // keeps the child from flinging.
        fling((int) velocityY);
        return true;
    }

    @Override
    public int getNestedScrollAxes() {
        return ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    private void fling(int velocityY) {
        // Flings are bounded to [0, mTopViewHeight] vertically with no overscroll; a positive
        // velocity hides the top and a negative one shows it.
        mScroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, mTopViewHeight);
        // invalidate schedules a draw, during which computeScroll steps the fling.
        invalidate();
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every scroll path (scrollBy, flings, layout) ends here, so this clamp keeps the top
        // between fully shown (0) and fully hidden (mTopViewHeight).
        if (y < 0) {
            y = 0;
        }
        if (y > mTopViewHeight) {
            y = mTopViewHeight;
        }
        // Equal positions are skipped, which avoids a scroll change callback and redraw that
        // change nothing.
        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }
    }

    @Override
    public void computeScroll() {
        // True while the fling runs; each frame moves to the current position and asks for another
        // frame until the fling finishes.
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            invalidate();
        }
    }
}
