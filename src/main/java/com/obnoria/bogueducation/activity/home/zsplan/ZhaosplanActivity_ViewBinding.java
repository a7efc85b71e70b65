package com.obnoria.bogueducation.activity.home.zsplan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.obnoria.bogueducation.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds the enrollment plan home views into the activity and routes input, clear and title-left
 * clicks to myClick.
 */
public class ZhaosplanActivity_ViewBinding implements Unbinder {
  private ZhaosplanActivity target;

  private View etInputView;
  private View btnClearView;
  private View btnTitleLeftView;

  @UiThread
  public ZhaosplanActivity_ViewBinding(ZhaosplanActivity target) {
    // Uses the window decor view, so every bound id must exist in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhaosplanActivity_ViewBinding(final ZhaosplanActivity target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    View view;
    // The input is bound as a TextView with a click handler, because it acts as a button that
    // opens search.
    view = Utils.findRequiredView(source, R.id.etInput, "field 'etInput' and method 'myClick'");
    target.etInput = Utils.castView(view, R.id.etInput, "field 'etInput'", TextView.class);
    etInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myClick(clicked);
      }
    });
    // Bound as a field only; no click handler is attached here.
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btnSearch, "field 'btnSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnClear, "field 'btnClear' and method 'myClick'");
    target.btnClear = Utils.castView(view, R.id.btnClear, "field 'btnClear'", ImageView.class);
    btnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myClick(clicked);
      }
    });
    target.tagHistory = Utils.findRequiredViewAsType(source, R.id.tagHistory, "field 'tagHistory'", TagFlowLayout.class);
    // Only a click handler is bound; the activity keeps no field for this id.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    btnTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhaosplanActivity target = this.target;
    // A second unbind throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.titleBar = null;
    target.etInput = null;
    target.btnSearch = null;
    target.btnClear = null;
    target.tagHistory = null;

    // Removing listeners lets the views drop their reference to the activity.
    etInputView.setOnClickListener(null);
    etInputView = null;
    btnClearView.setOnClickListener(null);
    btnClearView = null;
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
  }
}
