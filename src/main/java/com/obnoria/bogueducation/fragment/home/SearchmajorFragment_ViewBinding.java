/*
 * Connects SearchmajorFragment's three view fields to the views of its inflated layout, and
 * releases them again. The constructor looks each view up by id and fails if it is missing or of
 * another type. unbind nulls the fields and may run only once per binding.
 */
package com.obnoria.bogueducation.fragment.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.common.myapplibrary.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnoria.bogueducation.R;

public class SearchmajorFragment_ViewBinding implements Unbinder {
  private SearchmajorFragment target;

  public SearchmajorFragment_ViewBinding(SearchmajorFragment target, View source) {
    this.target = target;

    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'recyclerList'", MyRecyclerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MultipleStatusView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchmajorFragment target = this.target;
    // target was cleared by the first unbind, so a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerList = null;
    target.statusView = null;
    target.refreshLayout = null;
  }
}
