/*
 * Binds the views of SelectedDaxxkemuSearchActivity to its fields and routes clicks on the input,
 * the clear button, the city label and the title-bar back button to its myClick method. The
 * constructor looks up each view under the given root and assigns the fields. It also keeps the
 * four clickable views so that unbind can later detach their listeners and null everything out.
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

public class SelectedDaxxkemuSearchActivity_ViewBinding implements Unbinder {
  private SelectedDaxxkemuSearchActivity target;

  private View etInputView;

  private View btnClearView;

  private View tvCityView;

  private View btnTitleLeftView;

  public SelectedDaxxkemuSearchActivity_ViewBinding(SelectedDaxxkemuSearchActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public SelectedDaxxkemuSearchActivity_ViewBinding(final SelectedDaxxkemuSearchActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    // Required lookups throw if the id is missing from the layout. Clickable views are fetched
    // once and then cast, so the same instance both fills the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.etInput, "field 'etInput' and method 'myClick'");
    target.etInput = Utils.castView(view, R.id.etInput, "field 'etInput'", TextView.class);
    etInputView = view;
    // The debouncing listener drops rapid repeated taps before passing the view to myClick, which
    // switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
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
    // The back button has no field in the activity; it is kept only here so that its listener can
    // be removed.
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
    SelectedDaxxkemuSearchActivity target = this.target;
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

    // Removing the listeners stops the views from holding references back to the activity after
    // unbinding.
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
