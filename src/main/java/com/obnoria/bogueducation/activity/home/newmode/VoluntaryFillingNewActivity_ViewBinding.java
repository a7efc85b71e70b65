/*
 * Connects a VoluntaryFillingNewActivity to its layout with ButterKnife. The constructor looks up
 * each required view by id and writes it into the activity's fields. It then attaches click
 * listeners that all go to the activity's single myClick, which tells the views apart by id. The
 * click views are also held here so that unbind can detach their listeners. Unbind may run only
 * once, and afterwards the activity's view fields are null.
 */
package com.obnoria.bogueducation.activity.home.newmode;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.obnoria.bogueducation.R;

public class VoluntaryFillingNewActivity_ViewBinding implements Unbinder {
  private VoluntaryFillingNewActivity target;

  private View btnTitleLeftView;

  private View layoutScoreView;

  private View btnFillingView;

  private View btnTipsView;

  public VoluntaryFillingNewActivity_ViewBinding(VoluntaryFillingNewActivity target) {
    // The one-argument form binds against the window's decor view, which holds the layout only
    // once the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public VoluntaryFillingNewActivity_ViewBinding(final VoluntaryFillingNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent or the view is of another type, so a mismatched layout fails here rather than at
    // first use.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.tvSub = Utils.findRequiredViewAsType(source, R.id.tvSub, "field 'tvSub'", TextView.class);
    target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tvRanking, "field 'tvRanking'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.rbBenke = Utils.findRequiredViewAsType(source, R.id.rbBenke, "field 'rbBenke'", RadioButton.class);
    target.rbZhuanke = Utils.findRequiredViewAsType(source, R.id.rbZhuanke, "field 'rbZhuanke'", RadioButton.class);
    // btnTips is both a field and a click target: the view is found once, cast for the field, and
    // kept in btnTipsView for unbind.
    view = Utils.findRequiredView(source, R.id.btnTips, "field 'btnTips' and method 'myClick'");
    target.btnTips = Utils.castView(view, R.id.btnTips, "field 'btnTips'", TextView.class);
    btnTipsView = view;
    // DebouncingOnClickListener drops a tap that arrives while an earlier bound click is still
    // pending, so a quick double tap reaches myClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // The back button, score area and filling button get no field, only a listener; each view is
    // held here so the listener can be removed.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    btnTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutScore, "method 'myClick'");
    layoutScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFilling, "method 'myClick'");
    btnFillingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VoluntaryFillingNewActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvCity = null;
    target.tvScore = null;
    target.tvSub = null;
    target.tvRanking = null;
    target.radioGroup = null;
    target.rbBenke = null;
    target.rbZhuanke = null;
    target.btnTips = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
    layoutScoreView.setOnClickListener(null);
    layoutScoreView = null;
    btnFillingView.setOnClickListener(null);
    btnFillingView = null;
    btnTipsView.setOnClickListener(null);
    btnTipsView = null;
  }
}
