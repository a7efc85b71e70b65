/*
 * Shows the score-segment table and rank lookup for the user's province and score. On start it
 * reads the province from preferences, and the score and rank from the launching intent. It then
 * asks for the years and subjects on offer. When that list arrives, it writes the first year and
 * subject into the two buttons and fires two queries. getRanking fills the segment table and the
 * line chart. getRankingHistory fills the rank-interval text and the per-year history list. The
 * button texts are the only record of the chosen year and subject, and both queries read them back
 * as request parameters. The score and rank fields can be replaced by the score-editing screens.
 */
package com.obnoria.bogueducation.activity.home.weici;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonRecyclerAdapter;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyRecyclerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.home.RevisegradeActivity;
import com.obnoria.bogueducation.activity.home.newmode.NewmodeScoreInfoActivity;
import com.obnoria.bogueducation.api.HomeInterface;
import com.obnoria.bogueducation.entity.NewScoreEntity;
import com.obnoria.bogueducation.entity.ScoreEntity;
import com.obnoria.bogueducation.entity.UniversitiesParmsEntity;
import com.obnoria.bogueducation.entity.WeiciHistoryEntity;
import com.obnoria.bogueducation.entity.WeiciRankingEntity;
import com.obnoria.bogueducation.utils.SelectPickeUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Screen bound with ButterKnife; the base class calls findViewByLayout for the layout, then
 * initView, initData and addListener.
 */
public class WeiciSearchActivity extends BActivity {


    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.btnTime)
    TextView btnTime;
    @BindView(R.id.btnKmu)
    TextView btnKmu;
    @BindView(R.id.table)
    TextView table;
    @BindView(R.id.recyclerdwfen)
    MyRecyclerView recyclerdwfen;
    @BindView(R.id.lineChart)
    LineChart lineChart;
    @BindView(R.id.tvRankInfo)
    TextView tvRankInfo;
    @BindView(R.id.recyclerfdbiao)
    MyRecyclerView recyclerfdbiao;
    @BindView(R.id.tvDwfTitle)
    TextView tvDwfTitle;

    /**
     * Backing list handed to DewiScoreAdapter at construction; it starts empty, so the history
     * list is blank until getRankingHistory delivers rows.
     */
    private List<WeiciHistoryEntity.RankBean> historyDatas = new ArrayList<>();
    /**
     * Backing list handed to FenduanTableAdapter at construction; it starts empty until getRanking
     * succeeds.
     */
    private List<WeiciRankingEntity> datas = new ArrayList<>();
    private DewiScoreAdapter dewiScoreAdapter=null;
    private FenduanTableAdapter fenduanTableAdapter=null;

    /**
     * Each entry carries a year and its own subject list, and each is offered in the time picker.
     * It is replaced as a whole when the options request succeeds.
     */
    private List<UniversitiesParmsEntity> years = new ArrayList<>();//可选的年份
    /**
     * Holds only the subjects of the currently chosen year, and is refilled whenever a year with
     * subjects is picked.
     */
    private List<UniversitiesParmsEntity.TypesBean> kemu = new ArrayList<>();//可选的科目
    /**
     * Sent as the "score" parameter through string concatenation, so 615 is sent as "615.0"; zero
     * stands for no known score.
     */
    private float score=0.0f;
    private String province="";
    /**
     * Sent as the "minRanking" parameter; it comes from the "rank" extra, defaulting to "0", or
     * from a score screen's result.
     */
    private String rank="";

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title,true);

    }

    @Override
    protected void initData() {

        // Axes and zoom are styled before any data arrives, so the later setData in setLineData
        // draws with this styling.
        initbarChart();

        // Both adapters inflate the same row layout and fill its three text views tvTable1 to
        // tvTable3 differently.
        dewiScoreAdapter = new DewiScoreAdapter(WeiciSearchActivity.this, historyDatas, R.layout.layout_item_weici);
        recyclerdwfen.setAdapter(dewiScoreAdapter);

        fenduanTableAdapter = new FenduanTableAdapter(WeiciSearchActivity.this, datas, R.layout.layout_item_weici);
        recyclerfdbiao.setAdapter(fenduanTableAdapter);

        // Defaults to an empty string when no province is stored, and that empty value is then
        // sent in every query.
        province =(String) SharedPreferencesUtils.getParam("province","");

        tvDwfTitle.setText(province+"分段表");

        // getString falls back to "0" only when the key is absent; a present but null value stays
        // null.
        rank=getIntent().getExtras().getString("rank","0");

        // A missing score extra arrives as null, which setTvScore shows as "-- 分" with score 0.
        setTvScore(getIntent().getExtras().getString("score"));

        // Both data queries start only after this request succeeds, because they need the year and
        // subject texts it sets.
        queryMajorLineSelectsByParams();//获取选择列表
    }

    private void setTvScore(String s) {
        // Non-empty text must be numeric: "615" shows "615分" and sets score to 615.0. Text like
        // "abc" makes Float.parseFloat throw NumberFormatException.
        if (!TextUtils.isEmpty(s)) {
            tvScore.setText(s + "分");
            score=Float.parseFloat(s);

        }else{
            tvScore.setText("-- 分");
            score=0;
        }
    }

    @Override
    protected void addListener() {

    }

    @OnClick({R.id.btn_title_left, R.id.btnTime, R.id.btnKmu, R.id.btnSearch, R.id.tvScore})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:

                finish();
                break;
            case R.id.btnTime:

                setTime();

                break;
            case R.id.btnKmu:

                setKemu();

                break;
            case R.id.tvScore:
                // The stored "isNew" flag picks the score editor, and its request code, 101 or
                // 102, selects the branch in onActivityResult. Any value other than 0 or 1 opens
                // nothing.
                int isNew = (int) SharedPreferencesUtils.getParam("isNew",0);

                if(isNew==0) {
                    mystartActivityForResult(RevisegradeActivity.class, 101);//调整分数
                }else if(1==isNew){
                    mystartActivityForResult(NewmodeScoreInfoActivity.class, 102);//调整分数
                }

                break;

            case R.id.btnSearch:
                // Both queries start together and update separate views, so neither waits for the
                // other; each uses the current button texts, score and rank.
                getRanking();
                getRankingHistory();
                break;

            default:
                break;
        }
    }


    /**
     * 初始化折线图
     */
    public void initbarChart() {

        // The Y axis starts at zero. Its labels are cast to int, which truncates, so 1234.7 is
        // labelled "1234".
        YAxis yAxis = lineChart.getAxisLeft();
        yAxis.setGridColor(Color.WHITE);
        yAxis.setAxisLineWidth(1f);
        yAxis.setAxisMinimum(0f);//设置y轴最小值
        yAxis.setTextSize(8f);//设置字体大小
        yAxis.setLabelCount(5); //设置y轴分割线数目
        yAxis.setAxisLineColor(getResources().getColor(R.color.theme));
        yAxis.setEnabled(true);
        yAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {

                int string = (int)value;

                return String.valueOf(string);
            }

        });
        // x轴样式
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setAxisMinimum(0f);//设置x轴最小值
        xAxis.setDrawLabels(true);
        // A granularity of 1 keeps X labels on whole indices, which the formatter in setLineData
        // maps to list positions.
        xAxis.setGranularity(1f);
        xAxis.setAxisLineWidth(1f);
        xAxis.setTextSize(8f);//设置字体大小
        xAxis.setLabelCount(5);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(getResources().getColor(R.color.theme));
        xAxis.setEnabled(true);

        Legend legend = lineChart.getLegend();
        //设置显示位置
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);//图标水平排列
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setXEntrySpace(30f);//说明间距
        legend.setYEntrySpace(20f);
        legend.setForm(Legend.LegendForm.CIRCLE);
        //设置是否显示图示
        legend.setEnabled(false);
        //关闭描述
        lineChart.getDescription().setEnabled(false);
        //左侧Y轴的数量
        lineChart.getAxisLeft().setLabelCount(8, true);
        //不显示右侧Y轴
        lineChart.getAxisRight().setEnabled(false);
        //设置X,Y轴可以缩放
        lineChart.setScaleEnabled(true);
        //只是设置X轴可以放大缩小
        lineChart.setScaleYEnabled(false);
        lineChart.setDoubleTapToZoomEnabled(false);
        // if disabled, scaling can be done on x- and y-axis separately
        lineChart.setPinchZoom(false);
        //设置折线图上没有数据时文字
        lineChart.setNoDataText("");
    }


    /**
     * Plots one series in which X is the position in the list and Y is peopleNum. For a list
     * holding {maxScore 700, peopleNum 12} and then {maxScore 699, peopleNum 15}, the points are
     * (0,12) and (1,15), labelled "700" and "699".
     */
    private void setLineData(List<WeiciRankingEntity> point) {
        // The outer list holds a single series here. The loop below builds one styled data set per
        // inner list.
        List<List<Entry>> entries = new ArrayList<>();

        List<Entry> entryList = new ArrayList<>();

        for (int i = 0; i < point.size(); i++) {
            WeiciRankingEntity universitiesEntity =  point.get(i);
            entryList.add(new Entry(i,universitiesEntity.getPeopleNum()));
        }

        lineChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                WeiciRankingEntity list;

                // X values outside the list, meaning at or past its size or exactly -1, get an
                // empty label. Other values are truncated to an index.
                if (value >= point.size() || (-1==value)) {
                    return "";
                }else {
                   list = point.get((int)value);
                }

                return String.valueOf(list.getMaxScore());

            }
        });

        entries.add(entryList);

        List<ILineDataSet> iLineDataSets = new ArrayList<>();
        for (int i = 0; i < entries.size(); i++) {
            LineDataSet dataSet = new LineDataSet(entries.get(i), "");
            dataSet.setColor(getResources().getColor(R.color.theme));
            //是否显示圆点
            dataSet.setDrawCircles(false);
            //是否显示圆点上面的值
            dataSet.setDrawValues(false);
            dataSet.setValueTextSize(10f);
            // The area under the line is filled with the gradient drawable set below, at alpha 50
            // of 255.
            dataSet.setDrawFilled(true);

            dataSet.setFillAlpha(50);

            dataSet.setFillDrawable(ContextCompat.getDrawable(this, R.drawable.gradient_char_bg));

            iLineDataSets.add(dataSet);
        }
        LineData lineDatas = new LineData(iLineDataSets);
        lineDatas.setValueTextSize(12f);
        lineDatas.setDrawValues(false);
        lineDatas.setHighlightEnabled(false);
        lineDatas.setValueFormatter(new ValueFormatter() {//设置数据显示的形式文本格式化

            @Override
            public String getFormattedValue(float value) {
                int string = (int)value;
                return String.valueOf(string);
            }

        });
        lineChart.setData(lineDatas);



        // stopLoading and the 800 ms animation on both axes are queued behind the chart's pending
        // UI work, so they run after setData has been handled.
        lineChart.post(new Runnable() {
            @Override
            public void run() {
                stopLoading();

                lineChart.animateXY(800,800);
            }
        });

    }



    public void setTime() {

        // The picker reopens at index1, the last chosen year, through setSelectOptions on the
        // object that showPickerView returns.
        SelectPickeUtils.getInstance(WeiciSearchActivity.this).showPickerView("时间", years, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Only the year label is written here. No query runs until the search button is
                // pressed.
                index1=options1;
                btnTime.setText(years.get(options1).getYear());

                // Changing the year replaces the subject list with that year's types and selects
                // the first one. A year with no types keeps the previous subjects.
                if (years.get(options1).getTypes().size() > 0) {
                    kemu.clear();
                    kemu.addAll(years.get(options1).getTypes());
                    btnKmu.setText(kemu.get(0).getTypeName());
                }


            }
        }).setSelectOptions(index1);

    }

    public void setKemu() {

        SelectPickeUtils.getInstance(WeiciSearchActivity.this).showPickerView("选科", kemu, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Stores the chosen position so the subject picker reopens there next time.
                index2=options1;
                btnKmu.setText(kemu.get(options1).getTypeName());
            }
        }).setSelectOptions(index2);

    }

    /**
     * Positions of the last picks in years and kemu, starting at the first entry.
     */
    private int index1=0;
    private int index2=0;

    /**
     * 分段表
     */
    private void getRanking() {


        // Builds the segment-table query from the button labels. 理科 maps to "1", 文科 to "0", 综合类 to
        // "4", 物理类 to "3" and 历史类 to "2". Any other label, including the initial one, falls back
        // to "0".
        HashMap<String, String> map = new HashMap<>();

        String kemuInfo = btnKmu.getText() + "";
        String type="0";
        switch (kemuInfo) {
            case "理科":
                type="1";
                break;
            case "文科":
                type="0";
                break;
            case "综合类":
                type="4";
                break;
            case "物理类":
                type="3";
                break;
            case "历史类":
                type="2";
                break;
            default:break;
        }

        map.put("type", type);
        // The year is taken from the button text as written by the options request or the time
        // picker.
        map.put("year", btnTime.getText() + "");
        map.put("province", province);


        NetWorkManager.getInstance(this).retrofit.create(HomeInterface.class).getWeiciRanking(map)
                .subscribeOn(Schedulers.io())//io线程上订阅
                .observeOn(AndroidSchedulers.mainThread())//主线程显示
                .subscribe(new Observer<HttpResult<List<WeiciRankingEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription with the base activity lets it be released
                        // with the screen; the loading indicator is shown from here until this
                        // request ends.
                        addDisposable(d);

                        startLoading();

                    }

                    @Override
                    public void onNext(HttpResult<List<WeiciRankingEntity>> o) {


                        // Only state "200" counts as success. Null data stops loading and leaves
                        // the table and chart as they were, while other states show the server
                        // message and rely on onComplete to stop loading.
                        if ("200".equals(o.getState())){

                            if(o.getData()==null){

                                stopLoading();

                                return;
                            }

                            List<WeiciRankingEntity> rankBeans = o.getData();

                            // The table and the chart are fed the same list, so each table row
                            // matches one chart point in order.
                            fenduanTableAdapter.setData(rankBeans);

                            setLineData(rankBeans);

                        }else {

                            ToastUtils.showToast(o.getMsg(),100);

                        }



                    }

                    @Override
                    public void onError(Throwable e) {

                        // A failed request only hides the loading indicator; the table and chart
                        // keep their previous contents.
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {


                        stopLoading();

                    }
                });
    }


    /**
     * 位次区间及历年同位次分数
     */
    private void getRankingHistory() {

        // Uses the same label-to-type mapping as getRanking, so the two must be changed together.
        // It adds the score and rank of the user.
        HashMap<String, String> map = new HashMap<>();
        String kemuInfo = btnKmu.getText()+"";
        String type="0";
        switch (kemuInfo) {
            case "理科":
                type="1";
                break;
            case "文科":
                type="0";
                break;
            case "综合类":
                type="4";
                break;
            case "物理类":
                type="3";
                break;
            case "历史类":
                type="2";
                break;
            default:break;
        }
        map.put("type", type);
        map.put("year", btnTime.getText()+"");
        map.put("province", province);
        map.put("score", score+"");
        map.put("minRanking", rank);

        NetWorkManager.getInstance(this).retrofit.create(HomeInterface.class).getWeiciRankingHistory2(map)
                .subscribeOn(Schedulers.io())//io线程上订阅
                .observeOn(AndroidSchedulers.mainThread())//主线程显示
                .subscribe(new Observer<HttpResult<WeiciHistoryEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // No loading indicator is started here; this request runs alongside
                        // getRanking, which shows one.
                        addDisposable(d);


                    }

                    @Override
                    public void onNext(HttpResult<WeiciHistoryEntity> o) {

                        boolean b = "200".equals(o.getState());

                        if (b){

                            if(o.getData()==null){

                                // A null payload shows dashes for both the rank interval and the
                                // count of people with the same score.
                                tvRankInfo.setText("位次区间："+"-"+"\n"+"同分人数："+"-");//位次区间：1~1221同分人数：260人

                                stopLoading();

                                return;
                            }

                            WeiciHistoryEntity data = o.getData();
                            // This local named rank hides the activity's rank field inside this
                            // method.
                            List<WeiciHistoryEntity.RankBean> rank = data.getHistoryRank();


                            dewiScoreAdapter.setData(rank);

                            // Equal bounds show a single rank. Otherwise the text reads
                            // maxRanking, "~", then minRanking, so maxRanking 3420 and minRanking
                            // 3500 give "3420~3500".
                            if(data.getRank().getMinRanking()== data.getRank().getMaxRanking()){
                                tvRankInfo.setText("位次区间："+data.getRank().getMinRanking()+"\n"+"同分人数："+data.getRank().getPeopleNum()+"人");//位次区间：1~1221同分人数：260人

                            }else {
                                tvRankInfo.setText("位次区间："+data.getRank().getMaxRanking()+"~"+data.getRank().getMinRanking()+"\n"+"同分人数："+data.getRank().getPeopleNum()+"人");//位次区间：1~1221同分人数：260人

                            }

                        }else {

                            ToastUtils.showToast(o.getMsg(),100);

                        }




                    }

                    // Errors are swallowed; the rank text and history list keep what they showed
                    // before.
                    @Override
                    public void onError(Throwable e) {


                    }

                    @Override
                    public void onComplete() {


                    }
                });
    }

    /**
     * 获取时间和科目
     */
    private void queryMajorLineSelectsByParams() {

        // Re-reads the same preference key into a local that hides the province field.
        String province =(String) SharedPreferencesUtils.getParam("province","");

        HashMap<String, String> map = new HashMap<>();

        map.put("province", province);

        NetWorkManager.getInstance(this).retrofit.create(HomeInterface.class).querySelectYearAndTypeByProvince(map)
                .subscribeOn(Schedulers.io())//io线程上订阅
                .observeOn(AndroidSchedulers.mainThread())//主线程显示
                .subscribe(new Observer<HttpResult<List<UniversitiesParmsEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);

                        startLoading();

                    }

                    @Override
                    public void onNext(HttpResult<List<UniversitiesParmsEntity>> o) {


                        if ("200".equals(o.getState())){


                            // An empty list leaves the year and subject buttons untouched and
                            // sends no query. A first year with no types leaves the subject
                            // button untouched.
                            if(o.getData()!=null&&o.getData().size()>0){

                                years.clear();
                                years.addAll(o.getData());

                                kemu.clear();
                                kemu.addAll(o.getData().get(0).getTypes());



                                // These texts become the year and type parameters of the two
                                // queries fired below.
                                btnTime.setText(years.get(0).getYear());
                                if(kemu.size()>0){
                                    btnKmu.setText(kemu.get(0).getTypeName());
                                }

                                // The indicator is stopped before getRanking starts its own, so
                                // one request's indicator is not left running into the next.
                                stopLoading();

                                getRanking();
                                getRankingHistory();
                            }else {
                                stopLoading();
                            }

                        }else {

                            stopLoading();

                            ToastUtils.showToast(o.getMsg(),100);

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();


                    }

                    // Nothing to do here; onNext and onError already stop the loading indicator on
                    // every path.
                    @Override
                    public void onComplete() {



                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both editors are expected to answer with result code 101; any other result code is
        // ignored.
        if (101 == requestCode&&101==resultCode) {

            if(data==null||data.getExtras()==null){
                return;
            }

            ScoreEntity.Score score = (ScoreEntity.Score) data.getExtras().getSerializable("data");

            if(score==null){
              return;
            }

            // Only the stored rank and score change, and no query is sent, so the user must press
            // search to see new results.
            rank=score.getRank();
            setTvScore(score.getScore());


        }else if(102 == requestCode&&101==resultCode){

            if(data==null||data.getExtras()==null){
                return;
            }

            // The newer editor returns a NewScoreEntity, whose rank comes from getRanking rather
            // than getRank.
            NewScoreEntity score = (NewScoreEntity) data.getExtras().getSerializable("data");

            if(score==null){
                return;
            }

            rank=score.getRanking();
            setTvScore(score.getScore());

        }
    }

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_weicisearch;
    }

    /**
     * Renders one past year per row: the year, then the rank range as maxRanking-minRanking or a
     * single rank, then the score range. Scores are cast to int, so minScore 610.0 and maxScore
     * 612.5 show "610-612".
     */
    private class DewiScoreAdapter extends CommonRecyclerAdapter<WeiciHistoryEntity.RankBean> {
        public DewiScoreAdapter(Context context, List<WeiciHistoryEntity.RankBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, WeiciHistoryEntity.RankBean rankBean) {

            holder.setText(R.id.tvTable1, rankBean.getYear());

                if(rankBean.getMinRanking()!=rankBean.getMaxRanking()){
                    holder.setText(R.id.tvTable2, rankBean.getMaxRanking()+"-"+rankBean.getMinRanking()   );
                }else{
                    holder.setText(R.id.tvTable2, rankBean.getMinRanking()+""   );
                }


            // Equality is tested before truncation, so 610.0 and 610.5 are shown as "610-610".
            if(rankBean.getMinScore()==rankBean.getMaxScore()){
                holder.setText(R.id.tvTable3, ""+(int)rankBean.getMinScore()  );
            }else {
                holder.setText(R.id.tvTable3, (int)rankBean.getMinScore()+"-"+(int)rankBean.getMaxScore());
            }

        }
    }


    /**
     * Renders one score band per row: the score range, truncated to ints, then the rank range as
     * maxRanking-minRanking, then the number of people. Bounds 650 to 654 show "650-654", and
     * equal bounds show just "650".
     */
    private class FenduanTableAdapter extends CommonRecyclerAdapter<WeiciRankingEntity> {

        public FenduanTableAdapter(Context context, List<WeiciRankingEntity> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, WeiciRankingEntity rankBean) {

            if(rankBean.getMinScore()!=rankBean.getMaxScore()){
                holder.setText(R.id.tvTable1, (int)rankBean.getMinScore()+"-"+(int)rankBean.getMaxScore() );
            }else{
                holder.setText(R.id.tvTable1, ""+(int)rankBean.getMinScore() );
            }

            // Equal rank bounds mean the band covers a single position, which is shown as one
            // number.
            if(rankBean.getMinRanking()!=rankBean.getMaxRanking()){
                holder.setText(R.id.tvTable2, rankBean.getMaxRanking()+"-"+rankBean.getMinRanking()   );
            }else{
                holder.setText(R.id.tvTable2, rankBean.getMinRanking()+""   );
            }

            // The same peopleNum is used as the Y value of the matching point in the chart.
            holder.setText(R.id.tvTable3, ""+rankBean.getPeopleNum()  );


        }
    }
}
