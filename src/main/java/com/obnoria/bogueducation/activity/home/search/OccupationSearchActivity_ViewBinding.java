/*
 * Binds an OccupationSearchActivity to views found by id under a given root view and routes clicks
 * on the back and clear buttons to the activity's myClick. The constructor looks up every view and
 * attaches the listeners. The views must already exist, so it has to run after the activity's
 * layout is set. unbind later nulls those fields, detaches the listeners, and may run only once.
 */
package com.obnoria.bogueducation.activity.home.search;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.common.myapplibrary.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnoria.bogueducation.R;

public class OccupationSearchActivity_ViewBinding implements Unbinder {
  private OccupationSearchActivity target;

  private View view7f09010e;

  private View view7f09008a;

  public OccupationSearchActivity_ViewBinding(OccupationSearchActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public OccupationSearchActivity_ViewBinding(final OccupationSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string is only used to name
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "field 'btnTitleLeft' and method 'myClick'");
    target.btnTitleLeft = Utils.castView(view, R.id.btn_title_left, "field 'btnTitleLeft'", ImageView.class);
    // Kept so unbind can later detach the listener from this exact view.
    view7f09010e = view;
    // A debouncing listener ignores further clicks until it re-enables itself on the main thread,
    // so a fast double tap calls myClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myClick(clicked);
      }
    });
    // Finds and casts in one step; a view of the wrong class fails with an exception naming the
    // field.
    target.etInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'etInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnClear, "field 'btnClear' and method 'myClick'");
    target.btnClear = Utils.castView(view, R.id.btnClear, "field 'btnClear'", ImageView.class);
    view7f09008a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myClick(clicked);
      }
    });
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", FrameLayout.class);
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'recyclerList'", MyRecyclerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MultipleStatusView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OccupationSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind hit the check above instead of running again.
    this.target = null;

    target.btnTitleLeft = null;
    target.etInput = null;
    target.btnClear = null;
    target.layout = null;
    target.recyclerList = null;
    target.statusView = null;
    target.refreshLayout = null;

    // The listeners capture target, so removing them keeps the views from holding the activity
    // after unbinding.
    view7f09010e.setOnClickListener(null);
    view7f09010e = null;
    view7f09008a.setOnClickListener(null);
    view7f09008a = null;
  }
}
