/*
 * Binds SelectedZyexkemuSearchResultActivity's four required views (title bar, header name, list
 * and refresh layout) into its fields and routes the back button to myClick; unbind reverses all
 * of it. Each view must exist in the layout, or the constructor throws at the first one missing.
 * unbind may run only once.
 */
package com.obnoria.bogueducation.activity.home.selectedsub;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnoria.bogueducation.R;

public class SelectedZyexkemuSearchResultActivity_ViewBinding implements Unbinder {
  private SelectedZyexkemuSearchResultActivity target;

  private View btnTitleLeftView;

  public SelectedZyexkemuSearchResultActivity_ViewBinding(SelectedZyexkemuSearchResultActivity target) {
    // The decor view is the search root, so any view in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public SelectedZyexkemuSearchResultActivity_ViewBinding(final SelectedZyexkemuSearchResultActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'recyclerList'", MyRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    btnTitleLeftView = view;
    // Quick repeated taps are collapsed, so myClick, and with it finish, runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectedZyexkemuSearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvName = null;
    target.recyclerList = null;
    target.refreshLayout = null;

    // The click listener is removed before the reference is dropped, so the view no longer refers
    // to the activity.
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
  }
}
