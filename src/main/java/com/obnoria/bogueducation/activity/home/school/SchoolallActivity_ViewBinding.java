/*
 * Binds a SchoolallActivity layout into the activity's fields and sends clicks on etInput,
 * btnClear and btn_title_left to its myClick method. The constructor finds each view by id under
 * the source view, and ButterKnife's Utils throws if a required view is missing or has the wrong
 * type. Each clicked view is kept in a field so that unbind can remove its listener. unbind can
 * run only once.
 */
package com.obnoria.bogueducation.activity.home.school;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.view.MySimpleDropMenu;

public class SchoolallActivity_ViewBinding implements Unbinder {
  private SchoolallActivity target;

  private View view7f080108;

  private View view7f080363;

  private View view7f0800f3;

  public SchoolallActivity_ViewBinding(SchoolallActivity target) {
    // Searches from the window's decor view, so the content view must already be set when binding
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public SchoolallActivity_ViewBinding(final SchoolallActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    view = Utils.findRequiredView(source, R.id.etInput, "field 'etInput' and method 'myClick'");
    target.etInput = Utils.castView(view, R.id.etInput, "field 'etInput'", TextView.class);
    view7f080108 = view;
    // ButterKnife's debouncing listener drops extra taps that arrive before it re-enables itself
    // on the next main-thread pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClear, "field 'btnClear' and method 'myClick'");
    target.btnClear = Utils.castView(view, R.id.btnClear, "field 'btnClear'", ImageView.class);
    view7f080363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myClick(clicked);
      }
    });
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", MySimpleDropMenu.class);
    // btn_title_left has no field on the activity, so its view is held here only so unbind can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    view7f0800f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SchoolallActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etInput = null;
    target.btnClear = null;
    target.dropDownMenu = null;

    view7f080108.setOnClickListener(null);
    view7f080108 = null;
    view7f080363.setOnClickListener(null);
    view7f080363 = null;
    view7f0800f3.setOnClickListener(null);
    view7f0800f3 = null;
  }
}
