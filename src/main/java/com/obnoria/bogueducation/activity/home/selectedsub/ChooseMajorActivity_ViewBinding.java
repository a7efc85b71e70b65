/*
 * Connects the major picker's title bar, summary text and recycler list to its fields. Taps on the
 * back, "more" and commit buttons all go to the single myClick, which tells them apart by view id.
 * unbind clears the fields, detaches all three listeners, and throws if called twice.
 */
package com.obnoria.bogueducation.activity.home.selectedsub;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.MyRecyclerView;
import com.obnoria.bogueducation.R;

public class ChooseMajorActivity_ViewBinding implements Unbinder {
  private ChooseMajorActivity target;

  /**
   * Each button view is kept only so unbind can remove its listener later.
   */
  private View btnTitleLeftView;

  private View btnMoreView;

  private View btnCommitView;

  public ChooseMajorActivity_ViewBinding(ChooseMajorActivity target) {
    // Uses the whole decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseMajorActivity_ViewBinding(final ChooseMajorActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tvSelect, "field 'tvSelect'", TextView.class);
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'recyclerList'", MyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    btnTitleLeftView = view;
    // The debouncing listener ignores further taps until the main thread has handled the first
    // one, so a fast double tap does not open the "more" page or send the analysis twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMore, "method 'myClick'");
    btnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCommit, "method 'myClick'");
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseMajorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvSelect = null;
    target.recyclerList = null;

    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
