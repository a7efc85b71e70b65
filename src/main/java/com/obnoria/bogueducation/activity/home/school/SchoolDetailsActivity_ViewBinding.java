/*
 * Connects SchoolDetailsActivity's views to its fields in one pass over a root view, casting each
 * to the type its field declares. Twelve views get a debouncing listener that calls the single
 * myClick, which tells them apart by view id. Ten of these clickable views are also stored in
 * activity fields, while the two title-bar buttons are held only in this class. unbind clears all
 * 24 activity fields and then detaches the twelve listeners, and the cleared target turns a second
 * call into an exception.
 */
package com.obnoria.bogueducation.activity.home.school;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.MyRecyclerView;
import com.itheima.roundedimageview.RoundedImageView;
import com.lzy.ninegrid.NineGridView;
import com.obnoria.bogueducation.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import info.hoang8f.android.segmented.SegmentedGroup;

import me.codeboy.android.aligntextview.AlignTextView;

/**
 * Binds the school details page: header, parameters, introduction, scenery, rules, rankings,
 * departments, special majors and reports, and wires every button to myClick.
 */
public class SchoolDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null at the start of unbind, and that null state is how a repeated unbind is
     * detected.
     */
    private SchoolDetailsActivity target;

    /**
     * Each of the twelve fields starting here is set once in the constructor and cleared once in
     * unbind, in the same order. They pair with their views only by position, so a new click
     * binding needs a new field, an assignment and a matching clear.
     */
    private View view7f090100;
    private View view7f090101;
    private View view7f090102;
    private View view7f090103;
    private View view7f090104;
    private View view7f090105;
    private View view7f090106;
    private View view7f090107;
    private View view7f090108;
    private View view7f090109;
    private View view7f09010a;
    private View view7f09010b;

    public SchoolDetailsActivity_ViewBinding(SchoolDetailsActivity target) {
        // Searches the decor view, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Views are bound in a fixed sequence. If one lookup throws, the earlier fields stay assigned
     * and the caller receives no Unbinder to clear them.
     */
    public SchoolDetailsActivity_ViewBinding(final SchoolDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", RoundedImageView.class);
        target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tvSchoolName, "field 'tvSchoolName'", TextView.class);
        target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", TagFlowLayout.class);
        // btnCollection is cast to CheckedTextView, which gives the activity a checked state to
        // read and set. If the layout uses another widget, the cast throws and the message names
        // the field.
        view = Utils.findRequiredView(source, R.id.btnCollection, "field 'btnCollection' and method 'myClick'");
        target.btnCollection = Utils.castView(view, R.id.btnCollection, "field 'btnCollection'", CheckedTextView.class);
        view7f090100 = view;
        // The listener passes the tapped view itself, so myClick's switch sees btnCollection's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        // Views without a click binding are found and cast in a single call.
        target.recyclerParameter = Utils.findRequiredViewAsType(source, R.id.recyclerParameter, "field 'recyclerParameter'", MyRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btnIntroductionMore, "field 'btnIntroductionMore' and method 'myClick'");
        target.btnIntroductionMore = Utils.castView(view, R.id.btnIntroductionMore, "field 'btnIntroductionMore'", TextView.class);
        view7f090101 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        // alignTv must be an AlignTextView in the layout; a plain TextView fails this cast.
        target.alignTv = Utils.findRequiredViewAsType(source, R.id.alignTv, "field 'alignTv'", AlignTextView.class);
        view = Utils.findRequiredView(source, R.id.btnSchoolVr, "field 'btnSchoolVr' and method 'myClick'");
        target.btnSchoolVr = Utils.castView(view, R.id.btnSchoolVr, "field 'btnSchoolVr'", TextView.class);
        view7f090102 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        // Clickable views need not be buttons. btnVideo is an ImageView and the other links are
        // TextViews, and any View accepts the click listener.
        view = Utils.findRequiredView(source, R.id.btnVideo, "field 'btnVideo' and method 'myClick'");
        target.btnVideo = Utils.castView(view, R.id.btnVideo, "field 'btnVideo'", ImageView.class);
        view7f090103 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        // A missing id or wrong type here also throws at binding time, so each layout change must
        // keep these ids and widget types.
        target.nineGridview = Utils.findRequiredViewAsType(source, R.id.nineGridview, "field 'nineGridview'", NineGridView.class);
        view = Utils.findRequiredView(source, R.id.btnSceneryMore, "field 'btnSceneryMore' and method 'myClick'");
        target.btnSceneryMore = Utils.castView(view, R.id.btnSceneryMore, "field 'btnSceneryMore'", TextView.class);
        view7f090104 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnGeneralrulesMore, "field 'btnGeneralrulesMore' and method 'myClick'");
        target.btnGeneralrulesMore = Utils.castView(view, R.id.btnGeneralrulesMore, "field 'btnGeneralrulesMore'", TextView.class);
        view7f090105 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        target.recyclerJianzhang = Utils.findRequiredViewAsType(source, R.id.recyclerJianzhang, "field 'recyclerJianzhang'", MyRecyclerView.class);
        target.recyclerPaiming = Utils.findRequiredViewAsType(source, R.id.recyclerPaiming, "field 'recyclerPaiming'", MyRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btnDepartmentMore, "field 'btnDepartmentMore' and method 'myClick'");
        target.btnDepartmentMore = Utils.castView(view, R.id.btnDepartmentMore, "field 'btnDepartmentMore'", TextView.class);
        view7f090106 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        target.recyclerDepartment = Utils.findRequiredViewAsType(source, R.id.recyclerDepartment, "field 'recyclerDepartment'", MyRecyclerView.class);
        target.tagFlow = Utils.findRequiredViewAsType(source, R.id.tagFlow, "field 'tagFlow'", TagFlowLayout.class);
        view = Utils.findRequiredView(source, R.id.btnScoreLine, "field 'btnScoreLine' and method 'myClick'");
        target.btnScoreLine = Utils.castView(view, R.id.btnScoreLine, "field 'btnScoreLine'", TextView.class);
        view7f090107 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnPlan, "field 'btnPlan' and method 'myClick'");
        target.btnPlan = Utils.castView(view, R.id.btnPlan, "field 'btnPlan'", TextView.class);
        view7f090108 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        // segmented gets no listener here, so selection changes on it are not routed to myClick.
        target.segmented = Utils.findRequiredViewAsType(source, R.id.segmented, "field 'segmented'", SegmentedGroup.class);
        target.layotReport = Utils.findRequiredViewAsType(source, R.id.layotReport, "field 'layotReport'", LinearLayout.class);
        target.reportList = Utils.findRequiredViewAsType(source, R.id.reportList, "field 'reportList'", MyRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btnContrast, "field 'btnContrast' and method 'myClick'");
        target.btnContrast = Utils.castView(view, R.id.btnContrast, "field 'btnContrast'", TextView.class);
        view7f090109 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        // Both title-bar buttons are found by id anywhere under source, like the other views. They
        // are bound for clicks only, and no activity field receives them.
        view = Utils.findRequiredView(source, R.id.btn_title_right, "method 'myClick'");
        view7f09010a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
        view7f09010b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy keeps the activity reachable for the clearing below once this.target is
        // null.
        SchoolDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The ten clickable views are cleared here as activity fields, and their listeners are
        // detached below through the private copies.
        target.titleBar = null;
        target.ivLogo = null;
        target.tvSchoolName = null;
        target.flowLayout = null;
        target.btnCollection = null;
        target.recyclerParameter = null;
        target.btnIntroductionMore = null;
        target.alignTv = null;
        target.btnSchoolVr = null;
        target.btnVideo = null;
        target.nineGridview = null;
        target.btnSceneryMore = null;
        target.btnGeneralrulesMore = null;
        target.recyclerJianzhang = null;
        target.recyclerPaiming = null;
        target.btnDepartmentMore = null;
        target.recyclerDepartment = null;
        target.tagFlow = null;
        target.btnScoreLine = null;
        target.btnPlan = null;
        target.segmented = null;
        target.layotReport = null;
        target.reportList = null;
        target.btnContrast = null;

        // The listeners are removed through the private copies because those are still set after
        // the activity's fields were cleared above. Two of the views exist only in these copies.
        view7f090100.setOnClickListener(null);
        view7f090100 = null;
        view7f090101.setOnClickListener(null);
        view7f090101 = null;
        view7f090102.setOnClickListener(null);
        view7f090102 = null;
        view7f090103.setOnClickListener(null);
        view7f090103 = null;
        view7f090104.setOnClickListener(null);
        view7f090104 = null;
        view7f090105.setOnClickListener(null);
        view7f090105 = null;
        view7f090106.setOnClickListener(null);
        view7f090106 = null;
        view7f090107.setOnClickListener(null);
        view7f090107 = null;
        view7f090108.setOnClickListener(null);
        view7f090108 = null;
        view7f090109.setOnClickListener(null);
        view7f090109 = null;
        view7f09010a.setOnClickListener(null);
        view7f09010a = null;
        view7f09010b.setOnClickListener(null);
        view7f09010b = null;
    }
}
