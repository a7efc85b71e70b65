/*
 * Binds the same four views, by the same ids as the parallel plan screen's binding, for
 * NewVolunteerDetailsPlanFragment, and nulls them on unbind.
 */
package com.obnoria.bogueducation.fragment.newmode;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.myapplibrary.view.MyRecyclerView;
import com.obnoria.bogueducation.R;

public class NewVolunteerDetailsPlanFragment_ViewBinding implements Unbinder {
  private NewVolunteerDetailsPlanFragment target;

  public NewVolunteerDetailsPlanFragment_ViewBinding(NewVolunteerDetailsPlanFragment target, View source) {
    this.target = target;

    // A missing or mistyped view throws here, naming the field, instead of failing later inside
    // the fragment.
    target.tvGailv = Utils.findRequiredViewAsType(source, R.id.tvGailv, "field 'tvGailv'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'recyclerList'", MyRecyclerView.class);
  }

  @Override
  public void unbind() {
    NewVolunteerDetailsPlanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Only one unbind is allowed; target is nulled first, so a second call throws.
    this.target = null;

    target.tvGailv = null;
    target.tvCode = null;
    target.tvNum = null;
    target.recyclerList = null;
  }
}
