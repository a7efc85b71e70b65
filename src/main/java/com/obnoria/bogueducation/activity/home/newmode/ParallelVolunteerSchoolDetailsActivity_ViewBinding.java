/*
 * Binds the parallel-mode school details screen. It finds the header labels, radio choices,
 * probability label, a layoutRbg container, the tab strip and the pager under a root view and
 * assigns them to the activity's fields. Clicks on back, tips, school, preview and the question
 * icon all go to one myClick. The views match the group-filling details binding except for
 * layoutRbg. The tab strip and pager are found under the sticky-nav ids. unbind clears the fields
 * and listeners once, and a second call throws.
 */
package com.obnoria.bogueducation.activity.home.newmode;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.ViewPagerCompat;
import com.obnoria.bogueducation.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class ParallelVolunteerSchoolDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while the views are bound.
   */
  private ParallelVolunteerSchoolDetailsActivity target;

  /**
   * Raw click views kept for unbind; only btnQuestion also goes into an activity field.
   */
  private View btnTitleLeftView;

  private View tvTipsView;

  private View btnSchoolView;

  private View btnPreviewView;

  private View btnQuestionView;

  public ParallelVolunteerSchoolDetailsActivity_ViewBinding(ParallelVolunteerSchoolDetailsActivity target) {
    // Uses the decor view as root; call it after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public ParallelVolunteerSchoolDetailsActivity_ViewBinding(final ParallelVolunteerSchoolDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The lookups run in this order, and a missing view stops binding at the first failure,
    // leaving the later fields unset.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.tvGailv = Utils.findRequiredViewAsType(source, R.id.tvGailv, "field 'tvGailv'", TextView.class);
    target.rbFc = Utils.findRequiredViewAsType(source, R.id.rbFc, "field 'rbFc'", RadioButton.class);
    target.rbBfc = Utils.findRequiredViewAsType(source, R.id.rbBfc, "field 'rbBfc'", RadioButton.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tvSchoolName, "field 'tvSchoolName'", TextView.class);
    // layoutRbg is a container and gets no listener.
    target.layoutRbg = Utils.findRequiredViewAsType(source, R.id.layoutRbg, "field 'layoutRbg'", LinearLayout.class);
    target.tvZsNum = Utils.findRequiredViewAsType(source, R.id.tvZsNum, "field 'tvZsNum'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.tvZsinfo = Utils.findRequiredViewAsType(source, R.id.tvZsinfo, "field 'tvZsinfo'", TextView.class);
    target.tvMinSc = Utils.findRequiredViewAsType(source, R.id.tvMinSc, "field 'tvMinSc'", TextView.class);
    target.tvLuquNum = Utils.findRequiredViewAsType(source, R.id.tvLuquNum, "field 'tvLuquNum'", TextView.class);
    target.tvJiafen = Utils.findRequiredViewAsType(source, R.id.tvJiafen, "field 'tvJiafen'", TextView.class);
    target.ivCwb = Utils.findRequiredViewAsType(source, R.id.ivCwb, "field 'ivCwb'", ImageView.class);
    target.tvAssessment = Utils.findRequiredViewAsType(source, R.id.tvAssessment, "field 'tvAssessment'", TextView.class);
    // Fetched once as a View, then cast to ImageView for the field and given the listener, so both
    // refer to the same object.
    view = Utils.findRequiredView(source, R.id.btnQuestion, "field 'btnQuestion' and method 'myClick'");
    target.btnQuestion = Utils.castView(view, R.id.btnQuestion, "field 'btnQuestion'", ImageView.class);
    btnQuestionView = view;
    // Debounced clicks: another tap on any debounced view before the main thread's next pass is
    // ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.tvVolunteer = Utils.findRequiredViewAsType(source, R.id.tvVolunteer, "field 'tvVolunteer'", TextView.class);
    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.ivPreview, "field 'ivPreview'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    // The indicator and pager use the sticky-nav ids, not ids named after the fields.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_viewpager, "field 'viewPager'", ViewPagerCompat.class);
    // The back, tips, school and preview views are bound for clicks only.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    btnTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTips, "method 'myClick'");
    tvTipsView = view;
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
    view = Utils.findRequiredView(source, R.id.btnPreview, "method 'myClick'");
    btnPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ParallelVolunteerSchoolDetailsActivity target = this.target;
    // Nulls target before clearing anything, so a repeated unbind fails at once instead of running
    // on a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null and must not be used.
    target.radioGroup = null;
    target.tvGailv = null;
    target.rbFc = null;
    target.rbBfc = null;
    target.tvSchoolName = null;
    target.layoutRbg = null;
    target.tvZsNum = null;
    target.tvInfo = null;
    target.tvZsinfo = null;
    target.tvMinSc = null;
    target.tvLuquNum = null;
    target.tvJiafen = null;
    target.ivCwb = null;
    target.tvAssessment = null;
    target.btnQuestion = null;
    target.tvVolunteer = null;
    target.ivPreview = null;
    target.titleBar = null;
    target.magicIndicator = null;
    target.viewPager = null;

    // Each listener captures target, so clearing them releases the activity from its views.
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
    tvTipsView.setOnClickListener(null);
    tvTipsView = null;
    btnSchoolView.setOnClickListener(null);
    btnSchoolView = null;
    btnPreviewView.setOnClickListener(null);
    btnPreviewView = null;
    btnQuestionView.setOnClickListener(null);
    btnQuestionView = null;
  }
}
