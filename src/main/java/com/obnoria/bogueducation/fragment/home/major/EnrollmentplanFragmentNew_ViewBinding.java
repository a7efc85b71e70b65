/*
 * Connects an EnrollmentplanFragmentNew to the views inside a given root view. The constructor
 * finds each required view by id, casts it to the expected widget type and stores it in the
 * fragment's fields. Five of these views also get a debouncing click listener that forwards to the
 * fragment's myClick. Those five are kept in this object's own fields so unbind can detach their
 * listeners after the fragment's references are cleared. unbind may run only once, and it drops
 * every view reference and listener.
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

public class EnrollmentplanFragmentNew_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views. It becomes null once unbind has run, which is how a
   * second unbind call is detected.
   */
  private EnrollmentplanFragmentNew target;

  /**
   * These views are kept apart from the fragment's fields so unbind can still reach them to remove
   * their listeners after those fields are nulled.
   */
  private View tvYearClickView;
  private View tvTypeClickView;
  private View tvPiciClickView;
  private View tvGroupClickView;
  private View ctvPlanNumClickView;

  /**
   * source is the root that is searched. ButterKnife's required lookups throw when an id is absent
   * or has the wrong type, so the layout must contain all nine ids.
   */
  public EnrollmentplanFragmentNew_ViewBinding(final EnrollmentplanFragmentNew target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvYear, "field 'tvYear' and method 'myClick'");
    target.tvYear = Utils.castView(view, R.id.tvYear, "field 'tvYear'", TextView.class);
    tvYearClickView = view;
    // All five clickable views share one myClick handler, which receives the clicked view. The
    // debouncing wrapper filters out rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvType, "field 'tvType' and method 'myClick'");
    target.tvType = Utils.castView(view, R.id.tvType, "field 'tvType'", TextView.class);
    tvTypeClickView = view;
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
    view = Utils.findRequiredView(source, R.id.tvGroup, "field 'tvGroup' and method 'myClick'");
    target.tvGroup = Utils.castView(view, R.id.tvGroup, "field 'tvGroup'", TextView.class);
    tvGroupClickView = view;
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
    // These four views are found and cast in a single call and get no listener, so unbind only
    // nulls them.
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'recyclerList'", MyRecyclerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MultipleStatusView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tvTitle2, "field 'tvTitle2'", TextView.class);
  }

  @Override
  public void unbind() {
    EnrollmentplanFragmentNew target = this.target;
    // this.target is nulled right after this check, so a repeated unbind fails here instead of
    // running again on a fragment that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYear = null;
    target.tvType = null;
    target.tvPici = null;
    target.tvGroup = null;
    target.ctvPlanNum = null;
    target.recyclerList = null;
    target.statusView = null;
    target.refreshLayout = null;
    target.tvTitle2 = null;

    // Listeners are removed through the saved views because the fragment's fields are already
    // null. Each listener captures the fragment, so leaving it attached would keep the fragment
    // reachable from the view.
    tvYearClickView.setOnClickListener(null);
    tvYearClickView = null;
    tvTypeClickView.setOnClickListener(null);
    tvTypeClickView = null;
    tvPiciClickView.setOnClickListener(null);
    tvPiciClickView = null;
    tvGroupClickView.setOnClickListener(null);
    tvGroupClickView = null;
    ctvPlanNumClickView.setOnClickListener(null);
    ctvPlanNumClickView = null;
  }
}
