/*
 * Fills a six-row score popup for a radar chart from the exam list given at construction. It shows
 * the exam whose name equals type, not the touched entry. The first three rows come from
 * getChineseGrades, getMathGrades and getEnglishGrades. The other three rows depend on the exam's
 * subject type. The layout must define tvScore1 through tvScore6.
 */
package com.obnoria.bogueducation.view.marker;

import android.content.Context;
import android.widget.TextView;

import com.common.myapplibrary.utils.StringUtils;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.entity.LearningAnalysisEntity;

import java.util.List;

public class RadarMarkerView extends BaseMarkerView {

    /**
     * Kept as the caller's list, not copied, so later changes to it show at the next refresh. A
     * null list makes refreshContent throw.
     */
    private List<LearningAnalysisEntity> datas = null;

    /**
     * The exam name to match; it must be non-null whenever the list has entries, since equals is
     * called on it.
     */
    private String type = "";

    private TextView tvScore1;
    private TextView tvScore2;
    private TextView tvScore3;
    private TextView tvScore4;
    private TextView tvScore5;
    private TextView tvScore6;

    /**
     * The views are looked up once, after the parent has inflated the layout, so each refresh only
     * sets text.
     */
    public RadarMarkerView(Context context, int layoutResource, List<LearningAnalysisEntity> datas, String type) {
        super(context, layoutResource);
        this.tvScore1 = (TextView) findViewById(R.id.tvScore1);
        this.tvScore2 = (TextView) findViewById(R.id.tvScore2);
        this.tvScore3 = (TextView) findViewById(R.id.tvScore3);
        this.tvScore4 = (TextView) findViewById(R.id.tvScore4);
        this.tvScore5 = (TextView) findViewById(R.id.tvScore5);
        this.tvScore6 = (TextView) findViewById(R.id.tvScore6);

        this.datas = datas;
        this.type = type;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        // Scans the list and ignores the highlighted entry. When several exams share the name, the
        // first one is shown, as the radar draws it.
        for (int i = 0; i < datas.size(); i++) {
            LearningAnalysisEntity data = datas.get(i);
            // If no exam matches, the text views keep what the previous refresh or the layout left
            // in them.
            if (type.equals(data.getExamName())) {
                StringUtils.setHtml(tvScore1, "语文成绩: <font color = '#3C7EFF'>" + data.getChineseGrades() + "</font> 分");
                StringUtils.setHtml(tvScore2, "数学成绩: <font color = '#3C7EFF'>" + data.getMathGrades() + "</font> 分");
                StringUtils.setHtml(tvScore3, "英语成绩: <font color = '#3C7EFF'>" + data.getEnglishGrades() + "</font> 分");
                // A subject type of "1" selects the physics, chemistry and biology getters. Any
                // other value, null included, selects politics, history and geography.
                if ("1".equals(data.getSubjectType())) {
                    StringUtils.setHtml(tvScore4, "物理成绩: <font color = '#3C7EFF'>" + data.getPhysicsGrades() + "</font> 分");
                    StringUtils.setHtml(tvScore5, "化学成绩: <font color = '#3C7EFF'>" + data.getChemistryGrades() + "</font> 分");
                    StringUtils.setHtml(tvScore6, "生物成绩: <font color = '#3C7EFF'>" + data.getBiologyGrades() + "</font> 分");
                } else {
                    StringUtils.setHtml(tvScore4, "政治成绩: <font color = '#3C7EFF'>" + data.getPoliticsGrades() + "</font> 分");
                    StringUtils.setHtml(tvScore5, "历史成绩: <font color = '#3C7EFF'>" + data.getHistoryGrades() + "</font> 分");
                    StringUtils.setHtml(tvScore6, "地理成绩: <font color = '#3C7EFF'>" + data.getGeographyGrades() + "</font> 分");
                }
                break;
            }

        }

        // Called last so the parent measures and lays out the view with the new text already in
        // place.
        super.refreshContent(e, highlight);
    }
}
