/*
 * Connects BatchlineActivity to its layout. The constructor looks up the title bar, list, status
 * view and refresh layout by id, casts each one to its field type, stores it on the activity, and
 * routes clicks on the left title button to myClick through a debouncing listener. unbind reverses
 * this by clearing those fields and the listener; it can run only once, because a second call
 * finds target null and throws.
 */
package com.obnoria.bogueducation.activity.home.batchline;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnoria.bogueducation.R;

public class BatchlineActivity_ViewBinding implements Unbinder {
    private BatchlineActivity target;

    private View btnTitleLeftView;

    public BatchlineActivity_ViewBinding(BatchlineActivity target) {
        // Searches from the window's decor view, so the activity's content must already be set, or
        // the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public BatchlineActivity_ViewBinding(final BatchlineActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
        target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'recyclerList'", MyRecyclerView.class);
        target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MultipleStatusView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
        btnTitleLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.myClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        BatchlineActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.recyclerList = null;
        target.statusView = null;
        target.refreshLayout = null;

        btnTitleLeftView.setOnClickListener(null);
        btnTitleLeftView = null;
    }
}
