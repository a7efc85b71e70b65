/*
 * Connects SchoolSceneryActivity's titleBar, ivVideo, gridView and layoutVideo fields to views
 * found in the source view, which is the window decor view by default. ivVideo and the back arrow
 * get debounced listeners that call myClick. Their views are kept in view7f09020c and view7f09010e
 * so unbind can detach them. unbind clears all four fields and both listeners, and throws if it is
 * called a second time.
 */
package com.obnoria.bogueducation.activity.home.school;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.MyGridView;
import com.itheima.roundedimageview.RoundedImageView;
import com.obnoria.bogueducation.R;

/**
 * 学校风景
 */
public class SchoolSceneryActivity_ViewBinding implements Unbinder {
    private SchoolSceneryActivity target;

    private View view7f09020c;
    private View view7f09010e;

    public SchoolSceneryActivity_ViewBinding(SchoolSceneryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SchoolSceneryActivity_ViewBinding(final SchoolSceneryActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
        view = Utils.findRequiredView(source, R.id.ivVideo, "field 'ivVideo' and method 'myClick'");
        // ivVideo is both a field and a click source, so it is cast to the field type and also
        // receives a listener.
        target.ivVideo = Utils.castView(view, R.id.ivVideo, "field 'ivVideo'", RoundedImageView.class);
        view7f09020c = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }

        });
        // gridView and layoutVideo are bound as fields only. The grid's item clicks are set up by
        // the activity itself in addListener.
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", MyGridView.class);
        target.layoutVideo = Utils.findRequiredViewAsType(source, R.id.layoutVideo, "field 'layoutVideo'", FrameLayout.class);
        // The back arrow is bound for clicks only and has no field on the target.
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
        SchoolSceneryActivity target = this.target;
        // The null target shows the bindings were already cleared, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.ivVideo = null;
        target.gridView = null;
        target.layoutVideo = null;

        view7f09020c.setOnClickListener(null);
        view7f09020c = null;
        view7f09010e.setOnClickListener(null);
        view7f09010e = null;
    }
}
