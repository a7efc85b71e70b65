/*
 * Connects VoluntaryFillingActivity's fields to views under a root view and sends every click on
 * them to myClick, which tells them apart by id. The constructor must run after the content view
 * is set. Each lookup is required and throws when its id is missing or has the wrong type. unbind
 * can be called only once; it clears the eight view fields, removes the eight click listeners and
 * drops the activity reference.
 */
package com.obnoria.bogueducation.activity.home;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.obnoria.bogueducation.R;

public class VoluntaryFillingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call sees that and throws.
   */
  private VoluntaryFillingActivity target;

  /**
   * Each clickable view is kept here so unbind can detach its listener. btn_title_left has no
   * activity field and is reachable only through its reference here.
   */
  private View tvScoreView;

  private View tvSubView;

  private View tvBatchView;

  private View tvRankingView;

  private View btnVolunteerOnekeyView;

  private View btnVolunteerSmartView;

  private View btnTipsView;

  private View btnTitleLeftView;

  public VoluntaryFillingActivity_ViewBinding(VoluntaryFillingActivity target) {
    // Searches the window's decor view, so it assumes setContentView has already run.
    this(target, target.getWindow().getDecorView());
  }

  public VoluntaryFillingActivity_ViewBinding(final VoluntaryFillingActivity target, View source) {
    this.target = target;

    View view;
    // The title bar is bound only as a field and gets no listener.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    // The four score text views are clickable too. The same instance is stored as the activity
    // field and kept here for unbinding.
    view = Utils.findRequiredView(source, R.id.tvScore, "field 'tvScore' and method 'myClick'");
    target.tvScore = Utils.castView(view, R.id.tvScore, "field 'tvScore'", TextView.class);
    tvScoreView = view;
    // The debouncing wrapper drops clicks on any bound view that arrive before the main thread
    // re-enables clicks after the previous one. A quick double tap therefore starts only one
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSub, "field 'tvSub' and method 'myClick'");
    target.tvSub = Utils.castView(view, R.id.tvSub, "field 'tvSub'", TextView.class);
    tvSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBatch, "field 'tvBatch' and method 'myClick'");
    target.tvBatch = Utils.castView(view, R.id.tvBatch, "field 'tvBatch'", TextView.class);
    tvBatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRanking, "field 'tvRanking' and method 'myClick'");
    target.tvRanking = Utils.castView(view, R.id.tvRanking, "field 'tvRanking'", TextView.class);
    tvRankingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVolunteerOnekey, "field 'btnVolunteerOnekey' and method 'myClick'");
    target.btnVolunteerOnekey = Utils.castView(view, R.id.btnVolunteerOnekey, "field 'btnVolunteerOnekey'", ImageButton.class);
    btnVolunteerOnekeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVolunteerSmart, "field 'btnVolunteerSmart' and method 'myClick'");
    target.btnVolunteerSmart = Utils.castView(view, R.id.btnVolunteerSmart, "field 'btnVolunteerSmart'", ImageButton.class);
    btnVolunteerSmartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTips, "field 'btnTips' and method 'myClick'");
    target.btnTips = Utils.castView(view, R.id.btnTips, "field 'btnTips'", TextView.class);
    btnTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // Bound only for its click, which myClick turns into finish().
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
    // Nulling the stored target before clearing the fields makes the state check above fire on a
    // repeat call.
    VoluntaryFillingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvScore = null;
    target.tvSub = null;
    target.tvBatch = null;
    target.tvRanking = null;
    target.btnVolunteerOnekey = null;
    target.btnVolunteerSmart = null;
    target.btnTips = null;

    // Detaching the listeners stops these views from calling into the activity after unbinding.
    tvScoreView.setOnClickListener(null);
    tvScoreView = null;
    tvSubView.setOnClickListener(null);
    tvSubView = null;
    tvBatchView.setOnClickListener(null);
    tvBatchView = null;
    tvRankingView.setOnClickListener(null);
    tvRankingView = null;
    btnVolunteerOnekeyView.setOnClickListener(null);
    btnVolunteerOnekeyView = null;
    btnVolunteerSmartView.setOnClickListener(null);
    btnVolunteerSmartView = null;
    btnTipsView.setOnClickListener(null);
    btnTipsView = null;
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
  }
}
