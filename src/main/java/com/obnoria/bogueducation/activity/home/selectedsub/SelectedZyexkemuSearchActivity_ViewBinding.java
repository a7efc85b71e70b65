/*
 * Connects SelectedZyexkemuSearchActivity's annotated fields to the views in its window and wires
 * four views to myClick through debouncing listeners: the input, the clear button, the city label
 * and the title-bar back button. The first three are also stored in activity fields. Each
 * clickable view is kept in a private field so that unbind can later remove its listener. unbind
 * nulls the activity fields, detaches every listener it attached and may run only once.
 */
package com.obnoria.bogueducation.activity.home.selectedsub;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.MyRecyclerView;
import com.obnoria.bogueducation.R;

public class SelectedZyexkemuSearchActivity_ViewBinding implements Unbinder {
  private SelectedZyexkemuSearchActivity target;

  private View etInputView;

  private View btnClearView;

  private View tvCityView;

  private View btnTitleLeftView;

  /**
   * The window's decor view is the root that all the view ids are searched under.
   */
  public SelectedZyexkemuSearchActivity_ViewBinding(SelectedZyexkemuSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectedZyexkemuSearchActivity_ViewBinding(final SelectedZyexkemuSearchActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is a TextView before assigning it.
    view = Utils.findRequiredView(source, R.id.etInput, "field 'etInput' and method 'myClick'");
    target.etInput = Utils.castView(view, R.id.etInput, "field 'etInput'", TextView.class);
    etInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // btnSearch is bound as a field only and gets no click listener here, so taps on it reach
    // myClick only if a listener is set elsewhere.
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btnSearch, "field 'btnSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnClear, "field 'btnClear' and method 'myClick'");
    target.btnClear = Utils.castView(view, R.id.btnClear, "field 'btnClear'", ImageView.class);
    btnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'recyclerList'", MyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvCity, "field 'tvCity' and method 'myClick'");
    target.tvCity = Utils.castView(view, R.id.tvCity, "field 'tvCity'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    // The back button has no activity field; only its listener is set, and the view is kept here
    // so that unbind can remove that listener.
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
    SelectedZyexkemuSearchActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.titleBar = null;
    target.etInput = null;
    target.btnSearch = null;
    target.btnClear = null;
    target.recyclerList = null;
    target.tvCity = null;
    target.tvTips = null;

    // Each listener is removed so that the views no longer keep references to the activity through
    // their click callbacks.
    etInputView.setOnClickListener(null);
    etInputView = null;
    btnClearView.setOnClickListener(null);
    btnClearView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
  }
}
