/*
 * Butter Knife view binding for VipInformationActivity. The constructor finds the title bar, the
 * list and the buy button in the given root view and stores them in the activity's fields. It
 * sends clicks on the buy button and on the title bar's left button to the activity's single
 * myClick, which receives the clicked view. unbind() undoes all of this once: it nulls the fields,
 * removes both listeners and drops the held views, and a second call throws.
 */
package com.obnoria.bogueducation.activity.personal;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.MyRecyclerView;
import com.obnoria.bogueducation.R;

public class VipInformationActivity_ViewBinding implements Unbinder {
  /**
   * unbind() sets this to null, and that null is how a repeated unbind is detected.
   */
  private VipInformationActivity target;

  /**
   * Kept only so unbind() can remove the listeners; btn_title_left has no activity field, so this
   * class holds the only reference to it.
   */
  private View btnBuyView;
  private View btnTitleLeftView;

  public VipInformationActivity_ViewBinding(VipInformationActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public VipInformationActivity_ViewBinding(final VipInformationActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'recyclerList'", MyRecyclerView.class);
    // findRequiredView throws when the id is absent, and the description string becomes the error
    // text.
    view = Utils.findRequiredView(source, R.id.btnBuy, "field 'btnBuy' and method 'myClick'");
    target.btnBuy = Utils.castView(view, R.id.btnBuy, "field 'btnBuy'", Button.class);
    btnBuyView = view;
    // The debouncing listener ignores further clicks on any debounced view until its posted
    // re-enable runs on the main thread, so a fast double tap reaches myClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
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
    VipInformationActivity target = this.target;
    // Fails loudly on a second call instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerList = null;
    target.btnBuy = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
  }
}
