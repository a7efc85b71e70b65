/*
 * Connects SchoolHomeActivity's annotated view fields and its myClick handler to views in the
 * layout. The constructor finds each view in the source view, casts it to the field's type, and
 * wraps myClick in a DebouncingOnClickListener for the six clickable views. Each clickable view is
 * kept in a view7f… field so unbind can detach its listener later. unbind clears the target's
 * fields and listeners and may run only once.
 */
package com.obnoria.bogueducation.activity.home.school;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.view.ViewPagerCompat;
import com.obnoria.bogueducation.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 院校
 */
public class SchoolHomeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private SchoolHomeActivity target;

    /**
     * These fields hold the clickable views so unbind can remove their listeners.
     */
    private View view7f09010e;
    private View view7f0900c0;
    private View view7f0900ce;
    private View view7f09008f;
    private View view7f09007a;
    private View view7f090163;

    public SchoolHomeActivity_ViewBinding(SchoolHomeActivity target) {
        // Searches the window's decor view, so the content view must already be set, or
        // findRequiredView will not find the views.
        this(target, target.getWindow().getDecorView());
    }

    public SchoolHomeActivity_ViewBinding(final SchoolHomeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, and uses the description
        // string in its message.
        view = Utils.findRequiredView(source, R.id.btn_title_left, "field 'btnTitleLeft' and method 'myClick'");
        target.btnTitleLeft = Utils.castView(view, R.id.btn_title_left, "field 'btnTitleLeft'", ImageView.class);
        view7f09010e = view;
        // The debouncing wrapper filters out repeated clicks that arrive in quick succession
        // before passing the view to myClick.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }

        });
        // btnClear and layout are bound as fields only, with no click handling.
        target.btnClear = Utils.findRequiredViewAsType(source, R.id.btnClear, "field 'btnClear'", ImageView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.btnMySchool, "field 'btnMySchool' and method 'myClick'");
        target.btnMySchool = Utils.castView(view, R.id.btnMySchool, "field 'btnMySchool'", TextView.class);
        view7f0900c0 = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }

        });
        view = Utils.findRequiredView(source, R.id.btnAllSchool, "field 'btnAllSchool' and method 'myClick'");
        target.btnAllSchool = Utils.castView(view, R.id.btnAllSchool, "field 'btnAllSchool'", TextView.class);
        view7f09007a = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }

        });
        view = Utils.findRequiredView(source, R.id.btnCompareSchool, "field 'btnCompareSchool' and method 'myClick'");
        target.btnCompareSchool = Utils.castView(view, R.id.btnCompareSchool, "field 'btnCompareSchool'", TextView.class);
        view7f09008f = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }

        });
        view = Utils.findRequiredView(source, R.id.btnRankingSchool, "field 'btnRankingSchool' and method 'myClick'");
        target.btnRankingSchool = Utils.castView(view, R.id.btnRankingSchool, "field 'btnRankingSchool'", TextView.class);
        view7f0900ce = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }

        });
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_viewpager, "field 'viewPager'", ViewPagerCompat.class);
        // The search input is bound for clicks only and has no field on the target.
        view = Utils.findRequiredView(source, R.id.etInput, "method 'myClick'");
        view7f090163 = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }

        });
    }

    @Override
    public void unbind() {
        SchoolHomeActivity target = this.target;
        // A second call to unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnTitleLeft = null;
        target.btnClear = null;
        target.layout = null;
        target.btnMySchool = null;
        target.btnAllSchool = null;
        target.btnCompareSchool = null;
        target.btnRankingSchool = null;
        target.magicIndicator = null;
        target.viewPager = null;

        // Removing the listeners drops the references that the anonymous listeners hold to the
        // activity.
        view7f09010e.setOnClickListener(null);
        view7f09010e = null;
        view7f0900c0.setOnClickListener(null);
        view7f0900c0 = null;
        view7f09007a.setOnClickListener(null);
        view7f09007a = null;
        view7f09008f.setOnClickListener(null);
        view7f09008f = null;
        view7f0900ce.setOnClickListener(null);
        view7f0900ce = null;
        view7f090163.setOnClickListener(null);
        view7f090163 = null;
    }
}
