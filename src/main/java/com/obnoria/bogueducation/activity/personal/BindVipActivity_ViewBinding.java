/*
 * Attaches BindVipActivity's fields and click handling to views under a root. Three fields are
 * looked up by id. The back and bind buttons get debouncing click listeners that forward to
 * myClick. Those two views are kept in fields so unbind can remove the listeners, null everything,
 * and throw if it runs a second time.
 */
package com.obnoria.bogueducation.activity.personal;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.obnoria.bogueducation.R;

public class BindVipActivity_ViewBinding implements Unbinder {
  private BindVipActivity target;

  /**
   * Holds the bind button view so its listener can be removed in unbind.
   */
  private View view2131296383;

  /**
   * Holds the title-bar back button view so its listener can be removed in unbind.
   */
  private View view2131296526;

  public BindVipActivity_ViewBinding(BindVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindVipActivity_ViewBinding(final BindVipActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.etVipNum = Utils.findRequiredViewAsType(source, R.id.etVipNum, "field 'etVipNum'", EditText.class);
    target.etVipPsw = Utils.findRequiredViewAsType(source, R.id.etVipPsw, "field 'etVipPsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    view2131296526 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself on the
    // main thread, so a quick double tap does not call myClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBind, "method 'myClick'");
    view2131296383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BindVipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etVipNum = null;
    target.etVipPsw = null;

    // Clearing the listeners drops their references to the activity held through target.
    view2131296526.setOnClickListener(null);
    view2131296526 = null;
    view2131296383.setOnClickListener(null);
    view2131296383 = null;
  }
}
