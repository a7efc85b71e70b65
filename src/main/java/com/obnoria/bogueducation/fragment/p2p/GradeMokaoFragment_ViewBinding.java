/*
 * Binds GradeMokaoFragment to its layout. The constructor looks up the four views by id in source,
 * assigns them to the fragment's fields and routes clicks on btnCreat to myClick. unbind clears
 * the fields and the listener and may run only once.
 */
package com.obnoria.bogueducation.fragment.p2p;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.common.myapplibrary.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnoria.bogueducation.R;

public class GradeMokaoFragment_ViewBinding implements Unbinder {
  private GradeMokaoFragment target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View btnCreatView;

  public GradeMokaoFragment_ViewBinding(final GradeMokaoFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'recyclerList'", MyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnCreat, "field 'btnCreat' and method 'myClick'");
    target.btnCreat = Utils.castView(view, R.id.btnCreat, "field 'btnCreat'", TextView.class);
    btnCreatView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach myClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myClick(v);
      }
    });
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MultipleStatusView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GradeMokaoFragment target = this.target;
    // target is set to null on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerList = null;
    target.btnCreat = null;
    target.statusView = null;
    target.refreshLayout = null;

    btnCreatView.setOnClickListener(null);
    btnCreatView = null;
  }
}
