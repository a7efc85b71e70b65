/*
 * Connects the views of an AdvanceBatchScreenActivity layout to the activity's fields, sends
 * clicks from five buttons to its myClick method, and undoes all of this on unbind. The
 * constructor finds each view by id under a source view and casts it to the field's type. For each
 * clickable view it keeps a private reference so that unbind can later remove the listener. unbind
 * may run only once after construction, and a second call throws.
 */
package com.obnoria.bogueducation.activity.home.advance;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoria.bogueducation.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AdvanceBatchScreenActivity_ViewBinding implements Unbinder {
  /**
   * The constructor sets this and unbind clears it, so null here means the bindings are already
   * gone.
   */
  private AdvanceBatchScreenActivity target;

  /**
   * These view references exist only so unbind can reach each view it gave a listener. The
   * title-bar and delete buttons have no field on the activity, so titleLeftView and deleteView
   * are the only handles to them.
   */
  private View btnSearchView;

  private View btnResetView;

  private View btnCommitView;

  private View titleLeftView;

  private View deleteView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity window.
   */
  public AdvanceBatchScreenActivity_ViewBinding(AdvanceBatchScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdvanceBatchScreenActivity_ViewBinding(final AdvanceBatchScreenActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the quoted text names the field and method
    // in that error. One view serves as both the btnSearch field and a click source.
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'myClick'");
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", TextView.class);
    btnSearchView = view;
    // The debouncing listener drops clicks that come too soon after an accepted one, so a double
    // tap reaches myClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", FrameLayout.class);
    target.tagYear = Utils.findRequiredViewAsType(source, R.id.tagYear, "field 'tagYear'", TagFlowLayout.class);
    target.tagType = Utils.findRequiredViewAsType(source, R.id.tagType, "field 'tagType'", TagFlowLayout.class);
    target.layoutTags = Utils.findRequiredViewAsType(source, R.id.layoutTags, "field 'layoutTags'", LinearLayout.class);
    target.tagProvince = Utils.findRequiredViewAsType(source, R.id.tagProvince, "field 'tagProvince'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.btnReset, "field 'btnReset' and method 'myClick'");
    target.btnReset = Utils.castView(view, R.id.btnReset, "field 'btnReset'", Button.class);
    btnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCommit, "field 'btnCommit' and method 'myClick'");
    target.btnCommit = Utils.castView(view, R.id.btnCommit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tvSchoolName, "field 'tvSchoolName'", TextView.class);
    target.layoutSchool = Utils.findRequiredViewAsType(source, R.id.layoutSchool, "field 'layoutSchool'", LinearLayout.class);
    // These are click-only bindings with no field. myClick receives them along with the other
    // buttons, so it must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDel, "method 'myClick'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdvanceBatchScreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSearch = null;
    target.layout = null;
    target.tagYear = null;
    target.tagType = null;
    target.layoutTags = null;
    target.tagProvince = null;
    target.btnReset = null;
    target.btnCommit = null;
    target.tvSchoolName = null;
    target.layoutSchool = null;

    // Removing each listener drops the anonymous class that captured the activity, so these views
    // no longer keep the activity reachable.
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
