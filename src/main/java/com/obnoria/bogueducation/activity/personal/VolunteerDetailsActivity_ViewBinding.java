/*
 * Fills VolunteerDetailsActivity's twelve view fields from a root view and wires four clickable
 * views to one handler that receives the clicked view. Every lookup is required, so the layout
 * must hold all fifteen bound ids or construction stops with an exception. Lookups run in
 * declaration order; the first missing id is the one reported. unbind() is the exact inverse: it
 * clears the fields, detaches the four listeners and forgets the held views, and it may run only
 * once.
 */
package com.obnoria.bogueducation.activity.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.IconButton;
import com.common.myapplibrary.view.MyRecyclerView;
import com.moos.library.CircleProgressView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnoria.bogueducation.R;

/**
 * Binds the saved-table screen's views; save, report, modify and back go to myClick.
 */
public class VolunteerDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which marks the binding as spent.
   */
  private VolunteerDetailsActivity target;

  /**
   * These four hold the views whose listeners unbind() must remove; back, report and modify have
   * no activity field, so they are reachable only here.
   */
  private View viewBtnSave;

  private View viewBtnTitleLeft;

  private View viewBtnReport;

  private View viewBtnModify;

  public VolunteerDetailsActivity_ViewBinding(VolunteerDetailsActivity target) {
    // Lookups search the whole decor view, so call this after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public VolunteerDetailsActivity_ViewBinding(final VolunteerDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tvNo, "field 'tvNo'", TextView.class);
    // The save button is both a field and a click target, so it is found once as a plain View and
    // then cast; a non-IconButton under this id makes castView throw.
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'myClick'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", IconButton.class);
    viewBtnSave = view;
    // All four listeners forward the clicked view to the same myClick, so that method must branch
    // on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tvRank, "field 'tvRank'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.tvSub = Utils.findRequiredViewAsType(source, R.id.tvSub, "field 'tvSub'", TextView.class);
    // Typed lookups check the widget class at bind time, so a different widget under an id fails
    // here rather than at first use.
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", CircleProgressView.class);
    target.tvHelidu = Utils.findRequiredViewAsType(source, R.id.tvHelidu, "field 'tvHelidu'", TextView.class);
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'recyclerList'", MyRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MultipleStatusView.class);
    // Back, report and modify are bound for clicks only; the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    viewBtnTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReport, "method 'myClick'");
    viewBtnReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnModify, "method 'myClick'");
    viewBtnModify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VolunteerDetailsActivity target = this.target;
    // A second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any later use of these fields in the activity sees null.
    target.titleBar = null;
    target.tvNo = null;
    target.btnSave = null;
    target.tvScore = null;
    target.tvRank = null;
    target.tvCity = null;
    target.tvSub = null;
    target.progressView = null;
    target.tvHelidu = null;
    target.recyclerList = null;
    target.refreshLayout = null;
    target.statusView = null;

    // Each listener is removed before its view reference is dropped; otherwise the views would
    // keep the listeners and, through them, the activity.
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewBtnTitleLeft.setOnClickListener(null);
    viewBtnTitleLeft = null;
    viewBtnReport.setOnClickListener(null);
    viewBtnReport = null;
    viewBtnModify.setOnClickListener(null);
    viewBtnModify = null;
  }
}
