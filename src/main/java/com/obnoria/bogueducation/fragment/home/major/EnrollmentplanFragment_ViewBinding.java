/*
 * Binds an EnrollmentplanFragment to views under a root view. The constructor looks up each id,
 * casts the view, assigns it to the matching fragment field and gives five of them a debounced
 * listener that calls myClick. References to those five views are held here so unbind can clear
 * their listeners once the fragment's own fields are null. unbind may be called only once, and it
 * releases every reference the binding created.
 */
package com.obnoria.bogueducation.fragment.home.major;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.common.myapplibrary.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnoria.bogueducation.R;

public class EnrollmentplanFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind sets it to null, and a later unbind call then throws.
   */
  private EnrollmentplanFragment target;

  /**
   * This view is stored separately from the fragment's field because unbind nulls that field
   * before it removes the listener.
   */
  private View tvTimeClickView;
  private View tvXuankeClickView;
  private View tvPiciClickView;
  private View ctvPlanNumClickView;
  private View tvRecruitClickView;

  /**
   * Every lookup is required, so all eight ids must exist in source with the cast types. A missing
   * one makes the constructor throw with the quoted field text.
   */
  public EnrollmentplanFragment_ViewBinding(final EnrollmentplanFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'myClick'");
    target.tvTime = Utils.castView(view, R.id.tvTime, "field 'tvTime'", TextView.class);
    tvTimeClickView = view;
    // Each listener closes over the final target and passes the clicked view to the shared
    // myClick. The debouncing base class ignores rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvXuanke, "field 'tvXuanke' and method 'myClick'");
    target.tvXuanke = Utils.castView(view, R.id.tvXuanke, "field 'tvXuanke'", TextView.class);
    tvXuankeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPici, "field 'tvPici' and method 'myClick'");
    target.tvPici = Utils.castView(view, R.id.tvPici, "field 'tvPici'", TextView.class);
    tvPiciClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctvPlanNum, "field 'ctvPlanNum' and method 'myClick'");
    target.ctvPlanNum = Utils.castView(view, R.id.ctvPlanNum, "field 'ctvPlanNum'", CheckedTextView.class);
    ctvPlanNumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myClick(v);
      }
    });
    // These views only receive field assignments and no listener.
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'recyclerList'", MyRecyclerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MultipleStatusView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // tvRecruit is bound after the list views but follows the same pattern as the other clickable
    // views: it is stored, its view is saved, and it gets a debounced listener.
    view = Utils.findRequiredView(source, R.id.tvRecruit, "field 'tvRecruit' and method 'myClick'");
    target.tvRecruit = Utils.castView(view, R.id.tvRecruit, "field 'tvRecruit'", TextView.class);
    tvRecruitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    EnrollmentplanFragment target = this.target;
    // The check and the nulling of this.target that follows make unbind one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvXuanke = null;
    target.tvPici = null;
    target.ctvPlanNum = null;
    target.recyclerList = null;
    target.statusView = null;
    target.refreshLayout = null;
    target.tvRecruit = null;

    // Detaching through the saved views releases each listener's captured fragment. The views are
    // then dropped so this binding holds nothing afterward.
    tvTimeClickView.setOnClickListener(null);
    tvTimeClickView = null;
    tvXuankeClickView.setOnClickListener(null);
    tvXuankeClickView = null;
    tvPiciClickView.setOnClickListener(null);
    tvPiciClickView = null;
    ctvPlanNumClickView.setOnClickListener(null);
    ctvPlanNumClickView = null;
    tvRecruitClickView.setOnClickListener(null);
    tvRecruitClickView = null;
  }
}
