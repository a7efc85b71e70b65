/*
 * Fills SearchHistoryActivity's six view fields from the given root and sends back and clear
 * clicks to myClick. The one-argument constructor uses the activity window's decor view as root.
 * The two button views are also kept in their own fields so that unbind can take their listeners
 * off.
 */
package com.obnoria.bogueducation.activity.home.search;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoria.bogueducation.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds the home search entry page's views into SearchHistoryActivity and routes the back and
 * clear buttons to myClick; unbinding twice throws.
 */
public class SearchHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Nulled as the first step of unbind.
   */
  private SearchHistoryActivity target;

  private View view7f09010e;

  private View view7f09008a;

  public SearchHistoryActivity_ViewBinding(SearchHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchHistoryActivity_ViewBinding(final SearchHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or has another type, naming the field in
    // the message.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "field 'btnTitleLeft' and method 'myClick'");
    // The view is looked up once and then cast, because the same view both fills a field and gets
    // a click listener.
    target.btnTitleLeft = Utils.castView(view, R.id.btn_title_left, "field 'btnTitleLeft'", ImageView.class);
    view7f09010e = view;
    // The debouncing listener drops clicks that follow too soon, so a double tap cannot open two
    // clear dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myClick(clicked);
      }
    });
    // Plain fields with no handler are looked up and type-checked in one call.
    target.etInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'etInput'", EditText.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", FrameLayout.class);
    target.tagHot = Utils.findRequiredViewAsType(source, R.id.tagHot, "field 'tagHot'", TagFlowLayout.class);
    // The clear button is bound the same way as the back button; myClick tells the two apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.btnClear, "field 'btnClear' and method 'myClick'");
    target.btnClear = Utils.castView(view, R.id.btnClear, "field 'btnClear'", ImageView.class);
    view7f09008a = view;
    // Like the back button, this listener forwards the clicked view so that myClick can switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myClick(clicked);
      }
    });
    target.tagHistory = Utils.findRequiredViewAsType(source, R.id.tagHistory, "field 'tagHistory'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    SearchHistoryActivity target = this.target;
    // Target is cleared before the fields are reset, so only the first unbind does the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.btnTitleLeft = null;
    target.etInput = null;
    target.layout = null;
    target.tagHot = null;
    target.btnClear = null;
    target.tagHistory = null;

    // Removing the click listeners stops the button views from keeping the activity alive.
    view7f09010e.setOnClickListener(null);
    view7f09010e = null;
    view7f09008a.setOnClickListener(null);
    view7f09008a = null;
  }
}
