/*
 * Assigns the fragment's recyclerView from the same layout id the parallel detail screen's binding
 * uses, and nulls it on unbind.
 */
package com.obnoria.bogueducation.fragment.newmode;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.myapplibrary.view.MyRecyclerView;
import com.obnoria.bogueducation.R;

public class NewVolunteerDetailsMajorFragment_ViewBinding implements Unbinder {
  private NewVolunteerDetailsMajorFragment target;

  public NewVolunteerDetailsMajorFragment_ViewBinding(NewVolunteerDetailsMajorFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview, "field 'recyclerView'", MyRecyclerView.class);
  }

  @Override
  public void unbind() {
    NewVolunteerDetailsMajorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw rather than pass silently.
    this.target = null;

    // After this the fragment's field is null, so any use after unbind fails.
    target.recyclerView = null;
  }
}
