/*
 * Connects InformationHomeFragment to its layout. Three required views are stored in the
 * fragment's fields, and btn_title_left, which has no field, gets a debounced listener that
 * forwards to myClick. That button is kept in a private field so that unbind can remove its
 * listener after clearing the fields. unbind throws IllegalStateException if it is called a second
 * time.
 */
package com.obnoria.bogueducation.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.ViewPagerCompat;
import com.obnoria.bogueducation.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class InformationHomeFragment_ViewBinding implements Unbinder {
  private InformationHomeFragment target;

  /**
   * Holds the btn_title_left view, assigned in the constructor, so that unbind can detach its
   * listener.
   */
  private View view2131296526;

  public InformationHomeFragment_ViewBinding(final InformationHomeFragment target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerCompat.class);
    // Only the click is bound here, so the view is found as a plain View and never cast.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    view2131296526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InformationHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.magicIndicator = null;
    target.viewPager = null;

    view2131296526.setOnClickListener(null);
    view2131296526 = null;
  }
}
