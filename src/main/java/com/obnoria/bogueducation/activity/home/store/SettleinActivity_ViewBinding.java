/*
 * Wires SettleinActivity's title bar field and routes both the back and contact buttons to the
 * same myClick, which tells them apart by view id. Clicks go through debouncing listeners. unbind
 * clears the field and both listeners and may run only once.
 */
package com.obnoria.bogueducation.activity.home.store;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.obnoria.bogueducation.R;

public class SettleinActivity_ViewBinding implements Unbinder {
  private SettleinActivity target;

  /**
   * The two click-only views are kept so unbind can remove their listeners; the activity holds no
   * fields for them.
   */
  private View btnTitleLeftView;

  private View btnContactView;

  public SettleinActivity_ViewBinding(SettleinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettleinActivity_ViewBinding(final SettleinActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    btnTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // Reuses the local view for the second button; btnContactView keeps its own reference.
    view = Utils.findRequiredView(source, R.id.btnContact, "method 'myClick'");
    btnContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettleinActivity target = this.target;
    // A repeated unbind throws here because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;

    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
    btnContactView.setOnClickListener(null);
    btnContactView = null;
  }
}
