/*
 * Connects EnrollmentplanActivity's annotated fields and its back-button click handler to views in
 * the layout, and undoes that on unbind. Construction finds each required view, which must exist
 * with the expected type, and keeps the back button so unbind can detach its listener. unbind may
 * run only once.
 */
package com.obnoria.bogueducation.activity.home.school;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.ViewPagerCompat;
import com.obnoria.bogueducation.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class EnrollmentplanActivity_ViewBinding implements Unbinder {
    private EnrollmentplanActivity target;

    private View view2131296526;

    public EnrollmentplanActivity_ViewBinding(EnrollmentplanActivity target) {
        // With no source view given, the window's decor view is searched, so the content layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public EnrollmentplanActivity_ViewBinding(final EnrollmentplanActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerCompat.class);
        // The back button is stored in a field only so that unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
        view2131296526 = view;
        // A debouncing listener ignores a click that arrives right after another, so a double tap
        // calls myClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EnrollmentplanActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.magicIndicator = null;
        target.viewPager = null;

        view2131296526.setOnClickListener(null);
        view2131296526 = null;
    }
}
