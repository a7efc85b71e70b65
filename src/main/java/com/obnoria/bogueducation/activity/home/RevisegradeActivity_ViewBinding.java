/*
 * Wires RevisegradeActivity's fields to views found under a root view, and routes every clickable
 * one to the activity's single myClick handler. The constructor must run after the layout is in
 * place. Each lookup is required and fails when its id is absent. unbind undoes this work: it
 * clears the fourteen view fields, detaches the eight click listeners and drops the activity
 * reference, and it may be called only once.
 */
package com.obnoria.bogueducation.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.obnoria.bogueducation.R;

public class RevisegradeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a repeated unbind call is detected.
   */
  private RevisegradeActivity target;

  /**
   * Views that carry click listeners are held apart from the activity's fields so unbind can
   * remove the listeners. The two title-bar buttons exist only here, because the activity has no
   * field for them.
   */
  private View btnWkView;

  private View btnLikView;

  private View btnxianchaView;

  private View btnTotalscoreView;

  private View btnPcView;

  private View btnCommitView;

  private View btnTitleLeftView;

  private View btnTitleRight2View;

  /**
   * Uses the window's decor view as the search root, so it only works once setContentView has
   * attached the layout; otherwise the first required lookup throws.
   */
  public RevisegradeActivity_ViewBinding(RevisegradeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RevisegradeActivity_ViewBinding(final RevisegradeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field if the id is missing
    // or the view has another type, so a layout change fails here instead of later with a null.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
    // Clickable fields are found once as plain views and then cast, so the same instance gets both
    // the field and the listener. The description names both, so a missing view reports which
    // binding needed it.
    view = Utils.findRequiredView(source, R.id.btnWk, "field 'btnWk' and method 'myClick'");
    target.btnWk = Utils.castView(view, R.id.btnWk, "field 'btnWk'", CheckedTextView.class);
    btnWkView = view;
    // Every listener forwards to the same myClick, which must tell sources apart by view id. The
    // debouncing wrapper drops clicks on any bound view that arrive before the main thread
    // re-enables clicks after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLik, "field 'btnLik' and method 'myClick'");
    target.btnLik = Utils.castView(view, R.id.btnLik, "field 'btnLik'", CheckedTextView.class);
    btnLikView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.etScore = Utils.findRequiredViewAsType(source, R.id.etScore, "field 'etScore'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnxiancha, "field 'btnxiancha' and method 'myClick'");
    target.btnxiancha = Utils.castView(view, R.id.btnxiancha, "field 'btnxiancha'", TextView.class);
    btnxianchaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTotalscore, "field 'btnTotalscore' and method 'myClick'");
    target.btnTotalscore = Utils.castView(view, R.id.btnTotalscore, "field 'btnTotalscore'", TextView.class);
    btnTotalscoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPc, "field 'btnPc' and method 'myClick'");
    target.btnPc = Utils.castView(view, R.id.btnPc, "field 'btnPc'", TextView.class);
    btnPcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.etLineNum = Utils.findRequiredViewAsType(source, R.id.etLineNum, "field 'etLineNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnCommit, "field 'btnCommit' and method 'myClick'");
    target.btnCommit = Utils.castView(view, R.id.btnCommit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.layoutScore = Utils.findRequiredViewAsType(source, R.id.layoutScore, "field 'layoutScore'", LinearLayout.class);
    target.layoutXiancha = Utils.findRequiredViewAsType(source, R.id.layoutXiancha, "field 'layoutXiancha'", LinearLayout.class);
    target.tvUpdateNum = Utils.findRequiredViewAsType(source, R.id.tvUpdateNum, "field 'tvUpdateNum'", TextView.class);
    target.tvScoreLabel = Utils.findRequiredViewAsType(source, R.id.tvScoreLabel, "field 'tvScoreLabel'", TextView.class);
    // The title-bar buttons are looked up only for click handling. They get no activity field, and
    // the description mentions just the method.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    btnTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_title_right2, "method 'myClick'");
    btnTitleRight2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field first means a second call hits the check below and
    // throws instead of clearing twice.
    RevisegradeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvLabel = null;
    target.btnWk = null;
    target.btnLik = null;
    target.etScore = null;
    target.btnxiancha = null;
    target.btnTotalscore = null;
    target.btnPc = null;
    target.etLineNum = null;
    target.btnCommit = null;
    target.layoutScore = null;
    target.layoutXiancha = null;
    target.tvUpdateNum = null;
    target.tvScoreLabel = null;

    // Listeners are removed before the view references are dropped, so the views stop holding a
    // callback into the activity.
    btnWkView.setOnClickListener(null);
    btnWkView = null;
    btnLikView.setOnClickListener(null);
    btnLikView = null;
    btnxianchaView.setOnClickListener(null);
    btnxianchaView = null;
    btnTotalscoreView.setOnClickListener(null);
    btnTotalscoreView = null;
    btnPcView.setOnClickListener(null);
    btnPcView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
    btnTitleRight2View.setOnClickListener(null);
    btnTitleRight2View = null;
  }
}
