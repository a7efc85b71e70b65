/*
 * Looks up the fragment's recyclerList in the root view when constructed and fails if it is
 * missing or of the wrong type. unbind clears the field and the stored target, so a second unbind
 * throws.
 */
package com.obnoria.bogueducation.fragment.home.major;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.myapplibrary.view.MyRecyclerView;
import com.obnoria.bogueducation.R;

//专业-招聘
public class MajorJobProspectFragment_ViewBinding implements Unbinder {
  private MajorJobProspectFragment target;

  public MajorJobProspectFragment_ViewBinding(MajorJobProspectFragment target, View source) {
    this.target = target;

    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'recyclerList'", MyRecyclerView.class);
  }

  @Override
  public void unbind() {
    MajorJobProspectFragment target = this.target;
    // A null target means unbind already ran, so calling it twice is treated as an error instead
    // of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerList = null;
  }
}
