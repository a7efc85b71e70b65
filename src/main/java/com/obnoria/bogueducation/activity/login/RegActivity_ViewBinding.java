/*
 * Binds RegActivity's seven view fields by id from the given root. Clicks on btnCommit, btnCode
 * and btn_title_left go to myClick through debouncing listeners. Views with listeners are also
 * held here so unbind can detach them. unbind clears the activity's fields and listeners once and
 * throws if called again.
 */
package com.obnoria.bogueducation.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.obnoria.bogueducation.R;

public class RegActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null marks the bindings as cleared.
   */
  private RegActivity target;

  private View btnCommitView;
  private View btnCodeView;
  /**
   * btn_title_left has no activity field; it is held only so unbind can remove its listener.
   */
  private View titleLeftView;

  public RegActivity_ViewBinding(RegActivity target) {
    // Searches the whole window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RegActivity_ViewBinding(final RegActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.etNum, "field 'etNum'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.etPsw, "field 'etPsw'", EditText.class);
    target.etPsw2 = Utils.findRequiredViewAsType(source, R.id.etPsw2, "field 'etPsw2'", EditText.class);
    // Found once and used both as the btnCommit field and as a click target; a missing id or wrong
    // type fails with this description.
    view = Utils.findRequiredView(source, R.id.btnCommit, "field 'btnCommit' and method 'myClick'");
    target.btnCommit = Utils.castView(view, R.id.btnCommit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCode, "field 'btnCode' and method 'myClick'");
    target.btnCode = Utils.castView(view, R.id.btnCode, "field 'btnCode'", TextView.class);
    btnCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // Only the click is bound here, so myClick receives this view but the activity keeps no
    // reference to it.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegActivity target = this.target;
    // target was nulled on the first call, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etNum = null;
    target.etCode = null;
    target.etPsw = null;
    target.etPsw2 = null;
    target.btnCommit = null;
    target.btnCode = null;

    // Each listener holds the final target, so clearing the listeners drops the views' references
    // to the activity.
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
