/*
 * Shows the rank for the touched point of a ranking chart. The entry's x value picks the exam from
 * the list, and the type string given at construction picks grade rank or class rank.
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

public class RankingMarkerView extends BaseMarkerView {

    private List<LearningAnalysisEntity> datas = null;

    private String type = "";

    private TextView tvRank;

    public RankingMarkerView(Context context, int layoutResource, List<LearningAnalysisEntity> datas, String type) {
        super(context, layoutResource);
        this.tvRank = (TextView) findViewById(R.id.tvRank);

        this.datas = datas;
        this.type = type;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Truncates x to a list index, so entries must sit at x = 0, 1, 2 … in list order. An x of
        // 2.0 reads the third exam, and an x outside the list throws IndexOutOfBoundsException.
        LearningAnalysisEntity data = datas.get((int) e.getX());

        switch (type) {
            case "年级":
                StringUtils.setHtml(tvRank, "当前排名: <font color = '#3C7EFF'>" + data.getGradeRank() + "</font> 名");
                break;
            case "班级":
                StringUtils.setHtml(tvRank, "当前排名: <font color = '#3C7EFF'>" + data.getClassRank() + "</font> 名");
                break;
            // Any other type leaves tvRank unchanged, though the exam is still looked up.
            default:
                break;
        }

        super.refreshContent(e, highlight);
    }
}
