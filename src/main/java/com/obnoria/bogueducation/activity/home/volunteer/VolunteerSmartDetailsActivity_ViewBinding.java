/*
 * Binds views from a VolunteerSmartDetailsActivity layout to the activity's fields and sends
 * clicks from five views to its myClick method, then undoes both on unbind. The constructor looks
 * up each view by id under a root view and stores it on the target. For each clickable view it
 * also keeps a private reference so unbind can detach that view's listener. Construct first;
 * unbind may then run exactly once per instance.
 */
package com.obnoria.bogueducation.activity.home.volunteer;

import android.view.View;
import android.widget.ImageView;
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

public class VolunteerSmartDetailsActivity_ViewBinding implements Unbinder {
    private VolunteerSmartDetailsActivity target;

    /**
     * These references exist only for unbind; apart from btnQuestion, none of these views is
     * stored on the activity, so this is the only place their listeners can be reached again.
     */
    private View viewBtnTitleLeft;
    private View viewBtnQuestion;
    private View viewBtnPreview;
    private View viewBtnSchool;
    private View viewTvTips;

    public VolunteerSmartDetailsActivity_ViewBinding(VolunteerSmartDetailsActivity target) {
        // The window's decor view is the root, so any id anywhere in the activity's window can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public VolunteerSmartDetailsActivity_ViewBinding(final VolunteerSmartDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class; the quoted
        // description names the field in that error.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
        target.ivCwb = Utils.findRequiredViewAsType(source, R.id.ivCwb, "field 'ivCwb'", ImageView.class);
        target.tvGailv = Utils.findRequiredViewAsType(source, R.id.tvGailv, "field 'tvGailv'", TextView.class);
        target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tvSchoolName, "field 'tvSchoolName'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
        target.tvZsinfo = Utils.findRequiredViewAsType(source, R.id.tvZsinfo, "field 'tvZsinfo'", TextView.class);
        target.tvVolunteer = Utils.findRequiredViewAsType(source, R.id.tvVolunteer, "field 'tvVolunteer'", TextView.class);
        // The indicator and pager use sticky-nav layout ids that differ from their field names, so
        // renaming those layout ids must be matched here.
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_viewpager, "field 'viewPager'", ViewPagerCompat.class);
        target.ivPreview = Utils.findRequiredViewAsType(source, R.id.ivPreview, "field 'ivPreview'", ImageView.class);
        target.tvAssessment = Utils.findRequiredViewAsType(source, R.id.tvAssessment, "field 'tvAssessment'", TextView.class);
        target.tvZsNum = Utils.findRequiredViewAsType(source, R.id.tvZsNum, "field 'tvZsNum'", TextView.class);
        target.tvJiafen = Utils.findRequiredViewAsType(source, R.id.tvJiafen, "field 'tvJiafen'", TextView.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        target.rbFc = Utils.findRequiredViewAsType(source, R.id.rbFc, "field 'rbFc'", RadioButton.class);
        target.rbBfc = Utils.findRequiredViewAsType(source, R.id.rbBfc, "field 'rbBfc'", RadioButton.class);
        View view;
        // btnQuestion is both a field and a click target, so it is found once as a plain View and
        // then cast, letting one lookup serve both roles.
        view = Utils.findRequiredView(source, R.id.btnQuestion, "field 'btnQuestion' and method 'myClick'");
        target.btnQuestion = Utils.castView(view, R.id.btnQuestion, "field 'btnQuestion'", ImageView.class);
        viewBtnQuestion = view;
        // All five listeners call the same myClick with the clicked view, so myClick must tell the
        // sources apart by the view's id; the debouncing base drops rapid repeat clicks before
        // doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.myClick(v);
            }
        });
        // This view and the three below get listeners only, with no field on the activity.
        view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
        viewBtnTitleLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.myClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnPreview, "method 'myClick'");
        viewBtnPreview = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.myClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSchool, "method 'myClick'");
        viewBtnSchool = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.myClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvTips, "method 'myClick'");
        viewTvTips = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.myClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        VolunteerSmartDetailsActivity target = this.target;
        // A null target marks bindings already cleared, so a second unbind fails here instead of
        // calling setOnClickListener on null references below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding view references after unbind.
        target.titleBar = null;
        target.ivCwb = null;
        target.tvGailv = null;
        target.tvSchoolName = null;
        target.tvInfo = null;
        target.tvZsinfo = null;
        target.tvVolunteer = null;
        target.magicIndicator = null;
        target.viewPager = null;
        target.ivPreview = null;
        target.tvAssessment = null;
        target.tvZsNum = null;
        target.tvJiafen = null;
        target.radioGroup = null;
        target.rbFc = null;
        target.rbBfc = null;
        target.btnQuestion = null;

        // Each anonymous listener holds the final target, so leaving it on a view would keep the
        // activity reachable through that view.
        viewBtnQuestion.setOnClickListener(null);
        viewBtnQuestion = null;
        viewBtnTitleLeft.setOnClickListener(null);
        viewBtnTitleLeft = null;
        viewBtnPreview.setOnClickListener(null);
        viewBtnPreview = null;
        viewBtnSchool.setOnClickListener(null);
        viewBtnSchool = null;
        viewTvTips.setOnClickListener(null);
        viewTvTips = null;
    }
}
