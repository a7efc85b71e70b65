/*
 * Connects SchoolSearchActivity's annotated fields and its myClick handler to views in the
 * activity's layout, and releases them again in unbind. Each required view is looked up by id and
 * cast to its field's type. The title-left and clear buttons also get a DebouncingOnClickListener
 * that forwards to myClick. Those two views are kept in fields so unbind can remove their
 * listeners after clearing the target's fields.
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

public class SchoolSearchActivity_ViewBinding implements Unbinder {
  private SchoolSearchActivity target;

  private View btnTitleLeftView;

  private View btnClearView;

  public SchoolSearchActivity_ViewBinding(SchoolSearchActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SchoolSearchActivity_ViewBinding(final SchoolSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing. The message names both the field and the
    // handler method that need the view.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "field 'btnTitleLeft' and method 'myClick'");
    target.btnTitleLeft = Utils.castView(view, R.id.btn_title_left, "field 'btnTitleLeft'", ImageView.class);
    btnTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myClick(clicked);
      }
    });
    target.etInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'etInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnClear, "field 'btnClear' and method 'myClick'");
    target.btnClear = Utils.castView(view, R.id.btnClear, "field 'btnClear'", ImageView.class);
    btnClearView = view;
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
    SchoolSearchActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTitleLeft = null;
    target.etInput = null;
    target.btnClear = null;
    target.layout = null;
    target.recyclerList = null;
    target.statusView = null;
    target.refreshLayout = null;

    // Removing the listeners means the views no longer hold a reference to the activity through
    // the click callback.
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
    btnClearView.setOnClickListener(null);
    btnClearView = null;
  }
}
