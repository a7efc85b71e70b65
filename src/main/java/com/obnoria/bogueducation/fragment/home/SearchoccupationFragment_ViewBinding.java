/*
 * Connects SearchoccupationFragment's three view fields to the views of its inflated layout, and
 * clears them again. Each view is looked up by id in the constructor, which fails if it is missing
 * or has the wrong type. unbind nulls the fields and may be called only once.
 */
package com.obnoria.bogueducation.fragment.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.common.myapplibrary.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnoria.bogueducation.R;

public class SearchoccupationFragment_ViewBinding implements Unbinder {
  private SearchoccupationFragment target;

  public SearchoccupationFragment_ViewBinding(SearchoccupationFragment target, View source) {
    this.target = target;

    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'recyclerList'", MyRecyclerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MultipleStatusView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchoccupationFragment target = this.target;
    // The first unbind set target to null, so any repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerList = null;
    target.statusView = null;
    target.refreshLayout = null;
  }
}
