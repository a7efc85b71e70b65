/*
 * Fills a score popup for the touched point of a per-exam chart. The entry's x value picks the
 * exam from the list, and the subject named by type picks which personal score and grade average
 * appear. Only the total-score case fills and shows the two batch-line rows. Each single-subject
 * case hides them.
 */
package com.obnoria.bogueducation.view.marker;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.common.myapplibrary.utils.StringUtils;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.entity.LearningAnalysisEntity;

import java.util.List;

public class ScoreMarkerView extends BaseMarkerView {

    /**
     * Indexed by the entry's x value and kept by reference, so its order must match the chart
     * entries.
     */
    private List<LearningAnalysisEntity> datas = null;

    /**
     * Fixed for the life of the marker, so every point of one chart shows the same subject. A null
     * value makes the switch throw NullPointerException.
     */
    private String type = "";

    private TextView tvName;
    private TextView tvScore;
    private TextView tvAverageScore;
    private TextView tvBatchScore1;
    private TextView tvBatchScore2;

    /**
     * Caches the five text views after the parent inflates the layout, so the layout must define
     * all five ids.
     */
    public ScoreMarkerView(Context context, int layoutResource, List<LearningAnalysisEntity> datas, String type) {
        super(context, layoutResource);
        this.tvName = (TextView) findViewById(R.id.tvName);
        this.tvScore = (TextView) findViewById(R.id.tvScore);
        this.tvAverageScore = (TextView) findViewById(R.id.tvAverageScore);
        this.tvBatchScore1 = (TextView) findViewById(R.id.tvBatchScore1);
        this.tvBatchScore2 = (TextView) findViewById(R.id.tvBatchScore2);

        this.datas = datas;
        this.type = type;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Same x-to-index rule as the ranking marker: x must be a whole number from 0 to size - 1,
        // or get throws.
        LearningAnalysisEntity data = datas.get((int) e.getX());
        // Set before the switch, so the exam name updates even when type matches no case.
        tvName.setText(data.getExamName());

        switch (type) {
            // "总分" is the only case that fills tvBatchScore1 and tvBatchScore2, from getLevelOne
            // and getLevelTwo.
            case "总分":
                StringUtils.setHtml(tvScore, "个人成绩: <font color = '#3C7EFF'>" + data.getTotalGrades() + "</font> 分");
                StringUtils.setHtml(tvAverageScore, "年级平均分数: <font color = '#3C7EFF'>" + data.getAvgTotalGrades() + "</font> 分");
                StringUtils.setHtml(tvBatchScore1, "一本线: <font color = '#3C7EFF'>" + data.getLevelOne() + "</font> 分");
                StringUtils.setHtml(tvBatchScore2, "二本线: <font color = '#3C7EFF'>" + data.getLevelTwo() + "</font> 分");
                // Set explicitly in every case, so the rows' visibility does not depend on the
                // layout's initial state.
                tvBatchScore1.setVisibility(View.VISIBLE);
                tvBatchScore2.setVisibility(View.VISIBLE);
                break;
            // Every single-subject case has the same shape. The subject's personal getter and its
            // getAvg counterpart fill the two score rows, and both batch rows are hidden. A new
            // subject needs a new case of this shape.
            case "语文":
                StringUtils.setHtml(tvScore, "个人成绩: <font color = '#3C7EFF'>" + data.getChineseGrades() + "</font> 分");
                StringUtils.setHtml(tvAverageScore, "年级平均分数: <font color = '#3C7EFF'>" + data.getAvgChineseGrades() + "</font> 分");
                tvBatchScore1.setVisibility(View.GONE);
                tvBatchScore2.setVisibility(View.GONE);
                break;
            case "数学":
                StringUtils.setHtml(tvScore, "个人成绩: <font color = '#3C7EFF'>" + data.getMathGrades() + "</font> 分");
                StringUtils.setHtml(tvAverageScore, "年级平均分数: <font color = '#3C7EFF'>" + data.getAvgMathGrades() + "</font> 分");
                tvBatchScore1.setVisibility(View.GONE);
                tvBatchScore2.setVisibility(View.GONE);
                break;
            case "英语":
                StringUtils.setHtml(tvScore, "个人成绩: <font color = '#3C7EFF'>" + data.getEnglishGrades() + "</font> 分");
                StringUtils.setHtml(tvAverageScore, "年级平均分数: <font color = '#3C7EFF'>" + data.getAvgEnglishGrades() + "</font> 分");
                tvBatchScore1.setVisibility(View.GONE);
                tvBatchScore2.setVisibility(View.GONE);
                break;
            case "物理":
                StringUtils.setHtml(tvScore, "个人成绩: <font color = '#3C7EFF'>" + data.getPhysicsGrades() + "</font> 分");
                StringUtils.setHtml(tvAverageScore, "年级平均分数: <font color = '#3C7EFF'>" + data.getAvgPhysicsGrades() + "</font> 分");
                tvBatchScore1.setVisibility(View.GONE);
                tvBatchScore2.setVisibility(View.GONE);
                break;
            case "化学":
                StringUtils.setHtml(tvScore, "个人成绩: <font color = '#3C7EFF'>" + data.getChemistryGrades() + "</font> 分");
                StringUtils.setHtml(tvAverageScore, "年级平均分数: <font color = '#3C7EFF'>" + data.getAvgChemistryGrades() + "</font> 分");
                tvBatchScore1.setVisibility(View.GONE);
                tvBatchScore2.setVisibility(View.GONE);
                break;
            case "生物":
                StringUtils.setHtml(tvScore, "个人成绩: <font color = '#3C7EFF'>" + data.getBiologyGrades() + "</font> 分");
                StringUtils.setHtml(tvAverageScore, "年级平均分数: <font color = '#3C7EFF'>" + data.getAvgBiologyGrades() + "</font> 分");
                tvBatchScore1.setVisibility(View.GONE);
                tvBatchScore2.setVisibility(View.GONE);
                break;
            case "政治":
                StringUtils.setHtml(tvScore, "个人成绩: <font color = '#3C7EFF'>" + data.getPoliticsGrades() + "</font> 分");
                StringUtils.setHtml(tvAverageScore, "年级平均分数: <font color = '#3C7EFF'>" + data.getAvgPoliticsGrades() + "</big></font> 分");
                tvBatchScore1.setVisibility(View.GONE);
                tvBatchScore2.setVisibility(View.GONE);
                break;
            case "历史":
                StringUtils.setHtml(tvScore, "个人成绩: <font color = '#3C7EFF'>" + data.getHistoryGrades() + "</font> 分");
                StringUtils.setHtml(tvAverageScore, "年级平均分数: <font color = '#3C7EFF'>" + data.getAvgHistoryGrades() + "</font> 分");
                tvBatchScore1.setVisibility(View.GONE);
                tvBatchScore2.setVisibility(View.GONE);
                break;
            case "地理":
                StringUtils.setHtml(tvScore, "个人成绩: <font color = '#3C7EFF'>" + data.getGeographyGrades() + "</font> 分");
                StringUtils.setHtml(tvAverageScore, "年级平均分数: <font color = '#3C7EFF'>" + data.getAvgGeographyGrades() + "</font> 分");
                tvBatchScore1.setVisibility(View.GONE);
                tvBatchScore2.setVisibility(View.GONE);
                break;
            // An unrecognised type leaves the score rows as the layout or the previous refresh
            // left them; only the name changes.
            default:
                break;
        }

        // Runs after the text changes so the parent measures the view to its new content before
        // draw places it.
        super.refreshContent(e, highlight);
    }
}
