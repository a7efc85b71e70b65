/*
 * Binds the text field and the five ScaleRatingBar widgets of a CustomZhuanyeFragment layout into
 * its fields, and clears them again. The constructor, given the inflated root view, must run
 * before the fragment reads any of them. findRequiredViewAsType throws if an id is absent or has
 * another type. unbind nulls the stored target first, so a second call throws
 * IllegalStateException, and then nulls each view field.
 */
package com.obnoria.bogueducation.fragment.p2p;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.willy.ratingbar.ScaleRatingBar;
import com.obnoria.bogueducation.R;

public class CustomZhuanyeFragment_ViewBinding implements Unbinder {
  private CustomZhuanyeFragment target;

  public CustomZhuanyeFragment_ViewBinding(CustomZhuanyeFragment target, View source) {
    this.target = target;

    target.etInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'etInput'", EditText.class);
    target.ratingBar1 = Utils.findRequiredViewAsType(source, R.id.ratingBar1, "field 'ratingBar1'", ScaleRatingBar.class);
    target.ratingBar2 = Utils.findRequiredViewAsType(source, R.id.ratingBar2, "field 'ratingBar2'", ScaleRatingBar.class);
    target.ratingBar3 = Utils.findRequiredViewAsType(source, R.id.ratingBar3, "field 'ratingBar3'", ScaleRatingBar.class);
    target.ratingBar4 = Utils.findRequiredViewAsType(source, R.id.ratingBar4, "field 'ratingBar4'", ScaleRatingBar.class);
    target.ratingBar5 = Utils.findRequiredViewAsType(source, R.id.ratingBar5, "field 'ratingBar5'", ScaleRatingBar.class);
  }

  @Override
  public void unbind() {
    CustomZhuanyeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, a call to saveMajorLocation on the fragment fails on the first rating
    // bar it reads.
    target.etInput = null;
    target.ratingBar1 = null;
    target.ratingBar2 = null;
    target.ratingBar3 = null;
    target.ratingBar4 = null;
    target.ratingBar5 = null;
  }
}
