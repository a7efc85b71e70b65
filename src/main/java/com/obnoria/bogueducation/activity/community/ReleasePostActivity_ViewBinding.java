/*
 * Connects ReleasePostActivity's title bar, title and content fields, image list and commit button
 * to views found under a root view, and sends clicks on the commit button and the title bar's left
 * button to myClick. The decor-view constructor delegates to the two-argument one, whose lookups
 * throw if an id is missing or the type differs. unbind nulls the fields, removes both listeners,
 * and may be called only once.
 */
package com.obnoria.bogueducation.activity.community;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.MyRecyclerView;
import com.obnoria.bogueducation.R;

public class ReleasePostActivity_ViewBinding implements Unbinder {
    private ReleasePostActivity target;

    private View view7f09008e;
    private View view7f09010e;

    public ReleasePostActivity_ViewBinding(ReleasePostActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReleasePostActivity_ViewBinding(final ReleasePostActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
        target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'recyclerList'", MyRecyclerView.class);
        View view;
        // The commit button is both a field and a click target, so the same View is cast for the
        // field and kept for unbinding.
        view = Utils.findRequiredView(source, R.id.btnCommit, "field 'btnCommit' and method 'myClick'");
        target.btnCommit = Utils.castView(view, R.id.btnCommit, "field 'btnCommit'", Button.class);
        view7f09008e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        // The title bar's left button has no field, so it is only kept in order to remove its
        // listener later.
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
        ReleasePostActivity target = this.target;
        // Clearing target first makes any repeated unbind call fail at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.etTitle = null;
        target.etContent = null;
        target.recyclerList = null;
        target.btnCommit = null;

        // Removing the listeners drops their references to the activity once the bindings are
        // cleared.
        view7f09008e.setOnClickListener(null);
        view7f09008e = null;
        view7f09010e.setOnClickListener(null);
        view7f09010e = null;
    }
}
