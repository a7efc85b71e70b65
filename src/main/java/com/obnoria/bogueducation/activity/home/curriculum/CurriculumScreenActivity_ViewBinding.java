/*
 * Binds the views of a CurriculumScreenActivity to its fields and sends clicks on the reset,
 * commit and title-left buttons to the activity's myClick; unbind undoes both. The one-argument
 * constructor looks the views up under the activity window's decor view, and the two-argument one
 * looks them up under any given root. Each required lookup throws if the id is missing or the view
 * has another type, so the layout must contain every one of them. unbind may run only once, and
 * afterwards the activity's view fields are null.
 */
package com.obnoria.bogueducation.activity.home.curriculum;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.obnoria.bogueducation.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CurriculumScreenActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear the activity's fields; unbind sets it to null, and that null is
   * how a second unbind call is detected.
   */
  private CurriculumScreenActivity target;

  /**
   * The click-bound views are kept here only so unbind can detach their listeners;
   * btnTitleLeftView has no matching field on the activity.
   */
  private View btnResetView;
  private View btnCommitView;
  private View btnTitleLeftView;

  @UiThread
  public CurriculumScreenActivity_ViewBinding(CurriculumScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CurriculumScreenActivity_ViewBinding(final CurriculumScreenActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.tagGrade = Utils.findRequiredViewAsType(source, R.id.tagGrade, "field 'tagGrade'", TagFlowLayout.class);
    target.tagSub = Utils.findRequiredViewAsType(source, R.id.tagSub, "field 'tagSub'", TagFlowLayout.class);
    target.tagType = Utils.findRequiredViewAsType(source, R.id.tagType, "field 'tagType'", TagFlowLayout.class);
    target.tagEdition = Utils.findRequiredViewAsType(source, R.id.tagEdition, "field 'tagEdition'", TagFlowLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnReset, "field 'btnReset' and method 'myClick'");
    target.btnReset = Utils.castView(view, R.id.btnReset, "field 'btnReset'", Button.class);
    btnResetView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has moved on after a
    // handled one, so a fast double tap calls myClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCommit, "field 'btnCommit' and method 'myClick'");
    target.btnCommit = Utils.castView(view, R.id.btnCommit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myClick(clicked);
      }
    });
    target.layoutEdition = Utils.findRequiredViewAsType(source, R.id.layoutEdition, "field 'layoutEdition'", LinearLayout.class);
    // Only a listener is bound for the title-left button, and the message names just the method,
    // for the error thrown if the view is absent.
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
    CurriculumScreenActivity target = this.target;
    // The local copy keeps the activity reachable after the field is cleared, so its view fields
    // can still be nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tagGrade = null;
    target.tagSub = null;
    target.tagType = null;
    target.tagEdition = null;
    target.btnReset = null;
    target.btnCommit = null;
    target.layoutEdition = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views no
    // longer reference the activity.
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
  }
}
