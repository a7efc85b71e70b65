/*
 * Binds one view for the fragment: the constructor finds the required inner scroll view by id in
 * the inflated layout and stores it in the fragment's recyclerView field, and unbind() clears that
 * field and the kept target.
 */
package com.obnoria.bogueducation.fragment.volunteer;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.myapplibrary.view.MyRecyclerView;
import com.obnoria.bogueducation.R;

/**
 * Assigns the fragment's major list from the inflated layout and clears it again on unbind.
 */
public class VolunteerDetailsMajorFragment_ViewBinding implements Unbinder {
  private VolunteerDetailsMajorFragment target;

  public VolunteerDetailsMajorFragment_ViewBinding(VolunteerDetailsMajorFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview, "field 'recyclerView'", MyRecyclerView.class);
  }

  @Override
  public void unbind() {
    VolunteerDetailsMajorFragment target = this.target;
    // A second unbind finds target null and throws, since the first call already cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
