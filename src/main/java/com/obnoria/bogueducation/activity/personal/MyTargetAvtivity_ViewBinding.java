/*
 * Wires MyTargetAvtivity to its layout. It finds the title bar, the school label and the four text
 * inputs under the given root and stores them in the activity's fields. It routes the school
 * label, back button and save button to the same myClick, which tells them apart by view id. Each
 * clickable view is kept so that unbind can detach its listener after clearing the fields; a
 * second unbind throws.
 */
package com.obnoria.bogueducation.activity.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.obnoria.bogueducation.R;

/**
 * Binds MyTargetAvtivity's form and routes the back, save and school clicks to myClick.
 */
public class MyTargetAvtivity_ViewBinding implements Unbinder {
  private MyTargetAvtivity target;

  private View viewTvSchool;

  private View viewBtnTitleLeft;

  private View viewBtnTitleRight2;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   */
  public MyTargetAvtivity_ViewBinding(MyTargetAvtivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyTargetAvtivity_ViewBinding(final MyTargetAvtivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    // tvSchool is both a field and a click target, so it is found once, cast with a type check and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.tvSchool, "field 'tvSchool' and method 'myClick'");
    target.tvSchool = Utils.castView(view, R.id.tvSchool, "field 'tvSchool'", TextView.class);
    viewTvSchool = view;
    // The debouncing listener ignores a click that follows another too quickly, so a double tap
    // does not open the search twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.etMajor = Utils.findRequiredViewAsType(source, R.id.etMajor, "field 'etMajor'", EditText.class);
    target.etArea = Utils.findRequiredViewAsType(source, R.id.etArea, "field 'etArea'", EditText.class);
    target.etSpeciality = Utils.findRequiredViewAsType(source, R.id.etSpeciality, "field 'etSpeciality'", EditText.class);
    target.etMotto = Utils.findRequiredViewAsType(source, R.id.etMotto, "field 'etMotto'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    viewBtnTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_title_right2, "method 'myClick'");
    viewBtnTitleRight2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyTargetAvtivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvSchool = null;
    target.etMajor = null;
    target.etArea = null;
    target.etSpeciality = null;
    target.etMotto = null;

    viewTvSchool.setOnClickListener(null);
    viewTvSchool = null;
    viewBtnTitleLeft.setOnClickListener(null);
    viewBtnTitleLeft = null;
    viewBtnTitleRight2.setOnClickListener(null);
    viewBtnTitleRight2 = null;
  }
}
