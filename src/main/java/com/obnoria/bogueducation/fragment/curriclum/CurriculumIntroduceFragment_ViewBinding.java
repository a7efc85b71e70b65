/*
 * Connects the introduction fragment's tvIntor TextView to the inflated layout and releases it.
 * findRequiredViewAsType fails if the id is missing or holds another view type. unbind nulls the
 * field and the target, so a second call throws IllegalStateException.
 */
package com.obnoria.bogueducation.fragment.curriclum;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnoria.bogueducation.R;

public class CurriculumIntroduceFragment_ViewBinding implements Unbinder {
  private CurriculumIntroduceFragment target;

  public CurriculumIntroduceFragment_ViewBinding(CurriculumIntroduceFragment target, View source) {
    this.target = target;

    target.tvIntor = Utils.findRequiredViewAsType(source, R.id.tvIntor, "field 'tvIntor'", TextView.class);
  }

  @Override
  public void unbind() {
    CurriculumIntroduceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIntor = null;
  }
}
