/*
 * Wires ScoreListActivity's annotated fields and click handler to views in its layout. The
 * one-argument constructor searches the window's decor view; the other looks up titleBar and
 * table, failing if either is absent or of the wrong type, and sends btn_title_left clicks through
 * a debouncing listener to myClick. unbind clears all of this once.
 */
package com.obnoria.bogueducation.activity.home.analysis;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bin.david.form.core.SmartTable;
import com.common.myapplibrary.BaseTitleBar;
import com.obnoria.bogueducation.R;

public class ScoreListActivity_ViewBinding implements Unbinder {
  private ScoreListActivity target;

  /**
   * Kept only so unbind can detach the back button's listener.
   */
  private View view2131296526;

  public ScoreListActivity_ViewBinding(ScoreListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScoreListActivity_ViewBinding(final ScoreListActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.table = Utils.findRequiredViewAsType(source, R.id.table, "field 'table'", SmartTable.class);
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
    ScoreListActivity target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.table = null;

    view2131296526.setOnClickListener(null);
    view2131296526 = null;
  }
}
