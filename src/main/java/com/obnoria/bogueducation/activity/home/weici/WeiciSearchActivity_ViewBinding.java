/*
 * Populates WeiciSearchActivity's title bar, selector texts, table text, two lists, line chart and
 * rank texts from the source tree. tvScore, btnTime and btnKmu are both fields and click targets,
 * so each is found once, cast to TextView for its field, and given a listener on the same view.
 * The back and search buttons are click-only and are held here for unbinding. Every listener
 * debounces and calls myClick.
 */
package com.obnoria.bogueducation.activity.home.weici;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.MyRecyclerView;
import com.github.mikephil.charting.charts.LineChart;
import com.obnoria.bogueducation.R;

/**
 * Binds the views of WeiciSearchActivity and routes the back, score, year, subject and search
 * clicks to myClick; unbind must run at most once.
 */
public class WeiciSearchActivity_ViewBinding implements Unbinder {
  private WeiciSearchActivity target;

  /**
   * One reference per clicked view, so unbind can remove each listener; the first three are also
   * stored in the activity's fields.
   */
  private View tvScoreView;
  private View btnTimeView;
  private View btnKmuView;
  private View btnTitleLeftView;
  private View btnSearchView;

  public WeiciSearchActivity_ViewBinding(WeiciSearchActivity target) {
    // Views are found from the window's decor view when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any required view missing from source, or of the wrong type, fails here at bind time.
   */
  public WeiciSearchActivity_ViewBinding(final WeiciSearchActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    // A single lookup serves both the field and the listener, and castView checks the found view
    // really is a TextView.
    view = Utils.findRequiredView(source, R.id.tvScore, "field 'tvScore' and method 'myClick'");
    target.tvScore = Utils.castView(view, R.id.tvScore, "field 'tvScore'", TextView.class);
    tvScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // Same pattern as tvScore: one view is both the btnTime field and a myClick source.
    view = Utils.findRequiredView(source, R.id.btnTime, "field 'btnTime' and method 'myClick'");
    target.btnTime = Utils.castView(view, R.id.btnTime, "field 'btnTime'", TextView.class);
    btnTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // btnKmu follows the same field-plus-click pattern.
    view = Utils.findRequiredView(source, R.id.btnKmu, "field 'btnKmu' and method 'myClick'");
    target.btnKmu = Utils.castView(view, R.id.btnKmu, "field 'btnKmu'", TextView.class);
    btnKmuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // These views are only read by the activity, so they get no listener and no entry in the
    // listener references.
    target.table = Utils.findRequiredViewAsType(source, R.id.table, "field 'table'", TextView.class);
    target.recyclerdwfen = Utils.findRequiredViewAsType(source, R.id.recyclerdwfen, "field 'recyclerdwfen'", MyRecyclerView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    target.tvRankInfo = Utils.findRequiredViewAsType(source, R.id.tvRankInfo, "field 'tvRankInfo'", TextView.class);
    target.recyclerfdbiao = Utils.findRequiredViewAsType(source, R.id.recyclerfdbiao, "field 'recyclerfdbiao'", MyRecyclerView.class);
    target.tvDwfTitle = Utils.findRequiredViewAsType(source, R.id.tvDwfTitle, "field 'tvDwfTitle'", TextView.class);
    // Click-only views: no field keeps them.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    btnTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // Both click-only views share myClick, which must branch on view id.
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'myClick'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WeiciSearchActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds views after unbinding.
    target.titleBar = null;
    target.tvScore = null;
    target.btnTime = null;
    target.btnKmu = null;
    target.table = null;
    target.recyclerdwfen = null;
    target.lineChart = null;
    target.tvRankInfo = null;
    target.recyclerfdbiao = null;
    target.tvDwfTitle = null;

    // Each listener is removed before its reference is dropped; after this, clicks on these views
    // no longer reach the activity.
    tvScoreView.setOnClickListener(null);
    tvScoreView = null;
    btnTimeView.setOnClickListener(null);
    btnTimeView = null;
    btnKmuView.setOnClickListener(null);
    btnKmuView = null;
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
