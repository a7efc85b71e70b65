/*
 * Binds MajorSearchActivity's seven view fields by id and sends debounced taps on btn_title_left
 * and btnClear to myClick. Views are looked up under the source view, and ButterKnife's Utils
 * throws if a required one is missing or has the wrong type. unbind sets the fields to null and
 * detaches both listeners, and it throws if called a second time.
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

public class MajorSearchActivity_ViewBinding implements Unbinder {
  private MajorSearchActivity target;

  private View view7f0800f3;

  private View view7f080363;

  public MajorSearchActivity_ViewBinding(MajorSearchActivity target) {
    // The decor view is the search root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public MajorSearchActivity_ViewBinding(final MajorSearchActivity target, View source) {
    this.target = target;

    View view;
    // btn_title_left is both a field and a click target, so the same view is cast into the field
    // and also kept here for unbind.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "field 'btnTitleLeft' and method 'myClick'");
    target.btnTitleLeft = Utils.castView(view, R.id.btn_title_left, "field 'btnTitleLeft'", ImageView.class);
    view7f0800f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myClick(clicked);
      }
    });
    target.etInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'etInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnClear, "field 'btnClear' and method 'myClick'");
    target.btnClear = Utils.castView(view, R.id.btnClear, "field 'btnClear'", ImageView.class);
    view7f080363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myClick(clicked);
      }
    });
    // These four views get fields only, with no listeners attached, so unbind has no listener to
    // detach for them.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", FrameLayout.class);
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'recyclerList'", MyRecyclerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MultipleStatusView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MajorSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTitleLeft = null;
    target.etInput = null;
    target.btnClear = null;
    target.layout = null;
    target.recyclerList = null;
    target.statusView = null;
    target.refreshLayout = null;

    // Detaching the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    view7f0800f3.setOnClickListener(null);
    view7f0800f3 = null;
    view7f080363.setOnClickListener(null);
    view7f080363 = null;
  }
}
