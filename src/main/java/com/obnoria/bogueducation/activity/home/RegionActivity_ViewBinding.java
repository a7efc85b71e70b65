/*
 * Connects RegionActivity to its layout. The constructors look up the four required views by id,
 * store them in the activity's fields, and route clicks on btn_title_left to myClick through a
 * debouncing listener. unbind reverses this by nulling those fields and removing the click
 * listener. It can run only once: a second call finds target cleared and throws
 * IllegalStateException.
 */
package com.obnoria.bogueducation.activity.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnoria.bogueducation.R;

public class RegionActivity_ViewBinding implements Unbinder {
  private RegionActivity target;

  private View btnTitleLeftView;

  public RegionActivity_ViewBinding(RegionActivity target) {
    // With no explicit source, views are searched in the window's decor view, so the content view
    // must already be set for the required lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  public RegionActivity_ViewBinding(final RegionActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'recyclerList'", MyRecyclerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MultipleStatusView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    // Kept so that unbind can detach the listener from this same view later.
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
    RegionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerList = null;
    target.statusView = null;
    target.refreshLayout = null;

    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
  }
}
