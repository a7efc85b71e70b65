/*
 * Attaches a MyreportActivity to its layout. The constructor finds four required views under the
 * source view, stores them in the activity's fields, and gives the title bar's left button a
 * debouncing listener that calls myClick. unbind undoes this by clearing the fields and the
 * listener, and it may run only once.
 */
package com.obnoria.bogueducation.activity.personal;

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
 * Binds MyreportActivity's title bar, refresh layout, status view and list, and routes the back
 * click to myClick.
 */
public class MyreportActivity_ViewBinding implements Unbinder {
  private MyreportActivity target;

  private View viewBtnTitleLeft;

  public MyreportActivity_ViewBinding(MyreportActivity target) {
    // The one-argument form searches the whole window decor view, so the activity's layout must
    // already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MyreportActivity_ViewBinding(final MyreportActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MultipleStatusView.class);
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'recyclerList'", MyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    // Kept only so unbind can detach the click listener later.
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
    MyreportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call hit the check above and throw.
    this.target = null;

    target.titleBar = null;
    target.refreshLayout = null;
    target.statusView = null;
    target.recyclerList = null;

    viewBtnTitleLeft.setOnClickListener(null);
    viewBtnTitleLeft = null;
  }
}
