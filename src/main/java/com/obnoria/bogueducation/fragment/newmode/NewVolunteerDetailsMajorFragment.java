/*
 * Shows the majors of one school's major group as a list and lets the user add or remove each
 * major from the volunteer choices held in the static list MainActivity.datasGpFill. initData
 * reads the school plan, volunteer id, change flag and recruit value from the fragment arguments
 * and gives the plan's majors to MajorlistAdapter. Each row's button label and checked state are
 * recomputed from datasGpFill through hasMajor, so the list is redrawn after a fill click and
 * again in onResume. Clicking fill for a school that has no entry in datasGpFill opens the preview
 * screen with a new one-major entry instead of changing the list. Tapping a row opens a bottom
 * dialog with yearly statistics and a link to the major's detail or list screen.
 */
package com.obnoria.bogueducation.fragment.newmode;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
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
import com.obnoria.bogueducation.activity.home.newmode.GroupFillingVolunteerPreviewActivity;
import com.obnoria.bogueducation.activity.home.newmode.GroupFillingVolunteerSchoolDetailsActivity;
import com.obnoria.bogueducation.entity.MajorLevel3Entity;
import com.obnoria.bogueducation.entity.NewGroupFillVolunteerSchoolEntity;
import com.obnoria.bogueducation.entity.NewGroupVolunteerSchoolBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewVolunteerDetailsMajorFragment extends BaseFrament {
    @BindView(R.id.id_stickynavlayout_innerscrollview)
    MyRecyclerView recyclerView;
    /**
     * Backing list handed to the adapter at creation; the real rows come from the plan's majors
     * through adapter.setData in initData.
     */
    private List<NewGroupFillVolunteerSchoolEntity.PlansBean.MajorsBean> datas = new ArrayList<>();
    private MajorlistAdapter adapter = null;
    /**
     * Stays null when the arguments carry no "data"; the fill click checks for this before using
     * it.
     */
    private NewGroupFillVolunteerSchoolEntity.PlansBean schoolInfo = null;
    /**
     * recruit, volunteerId and isChange are only read from the arguments and passed on unchanged
     * to the preview screen.
     */
    private String recruit = "";
    /**
     * universityId and majorGroupCode together form the key that hasSchool and hasMajor match
     * against entries in MainActivity.datasGpFill.
     */
    private String universityId = "";
    private String volunteerId = "";
    private String isChange = "0";
    private String majorGroupCode = "";

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The adapter is attached before the arguments are read, so the list has an adapter even
        // when the early return below is taken.
        adapter = new MajorlistAdapter(getActivity(), datas, R.layout.layout_item_newmode_volunteer_details_major);
        recyclerView.setAdapter(adapter);
        Bundle bundle = getArguments();
        if (bundle != null) {
            volunteerId = bundle.getString("volunteerId", "");
            // isChange falls back to "0" when the argument is absent, which matches the field's
            // initial value.
            isChange = bundle.getString("isChange", "0");
            recruit = bundle.getString("recruit", "");
            Serializable serializable = bundle.getSerializable("data");
            // Without a school plan nothing more is set, so universityId and majorGroupCode keep
            // their initial values and no rows are shown.
            if (null == serializable) {
                return;
            }
            schoolInfo = (NewGroupFillVolunteerSchoolEntity.PlansBean) serializable;
            universityId = schoolInfo.getUniversityId();
            majorGroupCode = schoolInfo.getMajorGroupCode();
            adapter.setData(schoolInfo.getMajors());
        }
    }

    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_home_volunteersmart_details_major;
    }

    @Override
    protected void addListener() {

    }


    /**
     * Binds one major per row: its admission rate, plan figures, latest historical score and a
     * fill button that reflects whether the major is already chosen.
     */
    private class MajorlistAdapter extends CommonRecyclerAdapter<NewGroupFillVolunteerSchoolEntity.PlansBean.MajorsBean> {

        public MajorlistAdapter(Context context, List<NewGroupFillVolunteerSchoolEntity.PlansBean.MajorsBean> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void convert(final CommonRecyclerHolder her, NewGroupFillVolunteerSchoolEntity.PlansBean.MajorsBean item) {
            CheckedTextView btnFull = her.getView(R.id.btnFull);
            TextView tvMajorName = her.getView(R.id.tvMajorName);
            TextView tvGailv = her.getView(R.id.tvGailv);
            TextView tvDuration = her.getView(R.id.tvDuration);
            TextView tvTuition = her.getView(R.id.tvTuition);
            TextView tvRecruitNum = her.getView(R.id.tvRecruitNum);
            TextView tvMajorCode = her.getView(R.id.tvMajorCode);
            TextView tvMinScore = her.getView(R.id.tvMinScore);
            TextView tvEnrollment = her.getView(R.id.tvEnrollment);
            TextView tvXuanke = her.getView(R.id.tvXuanke);

            // A rate of -1 marks a major that is new or merged this year; it gets the smaller text
            // label instead of a percentage, and the question icon further down is shown only in
            // this case.
            if (-1 != item.getRate()) {
                tvGailv.setTextSize(20);
                her.setText(R.id.tvGailv, item.getRate() + "%");
            } else {
                tvGailv.setTextSize(12);
                her.setText(R.id.tvGailv, "新增/专业合并");
            }
            // Empty or null values are shown as "-" so every row line keeps its label.
            String studyYear = TextUtils.isEmpty(item.getStudyYear()) ? "-" : item.getStudyYear();
            String tuition = TextUtils.isEmpty(item.getTuition()) ? "-" : item.getTuition();
            String planNum = TextUtils.isEmpty(item.getPlanNum()) ? "-" : item.getPlanNum();
            String majorCode = TextUtils.isEmpty(item.getMajorCode()) ? "-" : item.getMajorCode();
            String selectTips = TextUtils.isEmpty(item.getSelectTips()) ? "-" : item.getSelectTips();

            StringUtils.setHtml(tvDuration, "学制：<font color = '#333333'><strong>" + studyYear + "</strong></font>");
            StringUtils.setHtml(tvTuition, "学费：<font color = '#333333'><strong>" + tuition + "</strong></font>");
            StringUtils.setHtml(tvRecruitNum, item.getYear() + "招生计划：<font color = '#333333'><strong>" + planNum + "</strong></font>");
            StringUtils.setHtml(tvMajorCode, "专业代码：<font color = '#333333'><strong>" + majorCode + "</strong></font>");
            StringUtils.setHtml(tvXuanke, "选科要求：<font color = '#333333'><strong>" + selectTips + "</strong></font>");
            // Only the first history entry is shown in the row; with no history the minimum score
            // and enrollment lines are hidden rather than left empty.
            List<NewGroupFillVolunteerSchoolEntity.PlansBean.HList> hList = item.getHlist();
            if (null != hList && item.getHlist().size() > 0) {
                tvMinScore.setVisibility(View.VISIBLE);
                tvEnrollment.setVisibility(View.VISIBLE);
                NewGroupFillVolunteerSchoolEntity.PlansBean.HList history = item.getHlist().get(0);
                String recruitNum = TextUtils.isEmpty(history.getRecruitNum()) ? "-" : history.getRecruitNum();
                // The minimum score is parsed as a float and cut to an int for display, so "598.5"
                // shows as 598.
                StringUtils.setHtml(tvMinScore, (TextUtils.isEmpty(history.getYear()) ? "-" : history.getYear()) + "最低分：<font color = '#333333'><strong>" + (TextUtils.isEmpty(history.getMinScore()) ? "-" : (int) Float.parseFloat(history.getMinScore())) + "</strong></font>");
                StringUtils.setHtml(tvEnrollment, "录取人数：<font color = '#333333'><strong>" + recruitNum + "</strong></font>");
            } else {
                tvMinScore.setVisibility(View.GONE);
                tvEnrollment.setVisibility(View.GONE);
            }
            tvMajorName.setText(TextUtils.isEmpty(item.getMajorName()) ? "-" : item.getMajorName());
            // Majors whose markRed flag is "1" get the red name colour; any other value, including
            // null, gets the dark default.
            if ("1".equals(item.getMarkRed())) {
                tvMajorName.setTextColor(Color.parseColor("#FC5157"));
            } else {
                tvMajorName.setTextColor(Color.parseColor("#111111"));
            }
            // The default label is set first because hasMajor only overwrites it when the major is
            // found; without this a recycled row could keep another major's position label.
            btnFull.setText("填报");
            // hasMajor both decides the checked state and, as a side effect, changes the label to
            // the major's position in its school entry, for example "专业2" when it is the second
            // chosen major.
            btnFull.setChecked(hasMajor(item, btnFull));

            // One listener serves the row layout and the fill button; the view id decides which
            // branch runs.
            her.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View v, int position, Object data) {
                    switch (v.getId()) {
                        case R.id.layout: {
                            // Ignores a second tap in quick succession so the details dialog is
                            // not opened twice.
                            if (FastDoubleClick.isFastDoubleClick()) return;
                            showInfoDetais(item);
                            break;
                        }
                        case R.id.btnFull: {
                            if (null == schoolInfo) {
                                ToastUtils.showToast("学校信息不能为空", 100);
                                return;
                            }
                            // When the school and major group already have an entry, the click
                            // toggles this major inside it and the rows are redrawn to update
                            // labels and checks.
                            int index = hasSchool();
                            if (-1 != index) {
                                setVolunteerData(index, item);
                                notifyDataSetChanged();
                            } else {
                                // When no entry exists, a new school bean holding only this major
                                // is built and passed to the preview screen; datasGpFill itself is
                                // not changed here.
                                Bundle bundle = new Bundle();
                                NewGroupVolunteerSchoolBean.Universities schoolbean = new NewGroupVolunteerSchoolBean.Universities();
                                schoolbean.setUniversityId(schoolInfo.getUniversityId());
                                schoolbean.setUniversityName(schoolInfo.getUniversityName());
                                schoolbean.setRecruitCode(schoolInfo.getRecruitCode());
                                schoolbean.setEnrollPro(schoolInfo.getRate() + "");
                                schoolbean.setPlanNum(schoolInfo.getPlanNum());
                                schoolbean.setRecruitCode(schoolInfo.getRecruitCode());
                                schoolbean.setMajorGroupCode(schoolInfo.getMajorGroupCode());
                                schoolbean.setYear(schoolInfo.getYear());
                                // The school's last-year fields come from the first entry of its
                                // history list and stay unset when that list is null or empty.
                                if (null != schoolInfo.getHlist() && !schoolInfo.getHlist().isEmpty()) {
                                    schoolbean.setLastYear(schoolInfo.getHlist().get(0).getYear());
                                    schoolbean.setLastMinRank(schoolInfo.getHlist().get(0).getMinRank());
                                    schoolbean.setLastMinScore(schoolInfo.getHlist().get(0).getMinScore());
                                    schoolbean.setLastRecruitNum(schoolInfo.getHlist().get(0).getRecruitNum());
                                }
                                // Requires the host to be
                                // GroupFillingVolunteerSchoolDetailsActivity, since the cast would
                                // fail for any other activity; the obey choice is read from it.
                                if (getActivity() != null) {
                                    schoolbean.setIsObey(((GroupFillingVolunteerSchoolDetailsActivity) getActivity()).getIsObey());
                                }
                                NewGroupVolunteerSchoolBean.Universities.MajorsBean majorBean = new NewGroupVolunteerSchoolBean.Universities.MajorsBean();
                                majorBean.setEnrollPro(item.getRate() + "");
                                // Same level choice as in setVolunteerData: chooseLevel "1", "2"
                                // or "3" picks the first, second or third level id, and any other
                                // value leaves the id unset.
                                switch (String.valueOf(item.getChooseLevel())) {
                                    case "1":
                                        majorBean.setMajorId(item.getMajorFirst());
                                        break;
                                    case "2":
                                        majorBean.setMajorId(item.getMajorSecond());
                                        break;
                                    case "3":
                                        majorBean.setMajorId(item.getMajorThird());
                                        break;
                                }
                                majorBean.setTuition(item.getTuition());
                                majorBean.setMajorName(item.getMajorName());
                                majorBean.setMajorCode(item.getMajorCode());
                                majorBean.setPlanNum(item.getPlanNum());
                                majorBean.setStudyYear(item.getStudyYear());
                                majorBean.setFirstChoice(item.getFirstChoice());
                                majorBean.setPlanNum(item.getPlanNum());
                                majorBean.setReselection(item.getReselection());
                                majorBean.setSelectTips(item.getSelectTips());
                                if (null != item.getHlist() && !item.getHlist().isEmpty()) {
                                    // The major's year is taken from the school plan, while the
                                    // last-year figures come from the major's own first history
                                    // entry.
                                    majorBean.setYear(schoolInfo.getYear());
                                    majorBean.setLastYear(item.getHlist().get(0).getYear());
                                    majorBean.setLastMinRank(item.getHlist().get(0).getMinRank());
                                    majorBean.setLastMinScore(item.getHlist().get(0).getMinScore());
                                    majorBean.setLastRecruitNum(item.getHlist().get(0).getRecruitNum());
                                }
                                List<NewGroupVolunteerSchoolBean.Universities.MajorsBean> adds = new ArrayList<>();
                                adds.add(majorBean);
                                schoolbean.setMajors(adds);
                                // The preview screen receives the built bean under "data" together
                                // with the three pass-through values from the arguments.
                                bundle.putSerializable("data", schoolbean);
                                bundle.putString("recruit", recruit);
                                bundle.putString("volunteerId", volunteerId);
                                bundle.putString("isChange", isChange);
                                mystartActivity(GroupFillingVolunteerPreviewActivity.class, bundle);
                            }
                            break;
                        }
                    }
                }
            }, R.id.layout, R.id.btnFull);
            ImageView btnQuestion = her.getView(R.id.btnQuestion);
            // The question icon is tied to the -1 rate sentinel, so it appears only on rows
            // labelled as new or merged.
            btnQuestion.setVisibility((-1 == item.getRate() ? View.VISIBLE : View.GONE));
            btnQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTipsQuestion();
                }
            });

        }
    }

    /**
     * Binds one history year per row in the details dialog.
     */
    private class StatisticsAdapter extends CommonRecyclerAdapter<NewGroupFillVolunteerSchoolEntity.PlansBean.HList> {

        public StatisticsAdapter(Context context, List<NewGroupFillVolunteerSchoolEntity.PlansBean.HList> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, NewGroupFillVolunteerSchoolEntity.PlansBean.HList history) {
            holder.setText(R.id.tvYear, TextUtils.isEmpty(history.getYear()) ? "-" : history.getYear());
            // Each numeric field is shown as "-" when it is empty or parses to zero or less, so
            // "0" becomes "-" while "12.5" is shown as is.
            holder.setText(R.id.tvNum, TextUtils.isEmpty(history.getMaxScore()) || Float.parseFloat(history.getMaxScore()) <= 0 ? "-" : history.getMaxScore());
            holder.setText(R.id.tvMin, TextUtils.isEmpty(history.getMinScore()) || Float.parseFloat(history.getMinScore()) <= 0 ? "-" : history.getMinScore());
            holder.setText(R.id.tvXiancha, TextUtils.isEmpty(history.getDiffLine()) || Float.parseFloat(history.getDiffLine()) <= 0 ? "-" : history.getDiffLine());
            holder.setText(R.id.tvLuquNum, TextUtils.isEmpty(history.getRecruitNum()) || Float.parseFloat(history.getRecruitNum()) <= 0 ? "-" : history.getRecruitNum());
            holder.setText(R.id.tvWeici, TextUtils.isEmpty(history.getMinRank()) || Float.parseFloat(history.getMinRank()) <= 0 ? "-" : history.getMinRank());
        }
    }

    /**
     * Opens a bottom dialog with the major's plan figures and its full history list, with a button
     * that leads to more information about the major.
     */
    public void showInfoDetais(NewGroupFillVolunteerSchoolEntity.PlansBean.MajorsBean data) {
        final AlertDialog dialog = BaseDialog.creatDialog(getActivity(), R.layout.layout_dialog_volunteer_details_majorinfo, Gravity.BOTTOM);
        ImageView btnClose = dialog.findViewById(R.id.btnClose);
        Button btnDetails = dialog.findViewById(R.id.btnDetails);
        MyRecyclerView recyclerList = dialog.findViewById(R.id.recyclerList);
        TextView tvCode = dialog.findViewById(R.id.tvCode);
        TextView tvNum = dialog.findViewById(R.id.tvNum);
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        TextView tvGailv = dialog.findViewById(R.id.tvGailv);
        TextView tvMoney = dialog.findViewById(R.id.tvMoney);
        TextView tvHowlong = dialog.findViewById(R.id.tvHowlong);
        TextView tvZstj = dialog.findViewById(R.id.tvZstj);
        // The plan label carries the major's year in front, for example the year followed by the
        // plan caption.
        tvZstj.setText(data.getYear() + "招生计划");

        tvTitle.setText(TextUtils.isEmpty(data.getMajorName()) ? "-" : data.getMajorName());
        if (-1 != data.getRate()) {
            tvGailv.setTextSize(20);
            tvGailv.setText(TextUtils.isEmpty(data.getRate() + "") ? "-" : (data.getRate() + "%"));
        } else {
            tvGailv.setTextSize(12);
            tvGailv.setText("新增/专业合并");
        }
        tvCode.setText(TextUtils.isEmpty(data.getMajorCode()) ? "-" : data.getMajorCode());
        tvNum.setText(TextUtils.isEmpty(data.getPlanNum()) ? "-" : data.getPlanNum());
        tvMoney.setText(TextUtils.isEmpty(data.getTuition()) ? "-" : data.getTuition());
        tvHowlong.setText(TextUtils.isEmpty(data.getStudyYear()) ? "-" : data.getStudyYear());

        // The whole history list of the major is shown here, unlike the row, which shows only its
        // first entry.
        StatisticsAdapter adapter = new StatisticsAdapter(getActivity(), data.getHlist(), R.layout.layout_item_volunteersmart_details_dialog);
        recyclerList.setAdapter(adapter);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prefers the third-level id and opens the detail screen with a level-3 entity
                // built from code, id and name; with only a second-level id it opens the major
                // list for that id instead.
                if (!TextUtils.isEmpty(data.getMajorThird())) {
                    Bundle bundle = new Bundle();
                    MajorLevel3Entity.ListBean majorLevel3 = new MajorLevel3Entity.ListBean();
                    majorLevel3.setNumber(data.getMajorCode());
                    majorLevel3.setId(data.getMajorThird());
                    majorLevel3.setName(data.getMajorName());
                    bundle.putSerializable("data", majorLevel3);
                    mystartActivity(MajorDetailsActivity.class, bundle);
                } else if (!TextUtils.isEmpty(data.getMajorSecond())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", data.getMajorSecond());
                    bundle.putString("name", data.getMajorName());
                    mystartActivity(MajorListActivity.class, bundle);
                }
                // The dialog closes after the button even when neither id is present and no screen
                // is opened.
                dialog.dismiss();
            }
        });
    }

    /**
     * Returns the index of the first datasGpFill entry whose university id and major group code
     * both equal this fragment's, or -1 when none does; null entries are skipped.
     */
    private int hasSchool() {
        int index = -1;
        for (int i = 0; i < MainActivity.datasGpFill.size(); i++) {
            if (null != MainActivity.datasGpFill.get(i)
                    && universityId.equals(MainActivity.datasGpFill.get(i).getUniversityId())) {
                // The same university can appear once per major group, so an entry with another
                // group code is passed over rather than treated as a match.
                if (!majorGroupCode.equals(MainActivity.datasGpFill.get(i).getMajorGroupCode())) {
                    continue;
                }
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Looks in the matching school entry for a major with the same major code and reports whether
     * it was found.
     */
    private boolean hasMajor(NewGroupFillVolunteerSchoolEntity.PlansBean.MajorsBean majorbean, CheckedTextView btnFull) {
        boolean has = false;
        for (int i = 0; i < MainActivity.datasGpFill.size(); i++) {
            if (null != MainActivity.datasGpFill.get(i)
                    && universityId.equals(MainActivity.datasGpFill.get(i).getUniversityId())) {
                if (!majorGroupCode.equals(MainActivity.datasGpFill.get(i).getMajorGroupCode())) {
                    continue;
                }
                List<NewGroupVolunteerSchoolBean.Universities.MajorsBean> majors = MainActivity.datasGpFill.get(i).getMajors();
                for (int j = 0; j < majors.size(); j++) {
                    NewGroupVolunteerSchoolBean.Universities.MajorsBean bean = majors.get(j);
                    if (majorbean.getMajorCode().equals(bean.getMajorCode())) {
                        has = true;
                        // The label shows the position in the school's chosen majors counted from
                        // 1, so index 0 gives "专业1".
                        btnFull.setText("专业" + (j + 1));
                        break;
                    }
                }
                // Stops the outer scan at the first school entry that contains the major.
                if (has) {
                    break;
                }
            }
        }
        return has;
    }

    /**
     * Toggles a major in the datasGpFill entry at index: removes it when its code is already
     * there, otherwise appends it unless the entry already holds MainActivity.maxMajor majors.
     */
    private void setVolunteerData(int index, NewGroupFillVolunteerSchoolEntity.PlansBean.MajorsBean majorbean) {
        NewGroupVolunteerSchoolBean.Universities schoolbean = MainActivity.datasGpFill.get(index);
        for (NewGroupVolunteerSchoolBean.Universities.MajorsBean bean : schoolbean.getMajors()) {
            // Majors are matched by major code, the same key hasMajor uses for the button state.
            if (majorbean.getMajorCode().equals(bean.getMajorCode())) {
                schoolbean.getMajors().remove(bean);
                // 删除后无专业 刷新
                if (schoolbean.getMajors().size() <= 0) {
                    // The emptied entry is dropped from the shared list and the host activity is
                    // asked to refresh, which again needs the host to be
                    // GroupFillingVolunteerSchoolDetailsActivity.
                    MainActivity.datasGpFill.remove(index);
                    ((GroupFillingVolunteerSchoolDetailsActivity) getActivity()).refreshData();
                }
                // Returning right after the removal ends the loop, so only the first major with
                // this code is removed.
                return;
            }
        }
        //达到专业数上限时不能添加
        if (schoolbean.getMajors().size() >= MainActivity.maxMajor) {
            // With maxMajor 6 and six majors already chosen, the seventh click shows this message
            // and adds nothing.
            ToastUtils.showToast("报考专业不能超过" + MainActivity.maxMajor + "个", 100);
            return;
        }
        // The new entry copies the plan fields from the displayed major in the same way as the
        // new-school bean built in the click handler.
        NewGroupVolunteerSchoolBean.Universities.MajorsBean majorBean = new NewGroupVolunteerSchoolBean.Universities.MajorsBean();
        majorBean.setEnrollPro(majorbean.getRate() + "");
        // The stored major id comes from whichever level chooseLevel names ("1", "2" or "3"). Any
        // other value, including an empty string or null, leaves the id unset.
        switch (String.valueOf(majorbean.getChooseLevel())) {
            case "1":
                majorBean.setMajorId(majorbean.getMajorFirst());
                break;
            case "2":
                majorBean.setMajorId(majorbean.getMajorSecond());
                break;
            case "3":
                majorBean.setMajorId(majorbean.getMajorThird());
                break;
        }
        majorBean.setTuition(majorbean.getTuition());
        majorBean.setMajorName(majorbean.getMajorName());
        majorBean.setMajorCode(majorbean.getMajorCode());
        majorBean.setPlanNum(majorbean.getPlanNum());
        majorBean.setStudyYear(majorbean.getStudyYear());
        majorBean.setFirstChoice(majorbean.getFirstChoice());
        majorBean.setPlanNum(majorbean.getPlanNum());
        majorBean.setReselection(majorbean.getReselection());
        majorBean.setSelectTips(majorbean.getSelectTips());
        if (null != majorbean.getHlist() && !majorbean.getHlist().isEmpty()) {
            majorBean.setYear(schoolInfo.getYear());
            majorBean.setLastYear(majorbean.getHlist().get(0).getYear());
            majorBean.setLastMinRank(majorbean.getHlist().get(0).getMinRank());
            majorBean.setLastMinScore(majorbean.getHlist().get(0).getMinScore());
            majorBean.setLastRecruitNum(majorbean.getHlist().get(0).getRecruitNum());
        }
        // The major is appended at the end, so its position label becomes the new size of the
        // list.
        schoolbean.getMajors().add(majorBean);
    }

    @Override
    public void onResume() {
        super.onResume();
        // datasGpFill is static and can change while another screen is in front, so the rows are
        // redrawn on return to recompute every button label and check.
        adapter.notifyDataSetChanged();
    }


    /**
     * Shows the notice explaining that the major is recruiting in this province and batch for the
     * first time, with a single button that closes it.
     */
    private void showTipsQuestion() {
        final AlertDialog dialog = BaseDialog.creatDialog(getActivity(), R.layout.dialog_layout_risk, Gravity.CENTER);
        // Width and height are set to MATCH_PARENT on the dialog window's attribute object.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        TextView tvContent = dialog.findViewById(R.id.tvContent);
        TextView btnAgree = dialog.findViewById(R.id.btnAgree);

        tvContent.setText("该专业今年在本省当前批次首次进行招生，考生请酌情填报！");
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
