/*
 * Binds the preview activity's layout views and click handlers. The constructor looks up each
 * required view by id, assigns the three view fields, and routes clicks on btnSave and viewbg
 * through debouncing listeners to myClick. unbind reverses this by clearing the fields and
 * listeners, and it throws if the bindings were already cleared.
 */
package com.obnoria.bogueducation.activity.home.newmode;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.view.MyRecyclerView;
import com.obnoria.bogueducation.R;

public class ParallelVolunteerPreviewActivity_ViewBinding implements Unbinder {
  private ParallelVolunteerPreviewActivity target;

  private View btnSaveView;

  private View viewbgView;

  public ParallelVolunteerPreviewActivity_ViewBinding(ParallelVolunteerPreviewActivity target) {
    // The window's decor view is used as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ParallelVolunteerPreviewActivity_ViewBinding(final ParallelVolunteerPreviewActivity target,
      View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'recyclerList'", MyRecyclerView.class);
    target.recyclerList2 = Utils.findRequiredViewAsType(source, R.id.recyclerList2, "field 'recyclerList2'", MyRecyclerView.class);
    View view;
    // Both buttons share myClick, which tells them apart by view id; the views are kept so unbind
    // can remove their listeners.
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'myClick'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewbg, "method 'myClick'");
    viewbgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ParallelVolunteerPreviewActivity target = this.target;
    // target is cleared on the first call, so a second unbind call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.recyclerList = null;
    target.recyclerList2 = null;

    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    viewbgView.setOnClickListener(null);
    viewbgView = null;
  }
}
