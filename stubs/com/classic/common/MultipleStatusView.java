// Stand-in for MultipleStatusView 1.7 (com.classic.common), not served here: only the members the app calls.
package com.classic.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Its XML children are the content. It switches between that content and three views of its
 * own: a spinner while loading, "暂无数据" when empty and "加载失败" on error.
 */
public class MultipleStatusView extends RelativeLayout {
    private View loadingView;
    private View emptyView;
    private View errorView;
    // The view shown instead of the content, or null while the content shows.
    private View shownStatus;
    // Visibility each content child had when the content was hidden, to restore it.
    private final Map<View, Integer> contentVisibility = new HashMap<>();

    public MultipleStatusView(Context context) {
        super(context);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showLoading() {
        if (loadingView == null) {
            loadingView = new ProgressBar(getContext());
            addStatusView(loadingView);
        }
        showStatus(loadingView);
    }

    public void showEmpty() {
        if (emptyView == null) {
            emptyView = makeText("暂无数据");
            addStatusView(emptyView);
        }
        showStatus(emptyView);
    }

    public void showError() {
        if (errorView == null) {
            errorView = makeText("加载失败");
            addStatusView(errorView);
        }
        showStatus(errorView);
    }

    public void showContent() {
        showStatus(null);
    }

    private TextView makeText(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        return tv;
    }

    private void addStatusView(View view) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        view.setVisibility(GONE);
        addView(view, lp);
    }

    private boolean isStatusView(View view) {
        return view == loadingView || view == emptyView || view == errorView;
    }

    // Shows one status view (null = the content) and hides the rest.
    private void showStatus(View status) {
        if (shownStatus == null && status != null) {
            // Leaving the content: remember how each child was, then hide it.
            contentVisibility.clear();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (!isStatusView(child)) {
                    contentVisibility.put(child, child.getVisibility());
                    child.setVisibility(GONE);
                }
            }
        } else if (shownStatus != null && status == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (!isStatusView(child)) {
                    Integer was = contentVisibility.get(child);
                    child.setVisibility(was != null ? was : VISIBLE);
                }
            }
            contentVisibility.clear();
        }
        for (View v : new View[] {loadingView, emptyView, errorView}) {
            if (v != null) {
                v.setVisibility(v == status ? VISIBLE : GONE);
            }
        }
        shownStatus = status;
    }
}
