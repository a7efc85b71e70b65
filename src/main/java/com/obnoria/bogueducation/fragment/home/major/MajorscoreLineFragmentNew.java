/*
 * Shows one university's major cutoff scores as a paged list filtered by year, subject type,
 * admission batch and major group. At startup it first fetches the filter tree for the university
 * and the province held in shared preferences, seeds every filter from the first option of each
 * level, then loads page 1 of score lines. Picker changes and pull-to-refresh reload from page 1,
 * and load-more requests the next page and appends it. The filter lists, the filter strings and
 * the picker indexes are shared state: picking a higher level rebuilds the lists below it, and
 * each request reads whatever strings are current. Tapping a row opens either a major list or a
 * major detail screen, depending on the row's choose level.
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
import com.common.myapplibrary.adapter.ListenerWithPosition;
import com.common.myapplibrary.gson.GsonUtils;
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
import com.obnoria.bogueducation.activity.home.major.MajorDetailsActivity;
import com.obnoria.bogueducation.activity.home.major.MajorListActivity;
import com.obnoria.bogueducation.api.SchoolInterface;
import com.obnoria.bogueducation.entity.MajorLevel3Entity;
import com.obnoria.bogueducation.entity.ProvinceListEnity;
import com.obnoria.bogueducation.entity.SchoolMajorScorelineEntity;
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
 * @describe 院校-专业分数线
 **/
public class MajorscoreLineFragmentNew extends BFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;

    @BindView(R.id.tvYear)
    TextView tvYear;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvPici)
    TextView tvPici;
    @BindView(R.id.tvGroup)
    TextView tvGroup;
    @BindView(R.id.tvTitle2)
    TextView tvTitle2;

    //专业分数线列表
    private List<SchoolMajorScorelineEntity.ListBean> datas = new ArrayList<>();
    /**
     * Whole filter tree returned by queryMajorLineSelectsByParams. It stays empty until that query
     * succeeds with data, so its emptiness serves as the "filters not loaded" guard in myClick and
     * onRefresh.
     */
    private List<UniversitiesParmsEntity> yearList = new ArrayList<>();//年份
    /**
     * Types of the currently selected year, rebuilt whenever the year changes.
     */
    private List<UniversitiesParmsEntity.TypesBean> typeList = new ArrayList();
    /**
     * Recruit batches of the currently selected type, rebuilt whenever the year or type changes.
     */
    private List<UniversitiesParmsEntity.TypesBean.RecruitsBean> batchList = new ArrayList<>();//批次
    /**
     * Display labels for the group picker. Index 0 is "不限", meaning no group restriction, and the
     * other entries are codes wrapped as "专业组(code)". The wrapping is stripped again before a
     * request is sent.
     */
    private List<String> groupList = new ArrayList<>();

    /**
     * pageNum starts at 1, goes up by one on each load-more and returns to 1 on any other reload.
     * pageSize is sent as its current value, "0".
     */
    private int pageNum = 1, pageSize = 0;

    /**
     * id is sent as universityId. An empty year, type, batch or groupCode leaves that parameter
     * out of the score request.
     */
    private String id = "", year = "", type = "", batch = "", groupCode = "";

    /**
     * 专业分数线列表
     */
    private MajorscoreLineAdapter adapter = null;
    /**
     * Last picked positions for the year, type, batch and group pickers. Each is passed to
     * setSelectOptions so its picker reopens on the current choice, and each is reset to 0 when a
     * filter above it changes.
     */
    private int index1 = 0, index2 = 0, index3 = 0, index4 = 0;//筛选索引

    /**
     * Used when the platform recreates the fragment; id is then restored in onCreate from the
     * saved state.
     */
    public MajorscoreLineFragmentNew() {
    }

    /**
     * Normal entry point; the university id given here is also written to saved state so it
     * survives recreation.
     */
    public MajorscoreLineFragmentNew(String id) {
        this.id = id;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment has saved state. Otherwise id keeps the value set by the
        // constructor, or "" if none was given.
        if (savedInstanceState != null) {
            this.id = savedInstanceState.getString("id", this.id);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the key "id" that onCreate reads back.
        outState.putString("id", id);
    }

    @Override
    protected void initView() {
        refreshLayout.setPadding(0, 0, 0, 0);
    }

    @Override
    protected void initData() {
        //专业分数线
        adapter = new MajorscoreLineAdapter(getActivity(), datas, R.layout.layout_item_school_majorscoreline);
        // Rows are rendered by MajorscoreLineAdapter; requests later replace or append its data.
        recyclerList.setAdapter(adapter);

        //填报模式为 1 时显示专业组，其余模式隐藏
        String jsonStr = (String) SharedPreferencesUtils.getParam("json", "");
        // An empty stored JSON gives a null province bean, and a null bean falls back to mode "1",
        // which shows the group filter.
        ProvinceListEnity.ListBean selectProvinceBean = TextUtils.isEmpty(jsonStr) ? null : GsonUtils.gsonJson(jsonStr, ProvinceListEnity.ListBean.class);
        String fillingMode = selectProvinceBean == null ? "1" : selectProvinceBean.getFillingMode();
        boolean show = "1".equals(fillingMode);
        if (show) {
            tvGroup.setVisibility(View.VISIBLE);
        } else {
            tvGroup.setVisibility(View.GONE);
        }

        // Only the filter query runs here; its success handler starts the first score request once
        // year, type, batch and group have been seeded.
        queryMajorLineSelectsByParams();
    }

    @Override
    protected void addListener() {
        //刷新，加载监听
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Before the filters load there is nothing to query, so the pull just ends the
                // refresh animation.
                if (yearList.isEmpty()) {
                    refreshLayout.finishRefresh();
                    return;
                }
                getSchollMajorScorelineList(false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more is not guarded like refresh; it increments pageNum and fetches with
                // the current filters.
                getSchollMajorScorelineList(true);
            }
        });
    }

    @OnClick({R.id.tvYear, R.id.tvType, R.id.tvPici, R.id.tvGroup})
    public void myClick(View view) {
        //如果没数据，就不给点
        if (yearList.isEmpty()) {
            ToastUtils.showToast("暂无数据", 100);
            return;
        }
        switch (view.getId()) {
            case R.id.tvYear:
                //年份
                setYear();
                break;
            case R.id.tvType:
                //类型
                setType();
                break;
            case R.id.tvPici:
                //批次
                setBatch();
                break;
            case R.id.tvGroup:
                //专业组
                setGroupCode();
                break;
        }
    }

    /**
     * 选择年份
     */
    public void setYear() {
        // Opens the picker on yearList, preselected at index1. The callback records the chosen
        // year and rebuilds the type, batch and group levels from it.
        SelectPickeUtils.getInstance(getActivity()).showPickerView("请选择", yearList, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                index1 = options1;
                // For example, picking position 2 makes year equal to yearList.get(2).getYear()
                // and shows that value on tvYear.
                year = yearList.get(options1).getYear();
                tvYear.setText(yearList.get(options1).getYear());

                // A year with no types keeps the previous type, batch and group.
                if (yearList.get(options1).getTypes().size() > 0) {
                    typeList.clear();
                    typeList.addAll(yearList.get(options1).getTypes());
                    // The year's first type must have at least one recruit.
                    type = typeList.get(0).getType();
                    tvType.setText(typeList.get(0).getTypeName());

                    batchList.clear();
                    // Batches come from the first type of the chosen year, matching the type just
                    // selected.
                    batchList.addAll(yearList.get(options1).getTypes().get(0).getRecruits());
                    batch = batchList.get(0).getRecruit();
                    tvPici.setText(batchList.get(0).getRecruitName());

                    groupList.clear();
                    groupList.add("不限");
                    // Group codes come from the first batch of the first type; a null list leaves
                    // only "不限".
                    List<String> groupCodes = yearList.get(options1).getTypes().get(0).getRecruits().get(0).getGroupCodes();
                    if (groupCodes != null) {
                        for (int i = 0; i < groupCodes.size(); i++) {
                            groupList.add("专业组(" + groupCodes.get(i) + ")");
                        }
                    }
                    // groupCode becomes "不限" here; the request turns it into an empty string so no
                    // group filter is sent.
                    groupCode = groupList.get(0);
                    tvGroup.setText("专业组");
                    tvGroup.setText(groupList.get(0));
                }

                // The request runs first, then the lower picker indexes are reset so the type,
                // batch and group pickers reopen at their first entry.
                getSchollMajorScorelineList(false);
                index2 = 0;
                index3 = 0;
                index4 = 0;
            }
        }).setSelectOptions(index1);
    }

    /**
     * 选择类型：理科，文科
     */
    public void setType() {
        // Lists only the types of the selected year, preselected at index2. The callback cascades
        // into batch and group exactly as setYear does, but from the chosen type.
        SelectPickeUtils.getInstance(getActivity()).showPickerView("请选择", typeList, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                index2 = options1;
                type = typeList.get(options1).getType();
                tvType.setText(typeList.get(options1).getTypeName());

                batchList.clear();
                batchList.addAll(typeList.get(options1).getRecruits());
                // The chosen type must have at least one recruit, because the first batch is taken
                // without a size check.
                batch = batchList.get(0).getRecruit();
                tvPici.setText(batchList.get(0).getRecruitName());

                groupList.clear();
                groupList.add("不限");
                if (batchList.get(0).getGroupCodes()!=null) {
                    for (int i = 0; i < batchList.get(0).getGroupCodes().size(); i++) {
                        groupList.add("专业组(" + batchList.get(0).getGroupCodes().get(i) + ")");
                    }
                }
                if (!groupList.isEmpty()) {
                    groupCode = groupList.get(0);
                }
                tvGroup.setText("专业组");
                tvGroup.setText(groupList.get(0));
                // Reloads page 1 with the new type and its first batch, then resets the batch and
                // group indexes.
                getSchollMajorScorelineList(false);

                index3 = 0;
                index4 = 0;
            }
        }).setSelectOptions(index2);
    }

    /**
     * 选择批次
     */
    public void setBatch() {
        // Lists only the batches of the selected type, preselected at index3. The callback
        // rebuilds the group labels from the chosen batch's codes.
        SelectPickeUtils.getInstance(getActivity()).showPickerView("请选择", batchList, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                index3 = options1;
                batch = batchList.get(options1).getRecruit();
                tvPici.setText(batchList.get(options1).getRecruitName());

                groupList.clear();
                groupList.add("不限");
                if (batchList.get(options1).getGroupCodes()!=null) {
                    for (int i = 0; i < batchList.get(options1).getGroupCodes().size(); i++) {
                        groupList.add("专业组(" + batchList.get(options1).getGroupCodes().get(i) + ")");
                    }
                }
                if (!groupList.isEmpty()) {
                    groupCode = groupList.get(0);
                }
                tvGroup.setText("专业组");
                tvGroup.setText(groupList.get(0));

                // Reloads page 1 with the new batch; the group picker index returns to the "不限"
                // entry.
                getSchollMajorScorelineList(false);
                index4 = 0;
            }
        }).setSelectOptions(index3);
    }

    /**
     * 选择专业组
     */
    private void setGroupCode() {
        // Removing the first "不限" and inserting it at position 0 keeps index 0 as the no-limit
        // entry whatever earlier edits did to the list.
        groupList.remove("不限");
        groupList.add(0, "不限");
        SelectPickeUtils.getInstance(getActivity()).showPickerView("请选择", groupList, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                index4 = options1;
                // The stored value is the display label; the request strips "专业组(" and ")" to
                // recover the bare code.
                groupCode = groupList.get(options1);
                tvGroup.setText(groupCode);
                getSchollMajorScorelineList(false);
            }
        }).setSelectOptions(index4);
    }

    /**
     * 获取院校专业分数线列表
     */
    private void getSchollMajorScorelineList(final boolean isLoad) {

        //文科，理科：显示“招生方向”，否则显示“招生方向\n选科要求”
        boolean isWenLi = "文科".equals(tvType.getText() + "") || "理科".equals(tvType.getText() + "");
        // Compares the type label shown on screen rather than the type code, so it relies on
        // tvType already holding the selected name.
        if (isWenLi) {
            tvTitle2.setText("招生方向");
        } else {
            tvTitle2.setText("招生方向\n选科要求");
        }
        // For example, two load-mores after a fresh load send pageNum 2 and then 3, and any
        // refresh or filter change sends 1 again.
        if (isLoad) pageNum++;
        else pageNum = 1;

        // The field itself is overwritten, so after one request groupCode holds "" instead of
        // "不限".
        if ("不限".equals(groupCode)) {
            groupCode = "";
        }

        // The province and its code are read on every request, so a change saved in preferences
        // takes effect on the next load.
        String province = (String) SharedPreferencesUtils.getParam("province", "");//省份选择
        String pcode = (String) SharedPreferencesUtils.getParam("pcode", "");//省份编码

        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");
        map.put("universityId", id);
        map.put("province", province);
        map.put("provinceCode", pcode);
        // Empty filter strings are left out of the map entirely rather than sent as empty values.
        if (!TextUtils.isEmpty(year)) {
            map.put("year", year);
        }
        if (!TextUtils.isEmpty(type)) {
            map.put("type", type);
        }
        if (!TextUtils.isEmpty(batch)) {
            map.put("recruit", batch);
        }
        if (!TextUtils.isEmpty(groupCode)) {
            // For example, "专业组(05)" becomes "05". The field keeps the bare code, and a second
            // replace on "05" leaves it unchanged, so later reloads send the same value.
            groupCode = groupCode.replace("专业组(", "").replace(")", "");
            map.put("majorGroupCode", groupCode);
        }

        // The Retrofit call runs on the IO scheduler, and the callbacks run on the main thread,
        // where they touch views.
        NetWorkManager.getInstance(getActivity()).retrofit.create(SchoolInterface.class)
                .getSchoolMajorScoreLine2(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<SchoolMajorScorelineEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Passes the subscription to addDisposable from BFragment.
                        addDisposable(d);
                        // The full-screen loader is shown only for programmatic loads; a
                        // pull-to-refresh or load-more already shows its own indicator.
                        if (RefreshState.None == refreshLayout.getState()) {
                            startLoading();
                        }
                    }

                    @Override
                    public void onNext(HttpResult<SchoolMajorScorelineEntity> responseBody) {
                        // A response counts as success only when the state string is exactly
                        // "200".
                        if ("200".equals(responseBody.getState())) {
                            statusView.showContent();
                            // Null data returns without changing the list; onComplete still stops
                            // the loaders.
                            if (responseBody.getData() == null) return;
                            List<SchoolMajorScorelineEntity.ListBean> list = responseBody.getData().getList();
                            // Load-more appends the page to the existing rows, and every other
                            // request replaces them.
                            if (isLoad) {
                                adapter.addData(list);
                            } else {
                                adapter.setData(list);
                            }
                            // The empty view is decided from the adapter's total rows after the
                            // update, so an empty extra page does not hide rows already shown.
                            if (adapter.getData().size() <= 0) {
                                statusView.showEmpty();
                            }
                            // Called after every successful response, so the footer reports that
                            // there is no more data after each load.
                            refreshLayout.setNoMoreData(true);
                        } else {
                            statusView.showError();
                            ToastUtils.showToast(responseBody.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava ends a subscription with either onError or onComplete, so both of
                        // them stop the loader and finish the refresh and load-more states so no
                        // spinner stays running.
                        statusView.showError();
                        stopLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * 查询并返回录取条件选中参数
     */
    private void queryMajorLineSelectsByParams() {
        // Uses the same university and province parameters as the score request, without paging or
        // filters.
        String province = (String) SharedPreferencesUtils.getParam("province", "");//省份选择
        String pcode = (String) SharedPreferencesUtils.getParam("pcode", "");//省份编码
        HashMap<String, String> map = new HashMap<>();
        map.put("universityId", id);
        map.put("province", province);
        map.put("provinceCode", pcode);

        NetWorkManager.getInstance(getActivity()).retrofit.create(SchoolInterface.class)
                .queryMajorLineSelectsByParams(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<UniversitiesParmsEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        // Unlike the score request, this one always shows the loader, because no
                        // refresh gesture can trigger it.
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<List<UniversitiesParmsEntity>> responseBody) {
                        if ("200".equals(responseBody.getState())) {
                            // With null or empty data the empty view is shown and no score request
                            // is made, so yearList stays empty.
                            if (responseBody.getData() != null && responseBody.getData().size() > 0) {
                                yearList.clear();
                                yearList.addAll(responseBody.getData());
                                // Seeds every filter from the first entry of each level: first
                                // year, its first type, that type's first batch, and "不限" for the
                                // group.
                                year = yearList.get(0).getYear();
                                tvYear.setText(year);

                                // When the first year has no types, type, batch and groupCode keep
                                // their initial empty values, so the score request sends only the
                                // year.
                                if (yearList.get(0).getTypes().size() > 0) {
                                    typeList.clear();
                                    typeList.addAll(yearList.get(0).getTypes());
                                    type = typeList.get(0).getType();
                                    tvType.setText(typeList.get(0).getTypeName());

                                    batchList.clear();
                                    batchList.addAll(yearList.get(0).getTypes().get(0).getRecruits());
                                    batch = batchList.get(0).getRecruit();
                                    tvPici.setText(batchList.get(0).getRecruitName());

                                    groupList.clear();
                                    groupList.add("不限");
                                    List<String> groupCodes = yearList.get(0).getTypes().get(0).getRecruits().get(0).getGroupCodes();
                                    // Set before the loop, so groupCode is "不限" whether or not any
                                    // codes exist.
                                    groupCode = groupList.get(0);
                                    if (groupCodes != null) {
                                        for (int i = 0; i < groupCodes.size(); i++) {
                                            groupList.add("专业组(" + groupCodes.get(i) + ")");
                                        }
                                    }
                                    tvGroup.setText(groupList.get(0));
                                }
                                //查询数据：专业分数线
                                getSchollMajorScorelineList(false);
                            } else {
                                statusView.showEmpty();
                            }

                        } else {
                            // On failure only the message is shown; yearList stays empty, so the
                            // filter taps keep showing the no-data toast.
                            ToastUtils.showToast(responseBody.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the score request, an error here leaves the status view unchanged
                        // and only hides the loader.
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
        // Layout holding the refresh layout, status view, list and the four filter labels bound
        // above.
        return R.layout.fragment_home_school_majorscorelline_new;
    }

    /***************************************** 专业分数线列表 ****************************************************/
    private class MajorscoreLineAdapter extends CommonRecyclerAdapter<SchoolMajorScorelineEntity.ListBean> {
        /**
         * Holds the same datas list that the fragment passed in; rows use
         * layout_item_school_majorscoreline.
         */
        public MajorscoreLineAdapter(Context mContext, List<SchoolMajorScorelineEntity.ListBean> mDatas, int layoutId) {
            super(mContext, mDatas, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, final SchoolMajorScorelineEntity.ListBean bean) {
            holder.setText(R.id.tvName, TextUtils.isEmpty(bean.getMajorName()) ? "--" : bean.getMajorName());//专业名称
            String selectTips = "";
            // Together with the next check, selectTips ends up as a newline followed by the tips,
            // or empty when the tips are blank.
            selectTips = "\n"+(TextUtils.isEmpty(bean.getSelectTips()) ? "-" : bean.getSelectTips());//选科要求

            if (TextUtils.isEmpty(bean.getSelectTips())) selectTips = "";
            //招生方向 选科信息
            if (!TextUtils.isEmpty(bean.getRecruitDirection())) {
                // A blank direction shows "普通类". Any tips go on a second line, matching the
                // two-line "招生方向\n选科要求" header.
                holder.setText(R.id.tvZsDirection, bean.getRecruitDirection() + selectTips);
            } else {
                holder.setText(R.id.tvZsDirection, "普通类" + selectTips);
            }
                //分数和位次
                String score = TextUtils.isEmpty(bean.getMinScore()) ? "-" : bean.getMinScore();
                String rank = TextUtils.isEmpty(bean.getMinRank()) ? "-" : bean.getMinRank();
                String scoreRank = score + "\n" + rank;
                holder.setText(R.id.tvScoreMin, scoreRank);

            //招生人数
            String num = !TextUtils.isEmpty(bean.getRecruitNum()) && !"0".equals(bean.getRecruitNum()) ? bean.getRecruitNum() : "-";
            holder.setText(R.id.tvLuquNum, num);

            //条目被点击
            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View view, int position, Object parament) {
                    if (view.getId() == R.id.layout) {
                        // Rows without a major name do not navigate.
                        if (TextUtils.isEmpty(bean.getMajorName())) return;//专业名称为空时不跳转
                        String chooseLevel = bean.getChooseLevel();
                        // Level "2" opens the list of majors under the second-level major, and
                        // level "3" opens the detail screen. Any other level does nothing.
                        if ("2".equals(chooseLevel)) {//跳到这个专业的详情中：所有下属专业
                            Bundle bundle = new Bundle();
                            bundle.putString("id", bean.getMajorSecond());
                            bundle.putString("name", bean.getMajorNameSecond());
                            mystartActivity(MajorListActivity.class, bundle);
                        } else if ("3".equals(chooseLevel)) {//跳到专业详情
                            // The detail screen receives a MajorLevel3Entity.ListBean built from
                            // this row's name, third-level id and number, passed as the
                            // Serializable extra "data".
                            MajorLevel3Entity.ListBean data = new MajorLevel3Entity.ListBean();
                            data.setName(bean.getMajorName());
                            data.setId(bean.getMajorThird());
                            data.setNumber(bean.getNumber());
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", data);
                            mystartActivity(MajorDetailsActivity.class, bundle);
                        }
                    }
                }
            }, R.id.layout);
        }
    }

}
