/*
 * Looks up AnalysisHomeActivity's views under the given root, stores them in its annotated fields
 * and forwards back-button clicks to myClick. unbind reverses all of this and may run only once.
 */
package com.obnoria.bogueducation.activity.home.analysis;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.ViewPagerCompat;
import com.obnoria.bogueducation.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds AnalysisHomeActivity's title bar, tab indicator and pager, and routes the back click to
 * myClick.
 */
public class AnalysisHomeActivity_ViewBinding implements Unbinder {
  /**
   * Set back to null by unbind. A null value means the bindings were already released.
   */
  private AnalysisHomeActivity target;

  /**
   * Kept so that unbind can remove the click listener installed here.
   */
  private View viewBtnTitleLeft;

  public AnalysisHomeActivity_ViewBinding(AnalysisHomeActivity target) {
    // With only the activity given, the decor view is used as the root of every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public AnalysisHomeActivity_ViewBinding(final AnalysisHomeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has a different type.
    // The layout and the field types must therefore agree.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerCompat.class);
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    viewBtnTitleLeft = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so one double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AnalysisHomeActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.magicIndicator = null;
    target.viewPager = null;

    viewBtnTitleLeft.setOnClickListener(null);
    viewBtnTitleLeft = null;
  }
}
