/*
 * Connects a MajorscoreLineFragment to its layout. The constructor finds seven required views
 * under the source view and stores them in the fragment. Clicks on tvTime, tvXuanke, tvPici and
 * tvRecruit all go to the fragment's myClick through debouncing listeners. Those four views are
 * also kept here so unbind can clear their listeners after it has nulled the fragment fields.
 * unbind works only once; a second call throws.
 */
package com.obnoria.bogueducation.fragment.home.major;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.common.myapplibrary.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnoria.bogueducation.R;

public class MajorscoreLineFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private MajorscoreLineFragment target;

    /**
     * Holds the clickable views separately, because unbind needs them after the matching fragment
     * fields have been set to null.
     */
    private View tvTimeClickView;
    private View tvXuankeClickView;
    private View tvPiciClickView;
    private View tvRecruitClickView;

    /**
     * Each findRequiredView call throws if its id is absent from source, so the fragment never
     * receives a null view from here. The quoted text appears only in that error.
     */
    public MajorscoreLineFragment_ViewBinding(final MajorscoreLineFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'myClick'");
        target.tvTime = Utils.castView(view, R.id.tvTime, "field 'tvTime'", TextView.class);
        tvTimeClickView = view;
        // A fast double tap reaches myClick once. The handler is shared, so myClick must switch on
        // the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvXuanke, "field 'tvXuanke' and method 'myClick'");
        target.tvXuanke = Utils.castView(view, R.id.tvXuanke, "field 'tvXuanke'", TextView.class);
        tvXuankeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPici, "field 'tvPici' and method 'myClick'");
        target.tvPici = Utils.castView(view, R.id.tvPici, "field 'tvPici'", TextView.class);
        tvPiciClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        // These three views are looked up and cast only. They take no listener and are not kept
        // for unbind.
        target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'recyclerList'", MyRecyclerView.class);
        target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MultipleStatusView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // tvRecruit is bound after the plain views, but it is wired the same way as the other
        // three clickable ones.
        view = Utils.findRequiredView(source, R.id.tvRecruit, "field 'tvRecruit' and method 'myClick'");
        target.tvRecruit = Utils.castView(view, R.id.tvRecruit, "field 'tvRecruit'", TextView.class);
        tvRecruitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MajorscoreLineFragment target = this.target;
        // The check runs before any field is touched, so a failed second call changes nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTime = null;
        target.tvXuanke = null;
        target.tvPici = null;
        target.recyclerList = null;
        target.statusView = null;
        target.refreshLayout = null;
        target.tvRecruit = null;

        // Each listener is detached before its reference is dropped; after this the views no
        // longer point back to the fragment.
        tvTimeClickView.setOnClickListener(null);
        tvTimeClickView = null;
        tvXuankeClickView.setOnClickListener(null);
        tvXuankeClickView = null;
        tvPiciClickView.setOnClickListener(null);
        tvPiciClickView = null;
        tvRecruitClickView.setOnClickListener(null);
        tvRecruitClickView = null;
    }
}
