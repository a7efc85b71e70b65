/*
 * Connects the fragment to its layout: it looks up the year label, type label, list, status view,
 * refresh layout and column header in the given root view and stores them in the fragment's
 * fields. Both labels get a debouncing click listener that calls the fragment's myClick with the
 * tapped view, which myClick tells apart by id. unbind reverses this, clearing the fields and
 * removing both listeners.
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

public class FractionallineFragmentNew_ViewBinding implements Unbinder {
  private FractionallineFragmentNew target;

  /**
   * Keeps the year label so unbind can remove its click listener after the fragment's own field
   * has been cleared.
   */
  private View view2131297435;

  private View view2131297417;

  public FractionallineFragmentNew_ViewBinding(final FractionallineFragmentNew target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with a message naming the field and method when the id is missing
    // from the layout, instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.tvYear, "field 'tvYear' and method 'myClick'");
    target.tvYear = Utils.castView(view, R.id.tvYear, "field 'tvYear'", TextView.class);
    view2131297435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvType, "field 'tvType' and method 'myClick'");
    target.tvType = Utils.castView(view, R.id.tvType, "field 'tvType'", TextView.class);
    view2131297417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'recyclerList'", MyRecyclerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MultipleStatusView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tvTitle2, "field 'tvTitle2'", TextView.class);
  }

  @Override
  public void unbind() {
    FractionallineFragmentNew target = this.target;
    // A second unbind throws, because the target has already been cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYear = null;
    target.tvType = null;
    target.recyclerList = null;
    target.statusView = null;
    target.refreshLayout = null;
    target.tvTitle2 = null;

    // The listeners are removed last through the kept views, since the fragment fields holding the
    // same views were nulled just above.
    view2131297435.setOnClickListener(null);
    view2131297435 = null;
    view2131297417.setOnClickListener(null);
    view2131297417 = null;
  }
}
