/*
 * Connects SchoolMyFollowActivity's titleBar field and its myClick handler to the layout. The
 * constructor finds the title bar in the source view, which is the window decor view by default.
 * It sends back-arrow clicks to myClick through a debouncing listener. unbind clears the field and
 * the listener and may run only once; a second call throws IllegalStateException.
 */
package com.obnoria.bogueducation.activity.home.school;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.obnoria.bogueducation.R;

/**
 * 我的关注
 */
public class SchoolMyFollowActivity_ViewBinding implements Unbinder {
    private SchoolMyFollowActivity target;

    private View view7f09010e;

    public SchoolMyFollowActivity_ViewBinding(SchoolMyFollowActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SchoolMyFollowActivity_ViewBinding(final SchoolMyFollowActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
        // The back arrow has no field on the target, only the click binding. Its view is kept in
        // view7f09010e so unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
        view7f09010e = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }

        });
    }

    @Override
    public void unbind() {
        SchoolMyFollowActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;

        view7f09010e.setOnClickListener(null);
        view7f09010e = null;
    }
}
