/*
 * Connects HomeFragment's sixteen view fields and its myClick handler to the views under a root
 * view. Three views, tvLocation, ivLeft and ivRight, are both stored in fields and clickable. Six
 * others, such as btnSearch and the two volunteer buttons, are clickable only and are kept just in
 * this class. Every click goes through a debouncing listener into myClick, which receives the
 * clicked view. unbind may run only once: it drops the target, nulls all sixteen fields and
 * removes all nine listeners.
 */
package com.obnoria.bogueducation.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.view.MyRecyclerView;
import com.common.myapplibrary.view.VerticalTextview;
import com.itheima.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.view.DaysView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Holds references to the nine clickable views, kept only so that unbind can detach their
   * listeners.
   */
  private View tvLocationView;

  private View ivLeftView;

  private View ivRightView;

  private View btnSearchView;

  private View layoutScoreView;

  private View btnNewsMoreView;

  private View btnCaseMoreView;

  private View btnVolunteerOnekeyView;

  private View btnVolunteerSmartView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // The local view is reused for each clickable lookup. It is stored in its own field before
    // being reassigned, so each listener stays tied to its own view.
    View view;
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layoutTitle, "field 'layoutTitle'", FrameLayout.class);
    // The description string is used only in the exception raised when the id is missing or the
    // view has the wrong type.
    view = Utils.findRequiredView(source, R.id.tvLocation, "field 'tvLocation' and method 'myClick'");
    target.tvLocation = Utils.castView(view, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    tvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.ivTop, "field 'ivTop'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
    // The id tvNotice is bound to the field tvNoTice. The two spellings differ, and the
    // description string names the field.
    target.tvNoTice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNoTice'", VerticalTextview.class);
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'myClick'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", RoundedImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'myClick'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", RoundedImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.moduleList = Utils.findRequiredViewAsType(source, R.id.moduleList, "field 'moduleList'", MyRecyclerView.class);
    target.newsList = Utils.findRequiredViewAsType(source, R.id.newsList, "field 'newsList'", MyRecyclerView.class);
    target.caseList = Utils.findRequiredViewAsType(source, R.id.caseList, "field 'caseList'", MyRecyclerView.class);
    target.daysView = Utils.findRequiredViewAsType(source, R.id.daysView, "field 'daysView'", DaysView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.tvSub = Utils.findRequiredViewAsType(source, R.id.tvSub, "field 'tvSub'", TextView.class);
    target.tvBatch = Utils.findRequiredViewAsType(source, R.id.tvBatch, "field 'tvBatch'", TextView.class);
    target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tvRanking, "field 'tvRanking'", TextView.class);
    // From here on the lookups have no matching field in HomeFragment. These views exist only to
    // receive clicks, so findRequiredView is used without a cast.
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'myClick'");
    btnSearchView = view;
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
    view = Utils.findRequiredView(source, R.id.btnNewsMore, "method 'myClick'");
    btnNewsMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCaseMore, "method 'myClick'");
    btnCaseMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVolunteerOnekey, "method 'myClick'");
    btnVolunteerOnekeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVolunteerSmart, "method 'myClick'");
    btnVolunteerSmartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Guards against a second unbind, so a repeated call fails loudly instead of working on a null
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTitle = null;
    target.tvLocation = null;
    target.ivTop = null;
    target.banner = null;
    target.tvNoTice = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.moduleList = null;
    target.newsList = null;
    target.caseList = null;
    target.daysView = null;
    target.refreshLayout = null;
    target.tvScore = null;
    target.tvSub = null;
    target.tvBatch = null;
    target.tvRanking = null;

    // The listeners are removed after the fields are cleared. Each one captured target in the
    // constructor, so detaching them means the views no longer reference the fragment.
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    layoutScoreView.setOnClickListener(null);
    layoutScoreView = null;
    btnNewsMoreView.setOnClickListener(null);
    btnNewsMoreView = null;
    btnCaseMoreView.setOnClickListener(null);
    btnCaseMoreView = null;
    btnVolunteerOnekeyView.setOnClickListener(null);
    btnVolunteerOnekeyView = null;
    btnVolunteerSmartView.setOnClickListener(null);
    btnVolunteerSmartView = null;
  }
}
