/*
 * Binds three required views, looked up by id in the source view, to the target
 * VolunteerSchoolFragment's fields: the list, the status view and the refresh layout. unbind()
 * later clears those fields again.
 */
package com.obnoria.bogueducation.fragment.volunteer;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.common.myapplibrary.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnoria.bogueducation.R;

public class VolunteerSchoolFragment_ViewBinding implements Unbinder {
  private VolunteerSchoolFragment target;

  @UiThread
  public VolunteerSchoolFragment_ViewBinding(VolunteerSchoolFragment target, View source) {
    this.target = target;

    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'recyclerList'", MyRecyclerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MultipleStatusView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VolunteerSchoolFragment target = this.target;
    // Clearing this.target first makes a second unbind() fail fast here instead of nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerList = null;
    target.statusView = null;
    target.refreshLayout = null;
  }
}
