/*
 * Assigns the school list fragment's recycler, status and refresh views from the inflated root,
 * and releases all three on unbind. findRequiredViewAsType fails if an id is absent or its view
 * has another type.
 */
package com.obnoria.bogueducation.fragment.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.common.myapplibrary.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnoria.bogueducation.R;

public class SchoolListFragment_ViewBinding implements Unbinder {
  private SchoolListFragment target;

  public SchoolListFragment_ViewBinding(SchoolListFragment target, View source) {
    this.target = target;

    // The recycler field is found under the sticky-nav inner scroll view id, not under an id named
    // after the field.
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview, "field 'recyclerList'", MyRecyclerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MultipleStatusView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SchoolListFragment target = this.target;
    // Only the first unbind succeeds; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerList = null;
    target.statusView = null;
    target.refreshLayout = null;
  }
}
