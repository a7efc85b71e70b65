/*
 * Connects a FractionallineFragment instance to its layout: it looks up three clickable labels,
 * the list, the status view and the refresh layout in the given root view and stores them in the
 * fragment's fields. Each of the three labels gets a debouncing click listener that passes the
 * tapped view to the fragment's myClick, so one method handles all of them by view. unbind clears
 * every bound field, detaches the three listeners and drops the kept views; it can run only once
 * per binding.
 */
package com.obnoria.bogueducation.fragment.home.major;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.common.myapplibrary.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnoria.bogueducation.R;

public class FractionallineFragment_ViewBinding implements Unbinder {
  private FractionallineFragment target;

  /**
   * One kept view for each clicked label, so unbind can still reach them after the fragment's
   * fields are nulled.
   */
  private View view2131297431;

  private View view2131297334;

  private View view2131297345;

  public FractionallineFragment_ViewBinding(final FractionallineFragment target, View source) {
    this.target = target;

    View view;
    // Any missing id throws with a message naming the field and method, so a layout without one of
    // these views fails when it is bound.
    view = Utils.findRequiredView(source, R.id.tvXuanke, "field 'tvXuanke' and method 'myClick'");
    target.tvXuanke = Utils.castView(view, R.id.tvXuanke, "field 'tvXuanke'", TextView.class);
    view2131297431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPici, "field 'tvPici' and method 'myClick'");
    target.tvPici = Utils.castView(view, R.id.tvPici, "field 'tvPici'", TextView.class);
    view2131297334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'recyclerList'", MyRecyclerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MultipleStatusView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The recruit label is wired the same way as the other two, so all three clicks reach the same
    // handler.
    view = Utils.findRequiredView(source, R.id.tvRecruit, "field 'tvRecruit' and method 'myClick'");
    target.tvRecruit = Utils.castView(view, R.id.tvRecruit, "field 'tvRecruit'", TextView.class);
    view2131297345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FractionallineFragment target = this.target;
    // Binding state lives only in target, so a second call finds it null and throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvXuanke = null;
    target.tvPici = null;
    target.recyclerList = null;
    target.statusView = null;
    target.refreshLayout = null;
    target.tvRecruit = null;

    // Each listener is removed through its kept view and that reference dropped, so the views no
    // longer hold a link back to the fragment.
    view2131297431.setOnClickListener(null);
    view2131297431 = null;
    view2131297334.setOnClickListener(null);
    view2131297334 = null;
    view2131297345.setOnClickListener(null);
    view2131297345 = null;
  }
}
