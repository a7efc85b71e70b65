/*
 * Connects the fragment's recyclerView field to its view in the layout and clears it on unbind;
 * unbind works only once, and a second call throws IllegalStateException.
 */
package com.obnoria.bogueducation.fragment.newmode;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.myapplibrary.view.MyRecyclerView;
import com.obnoria.bogueducation.R;

public class NewParalleVolunteerDetailsMajorFragment_ViewBinding implements Unbinder {
  private NewParalleVolunteerDetailsMajorFragment target;

  public NewParalleVolunteerDetailsMajorFragment_ViewBinding(NewParalleVolunteerDetailsMajorFragment target, View source) {
    this.target = target;

    // Throws when the id is absent or the view is not a MyRecyclerView, naming the field in the
    // message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview, "field 'recyclerView'", MyRecyclerView.class);
  }

  @Override
  public void unbind() {
    NewParalleVolunteerDetailsMajorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
