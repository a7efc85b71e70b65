/*
 * Shows one university's admission score lines per major as a paged, pull-to-refresh list,
 * filtered by year, subject category, admission batch and recruitment direction. On first load it
 * asks for a single record to learn the newest year, category and batch. It copies those into the
 * filter labels, then fetches the direction options and the real list. Each picker writes its
 * choice into the string fields year, type, recruit and recruitCode; an empty string means no
 * filter, and that key is left out of the request. Changing year, category or batch clears the
 * direction and fetches both the directions and page one again, while tapping a row opens a major
 * list or a major detail screen depending on the row's level.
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
import com.obnoria.bogueducation.entity.SchoolEntity;
import com.obnoria.bogueducation.entity.SchoolMajorScorelineEntity;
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
 * Needs a university id and an initial set of recruitment directions; both are carried across
 * recreation in the saved-state bundle, because the no-argument constructor leaves id empty and
 * the direction list empty.
 */
public class MajorscoreLineFragment extends BFragment {
    @BindView(R.id.tvXuanke)
    TextView tvXuanke;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvPici)
    TextView tvPici;
    @BindView(R.id.tvRecruit)
    TextView tvRecruit;

    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;

    /**
     * Passed to the adapter at creation; later rows arrive through the adapter's setData and
     * addData, and every emptiness check reads adapter.getData() rather than this field.
     */
    private List<SchoolMajorScorelineEntity.ListBean> datas = new ArrayList<>();
    /**
     * times is rebuilt each time the year picker opens; kemu and batchDatas are fixed option lists
     * whose first entry "不限" means no filter, and each picker preselects its row by looking up the
     * current label text in its list.
     */
    private List<String> times = new ArrayList<>(), kemu = new ArrayList<>(), batchDatas;
    /**
     * pageNum counts from 1 and goes back to 1 on every refresh or filter change; pageSize is sent
     * as it stands, and nothing here changes it from 0.
     */
    private int pageNum = 1, pageSize = 0;
    /**
     * Filter state sent to the server: type is "1" for 理科 or "0" for 文科, recruit is "0", "1" or
     * "2" for the three batches, and recruitCode comes from the chosen direction; an empty value
     * keeps the key out of the request.
     */
    private String id = "", year = "", type = "", recruit = "",recruitCode="";
    private MajorscoreLineAdapter adapter = null;
    /**
     * Options for the direction picker; after a successful direction query its first entry is a
     * synthetic "不限" with an empty code.
     */
    private List<SchoolEntity.ListBean> recruitDatas = new ArrayList<>();
    /**
     * Position last chosen in the direction picker, reused as that picker's preselected row.
     */
    private int index = 0;
    /**
     * Used when the system recreates the fragment; id and directions are then restored in
     * onCreate.
     */
    public MajorscoreLineFragment() {
        kemu.add("不限");
        kemu.add("理科");
        kemu.add("文科");
        batchDatas = new ArrayList<>();
        batchDatas.add("不限");
        batchDatas.add("本一批");
        batchDatas.add("本二批");
        batchDatas.add("专科批");
    }

    /**
     * Adds the given directions to this fragment's own list, so clearing that list later in the
     * direction query leaves the caller's list untouched.
     */
    public MajorscoreLineFragment(String id,List<SchoolEntity.ListBean> recruitDatas) {
        kemu.add("不限");
        kemu.add("理科");
        kemu.add("文科");
        batchDatas = new ArrayList<>();
        batchDatas.add("不限");
        batchDatas.add("本一批");
        batchDatas.add("本二批");
        batchDatas.add("专科批");
        this.id = id;
        this.recruitDatas.addAll(recruitDatas);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on recreation; getString falls back to the constructor value when the key is
        // absent, and restored directions are appended to the list the no-argument constructor
        // left empty.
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
        // Wrapped in an ArrayList because putSerializable takes a Serializable, and the field is
        // declared only as List.
        outState.putSerializable("recruitDatas", new ArrayList<>(recruitDatas));
    }

    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_home_school_majorscorelline;
    }

    @Override
    protected void initView() {
        refreshLayout.setPadding(0, 0, 0, 0);
    }

    @Override
    protected void initData() {
        adapter = new MajorscoreLineAdapter(getActivity(), datas, R.layout.layout_item_school_majorscoreline);
        recyclerList.setAdapter(adapter);
        // Starts the two-step load: the one-record probe goes first, and its response triggers the
        // direction query and the real page-one request.
        getSchollMajorScorelineList();
    }

    @Override
    protected void addListener() {
        // Load-more appends the next page; pull-to-refresh starts again from page one with the
        // current filters.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getSchollMajorScorelineList(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getSchollMajorScorelineList(false);
            }
        });
    }

    @OnClick({R.id.tvTime, R.id.tvXuanke, R.id.tvPici, R.id.tvRecruit})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.tvPici:
                setBatch();
                break;
            case R.id.tvRecruit:
                // Directions exist only when given to the constructor, restored from saved state
                // or loaded by a successful direction query; with none, a toast appears instead of
                // an empty picker.
                if (recruitDatas==null||recruitDatas.size()<=0) {
                    ToastUtils.showToast("暂无招生方向",100);
                    return;
                }
                setRecruitSchool();
                break;
            case R.id.tvTime:
                setTime();
                break;
            case R.id.tvXuanke:
                setKemu();
                break;
        }
    }

    public void setTime() {
        times.clear();
        times.add("不限");
        // Options are "不限" followed by ten consecutive years counting down from the value
        // TimeUtils returns, for example latest, latest−1 … latest−9, eleven entries in all.
        int latestYear = TimeUtils.getSmall610Year();
        for (int i = 0; i < 10; i++) {
            times.add(String.valueOf(latestYear - i));
        }
        // The preselected row is found from the label text; while the label still shows the
        // placeholder "年份", indexOf gives -1 because the placeholder is not in the list.
        SelectPickeUtils.getInstance(getActivity()).showPickerView("年份", times, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (!"不限".equals(times.get(options1))) {
                    tvTime.setText(times.get(options1));
                    year =  times.get(options1);
                } else {
                    tvTime.setText("年份");
                    year = "";
                }
                // A direction belongs to one year, category and batch combination, so any change
                // clears it before the directions are reloaded and page one is fetched; the
                // direction query itself returns early while any of those three is empty.
                tvRecruit.setText("招生方向");
                recruitCode = "";
                queryRecruitPlanDirectionsByParams();
                getSchollMajorScorelineList(false);
            }
        }).setSelectOptions(times.indexOf("" + tvTime.getText()));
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
                // The code is taken from the label just set, so 理科 gives "1", 文科 gives "0" and the
                // placeholder 科类 gives an empty type.
                switch (tvXuanke.getText() + "") {
                    case "理科":
                        type = "1";
                        break;
                    case "文科":
                        type = "0";
                        break;
                    default:
                        type = "";
                        break;
                }
                tvRecruit.setText("招生方向");
                recruitCode = "";
                queryRecruitPlanDirectionsByParams();
                getSchollMajorScorelineList(false);
            }
        }).setSelectOptions(kemu.indexOf("" + tvXuanke.getText()));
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
                // Same label-to-code mapping for batches: 本一批 gives "0", 本二批 gives "1", 专科批 gives
                // "2", and the placeholder 批次 gives an empty value.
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
                        break;
                }
                tvRecruit.setText("招生方向");
                recruitCode = "";
                queryRecruitPlanDirectionsByParams();
                getSchollMajorScorelineList(false);
            }
        }).setSelectOptions(batchDatas.indexOf("" + tvPici.getText()));
    }

    /**
     * 获取选择招生方向
     */
    private void setRecruitSchool() {
        if (recruitDatas==null) {
            return;
        }
        // Unlike the other three pickers, this one does not reload directions; it only fetches
        // page one with the new code.
        SelectPickeUtils.getInstance(getActivity()).showPickerView("招生方向", recruitDatas, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                index = options1;
                // Matched by name, so the synthetic "不限" entry, or any server entry with that
                // name, clears the code.
                if (!"不限".equals(recruitDatas.get(options1).getName())) {
                    tvRecruit.setText(recruitDatas.get(options1).getName());
                    recruitCode = recruitDatas.get(options1).getRecruitCode();
                } else {
                    tvRecruit.setText("招生方向");
                    recruitCode = "";
                }

                getSchollMajorScorelineList(false);
            }
        }).setSelectOptions(index);
    }

    /**
     * 先获取最新的年份等数据
     */
    private void getSchollMajorScorelineList() {
        // Province is read from shared preferences with an empty-string default; every request
        // here repeats the same lookup.
        String province = (String) SharedPreferencesUtils.getParam("province", "");
        HashMap<String, String> paramsMap = new HashMap<>();
        // Only one record is requested; its year, type and batch become the default filters.
        paramsMap.put("pageNum", "1");
        paramsMap.put("pageSize", "1");
        paramsMap.put("universityId", id);
        paramsMap.put("province", province);

        NetWorkManager.getInstance(getActivity()).retrofit.create(SchoolInterface.class).getSchoolMajorScoreLine(paramsMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<SchoolMajorScorelineEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
                startLoading();
            }

            @Override
            public void onNext(HttpResult<SchoolMajorScorelineEntity> httpResult) {
                if ("200".equals(httpResult.getState())) {
                    // State 200 with null data still ends the probe; the empty view appears only
                    // when no rows are shown yet.
                    if (httpResult.getData() == null) {
                        if (adapter.getData().size() <= 0) {
                            statusView.showEmpty();
                        }
                        return;
                    }
                    List<SchoolMajorScorelineEntity.ListBean> list = httpResult.getData().getList();
                    if (list != null && list.size() > 0) {
                        // Example: a first record with type "1" and recruit "1" sets the labels to
                        // its year, 理科 and 本二批. Any type other than "1" is labelled 文科, and a
                        // batch outside 0 to 2 leaves the batch label unchanged while recruit
                        // still holds the server value.
                        SchoolMajorScorelineEntity.ListBean bean = list.get(0);
                        year = bean.getYear();
                        tvTime.setText(year);
                        type = bean.getType();

                        if ("1".equals(type)) {
                            tvXuanke.setText("理科");
                        } else {
                            tvXuanke.setText("文科");
                        }

                        recruit = bean.getRecruit();

                        if ("0".equals(recruit)) {
                            tvPici.setText("本一批");
                        } else if ("1".equals(recruit)) {
                            tvPici.setText("本二批");
                        }else if ("2".equals(recruit)) {
                            tvPici.setText("专科批");
                        }
                        // Both follow-up calls run only after the probe has set year, type and
                        // recruit, so the list request carries them as filters.
                        queryRecruitPlanDirectionsByParams();
                        getSchollMajorScorelineList(false);
                    } else {
                        if (adapter.getData().size() <= 0) {
                            statusView.showEmpty();
                        }
                    }
                } else {
                    // A non-200 state leaves the filters empty and loads no list.
                    ToastUtils.showToast(httpResult.getMsg(), 100);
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
     * 获取学校专业分数线列表
     */
    private void getSchollMajorScorelineList(boolean b) {
        // true means load-more, which takes the next page number and appends rows; false means
        // refresh or filter change, which uses page 1 and replaces rows.
        if (b) {
            pageNum++;
        } else {
            pageNum = 1;
        }
        String province = (String) SharedPreferencesUtils.getParam("province", "");
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("pageNum", pageNum + "");
        paramsMap.put("pageSize", pageSize + "");
        paramsMap.put("universityId", id);
        paramsMap.put("province", province);
        // Each filter is added only when non-empty, so a "不限" choice widens the query instead of
        // sending an empty value.
        if (!TextUtils.isEmpty(year)) {
            paramsMap.put("year", year);
        }
        if (!TextUtils.isEmpty(type)) {
            paramsMap.put("type", type);
        }
        if (!TextUtils.isEmpty(recruit)) {
            paramsMap.put("recruit", recruit);
        }
        if (!TextUtils.isEmpty(recruitCode)) {
            paramsMap.put("recruitCode", recruitCode);
        }

        NetWorkManager.getInstance(getActivity()).retrofit.create(SchoolInterface.class).getSchoolMajorScoreLine(paramsMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<SchoolMajorScorelineEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
                // The full-screen loading indicator appears only when no pull gesture is in
                // progress, so a user refresh or load-more shows only the layout's own header or
                // footer.
                if (RefreshState.None == refreshLayout.getState()) {
                    startLoading();
                }
            }

            @Override
            public void onNext(HttpResult<SchoolMajorScorelineEntity> httpResult) {
                if ("200".equals(httpResult.getState())) {
                    // The content view is shown before the null check, so null data leaves the
                    // previous rows visible.
                    statusView.showContent();
                    if (httpResult.getData() == null) {
                        return;
                    }
                    List<SchoolMajorScorelineEntity.ListBean> list = httpResult.getData().getList();
                    // A load-more response goes through addData and a page-one response through
                    // setData, so an empty page one clears the list and triggers the empty view
                    // below.
                    if (b) {
                        adapter.addData(list);
                    } else {
                        adapter.setData(list);
                    }
                    if (adapter.getData().size() <= 0) {
                        statusView.showEmpty();
                    }

                    refreshLayout.setNoMoreData(true);
                } else {
                    statusView.showError();
                    ToastUtils.showToast(httpResult.getMsg(), 100);
                }
            }

            // Both finish calls run in each terminal callback, so whichever gesture started the
            // request has its indicator closed.
            @Override
            public void onError(Throwable e) {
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
     * 获取学校招生方向
     */
    private void queryRecruitPlanDirectionsByParams() {
    // Year, batch and category must all be set; otherwise nothing is requested and the current
    // direction list stays as it is.
    if (TextUtils.isEmpty(year)||TextUtils.isEmpty(recruit)||TextUtils.isEmpty(type)) {
        return;
    }
        String province = (String) SharedPreferencesUtils.getParam("province", "");
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("universityId", id);
        paramsMap.put("province", province);
        paramsMap.put("year", year);
        paramsMap.put("recruit", recruit);
        paramsMap.put("type", type);

        NetWorkManager.getInstance(getActivity()).retrofit.create(SchoolInterface.class).queryRecruitPlanDirectionsByParams2(paramsMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<List<SchoolEntity.ListBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Paired with stopLoading in both terminal callbacks; this request runs alongside
                // the list request issued right after it.
                startLoading();
            }

            @Override
            public void onNext(HttpResult<List<SchoolEntity.ListBean>> httpResult) {
                if ("200".equals(httpResult.getState())) {
                    // The list is rebuilt in place, so the picker sees the new options the next
                    // time it opens; on success "不限" with an empty code is first, and null data
                    // leaves only that entry.
                    if (recruitDatas!=null) {
                        recruitDatas.clear();
                        SchoolEntity.ListBean entity = new SchoolEntity.ListBean();
                        entity.setName("不限");
                        entity.setRecruitCode("");
                        recruitDatas.add(entity);
                        if (httpResult.getData() != null) {
                            recruitDatas.addAll(httpResult.getData());
                        }
                    }
                } else {
                    ToastUtils.showToast(httpResult.getMsg(), 100);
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


    /**
     * Binds one score-line row: major name, minimum score above minimum rank, and admitted count,
     * each replaced by a dash when empty.
     */
    private class MajorscoreLineAdapter extends CommonRecyclerAdapter<SchoolMajorScorelineEntity.ListBean> {
        public MajorscoreLineAdapter(Context context, List<SchoolMajorScorelineEntity.ListBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, SchoolMajorScorelineEntity.ListBean bean) {
            holder.setText(R.id.tvName, TextUtils.isEmpty(bean.getMajorName()) ? "--" : bean.getMajorName());
            // Example: score "600" with an empty rank shows "600" on the first line and "-" on the
            // second.
            holder.setText(R.id.tvScoreMin, (TextUtils.isEmpty(bean.getMinScore()) ? "-" : bean.getMinScore()) + "\n" + (TextUtils.isEmpty(bean.getMinRank()) ? "-" : bean.getMinRank()));
            holder.setText(R.id.tvLuquNum, !TextUtils.isEmpty(bean.getRecruitNum()) ? bean.getRecruitNum() : "-");

            // The listener is registered only for R.id.layout, which is why the switch handles
            // that id alone.
            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View view, int position, Object data) {
                    switch (view.getId()) {
                        case R.id.layout:
                            // Rows without a major name do not respond to taps.
                            if (TextUtils.isEmpty(bean.getMajorName())) {
                                return;
                            }

                            String chooseLevel = bean.getChooseLevel();

                            // Level "2" opens the second-level major list using majorSecond and
                            // majorNameSecond; any level other than "2" or "3" does nothing.
                            if ("2".equals(chooseLevel)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("id", bean.getMajorSecond());
                                bundle.putString("name", bean.getMajorNameSecond());
                                mystartActivity(MajorListActivity.class, bundle);
                            } else if ("3".equals(chooseLevel)) {
                                MajorLevel3Entity.ListBean bean1 = new MajorLevel3Entity.ListBean();
                                bean1.setName(bean.getMajorName());
                                bean1.setId(bean.getMajorThird());
                                bean1.setNumber(bean.getNumber());
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("data", bean1);
                                mystartActivity(MajorDetailsActivity.class, bundle);
                            }
                            break;
                    }
                }
            }, R.id.layout);


        }
    }
}
