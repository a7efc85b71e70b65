/*
 * Binds the teacher curriculum fragment's rcyList field to its MyRecyclerView when constructed,
 * and clears that field in unbind. Unbind may run only once per binding.
 */
package com.obnoria.bogueducation.fragment.curriclum;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.myapplibrary.view.MyRecyclerView;
import com.obnoria.bogueducation.R;

public class CurriculumTeacherFragment_ViewBinding implements Unbinder {
  private CurriculumTeacherFragment target;

  public CurriculumTeacherFragment_ViewBinding(CurriculumTeacherFragment target, View source) {
    this.target = target;

    target.rcyList = Utils.findRequiredViewAsType(source, R.id.rcyList, "field 'rcyList'", MyRecyclerView.class);
  }

  @Override
  public void unbind() {
    CurriculumTeacherFragment target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyList = null;
  }
}
