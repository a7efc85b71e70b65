/*
 * Binds AdvanceBatchActivity's annotated fields to views looked up by id in a source view. It
 * routes clicks on the back button, the search field and the catalog label to myClick through
 * ButterKnife's debounced listener. A missing required view or a view of the wrong type fails
 * while the binding is constructed. unbind clears every field and listener and may run only once.
 */
package com.obnoria.bogueducation.activity.home.advance;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnoria.bogueducation.R;

public class AdvanceBatchActivity_ViewBinding implements Unbinder {
    private AdvanceBatchActivity target;

    private View btnTitleLeftView;
    private View etInputView;
    private View tvCatalogView;

    public AdvanceBatchActivity_ViewBinding(AdvanceBatchActivity target) {
        // Uses the window's decor view as the source, so any id in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public AdvanceBatchActivity_ViewBinding(final AdvanceBatchActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_title_left, "field 'btnTitleLeft' and method 'myClick'");
        target.btnTitleLeft = Utils.castView(view, R.id.btn_title_left, "field 'btnTitleLeft'", ImageView.class);
        // The clickable views are kept so that unbind can detach their listeners later.
        btnTitleLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.etInput, "field 'etInput' and method 'myClick'");
        target.etInput = Utils.castView(view, R.id.etInput, "field 'etInput'", TextView.class);
        etInputView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        // Views without a click handler are found and cast in one call, and no reference to them
        // is kept.
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.tvCatalog, "field 'tvCatalog' and method 'myClick'");
        target.tvCatalog = Utils.castView(view, R.id.tvCatalog, "field 'tvCatalog'", TextView.class);
        tvCatalogView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.expandList = Utils.findRequiredViewAsType(source, R.id.expandList, "field 'expandList'", ExpandableListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        AdvanceBatchActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnTitleLeft = null;
        target.etInput = null;
        target.layout = null;
        target.tvCatalog = null;
        target.tvName = null;
        target.expandList = null;
        target.refreshLayout = null;

        // Detaching the listeners removes the views' references back to the activity through
        // target.
        btnTitleLeftView.setOnClickListener(null);
        btnTitleLeftView = null;
        etInputView.setOnClickListener(null);
        etInputView = null;
        tvCatalogView.setOnClickListener(null);
        tvCatalogView = null;
    }
}
