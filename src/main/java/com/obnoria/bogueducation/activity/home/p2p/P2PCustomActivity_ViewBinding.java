/*
 * Fills P2PCustomActivity's view fields from the layout and routes its two title-bar buttons to
 * myClick, then undoes this in unbind. The one-argument constructor searches the window's decor
 * view. Both buttons use debouncing listeners, which drop a click that follows too closely on
 * another. unbind can run only once; a second call throws.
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

public class P2PCustomActivity_ViewBinding implements Unbinder {
  private P2PCustomActivity target;

  /**
   * Holds the btn_title_left view so unbind can detach its listener; the next field does the same
   * for btn_title_right2.
   */
  private View view2131296526;

  private View view2131296528;

  public P2PCustomActivity_ViewBinding(P2PCustomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public P2PCustomActivity_ViewBinding(final P2PCustomActivity target, View source) {
    this.target = target;

    View view;
    // If a view with this id is missing or has another type, the call fails with the quoted field
    // description, so binding stops at this point.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerCompat.class);
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    view2131296526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_title_right2, "method 'myClick'");
    view2131296528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    P2PCustomActivity target = this.target;
    // Clearing target first is what makes a second unbind call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.magicIndicator = null;
    target.viewPager = null;

    view2131296526.setOnClickListener(null);
    view2131296526 = null;
    view2131296528.setOnClickListener(null);
    view2131296528 = null;
  }
}
