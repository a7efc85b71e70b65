/*
 * Connects a MajorscoreLineFragmentNew to its layout. The constructor looks up eight views in the
 * source view and assigns them to the fragment's fields. It sends clicks on the four text views
 * tvYear, tvType, tvPici and tvGroup to the fragment's single myClick handler. It also keeps those
 * four views so that unbind can detach their listeners later. unbind may run only once: it nulls
 * the fragment's view fields and the stored views.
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

public class MajorscoreLineFragmentNew_ViewBinding implements Unbinder {
    /**
     * Held only until unbind. A null value marks the binding as already cleared.
     */
    private MajorscoreLineFragmentNew target;

    /**
     * These are kept apart from the fragment's fields because unbind nulls those fields first and
     * still needs these references to remove the click listeners.
     */
    private View tvYearClickView;
    private View tvTypeClickView;
    private View tvPiciClickView;
    private View tvGroupClickView;

    /**
     * Every lookup is required: findRequiredView throws if the id is not under source, so a layout
     * missing any of the eight ids fails here instead of leaving a null field. The description
     * string only feeds that exception message.
     */
    public MajorscoreLineFragmentNew_ViewBinding(final MajorscoreLineFragmentNew target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tvYear, "field 'tvYear' and method 'myClick'");
        target.tvYear = Utils.castView(view, R.id.tvYear, "field 'tvYear'", TextView.class);
        tvYearClickView = view;
        // The debouncing listener ignores repeat taps that arrive in quick succession. All four
        // views share myClick, which tells them apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvType, "field 'tvType' and method 'myClick'");
        target.tvType = Utils.castView(view, R.id.tvType, "field 'tvType'", TextView.class);
        tvTypeClickView = view;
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
        view = Utils.findRequiredView(source, R.id.tvGroup, "field 'tvGroup' and method 'myClick'");
        target.tvGroup = Utils.castView(view, R.id.tvGroup, "field 'tvGroup'", TextView.class);
        tvGroupClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        // These views have no click handler, so they are only found and cast, and they are not
        // stored for unbinding.
        target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'recyclerList'", MyRecyclerView.class);
        target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MultipleStatusView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tvTitle2, "field 'tvTitle2'", TextView.class);
    }

    @Override
    public void unbind() {
        MajorscoreLineFragmentNew target = this.target;
        // A second call throws because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvYear = null;
        target.tvType = null;
        target.tvPici = null;
        target.tvGroup = null;
        target.recyclerList = null;
        target.statusView = null;
        target.refreshLayout = null;
        target.tvTitle2 = null;

        // Removing the listeners stops the views from still reaching the fragment through the
        // anonymous listener objects after unbinding.
        tvYearClickView.setOnClickListener(null);
        tvYearClickView = null;
        tvTypeClickView.setOnClickListener(null);
        tvTypeClickView = null;
        tvPiciClickView.setOnClickListener(null);
        tvPiciClickView = null;
        tvGroupClickView.setOnClickListener(null);
        tvGroupClickView = null;
    }
}
