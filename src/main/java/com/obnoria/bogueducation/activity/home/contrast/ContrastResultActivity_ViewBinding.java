package com.obnoria.bogueducation.activity.home.contrast;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bin.david.form.core.SmartTable;
import com.classic.common.MultipleStatusView;
import com.common.myapplibrary.BaseTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnoria.bogueducation.R;

/**
 * Connects ContrastResultActivity's annotated view fields and back-button click to the inflated
 * layout. The constructor finds each required view by id under a source view, assigns it to the
 * activity and attaches the click listener. unbind clears all of this so the activity no longer
 * holds references to views.
 */
public class ContrastResultActivity_ViewBinding implements Unbinder {
  private ContrastResultActivity target;

  /**
   * Holds the back button so unbind can detach its listener.
   */
  private View view2131296526;

  /**
   * Uses the window's decor view as the root in which the ids are looked up.
   */
  public ContrastResultActivity_ViewBinding(ContrastResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContrastResultActivity_ViewBinding(final ContrastResultActivity target, View source) {
    this.target = target;

    View view;
    // A view that is missing or has the wrong type makes the lookup throw, and the message names
    // the field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.table = Utils.findRequiredViewAsType(source, R.id.table, "field 'table'", SmartTable.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MultipleStatusView.class);
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    view2131296526 = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled, so a quick double tap calls myClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ContrastResultActivity target = this.target;
    // A second unbind fails, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.table = null;
    target.refreshLayout = null;
    target.statusView = null;

    view2131296526.setOnClickListener(null);
    view2131296526 = null;
  }
}
