/*
 * Connects MajormateFragment to its layout by looking up its recycler and refresh layout by id
 * into the fragment's fields; unbind clears both and throws if it is called a second time.
 */
package com.obnoria.bogueducation.fragment.scheme;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.myapplibrary.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnoria.bogueducation.R;

public class MajormateFragment_ViewBinding implements Unbinder {
  private MajormateFragment target;

  public MajormateFragment_ViewBinding(MajormateFragment target, View source) {
    this.target = target;

    // The recycler is found under the sticky-nav inner scroll id; a missing or mistyped view fails
    // the lookup, and the quoted field name appears in the error.
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview, "field 'recyclerList'", MyRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MajormateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerList = null;
    target.refreshLayout = null;
  }
}
