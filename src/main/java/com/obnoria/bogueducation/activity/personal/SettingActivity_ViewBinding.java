/*
 * Attaches a SettingActivity to its layout. The constructor stores the title bar and the logout
 * button in the activity's fields. It gives six buttons, logout included, debouncing listeners
 * that all call myClick, which then tells them apart by view id. Each clickable view is also kept
 * in a field of its own so unbind can detach its listener. unbind clears the two activity fields
 * and all six listeners, and it throws if called a second time.
 */
package com.obnoria.bogueducation.activity.personal;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.obnoria.bogueducation.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * One field per clickable view; these are read only by unbind.
   */
  private View btnLogoutView;
  private View titleLeftView;
  private View btnHelpView;
  private View btnFeedbackView;
  private View btnPrivacyView;
  private View btnAccDelView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    // The logout button is both a bound field and a click source, so it is found once here and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.btnLogout, "field 'btnLogout' and method 'myClick'");
    // Casting fails at bind time if the view with this id is not a Button.
    target.btnLogout = Utils.castView(view, R.id.btnLogout, "field 'btnLogout'", Button.class);
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // The other five buttons are only click sources, so they are found but not cast or stored in
    // the activity.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHelp, "method 'myClick'");
    btnHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFeedback, "method 'myClick'");
    btnFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPrivacy, "method 'myClick'");
    btnPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAccDel, "method 'myClick'");
    btnAccDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw at the check above.
    this.target = null;

    target.titleBar = null;
    target.btnLogout = null;

    // Every listener set in the constructor is removed here. Adding a button there means adding
    // its field and its line here.
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    btnHelpView.setOnClickListener(null);
    btnHelpView = null;
    btnFeedbackView.setOnClickListener(null);
    btnFeedbackView = null;
    btnPrivacyView.setOnClickListener(null);
    btnPrivacyView = null;
    btnAccDelView.setOnClickListener(null);
    btnAccDelView = null;
  }
}
