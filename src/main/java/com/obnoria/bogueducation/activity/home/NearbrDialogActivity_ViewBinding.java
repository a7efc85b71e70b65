/*
 * Finds the list, the empty note and the 不再提示 button for NearbrDialogActivity, and sends clicks on
 * that button and on the close button to myClick. unbind clears both the fields and the listeners.
 */
package com.obnoria.bogueducation.activity.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.view.MyRecyclerView;
import com.obnoria.bogueducation.R;

public class NearbrDialogActivity_ViewBinding implements Unbinder {
  private NearbrDialogActivity target;

  private View btnNoTipView;

  private View btnCloseView;

  public NearbrDialogActivity_ViewBinding(NearbrDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NearbrDialogActivity_ViewBinding(final NearbrDialogActivity target, View source) {
    this.target = target;

    View view;
    target.recList = Utils.findRequiredViewAsType(source, R.id.recList, "field 'recList'", MyRecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    // btnNoTip is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.btnNoTip, "field 'btnNoTip' and method 'myClick'");
    target.btnNoTip = Utils.castView(view, R.id.btnNoTip, "field 'btnNoTip'", TextView.class);
    btnNoTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // The close button has no field in the activity; only this class keeps a reference to it, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'myClick'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NearbrDialogActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recList = null;
    target.tvEmpty = null;
    target.btnNoTip = null;

    btnNoTipView.setOnClickListener(null);
    btnNoTipView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
