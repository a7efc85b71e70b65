/*
 * Wires MapStoreActivity's views and its back-button click using ButterKnife's lookup helpers. The
 * constructor looks up each required view in the source tree and writes it into the activity's
 * fields. It also routes taps on the back button through a debouncing listener to myClick. unbind
 * nulls those fields and detaches the listener, and throws if called again, so each binding must
 * be unbound at most once.
 */
package com.obnoria.bogueducation.activity.home.store;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.MyRecyclerView;
import com.obnoria.bogueducation.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MapStoreActivity_ViewBinding implements Unbinder {
  private MapStoreActivity target;

  /**
   * Kept only so unbind can detach the click listener; the activity has no field for this view.
   */
  private View btnTitleLeftView;

  public MapStoreActivity_ViewBinding(MapStoreActivity target) {
    // With no explicit source, lookups search the window's decor view, so the activity's content
    // view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MapStoreActivity_ViewBinding(final MapStoreActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MultipleStatusView.class);
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'recyclerList'", MyRecyclerView.class);
    // A required lookup fails at bind time if the layout lacks btn_title_left, rather than leaving
    // a null to fail later.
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
    MapStoreActivity target = this.target;
    // The first unbind nulls target, so a second call lands here and throws instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvLocation = null;
    target.refreshLayout = null;
    target.statusView = null;
    target.recyclerList = null;

    // Detaching the listener drops the anonymous class's reference to the activity held by the
    // view.
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
  }
}
