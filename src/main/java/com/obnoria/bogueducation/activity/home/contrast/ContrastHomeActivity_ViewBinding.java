/*
 * Binds ContrastHomeActivity's annotated view fields and click handler through ButterKnife's
 * Unbinder. The constructor finds each view under source, casts it to the field's type and assigns
 * it to the activity. It attaches listeners that forward to myClick for five ids. The clickable
 * views are kept in fields so unbind can detach their listeners after nulling the activity's view
 * fields, and unbind may run only once.
 */
package com.obnoria.bogueducation.activity.home.contrast;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.MyRecyclerView;
import com.obnoria.bogueducation.R;

public class ContrastHomeActivity_ViewBinding implements Unbinder {
  private ContrastHomeActivity target;

  private View etInputView;
  private View btnSearchView;
  private View btnContrastView;
  private View btnTitleLeftView;
  private View btnClearView;

  public ContrastHomeActivity_ViewBinding(ContrastHomeActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ContrastHomeActivity_ViewBinding(final ContrastHomeActivity target, View source) {
    this.target = target;

    // A missing view or one of the wrong type makes this throw, and the quoted description appears
    // in that error.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    View view;
    // The view is looked up once as a plain View because it serves both a field and the click
    // handler, then cast for the field.
    view = Utils.findRequiredView(source, R.id.etInput, "field 'etInput' and method 'myClick'");
    target.etInput = Utils.castView(view, R.id.etInput, "field 'etInput'", TextView.class);
    etInputView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'myClick'");
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", TextView.class);
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'recyclerList'", MyRecyclerView.class);
    target.tvChoiceNum = Utils.findRequiredViewAsType(source, R.id.tvChoiceNum, "field 'tvChoiceNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnContrast, "field 'btnContrast' and method 'myClick'");
    target.btnContrast = Utils.castView(view, R.id.btnContrast, "field 'btnContrast'", TextView.class);
    btnContrastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // btn_title_left and btnClear bind only the click handler and have no field in the activity.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    btnTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClear, "method 'myClick'");
    btnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ContrastHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind call fails the check above.
    this.target = null;

    target.ivImage = null;
    target.titleBar = null;
    target.etInput = null;
    target.btnSearch = null;
    target.recyclerList = null;
    target.tvChoiceNum = null;
    target.btnContrast = null;

    // Removing the listeners stops these views from holding a reference back to the activity.
    etInputView.setOnClickListener(null);
    etInputView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    btnContrastView.setOnClickListener(null);
    btnContrastView = null;
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
    btnClearView.setOnClickListener(null);
    btnClearView = null;
  }
}
