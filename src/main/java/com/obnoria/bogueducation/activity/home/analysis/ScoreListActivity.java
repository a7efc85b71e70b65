/*
 * Shows the user's score records in a scrollable table. initData requests the list over Retrofit
 * and RxJava, doing the network call on the io scheduler and handling the reply on the main
 * thread. A reply with state "200" and a non-empty list goes to initTable, which builds nine
 * columns, turns each record into a row of strings and styles the SmartTable. The loading
 * indicator starts on subscribe and stops on error or completion, and the back button closes the
 * screen.
 */
package com.obnoria.bogueducation.activity.home.analysis;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.core.TableConfig;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.BaseBackgroundFormat;
import com.bin.david.form.data.format.bg.ICellBackgroundFormat;
import com.bin.david.form.data.style.LineStyle;
import com.bin.david.form.data.table.TableData;
import com.common.myapplibrary.BaseCommonActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.DisplayUtil;
import com.common.myapplibrary.utils.ScreenUtil;
import com.common.myapplibrary.utils.ToastUtils;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.api.HomeInterface;
import com.obnoria.bogueducation.entity.ScoreListEntity;
import com.obnoria.bogueducation.entity.ScoreTableEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ScoreListActivity extends BaseCommonActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    /**
     * Filled only once a non-empty "200" reply arrives; a failed request or an empty list leaves
     * it blank.
     */
    @BindView(R.id.table)
    SmartTable table;


    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_analysis_scorelist;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
    }

    @Override
    protected void initData() {
        // The only data load; the table is built from the reply rather than in initView.
        queryGradesTableList();
    }

    /**
     * Requires a non-empty list because of get(0) below; the caller checks size() > 0 first.
     */
    private void initTable(List<ScoreTableEntity> entityList) {
        // Headers are time, total score, school/class rank, Chinese, math, English, then three
        // science subjects that may be replaced below.
        String[] titles1 = {"时间", "总分", "校次/班次", "语文", "数学", "英语", "物理", "化学", "生物"};
        // Only the first record picks the headers: subjectType "0" relabels the last three columns
        // as politics, history and geography.
        if ("0".equals(entityList.get(0).getSubjectType())) {
            titles1[6] = "政治";
            titles1[7] = "历史";
            titles1[8] = "地理";
        }
        // Field names that each Column reads from ScoreListEntity; they must line up index by
        // index with titles1, so reordering one array means reordering the other.
        String[] titles2 = {"time", "scoreTotal", "bcxc", "score1", "score2", "score3", "score4", "score5", "score6"};
        List<Column> columns = new ArrayList<>();
        Column column;
        for (int i = 0; i < titles1.length; i++) {
            column = new Column(titles1[i], titles2[i]);
            // The first three columns (time, total, rank) stay fixed while the subject columns
            // scroll sideways.
            if (i < 3) {
                column.setFixed(true);
            }
            columns.add(column);
        }


        List<ScoreListEntity> list = new ArrayList<>();
        for (int i = 0; i < entityList.size(); i++) {
            ScoreTableEntity entity = entityList.get(i);
            // Each row picks its own subjects: "1" gives physics, chemistry and biology, and any
            // other value, null included, gives politics, history and geography. The header test
            // above checks "0" instead, so the two choices agree only for "0" and "1".
            if ("1".equals(entity.getSubjectType())) {
                // Numbers become strings by concatenation with "", and the rank cell joins the two
                // ranks, e.g. gradeRank 12 and classRank 3 give "12/3".
                list.add(new ScoreListEntity(entity.getScoreDate(), entity.getTotalGrades() + "", entity.getGradeRank() + "/" + entity.getClassRank()
                        , entity.getChineseGrades() + "", entity.getMathGrades() + "", entity.getEnglishGrades() + "",
                        entity.getPhysicsGrades() + "", entity.getChemistryGrades() + "",
                        entity.getBiologyGrades() + ""));
            } else {
                list.add(new ScoreListEntity(entity.getScoreDate(), entity.getTotalGrades() + "", entity.getGradeRank() + "/" + entity.getClassRank()
                        , entity.getChineseGrades() + "", entity.getMathGrades() + "", entity.getEnglishGrades() + "",
                        entity.getPoliticsGrades() + "", entity.getHistoryGrades() + "",
                        entity.getGeographyGrades() + ""));
            }
        }
        // The table title passed here is hidden by setShowTableTitle(false) below.
        TableData<ScoreListEntity> tableData = new TableData<>("成绩单", list, columns);
        table.setZoom(false, 2, 1);
        table.setTableData(tableData);

        TableConfig config = table.getConfig();
        // The calls below hide the table title and the row and column sequence headers, so only
        // column titles and data show.
        config.setShowTableTitle(false);
        config.setFixedXSequence(true);
        config.setFixedYSequence(true);
        config.setShowXSequence(false);
        config.setShowYSequence(false);
        // Minimum width is the first value from getScreenDisplay, so a table with few columns
        // still fills the screen.
        config.setMinTableWidth(ScreenUtil.getScreenDisplay(this)[0]);
        config.setHorizontalPadding(DisplayUtil.dip2px(this, 15));
        config.setVerticalPadding(DisplayUtil.dip2px(this, 15));
        config.setColumnTitleHorizontalPadding(DisplayUtil.dip2px(this, 15));
        config.setColumnTitleVerticalPadding(DisplayUtil.dip2px(this, 15));
        // This is a static default, so it reaches beyond this table; grid lines disappear and
        // drawBackground draws its own row dividers instead.
        LineStyle.setDefaultLineColor(Color.TRANSPARENT);
        config.setColumnTitleBackground(new BaseBackgroundFormat(Color.parseColor("#E9E9E9")));
        config.setContentCellBackgroundFormat(new ICellBackgroundFormat<CellInfo>() {

            @Override
            public void drawBackground(Canvas c, Rect rect, CellInfo cellInfo, Paint paint) {
                // Each content cell is filled white, then a line in the column-title gray is drawn
                // along its bottom edge as a row separator.
                paint.setColor(Color.parseColor("#FFFFFF"));
                c.drawRect(rect, paint);
                paint.setColor(Color.parseColor("#E9E9E9"));
                c.drawLine(rect.left, rect.bottom, rect.right, rect.bottom, paint);
            }

            @Override
            public int getTextColor(CellInfo cellInfo) {
                // Every content cell uses the same text color; cellInfo is not consulted.
                return Color.parseColor("#232323");
            }
        });
    }

    @Override
    protected void addListener() {

    }

    @OnClick({R.id.btn_title_left})
    public void myClick(View v) {
        if (v.getId() == R.id.btn_title_left) {
            finish();
        }
    }

    /**
     * 查询用户的成绩表列表
     */
    private void queryGradesTableList() {
        NetWorkManager.getInstance(this).retrofit.create(HomeInterface.class).queryGradesTableList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<ScoreTableEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription goes to addDisposable from BaseCommonActivity before
                        // the loading indicator starts.
                        addDisposable(d);
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<List<ScoreTableEntity>> value) {
                        // State is compared as a string; a "200" reply with a null or empty list
                        // does nothing, so the table stays empty with no message.
                        if ("200".equals(value.getState())) {
                            if (value.getData() != null && value.getData().size() > 0) {
                                List<ScoreTableEntity> list = value.getData();
                                initTable(list);
                            }
                        } else {
                            ToastUtils.showToast(value.getMsg(), 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only stops the indicator; no message is shown.
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }
}
