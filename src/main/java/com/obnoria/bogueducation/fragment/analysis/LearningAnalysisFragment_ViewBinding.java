/*
 * Connects LearningAnalysisFragment to its layout. It assigns the three text buttons, two line
 * charts, one radar chart and the recycler list to the fragment's fields. Clicks on btnScore,
 * btnRankingType, btnTime and btnScoreList all go to the same myClick through debouncing
 * listeners. unbind runs once: it clears target, nulls the fields, and detaches the four listeners
 * through the views stored here.
 */
package com.obnoria.bogueducation.fragment.analysis;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.obnoria.bogueducation.R;

public class LearningAnalysisFragment_ViewBinding implements Unbinder {
  private LearningAnalysisFragment target;

  private View btnScoreView;
  private View btnRankingTypeView;
  private View btnTimeView;
  private View btnScoreListView;

  public LearningAnalysisFragment_ViewBinding(final LearningAnalysisFragment target, View source) {
    this.target = target;

    View view;
    // The lookup throws if btnScore is absent from source. The same holds for every required view
    // in this constructor.
    view = Utils.findRequiredView(source, R.id.btnScore, "field 'btnScore' and method 'myClick'");
    target.btnScore = Utils.castView(view, R.id.btnScore, "field 'btnScore'", TextView.class);
    btnScoreView = view;
    // Rapid repeat taps are debounced, so each button delivers at most one myClick for a burst of
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRankingType, "field 'btnRankingType' and method 'myClick'");
    target.btnRankingType = Utils.castView(view, R.id.btnRankingType, "field 'btnRankingType'", TextView.class);
    btnRankingTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTime, "field 'btnTime' and method 'myClick'");
    target.btnTime = Utils.castView(view, R.id.btnTime, "field 'btnTime'", TextView.class);
    btnTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // The charts and the list get no listeners, so unbind only has to null their fields.
    target.chartScore = Utils.findRequiredViewAsType(source, R.id.chartScore, "field 'chartScore'", LineChart.class);
    target.chartRanking = Utils.findRequiredViewAsType(source, R.id.chartRanking, "field 'chartRanking'", LineChart.class);
    target.chartRadar = Utils.findRequiredViewAsType(source, R.id.chartRadar, "field 'chartRadar'", RadarChart.class);
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'recyclerList'", RecyclerView.class);
    // btnScoreList has no fragment field. Only its click is routed, and its View is kept so unbind
    // can detach the listener.
    view = Utils.findRequiredView(source, R.id.btnScoreList, "method 'myClick'");
    btnScoreListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LearningAnalysisFragment target = this.target;
    // A null target marks bindings as already cleared, so a second unbind throws instead of acting
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnScore = null;
    target.btnRankingType = null;
    target.btnTime = null;
    target.chartScore = null;
    target.chartRanking = null;
    target.chartRadar = null;
    target.recyclerList = null;

    // Removing each listener before dropping its view keeps later clicks from reaching the unbound
    // fragment.
    btnScoreView.setOnClickListener(null);
    btnScoreView = null;
    btnRankingTypeView.setOnClickListener(null);
    btnRankingTypeView = null;
    btnTimeView.setOnClickListener(null);
    btnTimeView = null;
    btnScoreListView.setOnClickListener(null);
    btnScoreListView = null;
  }
}
