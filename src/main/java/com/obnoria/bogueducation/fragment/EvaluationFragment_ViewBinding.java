/*
 * Connects EvaluationFragment's annotated fields and click handler to the views under a given root
 * view. The constructor finds each required view by id, stores it in the matching fragment field
 * and routes clicks on three views to myClick through debouncing listeners. unbind may be called
 * only once: it drops the target reference first, then nulls every view field and detaches the
 * three listeners.
 */
package com.obnoria.bogueducation.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnoria.bogueducation.R;

public class EvaluationFragment_ViewBinding implements Unbinder {
  private EvaluationFragment target;

  /**
   * Keeps the clickable views so that unbind can remove their listeners. layoutEvaluation is also
   * stored in the fragment, while the two title buttons are held only here.
   */
  private View layoutEvaluationView;

  private View btnTitleLeftView;

  private View btnTitleRightView;

  public EvaluationFragment_ViewBinding(final EvaluationFragment target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw if an id is absent from source or the view
    // has the wrong type, and the message names the field, so none of these views is optional.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.statusList = Utils.findRequiredViewAsType(source, R.id.statusList, "field 'statusList'", MyRecyclerView.class);
    target.healthyList = Utils.findRequiredViewAsType(source, R.id.healthyList, "field 'healthyList'", MyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layoutEvaluation, "field 'layoutEvaluation' and method 'myClick'");
    target.layoutEvaluation = Utils.castView(view, R.id.layoutEvaluation, "field 'layoutEvaluation'", RelativeLayout.class);
    layoutEvaluationView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a quick
    // double tap calls myClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.tvStudyLable = Utils.findRequiredViewAsType(source, R.id.tvStudyLable, "field 'tvStudyLable'", TextView.class);
    target.tvXinliLable = Utils.findRequiredViewAsType(source, R.id.tvXinliLable, "field 'tvXinliLable'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MultipleStatusView.class);
    target.tvXkepguLable = Utils.findRequiredViewAsType(source, R.id.tvXkepguLable, "field 'tvXkepguLable'", TextView.class);
    target.xuekepgList = Utils.findRequiredViewAsType(source, R.id.xuekepgList, "field 'xuekepgList'", MyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    btnTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_title_right, "method 'myClick'");
    btnTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EvaluationFragment target = this.target;
    // A second call to unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.statusList = null;
    target.healthyList = null;
    target.layoutEvaluation = null;
    target.tvTitle = null;
    target.tvInfo = null;
    target.tvStudyLable = null;
    target.tvXinliLable = null;
    target.refreshLayout = null;
    target.statusView = null;
    target.tvXkepguLable = null;
    target.xuekepgList = null;

    // Detaching the listeners, each of which captured target in the constructor, means the views
    // no longer reference the fragment.
    layoutEvaluationView.setOnClickListener(null);
    layoutEvaluationView = null;
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
    btnTitleRightView.setOnClickListener(null);
    btnTitleRightView = null;
  }
}
