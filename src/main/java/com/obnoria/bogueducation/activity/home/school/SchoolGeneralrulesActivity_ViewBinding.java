/*
 * Fills SchoolGeneralrulesActivity's four view fields from the given root and sends back-button
 * clicks to myClick. unbind undoes all of it. The one-argument constructor uses the activity
 * window's decor view as root.
 */
package com.obnoria.bogueducation.activity.home.school;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.MyRecyclerView;
import com.obnoria.bogueducation.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the title bar and the refreshable rules list, and wires the back button.
 */
public class SchoolGeneralrulesActivity_ViewBinding implements Unbinder {
    /**
     * Set to null on the first unbind; a second unbind finds it null and throws.
     */
    private SchoolGeneralrulesActivity target;

    private View view7f09010e;

    public SchoolGeneralrulesActivity_ViewBinding(SchoolGeneralrulesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SchoolGeneralrulesActivity_ViewBinding(final SchoolGeneralrulesActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or has another type, and the message
        // names the field.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
        target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'recyclerList'", MyRecyclerView.class);
        target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MultipleStatusView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The back button is kept in a field only so that unbind can take its listener off.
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
        SchoolGeneralrulesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.recyclerList = null;
        target.statusView = null;
        target.refreshLayout = null;

        // Dropping the listener stops the button from holding on to the activity through target.
        view7f09010e.setOnClickListener(null);
        view7f09010e = null;
    }
}
