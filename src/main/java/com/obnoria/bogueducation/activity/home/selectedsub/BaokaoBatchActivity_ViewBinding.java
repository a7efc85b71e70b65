/*
 * Looks up the batch picker activity's title bar, score text and recycler list in the given view
 * and stores them in its fields. It then makes the title back button call myClick, and unbind
 * undoes both in that order.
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

/**
 * Binds the batch picker's views and routes the title back button to myClick.
 */
public class BaokaoBatchActivity_ViewBinding implements Unbinder {
  private BaokaoBatchActivity target;

  /**
   * Held only so unbind can detach the click listener from the same view.
   */
  private View viewBtnTitleLeft;

  public BaokaoBatchActivity_ViewBinding(BaokaoBatchActivity target) {
    // Without a source view, the search covers the activity's whole window decor view, so the
    // content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BaokaoBatchActivity_ViewBinding(final BaokaoBatchActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'recyclerList'", MyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    viewBtnTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BaokaoBatchActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvScore = null;
    target.recyclerList = null;

    viewBtnTitleLeft.setOnClickListener(null);
    viewBtnTitleLeft = null;
  }
}
