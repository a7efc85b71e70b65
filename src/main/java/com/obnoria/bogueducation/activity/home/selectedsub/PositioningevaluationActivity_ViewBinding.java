/*
 * Binds the positioning evaluation screen's views into the activity's fields and sends three
 * clicks to the activity's myClick. The constructor looks up each view by id under a root view and
 * casts it to its field's type. It keeps the three clickable views so unbind can later remove
 * their listeners. Call unbind once after binding: it nulls the fields and listeners, and a second
 * call throws.
 */
package com.obnoria.bogueducation.activity.home.selectedsub;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.obnoria.bogueducation.R;

public class PositioningevaluationActivity_ViewBinding implements Unbinder {
  private PositioningevaluationActivity target;

  private View evaluationClickView;

  private View gotoClickView;

  private View titleLeftClickView;

  public PositioningevaluationActivity_ViewBinding(PositioningevaluationActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PositioningevaluationActivity_ViewBinding(final PositioningevaluationActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.ivSetup1 = Utils.findRequiredViewAsType(source, R.id.ivSetup1, "field 'ivSetup1'", ImageView.class);
    target.tvSetup1 = Utils.findRequiredViewAsType(source, R.id.tvSetup1, "field 'tvSetup1'", TextView.class);
    target.tvIntor1 = Utils.findRequiredViewAsType(source, R.id.tvIntor1, "field 'tvIntor1'", TextView.class);
    target.ivSetup2 = Utils.findRequiredViewAsType(source, R.id.ivSetup2, "field 'ivSetup2'", ImageView.class);
    target.tvSetup2 = Utils.findRequiredViewAsType(source, R.id.tvSetup2, "field 'tvSetup2'", TextView.class);
    // The view is fetched uncast because it is both stored in a field and given a listener; the
    // description string names both and appears in the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.btnEvaluation, "field 'btnEvaluation' and method 'myClick'");
    target.btnEvaluation = Utils.castView(view, R.id.btnEvaluation, "field 'btnEvaluation'", Button.class);
    evaluationClickView = view;
    // All three listeners call the same myClick with the clicked view, so myClick must use that
    // view to tell the buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGoto, "field 'btnGoto' and method 'myClick'");
    target.btnGoto = Utils.castView(view, R.id.btnGoto, "field 'btnGoto'", TextView.class);
    gotoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myClick(v);
      }
    });
    // This button has no field; only its view is kept, for removing the listener.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    titleLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PositioningevaluationActivity target = this.target;
    // A null target marks bindings already cleared, which makes a repeat call fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivSetup1 = null;
    target.tvSetup1 = null;
    target.tvIntor1 = null;
    target.ivSetup2 = null;
    target.tvSetup2 = null;
    target.btnEvaluation = null;
    target.btnGoto = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listeners after unbind.
    evaluationClickView.setOnClickListener(null);
    evaluationClickView = null;
    gotoClickView.setOnClickListener(null);
    gotoClickView = null;
    titleLeftClickView.setOnClickListener(null);
    titleLeftClickView = null;
  }
}
