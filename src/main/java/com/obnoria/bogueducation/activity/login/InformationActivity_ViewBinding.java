package com.obnoria.bogueducation.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.obnoria.bogueducation.R;

public class InformationActivity_ViewBinding implements Unbinder {
  private InformationActivity target;

  private View tvRegionView;
  private View tvSchoolNameView;
  private View tvYearView;
  private View btnCommitView;
  private View titleLeftView;
  private View titleRight2View;

  public InformationActivity_ViewBinding(InformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InformationActivity_ViewBinding(final InformationActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.rbMan = Utils.findRequiredViewAsType(source, R.id.rbMan, "field 'rbMan'", RadioButton.class);
    target.rbWoman = Utils.findRequiredViewAsType(source, R.id.rbWoman, "field 'rbWoman'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tvRegion, "field 'tvRegion' and method 'myClick'");
    target.tvRegion = Utils.castView(view, R.id.tvRegion, "field 'tvRegion'", TextView.class);
    tvRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etClassNum = Utils.findRequiredViewAsType(source, R.id.etClassNum, "field 'etClassNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSchoolName, "field 'tvSchoolName' and method 'myClick'");
    target.tvSchoolName = Utils.castView(view, R.id.tvSchoolName, "field 'tvSchoolName'", TextView.class);
    tvSchoolNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYear, "field 'tvYear' and method 'myClick'");
    target.tvYear = Utils.castView(view, R.id.tvYear, "field 'tvYear'", TextView.class);
    tvYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCommit, "field 'btnCommit' and method 'myClick'");
    target.btnCommit = Utils.castView(view, R.id.btnCommit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_title_right2, "method 'myClick'");
    titleRight2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rbMan = null;
    target.rbWoman = null;
    target.tvRegion = null;
    target.etName = null;
    target.etClassNum = null;
    target.tvSchoolName = null;
    target.tvYear = null;
    target.btnCommit = null;
    target.tvGrade = null;

    tvRegionView.setOnClickListener(null);
    tvRegionView = null;
    tvSchoolNameView.setOnClickListener(null);
    tvSchoolNameView = null;
    tvYearView.setOnClickListener(null);
    tvYearView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    titleRight2View.setOnClickListener(null);
    titleRight2View = null;
  }
}
