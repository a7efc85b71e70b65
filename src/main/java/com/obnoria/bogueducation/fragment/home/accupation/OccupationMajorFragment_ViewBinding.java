/*
 * Connects OccupationMajorFragment to its layout. The constructor finds the list, the status view
 * and the refresh layout by id and assigns them to the fragment's fields, and it fails if any of
 * them is missing or has another type.
 */
package com.obnoria.bogueducation.fragment.home.accupation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.common.myapplibrary.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnoria.bogueducation.R;

public class OccupationMajorFragment_ViewBinding implements Unbinder {
  private OccupationMajorFragment target;

  public OccupationMajorFragment_ViewBinding(OccupationMajorFragment target, View source) {
    this.target = target;

    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'recyclerList'", MyRecyclerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MultipleStatusView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OccupationMajorFragment target = this.target;
    // Clearing target before the fields makes a second unbind throw, and nulling the fields stops
    // the fragment from holding views it no longer shows.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerList = null;
    target.statusView = null;
    target.refreshLayout = null;
  }
}
