/*
 * Connects MajorAllFragment's four annotated view fields to views found by id under the given
 * root. The constructor looks up, casts and assigns each one, and unbind sets them back to null.
 */
package com.obnoria.bogueducation.fragment.home.major;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.myapplibrary.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnoria.bogueducation.R;

public class MajorAllFragment_ViewBinding implements Unbinder {
  private MajorAllFragment target;

  public MajorAllFragment_ViewBinding(MajorAllFragment target, View source) {
    this.target = target;

    // Fails if the id is absent or the view has the wrong type, and names the field in the
    // message.
    target.recLeft = Utils.findRequiredViewAsType(source, R.id.recyclerLeft, "field 'recLeft'", MyRecyclerView.class);
    target.recRight = Utils.findRequiredViewAsType(source, R.id.rec_right, "field 'recRight'", MyRecyclerView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MajorAllFragment target = this.target;
    // A second unbind fails here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recLeft = null;
    target.recRight = null;
    target.rightTitle = null;
    target.refreshLayout = null;
  }
}
