/*
 * Connects PersonalInfoActivity's fields and click handler to the inflated layout. The constructor
 * finds each required view by id, casts it and assigns it to the activity. It also gives eight
 * views a debouncing listener that forwards the click to myClick. unbind reverses this, nulling
 * the activity's fields and detaching every listener, and it may run only once. The title-left,
 * sex, address, school, year and tel views are kept here only so unbind can detach them.
 */
package com.obnoria.bogueducation.activity.personal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.itheima.roundedimageview.RoundedImageView;
import com.obnoria.bogueducation.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private PersonalInfoActivity target;

  /**
   * Each of these fields keeps a clicked view so unbind can remove its listener.
   */
  private View ivHeadView;
  private View btnCommitView;
  private View btnTitleLeftView;
  private View btnSexView;
  private View btnAddressView;
  private View btnSchoolView;
  private View btnYearView;
  private View btnTelView;

  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // The window's decor view is the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type makes the lookup throw, and the quoted description names
    // the field in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    // ivHead is both a field and a click target: it is looked up once, cast for the field, then
    // stored and given a listener.
    view = Utils.findRequiredView(source, R.id.ivHead, "field 'ivHead' and method 'myClick'");
    target.ivHead = Utils.castView(view, R.id.ivHead, "field 'ivHead'", RoundedImageView.class);
    ivHeadView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap runs myClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.etInputName = Utils.findRequiredViewAsType(source, R.id.etInputName, "field 'etInputName'", EditText.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tvTel, "field 'tvTel'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tvSchool, "field 'tvSchool'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnCommit, "field 'btnCommit' and method 'myClick'");
    target.btnCommit = Utils.castView(view, R.id.btnCommit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.tvClassNum = Utils.findRequiredViewAsType(source, R.id.tvClassNum, "field 'tvClassNum'", EditText.class);
    // btn_title_left has no field on the activity; it is looked up only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    btnTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSex, "method 'myClick'");
    btnSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddress, "method 'myClick'");
    btnAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSchool, "method 'myClick'");
    btnSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnYear, "method 'myClick'");
    btnYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTel, "method 'myClick'");
    btnTelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // A second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.titleBar = null;
    target.ivHead = null;
    target.etInputName = null;
    target.tvSex = null;
    target.tvTel = null;
    target.tvAddress = null;
    target.tvSchool = null;
    target.tvYear = null;
    target.btnCommit = null;
    target.tvClassNum = null;

    // Removing the listeners stops the views from holding references back to the activity.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
    btnSexView.setOnClickListener(null);
    btnSexView = null;
    btnAddressView.setOnClickListener(null);
    btnAddressView = null;
    btnSchoolView.setOnClickListener(null);
    btnSchoolView = null;
    btnYearView.setOnClickListener(null);
    btnYearView = null;
    btnTelView.setOnClickListener(null);
    btnTelView = null;
  }
}
