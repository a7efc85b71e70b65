/*
 * Links the view fields of SchoolSearchHistoryActivity to views looked up by id in a source view,
 * and routes clicks on the back and clear buttons to myClick through DebouncingOnClickListener.
 * The one-argument constructor uses the activity window's decor view as that source. unbind nulls
 * every bound field and detaches both click listeners, and it can be called only once.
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

public class SchoolSearchHistoryActivity_ViewBinding implements Unbinder {
  private SchoolSearchHistoryActivity target;

  /**
   * The two clickable views are kept so unbind can remove the listeners it set on them.
   */
  private View view2131296526;

  private View view2131296394;

  public SchoolSearchHistoryActivity_ViewBinding(SchoolSearchHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SchoolSearchHistoryActivity_ViewBinding(final SchoolSearchHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "field 'btnTitleLeft' and method 'myClick'");
    target.btnTitleLeft = Utils.castView(view, R.id.btn_title_left, "field 'btnTitleLeft'", ImageView.class);
    view2131296526 = view;
    // The debouncing listener forwards to myClick, which switches on the view id to choose back or
    // clear.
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
    view2131296394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.tagHistory = Utils.findRequiredViewAsType(source, R.id.tagHistory, "field 'tagHistory'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    SchoolSearchHistoryActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTitleLeft = null;
    target.etInput = null;
    target.layout = null;
    target.tagHot = null;
    target.btnClear = null;
    target.tagHistory = null;

    // Dropping the listeners releases their references to the activity along with the views.
    view2131296526.setOnClickListener(null);
    view2131296526 = null;
    view2131296394.setOnClickListener(null);
    view2131296394 = null;
  }
}
