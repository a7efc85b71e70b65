/*
 * Shows a paged list of schools for one major under a filter set handed over in the extras.
 * initData reads that filter map once, titles the screen with its "name" entry and asks for page
 * 1. Pull-to-refresh repeats page 1 and load-more asks for the next page, all through
 * getSchoolList. Each request rebuilds its query from the stored filters plus pageNum. The Rx
 * callbacks then put rows into the adapter, stop whichever loading indicator was showing and
 * switch load-more off on the last page.
 */
package com.obnoria.bogueducation.activity.home.selectedsub;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonRecyclerAdapter;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.adapter.ListenerWithPosition;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.home.school.SchoolDetailsActivity;
import com.obnoria.bogueducation.api.SelectedsubInterface;
import com.obnoria.bogueducation.entity.SchemeMateSchoolEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 专业匹配-院校（更多）: the schools of one matched major. MajormateFragment passes {data} with the
 * scheme's filters (province, year, subject1..3, natures, tag, type, universityProvince, pattern)
 * plus the major's name and id (majorSecond). A row opens the school's details.
 */
public class SchemeMateSchoolActivity extends BActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Backing list handed to the adapter when it is created; in this class rows change only
     * through adapter.setData and adapter.addData.
     */
    private List<SchemeMateSchoolEntity.ListBean> datas = new ArrayList<>();
    private SchoolAdapter adapter = null;
    /**
     * The filters from the caller; empty when it passed none.
     */
    private HashMap<String, String> maps = new HashMap<>();
    /**
     * Last page asked for, counted from 1. A refresh resets it to 1 and a load-more raises it
     * before the request. A failed load-more lowers it again, so the next pull asks for the same
     * page.
     */
    private int pageNum = 1;
    private int pageSize = 20;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_selectedsub_schememate_school;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
    }

    @Override
    protected void initData() {
        // The adapter must exist before the first request, since the response callbacks write into
        // it.
        adapter = new SchoolAdapter(this, datas, R.layout.layout_item_schememate_school);
        recyclerList.setAdapter(adapter);

        Bundle bundle = getIntent().getExtras();
        // Both checks keep maps as the empty map when the caller sent no extras or no "data"; then
        // the title and every filter lookup yield null.
        if (bundle != null && bundle.getSerializable("data") != null) {
            maps = (HashMap<String, String>) bundle.getSerializable("data");
        }
        titleBar.setTitle(maps.get("name"));
        getSchoolList(false);
    }

    @Override
    protected void addListener() {
        // One listener handles both gestures; the flag passed on decides whether pageNum advances
        // or resets.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getSchoolList(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getSchoolList(false);
            }
        });
    }

    @OnClick({R.id.btn_title_left})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
        }
    }

    /**
     * Sends the caller's filters as the list fragments do: natures "公立" as "1", any other label as
     * "0", empty optional filters left out; the major goes as majorSecond.
     */
    private void getSchoolList(final boolean isLoad) {
        // Example: after pages 1 and 2 have loaded, a load-more makes pageNum 3 and the request
        // goes out with pageNum=3 and pageSize=20.
        if (isLoad) {
            pageNum++;
        } else {
            pageNum = 1;
        }
        // A new map on each call, so a filter left out here never lingers from an earlier request;
        // province, year, subject1..3 and pattern are put unconditionally and may be null.
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", "" + pageNum);
        map.put("pageSize", "" + pageSize);
        map.put("province", maps.get("province"));
        map.put("year", maps.get("year"));
        map.put("subject1", maps.get("subject1"));
        map.put("subject2", maps.get("subject2"));
        map.put("subject3", maps.get("subject3"));
        String natures = maps.get("natures");
        if (!TextUtils.isEmpty(natures)) {
            map.put("natures", "公立".equals(natures) ? "1" : "0");
        }
        if (!TextUtils.isEmpty(maps.get("tag"))) {
            map.put("tag", maps.get("tag"));
        }
        if (!TextUtils.isEmpty(maps.get("type"))) {
            map.put("type", maps.get("type"));
        }
        if (!TextUtils.isEmpty(maps.get("universityProvince"))) {
            map.put("universityProvince", maps.get("universityProvince"));
        }
        map.put("pattern", maps.get("pattern"));
        map.put("majorSecond", maps.get("id"));

        NetWorkManager.getInstance(this).retrofit.create(SelectedsubInterface.class)
                .getSchemeMajorMore(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<SchemeMateSchoolEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        // The centre loading view appears only for the first load from initData.
                        // During a pull-to-refresh or load-more the refresh layout is not in the
                        // None state and shows its own header or footer instead.
                        if (RefreshState.None == refreshLayout.getState()) {
                            startLoading();
                        }
                    }

                    @Override
                    public void onNext(HttpResult<SchemeMateSchoolEntity> result) {
                        // State is compared as the string "200"; any other state counts as a
                        // failure and its message is shown.
                        if ("200".equals(result.getState())) {
                            // A 200 with no data or no list changes nothing on screen; onComplete
                            // still follows and ends the indicators.
                            if (result.getData() == null || result.getData().getList() == null) {
                                return;
                            }
                            if (isLoad) {
                                adapter.addData(result.getData().getList());
                            } else {
                                adapter.setData(result.getData().getList());
                            }
                            // On the last page load-more is switched off, and a later refresh that
                            // returns a non-final page switches it back on.
                            refreshLayout.setNoMoreData(result.getData().isLastPage());
                        } else {
                            if (isLoad) {
                                // Undoes the increment from the start of this call, so the failed
                                // page is asked for again next time.
                                pageNum--;
                            }
                            ToastUtils.showToast(result.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isLoad) {
                            pageNum--;
                        }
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
     * Rows show the school name and a slash-joined detail line; tapping anywhere on the row layout
     * opens SchoolDetailsActivity with the school's id.
     */
    private class SchoolAdapter extends CommonRecyclerAdapter<SchemeMateSchoolEntity.ListBean> {

        public SchoolAdapter(Context context, List<SchemeMateSchoolEntity.ListBean> data, int layoutId) {
            super(context, data, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, final SchemeMateSchoolEntity.ListBean bean) {
            // The second line joins four fields with slashes, e.g. type "本科", nature "1",
            // subjection "教育部" and province "北京" read 本科/公立/教育部/北京.
            holder.setText(R.id.tvSchoolName, bean.getName());
            // The nature code "1" displays as "公立", and any other value displays as "私立".
            holder.setText(R.id.tvSchoolType, bean.getType() + "/" + ("1".equals(bean.getNature()) ? "公立" : "私立") +
                    "/" + bean.getSubjection() + "/" + bean.getProvince());
            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View v, int position, Object o) {
                    // bean is the final item captured for this row, so the tap opens the school
                    // drawn in this row.
                    Bundle bundle = new Bundle();
                    bundle.putString("id", bean.getId());
                    mystartActivity(SchoolDetailsActivity.class, bundle);
                }
            }, R.id.layout);
        }
    }
}
