/*
 * Binds SelectedsubHomeActivity to its layout. The constructor looks up each required view by id
 * and stores typed references in the activity's fields. It also attaches a listener to ten of
 * those views that forwards every click to the activity's single myClick method. It keeps its own
 * reference to each clickable view, because four of them have no field on the activity and unbind
 * still has to reach them. unbind clears the activity fields and the listeners, and it may run
 * only once per binding.
 */
package com.obnoria.bogueducation.activity.home.selectedsub;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.obnoria.bogueducation.R;

public class SelectedsubHomeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which relies on a null here to detect a second call.
   */
  private SelectedsubHomeActivity target;

  /**
   * Each of these View fields holds a clickable view so that unbind can still reach it after the
   * activity's own fields are cleared.
   */
  private View tvCityView;

  private View btnCepingView;

  private View btnSelectMajorView;

  private View btnLookView;

  private View btnSubmitView;

  private View btnTitleLeftView;

  private View btnDxxkmuView;

  private View btnZyexkemuView;

  private View btnTjianxkemuView;

  private View tvDzView;

  public SelectedsubHomeActivity_ViewBinding(SelectedsubHomeActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SelectedsubHomeActivity_ViewBinding(final SelectedsubHomeActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    // One lookup serves both the tvCity field and its listener; the quoted text only feeds the
    // error raised when the id is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.tvCity, "field 'tvCity' and method 'myClick'");
    target.tvCity = Utils.castView(view, R.id.tvCity, "field 'tvCity'", TextView.class);
    tvCityView = view;
    // The debouncing listener collapses clicks that arrive before the previous one has been
    // handled, so a fast double tap reaches myClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same myClick, which has to tell the sources apart by view id.
        target.myClick(p0);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnCeping, "field 'btnCeping' and method 'myClick'");
    target.btnCeping = Utils.castView(view, R.id.btnCeping, "field 'btnCeping'", TextView.class);
    btnCepingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSelectMajor, "field 'btnSelectMajor' and method 'myClick'");
    target.btnSelectMajor = Utils.castView(view, R.id.btnSelectMajor, "field 'btnSelectMajor'", TextView.class);
    btnSelectMajorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLook, "field 'btnLook' and method 'myClick'");
    target.btnLook = Utils.castView(view, R.id.btnLook, "field 'btnLook'", TextView.class);
    btnLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'myClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // The four step images are bound as fields only and get no listener, so nulling them is all
    // the cleanup they need.
    target.ivxkSetup1 = Utils.findRequiredViewAsType(source, R.id.ivxkSetup1, "field 'ivxkSetup1'", ImageView.class);
    target.ivxkSetup2 = Utils.findRequiredViewAsType(source, R.id.ivxkSetup2, "field 'ivxkSetup2'", ImageView.class);
    target.ivxkSetup3 = Utils.findRequiredViewAsType(source, R.id.ivxkSetup3, "field 'ivxkSetup3'", ImageView.class);
    target.ivxkSetup4 = Utils.findRequiredViewAsType(source, R.id.ivxkSetup4, "field 'ivxkSetup4'", ImageView.class);
    // The back arrow has no activity field, so btnTitleLeftView is the only stored reference to
    // it.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    btnTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDxxkmu, "method 'myClick'");
    btnDxxkmuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnZyexkemu, "method 'myClick'");
    btnZyexkemuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTjianxkemu, "method 'myClick'");
    btnTjianxkemuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDz, "method 'myClick'");
    tvDzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectedsubHomeActivity target = this.target;
    // A second unbind throws instead of silently passing, since the first call has already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from pointing at views of a layout that is going away.
    target.titleBar = null;
    target.tvCity = null;
    target.tvTips = null;
    target.btnCeping = null;
    target.btnSelectMajor = null;
    target.btnLook = null;
    target.btnSubmit = null;
    target.ivxkSetup1 = null;
    target.ivxkSetup2 = null;
    target.ivxkSetup3 = null;
    target.ivxkSetup4 = null;

    // Removing each listener breaks the link from the view back to the activity captured by the
    // anonymous listener; the local reference is dropped right after.
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    btnCepingView.setOnClickListener(null);
    btnCepingView = null;
    btnSelectMajorView.setOnClickListener(null);
    btnSelectMajorView = null;
    btnLookView.setOnClickListener(null);
    btnLookView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
    btnDxxkmuView.setOnClickListener(null);
    btnDxxkmuView = null;
    btnZyexkemuView.setOnClickListener(null);
    btnZyexkemuView = null;
    btnTjianxkemuView.setOnClickListener(null);
    btnTjianxkemuView = null;
    tvDzView.setOnClickListener(null);
    tvDzView = null;
  }
}
