/*
 * Connects SelectedYearActivity's annotated fields to the views in its window and routes clicks on
 * the title-bar back button to myClick through a debouncing listener. unbind reverses both steps
 * and may run only once.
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

public class SelectedYearActivity_ViewBinding implements Unbinder {
  private SelectedYearActivity target;

  private View btnTitleLeftView;

  public SelectedYearActivity_ViewBinding(SelectedYearActivity target) {
    // The window's decor view is the root that each view id is searched under.
    this(target, target.getWindow().getDecorView());
  }

  public SelectedYearActivity_ViewBinding(final SelectedYearActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has a different type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'recyclerList'", MyRecyclerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MultipleStatusView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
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
    SelectedYearActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerList = null;
    target.statusView = null;
    target.refreshLayout = null;

    // Dropping the listener stops the back button view from keeping a reference to the activity.
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
  }
}
