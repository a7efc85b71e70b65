/*
 * Looks up recyclerList, statusView and refreshLayout in the fragment's root view when
 * constructed, and fails if any is missing or of the wrong type. unbind nulls all three fields and
 * the stored target, so the fragment no longer holds those views afterwards and a second unbind
 * throws.
 */
package com.obnoria.bogueducation.fragment.home.major;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.common.myapplibrary.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnoria.bogueducation.R;

//专业-开学学校
public class MajorSchoolFragment_ViewBinding implements Unbinder {
  private MajorSchoolFragment target;

  public MajorSchoolFragment_ViewBinding(MajorSchoolFragment target, View source) {
    this.target = target;

    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'recyclerList'", MyRecyclerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MultipleStatusView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MajorSchoolFragment target = this.target;
    // A null target means the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerList = null;
    target.statusView = null;
    target.refreshLayout = null;
  }
}
