/*
 * Fills the four view fields of VolunteerDetailsPlanFragment by id from the inflated root view,
 * and sets them back to null on unbind, in ButterKnife's binder pattern.
 */
package com.obnoria.bogueducation.fragment.volunteer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.myapplibrary.view.MyRecyclerView;
import com.obnoria.bogueducation.R;

public class VolunteerDetailsPlanFragment_ViewBinding implements Unbinder {
  private VolunteerDetailsPlanFragment target;

  public VolunteerDetailsPlanFragment_ViewBinding(VolunteerDetailsPlanFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description if the id is absent or the
    // view has another type.
    target.tvGailv = Utils.findRequiredViewAsType(source, R.id.tvGailv, "field 'tvGailv'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'recyclerList'", MyRecyclerView.class);
  }

  @Override
  public void unbind() {
    VolunteerDetailsPlanFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGailv = null;
    target.tvCode = null;
    target.tvNum = null;
    target.recyclerList = null;
  }
}
