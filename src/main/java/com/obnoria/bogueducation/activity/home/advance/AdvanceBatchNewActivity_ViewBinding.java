/*
 * Fills the title bar, status view and list fields of AdvanceBatchNewActivity from a view tree. It
 * also forwards back-button taps to myClick. The button's view is held in this object so unbind
 * can take its listener off again. After unbind, the activity's three view fields are null.
 */
package com.obnoria.bogueducation.activity.home.advance;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.MyRecyclerView;
import com.obnoria.bogueducation.R;

/**
 * Binds the views and the back button of AdvanceBatchNewActivity; unbind must run at most once.
 */
public class AdvanceBatchNewActivity_ViewBinding implements Unbinder {
  private AdvanceBatchNewActivity target;

  private View btnTitleLeftView;

  public AdvanceBatchNewActivity_ViewBinding(AdvanceBatchNewActivity target) {
    // Views are found from the window's decor view when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  public AdvanceBatchNewActivity_ViewBinding(final AdvanceBatchNewActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at binding time if its id is missing or has another view class.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MultipleStatusView.class);
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'recyclerList'", MyRecyclerView.class);
    // The back button is bound only for its click; no field keeps it.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    // Kept so unbind can detach the listener from the same view.
    btnTitleLeftView = view;
    // Taps coming right after one another are ignored by the debouncing listener, so myClick runs
    // once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdvanceBatchNewActivity target = this.target;
    // A repeated unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.statusView = null;
    target.recyclerList = null;

    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
  }
}
