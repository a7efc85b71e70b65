// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served here: only the members the app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Wraps its content child (laid out at full size) with a header above and a footer below.
 * Dragging down when the content is at its top starts a refresh, dragging up when it is at its
 * end starts loading more; finishRefresh/finishLoadMore bring it back to RefreshState.None.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static DefaultRefreshInitializer sInitializer;
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private RefreshState state = RefreshState.None;
    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private int[] primaryColors;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private boolean headerTranslationContent = true;
    private boolean disableContentWhenLoading;
    private boolean enableAutoLoadMore = true;
    private boolean loadMoreWhenContentNotFull = true;
    private float dragRate = 0.5f;
    private float headerMaxDragRate = 2.5f;
    private float footerMaxDragRate = 2.5f;

    // Current pull distance in px: above 0 the header shows, below 0 the footer.
    private int offset;
    private final int touchSlop;
    private final int defaultTrigger;
    private float downX;
    private float downY;
    private boolean dragging;
    private boolean pullingDown;

    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = this::onContentScrolled;
    private final Runnable finishRefreshTask = this::finishRefresh;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        // The attribute set goes unread here, while SmartRefreshLayout reads srl-prefixed XML
        // attributes such as srlEnableRefresh and srlPrimaryColor.
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultTrigger = (int) (60 * getResources().getDisplayMetrics().density);
        if (sInitializer != null) {
            sInitializer.initialize(context, this);
        }
        // Footer first: the layout always has one from here on.
        RefreshFooter f = sFooterCreator != null ? sFooterCreator.createRefreshFooter(context, this) : null;
        setRefreshFooter(f != null ? f : new ClassicsFooter(context));
        RefreshHeader h = sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(context, this) : null;
        setRefreshHeader(h != null ? h : new ClassicsHeader(context));
    }

    public static void setDefaultRefreshInitializer(DefaultRefreshInitializer initializer) {
        sInitializer = initializer;
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    // ---- settings ----

    public SmartRefreshLayout setRefreshHeader(RefreshHeader newHeader) {
        if (header != null) {
            removeView(header.getView());
        }
        header = newHeader;
        if (header != null) {
            addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            if (primaryColors != null) {
                header.setPrimaryColors(primaryColors);
            }
            header.onStateChanged(state);
        }
        applyOffset();
        return this;
    }

    private void setRefreshFooter(RefreshFooter newFooter) {
        if (footer != null) {
            removeView(footer.getView());
        }
        footer = newFooter;
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (primaryColors != null) {
            footer.setPrimaryColors(primaryColors);
        }
        footer.onStateChanged(state);
        applyOffset();
    }

    @Override
    public SmartRefreshLayout setPrimaryColorsId(int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        primaryColors = colors;
        if (header != null) {
            header.setPrimaryColors(colors);
        }
        if (footer != null) {
            footer.setPrimaryColors(colors);
        }
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setNoMoreData(boolean noMore) {
        // This only blocks load-more and the footer is never told. SmartRefreshLayout also
        // switches the footer to its no-more-data look.
        noMoreData = noMore;
        return this;
    }

    public SmartRefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        headerTranslationContent = enabled;
        applyOffset();
        return this;
    }

    @Override
    public SmartRefreshLayout setDisableContentWhenLoading(boolean disable) {
        disableContentWhenLoading = disable;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setDragRate(float rate) {
        dragRate = rate;
        return this;
    }

    @Override
    public SmartRefreshLayout setHeaderMaxDragRate(float rate) {
        headerMaxDragRate = rate;
        return this;
    }

    @Override
    public SmartRefreshLayout setFooterMaxDragRate(float rate) {
        footerMaxDragRate = rate;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        loadMoreWhenContentNotFull = enabled;
        return this;
    }

    // ---- state ----

    public RefreshState getState() {
        return state;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        removeCallbacks(finishRefreshTask);
        if (state == RefreshState.Refreshing) {
            // This goes straight from Refreshing to None, with no delay and no finish state.
            // SmartRefreshLayout passes through RefreshFinish so the header can show its result,
            // then animates the header away.
            moveTo(RefreshState.None, 0);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        removeCallbacks(finishRefreshTask);
        if (delayed <= 0) {
            return finishRefresh();
        }
        postDelayed(finishRefreshTask, delayed);
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading) {
            // Like finishRefresh, this returns to None at once, without LoadFinish or an animated
            // close of the footer as in SmartRefreshLayout.
            moveTo(RefreshState.None, 0);
        }
        return this;
    }

    private void startRefresh() {
        // The state jumps from ReleaseToRefresh to Refreshing and the offset is set in one step.
        // SmartRefreshLayout passes through RefreshReleased and animates the header into place.
        moveTo(RefreshState.Refreshing, headerTrigger());
        refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        moveTo(RefreshState.Loading, -footerTrigger());
        loadMoreListener.onLoadMore(this);
    }

    private void moveTo(RefreshState newState, int newOffset) {
        offset = newOffset;
        if (state != newState) {
            state = newState;
            if (header != null) {
                header.onStateChanged(newState);
            }
            footer.onStateChanged(newState);
        }
        applyOffset();
    }

    private boolean isBusy() {
        return state == RefreshState.Refreshing || state == RefreshState.Loading;
    }

    private int headerTrigger() {
        int h = header != null ? header.getView().getMeasuredHeight() : 0;
        return h > 0 ? h : defaultTrigger;
    }

    private int footerTrigger() {
        int h = footer.getView().getMeasuredHeight();
        return h > 0 ? h : defaultTrigger;
    }

    // Shows the header or footer for the current offset and moves the content with it.
    private void applyOffset() {
        if (header != null) {
            View hv = header.getView();
            hv.setVisibility(offset > 0 ? VISIBLE : GONE);
            hv.setTranslationY(Math.max(offset, 0));
        }
        View fv = footer.getView();
        fv.setVisibility(offset < 0 ? VISIBLE : GONE);
        fv.setTranslationY(Math.min(offset, 0));
        int contentShift = offset < 0 || headerTranslationContent ? offset : 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isContent(child)) {
                child.setTranslationY(contentShift);
            }
        }
    }

    // ---- layout ----

    private boolean isContent(View child) {
        return (header == null || child != header.getView()) && (footer == null || child != footer.getView());
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (isContent(getChildAt(i))) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    protected void onFinishInflate() {
        // Header and footer come only from the creators or the defaults, so every XML child is
        // taken as content, even one implementing RefreshHeader. SmartRefreshLayout takes a header
        // or footer child from XML.
        super.onFinishInflate();
        // Header and footer are drawn over the content.
        if (header != null) {
            bringChildToFront(header.getView());
        }
        bringChildToFront(footer.getView());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int padH = getPaddingLeft() + getPaddingRight();
        int padV = getPaddingTop() + getPaddingBottom();
        int maxW = 0;
        int maxH = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isContent(child) && child.getVisibility() != GONE) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                maxW = Math.max(maxW, child.getMeasuredWidth());
                maxH = Math.max(maxH, child.getMeasuredHeight());
            }
        }
        int width = resolveSize(Math.max(maxW + padH, getSuggestedMinimumWidth()), widthMeasureSpec);
        int height = resolveSize(Math.max(maxH + padV, getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerW = MeasureSpec.makeMeasureSpec(Math.max(width - padH, 0), MeasureSpec.EXACTLY);
        int innerH = MeasureSpec.makeMeasureSpec(Math.max(height - padV, 0), MeasureSpec.EXACTLY);
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(innerW, isContent(child) ? innerH : free);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = r - l - getPaddingRight();
        int bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int h = child.getMeasuredHeight();
            if (header != null && child == header.getView()) {
                child.layout(left, top - h, right, top);
            } else if (child == footer.getView()) {
                child.layout(left, bottom, right, bottom + h);
            } else {
                child.layout(left, top, right, bottom);
            }
        }
    }

    // ---- touch ----

    private boolean canPullDown(float x, float y) {
        View c = content();
        // Without a refresh listener no pull starts here, while SmartRefreshLayout still refreshes
        // and finishes on its own after a few seconds.
        return enableRefresh && refreshListener != null && c != null && !canScroll(c, -1, x - c.getLeft(), y - c.getTop(), true);
    }

    private boolean canPullUp(float x, float y) {
        View c = content();
        if (!enableLoadMore || noMoreData || loadMoreListener == null || c == null) {
            return false;
        }
        float cx = x - c.getLeft();
        float cy = y - c.getTop();
        return !canScroll(c, 1, cx, cy, true) && (loadMoreWhenContentNotFull || canScroll(c, -1, cx, cy, true));
    }

    // Whether the view, or a descendant under the point (or any one when atPoint is false), can
    // still scroll in the direction.
    private static boolean canScroll(View v, int direction, float x, float y, boolean atPoint) {
        if (v.getVisibility() != VISIBLE) {
            return false;
        }
        if (v.canScrollVertically(direction)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View c = g.getChildAt(i);
                float cx = x + g.getScrollX() - c.getLeft() - c.getTranslationX();
                float cy = y + g.getScrollY() - c.getTop() - c.getTranslationY();
                boolean inside = cx >= 0 && cy >= 0 && cx < c.getWidth() && cy < c.getHeight();
                if ((inside || !atPoint) && canScroll(c, direction, cx, cy, atPoint)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only touch interception drives pulls here, while SmartRefreshLayout also takes them through
     * nested scrolling from a child such as RecyclerView.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isBusy()) {
            return disableContentWhenLoading;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(ev);
                break;
            default:
                break;
        }
        return dragging;
    }

    private void checkDragStart(MotionEvent ev) {
        float dy = ev.getY() - downY;
        if (dragging || Math.abs(dy) <= touchSlop || Math.abs(dy) < Math.abs(ev.getX() - downX)) {
            return;
        }
        if (dy > 0 && canPullDown(downX, downY)) {
            pullingDown = true;
        } else if (dy < 0 && canPullUp(downX, downY)) {
            pullingDown = false;
        } else {
            return;
        }
        dragging = true;
        // Distances count from where the drag was recognised.
        downY = ev.getY();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isBusy()) {
            return disableContentWhenLoading;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // Takes the gesture only if it may become a pull.
                return canPullDown(downX, downY) || canPullUp(downX, downY);
            case MotionEvent.ACTION_MOVE:
                checkDragStart(ev);
                if (dragging) {
                    onDrag(ev.getY() - downY);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (state == RefreshState.ReleaseToRefresh) {
                        startRefresh();
                    } else if (state == RefreshState.ReleaseToLoad) {
                        startLoadMore();
                    } else {
                        moveTo(RefreshState.None, 0);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void onDrag(float dy) {
        if (pullingDown) {
            int trigger = headerTrigger();
            // The pull grows linearly with the finger until it hits the cap, while
            // SmartRefreshLayout damps it more and more as it nears the maximum.
            int pulled = (int) Math.min(Math.max(dy * dragRate, 0), trigger * headerMaxDragRate);
            moveTo(pulled >= trigger ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh, pulled);
        } else {
            int trigger = footerTrigger();
            int pulled = (int) Math.min(Math.max(-dy * dragRate, 0), trigger * footerMaxDragRate);
            moveTo(pulled >= trigger ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad, -pulled);
        }
    }

    // ---- loading more on reaching the end ----

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        removeCallbacks(finishRefreshTask);
        super.onDetachedFromWindow();
    }

    // With auto load more on, a content scrolled to its very end starts loading more.
    private void onContentScrolled() {
        View c = content();
        if (!isShown() || state != RefreshState.None || !enableAutoLoadMore || c == null || !enableLoadMore
                || noMoreData || loadMoreListener == null) {
            return;
        }
        if (canScroll(c, -1, 0, 0, false) && !canScroll(c, 1, 0, 0, false)) {
            startLoadMore();
        }
    }
}
