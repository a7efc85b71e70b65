/*
 * Binds AdmissionProbabilityActivity's title bar, score text, school name, result panel, rate and
 * summary texts and both recycler views into its fields. It also sets debounced listeners on the
 * score text, the school row and the back button. tvScore is both a field and a click target, so
 * it is found once, cast, and kept for unbind. Every lookup is required, so a layout without one
 * of these ids fails when the binding is constructed.
 */
package com.obnoria.bogueducation.activity.home.luqu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.MyRecyclerView;
import com.obnoria.bogueducation.R;

/**
 * Binds the views of AdmissionProbabilityActivity and routes the back, score and school clicks to
 * myClick; unbind must run at most once.
 */
public class AdmissionProbabilityActivity_ViewBinding implements Unbinder {
  private AdmissionProbabilityActivity target;

  /**
   * Kept apart from the activity's fields because unbind nulls those fields before it removes the
   * listeners.
   */
  private View tvScoreView;
  private View layoutSchoolView;
  private View btnTitleLeftView;

  public AdmissionProbabilityActivity_ViewBinding(AdmissionProbabilityActivity target) {
    // Views are found from the window's decor view when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  public AdmissionProbabilityActivity_ViewBinding(final AdmissionProbabilityActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    view = Utils.findRequiredView(source, R.id.tvScore, "field 'tvScore' and method 'myClick'");
    // castView checks the type of the view already found instead of looking it up a second time;
    // the description text appears in its error message.
    target.tvScore = Utils.castView(view, R.id.tvScore, "field 'tvScore'", TextView.class);
    tvScoreView = view;
    // Debounced, so a quick second tap on the score text does not open the score screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tvSchoolName, "field 'tvSchoolName'", TextView.class);
    target.layoutResult = Utils.findRequiredViewAsType(source, R.id.layoutResult, "field 'layoutResult'", LinearLayout.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tvRate, "field 'tvRate'", TextView.class);
    target.tvResultInfo = Utils.findRequiredViewAsType(source, R.id.tvResultInfo, "field 'tvResultInfo'", TextView.class);
    target.recyclerHistory = Utils.findRequiredViewAsType(source, R.id.recyclerHistory, "field 'recyclerHistory'", MyRecyclerView.class);
    target.recyclerMajor = Utils.findRequiredViewAsType(source, R.id.recyclerMajor, "field 'recyclerMajor'", MyRecyclerView.class);
    // Click-only views: no field keeps them.
    view = Utils.findRequiredView(source, R.id.layoutSchool, "method 'myClick'");
    layoutSchoolView = view;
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
  }

  @Override
  public void unbind() {
    AdmissionProbabilityActivity target = this.target;
    // target is the bound flag, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvScore = null;
    target.tvSchoolName = null;
    target.layoutResult = null;
    target.tvRate = null;
    target.tvResultInfo = null;
    target.recyclerHistory = null;
    target.recyclerMajor = null;

    // The listeners are removed after the fields are nulled, using the views this binding kept for
    // that purpose.
    tvScoreView.setOnClickListener(null);
    tvScoreView = null;
    layoutSchoolView.setOnClickListener(null);
    layoutSchoolView = null;
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
  }
}
