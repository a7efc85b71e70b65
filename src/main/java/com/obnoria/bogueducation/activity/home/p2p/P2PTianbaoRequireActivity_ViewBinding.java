/*
 * Binds P2PTianbaoRequireActivity's title bar and three ranking buttons to its fields, and routes
 * clicks from six views into myClick through debounced listeners. The three ranking buttons are
 * both fields and click targets, while btn_title_left, btnSubmit and btn_title_right2 are
 * click-only. unbind clears the four fields and all six listeners, and can run only once.
 */
package com.obnoria.bogueducation.activity.home.p2p;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.obnoria.bogueducation.R;

public class P2PTianbaoRequireActivity_ViewBinding implements Unbinder {
    private P2PTianbaoRequireActivity target;

    /**
     * Each of these six fields holds one clicked view so unbind can detach its listener.
     */
    private View view7f0900cc;
    private View view7f0900dd;
    private View view7f0900b5;
    private View view7f09010e;
    private View view7f0900e6;
    private View view7f090110;

    public P2PTianbaoRequireActivity_ViewBinding(P2PTianbaoRequireActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public P2PTianbaoRequireActivity_ViewBinding(final P2PTianbaoRequireActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
        // One lookup serves both the field and the listener. castView throws IllegalStateException
        // if the found view is not a TextView, and findRequiredView throws if the id is missing.
        view = Utils.findRequiredView(source, R.id.btnPriority, "field 'btnPriority' and method 'myClick'");
        target.btnPriority = Utils.castView(view, R.id.btnPriority, "field 'btnPriority'", TextView.class);
        view7f0900cc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSecondlyl, "field 'btnSecondlyl' and method 'myClick'");
        target.btnSecondlyl = Utils.castView(view, R.id.btnSecondlyl, "field 'btnSecondlyl'", TextView.class);
        view7f0900dd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnLast, "field 'btnLast' and method 'myClick'");
        target.btnLast = Utils.castView(view, R.id.btnLast, "field 'btnLast'", TextView.class);
        view7f0900b5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        // Click-only views are found without a cast, since nothing but their listener uses them.
        view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
        view7f09010e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'myClick'");
        view7f0900e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        // This is the click that empties all three ranking buttons in myClick.
        view = Utils.findRequiredView(source, R.id.btn_title_right2, "method 'myClick'");
        view7f090110 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        P2PTianbaoRequireActivity target = this.target;
        // A second unbind call throws here rather than detaching listeners twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these fields are cleared, setRequire or expertFillingRequireSave would throw
        // NullPointerException if they were still reached.
        target.titleBar = null;
        target.btnPriority = null;
        target.btnSecondlyl = null;
        target.btnLast = null;

        // Detaching each listener drops the captured target, so the views no longer reference the
        // activity.
        view7f0900cc.setOnClickListener(null);
        view7f0900cc = null;
        view7f0900dd.setOnClickListener(null);
        view7f0900dd = null;
        view7f0900b5.setOnClickListener(null);
        view7f0900b5 = null;
        view7f09010e.setOnClickListener(null);
        view7f09010e = null;
        view7f0900e6.setOnClickListener(null);
        view7f0900e6 = null;
        view7f090110.setOnClickListener(null);
        view7f090110 = null;
    }
}
