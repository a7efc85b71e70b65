/*
 * Binds the views of a CustomYxdwFragment layout into the fragment's package-visible fields, and
 * later clears them. The views are two EditText inputs, ten ScaleRatingBar widgets and eight
 * RadioButtons named as four Yes/No pairs. The constructor must run with the inflated root view
 * before the fragment reads any of these fields. unbind must then run once when that view is torn
 * down. The stored target is the only state shared between the two calls.
 */
package com.obnoria.bogueducation.fragment.p2p;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.willy.ratingbar.ScaleRatingBar;
import com.obnoria.bogueducation.R;

public class CustomYxdwFragment_ViewBinding implements Unbinder {
  private CustomYxdwFragment target;

  /**
   * Each lookup finds the id under source and casts it to the given class. ButterKnife's
   * findRequiredViewAsType throws an IllegalStateException quoting the field description if the id
   * is absent or the view has another type. A layout edit that drops any of these ids therefore
   * fails here at bind time, not later as a null field.
   */
  public CustomYxdwFragment_ViewBinding(CustomYxdwFragment target, View source) {
    this.target = target;

    target.etInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'etInput'", EditText.class);
    target.etInputNo = Utils.findRequiredViewAsType(source, R.id.etInputNo, "field 'etInputNo'", EditText.class);
    target.ratingBarjjsp = Utils.findRequiredViewAsType(source, R.id.ratingBarjjsp, "field 'ratingBarjjsp'", ScaleRatingBar.class);
    target.ratingBarwhts = Utils.findRequiredViewAsType(source, R.id.ratingBarwhts, "field 'ratingBarwhts'", ScaleRatingBar.class);
    target.ratingBarjtys = Utils.findRequiredViewAsType(source, R.id.ratingBarjtys, "field 'ratingBarjtys'", ScaleRatingBar.class);
    target.ratingBarqhqk = Utils.findRequiredViewAsType(source, R.id.ratingBarqhqk, "field 'ratingBarqhqk'", ScaleRatingBar.class);
    target.ratingBarysxg = Utils.findRequiredViewAsType(source, R.id.ratingBarysxg, "field 'ratingBarysxg'", ScaleRatingBar.class);
    // The ids are written in the rb1_yes style while the fields are written rb1Yes, so renaming a
    // layout id means changing only the R.id argument and the quoted description.
    target.rb1Yes = Utils.findRequiredViewAsType(source, R.id.rb1_yes, "field 'rb1Yes'", RadioButton.class);
    target.rb1No = Utils.findRequiredViewAsType(source, R.id.rb1_no, "field 'rb1No'", RadioButton.class);
    target.rb2Yes = Utils.findRequiredViewAsType(source, R.id.rb2_yes, "field 'rb2Yes'", RadioButton.class);
    target.rb2No = Utils.findRequiredViewAsType(source, R.id.rb2_no, "field 'rb2No'", RadioButton.class);
    target.rb3Yes = Utils.findRequiredViewAsType(source, R.id.rb3_yes, "field 'rb3Yes'", RadioButton.class);
    target.rb3No = Utils.findRequiredViewAsType(source, R.id.rb3_no, "field 'rb3No'", RadioButton.class);
    target.rb4Yes = Utils.findRequiredViewAsType(source, R.id.rb4_yes, "field 'rb4Yes'", RadioButton.class);
    target.rb4No = Utils.findRequiredViewAsType(source, R.id.rb4_no, "field 'rb4No'", RadioButton.class);
    target.ratingBarlxqk = Utils.findRequiredViewAsType(source, R.id.ratingBarlxqk, "field 'ratingBarlxqk'", ScaleRatingBar.class);
    target.ratingBarjcss = Utils.findRequiredViewAsType(source, R.id.ratingBarjcss, "field 'ratingBarjcss'", ScaleRatingBar.class);
    target.ratingBarzmd = Utils.findRequiredViewAsType(source, R.id.ratingBarzmd, "field 'ratingBarzmd'", ScaleRatingBar.class);
    target.ratingBarsstj = Utils.findRequiredViewAsType(source, R.id.ratingBarsstj, "field 'ratingBarsstj'", ScaleRatingBar.class);
    target.ratingBarkyqk = Utils.findRequiredViewAsType(source, R.id.ratingBarkyqk, "field 'ratingBarkyqk'", ScaleRatingBar.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and this.target is nulled before the fields are cleared. A
    // second unbind call therefore throws the IllegalStateException rather than silently clearing
    // again. Afterwards every view field of the fragment is null, so any later use of them throws
    // a NullPointerException.
    CustomYxdwFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInput = null;
    target.etInputNo = null;
    target.ratingBarjjsp = null;
    target.ratingBarwhts = null;
    target.ratingBarjtys = null;
    target.ratingBarqhqk = null;
    target.ratingBarysxg = null;
    target.rb1Yes = null;
    target.rb1No = null;
    target.rb2Yes = null;
    target.rb2No = null;
    target.rb3Yes = null;
    target.rb3No = null;
    target.rb4Yes = null;
    target.rb4No = null;
    target.ratingBarlxqk = null;
    target.ratingBarjcss = null;
    target.ratingBarzmd = null;
    target.ratingBarsstj = null;
    target.ratingBarkyqk = null;
  }
}
