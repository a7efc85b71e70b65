/*
 * Binds the curriculum list screen's views to fields of CurriculumListActivity by id, and sends
 * clicks on the back button, the input field and the screen button to target.myClick. The
 * constructor fills every field before the activity can use them. unbind reverses the binding
 * once: it nulls the fields and detaches the three click listeners.
 */
package com.obnoria.bogueducation.activity.home.curriculum;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnoria.bogueducation.R;

public class CurriculumListActivity_ViewBinding implements Unbinder {
  private CurriculumListActivity target;

  /**
   * These three fields keep the views that were given click listeners, so unbind can detach those
   * listeners later.
   */
  private View view7f09010e;

  private View view7f090163;

  private View view7f0900db;

  /**
   * Uses the window's decor view as the search root, so the ids are looked up across the whole
   * activity layout.
   */
  public CurriculumListActivity_ViewBinding(CurriculumListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CurriculumListActivity_ViewBinding(final CurriculumListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description text if source has no view with the id, so
    // binding stops at the first id missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "field 'btnTitleLeft' and method 'myClick'");
    target.btnTitleLeft = Utils.castView(view, R.id.btn_title_left, "field 'btnTitleLeft'", ImageView.class);
    view7f09010e = view;
    // DebouncingOnClickListener drops a click that comes while an earlier one is still being
    // handled, so a quick double tap reaches myClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.etInput, "field 'etInput' and method 'myClick'");
    target.etInput = Utils.castView(view, R.id.etInput, "field 'etInput'", TextView.class);
    view7f090163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnScreen, "field 'btnScreen' and method 'myClick'");
    target.btnScreen = Utils.castView(view, R.id.btnScreen, "field 'btnScreen'", TextView.class);
    view7f0900db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myClick(clicked);
      }
    });
    // These views get fields but no listeners, so unbind only has to null them.
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", FrameLayout.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tvSubject, "field 'tvSubject'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvEdition = Utils.findRequiredViewAsType(source, R.id.tvEdition, "field 'tvEdition'", TextView.class);
    target.recList = Utils.findRequiredViewAsType(source, R.id.recList, "field 'recList'", MyRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CurriculumListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a second unbind call hits the check above and
    // throws.
    this.target = null;

    target.btnTitleLeft = null;
    target.etInput = null;
    target.btnScreen = null;
    target.layoutTitle = null;
    target.tvGrade = null;
    target.tvSubject = null;
    target.tvType = null;
    target.tvEdition = null;
    target.recList = null;
    target.refreshLayout = null;

    // Removing the listeners drops each anonymous listener's reference to target, so the views no
    // longer reach the activity.
    view7f09010e.setOnClickListener(null);
    view7f09010e = null;
    view7f090163.setOnClickListener(null);
    view7f090163 = null;
    view7f0900db.setOnClickListener(null);
    view7f0900db = null;
  }
}
