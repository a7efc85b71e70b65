/*
 * Wires the search fragment's MyRecyclerView and SmartRefreshLayout from the inflated view and
 * releases them. Both lookups are required, so a layout that lacks either id, or holds another
 * view type there, fails at bind time. unbind nulls both fields and the stored target, and a
 * second call throws IllegalStateException.
 */
package com.obnoria.bogueducation.fragment.curriclum;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.myapplibrary.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnoria.bogueducation.R;

public class CurriculumSearchFragment_ViewBinding implements Unbinder {
  private CurriculumSearchFragment target;

  public CurriculumSearchFragment_ViewBinding(CurriculumSearchFragment target, View source) {
    this.target = target;

    target.recList = Utils.findRequiredViewAsType(source, R.id.recList, "field 'recList'", MyRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CurriculumSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recList = null;
    target.refreshLayout = null;
  }
}
