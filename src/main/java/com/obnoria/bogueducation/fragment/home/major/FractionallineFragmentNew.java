/*
 * Shows the score lines of one university, filtered by year and type, in a pull-to-refresh list.
 * On start it asks the server for the years the university has data for and the types within each
 * year, fills both pickers, picks the first year and its first type, and then loads page one of
 * the score lines. Picker choices, pull-to-refresh and load-more all go through
 * getSchollScorelineList, which builds its request from the shared year, type and page fields and
 * the province values saved in SharedPreferences. The university id comes from the constructor and
 * is kept across recreation through the saved instance state.
 */
package com.obnoria.bogueducation.fragment.home.major;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.classic.common.MultipleStatusView;
import com.common.myapplibrary.adapter.CommonRecyclerAdapter;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obnoria.bogueducation.BFragment;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.api.SchoolInterface;
import com.obnoria.bogueducation.entity.SchoolScorelineEntity;
import com.obnoria.bogueducation.entity.UniversitiesParmsEntity;
import com.obnoria.bogueducation.utils.SelectPickeUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 院校分数线列表
 */

public class FractionallineFragmentNew extends BFragment {


    @BindView(R.id.tvYear)
    TextView tvYear;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvTitle2)
    TextView tvTitle2;

    /**
     * adapter
     */
    private List<SchoolScorelineEntity.ListBean> datas = new ArrayList<>();
    /**
     * adapter分页加载需要
     */
    private int pageNum = 1, pageSize = 0;
    /**
     * 页面传递的大学ID
     */
    private String id = "";

    /**
     * Current filter values sent with each list request; both stay empty until the year query
     * returns, and type stays empty when the chosen year has no types.
     */
    private String type = "", year = "";

    /**
     * Built in initData over the datas list; the response handlers then replace or extend its rows
     * through setData and addData.
     */
    private FractionallineAdapter adapter = null;
    /**
     * Years returned by the server, each carrying its own types; an empty list means no filter
     * data has arrived, and the click and refresh handlers check for that.
     */
    private List<UniversitiesParmsEntity> yearList = new ArrayList<>();
    /**
     * Types of the currently chosen year, copied from yearList whenever a year with types is
     * chosen.
     */
    private List<UniversitiesParmsEntity.TypesBean> typeList = new ArrayList<>();
    /**
     * Positions last chosen in the year picker and the type picker, used to preselect each picker
     * when it opens again.
     */
    private int index1 = 0, index2 = 0;

    public FractionallineFragmentNew() {
    }

    /**
     * A recreated fragment is built with the no-argument constructor, so the id given here would
     * be lost without the copy made in onSaveInstanceState and read back in onCreate.
     */
    public FractionallineFragmentNew(String id) {
        this.id = id;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The current id is the fallback, so a bundle without the key leaves the value set by
            // the constructor.
            this.id = savedInstanceState.getString("id", this.id);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("id", id);
    }

    @Override
    protected void initView() {
        refreshLayout.setPadding(0, 0, 0, 0);
    }

    @Override
    protected void initData() {
        // The adapter is set up before the year query starts, because that query's success handler
        // loads the first page into it.
        adapter = new FractionallineAdapter(getActivity(), datas, R.layout.layout_item_school_fractionalline);
        recyclerList.setAdapter(adapter);
        //查询大学招生信息中的年份和批次
        queryYearAndTypeTwoByUniversityId();
    }

    @Override
    protected void addListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getSchollScorelineList(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Until the year and type query has filled yearList, refreshing only closes the
                // indicator and sends no list request.
                if (yearList.isEmpty()) {
                    refreshLayout.finishRefresh();
                    return;
                }
                getSchollScorelineList(false);
            }
        });
    }

    @OnClick({R.id.tvYear, R.id.tvType})
    public void myClick(View view) {
        // Both pickers are filled from yearList, so with no years a toast is shown and no picker
        // opens.
        if (yearList.isEmpty()) {
            ToastUtils.showToast("暂无数据", 100);
            return;
        }
        switch (view.getId()) {
            case R.id.tvYear:
                setYear();
                break;
            case R.id.tvType:
                setType();
                break;
        }
    }

    public void setYear() {
        SelectPickeUtils.getInstance(getActivity()).showPickerView("请选择", yearList, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Picking a year replaces typeList and resets to its first type; a year with no
                // types keeps the previous type and its label.
                index1 = options1;
                tvYear.setText(yearList.get(options1).getYear());
                year = yearList.get(options1).getYear();
                if (yearList.get(options1).getTypes().size() > 0) {
                    typeList.clear();
                    typeList.addAll(yearList.get(options1).getTypes());
                    tvType.setText(typeList.get(0).getTypeName());
                    type = typeList.get(0).getType();
                }
                getSchollScorelineList(false);

                // A new year brings a new type list, so the type picker is reset to preselect its
                // first entry next time.
                index2 = 0;
            }
        }).setSelectOptions(index1);
    }

    public void setType() {
        // Each choice reloads page one with the chosen type, keeping the current year.
        SelectPickeUtils.getInstance(getActivity()).showPickerView("请选择", typeList, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                index2 = options1;
                tvType.setText(typeList.get(options1).getTypeName());
                type = typeList.get(options1).getType();
                getSchollScorelineList(false);
            }

        }).setSelectOptions(index2);
    }


    /**
     * 获取列表数据
     */
    private void getSchollScorelineList(final boolean isLoad) {
        // The second column header gets an extra line for subject requirements unless the type
        // label is exactly 文科 or 理科; for example a label of 物理类 gives the two-line header.
        if ("文科".equals(tvType.getText() + "") || "理科".equals(tvType.getText() + "")) {
            tvTitle2.setText("招生方向");
        } else {
            tvTitle2.setText("招生方向\n选科要求");
        }


        // Load-more requests the next page while any other call starts over at page 1; after two
        // load-mores pageNum is 3, and a refresh sets it back to 1.
        if (isLoad) {
            pageNum++;
        } else {
            pageNum = 1;
        }
        // Province name and code come from SharedPreferences and default to empty strings when
        // never saved.
        String province = (String) SharedPreferencesUtils.getParam("province", "");
        String pcode = (String) SharedPreferencesUtils.getParam("pcode", "");
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        params.put("universityId", id);
        params.put("province", province);
        params.put("year", year);
        params.put("provinceCode", pcode);
        // The type key is left out of the request entirely while no type has been chosen.
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }

        NetWorkManager.getInstance(getActivity()).retrofit.create(SchoolInterface.class).getSchoolScoreLineNew2(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<SchoolScorelineEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        // The full-page loader is shown only when the refresh layout is idle, so a
                        // pull-to-refresh or load-more gesture keeps its own indicator and no
                        // second loader is started.
                        if (RefreshState.None == refreshLayout.getState()) {
                            startLoading();
                        }
                    }

                    @Override
                    public void onNext(HttpResult<SchoolScorelineEntity> httpResult) {
                        // The state is compared as the string "200"; any other state shows the
                        // error view and the server message.
                        if ("200".equals(httpResult.getState())) {
                            statusView.showContent();
                            // A success with null data shows the content view but leaves the list
                            // rows as they were.
                            if (httpResult.getData() == null) {
                                return;
                            }
                            List<SchoolScorelineEntity.ListBean> list = httpResult.getData().getList();
                            if (isLoad) {
                                adapter.addData(list);
                            } else {
                                adapter.setData(list);

                            }
                            // The empty view is decided by the adapter's total rows after the
                            // merge, so a load-more that adds nothing to an already filled list
                            // keeps the content view.
                            if (adapter.getData().size() <= 0) {
                                statusView.showEmpty();
                            }
                            // Every successful response marks the list as having no more data, so
                            // the load-more footer stops offering further pages after any load.
                            refreshLayout.setNoMoreData(true);
                        } else {
                            statusView.showError();
                            ToastUtils.showToast(httpResult.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onComplete does not run after onError, so loading and refresh indicators
                        // are stopped here.
                        statusView.showError();
                        stopLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        // onComplete follows a normal onNext, so the loader and both refresh
                        // indicators are stopped on success and on a non-200 state alike.
                        stopLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });

    }

    //查询大学招生信息中的年份和批次，需要传参数universityId（大学id）
    private void queryYearAndTypeTwoByUniversityId() {
        String province = (String) SharedPreferencesUtils.getParam("province", "");
        String pcode = (String) SharedPreferencesUtils.getParam("pcode", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("universityId", id);
        map.put("province", province);
        map.put("provinceCode", pcode);
        NetWorkManager.getInstance(getActivity()).retrofit.create(SchoolInterface.class).queryYearAndTypeTwoByUniversityId(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<UniversitiesParmsEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        // Unlike the list request, this query always shows the full-page loader,
                        // since it runs from initData and not from a gesture.
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<List<UniversitiesParmsEntity>> listHttpResult) {
                        if ("200".equals(listHttpResult.getState())) {
                            List<UniversitiesParmsEntity> dataList = listHttpResult.getData();
                            // State 200 with null data is treated as empty.
                            if (dataList != null && dataList.size() > 0) {
                                // Years are replaced rather than appended, and the first year and
                                // its first type become the starting filters shown in the two
                                // labels.
                                yearList.clear();
                                yearList.addAll(listHttpResult.getData());
                                year = yearList.get(0).getYear();
                                tvYear.setText(year);
                                // If the first year has no types, typeList and type keep their
                                // previous values, which start empty, so the first list request is
                                // sent without a type.
                                if (yearList.get(0).getTypes().size() > 0) {
                                    typeList.clear();
                                    typeList.addAll(yearList.get(0).getTypes());
                                    type = typeList.get(0).getType();
                                    tvType.setText(typeList.get(0).getTypeName());
                                }
                                // The first page is loaded only once the filters are known; with
                                // no years the empty view is shown and no list request is made.
                                getSchollScorelineList(false);
                            } else {
                                statusView.showEmpty();
                            }
                        } else {
                            // A non-200 state only shows the message; yearList stays empty, so the
                            // pickers and refresh stay blocked.
                            ToastUtils.showToast(listHttpResult.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed query only stops the loader; the status view is left in
                        // whatever state it had.
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }

    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_home_school_fractionalline_new;
    }


    /**
     * Fills one row per score line; every cell shows two values split by a newline, and each
     * missing value is shown as "-".
     */
    private class FractionallineAdapter extends CommonRecyclerAdapter<SchoolScorelineEntity.ListBean> {

        public FractionallineAdapter(Context context, List<SchoolScorelineEntity.ListBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(final CommonRecyclerHolder holder, SchoolScorelineEntity.ListBean item) {
            final SchoolScorelineEntity.ListBean entity = item;
            // For example year "2020" with no batch name gives "2020" on the first line and "-" on
            // the second.
            holder.setText(R.id.tvYearPc, (TextUtils.isEmpty(entity.getYear()) ? "-" : entity.getYear())
                    + "\n" + (TextUtils.isEmpty(entity.getRecruitName()) ? "-" : entity.getRecruitName()));

            String firstChoice = (TextUtils.isEmpty(entity.getFirstChoice()) ? "-" : entity.getFirstChoice());
            // The first-choice line is added only when a first choice is set, so a row without one
            // shows a single line in the direction cell.
            String first = TextUtils.isEmpty(entity.getFirstChoice()) ? "" : "\n" + firstChoice;
            if (!TextUtils.isEmpty(entity.getRecruitDirection())) {
                // Without a direction the cell falls back to 普通类, still followed by the
                // first-choice line when present.
                holder.setText(R.id.tvZsDirection, entity.getRecruitDirection() + first);
            } else {
                holder.setText(R.id.tvZsDirection, "普通类" + first);
            }
            // Maximum and average share one cell; a maximum of "650" with no average shows "650"
            // above "-".
            holder.setText(R.id.tvScoreMax, (TextUtils.isEmpty(entity.getMaxScore()) ? "-" : entity.getMaxScore())
                    + "\n" + (TextUtils.isEmpty(entity.getAvgScore()) ? "-" : entity.getAvgScore()));
            holder.setText(R.id.tvScoreMin, (TextUtils.isEmpty(entity.getMinScore()) ? "-" : entity.getMinScore())
                    + "\n" + (TextUtils.isEmpty(entity.getMinRank()) ? "-" : entity.getMinRank()));
            // The admitted count is a single line, with "-" when it is empty.
            holder.setText(R.id.tvLuquNum, !TextUtils.isEmpty(entity.getRecruitNum()) ? entity.getRecruitNum() : "-");
        }
    }
}
