/*
 * Looks up views in the given root by id and writes them into the activity's fields. It keeps the
 * click views itself so their listeners can be detached later. Both listeners forward to the one
 * myClick method, which branches on the view id.
 */
package com.obnoria.bogueducation.activity.home.occupation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.obnoria.bogueducation.R;

/**
 * Binds AccupationHomeActivity's title bar and its back and search clicks; unbind must be called
 * at most once.
 */
public class AccupationHomeActivity_ViewBinding implements Unbinder {
  private AccupationHomeActivity target;

  private View btnTitleLeftView;

  private View btnSearchView;

  public AccupationHomeActivity_ViewBinding(AccupationHomeActivity target) {
    // Binding against the decor view requires the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public AccupationHomeActivity_ViewBinding(final AccupationHomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming 'titleBar' if the layout lacks
    // that id or the view there is not a BaseTitleBar.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    btnTitleLeftView = view;
    // The debouncing listener lets one bound click through until the main thread has handled it,
    // so a quick double tap cannot open search twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'myClick'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccupationHomeActivity target = this.target;
    // A second unbind throws rather than failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of titleBar by the activity raises NullPointerException.
    target.titleBar = null;

    // The listeners are cleared because they hold a reference to the activity.
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
