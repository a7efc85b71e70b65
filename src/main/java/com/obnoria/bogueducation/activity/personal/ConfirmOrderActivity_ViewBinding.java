/*
 * Connects ConfirmOrderActivity's bound fields and its myClick handler to its layout. The
 * constructor stores each required view in the activity and puts debounced click listeners on
 * btnBuy and the title bar's left button. unbind clears the fields and listeners and may run only
 * once.
 */
package com.obnoria.bogueducation.activity.personal;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.obnoria.bogueducation.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  private ConfirmOrderActivity target;

  private View btnBuyView;
  private View btnTitleLeftView;

  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // The decor view is the search root, so ids are found anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if a view is missing or of the wrong type, naming the field in the
    // message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.etTel = Utils.findRequiredViewAsType(source, R.id.etTel, "field 'etTel'", EditText.class);
    target.tvStatement = Utils.findRequiredViewAsType(source, R.id.tvStatement, "field 'tvStatement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btnBuy, "field 'btnBuy' and method 'myClick'");
    target.btnBuy = Utils.castView(view, R.id.btnBuy, "field 'btnBuy'", Button.class);
    btnBuyView = view;
    // Repeat taps arriving before the listener re-enables are dropped, so a fast double tap starts
    // one buyVip, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvIntor = Utils.findRequiredViewAsType(source, R.id.tvIntor, "field 'tvIntor'", TextView.class);
    // Only the click is bound; the view is kept just to detach its listener in unbind.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    btnTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // Guards against a second unbind by throwing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etTel = null;
    target.tvStatement = null;
    target.btnBuy = null;
    target.tvTitle = null;
    target.tvIntor = null;

    // Removing the listeners drops the views' references to the activity.
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
  }
}
