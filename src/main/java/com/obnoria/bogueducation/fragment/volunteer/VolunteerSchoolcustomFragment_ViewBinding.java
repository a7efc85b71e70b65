/*
 * Looks up the fragment's three views by id in the inflated layout and assigns them to its fields,
 * and unbind sets those fields back to null. The constructor must run on the layout before the
 * fragment uses the fields. unbind works once, and a second call throws IllegalStateException.
 */
package com.obnoria.bogueducation.fragment.volunteer;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.common.myapplibrary.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnoria.bogueducation.R;

public class VolunteerSchoolcustomFragment_ViewBinding implements Unbinder {
  private VolunteerSchoolcustomFragment target;

  public VolunteerSchoolcustomFragment_ViewBinding(VolunteerSchoolcustomFragment target,
      View source) {
    this.target = target;

    // Throws an exception naming the field if the id is missing from the layout or the view has
    // another type.
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'recyclerList'", MyRecyclerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MultipleStatusView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VolunteerSchoolcustomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check above.
    this.target = null;

    target.recyclerList = null;
    target.statusView = null;
    target.refreshLayout = null;
  }
}
