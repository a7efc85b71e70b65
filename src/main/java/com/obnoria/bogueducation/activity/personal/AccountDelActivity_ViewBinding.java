/*
 * Connects AccountDelActivity's title bar, exit button and WebView fields to views under a root,
 * and clears them again. The one-argument constructor uses the activity window's decor view as the
 * root. unbind nulls the fields and throws if called a second time.
 */
package com.obnoria.bogueducation.activity.personal;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.obnoria.bogueducation.R;

public class AccountDelActivity_ViewBinding implements Unbinder {
  private AccountDelActivity target;

  public AccountDelActivity_ViewBinding(AccountDelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountDelActivity_ViewBinding(AccountDelActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and names
    // the field in its message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.btnExit = Utils.findRequiredViewAsType(source, R.id.btnExit, "field 'btnExit'", Button.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    AccountDelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.btnExit = null;
    target.webView = null;
  }
}
