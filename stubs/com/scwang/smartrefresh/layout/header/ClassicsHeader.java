// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served here: only the members the app calls.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * A row with a spinner and a text that says what the pull-down will do.
 */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {
    private final ProgressBar progress;
    private final TextView title;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight((int) (60 * density));
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        int size = (int) (20 * density);
        addView(progress, new LayoutParams(size, size));
        title = new TextView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = (int) (10 * density);
        addView(title, lp);
        onStateChanged(RefreshState.None);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            title.setTextColor(colors[1]);
            progress.setIndeterminateTintList(ColorStateList.valueOf(colors[1]));
        }
    }

    @Override
    public void onStateChanged(RefreshState state) {
        // No arrow and no last-update time line are shown, unlike the library's header, which has
        // both.
        progress.setVisibility(state == RefreshState.Refreshing ? VISIBLE : GONE);
        if (state == RefreshState.Refreshing) {
            title.setText("正在刷新...");
        } else if (state == RefreshState.ReleaseToRefresh) {
            title.setText("释放立即刷新");
        } else {
            title.setText("下拉可以刷新");
        }
    }
}
