/*
 * Binds SelectedRegionActivity's title bar, list, status view and refresh layout to its fields,
 * and routes the back button to myClick. unbind clears the fields and removes that listener, and
 * it may run only once.
 */
package com.obnoria.bogueducation.activity.home.selectedsub;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnoria.bogueducation.R;

public class SelectedRegionActivity_ViewBinding implements Unbinder {
  private SelectedRegionActivity target;

  private View btnTitleLeftView;

  public SelectedRegionActivity_ViewBinding(SelectedRegionActivity target) {
    // Looks up views from the window's decor view, so the ids must exist anywhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public SelectedRegionActivity_ViewBinding(final SelectedRegionActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'recyclerList'", MyRecyclerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MultipleStatusView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The back button has no field, only a click handler, so only this view needs to be kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    btnTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectedRegionActivity target = this.target;
    // The null target marks bindings that are already cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerList = null;
    target.statusView = null;
    target.refreshLayout = null;

    // The listener is removed so a tap after unbind cannot call myClick on a torn-down activity.
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
  }
}
