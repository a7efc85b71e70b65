/*
 * Shows a student's learning analysis on one screen: a horizontally snapping strip of term reports
 * plus three MPAndroidChart charts of exam results, namely a score trend, a rank trend and a
 * subject radar. initView configures the charts and the report adapter, then initData fires two
 * RxJava requests whose main-thread callbacks fill them, so charts and adapter must exist before
 * any response arrives. The trend response is stored in datas, which every chart builder and the
 * exam picker read. The score, rank and exam buttons double as the current selection, since each
 * builder reads its choice back from the button text, and the field type ("0" or "1") chooses
 * which subject set is offered and plotted.
 */
package com.obnoria.bogueducation.fragment.analysis;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.common.myapplibrary.adapter.CommonRecyclerAdapter;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.DisplayUtil;
import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.obnoria.bogueducation.BFragment;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.home.analysis.ReportInfoActivity;
import com.obnoria.bogueducation.activity.home.analysis.ScoreListActivity;
import com.obnoria.bogueducation.api.HomeInterface;
import com.obnoria.bogueducation.entity.LearningAnalysisEntity;
import com.obnoria.bogueducation.entity.LearningReportEntity;
import com.obnoria.bogueducation.utils.SelectPickeUtils;
import com.obnoria.bogueducation.view.GalleryItemDecoration;
import com.obnoria.bogueducation.view.GalleryLayoutManager;
import com.obnoria.bogueducation.view.marker.CustomXAxisRenderer;
import com.obnoria.bogueducation.view.marker.RadarMarkerView;
import com.obnoria.bogueducation.view.marker.RankingMarkerView;
import com.obnoria.bogueducation.view.marker.ScoreMarkerView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 学情分析
 */
public class LearningAnalysisFragment extends BFragment {
    /**
     * Strip of report tiles; onScrolled casts every child to LinearLayout, so the item layout's
     * root must be one.
     */
    @BindView(R.id.recyclerList)
    RecyclerView recyclerList;
    /**
     * Bounds for the scroll-time scaling in addListener: a tile centred in the window draws at
     * 1.15, one touching or crossing a window edge at 0.85.
     */
    private static final float MAX_SCALE = 1.15f;
    private static final float MIN_SCALE = 0.85f;

    private GalleryLayoutManager manager = null;

    @BindView(R.id.chartScore)
    LineChart chartScore;
    @BindView(R.id.btnScore)
    TextView btnScore;

    @BindView(R.id.chartRanking)
    LineChart chartRanking;
    @BindView(R.id.btnRankingType)
    TextView btnRankingType;
    //雷达图
    @BindView(R.id.chartRadar)
    RadarChart chartRadar;
    @BindView(R.id.btnTime)
    TextView btnTime;

    /**
     * Subject labels for type "1" and type "0". Index 0 is the total score, offered only by the
     * score picker, while the radar reads labels from index 1 onward, so the order after index 0
     * must match the entry order in setRadarData.
     */
    private String[] like = new String[]{"总分", "语文", "数学", "英语", "物理", "化学", "生物"};
    private String[] wenke = new String[]{"总分", "语文", "数学", "英语", "政治", "历史", "地理"};

    //折线图 排名
    private String[] types = new String[]{"年级", "班级"};

    private ReportListAdapter adapter = null;
    /**
     * Subject set: "0" uses wenke, "1" uses like; any other value makes the score button open no
     * picker and leaves the radar without personal entries. It survives recreation through
     * onSaveInstanceState and onCreate.
     */
    private String type = "0";
    /**
     * Exams from the last non-empty successful trend response, one chart x index per element;
     * stays null until then, and every chart builder assumes it is set.
     */
    private List<LearningAnalysisEntity> datas = null;

    /**
     * Backing list handed to the adapter; it starts empty, so the strip draws nothing until the
     * report request succeeds.
     */
    private List<LearningReportEntity> reportDatas = new ArrayList<>();

    /**
     * Binds one report term per square tile and tracks which tile is drawn as selected.
     */
    private class ReportListAdapter extends CommonRecyclerAdapter<LearningReportEntity> {
        int size = 0;

        public ReportListAdapter(Context context, List<LearningReportEntity> datas, int layoutId) {
            super(context, datas, layoutId);
            // Tile side chosen so three tiles fit beside 80dp of total margin: on a 1080px window
            // at density 3, 80dp is 240px and each tile is (1080 − 240) / 3 = 280px. getActivity()
            // must be non-null here, which holds because initView builds the adapter.
            size = (DisplayUtil.getWindowWidth(getActivity()) - DisplayUtil.dip2px(getActivity(), 80)) / 3;
        }

        @Override
        public void convert(final CommonRecyclerHolder holder, final LearningReportEntity bean) {
            LinearLayout layout = (LinearLayout) holder.getView(R.id.layout);
            layout.getLayoutParams().width = size;
            layout.getLayoutParams().height = size;
            TextView tvXueqi = (TextView) holder.getView(R.id.tvXueqi);
            StringUtils.setHtml(tvXueqi, "第 <font color = '#3C7EFF'><big>" + bean.getTerm() + "</big></font> 学期");
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the tile at targetPos, the one last snapped to the centre, opens its
                    // report; tapping a side tile does nothing. targetPos starts at 0, so the
                    // first tile is tappable before any fling.
                    if (targetPos != holder.getLayoutPosition()) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // The whole entity is passed as a Serializable under the key "data" for
                    // ReportInfoActivity.
                    bundle.putSerializable("data", bean);
                    mystartActivity(ReportInfoActivity.class, bundle);
                }
            });
            // Outlines the first tile whenever it is bound, matching targetPos's starting value of
            // 0. Because setViewState remembers the view, a later rebind of position 0 re-outlines
            // it and greys whichever tile was outlined before.
            if (holder.getListPosition() == 0) {
                adapter.setViewState(holder.getConvertView(), 0);
            }
        }

        /**
         * Root view of the tile currently drawn with the stroke background, or null before the
         * first selection.
         */
        private View lastItem = null;

        /**
         * Gives the previously selected tile the grey background and the given view the stroke
         * background, then remembers the view. Only one tile is outlined at a time as long as
         * every selection goes through this method.
         */
        public void setViewState(View view, int pos) {
            if (lastItem != null) {
                LinearLayout layout = (LinearLayout) lastItem.findViewById(R.id.layout);
                layout.setBackgroundResource(R.drawable.bg_full_grey_4dp);
            }
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout);
            layout.setBackgroundResource(R.drawable.bg_stroke_pc_4dp);
            lastItem = view;
        }

    }

    /**
     * Needed so the framework can recreate the fragment without arguments; type then comes back
     * from the saved state in onCreate, or stays "0" on a first start.
     */
    public LearningAnalysisFragment() {
        super();
    }

    /**
     * Sets the subject set at creation; on recreation this constructor is not used, so the value
     * is carried by onSaveInstanceState instead.
     */
    public LearningAnalysisFragment(String type) {
        super();
        this.type = type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the saved type wins; the default argument keeps the current value if the
        // key is absent.
        if (savedInstanceState != null) {
            this.type = savedInstanceState.getString("type", this.type);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("type", type);
    }


    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_home_analysis_learning;
    }

    /**
     * Configures the three charts, attaches the centre-snapping helper and the tile decoration,
     * and creates the adapter over reportDatas; the request callbacks started by initData rely on
     * all of these existing.
     */
    @Override
    protected void initView() {
        initLineChart(chartScore);
        initLineChart(chartRanking);
        initRadarChart(chartRadar);


        // SnapHelper calls this when a fling starts. It returns the position of the tile nearest
        // the centre at that moment, so a fling settles on that tile instead of advancing by
        // velocity, and it also records the position in targetPos and outlines the tile. A slow
        // drag that ends without a fling is snapped through findSnapView alone, so it does not
        // update targetPos or the outline.
        PagerSnapHelper linearSnapHelper = new PagerSnapHelper() {
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                View centerView = findSnapView(layoutManager);
                // An empty report strip has no view to snap to.
                if (centerView == null) return RecyclerView.NO_POSITION;
                int position = layoutManager.getPosition(centerView);
                targetPos = position;
                LogUtil.v("TAG--", "targetPos=" + targetPos + "=====" + centerView);
                // adapter is assigned only a few lines below, but this runs on user flings, which
                // cannot happen before initView returns.
                adapter.setViewState(centerView, targetPos);

                return targetPos;
            }
        };
        linearSnapHelper.attachToRecyclerView(recyclerList);
        recyclerList.addItemDecoration(new GalleryItemDecoration(getActivity()));
        adapter = new ReportListAdapter(getActivity(), reportDatas, R.layout.item_layout_analysis_report);
        recyclerList.setAdapter(adapter);

    }

    /**
     * Starts the trend and report requests; each fills its own part of the screen, so either may
     * finish first.
     */
    @Override
    protected void initData() {
        //学情趋势
        queryGradesTrend();
        //学情报告
        queryGradesReportList();
    }

    /**
     * Adapter position of the tile last snapped to the centre; written by the snap helper and read
     * by the tile click listener.
     */
    private int targetPos = 0;

    @Override
    protected void addListener() {
        // Rescales each visible tile on every scroll step so tiles grow as they approach the
        // window centre.
        recyclerList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int childCount = recyclerView.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    LinearLayout child = (LinearLayout) recyclerView.getChildAt(i);
                    RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                    int left = child.getLeft();
                    // Both gaps are measured against the window width, not the RecyclerView, so
                    // the scaling assumes the list spans the window.
                    int right = DisplayUtil.getWindowWidth(getActivity()) - child.getRight();
                    float absolute = 0;
                    // The ratio of smaller to larger gap is 1 for a centred tile and falls toward
                    // 0 near an edge; a tile crossing an edge keeps 0. Example: gaps of 100 and
                    // 300 give 1/3, so scale = 0.85 + 0.30 × 1/3 = 0.95.
                    if (left >= 0 && right >= 0) {
                        int min = Math.min(left, right);
                        int max = Math.max(left, right);
                        absolute = Math.abs(1f * min / max);
                    }
                    float scale = MIN_SCALE + (MAX_SCALE - MIN_SCALE) * absolute;
                    child.setLayoutParams(lp);
                    // Pivoting at the centre keeps the tile centred while it scales, instead of
                    // shrinking toward its top-left corner.
                    child.setPivotX(child.getWidth() / 2f);
                    child.setPivotY(child.getHeight() / 2f);
                    child.setScaleY(scale);
                    child.setScaleX(scale);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * Each chart button first clears its chart's highlight so no marker for the old selection
     * stays visible, then opens the matching picker; the score list button opens a separate
     * screen.
     */
    @OnClick({R.id.btnScore, R.id.btnScoreList, R.id.btnRankingType, R.id.btnTime})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btnScore:
                chartScore.highlightValue(null);

                // Which subject list is offered depends on type; with any other value this button
                // does nothing.
                if ("0".equals(type)) {
                    setKemu(Arrays.asList(wenke));
                } else if ("1".equals(type)) {
                    setKemu(Arrays.asList(like));
                }
                break;
            case R.id.btnRankingType:
                chartRanking.highlightValue(null);
                setType(Arrays.asList(types));
                break;
            case R.id.btnTime:
                chartRadar.highlightValue(null);
                setTime();
                break;
            case R.id.btnScoreList:
                mystartActivity(ScoreListActivity.class);
                break;
        }
    }

    /**
     * Shared setup for the score and rank charts; data and x labels are supplied later by the
     * builders. The y axis starts at 0 with exactly eight evenly spaced labels shown as whole
     * numbers, and the x axis steps by 1 so each exam index gets at most one label, rotated to fit
     * long exam names.
     */
    public void initLineChart(LineChart chart) {
        chart.setNoDataText("");

        YAxis leftAixs = chart.getAxisLeft();
        leftAixs.setGridColor(Color.parseColor("#E9E9E9"));
        leftAixs.setAxisLineWidth(.1f);
        leftAixs.setAxisMinimum(0);
        leftAixs.setTextSize(10f);
        leftAixs.setLabelCount(8, true);
        leftAixs.setAxisLineColor(getResources().getColor(R.color.white));
        leftAixs.setEnabled(true);
        leftAixs.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                return String.valueOf((int) value);
            }
        });

        XAxis bottomAxis = chart.getXAxis();
        bottomAxis.setDrawGridLines(false);
        // x starts at 0 because the builders place exam i at x = i.
        bottomAxis.setAxisMinimum(0f);
        bottomAxis.setDrawLabels(true);
        bottomAxis.setGranularity(1f);
        bottomAxis.setAxisLineWidth(1f);
        bottomAxis.setTextSize(8f);
        bottomAxis.setLabelCount(5, false);
        bottomAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        bottomAxis.setAxisLineColor(getResources().getColor(R.color.theme));
        bottomAxis.setLabelRotationAngle(-45f);
        bottomAxis.setEnabled(true);

        Legend chartLeengend = chart.getLegend(); //得到图例
        chartLeengend.setOrientation(Legend.LegendOrientation.HORIZONTAL); //设置图例水平显示
        chartLeengend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT); //设置图例水平居左显  示
        chartLeengend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP); //设置图例垂直于顶部显示
        chartLeengend.setXEntrySpace(10f); //设置文字框于文字框之间的间距
        chartLeengend.setForm(Legend.LegendForm.CIRCLE); //设置图例线段的形状
        chartLeengend.setXOffset(-20f);
        chartLeengend.setDrawInside(false); //图例不显示在内侧
        chartLeengend.setEnabled(true);

        // Replaces the default x-axis renderer, giving it the left-axis transformer, which is the
        // axis the data sets are plotted against while the right axis is disabled below.
        chart.setXAxisRenderer(new CustomXAxisRenderer(chart.getViewPortHandler(),
                chart.getXAxis(), chart.getTransformer(YAxis.AxisDependency.LEFT)));

        chart.getDescription().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        // Zoom is horizontal only: scaling stays on but y scaling, pinch and double tap are off,
        // so users can stretch the exam axis without distorting values.
        chart.setScaleEnabled(true);
        chart.setScaleYEnabled(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setPinchZoom(false);
        chart.setExtraTopOffset(20f);
    }

    /**
     * Fixes the radar value range at 0–150 with six forced label steps (0, 30, … 150) whose text
     * is hidden; setRadarData's reference rings at 120 and 90 are 80% and 60% of that maximum.
     */
    private void initRadarChart(RadarChart chart) {
        chart.setWebColorInner(Color.parseColor("#898989"));
        chart.setWebColor(Color.parseColor("#898989"));

        XAxis xAxis = chart.getXAxis();
        xAxis.setLabelCount(4, true);
        xAxis.setAxisMaximum(4);
        xAxis.setAxisMinimum(0);
        xAxis.setTextSize(10);

        YAxis yAxis = chart.getYAxis();
        yAxis.setLabelCount(6, true);
        yAxis.setAxisMinimum(0);
        yAxis.setAxisMaximum(150f);
        yAxis.setDrawTopYLabelEntry(false);
        yAxis.setTextSize(10);
        yAxis.setTextColor(Color.BLUE);
        yAxis.setDrawLabels(false);

        chart.setDrawWeb(true);

        Legend chartLeengend = chart.getLegend();
        chartLeengend.setOrientation(Legend.LegendOrientation.HORIZONTAL); //设置图例水平显示
        chartLeengend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT); //设置图例水平居左显  示
        chartLeengend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP); //设置图例垂直于顶部显示
        chartLeengend.setXEntrySpace(10f); //设置文字框于文字框之间的间距
        chartLeengend.setForm(Legend.LegendForm.CIRCLE); //设置图例线段的形状
        chartLeengend.setXOffset(-15f);
        chartLeengend.setDrawInside(true); //将图例显示在内侧
        chartLeengend.setEnabled(true);

        chart.getDescription().setEnabled(false);//是否在右下角启用描述标签。
        chart.setTouchEnabled(true);  //开启触摸
        chart.setRotationEnabled(false); // 关闭旋转
        chart.setNoDataText("");
        chart.setNoDataTextColor(Color.GRAY);  //nodata文本的颜色
    }

    /**
     * Rebuilds the score chart for the subject shown on btnScore. The total case plots four series
     * (personal total, grade average, levelOne, levelTwo); every single-subject case plots two, so
     * names and colors are read from index 0 and only their first two entries apply there. Exam i
     * always sits at x = i, lining the series up with the exam-name labels. Requires datas to be
     * non-null.
     */
    private void setScoreLineData() {
        String[] names = new String[]{"个人成绩", "年级平均分数", "一本线", "二本线"};
        int[] colors = new int[]{Color.parseColor("#3C7EFF"), Color.parseColor("#FE7854"), Color.parseColor("#FF3E67"), Color.parseColor("#FFD352")};
        List<List<Entry>> allDatas = new ArrayList<>();
        // This local type is the subject label and hides the field type inside this method; the
        // marker below receives the label, not the subject set.
        String type = btnScore.getText() + "";
        // A label that matches no case leaves allDatas empty, giving an empty chart and keeping
        // whatever marker was set before.
        switch (type) {
            case "总分":
                List<Entry> yValues1 = new ArrayList<Entry>();
                List<Entry> yValues2 = new ArrayList<Entry>();
                List<Entry> yValues3 = new ArrayList<Entry>();
                List<Entry> yValues4 = new ArrayList<Entry>();

                for (int i = 0; i < datas.size(); i++) {
                    yValues1.add(new Entry(i, datas.get(i).getTotalGrades()));
                    yValues2.add(new Entry(i, datas.get(i).getAvgTotalGrades()));
                    yValues3.add(new Entry(i, datas.get(i).getLevelOne()));
                    yValues4.add(new Entry(i, datas.get(i).getLevelTwo()));
                }

                allDatas.add(yValues1);
                allDatas.add(yValues2);
                allDatas.add(yValues3);
                allDatas.add(yValues4);
                break;
            case "语文":
                List<Entry> yValues5 = new ArrayList<Entry>();
                List<Entry> yValues6 = new ArrayList<Entry>();
                for (int i = 0; i < datas.size(); i++) {
                    yValues5.add(new Entry(i, datas.get(i).getChineseGrades()));
                    yValues6.add(new Entry(i, datas.get(i).getAvgChineseGrades()));
                }
                allDatas.add(yValues5);
                allDatas.add(yValues6);
                break;
            case "数学":
                List<Entry> yValues7 = new ArrayList<Entry>();
                List<Entry> yValues8 = new ArrayList<Entry>();
                for (int i = 0; i < datas.size(); i++) {
                    yValues7.add(new Entry(i, datas.get(i).getMathGrades()));
                    yValues8.add(new Entry(i, datas.get(i).getAvgMathGrades()));
                }
                allDatas.add(yValues7);
                allDatas.add(yValues8);
                break;
            case "英语":
                List<Entry> yValues9 = new ArrayList<Entry>();
                List<Entry> yValues10 = new ArrayList<Entry>();
                for (int i = 0; i < datas.size(); i++) {
                    yValues9.add(new Entry(i, datas.get(i).getEnglishGrades()));
                    yValues10.add(new Entry(i, datas.get(i).getAvgEnglishGrades()));
                }
                allDatas.add(yValues9);
                allDatas.add(yValues10);
                break;
            case "物理":
                List<Entry> yValues11 = new ArrayList<Entry>();
                List<Entry> yValues12 = new ArrayList<Entry>();
                for (int i = 0; i < datas.size(); i++) {
                    yValues11.add(new Entry(i, datas.get(i).getPhysicsGrades()));
                    yValues12.add(new Entry(i, datas.get(i).getAvgPhysicsGrades()));
                }
                allDatas.add(yValues11);
                allDatas.add(yValues12);
                break;
            case "化学":
                List<Entry> yValues13 = new ArrayList<Entry>();
                List<Entry> yValues14 = new ArrayList<Entry>();
                for (int i = 0; i < datas.size(); i++) {
                    yValues13.add(new Entry(i, datas.get(i).getChemistryGrades()));
                    yValues14.add(new Entry(i, datas.get(i).getAvgChemistryGrades()));
                }
                allDatas.add(yValues13);
                allDatas.add(yValues14);
                break;
            case "生物":
                List<Entry> yValues15 = new ArrayList<Entry>();
                List<Entry> yValues16 = new ArrayList<Entry>();
                for (int i = 0; i < datas.size(); i++) {
                    yValues15.add(new Entry(i, datas.get(i).getBiologyGrades()));
                    yValues16.add(new Entry(i, datas.get(i).getAvgBiologyGrades()));
                }
                allDatas.add(yValues15);
                allDatas.add(yValues16);
                break;
            case "政治":
                List<Entry> yValues17 = new ArrayList<Entry>();
                List<Entry> yValues18 = new ArrayList<Entry>();
                for (int i = 0; i < datas.size(); i++) {
                    yValues17.add(new Entry(i, datas.get(i).getPoliticsGrades()));
                    yValues18.add(new Entry(i, datas.get(i).getAvgPoliticsGrades()));
                }
                allDatas.add(yValues17);
                allDatas.add(yValues18);
                break;
            case "历史":
                List<Entry> yValues19 = new ArrayList<Entry>();
                List<Entry> yValues20 = new ArrayList<Entry>();
                for (int i = 0; i < datas.size(); i++) {
                    yValues19.add(new Entry(i, datas.get(i).getHistoryGrades()));
                    yValues20.add(new Entry(i, datas.get(i).getAvgHistoryGrades()));
                }
                allDatas.add(yValues19);
                allDatas.add(yValues20);
                break;
            case "地理":
                List<Entry> yValues21 = new ArrayList<Entry>();
                List<Entry> yValues22 = new ArrayList<Entry>();
                for (int i = 0; i < datas.size(); i++) {
                    yValues21.add(new Entry(i, datas.get(i).getGeographyGrades()));
                    yValues22.add(new Entry(i, datas.get(i).getAvgGeographyGrades()));
                }
                allDatas.add(yValues21);
                allDatas.add(yValues22);
                break;
        }

        chartScore.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Values at or beyond datas.size() and exactly -1 get an empty label; other values
                // are truncated to an index, so 2.7 shows the name of exam 2.
                if (value >= datas.size() || -1 == value) {
                    return "";
                }
                return datas.get((int) value).getExamName();
            }
        });
        List<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        for (int i = 0; i < allDatas.size(); i++) {
            // names and colors line up by series index, so the add order above must stay personal,
            // average, then the two level lines.
            LineDataSet lineDataSet = new LineDataSet(allDatas.get(i), names[i]);
            lineDataSet.setColor(colors[i]);
            lineDataSet.setCircleColor(colors[i]);
            lineDataSet.setDrawCircleHole(false);
            lineDataSet.setDrawCircles(true);
            lineDataSet.setDrawValues(false);
            lineDataSet.setMode(LineDataSet.Mode.LINEAR);
            lineDataSet.setValueTextSize(10f);
            lineDataSet.setLineWidth(1.5f);
            dataSets.add(lineDataSet);
        }

        LineData data = new LineData(dataSets);
        data.setValueTextSize(12f);
        data.setDrawValues(false);
        data.setHighlightEnabled(true);
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) value);
            }
        });

        // The marker is replaced only when there is at least one series to point at.
        if (allDatas.size() > 0) {
            MarkerView mv = new ScoreMarkerView(getActivity(), R.layout.layout_chart_score_marker, datas, type);
            mv.setChartView(chartScore); // For bounds control
            chartScore.setMarker(mv); // Set the marker to the chart
        }
        chartScore.setData(data);
        chartScore.animateX(1500);
    }

    /**
     * Rebuilds the rank chart for the rank kind shown on btnRankingType, always as one series
     * named 名次. Requires datas to be non-null.
     */
    private void setRankingLineData() {

        // Inverted so rank 1 sits near the top and a better rank draws higher; the axis minimum of
        // 0 from initLineChart is then at the top edge.
        chartRanking.getAxisLeft().setInverted(true);

        List<List<Entry>> allDatas = new ArrayList<>();
        List<Entry> yValues1 = new ArrayList<>();
        // Here the local type holds the rank kind label and hides the field type. An unmatched
        // label still adds one empty series.
        String type = btnRankingType.getText() + "";
        switch (type) {
            case "年级":
                for (int i = 0; i < datas.size(); i++) {
                    yValues1.add(new Entry(i, datas.get(i).getGradeRank()));
                }
                break;
            case "班级":
                for (int i = 0; i < datas.size(); i++) {
                    yValues1.add(new Entry(i, datas.get(i).getClassRank()));
                }
                break;
        }

        allDatas.add(yValues1);

        chartRanking.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                if (value >= datas.size() || -1 == value) {
                    return "";
                }
                return datas.get((int) value).getExamName();
            }
        });
        List<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        for (int i = 0; i < allDatas.size(); i++) {
            LineDataSet lineDataSet = new LineDataSet(allDatas.get(i), "名次");
            lineDataSet.setColor(Color.parseColor("#3C7EFF"));
            lineDataSet.setCircleColor(Color.parseColor("#3C7EFF"));
            lineDataSet.setDrawCircles(true);
            lineDataSet.setDrawValues(false);
            lineDataSet.setMode(LineDataSet.Mode.LINEAR);
            lineDataSet.setValueTextSize(10f);
            lineDataSet.setLineWidth(1.5f);
            dataSets.add(lineDataSet);
        }

        LineData data = new LineData(dataSets);
        data.setValueTextSize(12f);
        data.setDrawValues(false);
        data.setHighlightEnabled(true);
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) value);
            }
        });

        // Unlike the score chart, the marker is replaced on every call, even when the series is
        // empty.
        MarkerView mv = new RankingMarkerView(getActivity(), R.layout.layout_chart_ranking_marker, datas, type);
        mv.setChartView(chartRanking); // For bounds control
        chartRanking.setMarker(mv); // Set the marker to the chart
        chartRanking.setData(data);
        chartRanking.animateX(1500);
    }

    /**
     * Draws the radar for the exam named on btnTime: six personal entries in the order the x
     * labels expect, plus two fixed reference rings. Here type is the field, so the subject set
     * decides which three subjects follow Chinese, maths and English; if no exam name matches, the
     * personal set is empty.
     */
    private void setRadarData() {
        List<RadarEntry> yValues1 = new ArrayList<>();
        String time = btnTime.getText() + "";
        // The first exam whose name equals the picked one adds six entries, as the marker shows
        // it; a later exam of the same name is not read.
        for (int i = 0; i < datas.size(); i++) {
            if (time.equals(datas.get(i).getExamName())) {
                switch (type) {
                    case "0"://文科
                        yValues1.add(new RadarEntry(datas.get(i).getChineseGrades()));
                        yValues1.add(new RadarEntry(datas.get(i).getMathGrades()));
                        yValues1.add(new RadarEntry(datas.get(i).getEnglishGrades()));
                        // The last three subjects are multiplied by 1.5 before plotting: a raw 80
                        // draws at 120 on the 达优 ring and a raw 60 at 90 on the 及格 ring, the same
                        // rings the first three subjects meet unscaled.
                        yValues1.add(new RadarEntry(datas.get(i).getPoliticsGrades() * 1.5f));
                        yValues1.add(new RadarEntry(datas.get(i).getHistoryGrades() * 1.5f));
                        yValues1.add(new RadarEntry(datas.get(i).getGeographyGrades() * 1.5f));
                        break;
                    case "1"://理科
                        yValues1.add(new RadarEntry(datas.get(i).getChineseGrades()));
                        yValues1.add(new RadarEntry(datas.get(i).getMathGrades()));
                        yValues1.add(new RadarEntry(datas.get(i).getEnglishGrades()));
                        yValues1.add(new RadarEntry(datas.get(i).getPhysicsGrades() * 1.5f));
                        yValues1.add(new RadarEntry(datas.get(i).getChemistryGrades() * 1.5f));
                        yValues1.add(new RadarEntry(datas.get(i).getBiologyGrades() * 1.5f));
                        break;
                }
                break;
            }
        }

        // Reference rings: six spokes each at 120 and at 90, which are 80% and 60% of the 150 axis
        // maximum.
        List<RadarEntry> yValues2 = new ArrayList<>();
        yValues2.add(new RadarEntry(120));
        yValues2.add(new RadarEntry(120));
        yValues2.add(new RadarEntry(120));
        yValues2.add(new RadarEntry(120));
        yValues2.add(new RadarEntry(120));
        yValues2.add(new RadarEntry(120));

        List<RadarEntry> yValues3 = new ArrayList<>();
        yValues3.add(new RadarEntry(90));
        yValues3.add(new RadarEntry(90));
        yValues3.add(new RadarEntry(90));
        yValues3.add(new RadarEntry(90));
        yValues3.add(new RadarEntry(90));
        yValues3.add(new RadarEntry(90));

        List<IRadarDataSet> sets = new ArrayList<>();
        RadarDataSet set1 = new RadarDataSet(yValues1, "个人成绩");
        RadarDataSet set2 = new RadarDataSet(yValues2, "达优线（单科总分80%）");
        RadarDataSet set3 = new RadarDataSet(yValues3, "及格线（单科总分60%）");
        // Datasets are drawn in list order, so the personal set is added last and paints over both
        // rings.
        sets.add(set3);
        sets.add(set2);
        sets.add(set1);

        set2.setColor(Color.parseColor("#6BD87C"));
        set2.setDrawValues(false);
        set2.setDrawHighlightCircleEnabled(false);
        // Only the personal set responds to touch, so the marker opens only for the student's own
        // values.
        set2.setHighlightEnabled(false);

        set3.setColor(Color.parseColor("#C23D2A"));
        set3.setDrawValues(false);
        set3.setDrawHighlightCircleEnabled(false);
        set3.setHighlightEnabled(false);

        set1.setDrawValues(false);
        set1.setFillDrawable(getResources().getDrawable(R.drawable.gradient_char_bg));
        set1.setFillAlpha(40);
        set1.setDrawFilled(true);
        set1.setDrawHighlightCircleEnabled(false);
        set1.setHighlightEnabled(true);
        set1.setColor(Color.parseColor("#3C7EFF"));
        set1.setLineWidth(1.5f);

        // The marker receives the full exam list and the picked exam name rather than an index.
        MarkerView mv = new RadarMarkerView(getActivity(), R.layout.layout_chart_score_marker2, datas, time);
        mv.setChartView(chartRadar); // For bounds control
        chartRadar.setMarker(mv); // Set the marker to the chart
        // Radar x values are spoke indices 0 to 5; adding 1 skips the total label at index 0, so
        // spoke 0 reads 语文 and spoke 5 reads 生物 or 地理. Any type other than "1" uses the wenke
        // labels.
        chartRadar.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if ("1".equals(type))
                    return like[(int) (value + 1)];
                else
                    return wenke[(int) (value + 1)];
            }
        });
        RadarData data = new RadarData(sets);
        chartRadar.setRotationAngle(240f);
        chartRadar.setData(data);
        chartRadar.animateXY(1000, 1500);

    }

    //选择科目
    public void setKemu(final List<String> data) {
        // Shows the subject picker preselected on the current button text; a choice is written
        // back to btnScore, which setScoreLineData reads, and the chart is redrawn only once trend
        // data exists.
        OptionsPickerView pvOptions = SelectPickeUtils.getInstance(getActivity()).showPickerView("科目", data, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                btnScore.setText(data.get(options1));
                if (datas != null) setScoreLineData();
            }
        });
        pvOptions.setSelectOptions(data.indexOf(btnScore.getText() + ""));
    }
    //选择排名类型
    public void setType(final List<String> data) {
        // Same pattern as setKemu for the grade or class rank choice, feeding setRankingLineData
        // through btnRankingType.
        OptionsPickerView pvOptions = SelectPickeUtils.getInstance(getActivity()).showPickerView("类型", data, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                btnRankingType.setText(data.get(options1));
                if (datas != null) setRankingLineData();
            }
        });
        pvOptions.setSelectOptions(data.indexOf(btnRankingType.getText() + ""));
    }

    //选择考试时间
    public void setTime() {
        // No exam to pick before the trend data has arrived.
        if (datas == null) return;
        // Collects exam names in datas order, then reverses them so the last exam, the one
        // queryGradesTrend puts on btnTime by default, is listed first.
        final List<String> timesDatas = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            timesDatas.add(datas.get(i).getExamName());
        }
        Collections.reverse(timesDatas);
        OptionsPickerView pvOptions = SelectPickeUtils.getInstance(getActivity()).showPickerView("类型", timesDatas, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                btnTime.setText(timesDatas.get(options1));
                // No datas check is needed here because the method returned early while datas was
                // null.
                setRadarData();
            }
        });
        pvOptions.setSelectOptions(timesDatas.indexOf(btnTime.getText() + ""));
    }

    /**
     * 成绩走势
     */

    private void queryGradesTrend() {
        // Loads the exam trend; on a non-empty success it stores datas and draws all three charts.
        HomeInterface homeInterface = NetWorkManager.getInstance(getActivity()).retrofit.create(HomeInterface.class);
        homeInterface.queryGradesTrend()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<LearningAnalysisEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        // startLoading here is paired with stopLoading in both onError and
                        // onComplete, so the indicator ends on either outcome.
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<List<LearningAnalysisEntity>> data) {
                        // Only state "200" updates the charts. A 200 response with no data leaves
                        // datas null and the charts unchanged; the pickers then draw nothing.
                        if ("200".equals(data.getState())) {
                            if (data.getData() != null && data.getData().size() > 0) {
                                datas = data.getData();
                                setScoreLineData();
                                setRankingLineData();
                                // Must precede setRadarData, which takes its exam from btnTime's
                                // text; the radar therefore opens on the last exam in the list.
                                btnTime.setText(datas.get(datas.size() - 1).getExamName());
                                setRadarData();
                            }
                        } else {
                            // Any state other than "200" shows the server message as a toast and
                            // keeps the existing charts and datas.
                            ToastUtils.showToast(data.getMsg(), 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only stops the loading indicator; no message is shown
                        // and datas keeps its previous value.
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }

    /**
     * 学情报告
     */

    private void queryGradesReportList() {
        // Loads the report terms into the tile strip; a successful but empty list leaves the
        // previous tiles in place, and any other state shows the server message.
        HomeInterface homeInterface = NetWorkManager.getInstance(getActivity()).retrofit.create(HomeInterface.class);
        homeInterface.queryGradesReportList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<LearningReportEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<List<LearningReportEntity>> data) {
                        if ("200".equals(data.getState())) {
                            if (data.getData() != null && data.getData().size() > 0) {
                                // Replaces the adapter's list only for a non-empty result;
                                // targetPos and the outlined tile are not reset here.
                                adapter.setData(data.getData());
                            }
                        } else {
                            ToastUtils.showToast(data.getMsg(), 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only end the loading indicator, as in queryGradesTrend.
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }

    /**
     * 可自动缩放的item
     */
    public class Transformer implements GalleryLayoutManager.ItemTransformer {

        /**
         * Scales an item by its fraction: newScale = 1 − 0.3 × |fraction|, so 0 gives 1.0, ±0.5
         * gives 0.85 and ±1 gives 0.7. The sign of fraction does not matter, and pivoting at the
         * item centre makes it shrink in place.
         */
        @Override
        public void transformItem(GalleryLayoutManager layoutManager, View item, float fraction) {
            item.setPivotX(item.getWidth() / 2f);
            item.setPivotY(item.getHeight() / 2f);
            float scale = Math.abs(fraction);
            final float newScale = 1.0f - 0.3f * scale;
            item.setScaleX(newScale);
            item.setScaleY(newScale);
        }
    }
}
