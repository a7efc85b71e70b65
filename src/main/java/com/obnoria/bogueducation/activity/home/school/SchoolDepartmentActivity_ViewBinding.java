/*
 * Connects SchoolDepartmentActivity's title bar, expandable department list, status view and
 * refresh layout to its fields, and sends taps on the title bar's left button to myClick. The
 * constructors search either the window's decor view or a given root. unbind clears the fields
 * first and then the listener, and it may be called only once.
 */
package com.obnoria.bogueducation.activity.home.school;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.common.myapplibrary.BaseTitleBar;
import com.obnoria.bogueducation.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the title bar, the expandable department list with its status and refresh views, and
 * wires the back button.
 */
public class SchoolDepartmentActivity_ViewBinding implements Unbinder {
    private SchoolDepartmentActivity target;

    /**
     * Holds the back button so unbind can remove its listener, because the activity keeps no field
     * for it.
     */
    private View view7f09010e;

    public SchoolDepartmentActivity_ViewBinding(SchoolDepartmentActivity target) {
        // Uses the decor view as root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SchoolDepartmentActivity_ViewBinding(final SchoolDepartmentActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
        // Cast to the framework ExpandableListView, so the layout element must be that class or a
        // subclass of it.
        target.expandList = Utils.findRequiredViewAsType(source, R.id.expandList, "field 'expandList'", ExpandableListView.class);
        target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MultipleStatusView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
        view7f09010e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SchoolDepartmentActivity target = this.target;
        // A repeated unbind throws IllegalStateException instead of returning quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.expandList = null;
        target.statusView = null;
        target.refreshLayout = null;

        view7f09010e.setOnClickListener(null);
        view7f09010e = null;
    }
}
