/*
 * Connects OccupationInfoFragment to its layout. The constructor looks up each of the eight views
 * by id in the given root and stores it in the matching fragment field, and unbind clears those
 * fields again. One binding serves a single bind and unbind cycle.
 */
package com.obnoria.bogueducation.fragment.home.accupation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnoria.bogueducation.R;

import me.codeboy.android.aligntextview.CBAlignTextView;

public class OccupationInfoFragment_ViewBinding implements Unbinder {
  private OccupationInfoFragment target;

  public OccupationInfoFragment_ViewBinding(OccupationInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception that names the field when the id is missing from
    // the layout or the view has another type.
    target.alignTvGangwei = Utils.findRequiredViewAsType(source, R.id.alignTvGangwei, "field 'alignTvGangwei'", CBAlignTextView.class);
    target.alignTvGaikuang = Utils.findRequiredViewAsType(source, R.id.alignTvGaikuang, "field 'alignTvGaikuang'", CBAlignTextView.class);
    target.alignTvXinzi = Utils.findRequiredViewAsType(source, R.id.alignTvXinzi, "field 'alignTvXinzi'", TextView.class);
    target.alignTvJiesao = Utils.findRequiredViewAsType(source, R.id.alignTvJiesao, "field 'alignTvJiesao'", CBAlignTextView.class);
    target.alignTvTedian = Utils.findRequiredViewAsType(source, R.id.alignTvTedian, "field 'alignTvTedian'", CBAlignTextView.class);
    target.alignTvFazhanxinxi = Utils.findRequiredViewAsType(source, R.id.alignTvFazhanxinxi, "field 'alignTvFazhanxinxi'", CBAlignTextView.class);
    target.alignTvRenzhitiaojian = Utils.findRequiredViewAsType(source, R.id.alignTvRenzhitiaojian, "field 'alignTvRenzhitiaojian'", CBAlignTextView.class);
    target.alignTvXiangshi = Utils.findRequiredViewAsType(source, R.id.alignTvXiangshi, "field 'alignTvXiangshi'", CBAlignTextView.class);
  }

  @Override
  public void unbind() {
    OccupationInfoFragment target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer holds views it has stopped showing.
    target.alignTvGangwei = null;
    target.alignTvGaikuang = null;
    target.alignTvXinzi = null;
    target.alignTvJiesao = null;
    target.alignTvTedian = null;
    target.alignTvFazhanxinxi = null;
    target.alignTvRenzhitiaojian = null;
    target.alignTvXiangshi = null;
  }
}
