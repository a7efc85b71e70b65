/*
 * Looks up ReportInfoActivity's ten views under the given root, stores them in its annotated
 * fields and forwards back-button clicks to myClick. unbind nulls every field and removes the
 * listener, and it may run only once.
 */
package com.obnoria.bogueducation.activity.home.analysis;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.obnoria.bogueducation.R;

/**
 * Binds ReportInfoActivity's report texts and routes the back click to myClick.
 */
public class ReportInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set back to null by unbind. A null value marks the bindings as already released.
   */
  private ReportInfoActivity target;

  /**
   * Held only so that unbind can remove the click listener it installed.
   */
  private View viewBtnTitleLeft;

  public ReportInfoActivity_ViewBinding(ReportInfoActivity target) {
    // The one-argument form uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ReportInfoActivity_ViewBinding(final ReportInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type. Every TextView
    // id in the layout must therefore match the field list here.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.tvTerm = Utils.findRequiredViewAsType(source, R.id.tvTerm, "field 'tvTerm'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvExamCount = Utils.findRequiredViewAsType(source, R.id.tvExamCount, "field 'tvExamCount'", TextView.class);
    target.tvLevelCount = Utils.findRequiredViewAsType(source, R.id.tvLevelCount, "field 'tvLevelCount'", TextView.class);
    target.tvMaxTotal = Utils.findRequiredViewAsType(source, R.id.tvMaxTotal, "field 'tvMaxTotal'", TextView.class);
    target.tvSubjectMax = Utils.findRequiredViewAsType(source, R.id.tvSubjectMax, "field 'tvSubjectMax'", TextView.class);
    target.tvSubjectReach = Utils.findRequiredViewAsType(source, R.id.tvSubjectReach, "field 'tvSubjectReach'", TextView.class);
    target.tvFloat = Utils.findRequiredViewAsType(source, R.id.tvFloat, "field 'tvFloat'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    viewBtnTitleLeft = view;
    // Debouncing drops a repeat tap that arrives before the first one is handled, so finish is not
    // called twice by one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReportInfoActivity target = this.target;
    // A second call throws rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to the views after unbinding.
    target.titleBar = null;
    target.tvTerm = null;
    target.tvName = null;
    target.tvExamCount = null;
    target.tvLevelCount = null;
    target.tvMaxTotal = null;
    target.tvSubjectMax = null;
    target.tvSubjectReach = null;
    target.tvFloat = null;
    target.tvTips = null;

    // The listener is removed so the button no longer refers to the released target.
    viewBtnTitleLeft.setOnClickListener(null);
    viewBtnTitleLeft = null;
  }
}
