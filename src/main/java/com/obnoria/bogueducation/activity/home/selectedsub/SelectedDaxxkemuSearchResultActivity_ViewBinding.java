/*
 * Binds the search-result screen's views to its activity fields and wires two clickable views to
 * the activity's myClick. The constructor looks up each view by id, fails if one is missing or has
 * the wrong type, and keeps the two clickable views so unbind can detach their listeners later.
 * unbind clears every field it filled and may run only once.
 */
package com.obnoria.bogueducation.activity.home.selectedsub;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.MyRecyclerView;
import com.itheima.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnoria.bogueducation.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SelectedDaxxkemuSearchResultActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null in unbind, and that null is how a second unbind
   * call is detected.
   */
  private SelectedDaxxkemuSearchResultActivity target;

  /**
   * Kept only so unbind can remove the click listener that was set on the R.id.layout view.
   */
  private View layoutView;

  private View btnTitleLeftView;

  public SelectedDaxxkemuSearchResultActivity_ViewBinding(SelectedDaxxkemuSearchResultActivity target) {
    // Uses the window's decor view as the root, so every id below must be found somewhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public SelectedDaxxkemuSearchResultActivity_ViewBinding(final SelectedDaxxkemuSearchResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", TagFlowLayout.class);
    // The R.id.layout view is looked up once and used twice: it is cast into the layout field and
    // also gets the click listener, so both always refer to the same view.
    view = Utils.findRequiredView(source, R.id.layout, "field 'layout' and method 'myClick'");
    target.layout = Utils.castView(view, R.id.layout, "field 'layout'", RelativeLayout.class);
    layoutView = view;
    // DebouncingOnClickListener passes only the first of several quick taps on to myClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'recyclerList'", MyRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The title bar's back button gets only a click handler, with no field; myClick tells the two
    // sources apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    btnTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectedDaxxkemuSearchResultActivity target = this.target;
    // A second call throws instead of doing nothing, so the owner must call unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivLogo = null;
    target.tvName = null;
    target.tvInfo = null;
    target.tvCity = null;
    target.flowLayout = null;
    target.layout = null;
    target.recyclerList = null;
    target.refreshLayout = null;

    // Listeners are removed before the references are dropped, so a late tap cannot reach an
    // activity whose fields are already null.
    layoutView.setOnClickListener(null);
    layoutView = null;
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
  }
}
