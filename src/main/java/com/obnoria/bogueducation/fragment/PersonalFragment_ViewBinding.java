/*
 * Connects PersonalFragment to its inflated layout: the constructor finds each required view in
 * source, assigns the fragment's 14 view fields and attaches debounced click listeners that
 * forward to myClick for 14 ids. Four of those ids are also fields, so each of them is found once,
 * cast, stored and given a listener. unbind reverses all of it: it clears the fragment's fields,
 * removes every listener it added and drops its own references, and a second call throws.
 */
package com.obnoria.bogueducation.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.itheima.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnoria.bogueducation.R;

public class PersonalFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as already cleared.
   */
  private PersonalFragment target;

  /**
   * Each view that got a click listener is kept here so unbind can remove the listener, including
   * views that have no field on the fragment.
   */
  private View loginView;
  private View infoView;
  private View bindVipView;
  private View targetView;
  private View reportView;
  private View selectionView;
  private View volunteerView;
  private View followView;
  private View updatePswView;
  private View callView;
  private View titleRightView;
  private View vipView;
  private View postView;
  private View curriculunView;

  /**
   * Each lookup is required: a missing id or a view of the wrong type throws, and the quoted
   * description names the field or method in that error.
   */
  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    target.tvServer = Utils.findRequiredViewAsType(source, R.id.tvServer, "field 'tvServer'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    View view;
    // btnLogin is both a field and a click target, so the same view is cast for the field and kept
    // for the listener.
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'myClick'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", LinearLayout.class);
    loginView = view;
    // DebouncingOnClickListener ignores clicks arriving in quick succession, so a double tap does
    // not run myClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnInfo, "field 'btnInfo' and method 'myClick'");
    target.btnInfo = Utils.castView(view, R.id.btnInfo, "field 'btnInfo'", RelativeLayout.class);
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", RoundedImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.ivSex, "field 'ivSex'", ImageView.class);
    target.tvUserInfo = Utils.findRequiredViewAsType(source, R.id.tvUserInfo, "field 'tvUserInfo'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivRed = Utils.findRequiredViewAsType(source, R.id.ivRed, "field 'ivRed'", ImageView.class);
    target.tvVipName = Utils.findRequiredViewAsType(source, R.id.tvVipName, "field 'tvVipName'", TextView.class);
    // viewLine is declared as a plain View, so no cast is needed.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    view = Utils.findRequiredView(source, R.id.btnBindVip, "field 'btnBindVip' and method 'myClick'");
    target.btnBindVip = Utils.castView(view, R.id.btnBindVip, "field 'btnBindVip'", TextView.class);
    bindVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTarget, "field 'btnTarget' and method 'myClick'");
    target.btnTarget = Utils.castView(view, R.id.btnTarget, "field 'btnTarget'", TextView.class);
    targetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // From here on the views only carry a click binding; they are stored locally for unbind and
    // never assigned to the fragment.
    view = Utils.findRequiredView(source, R.id.btnReport, "method 'myClick'");
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSelection, "method 'myClick'");
    selectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVolunteer, "method 'myClick'");
    volunteerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFollow, "method 'myClick'");
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUpdatePsw, "method 'myClick'");
    updatePswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCall, "method 'myClick'");
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_title_right, "method 'myClick'");
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVip, "method 'myClick'");
    vipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPost, "method 'myClick'");
    postView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCurriculun, "method 'myClick'");
    curriculunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  /**
   * Throws if already unbound; target is cleared before the fields, so a second call fails at the
   * null check.
   */
  @Override
  public void unbind() {
    PersonalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so code in the fragment that runs later must
    // not use them.
    target.tvServer = null;
    target.titleBar = null;
    target.btnLogin = null;
    target.btnInfo = null;
    target.ivHead = null;
    target.tvNickName = null;
    target.ivSex = null;
    target.tvUserInfo = null;
    target.refreshLayout = null;
    target.ivRed = null;
    target.tvVipName = null;
    target.viewLine = null;
    target.btnBindVip = null;
    target.btnTarget = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous listeners that capture target.
    loginView.setOnClickListener(null);
    loginView = null;
    infoView.setOnClickListener(null);
    infoView = null;
    bindVipView.setOnClickListener(null);
    bindVipView = null;
    targetView.setOnClickListener(null);
    targetView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    selectionView.setOnClickListener(null);
    selectionView = null;
    volunteerView.setOnClickListener(null);
    volunteerView = null;
    followView.setOnClickListener(null);
    followView = null;
    updatePswView.setOnClickListener(null);
    updatePswView = null;
    callView.setOnClickListener(null);
    callView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    vipView.setOnClickListener(null);
    vipView = null;
    postView.setOnClickListener(null);
    postView = null;
    curriculunView.setOnClickListener(null);
    curriculunView = null;
  }
}
