/*
 * Shows one university's enrollment plan as a paged list, filtered by year, subject type,
 * admission batch and major group, with a toggle for ordering by planned number. On start it
 * fetches the nested year, type, batch and group options, selects the first of each, then requests
 * the plan list. Each picker change resets the levels below it and reloads from page one. The
 * chosen values sit in shared fields that getSchollEnrollmentplanList reads to build its query,
 * along with province values from shared preferences. The university id comes from the constructor
 * and survives recreation through the saved state bundle.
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
import com.obnoria.bogueducation.entity.SchoolEnrollmentplanEntity;
import com.obnoria.bogueducation.entity.SchoolEntity;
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
 * @Description 招生计划页面
 */
public class EnrollmentplanFragmentNew extends BFragment {
    /**
     * Toggles the sort order: checked sends orderBy "0" and unchecked sends "1". Each tap reloads
     * from page one.
     */
    @BindView(R.id.ctvPlanNum)
    CheckedTextView ctvPlanNum;
    @BindView(R.id.tvTitle2)
    TextView tvTitle2;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Backing list handed to the adapter. Responses replace or extend it through setData and
     * addData on the adapter, not by writing to this field.
     */
    private List<SchoolEnrollmentplanEntity.ListBean> datas = new ArrayList<>();

    /**
     * Page number sent with each request. It resets to 1 on refresh and on filter changes, and
     * goes up by one on load-more.
     */
    private int pageNum = 1;
    /**
     * Never changed here, so every request sends pageSize "0".
     */
    private int pageSize = 0;
    /**
     * University id used in both requests. It is empty unless it comes from the constructor or
     * from a restored bundle.
     */
    private String id = "";
    //年、类、批次
    @BindView(R.id.tvGroup)
    TextView tvGroup;
    @BindView(R.id.tvYear)
    TextView tvYear;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvPici)
    TextView tvPici;
    /**
     * Current filter values sent to the server. Empty year, type and batch are left out of the
     * query. groupCode holds a picker label until a request strips it to a bare code.
     */
    private String year = "";
    private String type = "";
    private String batch = "";
    private String groupCode = "";
    private String orderBy = "1"; //计划人数
    private EnrollmentplanAdapter adapter = null;

    private List<SchoolEntity.ListBean> recruitDatas = new ArrayList<>();
    /**
     * Cascading option lists. yearList holds the full server tree; typeList, batchList and
     * groupList are copies of the branch currently selected beneath it.
     */
    private List<UniversitiesParmsEntity> yearList = new ArrayList<>();
    private List<UniversitiesParmsEntity.TypesBean> typeList = new ArrayList<>();
    private List<UniversitiesParmsEntity.TypesBean.RecruitsBean> batchList = new ArrayList<>();
    /**
     * Display labels for major groups. Index 0 is "不限" (no filter) and the rest look like
     * "专业组(code)".
     */
    private List<String> groupList = new ArrayList<>();

    /**
     * Last chosen positions of the year, type, batch and group pickers. Each picker reopens at its
     * own index; choosing a higher level resets the indexes below it to 0.
     */
    private int index1 = 0;
    private int index2 = 0;
    private int index3 = 0;
    private int index4 = 0;

    /**
     * Needed when the system recreates the fragment; id is then restored in onCreate from the
     * saved bundle.
     */
    public EnrollmentplanFragmentNew() {

    }

    public EnrollmentplanFragmentNew(String id) {
        this.id = id;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Falls back to the current id when the bundle has no "id" entry.
            this.id = savedInstanceState.getString("id", this.id);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved here so a fragment rebuilt through the no-argument constructor gets the university
        // back.
        outState.putString("id", id);
    }

    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_home_school_enrollmentplan_new;
    }

    @Override
    protected void initView() {
        // Clears any padding on the refresh layout so the list fills it edge to edge.
        refreshLayout.setPadding(0, 0, 0, 0);
    }

    @Override
    protected void initData() {
        adapter = new EnrollmentplanAdapter(getActivity(), datas, R.layout.layout_item_school_enrollmentplan);
        recyclerList.setAdapter(adapter);

        //专业组仅在填报模式为"1"时显示
        String json = (String) SharedPreferencesUtils.getParam("json", "");
        // Defaults to "1" when no province JSON is stored, so the group picker stays visible. A
        // parsed null mode fails the equals check and hides it.
        String fillingMode = "1";
        if (!TextUtils.isEmpty(json)) {
            ProvinceListEnity.ListBean listBean = GsonUtils.gsonJson(json, ProvinceListEnity.ListBean.class);
            fillingMode = listBean.getFillingMode();
        }
        if ("1".equals(fillingMode)) {
            tvGroup.setVisibility(View.VISIBLE);
        } else {
            tvGroup.setVisibility(View.GONE);
        }

        // The plan list is not requested here; the options request triggers it once the first
        // year, type and batch are known.
        queryMajorLineSelectsByParams();
    }

    @Override
    protected void addListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Before the options have loaded there is nothing to filter by, so the pull
                // gesture just ends without a request.
                if (yearList.isEmpty()) {
                    refreshLayout.finishRefresh();
                    return;
                }
                getSchollEnrollmentplanList(false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances pageNum inside getSchollEnrollmentplanList and appends the results.
                getSchollEnrollmentplanList(true);
            }
        });
    }

    @OnClick({R.id.ctvPlanNum, R.id.tvYear, R.id.tvType, R.id.tvPici, R.id.tvGroup})
    public void myClick(View v) {
        // Every filter control depends on the loaded option tree, so all clicks are ignored with a
        // toast until yearList has entries.
        if (yearList.isEmpty()) {
            ToastUtils.showToast("暂无数据", 100);
            return;
        }

        switch (v.getId()) {
            case R.id.ctvPlanNum://人数
                // Flips the check state first, because the request reads isChecked() to choose
                // orderBy.
                ctvPlanNum.setChecked(!ctvPlanNum.isChecked());
                getSchollEnrollmentplanList(false);
                break;
            case R.id.tvYear:
                setYear();
                break;
            case R.id.tvType:
                setType();
                break;
            case R.id.tvPici:
                setBatch();
                break;
            case R.id.tvGroup:
                setGroupCode();
                break;
        }
    }

    /**
     * Choosing a year resets the dependent pickers to their first entries: type, then batch, then
     * group; a year with no types keeps the previous ones. It expects that first type to have at
     * least one batch; a null group-code list leaves "不限" as the only group.
     */
    public void setYear() {
        SelectPickeUtils.getInstance(getActivity()).showPickerView("请选择", yearList, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                index1 = options1;
                year = yearList.get(options1).getYear();
                tvYear.setText(yearList.get(options1).getYear());

                if (yearList.get(options1).getTypes().size() > 0) {
                    typeList.clear();
                    typeList.addAll(yearList.get(options1).getTypes());
                    type = typeList.get(0).getType();
                    tvType.setText(typeList.get(0).getTypeName());

                    batchList.clear();
                    batchList.addAll(yearList.get(options1).getTypes().get(0).getRecruits());
                    batch = batchList.get(0).getRecruit();
                    tvPici.setText(batchList.get(0).getRecruitName());

                    groupList.clear();
                    groupList.add("不限");
                    // Group codes come from the first batch of the first type, matching the batch
                    // just selected above.
                    List<String> groupCodes = yearList.get(options1).getTypes().get(0).getRecruits().get(0).getGroupCodes();
                    if (groupCodes != null) {
                        for (int i = 0; i < groupCodes.size(); i++) {
                            groupList.add("专业组(" + groupCodes.get(i) + ")");
                        }
                    }
                    groupCode = groupList.get(0);
                    tvGroup.setText("专业组");
                    tvGroup.setText(groupList.get(0));
                }

                // Reloads even when the year has no types, in which case the previous type and
                // batch stay in the query.
                getSchollEnrollmentplanList(false);

                index2 = 0;
                index3 = 0;
                index4 = 0;
            }
        }).setSelectOptions(index1);
    }

    public void setType() {
        SelectPickeUtils.getInstance(getActivity()).showPickerView("请选择", typeList, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                index2 = options1;
                // Picking a type always selects its first batch and expects that type's recruits
                // list to be non-empty.
                type = typeList.get(options1).getType();
                tvType.setText(typeList.get(options1).getTypeName());

                batchList.clear();
                batchList.addAll(typeList.get(options1).getRecruits());
                batch = batchList.get(0).getRecruit();
                tvPici.setText(batchList.get(0).getRecruitName());


                // Rebuilt from the first batch of the new type, with "不限" first so index 0 means
                // no group filter.
                groupList.clear();
                groupList.add("不限");
                if (batchList.get(0).getGroupCodes() != null) {
                    for (int i = 0; i < batchList.get(0).getGroupCodes().size(); i++) {
                        groupList.add("专业组(" + batchList.get(0).getGroupCodes().get(i) + ")");
                    }
                }

                if (!groupList.isEmpty()) {
                    groupCode = groupList.get(0);
                }


                tvGroup.setText("专业组");
                tvGroup.setText(groupList.get(0));

                // index3 and index4 are reset after the reload so the batch and group pickers
                // reopen at the first entries just chosen.
                getSchollEnrollmentplanList(false);
                index3 = 0;
                index4 = 0;
            }
        }).setSelectOptions(index2);
    }

    public void setBatch() {
        SelectPickeUtils.getInstance(getActivity()).showPickerView("请选择", batchList, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                index3 = options1;
                // Picking a batch only rebuilds the group options; year and type stay as they are.
                batch = batchList.get(options1).getRecruit();
                tvPici.setText(batchList.get(options1).getRecruitName());


                groupList.clear();
                groupList.add("不限");
                if (batchList.get(options1).getGroupCodes() != null) {
                    for (int i = 0; i < batchList.get(options1).getGroupCodes().size(); i++) {
                        groupList.add("专业组(" + batchList.get(options1).getGroupCodes().get(i) + ")");
                    }
                }

                if (!groupList.isEmpty()) {
                    groupCode = groupList.get(0);
                }


                tvGroup.setText("专业组");
                tvGroup.setText(groupList.get(0));

                getSchollEnrollmentplanList(false);
                // Only the group index is reset, since the batch picker keeps its new position in
                // index3.
                index4 = 0;
            }
        }).setSelectOptions(index3);
    }

    private void setGroupCode() {
        // Moves a "不限" entry to position 0 (the first occurrence is removed, then one is inserted
        // at the front), so picker index 0 always means no group filter.
        groupList.remove("不限");
        groupList.add(0, "不限");
        SelectPickeUtils.getInstance(getActivity()).showPickerView("请选择", groupList, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                index4 = options1;
                // Stores the full display label, for example "专业组(05)". The request strips it to
                // "05", and "不限" becomes empty.
                groupCode = groupList.get(options1);
                tvGroup.setText(groupCode);
                getSchollEnrollmentplanList(false);
            }
        }).setSelectOptions(index4);
    }

    private void getSchollEnrollmentplanList(final boolean isLoad) {
        // Only the "文科" and "理科" types get a one-line column title. Every other type also shows
        // the subject-requirement line, matching the tips the adapter appends under the direction.
        if ("文科".equals("" + tvType.getText()) || "理科".equals("" + tvType.getText())) {
            tvTitle2.setText("招生方向");
        } else {
            tvTitle2.setText("招生方向\n选科要求");
        }

        // Refresh and every filter change pass false, so the list restarts at page 1; only
        // load-more passes true.
        if (isLoad) {
            pageNum++;
        } else {
            pageNum = 1;
        }

        // "不限" is turned into an empty string so no majorGroupCode is sent. The field keeps the
        // empty value until another group is picked.
        if ("不限".equals(groupCode)) {
            groupCode = "";
        }

        String province = (String) SharedPreferencesUtils.getParam("province", "");
        String provinceCode = (String) SharedPreferencesUtils.getParam("pcode", "");
        // Recomputed on each call, so the initial "1" only matters until the first request.
        this.orderBy = ctvPlanNum.isChecked() ? "0" : "1";
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");
        map.put("universityId", id);
        map.put("orderBy", orderBy);
        map.put("province", province);
        map.put("provinceCode", provinceCode);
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
            //取专业组编码
            groupCode = groupCode.replace("专业组(", "");
            groupCode = groupCode.replace(")", "");
            map.put("majorGroupCode", groupCode);
        }

        NetWorkManager.getInstance(getActivity()).retrofit.create(SchoolInterface.class).getSchoolEnrollmentPlan2(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<SchoolEnrollmentplanEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        // The full-screen loader shows only when the refresh layout is idle, so
                        // pull-to-refresh and load-more rely on their own indicators instead.
                        if (RefreshState.None == refreshLayout.getState()) {
                            startLoading();
                        }
                    }

                    @Override
                    public void onNext(HttpResult<SchoolEnrollmentplanEntity> value) {
                        // Only state "200" counts as success. Any other state shows the error view
                        // and the server message.
                        if ("200".equals(value.getState())) {
                            statusView.showContent();

                            if (value.getData() == null) {
                                // Returning here leaves the adapter unchanged; the refresh
                                // indicators are still closed in onComplete.
                                return;
                            }
                            // This local list shadows the field of the same name and holds only
                            // this page's rows.
                            List<SchoolEnrollmentplanEntity.ListBean> datas = value.getData().getList();
                            if (isLoad) {
                                adapter.addData(datas);
                            } else {
                                adapter.setData(datas);
                            }

                            // The empty view is chosen from the adapter's total rows, so an empty
                            // load-more page keeps the rows already shown.
                            if (adapter.getData().size() <= 0) {
                                statusView.showEmpty();
                            }
                            // Set after every successful response, which ends load-more for the
                            // current list.
                            refreshLayout.setNoMoreData(true);
                        } else {
                            statusView.showError();
                            ToastUtils.showToast(value.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any network or parsing failure shows the error view and closes both
                        // refresh indicators, so the layout is not left spinning.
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
     * @Description 查询大学招生计划年份/批次等级列表
     */
    private void queryMajorLineSelectsByParams() {
        // Uses the same province keys as the plan request, so the options match the province the
        // list is filtered by.
        String province = (String) SharedPreferencesUtils.getParam("province", "");
        String provinceCode = (String) SharedPreferencesUtils.getParam("pcode", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("universityId", id);
        map.put("province", province);
        map.put("provinceCode", provinceCode);
        NetWorkManager.getInstance(getActivity()).retrofit.create(SchoolInterface.class).queryRecruitPlanSelectsByParams(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<UniversitiesParmsEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        // Always shows the loader, since this request runs only from initData.
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<List<UniversitiesParmsEntity>> value) {
                        if ("200".equals(value.getState())) {

                            if (value.getData() != null && value.getData().size() > 0) {
                                // The tree is replaced only when the server returns at least one
                                // year. Otherwise the empty view is shown and yearList stays
                                // empty, which keeps the click and refresh guards active.
                                yearList.clear();
                                yearList.addAll(value.getData());

                                year = yearList.get(0).getYear();
                                tvYear.setText(year);

                                // If the first year has no types, type and batch keep their
                                // earlier values (empty on first load) and are left out of the
                                // plan query.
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
                                    // Set to "不限" before the real codes are added, so the first
                                    // request is sent without a group filter.
                                    groupCode = groupList.get(0);
                                    if (groupCodes != null) {
                                        for (int i = 0; i < groupCodes.size(); i++) {
                                            groupList.add("专业组(" + groupCodes.get(i) + ")");
                                        }
                                    }
                                    tvGroup.setText(groupList.get(0));
                                }

                                // Runs after the defaults above are set, so the first page uses
                                // the first year, type and batch.
                                getSchollEnrollmentplanList(false);
                            } else {
                                statusView.showEmpty();
                            }
                        } else {
                            // On a non-200 state only a toast is shown; the status view and option
                            // lists are left unchanged.
                            ToastUtils.showToast(value.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the loader is hidden here. The status view is left unchanged and
                        // yearList stays empty, so the filter controls keep showing "暂无数据".
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }

    /**
     * Binds one plan row per major, using "--" or "-" placeholders for empty fields, and opens a
     * major page when the row is tapped.
     */
    private class EnrollmentplanAdapter extends CommonRecyclerAdapter<SchoolEnrollmentplanEntity.ListBean> {

        public EnrollmentplanAdapter(Context context, List<SchoolEnrollmentplanEntity.ListBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, SchoolEnrollmentplanEntity.ListBean datas) {
            final SchoolEnrollmentplanEntity.ListBean bean = datas;

            holder.setText(R.id.tvName, TextUtils.isEmpty(datas.getMajorName()) ? "--" : datas.getMajorName());
            holder.setText(R.id.tvMajorNum, TextUtils.isEmpty(datas.getMajorCode()) ? "-" : datas.getMajorCode());
            holder.setText(R.id.tvPlanNum, TextUtils.isEmpty(datas.getPlanNum()) ? "-" : datas.getPlanNum());
            // Study length and tuition share one cell on two lines. For example "4" and "5000"
            // show as "4\n5000".
            holder.setText(R.id.tvMoney, (TextUtils.isEmpty(datas.getStudyYear()) ? "-" : datas.getStudyYear())
                    + "\n" + (TextUtils.isEmpty(datas.getTuition()) ? "-" : datas.getTuition()));
            String subject = "";
            // Produces "\n" plus the tips when selection tips exist and an empty string otherwise.
            // The "-" branch is always replaced by the next line.
            subject += "\n" + (!TextUtils.isEmpty(bean.getSelectTips()) ? bean.getSelectTips() : "-");
            subject = TextUtils.isEmpty(bean.getSelectTips()) ? "" : subject;
            // An empty direction is shown as "普通类". For example, an empty direction with tips "物理"
            // gives "普通类\n物理".
            if (!TextUtils.isEmpty(datas.getRecruitDirection())) {
                holder.setText(R.id.tvZsDirection, datas.getRecruitDirection() + subject);
            }else{
                holder.setText(R.id.tvZsDirection, "普通类" +subject);
            }

            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View v, int position, Object obj) {
                    if (v.getId() == R.id.layout) {
                        // Rows without a major name cannot be tapped through.
                        if (TextUtils.isEmpty(bean.getMajorName())) return;
                        // Any chooseLevel other than "2" or "3" makes the tap do nothing.
                        String chooseLevel = bean.getChooseLevel();
                        if ("2".equals(chooseLevel)) { //专业类
                            Bundle bundle = new Bundle();
                            // Opens the second-level list with the row's second-level id and name,
                            // not its own major fields.
                            bundle.putString("id", bean.getMajorSecond());
                            bundle.putString("name", bean.getMajorNameSecond());
                            mystartActivity(MajorListActivity.class, bundle);
                        } else if ("3".equals(chooseLevel)) { //专业
                            // Builds the detail page's argument from the row's third-level id,
                            // major name and number, and passes it as a Serializable under "data".
                            MajorLevel3Entity.ListBean item = new MajorLevel3Entity.ListBean();
                            item.setName(bean.getMajorName());
                            item.setId(bean.getMajorThird());
                            item.setNumber(bean.getNumber());
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", item);
                            mystartActivity(MajorDetailsActivity.class, bundle);
                        }
                    }
                }
            }, R.id.layout);
        }
    }

}
