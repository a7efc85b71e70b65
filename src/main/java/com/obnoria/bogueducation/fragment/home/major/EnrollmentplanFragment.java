/*
 * Shows one university's enrollment-plan list, filtered by year, subject class, batch and
 * enrollment direction, and sorted by plan count. The first load sends a one-row request and
 * copies that row's year, type and batch into the filter fields and labels. It then fetches the
 * direction options and the first real page. Each picker writes its filter field, clears the
 * chosen direction, refetches directions and reloads page one; the sort toggle and pull-to-refresh
 * also reload page one, while load-more asks for the next page. Every request builder reads the
 * filter fields, page counter and direction list as shared state.
 */
package com.obnoria.bogueducation.fragment.home.major;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.classic.common.MultipleStatusView;
import com.common.myapplibrary.adapter.CommonRecyclerAdapter;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.adapter.ListenerWithPosition;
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
import com.obnoria.bogueducation.entity.SchoolEnrollmentplanEntity;
import com.obnoria.bogueducation.entity.SchoolEntity;
import com.obnoria.bogueducation.utils.SelectPickeUtils;
import com.obnoria.bogueducation.utils.TimeUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 招生计划
 */

public class EnrollmentplanFragment extends BFragment {

    /**
     * ButterKnife binds these views from the layout returned by findViewByLayout. The filter
     * labels also act as state: setKemu and setBatch derive their request codes from the label
     * text, and the year, subject and batch pickers look up their label to preselect a row.
     */
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvXuanke)
    TextView tvXuanke;
    @BindView(R.id.tvPici)
    TextView tvPici;
    @BindView(R.id.tvRecruit)
    TextView tvRecruit;
    @BindView(R.id.ctvPlanNum)
    CheckedTextView ctvPlanNum;
    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;

    /**
     * Created in initData over datas; every list request writes into it through setData or
     * addData.
     */
    private EnrollmentplanAdapter adapter;
    private List<SchoolEnrollmentplanEntity.ListBean> datas = new ArrayList<>();
    private List<String> times = new ArrayList<>();
    /**
     * Option lists for the subject and batch pickers. Index 0, "不限", stands for no filter and maps
     * to an empty code.
     */
    private List<String> kemu = new ArrayList<>();
    private List<String> batchDatas = new ArrayList<>();
    /**
     * Page counter for the list request. It is reset to 1 on refresh or any filter change, and
     * incremented before each load-more.
     */
    private int pageNum = 1;
    /**
     * Sent unchanged as the pageSize parameter of every list request; the seed request builds its
     * own map and sends "1" instead.
     */
    private int pageSize = 0;
    /**
     * University id, sent as universityId on all three requests. It is set by the two-argument
     * constructor or restored in onCreate.
     */
    private String id = "";
    /**
     * year, type and recruit are request filters. type is 理科 "1" or 文科 "0"; recruit is 本一批 "0",
     * 本二批 "1" or 专科批 "2". An empty string leaves the parameter out of the list request and blocks
     * the direction query.
     */
    private String year = "";
    private String type = "";
    private String recruit = "";
    /**
     * Defaults to "1" and is recomputed from ctvPlanNum on every list request.
     */
    private String orderBy = "1";

    {
        // This instance initializer runs before either constructor body, so both option lists are
        // filled however the fragment is created.
        kemu.add("不限");
        kemu.add("理科");
        kemu.add("文科");
        batchDatas.add("不限");
        batchDatas.add("本一批");
        batchDatas.add("本二批");
        batchDatas.add("专科批");
    }

    /**
     * Stores the university id and copies the direction options. recruitDatas is declared below
     * this constructor, but its initializer still runs first because all field initializers run
     * before the constructor body, so addAll has a list to fill.
     */
    public EnrollmentplanFragment(String id, List<SchoolEntity.ListBean> list) {
        this.id = id;
        recruitDatas.addAll(list);
    }

    /**
     * Used when the system recreates the fragment; id and recruitDatas then come only from the
     * saved state restored in onCreate.
     */
    public EnrollmentplanFragment() {
    }

    private List<SchoolEntity.ListBean> recruitDatas = new ArrayList<>();

    /**
     * Restores what the two-argument constructor supplied. The saved list is appended to
     * recruitDatas, which is empty on a recreated instance, and the current id is kept if the key
     * is absent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            this.id = savedInstanceState.getString("id", this.id);
            @SuppressWarnings("unchecked")
            List<SchoolEntity.ListBean> saved = (List<SchoolEntity.ListBean>) savedInstanceState.getSerializable("recruitDatas");
            if (saved != null) this.recruitDatas.addAll(saved);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("id", id);
        // Copied into a new ArrayList so the Bundle holds a Serializable snapshot of the options.
        outState.putSerializable("recruitDatas", new ArrayList<>(recruitDatas));
    }

    @Override
    protected void initView() {
        refreshLayout.setPadding(0, 0, 0, 0);
    }

    /**
     * The no-argument call here is the seed request. It runs once and, on a non-empty answer,
     * chains into the direction query and the page-one load.
     */
    @Override
    protected void initData() {

        adapter = new EnrollmentplanAdapter(getActivity(), datas, R.layout.layout_item_school_enrollmentplan);
        recyclerList.setAdapter(adapter);

        getSchollEnrollmentplanList();

    }

    /**
     * Pull-down reloads page one with the current filters; pull-up fetches the next page and
     * appends it.
     */
    @Override
    protected void addListener() {

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getSchollEnrollmentplanList(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getSchollEnrollmentplanList(false);
            }
        });


    }

    /**
     * Every branch that changes a filter ends in a page-one reload. The sort toggle flips its
     * checked state first, so the list request reads the new order.
     */
    @OnClick({R.id.tvTime, R.id.tvXuanke, R.id.tvPici, R.id.ctvPlanNum, R.id.tvRecruit})
    public void myClick(View view) {

        switch (view.getId()) {
            case R.id.tvTime://选择年份
                setTime();
                break;
            case R.id.tvXuanke://选择选科
                setKemu();
                break;
            case R.id.tvPici://选择批次
                setBatch();
                break;
            case R.id.ctvPlanNum://计划数排序
                ctvPlanNum.setChecked(!ctvPlanNum.isChecked());
                getSchollEnrollmentplanList(false);
                break;
            case R.id.tvRecruit:
                // The direction picker opens only when there are options; with an empty list, as
                // after recreation without saved state, a toast is shown instead.
                if (recruitDatas != null && recruitDatas.size() > 0) {
                    setRecruitSchool();
                } else {
                    ToastUtils.showToast("暂无招生方向", 100);
                }
                break;

        }

    }

    /**
     * Last picked row of the direction picker, used to preselect that row when the picker reopens.
     */
    private int index = 0;

    private void setRecruitSchool() {
        if (recruitDatas == null) {
            return;
        }

        SelectPickeUtils.getInstance(getActivity()).showPickerView("招生方向", recruitDatas, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                index = options1;

                // The 不限 row resets the label to its placeholder and clears recruitCode, so no
                // direction is sent. Any other row shows its name and sends its code.
                if (!"不限".equals(recruitDatas.get(options1).getName())) {
                    tvRecruit.setText(recruitDatas.get(options1).getName());
                    recruitCode = recruitDatas.get(options1).getRecruitCode();
                } else {
                    tvRecruit.setText("招生方向");
                    recruitCode = "";
                }

                getSchollEnrollmentplanList(false);

            }
        }).setSelectOptions(index);

    }

    /**
     * Rebuilds the year options on each open: "不限" followed by ten years counting down from
     * TimeUtils.getSmall610Year(). A base year Y gives 不限, Y, Y-1 … Y-9, which is eleven rows. The
     * current label is looked up in that list to preselect a row.
     */
    public void setTime() {
        times.clear();
        times.add("不限");
        int small610Year = TimeUtils.getSmall610Year();
        for (int i = 0; i < 10; i++) {
            times.add(String.valueOf(small610Year - i));
        }
        SelectPickeUtils.getInstance(getActivity()).showPickerView("年份", times, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (!"不限".equals(times.get(options1))) {
                    tvTime.setText(times.get(options1));
                    year = times.get(options1);
                } else {
                    tvTime.setText("年份");
                    year = "";
                }

                // The direction options depend on year, type and batch, so any change clears the
                // chosen direction before refetching the options. The refetch is skipped unless
                // all three filters are set.
                tvRecruit.setText("招生方向");
                recruitCode = "";
                queryRecruitPlanDirectionsByParams();

                getSchollEnrollmentplanList(false);
            }
        }).setSelectOptions(times.indexOf(tvTime.getText() + ""));
    }

    public void setKemu() {
        SelectPickeUtils.getInstance(getActivity()).showPickerView("选科", kemu, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (!"不限".equals(kemu.get(options1))) {
                    tvXuanke.setText(kemu.get(options1));
                } else {
                    tvXuanke.setText("科类");
                }

                // The code comes from the label just written, not from the picked index. 理科 gives
                // type "1" and 文科 gives "0"; 不限 writes the placeholder 科类, which falls to the
                // default empty code.
                switch (tvXuanke.getText() + "") {
                    case "理科":
                        type = "1";
                        break;
                    case "文科":
                        type = "0";
                        break;
                    default:
                        type = "";
                }

                tvRecruit.setText("招生方向");
                recruitCode = "";
                queryRecruitPlanDirectionsByParams();

                getSchollEnrollmentplanList(false);
            }
        }).setSelectOptions(kemu.indexOf(tvXuanke.getText() + ""));
    }

    public void setBatch() {
        SelectPickeUtils.getInstance(getActivity()).showPickerView("批次", batchDatas, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (!"不限".equals(batchDatas.get(options1))) {
                    tvPici.setText(batchDatas.get(options1));
                } else {
                    tvPici.setText("批次");
                }

                // Same label-to-code mapping for batches: 本一批 "0", 本二批 "1", 专科批 "2", and the
                // placeholder 批次 gives an empty code.
                switch (tvPici.getText() + "") {
                    case "本一批":
                        recruit = "0";
                        break;
                    case "本二批":
                        recruit = "1";
                        break;
                    case "专科批":
                        recruit = "2";
                        break;
                    default:
                        recruit = "";
                }

                tvRecruit.setText("招生方向");
                recruitCode = "";
                queryRecruitPlanDirectionsByParams();

                getSchollEnrollmentplanList(false);
            }
        }).setSelectOptions(batchDatas.indexOf(tvPici.getText() + ""));
    }

    /**
     * Code of the chosen enrollment direction, empty when none is chosen. It is cleared whenever
     * year, subject or batch changes.
     */
    private String recruitCode = "";

    /**
     * 招生计划
     */
    private void getSchollEnrollmentplanList() {

        // Province is read from shared preferences with an empty default and is sent on every
        // request.
        String province = (String) SharedPreferencesUtils.getParam("province", "");

        HashMap<String, String> map = new HashMap<>();
        // Asks for a single row with no filters or sort, only to learn the default year, type and
        // batch for this university.
        map.put("pageNum", "1");
        map.put("pageSize", "1");
        map.put("universityId", id);
        map.put("province", province);
        NetWorkManager.getInstance(getActivity()).retrofit.create(SchoolInterface.class)
                .getSchoolEnrollmentPlan(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<SchoolEnrollmentplanEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<SchoolEnrollmentplanEntity> bean) {
                        if ("200".equals(bean.getState())) {

                            // A 200 answer with no data shows the empty view, but only if the list
                            // holds nothing yet.
                            if (bean.getData() == null) {

                                if (adapter.getData().size() <= 0) {
                                    statusView.showEmpty();
                                }

                                return;
                            }

                            List<SchoolEnrollmentplanEntity.ListBean> list = bean.getData().getList();

                            if (list != null && list.size() > 0) {

                                SchoolEnrollmentplanEntity.ListBean listBean = list.get(0);

                                // The first row's values become the filter state and labels. Any
                                // type other than "1" is labelled 文科. A recruit outside "0" to "2"
                                // keeps its value but leaves the batch label unchanged.
                                year = listBean.getYear();
                                tvTime.setText(year);

                                type = listBean.getType();
                                if ("1".equals(type)) {
                                    tvXuanke.setText("理科");
                                } else {
                                    tvXuanke.setText("文科");
                                }

                                recruit = listBean.getRecruit();
                                if ("0".equals(recruit)) {
                                    tvPici.setText("本一批");
                                } else if ("1".equals(recruit)) {
                                    tvPici.setText("本二批");
                                } else if ("2".equals(recruit)) {
                                    tvPici.setText("专科批");
                                }

                                queryRecruitPlanDirectionsByParams();

                                // The real list load happens here, so an empty seed answer leaves
                                // the list unloaded and shows the empty state, a failed request the
                                // error state.
                                getSchollEnrollmentplanList(false);

                            } else {

                                if (adapter.getData().size() <= 0) {
                                    statusView.showEmpty();
                                }

                            }
                        } else {
                            // A non-200 seed answer only shows the message as a toast; no list
                            // load follows.
                            ToastUtils.showToast(bean.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        statusView.showError();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });

    }

    /**
     * 招生计划
     */
    private void getSchollEnrollmentplanList(boolean isLoadmore) {

        // Example: after two load-mores pageNum is 3; a refresh or filter change sets it back to
        // 1.
        if (isLoadmore) {
            pageNum++;
        } else {
            pageNum = 1;
        }

        String province = (String) SharedPreferencesUtils.getParam("province", "");

        // Sort order is read from the checkbox at request time: checked gives "0", unchecked gives
        // "1".
        this.orderBy = ctvPlanNum.isChecked() ? "0" : "1";

        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");
        map.put("universityId", id);
        map.put("orderBy", orderBy);
        map.put("province", province);

        // Empty filters are left out of the map entirely rather than sent blank.
        if (!TextUtils.isEmpty(year)) {
            map.put("year", year);
        }
        if (!TextUtils.isEmpty(type)) {
            map.put("type", type);
        }
        if (!TextUtils.isEmpty(recruit)) {
            map.put("recruit", recruit);
        }
        if (!TextUtils.isEmpty(recruitCode)) {
            map.put("recruitCode", recruitCode);
        }

        NetWorkManager.getInstance(getActivity()).retrofit.create(SchoolInterface.class)
                .getSchoolEnrollmentPlan(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<SchoolEnrollmentplanEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        // The loading indicator is started only when the refresh layout is idle,
                        // so it is not shown on top of a pull-to-refresh or load-more in progress.
                        if (RefreshState.None == refreshLayout.getState()) {
                            startLoading();
                        }
                    }

                    @Override
                    public void onNext(HttpResult<SchoolEnrollmentplanEntity> bean) {
                        if ("200".equals(bean.getState())) {

                            // A 200 answer switches to the content view before the data checks.
                            // Null data then returns early and leaves the adapter as it was.
                            statusView.showContent();

                            if (bean.getData() == null) {
                                return;
                            }

                            List<SchoolEnrollmentplanEntity.ListBean> list = bean.getData().getList();

                            // Load-more appends the page; any other call replaces the whole list
                            // with it.
                            if (isLoadmore) {
                                adapter.addData(list);
                            } else {
                                adapter.setData(list);
                            }

                            if (adapter.getData().size() <= 0) {
                                statusView.showEmpty();
                            }

                            // After every successful page the layout is marked as having no more
                            // data, whatever the page held.
                            refreshLayout.setNoMoreData(true);

                        } else {
                            // A non-200 answer shows the error view and the server message.
                            statusView.showError();
                            ToastUtils.showToast(bean.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both finishers are called on either outcome, so the spinner stops
                        // whichever gesture started the request.
                        stopLoading();
                        statusView.showError();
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
     * 查询招生方向
     */
    private void queryRecruitPlanDirectionsByParams() {

        // Runs only when year, batch and type are all set; otherwise the direction options are
        // left as they are.
        if (TextUtils.isEmpty(year) || TextUtils.isEmpty(recruit) || TextUtils.isEmpty(type)) {
            return;
        }

        String province = (String) SharedPreferencesUtils.getParam("province", "");

        HashMap<String, String> map = new HashMap<>();
        map.put("universityId", id);
        map.put("province", province);
        map.put("year", year);
        map.put("recruit", recruit);
        map.put("type", type);

        NetWorkManager.getInstance(getActivity()).retrofit.create(SchoolInterface.class)
                .queryRecruitPlanDirectionsByParams(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<SchoolEntity.ListBean>>>() {
                    // Starts the loading indicator for this query; onError or onComplete stops it.
                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<List<SchoolEntity.ListBean>> bean) {
                        if ("200".equals(bean.getState())) {

                            // On success the options are rebuilt with a 不限 row and an empty code
                            // first, then the server entries. This keeps picker row 0 as the way
                            // to clear the direction.
                            if (recruitDatas != null) {
                                recruitDatas.clear();
                                SchoolEntity.ListBean listBean = new SchoolEntity.ListBean();
                                listBean.setName("不限");
                                listBean.setRecruitCode("");
                                recruitDatas.add(listBean);

                                // A 200 answer without data leaves only "不限".
                                if (bean.getData() != null) recruitDatas.addAll(bean.getData());
                            }

                        } else {
                            // A non-200 answer keeps the previous direction options and shows the
                            // message.
                            ToastUtils.showToast(bean.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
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
        return R.layout.fragment_home_school_enrollmentplan;
    }

    /**
     * Binds each plan row to the item layout and routes taps on the row to the major list or major
     * detail screen.
     */
    private class EnrollmentplanAdapter extends CommonRecyclerAdapter<SchoolEnrollmentplanEntity.ListBean> {


        public EnrollmentplanAdapter(Context context, List<SchoolEnrollmentplanEntity.ListBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, final SchoolEnrollmentplanEntity.ListBean bean) {

            // Blank values show placeholders: "--" for the name, and "-" for plan number, study
            // years and fee. The major number is shown as given.
            holder.setText(R.id.tvName, TextUtils.isEmpty(bean.getMajorName()) ? "--" : bean.getMajorName());
            holder.setText(R.id.tvMajorNum, bean.getNumber());
            holder.setText(R.id.tvPlanNum, TextUtils.isEmpty(bean.getPlanNum()) ? "-" : bean.getPlanNum());
            // Study years and fee share one view on two lines. For example, "4" and "5000" give
            // "4\n5000", and two empty values give "-\n-".
            holder.setText(R.id.tvMoney, "" + (TextUtils.isEmpty(bean.getStudyYear()) ? "-" : bean.getStudyYear()) + "\n" + (!TextUtils.isEmpty(bean.getMoney()) ? bean.getMoney() : "-"));

            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View v, int position, Object data) {
                    switch (v.getId()) {
                        case R.id.layout:

                            // Rows without a major name ignore taps.
                            if (TextUtils.isEmpty(bean.getMajorName())) {
                                return;
                            }

                            String chooseLevel = bean.getChooseLevel();//选择级别 2专业list 3专业详情

                            // chooseLevel "2" opens the list for the second-level major, passing
                            // its id and name. "3" builds a third-level major entry with name, id
                            // and number and opens its detail screen. Any other value does
                            // nothing.
                            if ("2".equals(chooseLevel)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("id", bean.getMajorSecond());
                                bundle.putString("name", bean.getMajorNameSecond());
                                mystartActivity(MajorListActivity.class, bundle);
                            } else if ("3".equals(chooseLevel)) {
                                MajorLevel3Entity.ListBean majorBean = new MajorLevel3Entity.ListBean();
                                majorBean.setName(bean.getMajorName());
                                majorBean.setId(bean.getMajorThird());
                                majorBean.setNumber(bean.getNumber());
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("data", majorBean);
                                mystartActivity(MajorDetailsActivity.class, bundle);
                            }

                            break;
                    }

                }
            }, R.id.layout);

        }
    }

}
