/*
 * Binds AnswerFragment's tvSubject and recyclerOption from the inflated view by id, failing at
 * once if either is missing or has the wrong type, and unbind sets both back to null.
 */
package com.obnoria.bogueducation.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.myapplibrary.view.MyRecyclerView;
import com.obnoria.bogueducation.R;

public class AnswerFragment_ViewBinding implements Unbinder {
  private AnswerFragment target;

  public AnswerFragment_ViewBinding(AnswerFragment target, View source) {
    this.target = target;

    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tvSubject, "field 'tvSubject'", TextView.class);
    target.recyclerOption = Utils.findRequiredViewAsType(source, R.id.recyclerOption, "field 'recyclerOption'", MyRecyclerView.class);
  }

  @Override
  public void unbind() {
    AnswerFragment target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubject = null;
    target.recyclerOption = null;
  }
}
