// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served here: only the members the app calls.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * A round spinner that slides in over the top of the content.
 */
public class MaterialHeader extends FrameLayout implements RefreshHeader {
    private final ProgressBar progress;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (60 * density));
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        int size = (int) (36 * density);
        addView(progress, new LayoutParams(size, size, Gravity.CENTER));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // Spinner in the first colour, no background.
        if (colors.length > 0) {
            progress.setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
        }
    }

    /**
     * Here the spinner is only shown or hidden, while MaterialHeader scales and turns it with the
     * pull distance.
     */
    @Override
    public void onStateChanged(RefreshState state) {
        // The spinner shows while pulling and refreshing.
        progress.setVisibility(state == RefreshState.None ? INVISIBLE : VISIBLE);
    }
}
