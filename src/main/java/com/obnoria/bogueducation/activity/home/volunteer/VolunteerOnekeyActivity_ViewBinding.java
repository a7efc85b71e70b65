/*
 * Connects VolunteerOnekeyActivity to its layout: the constructor looks up each annotated view by
 * id, casts it into the activity's field, and routes clicks on the four action buttons and the
 * title bar's back button to myClick. Views that carry a listener are also kept in private fields
 * so unbind can detach them later. unbind may run only once, after which the activity's view
 * fields are null again.
 */
package com.obnoria.bogueducation.activity.home.volunteer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.obnoria.bogueducation.R;

public class VolunteerOnekeyActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private VolunteerOnekeyActivity target;

  private View viewBtnUpdateScore;

  private View viewBtnUpdateBatch;

  private View viewBtnUpdateSet;

  private View viewBtnVolunteerOnekey;

  /**
   * The back button has no field on the activity, so this is its only reference and exists solely
   * so unbind can remove its listener.
   */
  private View viewBtnTitleLeft;

  public VolunteerOnekeyActivity_ViewBinding(VolunteerOnekeyActivity target) {
    // Uses the window's decor view as the search root, which contains the whole content set from
    // the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public VolunteerOnekeyActivity_ViewBinding(final VolunteerOnekeyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field in the given
    // description, if the id is absent or the view has another type, so a layout change that drops
    // or retypes one of these views fails at binding time.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.ivwdcj = Utils.findRequiredViewAsType(source, R.id.ivwdcj, "field 'ivwdcj'", ImageView.class);
    target.tvwdcjLabel = Utils.findRequiredViewAsType(source, R.id.tvwdcjLabel, "field 'tvwdcjLabel'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.tvScoreState = Utils.findRequiredViewAsType(source, R.id.tvScoreState, "field 'tvScoreState'", TextView.class);
    // Clickable views are found first as a plain View, then cast, because the same object is both
    // stored in the field and given the listener.
    view = Utils.findRequiredView(source, R.id.btnUpdateScore, "field 'btnUpdateScore' and method 'myClick'");
    target.btnUpdateScore = Utils.castView(view, R.id.btnUpdateScore, "field 'btnUpdateScore'", TextView.class);
    viewBtnUpdateScore = view;
    // DebouncingOnClickListener drops rapid repeat clicks, then calls doClick, which hands the
    // view to myClick so its id selects the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.ivtbpc = Utils.findRequiredViewAsType(source, R.id.ivtbpc, "field 'ivtbpc'", ImageView.class);
    target.tvtbpcLabel = Utils.findRequiredViewAsType(source, R.id.tvtbpcLabel, "field 'tvtbpcLabel'", TextView.class);
    target.tvBatch = Utils.findRequiredViewAsType(source, R.id.tvBatch, "field 'tvBatch'", TextView.class);
    target.tvBatchState = Utils.findRequiredViewAsType(source, R.id.tvBatchState, "field 'tvBatchState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnUpdateBatch, "field 'btnUpdateBatch' and method 'myClick'");
    target.btnUpdateBatch = Utils.castView(view, R.id.btnUpdateBatch, "field 'btnUpdateBatch'", TextView.class);
    viewBtnUpdateBatch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.ivphsz = Utils.findRequiredViewAsType(source, R.id.ivphsz, "field 'ivphsz'", ImageView.class);
    target.tvphszLabel = Utils.findRequiredViewAsType(source, R.id.tvphszLabel, "field 'tvphszLabel'", TextView.class);
    target.tvphszState = Utils.findRequiredViewAsType(source, R.id.tvphszState, "field 'tvphszState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnUpdateSet, "field 'btnUpdateSet' and method 'myClick'");
    target.btnUpdateSet = Utils.castView(view, R.id.btnUpdateSet, "field 'btnUpdateSet'", TextView.class);
    viewBtnUpdateSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVolunteerOnekey, "field 'btnVolunteerOnekey' and method 'myClick'");
    target.btnVolunteerOnekey = Utils.castView(view, R.id.btnVolunteerOnekey, "field 'btnVolunteerOnekey'", ImageView.class);
    viewBtnVolunteerOnekey = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // The back button is only a click target: no activity field receives it, and its description
    // mentions only the method.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    viewBtnTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading and clearing target first makes a second call throw instead of touching the activity
    // again.
    VolunteerOnekeyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field so the activity stops referencing its views after unbinding.
    target.titleBar = null;
    target.ivwdcj = null;
    target.tvwdcjLabel = null;
    target.tvScore = null;
    target.tvScoreState = null;
    target.btnUpdateScore = null;
    target.ivtbpc = null;
    target.tvtbpcLabel = null;
    target.tvBatch = null;
    target.tvBatchState = null;
    target.btnUpdateBatch = null;
    target.ivphsz = null;
    target.tvphszLabel = null;
    target.tvphszState = null;
    target.btnUpdateSet = null;
    target.btnVolunteerOnekey = null;

    // Each anonymous listener captures target, so removing them keeps the views from holding the
    // activity reachable.
    viewBtnUpdateScore.setOnClickListener(null);
    viewBtnUpdateScore = null;
    viewBtnUpdateBatch.setOnClickListener(null);
    viewBtnUpdateBatch = null;
    viewBtnUpdateSet.setOnClickListener(null);
    viewBtnUpdateSet = null;
    viewBtnVolunteerOnekey.setOnClickListener(null);
    viewBtnVolunteerOnekey = null;
    viewBtnTitleLeft.setOnClickListener(null);
    viewBtnTitleLeft = null;
  }
}
