/*
 * Binds the head image, three text views and two RelativeLayouts of a GradeGaokaoFragment layout
 * into its fields, and clears them on unbind. Construction with the inflated root view must come
 * before any use of these fields, and a missing or mistyped id makes findRequiredViewAsType throw.
 * unbind drops the stored target before nulling the fields, so a repeated call throws
 * IllegalStateException rather than clearing twice.
 */
package com.obnoria.bogueducation.fragment.p2p;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.itheima.roundedimageview.RoundedImageView;
import com.obnoria.bogueducation.R;

public class GradeGaokaoFragment_ViewBinding implements Unbinder {
  private GradeGaokaoFragment target;

  public GradeGaokaoFragment_ViewBinding(GradeGaokaoFragment target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", RoundedImageView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.tvSub = Utils.findRequiredViewAsType(source, R.id.tvSub, "field 'tvSub'", TextView.class);
    target.layoutWli = Utils.findRequiredViewAsType(source, R.id.layoutWli, "field 'layoutWli'", RelativeLayout.class);
    target.tvWeici = Utils.findRequiredViewAsType(source, R.id.tvWeici, "field 'tvWeici'", TextView.class);
    target.layoutweic = Utils.findRequiredViewAsType(source, R.id.layoutweic, "field 'layoutweic'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GradeGaokaoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvScore = null;
    target.tvSub = null;
    target.layoutWli = null;
    target.tvWeici = null;
    target.layoutweic = null;
  }
}
