/*
 * Finds the score-entry screen's inputs, choice views and layout sections under a root view and
 * assigns them to the activity's fields. It then sends clicks on the back, ok and cancel buttons
 * and on ctvWuli and ctvLishi to the activity's myClick. The two CheckedTextViews are both fields
 * and click targets: each is looked up once, and that same object gets the listener. unbind clears
 * the fields, removes all five listeners and may run only once.
 */
package com.obnoria.bogueducation.activity.home.newmode;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.obnoria.bogueducation.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class NewmodeScoreInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks bindings that were already
   * released.
   */
  private NewmodeScoreInfoActivity target;

  /**
   * Raw views of the click targets, kept only so unbind can detach their listeners.
   */
  private View btnTitleLeftView;

  private View btnOkView;

  private View btnCancelView;

  private View ctvWuliView;

  private View ctvLishiView;

  public NewmodeScoreInfoActivity_ViewBinding(NewmodeScoreInfoActivity target) {
    // Searches the whole decor view; call it after the layout is inflated, or every required
    // lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public NewmodeScoreInfoActivity_ViewBinding(final NewmodeScoreInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.rbBenke = Utils.findRequiredViewAsType(source, R.id.rbBenke, "field 'rbBenke'", RadioButton.class);
    target.rbZhuanke = Utils.findRequiredViewAsType(source, R.id.rbZhuanke, "field 'rbZhuanke'", RadioButton.class);
    target.etInputScore = Utils.findRequiredViewAsType(source, R.id.etInputScore, "field 'etInputScore'", EditText.class);
    target.etInputRanking = Utils.findRequiredViewAsType(source, R.id.etInputRanking, "field 'etInputRanking'", EditText.class);
    target.tagFlowGaokao = Utils.findRequiredViewAsType(source, R.id.tagFlowGaokao, "field 'tagFlowGaokao'", TagFlowLayout.class);
    // Found first as a plain View, so the error message names both the field and the method;
    // castView then checks that it is a CheckedTextView.
    view = Utils.findRequiredView(source, R.id.ctvWuli, "field 'ctvWuli' and method 'myClick'");
    target.ctvWuli = Utils.castView(view, R.id.ctvWuli, "field 'ctvWuli'", CheckedTextView.class);
    ctvWuliView = view;
    // Each tap passes the tapped view to myClick, and the activity tells ctvWuli from ctvLishi by
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctvLishi, "field 'ctvLishi' and method 'myClick'");
    target.ctvLishi = Utils.castView(view, R.id.ctvLishi, "field 'ctvLishi'", CheckedTextView.class);
    ctvLishiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.tagFlowZaixuan = Utils.findRequiredViewAsType(source, R.id.tagFlowZaixuan, "field 'tagFlowZaixuan'", TagFlowLayout.class);
    // layout6_3 and layout1_2 are containers only and get no listener.
    target.layout6_3 = Utils.findRequiredViewAsType(source, R.id.layout6_3, "field 'layout6_3'", LinearLayout.class);
    target.layout1_2 = Utils.findRequiredViewAsType(source, R.id.layout1_2, "field 'layout1_2'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    // The back button is bound for its click alone and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    btnTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'myClick'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'myClick'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewmodeScoreInfoActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCity = null;
    target.rbBenke = null;
    target.rbZhuanke = null;
    target.etInputScore = null;
    target.etInputRanking = null;
    target.tagFlowGaokao = null;
    target.ctvWuli = null;
    target.ctvLishi = null;
    target.tagFlowZaixuan = null;
    target.layout6_3 = null;
    target.layout1_2 = null;
    target.titleBar = null;

    // The anonymous listeners capture target, so they are removed to stop the views from keeping
    // the activity reachable.
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    ctvWuliView.setOnClickListener(null);
    ctvWuliView = null;
    ctvLishiView.setOnClickListener(null);
    ctvLishiView = null;
  }
}
