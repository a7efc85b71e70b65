/*
 * Connects MajorSearchHistoryActivity to its layout. The constructor finds each required view in
 * the source view and casts it into the matching field. On the title-left, clear and search views
 * it also sets a debouncing click listener that forwards to myClick. The one-argument constructor
 * uses the activity window's decor view as the source. unbind clears the fields and those three
 * listeners, and it may run only once.
 */
package com.obnoria.bogueducation.activity.home.search;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoria.bogueducation.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MajorSearchHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds it null and throws.
   */
  private MajorSearchHistoryActivity target;

  /**
   * These views are kept only so that unbind can remove their click listeners.
   */
  private View btnTitleLeftView;
  private View btnClearView;
  private View btnSearchView;

  public MajorSearchHistoryActivity_ViewBinding(MajorSearchHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MajorSearchHistoryActivity_ViewBinding(final MajorSearchHistoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is not in the layout, and the description string names
    // the field and method to report in that failure.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "field 'btnTitleLeft' and method 'myClick'");
    target.btnTitleLeft = Utils.castView(view, R.id.btn_title_left, "field 'btnTitleLeft'", ImageView.class);
    btnTitleLeftView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a quick double
    // tap reaches myClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.etInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'etInput'", EditText.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", FrameLayout.class);
    target.tagHot = Utils.findRequiredViewAsType(source, R.id.tagHot, "field 'tagHot'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.btnClear, "field 'btnClear' and method 'myClick'");
    target.btnClear = Utils.castView(view, R.id.btnClear, "field 'btnClear'", ImageView.class);
    btnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.tagHistory = Utils.findRequiredViewAsType(source, R.id.tagHistory, "field 'tagHistory'", TagFlowLayout.class);
    target.layoutMajor = Utils.findRequiredViewAsType(source, R.id.layoutMajor, "field 'layoutMajor'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'myClick'");
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", Button.class);
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.tagFlowlayout = Utils.findRequiredViewAsType(source, R.id.tagFlowlayout, "field 'tagFlowlayout'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    MajorSearchHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTitleLeft = null;
    target.etInput = null;
    target.layout = null;
    target.tagHot = null;
    target.btnClear = null;
    target.tagHistory = null;
    target.layoutMajor = null;
    target.btnSearch = null;
    target.tagFlowlayout = null;

    // Listeners are removed as well as the view references, since each listener holds the activity
    // through target.
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
    btnClearView.setOnClickListener(null);
    btnClearView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
