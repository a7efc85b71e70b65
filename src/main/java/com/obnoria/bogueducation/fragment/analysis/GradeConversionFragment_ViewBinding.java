/*
 * Connects GradeConversionFragment to its layout. The constructor looks up each required view in
 * source, assigns the annotated fields, and routes clicks on five buttons to myClick through
 * debouncing listeners. It keeps its own references to the clicked views so that unbind can detach
 * their listeners. unbind works only once: it clears target first, then nulls the fragment's
 * fields and the stored views, and a second call throws.
 */
package com.obnoria.bogueducation.fragment.analysis;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.obnoria.bogueducation.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GradeConversionFragment_ViewBinding implements Unbinder {
  private GradeConversionFragment target;

  private View btnWkView;
  private View btnLikView;
  private View btnGetgradeView;
  private View btnTitleLeftView;
  private View btnSelectView;

  /**
   * Each required lookup throws if its id is missing from source, so the layout must contain every
   * id named here.
   */
  public GradeConversionFragment_ViewBinding(final GradeConversionFragment target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnWk, "field 'btnWk' and method 'myClick'");
    target.btnWk = Utils.castView(view, R.id.btnWk, "field 'btnWk'", CheckedTextView.class);
    btnWkView = view;
    // DebouncingOnClickListener drops clicks that arrive right after a handled one, so a quick
    // double tap reaches myClick only once.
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
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tvSchoolName, "field 'tvSchoolName'", TextView.class);
    target.tagYear = Utils.findRequiredViewAsType(source, R.id.tagYear, "field 'tagYear'", TagFlowLayout.class);
    // btnGetgrade, btn_title_left and btnSelect have no fragment fields. Only their listeners are
    // wired, and each View is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btnGetgrade, "method 'myClick'");
    btnGetgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    btnTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSelect, "method 'myClick'");
    btnSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GradeConversionFragment target = this.target;
    // A null target means unbind has already run, which makes a repeated call fail instead of
    // touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.btnWk = null;
    target.btnLik = null;
    target.etScore = null;
    target.tvSchoolName = null;
    target.tagYear = null;

    // Detaching the listeners stops later clicks from calling myClick on a fragment whose views
    // are gone.
    btnWkView.setOnClickListener(null);
    btnWkView = null;
    btnLikView.setOnClickListener(null);
    btnLikView = null;
    btnGetgradeView.setOnClickListener(null);
    btnGetgradeView = null;
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
    btnSelectView.setOnClickListener(null);
    btnSelectView = null;
  }
}
