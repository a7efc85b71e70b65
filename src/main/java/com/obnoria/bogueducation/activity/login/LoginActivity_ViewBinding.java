/*
 * Connects LoginActivity's view fields and its single click handler to the inflated layout. The
 * constructor looks up each required view by id under the given root and stores it in the
 * activity's fields. It also wires seven clickable views to myClick through debouncing listeners.
 * Views that get a listener are also kept in this object's own fields so unbind can detach them
 * later. unbind must run once after construction: it clears the activity's fields and listeners,
 * and a second call throws.
 */
package com.obnoria.bogueducation.activity.login;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoria.bogueducation.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as the "already cleared" marker.
   */
  private LoginActivity target;

  /**
   * Kept only so unbind can remove the click listener. tvAgreement and btnReg are also stored in
   * activity fields; the other five clickable views are reachable only through these fields.
   */
  private View tvAgreementView;
  private View btnRegView;
  private View btnForgetPswView;
  private View btnLoginView;
  private View btnCloseView;
  private View btnNumView;
  private View btnVipView;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * when this runs or the lookups fail.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes this lookup fail, and the description string
    // names the field in the error. The string has no other effect.
    target.tvTitleNum = Utils.findRequiredViewAsType(source, R.id.tvTitleNum, "field 'tvTitleNum'", TextView.class);
    target.ivNumLine = Utils.findRequiredViewAsType(source, R.id.ivNumLine, "field 'ivNumLine'", ImageView.class);
    target.tvTileVipNum = Utils.findRequiredViewAsType(source, R.id.tvTileVipNum, "field 'tvTileVipNum'", TextView.class);
    target.ivVipNumLine = Utils.findRequiredViewAsType(source, R.id.ivVipNumLine, "field 'ivVipNumLine'", ImageView.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.etNum, "field 'etNum'", EditText.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.etPsw, "field 'etPsw'", EditText.class);
    target.etVipNum = Utils.findRequiredViewAsType(source, R.id.etVipNum, "field 'etVipNum'", EditText.class);
    target.etVipPsw = Utils.findRequiredViewAsType(source, R.id.etVipPsw, "field 'etVipPsw'", EditText.class);
    target.layoutNum = Utils.findRequiredViewAsType(source, R.id.layoutNum, "field 'layoutNum'", LinearLayout.class);
    target.layoutVip = Utils.findRequiredViewAsType(source, R.id.layoutVip, "field 'layoutVip'", LinearLayout.class);
    // Looked up once and used both as a field value and as a click target, so the description
    // names both uses.
    view = Utils.findRequiredView(source, R.id.tvAgreement, "field 'tvAgreement' and method 'myClick'");
    target.tvAgreement = Utils.castView(view, R.id.tvAgreement, "field 'tvAgreement'", CheckedTextView.class);
    tvAgreementView = view;
    // Every clickable view calls the same myClick, which must tell them apart by view id. The
    // debouncing wrapper ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReg, "field 'btnReg' and method 'myClick'");
    target.btnReg = Utils.castView(view, R.id.btnReg, "field 'btnReg'", TextView.class);
    btnRegView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    // From here on the buttons have no activity field; only the click is bound, so LoginActivity
    // sees them only through the view passed to myClick.
    view = Utils.findRequiredView(source, R.id.btnForgetPsw, "method 'myClick'");
    btnForgetPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogin, "method 'myClick'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'myClick'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNum, "method 'myClick'");
    btnNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVip, "method 'myClick'");
    btnVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target is nulled on the first call, so a repeated unbind lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the view tree be released even while the activity object
    // stays alive.
    target.tvTitleNum = null;
    target.ivNumLine = null;
    target.tvTileVipNum = null;
    target.ivVipNumLine = null;
    target.etNum = null;
    target.etPsw = null;
    target.etVipNum = null;
    target.etVipPsw = null;
    target.layoutNum = null;
    target.layoutVip = null;
    target.tvAgreement = null;
    target.btnReg = null;
    target.ivLogo = null;

    // Each anonymous listener holds the final target, so removing the listeners drops the views'
    // references to the activity.
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    btnRegView.setOnClickListener(null);
    btnRegView = null;
    btnForgetPswView.setOnClickListener(null);
    btnForgetPswView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnNumView.setOnClickListener(null);
    btnNumView = null;
    btnVipView.setOnClickListener(null);
    btnVipView = null;
  }
}
