/*
 * Lists cooperating stores, paged and nearest first, from StoreInterface.getCooperationOrg, using
 * the user's position from the "lat" and "lng" extras. initData reads the position, writes it (or
 * a not-found message) into tvLocation, builds the adapter and loads page 1. Pull and load-more
 * both call getCooperationOrg, which resets or advances pageNum and also sends the saved "pcode"
 * province. The status view and refresh indicators are updated from each response, and a row opens
 * StoreInfoActivity with the store's id.
 */
package com.obnoria.bogueducation.activity.home.store;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.classic.common.MultipleStatusView;
import com.common.myapplibrary.BaseTitleBar;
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
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.api.StoreInterface;
import com.obnoria.bogueducation.entity.BasePageBean;
import com.obnoria.bogueducation.entity.StoreListEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stores around the user, nearest first, as text: the user's position from the "lat"/"lng"
 * extras (StoreListActivity passes the saved "clat"/"clon", empty when unknown), and per store its
 * name, distance, address and position. No map is drawn; a row opens StoreInfoActivity{id}.
 */
public class MapStoreActivity extends BActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;

    /**
     * Latitude and longitude are kept as strings and sent unchanged; they are empty when the
     * extras lack them.
     */
    private String lat = "";
    private String lng = "";
    /**
     * Page of the latest request; reset to 1 on a pull and advanced by one on a load-more.
     */
    private int pageNum = 1;
    /**
     * Twenty stores per page, sent as "pageSize".
     */
    private int pageSize = 20;
    private List<StoreListEntity> datas = new ArrayList<>();
    private StorePositionAdapter adapter = null;

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            lat = bundle.getString("lat", "");
            lng = bundle.getString("lng", "");
        }
        // If either coordinate is missing, the screen shows that the position is unknown instead
        // of half a position.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            tvLocation.setText("未获取到您的位置");
        } else {
            tvLocation.setText("您的位置：纬度 " + lat + "，经度 " + lng);
        }
        // The adapter must exist before the first request, because onNext reads adapter.getData().
        adapter = new StorePositionAdapter(this, datas, R.layout.layout_item_store_map);
        recyclerList.setAdapter(adapter);

        getCooperationOrg(false);
    }

    @Override
    protected void addListener() {
        // A pull reloads from page 1 and replaces the rows; a load-more appends the next page.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getCooperationOrg(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getCooperationOrg(false);
            }
        });
    }

    @OnClick({R.id.btn_title_left})
    public void myClick(View view) {
        // Only the title bar's back button is bound, and it closes the screen.
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
        }
    }

    /**
     * 获取门店列表，按距离从近到远
     *
     * @param isLoad 是否上拉加载
     */
    private void getCooperationOrg(final boolean isLoad) {
        // Example: with pages 1 and 2 loaded, a load-more sends 3 and a pull sends 1.
        if (isLoad) {
            pageNum++;
        } else {
            pageNum = 1;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");
        // The coordinates are sent as given, including as empty strings when the position is
        // unknown.
        map.put("latitude", lat);
        map.put("longitude", lng);
        // A fixed sort value, sent with every page.
        map.put("sortType", "1");
        // The province comes from the "pcode" preference, or an empty string if it was never
        // saved.
        map.put("province", (String) SharedPreferencesUtils.getParam("pcode", ""));
        NetWorkManager.getInstance(this).retrofit.create(StoreInterface.class)
                .getCooperationOrg(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<BasePageBean<StoreListEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        // The full-screen loader shows only when no pull or load-more is running,
                        // which is the case on the first load.
                        if (RefreshState.None == refreshLayout.getState()) {
                            statusView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(HttpResult<BasePageBean<StoreListEntity>> result) {
                        // The content view and both indicators are reset before the state is
                        // checked, so they apply to success and failure alike.
                        statusView.showContent();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if ("200".equals(result.getState())) {
                            // A null data object leaves the rows and the no-more-data flag
                            // unchanged, but the empty check below still runs.
                            if (result.getData() != null) {
                                // A load-more appends the page; a refresh replaces every row with
                                // page 1.
                                if (isLoad) {
                                    adapter.addData(result.getData().getList());
                                } else {
                                    adapter.setData(result.getData().getList());
                                }
                                // Once the server reports the last page, load-more stops offering
                                // further pages.
                                refreshLayout.setNoMoreData(result.getData().isLastPage());
                            }
                            if (adapter.getData().size() <= 0) {
                                statusView.showEmpty();
                            }
                        } else {
                            // A non-200 answer keeps the rows already shown and only shows the
                            // message; on a load-more pageNum steps back so the same page is asked
                            // for again.
                            if (isLoad) pageNum--;
                            ToastUtils.showToast(result.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load-more steps pageNum back; a failed refresh shows the error
                        // view. The indicators are stopped here because onComplete is not called
                        // after onError.
                        if (isLoad) pageNum--;
                        else statusView.showError();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        // Both indicators are finished because the observer does not record which
                        // gesture started the request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_store_map;
    }

    /**
     * One store as text: name, distance, address and position.
     */
    private class StorePositionAdapter extends CommonRecyclerAdapter<StoreListEntity> {

        public StorePositionAdapter(Context context, List<StoreListEntity> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, final StoreListEntity bean) {
            holder.setText(R.id.tvStoreName, bean.getOrgName());
            // The distance gets a "km" suffix, so "1.2" is shown as "1.2km"; an empty distance
            // shows nothing.
            holder.setText(R.id.tvStoreDistance, TextUtils.isEmpty(bean.getDistance()) ? "" : bean.getDistance() + "km");
            holder.setText(R.id.tvAddress, bean.getOrgAddress());
            // If either coordinate is missing, the position line reads as not available instead of
            // showing half a pair.
            if (TextUtils.isEmpty(bean.getLatitude()) || TextUtils.isEmpty(bean.getLongitude())) {
                holder.setText(R.id.tvPosition, "位置：暂无");
            } else {
                holder.setText(R.id.tvPosition, "位置：纬度 " + bean.getLatitude() + "，经度 " + bean.getLongitude());
            }
            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View view, int position, Object object) {
                    Bundle bd = new Bundle();
                    // The store screen gets only the store's id, under "id".
                    bd.putString("id", bean.getId());
                    mystartActivity(StoreInfoActivity.class, bd);
                }
            }, R.id.layout);
        }
    }
}
