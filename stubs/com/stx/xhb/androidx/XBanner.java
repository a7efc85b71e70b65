// Stand-in for XBanner androidx 1.x (com.stx.xhb.androidx), not served here: only the members the app calls.
package com.stx.xhb.androidx;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one banner page at a time, inflated from the given layout and filled by the
 * XBannerAdapter, and moves to the next page every five seconds while attached.
 * A tap on a page calls the item click listener with its model and position.
 */
public class XBanner extends FrameLayout {

    /** Fills a page view with its model. */
    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    private static final long AUTO_PLAY_INTERVAL = 5000;

    private final List<Object> models = new ArrayList<>();
    private int layoutResId;
    private int current;
    private XBannerAdapter adapter;
    private OnItemClickListener onItemClickListener;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            if (models.size() > 1) {
                showPage((current + 1) % models.size());
                postDelayed(this, AUTO_PLAY_INTERVAL);
            }
        }
    };

    public XBanner(Context context) {
        super(context);
    }

    /**
     * The attribute set goes only to FrameLayout, so XBanner's XML options, such as turning auto
     * play off or changing its interval, are not read in this stub.
     */
    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBannerData(int layoutResId, List<? extends BaseBannerInfo> models) {
        this.layoutResId = layoutResId;
        this.models.clear();
        if (models != null) {
            this.models.addAll(models);
        }
        showPage(0);
        restartAutoPlay();
    }

    public void loadImage(XBannerAdapter adapter) {
        this.adapter = adapter;
        if (!models.isEmpty()) {
            showPage(current);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Only one page view exists at a time and it cannot be swiped, unlike XBanner, which pages
     * through a ViewPager the user can drag.
     */
    private void showPage(final int position) {
        removeAllViews();
        current = position;
        if (position >= models.size()) {
            return;
        }
        final Object model = models.get(position);
        final View page = LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
        page.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(XBanner.this, model, page, position);
                }
            }
        });
        if (adapter != null) {
            adapter.loadBanner(this, model, page, position);
        }
        addView(page);
    }

    private void restartAutoPlay() {
        removeCallbacks(autoPlay);
        if (isAttachedToWindow() && models.size() > 1) {
            postDelayed(autoPlay, AUTO_PLAY_INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }
}
