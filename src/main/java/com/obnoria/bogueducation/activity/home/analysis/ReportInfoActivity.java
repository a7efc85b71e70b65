/*
 * Fills a read-only report page from the entity in the start extras. The page shows a term
 * heading, a student line, exam and level counts, best totals, a best score and reach count for
 * each of six subjects, the most and least changing subjects and a tip. Values are wrapped in font
 * tags by num and text and rendered as HTML through StringUtils.setHtml. With no extras or no
 * entity, every text keeps its layout default; with no report body, only the heading and the name
 * line are filled.
 */
package com.obnoria.bogueducation.activity.home.analysis;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.utils.StringUtils;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.entity.LearningReportEntity;

/**
 * @Description: 学情报告. Shows one term's report (Bundle "data": LearningReportEntity) from
 * LearningAnalysisFragment; subjectType "1" is science, any other value arts.
 */
public class ReportInfoActivity extends BActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.tvTerm)
    TextView tvTerm;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvExamCount)
    TextView tvExamCount;
    @BindView(R.id.tvLevelCount)
    TextView tvLevelCount;
    @BindView(R.id.tvMaxTotal)
    TextView tvMaxTotal;
    @BindView(R.id.tvSubjectMax)
    TextView tvSubjectMax;
    @BindView(R.id.tvSubjectReach)
    TextView tvSubjectReach;
    @BindView(R.id.tvFloat)
    TextView tvFloat;
    @BindView(R.id.tvTips)
    TextView tvTips;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_analysis_reportinfo;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
    }

    @Override
    protected void initData() {
        Bundle bd = getIntent().getExtras();
        // Each early return leaves the remaining views as the layout defines them.
        if (bd == null) return;
        LearningReportEntity data = (LearningReportEntity) bd.getSerializable("data");
        if (data == null) return;

        StringUtils.setHtml(tvTerm, "第 <font color = '#3C7EFF'><big>" + data.getTerm() + "</big></font> 学期学情报告");
        // Name and year fall back to nothing independently. For example, a year with no name still
        // shows its two leading spaces before the year.
        tvName.setText((TextUtils.isEmpty(data.getStudentName()) ? "" : data.getStudentName())
                + (TextUtils.isEmpty(data.getExaminationYear()) ? "" : "  " + data.getExaminationYear() + "届"));

        LearningReportEntity.ReportJsonVoBean vo = data.getReportJsonVo();
        // Without the report body, none of the counts, subjects or tips below are set.
        if (vo == null) return;
        StringUtils.setHtml(tvExamCount, "参加考试 " + num(vo.getAttendExamCount()) + " 次，缺考 " + num(vo.getMissExamCount()) + " 次");
        StringUtils.setHtml(tvLevelCount, "达一本线 " + num(vo.getLevelOneCount()) + " 次，达二本线 " + num(vo.getLevelTwoCount()) + " 次");
        StringUtils.setHtml(tvMaxTotal, "最高总分 " + num(vo.getMaxTotalGrades()) + " 分，最高年级排名 " + num(vo.getMaxGradeRank()) + " 名");

        // Any subjectType except "1", including null or empty, selects the arts subjects. Calling
        // equals on the literal keeps a null value from throwing.
        boolean like = "1".equals(data.getSubjectType());
        // names, max and reach are parallel arrays, so index i in each must be the same subject.
        // The loop below reads all three using the length of names.
        String[] names = like ? new String[]{"语文", "数学", "英语", "物理", "化学", "生物"}
                : new String[]{"语文", "数学", "英语", "政治", "历史", "地理"};
        float[] max = like ? new float[]{vo.getMaxChineseGrades(), vo.getMaxMathGrades(), vo.getMaxEnglishGrades(),
                vo.getMaxPhysicsGrades(), vo.getMaxChemistryGrades(), vo.getMaxBiologyGrades()}
                : new float[]{vo.getMaxChineseGrades(), vo.getMaxMathGrades(), vo.getMaxEnglishGrades(),
                vo.getMaxPoliticsGrades(), vo.getMaxHistoryGrades(), vo.getMaxGeographyGrades()};
        // The reach counts are ints widened to float for num, so they always print without a
        // decimal; for example, 3 prints as "3".
        int[] reach = like ? new int[]{vo.getChineseReachACount(), vo.getMathReachACount(), vo.getEnglishReachACount(),
                vo.getPhysicsReachACount(), vo.getChemistryReachACount(), vo.getBiologyReachACount()}
                : new int[]{vo.getChineseReachACount(), vo.getMathReachACount(), vo.getEnglishReachACount(),
                vo.getPoliticsReachACount(), vo.getHistoryReachACount(), vo.getGeographyReachACount()};
        StringBuilder maxText = new StringBuilder();
        StringBuilder reachText = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            // A break goes before every line except the first, so no line ends with a trailing
            // break.
            if (i > 0) {
                maxText.append("<br>");
                reachText.append("<br>");
            }
            // One line per subject, for example a best score of 118.0 reads "数学 118 分".
            maxText.append(names[i]).append(" ").append(num(max[i])).append(" 分");
            reachText.append(names[i]).append(" ").append(num(reach[i])).append(" 次");
        }
        StringUtils.setHtml(tvSubjectMax, maxText.toString());
        StringUtils.setHtml(tvSubjectReach, reachText.toString());

        // Subject names fall back to "-" through text. The differences go through num, so 12.5
        // shows as "12.5" and 12.0 as "12".
        StringUtils.setHtml(tvFloat, "波动最大科目 " + text(vo.getMaxFloatSubject()) + "（" + num(vo.getMaxFloatDiff()) + " 分）<br>"
                + "最稳定科目 " + text(vo.getMinFloatSubject()) + "（" + num(vo.getMinFloatDiff()) + " 分）");
        // Tips are set as plain text, not HTML, and show "-" when empty or null.
        tvTips.setText(TextUtils.isEmpty(vo.getTips()) ? "-" : vo.getTips());
    }

    @Override
    protected void addListener() {

    }

    @OnClick(R.id.btn_title_left)
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
        }
    }

    /**
     * A value in the theme blue; whole floats lose their ".0".
     */
    private String num(float value) {
        // A value counts as whole when truncating it to int leaves it unchanged. So 95.0 prints
        // "95" and 95.5 prints "95.5".
        String s = value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
        return "<font color = '#3C7EFF'>" + s + "</font>";
    }

    /**
     * Null or empty strings become "-" inside the same font wrapping as num, so a missing subject
     * still leaves a visible placeholder.
     */
    private String text(String value) {
        return "<font color = '#3C7EFF'>" + (TextUtils.isEmpty(value) ? "-" : value) + "</font>";
    }
}
