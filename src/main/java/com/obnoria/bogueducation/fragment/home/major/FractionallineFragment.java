/*
 * Shows a university's admission score lines in a paged, pull-to-refresh list, filtered by subject
 * stream, admission batch and enrolment direction. On first load a one-record request fills the
 * subject and batch filters from the newest entry. The full list is then fetched with those
 * filters. Each picker writes its choice into the shared fields type, recruit and recruitCode.
 * Changing subject or batch clears the direction and, once both are set, reloads the direction
 * options. Every change re-queries page one, and the adapter maps the coded fields back to
 * readable labels.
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
import com.obnoria.bogueducation.entity.SchoolEntity;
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
 * 分数线
 */

public class FractionallineFragment extends BFragment {

    @BindView(R.id.tvXuanke)
    TextView tvXuanke;
    @BindView(R.id.tvPici)
    TextView tvPici;
    @BindView(R.id.tvRecruit)
    TextView tvRecruit;

    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;

    /**
     * Rows on screen, handed to the adapter when it is built in initData.
     */
    private List<SchoolScorelineEntity.ListBean> datas = new ArrayList<>();

    /**
     * Picker labels; index 0 is the 不限 entry, which means no subject filter.
     */
    private List<String> kemu = new ArrayList<>();
    private List<String> batchDatas = new ArrayList<>();

    /**
     * 1-based page number: reset to 1 on refresh or a filter change, and incremented on load-more.
     */
    private int pageNum = 1;
    /**
     * Sent unchanged as pageSize on every full-list request.
     */
    private int pageSize = 0;
    /**
     * University id. It is sent as universityId on every request and kept across state restore.
     */
    private String id = "";
    private String type = "";//科目 0：文科 1：理科
    private String recruit = "";    //批次· 0:本一批 1: 本二批 2: 专科批

    /**
     * Created in initData, so list callbacks that use it assume initData has run.
     */
    private FractionallineAdapter adapter = null;

    /**
     * Options for the direction picker. After a direction query succeeds, the first entry is a
     * synthetic 不限 with an empty code.
     */
    private List<SchoolEntity.ListBean> recruitDatas = new ArrayList<>();
    private String recruitCode = "";    //招生方向

    private List<UniversitiesParmsEntity> parms = new ArrayList<>();
    /**
     * Last chosen position in the direction picker, used to reopen the picker on the same row.
     */
    private int index = 0;

    /**
     * Only fills the two label lists. When Android recreates the fragment it goes through this
     * constructor, so id and recruitDatas come back through onCreate instead.
     */
    public FractionallineFragment() {
        kemu.add("不限");
        kemu.add("理科");
        kemu.add("文科");

        batchDatas.add("不限");
        batchDatas.add("本一批");
        batchDatas.add("本二批");
        batchDatas.add("专科批");
    }

    /**
     * Copies the caller's list rather than keeping it, so later clears in
     * queryRecruitPlanDirectionsByParams do not touch the caller's data.
     */
    public FractionallineFragment(String id, List<SchoolEntity.ListBean> recruitDatas) {
        kemu.add("不限");
        kemu.add("理科");
        kemu.add("文科");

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
        // A null bundle means a fresh start, and the constructor values are kept. The fallback to
        // this.id keeps the current id when the key is absent.
        if (savedInstanceState != null) {
            this.id = savedInstanceState.getString("id", this.id);
            @SuppressWarnings("unchecked")
            List<SchoolEntity.ListBean> saved = (List<SchoolEntity.ListBean>) savedInstanceState.getSerializable("recruitDatas");
            // Appends to the list the constructor already built, so a restored list ends up
            // holding only the saved entries.
            if (saved != null) this.recruitDatas.addAll(saved);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("id", id);
        // Wrapped in an ArrayList because the field's declared List type is not Serializable,
        // while putSerializable needs one.
        outState.putSerializable("recruitDatas", new ArrayList<>(recruitDatas));
    }

    @Override
    protected void initView() {
        // Clears whatever padding the refresh layout gets from its XML.
        refreshLayout.setPadding(0, 0, 0, 0);
    }

    @Override
    protected void initData() {
        adapter = new FractionallineAdapter(getActivity(), datas, R.layout.layout_item_school_fractionalline);
        recyclerList.setAdapter(adapter);

        // Calls the no-argument overload, which first works out the default filters and then loads
        // the real list.
        getSchollScorelineList();
    }

    @Override
    protected void addListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // true keeps the current filters, increments pageNum and appends the result. false
                // resets to page one and replaces the rows.
                getSchollScorelineList(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getSchollScorelineList(false);
            }
        });
    }

    @OnClick({R.id.tvXuanke, R.id.tvPici, R.id.tvRecruit})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.tvXuanke:
                setKemu();
                break;
            case R.id.tvPici:
                setBatch();
                break;
            case R.id.tvRecruit:
                // With no directions loaded the picker would have no rows, so a toast is shown and
                // the picker is skipped.
                if (recruitDatas == null || recruitDatas.size() <= 0) {
                    ToastUtils.showToast("暂无招生方向", 100);
                    return;
                }
                setRecruitSchool();
                break;
        }
    }

    /**
     * 设置科目
     */
    public void setKemu() {
        SelectPickeUtils.getInstance(getActivity())
                .showPickerView("选科", kemu, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // Choosing 不限 puts the placeholder 科类 on the label, and the switch below
                        // maps that to an empty type.
                        if (!"不限".equals(kemu.get(options1))) {
                            tvXuanke.setText(kemu.get(options1));
                        } else {
                            tvXuanke.setText("科类");
                        }

                        // The filter code comes from the label text, not the picked index. For
                        // example, index 1 gives "理科" and so type "1", while index 0 gives "科类"
                        // and so "".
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

                        // Directions depend on subject and batch, so the old direction is cleared
                        // before new options are fetched.
                        tvRecruit.setText("招生方向");
                        recruitCode = "";

                        // Only issues a request when both type and recruit are non-empty.
                        queryRecruitPlanDirectionsByParams();

                        getSchollScorelineList(false);
                    }
                }).setSelectOptions(kemu.indexOf(tvXuanke.getText() + ""));
    }

    /**
     * 设置批次
     */
    public void setBatch() {
        SelectPickeUtils.getInstance(getActivity())
                .showPickerView("批次", batchDatas, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // Same scheme as the subject picker. For example, index 2 gives "本二批" and
                        // recruit "1", while 不限 shows 批次 and recruit becomes "".
                        if (!"不限".equals(batchDatas.get(options1))) {
                            tvPici.setText(batchDatas.get(options1));
                        } else {
                            tvPici.setText("批次");
                        }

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

                        // A batch change also clears the chosen direction before directions are
                        // refetched.
                        tvRecruit.setText("招生方向");
                        recruitCode = "";

                        queryRecruitPlanDirectionsByParams();

                        getSchollScorelineList(false);
                    }
                }).setSelectOptions(batchDatas.indexOf(tvPici.getText() + ""));
    }

    /**
     * 设置招生方向 专业
     */
    private void setRecruitSchool() {
        if (recruitDatas == null) return;

        SelectPickeUtils.getInstance(getActivity())
                .showPickerView("招生方向", recruitDatas, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // Saved before the branch, so even picking 不限 reopens at that row next
                        // time.
                        index = options1;
                        // The synthetic 不限 entry is matched by name, and its empty code removes
                        // the recruitCode filter.
                        if (!"不限".equals(recruitDatas.get(options1).getName())) {
                            tvRecruit.setText(recruitDatas.get(options1).getName());
                            recruitCode = recruitDatas.get(options1).getRecruitCode();
                        } else {
                            tvRecruit.setText("招生方向");
                            recruitCode = "";
                        }

                        getSchollScorelineList(false);
                    }
                }).setSelectOptions(index);
    }

    /**
     * Seed request: pageSize 1 with no filters returns a single record, and that record decides
     * the initial subject and batch.
     */
    private void getSchollScorelineList() {
        String province = (String) SharedPreferencesUtils.getParam("province", "");

        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        // Only the first record is read below, so one record is enough.
        map.put("pageSize", "1");
        map.put("universityId", id);
        map.put("province", province);

        NetWorkManager.getInstance(getActivity()).retrofit.create(SchoolInterface.class)
                .getSchoolScoreLine(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<SchoolScorelineEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        // The loader started here is stopped in onComplete or onError.
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<SchoolScorelineEntity> result) {
                        if ("200".equals(result.getState())) {
                            List<SchoolScorelineEntity.ListBean> temp = result.getData() == null ? null : result.getData().getList();
                            if (temp != null && temp.size() > 0) {
                                SchoolScorelineEntity.ListBean listBean = temp.get(0);

                                // The record's codes become the active filters. Any type other
                                // than "1", including null, shows 文科.
                                type = listBean.getType();
                                if ("1".equals(type)) {
                                    tvXuanke.setText("理科");
                                } else {
                                    tvXuanke.setText("文科");
                                }

                                // A recruit code outside 0–2 still becomes the filter, but tvPici
                                // keeps its previous text.
                                recruit = listBean.getRecruit();
                                if ("0".equals(recruit)) {
                                    tvPici.setText("本一批");
                                } else if ("1".equals(recruit)) {
                                    tvPici.setText("本二批");
                                } else if ("2".equals(recruit)) {
                                    tvPici.setText("专科批");
                                }

                                // Both fields were just set, so the direction options load when
                                // both codes are non-empty.
                                queryRecruitPlanDirectionsByParams();

                                // The real first page is requested with the filters just derived.
                                getSchollScorelineList(false);
                            } else {
                                // The seed found nothing. The empty view is shown only if no rows
                                // are already on screen.
                                if (adapter.getData().size() <= 0) {
                                    statusView.showEmpty();
                                }
                            }
                        } else {
                            ToastUtils.showToast(result.getMsg(), 100);
                        }
                    }

                    // A network error shows the error view; the loader is stopped here because
                    // onComplete does not follow onError.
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
     * Builds the query from the shared filter fields and either replaces or appends rows. It is
     * used by the seed request, every picker and both refresh gestures.
     */
    private void getSchollScorelineList(boolean isLoad) {
        // pageNum is changed before the request, so a failed load-more still leaves it advanced.
        if (isLoad) {
            pageNum++;
        } else {
            pageNum = 1;
        }

        String province = (String) SharedPreferencesUtils.getParam("province", "");

        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", "" + pageNum);
        map.put("pageSize", "" + pageSize);
        map.put("universityId", id);
        map.put("province", province);
        // Empty strings mean "no filter" and the key is left out. For example, with type "1" and
        // the other two empty, the map holds pageNum, pageSize, universityId, province and type.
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
                .getSchoolScoreLineNew(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<SchoolScorelineEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        // During a pull-refresh or load-more the layout is not in the None state
                        // and shows its own header or footer, so the full-screen loader is only
                        // started for picker-driven or initial loads.
                        if (RefreshState.None == refreshLayout.getState()) {
                            startLoading();
                        }
                    }

                    @Override
                    public void onNext(HttpResult<SchoolScorelineEntity> result) {
                        if ("200".equals(result.getState())) {
                            // Content is shown before the rows are checked, and the empty view
                            // below can replace it.
                            statusView.showContent();

                            // Returning here still lets onComplete finish the refresh header and
                            // footer.
                            if (result.getData() == null) return;

                            List<SchoolScorelineEntity.ListBean> temp = result.getData().getList();

                            // Load-more adds to the existing rows, and every other call replaces
                            // them.
                            if (isLoad) {
                                adapter.addData(temp);
                            } else {
                                adapter.setData(temp);
                            }

                            if (adapter.getData().size() <= 0) {
                                statusView.showEmpty();
                            }

                            // Set after every successful response, so the footer reports no more
                            // data and no further load-more is offered.
                            refreshLayout.setNoMoreData(true);
                        } else {
                            // A non-200 state replaces the list with the error view, even on
                            // load-more.
                            statusView.showError();
                            ToastUtils.showToast(result.getMsg(), 100);
                        }
                    }

                    // onComplete does not run after an error, so the loader, the refresh header and
                    // the footer are stopped here too.
                    @Override
                    public void onError(Throwable e) {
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
     * 获取招生方向
     */
    private void queryRecruitPlanDirectionsByParams() {
        // Both subject and batch are needed to ask for directions, so it returns early until both
        // pickers, or the seed, have given codes.
        if (TextUtils.isEmpty(recruit) || TextUtils.isEmpty(type)) {
            return;
        }

        String province = (String) SharedPreferencesUtils.getParam("province", "");

        HashMap<String, String> map = new HashMap<>();
        map.put("universityId", id);
        map.put("province", province);
        // The year is sent as an empty value, not left out.
        map.put("year", "");
        map.put("recruit", recruit);
        map.put("type", type);

        NetWorkManager.getInstance(getActivity()).retrofit.create(SchoolInterface.class)
                .queryRecruitPlanDirectionsByParams2(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<SchoolEntity.ListBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<List<SchoolEntity.ListBean>> result) {
                        if ("200".equals(result.getState())) {
                            if (recruitDatas != null) {
                                // Clearing and rebuilding keeps the 不限 entry at index 0, where the
                                // recruit picker expects it.
                                recruitDatas.clear();
                                SchoolEntity.ListBean k = new SchoolEntity.ListBean();
                                k.setName("不限");
                                // An empty code means that choosing this entry drops the
                                // recruitCode filter.
                                k.setRecruitCode("");
                                recruitDatas.add(k);
                                // A 200 answer without data leaves only "不限".
                                if (result.getData() != null) recruitDatas.addAll(result.getData());
                            }
                        } else {
                            // On a non-200 answer the previous options stay in place.
                            ToastUtils.showToast(result.getMsg(), 100);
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
        return R.layout.fragment_home_school_fractionalline;
    }

    /**
     * Binds one score-line record into a row. Coded fields become labels, and any empty field
     * shows "-".
     */
    private class FractionallineAdapter extends CommonRecyclerAdapter<SchoolScorelineEntity.ListBean> {

        public FractionallineAdapter(Context context, List<SchoolScorelineEntity.ListBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, SchoolScorelineEntity.ListBean data) {
            // Each empty field falls back to "-", and the label mapping below is skipped in that
            // case.
            String year = TextUtils.isEmpty(data.getYear()) ? "-" : data.getYear() + "";
            String type = TextUtils.isEmpty(data.getType()) ? "-" : data.getType() + "";
            if (!"-".equals(type)) {
                // Any type other than "1" reads as 文科, matching the seed request's mapping.
                if ("1".equals(data.getType())) {
                    type = "理科";
                } else {
                    type = "文科";
                }
            }
            String pici = TextUtils.isEmpty(data.getRecruit()) ? "-" : data.getRecruit() + "";
            if (!"-".equals(pici)) {
                // Codes 0, 1 and 2 map to batch names, and any other code is shown as the raw
                // value. For example, recruit "2", type "0" and an empty year give "-\n文科\t专科批".
                switch (data.getRecruit()) {
                    case "0":
                        pici = "本一批";
                        break;
                    case "1":
                        pici = "本二批";
                        break;
                    case "2":
                        pici = "专科批";
                        break;
                }
            }
            holder.setText(R.id.tvYearPc, year + "\n" + type + "\t" + pici);

            // Rows with no recruit direction are labelled 普通类.
            if (!TextUtils.isEmpty(data.getRecruitDirection())) {
                holder.setText(R.id.tvZsDirection, data.getRecruitDirection());
            } else {
                holder.setText(R.id.tvZsDirection, "普通类");
            }

            // Highest and average score share one view on two lines.
            String maxScore = TextUtils.isEmpty(data.getMaxScore()) ? "-" : data.getMaxScore() + "";
            String avgScore = TextUtils.isEmpty(data.getAvgScore()) ? "-" : data.getAvgScore() + "";
            holder.setText(R.id.tvScoreMax, maxScore + "\n" + avgScore);

            // Lowest score and its rank share one view, with "-" standing in for either when it is
            // missing.
            String minScore = TextUtils.isEmpty(data.getMinScore()) ? "-" : data.getMinScore() + "";
            String minRank = TextUtils.isEmpty(data.getMinRank()) ? "-" : data.getMinRank() + "";
            holder.setText(R.id.tvScoreMin, minScore + "\n" + minRank);

            // Number admitted, or "-" when empty.
            String luquNum = TextUtils.isEmpty(data.getRecruitNum()) ? "-" : data.getRecruitNum() + "";
            holder.setText(R.id.tvLuquNum, luquNum);
        }
    }
}
