/*
 * Looks up OccupationListActivity's title bar, list, status view and refresh layout under a root
 * view and stores them in the activity's fields. It also sends taps on the title bar's left button
 * to myClick. The one-argument constructor uses the window's decor view as that root, while the
 * two-argument one accepts any root that holds these ids. unbind undoes both steps, so the
 * activity's view fields read null afterwards.
 */
package com.obnoria.bogueducation.activity.home.occupation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnoria.bogueducation.R;

/**
 * Binds OccupationListActivity's views and the back-button click; unbind must be called at most once.
 */
public class OccupationListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and the check at the top of unbind relies on that to detect a repeated
   * call.
   */
  private OccupationListActivity target;

  /**
   * Kept only so unbind can remove the listener from the same view it was set on, because the
   * activity has no field for this button.
   */
  private View btnTitleLeftView;

  public OccupationListActivity_ViewBinding(OccupationListActivity target) {
    // Binding against the decor view requires the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public OccupationListActivity_ViewBinding(final OccupationListActivity target, View source) {
    this.target = target;

    // Each lookup throws at once, with the field name in the message, if the layout lacks the id
    // or the view has another type. A mismatch between layout and activity therefore shows up at
    // binding time rather than as a later null.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'recyclerList'", MyRecyclerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MultipleStatusView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    btnTitleLeftView = view;
    // The debouncing listener drops a second tap that arrives in quick succession, so a double tap
    // does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OccupationListActivity target = this.target;
    // A second unbind throws rather than failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerList = null;
    target.statusView = null;
    target.refreshLayout = null;

    // The listener is cleared because it holds a reference to the activity.
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
  }
}
