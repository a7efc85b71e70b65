/*
 * Binds GradeHomeActivity's title bar, tab indicator and pager fields from the layout, and routes
 * the title bar's left button to myClick through a debounced listener; unbind clears the fields
 * and that listener.
 */
package com.obnoria.bogueducation.activity.home.p2p;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.ViewPagerCompat;
import com.obnoria.bogueducation.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GradeHomeActivity_ViewBinding implements Unbinder {
  private GradeHomeActivity target;

  private View btnTitleLeftView;

  /**
   * Uses the decor view, so the activity's content view must already be set.
   */
  public GradeHomeActivity_ViewBinding(GradeHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GradeHomeActivity_ViewBinding(final GradeHomeActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerCompat.class);
    // findRequiredView throws if the layout lacks btn_title_left; the view is kept so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    btnTitleLeftView = view;
    // The debounced listener drops repeat taps arriving before the main thread re-enables clicks,
    // so finish runs once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GradeHomeActivity target = this.target;
    // target is nulled before the fields are cleared, so any later unbind call fails at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.magicIndicator = null;
    target.viewPager = null;

    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
  }
}
