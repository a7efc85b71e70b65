/*
 * Attaches MajorDetailsSurveyFragment's thirteen view fields to views found by id under the given
 * root, and routes clicks on the more button to the fragment's myClick. unbind undoes both: it
 * nulls every field and removes the click listener. It works only once after the constructor,
 * because a second call throws.
 */
package com.obnoria.bogueducation.fragment.home.major;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoria.bogueducation.R;

import me.codeboy.android.aligntextview.CBAlignTextView;

public class MajorDetailsSurveyFragment_ViewBinding implements Unbinder {
  private MajorDetailsSurveyFragment target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View btnInfoMoreView;

  public MajorDetailsSurveyFragment_ViewBinding(final MajorDetailsSurveyFragment target,
      View source) {
    this.target = target;

    View view;
    target.btnType = Utils.findRequiredViewAsType(source, R.id.btnType, "field 'btnType'", TextView.class);
    target.tvKm = Utils.findRequiredViewAsType(source, R.id.tvKm, "field 'tvKm'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
    target.tvXuewei = Utils.findRequiredViewAsType(source, R.id.tvXuewei, "field 'tvXuewei'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvWliBili = Utils.findRequiredViewAsType(source, R.id.tvWliBili, "field 'tvWliBili'", TextView.class);
    target.tvSexBili = Utils.findRequiredViewAsType(source, R.id.tvSexBili, "field 'tvSexBili'", TextView.class);
    // The view is looked up untyped first because it serves as both a field and a click source.
    // castView then checks its type for the field, and the message names both uses.
    view = Utils.findRequiredView(source, R.id.btnInfoMore, "field 'btnInfoMore' and method 'myClick'");
    target.btnInfoMore = Utils.castView(view, R.id.btnInfoMore, "field 'btnInfoMore'", TextView.class);
    btnInfoMoreView = view;
    // The debouncing listener ignores rapid repeat taps and forwards the clicked view to myClick,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myClick(clicked);
      }
    });
    target.alignTvinfo = Utils.findRequiredViewAsType(source, R.id.alignTvinfo, "field 'alignTvinfo'", CBAlignTextView.class);
    target.alignTvkaoyan = Utils.findRequiredViewAsType(source, R.id.alignTvkaoyan, "field 'alignTvkaoyan'", CBAlignTextView.class);
    target.alignTvkec = Utils.findRequiredViewAsType(source, R.id.alignTvkec, "field 'alignTvkec'", CBAlignTextView.class);
    target.alignTvjob = Utils.findRequiredViewAsType(source, R.id.alignTvjob, "field 'alignTvjob'", CBAlignTextView.class);
    target.alignTvmingren = Utils.findRequiredViewAsType(source, R.id.alignTvmingren, "field 'alignTvmingren'", CBAlignTextView.class);
  }

  @Override
  public void unbind() {
    MajorDetailsSurveyFragment target = this.target;
    // Guards against a second unbind, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnType = null;
    target.tvKm = null;
    target.tvYear = null;
    target.tvXuewei = null;
    target.tvNum = null;
    target.tvWliBili = null;
    target.tvSexBili = null;
    target.btnInfoMore = null;
    target.alignTvinfo = null;
    target.alignTvkaoyan = null;
    target.alignTvkec = null;
    target.alignTvjob = null;
    target.alignTvmingren = null;

    // The anonymous listener captures target, so removing it stops the view from holding on to the
    // fragment after unbind.
    btnInfoMoreView.setOnClickListener(null);
    btnInfoMoreView = null;
  }
}
