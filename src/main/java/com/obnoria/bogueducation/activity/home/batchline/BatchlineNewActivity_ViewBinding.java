/*
 * Connects BatchlineNewActivity to its layout. The constructor finds the title bar, list, status
 * view and refresh layout by id, casts each one and stores it on the activity, and sends clicks on
 * the left title button to myClick through a debouncing listener. unbind clears those fields and
 * the listener; a second call throws, because target is already null.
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

public class BatchlineNewActivity_ViewBinding implements Unbinder {
    private BatchlineNewActivity target;

    private View btnTitleLeftView;

    public BatchlineNewActivity_ViewBinding(BatchlineNewActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public BatchlineNewActivity_ViewBinding(final BatchlineNewActivity target, View source) {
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
        BatchlineNewActivity target = this.target;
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
