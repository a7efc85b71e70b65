/*
 * Shows the majors offered in one school's admission plan and lets the user add or remove each
 * major in the parallel volunteer form. The form is the static list MainActivity.datasPXFill,
 * which other screens also read and write. A form slot belongs to a row when its university id and
 * major code both match. initData reads the school plan and the values passed on to the preview
 * screen from the fragment arguments, so clicks depend on it having run. Tapping a row opens a
 * detail dialog, and the fill button either clears the matching slot or opens
 * ParallelVolunteerPreviewActivity; onResume redraws the rows so their labels follow changes made
 * elsewhere.
 */
package com.obnoria.bogueducation.fragment.newmode;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.common.myapplibrary.BaseDialog;
import com.common.myapplibrary.BaseFrament;
import com.common.myapplibrary.adapter.CommonRecyclerAdapter;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.adapter.ListenerWithPosition;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyRecyclerView;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.MainActivity;
import com.obnoria.bogueducation.activity.home.major.MajorDetailsActivity;
import com.obnoria.bogueducation.activity.home.major.MajorListActivity;
import com.obnoria.bogueducation.activity.home.newmode.ParallelVolunteerPreviewActivity;
import com.obnoria.bogueducation.activity.home.newmode.ParallelVolunteerSchoolDetailsActivity;
import com.obnoria.bogueducation.entity.MajorLevel3Entity;
import com.obnoria.bogueducation.entity.NewGroupFillVolunteerSchoolEntity;
import com.obnoria.bogueducation.entity.NewParalleVolunteerSchoolMajorBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewParalleVolunteerDetailsMajorFragment extends BaseFrament {

    @BindView(R.id.id_stickynavlayout_innerscrollview)
    MyRecyclerView recyclerView;

    /**
     * Starts empty so the adapter built in initData has a list before any arguments are read; the
     * plan's majors then arrive through setData.
     */
    private List<NewGroupFillVolunteerSchoolEntity.PlansBean.MajorsBean> datas;

    private MajorlistAdapter adapter = null;

    /**
     * Stays null when the arguments carry no "data" entry; the fill button then only shows a
     * toast.
     */
    private NewGroupFillVolunteerSchoolEntity.PlansBean schoolInfo = null;

    /**
     * recruit, volunteerId and isChange are only read from the arguments and handed on unchanged
     * to the preview screen.
     */
    private String recruit = "";
    /**
     * Paired with a major code, this picks out this school's slots in MainActivity.datasPXFill for
     * hasSchool and hasMajor; it stays empty until a plan is read.
     */
    private String universityId =  "";


    private String volunteerId = "";
    private String isChange = "0";

    public NewParalleVolunteerDetailsMajorFragment() {
        datas = new ArrayList<>();
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_home_volunteersmart_details_major;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The adapter is attached before the arguments are checked, so the list is bound, though
        // empty, even when no arguments or no plan are passed.
        adapter = new MajorlistAdapter(getActivity(), datas, R.layout.layout_item_newmode_volunteer_details_major);
        recyclerView.setAdapter(adapter);

        Bundle args = getArguments();
        if ( args != null ) {

            volunteerId = args.getString("volunteerId","");
            isChange = args.getString("isChange", "0");
            recruit = args.getString("recruit", "");
            Serializable s = args.getSerializable("data");
            // Returning here leaves the list empty, universityId empty and schoolInfo null.
            if ( null == s ) {
                return;
            }
            schoolInfo = (NewGroupFillVolunteerSchoolEntity.PlansBean) s;
            universityId = schoolInfo.getUniversityId();
            adapter.setData(schoolInfo.getMajors());

        }
    }

    /**
     * Builds a centered dialog from the risk layout with a fixed notice text; its only button
     * dismisses it. The row's question icon opens it, and that icon shows only for majors whose
     * rate is -1.
     */
    private void showTipsQuestion() {
        final AlertDialog dialog = BaseDialog.creatDialog(getActivity(), R.layout.dialog_layout_risk, Gravity.CENTER);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width =  WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;

        final TextView tvContent = dialog.findViewById(R.id.tvContent);
        final TextView btnAgree = dialog.findViewById(R.id.btnAgree);
        tvContent.setText("该专业今年在本省当前批次首次进行招生，考生请酌情填报！");
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Fills a bottom dialog with one major's figures and its year-by-year history, and offers a
     * link to the major's own detail screen.
     */
    public void showInfoDetais(final NewGroupFillVolunteerSchoolEntity.PlansBean.MajorsBean bean) {
        final AlertDialog dialog = BaseDialog.creatDialog(getActivity(), R.layout.layout_dialog_volunteer_details_majorinfo, Gravity.BOTTOM);
        ImageView btnClose = dialog.findViewById(R.id.btnClose);
        Button btnDetails = dialog.findViewById(R.id.btnDetails);
        MyRecyclerView recyclerList = dialog.findViewById(R.id.recyclerList);

        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        TextView tvGailv = dialog.findViewById(R.id.tvGailv);
        TextView tvCode = dialog.findViewById(R.id.tvCode);
        TextView tvNum = dialog.findViewById(R.id.tvNum);
        TextView tvMoney = dialog.findViewById(R.id.tvMoney);
        TextView tvHowlong = dialog.findViewById(R.id.tvHowlong);
        TextView tvZstj = dialog.findViewById(R.id.tvZstj);
        tvZstj.setText(bean.getYear() + "招生计划");

        tvTitle.setText(TextUtils.isEmpty(bean.getMajorName()) ? "-": bean.getMajorName());

        // A rate of -1 marks a new or merged major: a short label replaces the percentage and uses
        // a smaller font. Any other rate, for example 85, shows as "85%" at size 20.
        if ( -1 != bean.getRate() ) {
            tvGailv.setTextSize(20.0f);
            tvGailv.setText(TextUtils.isEmpty(bean.getRate()+"") ? "-": bean.getRate()+"%");
        } else {
            tvGailv.setTextSize(12.0f);
            tvGailv.setText("新增/专业合并");
        }

        tvCode.setText(TextUtils.isEmpty(bean.getMajorCode()) ? "-": bean.getMajorCode());
        tvNum.setText(TextUtils.isEmpty(bean.getPlanNum()) ? "-": bean.getPlanNum());
        tvMoney.setText(TextUtils.isEmpty(bean.getTuition()) ? "-": bean.getTuition());
        tvHowlong.setText(TextUtils.isEmpty(bean.getStudyYear()) ? "-": bean.getStudyYear());
        // Every history entry gets a row in the dialog's table, drawn by StatisticsAdapter.
        recyclerList.setAdapter(new StatisticsAdapter(getActivity(), bean.getHlist(), R.layout.layout_item_volunteersmart_details_dialog));
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btnDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The third-level major id takes priority and opens the major detail screen;
                // without it, a second-level id opens the major list for that category. With
                // neither, the button only closes the dialog.
                if ( !TextUtils.isEmpty(bean.getMajorThird()) ) {
                    Bundle bundle = new Bundle();
                    MajorLevel3Entity.ListBean data = new MajorLevel3Entity.ListBean();
                    data.setNumber(bean.getMajorCode());
                    data.setId(bean.getMajorThird());
                    data.setName(bean.getMajorName());
                    bundle.putSerializable("data", data);
                    mystartActivity(MajorDetailsActivity.class, bundle);
                } else if ( !TextUtils.isEmpty(bean.getMajorSecond()) ) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id",bean.getMajorSecond());
                    bundle.putString("name",bean.getMajorName());
                    mystartActivity(MajorListActivity.class, bundle);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Draws one row per major, with plan figures, last year's result and a fill button whose label
     * shows the form slot the major occupies.
     */
    private class MajorlistAdapter extends CommonRecyclerAdapter<NewGroupFillVolunteerSchoolEntity.PlansBean.MajorsBean> {
        public MajorlistAdapter(Context context, List<NewGroupFillVolunteerSchoolEntity.PlansBean.MajorsBean> datas, int mLayoutId) {
            super(context, datas, mLayoutId);
        }

        @Override
        public void convert(final CommonRecyclerHolder holder, final NewGroupFillVolunteerSchoolEntity.PlansBean.MajorsBean bean) {
            CheckedTextView btnFull = holder.getView(R.id.btnFull);
            TextView tvMajorName = holder.getView(R.id.tvMajorName);
            TextView tvGailv = holder.getView(R.id.tvGailv);
            TextView tvDuration = holder.getView(R.id.tvDuration);
            TextView tvTuition = holder.getView(R.id.tvTuition);
            TextView tvRecruitNum = holder.getView(R.id.tvRecruitNum);
            TextView tvMajorCode = holder.getView(R.id.tvMajorCode);
            TextView tvMinScore = holder.getView(R.id.tvMinScore);
            TextView tvEnrollment = holder.getView(R.id.tvEnrollment);
            TextView tvXuanke = holder.getView(R.id.tvXuanke);

            // Same rate rule as the dialog: -1 shows the new or merged label in a small font, any
            // other value shows as a percentage in a large font.
            if ( -1 != bean.getRate() ) {
                tvGailv.setTextSize(20.0f);
                holder.setText(R.id.tvGailv, bean.getRate() + "%");
            } else {
                tvGailv.setTextSize(12.0f);
                holder.setText(R.id.tvGailv, "新增/专业合并");
            }
            // Empty fields fall back to "-" so each labelled line below still shows a value.
            String studyYear = TextUtils.isEmpty(bean.getStudyYear()) ? "-": bean.getStudyYear(); // 学制
            String tuition = TextUtils.isEmpty(bean.getTuition()) ? "-": bean.getTuition(); // 学费
            String planNum = TextUtils.isEmpty(bean.getPlanNum()) ? "-": bean.getPlanNum(); // 招生计划
            String majorCode = TextUtils.isEmpty(bean.getMajorCode()) ? "-": bean.getMajorCode(); // 专业代码
            String selectTips = TextUtils.isEmpty(bean.getSelectTips()) ? "-": bean.getSelectTips(); // 选科要求
            StringUtils.setHtml(tvDuration, "学制：<font color = '#333333'><strong>"+ studyYear +"</strong></font>");
            StringUtils.setHtml(tvTuition, "学费：<font color = '#333333'><strong>"+ tuition +"</strong></font>");
            StringUtils.setHtml(tvRecruitNum, bean.getYear()   +"招生计划：<font color = '#333333'><strong>"+ planNum +"</strong></font>");
            StringUtils.setHtml(tvMajorCode, "专业代码：<font color = '#333333'><strong>"+ majorCode +"</strong></font>");
            StringUtils.setHtml(tvXuanke, "选科要求：<font color = '#333333'><strong>"+ selectTips +"</strong></font>");
            List<NewGroupFillVolunteerSchoolEntity.PlansBean.HList> hlist = bean.getHlist();
            // Only the first history entry feeds the row; with no history, both lines are hidden
            // so recycled rows do not keep another major's figures.
            if ( null != hlist && bean.getHlist().size() > 0 ) {
                tvMinScore.setVisibility(View.VISIBLE);
                tvEnrollment.setVisibility(View.VISIBLE);
                NewGroupFillVolunteerSchoolEntity.PlansBean.HList hList = bean.getHlist().get(0);
                String recruitNum = TextUtils.isEmpty(hList.getRecruitNum()) ? "-": hList.getRecruitNum(); // 录取人数

                // The minimum score is parsed as a float and cast to int, which drops the
                // fraction: "512.5" shows as 512. An empty year or score shows "-".
                StringUtils.setHtml(tvMinScore, (TextUtils.isEmpty(hList.getYear()) ? "-": hList.getYear())  + "最低分："  + "<font color = '#333333'><strong>"+ (TextUtils.isEmpty(hList.getMinScore()) ? "-": "" + (int)Float.parseFloat(hList.getMinScore())) +"</strong></font>");

                StringUtils.setHtml(tvEnrollment, "录取人数：<font color = '#333333'><strong>"+ recruitNum +"</strong></font>");
            } else {
                tvMinScore.setVisibility(View.GONE);
                tvEnrollment.setVisibility(View.GONE);
            }
            tvMajorName.setText(TextUtils.isEmpty(bean.getMajorName()) ? "-": bean.getMajorName());
            // A markRed value of "1" turns the name red; every other value, including null, resets
            // it to dark so recycled rows lose an earlier red.
            if ( "1".equals(bean.getMarkRed())) {
                tvMajorName.setTextColor(Color.parseColor("#FC5157"));
            } else {
                tvMajorName.setTextColor(Color.parseColor("#111111"));
            }

            // The label is reset before hasMajor runs, because hasMajor only rewrites it on a
            // match. Without the reset, a recycled row could keep another major's "志愿N".
            btnFull.setText("填报");
            btnFull.setChecked(hasMajor(bean, btnFull));
            // One listener serves both the row layout and the fill button, told apart by view id.
            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View v, int position, Object bean1) {
                    switch (v.getId()) {
                        case R.id.layout:
                            // Rapid repeat taps are dropped so only one detail dialog opens.
                            if (FastDoubleClick.isFastDoubleClick()) { return; }
                            showInfoDetais(bean);
                            break;
                        case R.id.btnFull: // 我要填报
                            if ( null == schoolInfo ) {
                                ToastUtils.showToast("学校信息不能为空",100);
                                return;
                            }
                            // Searches the shared form for this school and major code; the result
                            // is the slot index, or -1 when the major is not filled.
                            int index = hasSchool(bean.getMajorCode());
                            if ( -1 != index ) { // already filled: remove it
                                // The slot is set to null rather than removed, so the other
                                // entries keep their indexes and therefore their "志愿N" numbers.
                                // Then the list and the hosting activity are refreshed.
                                MainActivity.datasPXFill.set(index, null);
                                MajorlistAdapter.this.notifyDataSetChanged();
                                ((ParallelVolunteerSchoolDetailsActivity)getActivity()).refreshData();
                            } else { // not filled yet: open the preview
                                NewParalleVolunteerSchoolMajorBean.MajorBean majorBean = new NewParalleVolunteerSchoolMajorBean.MajorBean();
                                majorBean.setUniversityId(bean.getUniversityId());
                                majorBean.setRecruitCode(bean.getRecruitCode());
                                majorBean.setMajorCode(bean.getMajorCode());
                                majorBean.setMajorName(bean.getMajorName());
                                majorBean.setSelectionRequire(bean.getSelectTips());
                                // The rate is passed as text, so the -1 marker arrives as "-1".
                                majorBean.setEnrollPro(""+bean.getRate());
                                majorBean.setPlanNum(bean.getPlanNum());
                                majorBean.setStudyYear(bean.getStudyYear());
                                majorBean.setTuition(bean.getTuition());
                                majorBean.setFirstChoice(bean.getFirstChoice());
                                majorBean.setSelectTips(bean.getSelectTips());
                                majorBean.setReselection(bean.getReselection());
                                // The year comes from the school plan, not from the major.
                                majorBean.setYear(schoolInfo.getYear());
                                // Last year's rank, score, count and year come from the first
                                // history entry and stay unset when there is no history.
                                if ( null != bean.getHlist() && !bean.getHlist().isEmpty() ) {
                                    majorBean.setLastMinRank(bean.getHlist().get(0).getMinRank());
                                    majorBean.setLastMinScore(bean.getHlist().get(0).getMinScore());
                                    majorBean.setLastRecruitNum(bean.getHlist().get(0).getRecruitNum());
                                    majorBean.setLastYear(bean.getHlist().get(0).getYear());
                                }
                                // Picks the major id matching the chosen level; any other value,
                                // including an unlisted or null level, leaves the id unset.
                                switch (String.valueOf(bean.getChooseLevel())) {
                                    case "1": majorBean.setMajorId(bean.getMajorFirst());break;
                                    case "2": majorBean.setMajorId(bean.getMajorSecond());break;
                                    case "3": majorBean.setMajorId(bean.getMajorThird());break;
                                }

                                // The preview screen receives the built major plus the three
                                // values read from this fragment's arguments, under the same keys.
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("data", majorBean);
                                bundle.putString("recruit",recruit);
                                bundle.putString("volunteerId", volunteerId);
                                bundle.putString("isChange", isChange);
                                mystartActivity(ParallelVolunteerPreviewActivity.class, bundle);
                            }
                            break;
                    }
                }
            },R.id.layout, R.id.btnFull);
            ImageView btnQuestion = holder.getView(R.id.btnQuestion);
            // The question icon appears only beside majors with the -1 rate.
            btnQuestion.setVisibility(-1 == bean.getRate() ? View.VISIBLE: View.GONE);
            btnQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showTipsQuestion();
                }
            });
        }
    }


    /**
     * Draws the dialog's history table; each numeric column shows "-" when empty or when its value
     * parses to zero or less.
     */
    private class StatisticsAdapter extends CommonRecyclerAdapter<NewGroupFillVolunteerSchoolEntity.PlansBean.HList> {
        public StatisticsAdapter(Context context, List<NewGroupFillVolunteerSchoolEntity.PlansBean.HList> datas, int mLayoutId) {
            super(context, datas, mLayoutId);
        }

        @Override
        public void convert(final CommonRecyclerHolder holder, NewGroupFillVolunteerSchoolEntity.PlansBean.HList bean) {
            holder.setText(R.id.tvYear, TextUtils.isEmpty(bean.getYear()) ? "-": bean.getYear());
            // For example, a max score of "0" or "-1" shows "-", while "620" shows as is.
            holder.setText(R.id.tvNum, TextUtils.isEmpty(bean.getMaxScore()) ? "-": (Float.parseFloat(bean.getMaxScore()) <= 0  ? "-" : bean.getMaxScore()));
            holder.setText(R.id.tvMin, TextUtils.isEmpty(bean.getMinScore()) ? "-": (Float.parseFloat(bean.getMinScore()) <= 0  ? "-" : bean.getMinScore()));
            holder.setText(R.id.tvXiancha, TextUtils.isEmpty(bean.getDiffLine()) ? "-": (Float.parseFloat(bean.getDiffLine()) <= 0  ? "-" : bean.getDiffLine()));
            holder.setText(R.id.tvLuquNum, TextUtils.isEmpty(bean.getRecruitNum()) ? "-": (Float.parseFloat(bean.getRecruitNum()) <= 0  ? "-" : bean.getRecruitNum()));
            holder.setText(R.id.tvWeici, TextUtils.isEmpty(bean.getMinRank()) ? "-": (Float.parseFloat(bean.getMinRank()) <= 0  ? "-" : bean.getMinRank()));
        }
    }

    /**
     * Scans the shared form from the start, skips cleared (null) slots, and returns the first
     * index whose university id and major code match. The majorId argument is compared with the
     * slot's major code. Returns -1 when nothing matches.
     */
    private int hasSchool( String majorId) {
        for (int i = 0; i < MainActivity.datasPXFill.size(); i++) {
            if ( null != MainActivity.datasPXFill.get(i) ) {
                if ( universityId.equals(MainActivity.datasPXFill.get(i).getUniversityId()) && majorId.equals(MainActivity.datasPXFill.get(i).getMajorCode()) ) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Uses the same match as hasSchool, and on a hit also labels the button with the one-based
     * slot number: a match at index 0 gives "志愿1". With no match, the label is left as the caller
     * set it.
     */
    private boolean hasMajor(NewGroupFillVolunteerSchoolEntity.PlansBean.MajorsBean bean, CheckedTextView btn) {
        for (int i = 0; i < MainActivity.datasPXFill.size(); i++) {
            if ( null != MainActivity.datasPXFill.get(i) ) {
                if ( universityId.equals(MainActivity.datasPXFill.get(i).getUniversityId()) && bean.getMajorCode().equals(MainActivity.datasPXFill.get(i).getMajorCode())) {
                    btn.setText("志愿"+ (i+1));
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Redraws all rows so the labels and check states are read again from
     * MainActivity.datasPXFill, which the preview screen may have changed.
     */
    @Override
    public void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();
    }
}
