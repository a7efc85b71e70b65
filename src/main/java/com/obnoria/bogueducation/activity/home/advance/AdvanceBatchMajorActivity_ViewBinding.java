/*
 * Binds AdvanceBatchMajorActivity's seven view fields by id and sends clicks on the title bar's
 * left and right buttons to myClick through debounced listeners. Only the two buttons are kept in
 * fields, because they are the only views whose listeners unbind must detach. A missing required
 * view fails during construction, and unbind may run only once.
 */
package com.obnoria.bogueducation.activity.home.advance;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnoria.bogueducation.R;

public class AdvanceBatchMajorActivity_ViewBinding implements Unbinder {
  private AdvanceBatchMajorActivity target;

  private View btnTitleLeftView;
  private View btnTitleRightView;

  public AdvanceBatchMajorActivity_ViewBinding(AdvanceBatchMajorActivity target) {
    // Uses the window's decor view, so the ids are searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public AdvanceBatchMajorActivity_ViewBinding(final AdvanceBatchMajorActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'recyclerList'", MyRecyclerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MultipleStatusView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvMajorTitle = Utils.findRequiredViewAsType(source, R.id.tvMajorTitle, "field 'tvMajorTitle'", TextView.class);
    // The button is bound only for its click handler and is not stored in an activity field.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    btnTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_title_right, "method 'myClick'");
    btnTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdvanceBatchMajorActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvTips = null;
    target.tvYear = null;
    target.recyclerList = null;
    target.statusView = null;
    target.refreshLayout = null;
    target.tvMajorTitle = null;

    // Removing the listeners drops the buttons' references back to the activity.
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
    btnTitleRightView.setOnClickListener(null);
    btnTitleRightView = null;
  }
}
