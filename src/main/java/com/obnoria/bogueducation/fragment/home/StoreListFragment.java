/*
 * Shows one business type's partner organisations as a list that supports pull-to-refresh and
 * load-more. The type code comes from the fragment arguments, and the name, area and sort filters
 * arrive through getListData. When the fragment becomes visible, it asks the host
 * StoreListActivity to reload. getCooperationOrg builds each request from the page counters, the
 * filters and the stored location. Its observer fills the adapter, switches the status view
 * between content, empty and error, and closes the refresh or load-more animation. Tapping a row
 * opens that organisation's detail screen.
 */
package com.obnoria.bogueducation.fragment.home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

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
import com.obnoria.bogueducation.activity.home.store.StoreInfoActivity;
import com.obnoria.bogueducation.activity.home.store.StoreListActivity;
import com.obnoria.bogueducation.api.StoreInterface;
import com.obnoria.bogueducation.entity.BasePageBean;
import com.obnoria.bogueducation.entity.StoreListEntity;
import com.obnoria.bogueducation.entity.StoreTypeEntity;
import com.obnoria.bogueducation.view.MyTagContainerLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StoreListFragment extends BFragment {
    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Page number of the latest request. It is reset to 1 by each refresh and goes up by one for
     * each load-more.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private List<StoreListEntity> datas = new ArrayList<>();
    private StoreListAdapter adapter = null;
    private String orgName = "";
    private String businessType = "";
    private String areaCode = "";
    /**
     * Sort order sent with each request until getListData replaces it; an empty value leaves the
     * key out.
     */
    private String sortType = "1";

    @Override
    protected int findViewByLayout() {
        return R.layout.layout_list;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // Needs a StoreTypeEntity under "data" in the arguments; missing arguments or a missing
        // entry throw NullPointerException here.
        StoreTypeEntity bean = (StoreTypeEntity) getArguments().getSerializable("data");
        businessType = bean.getCode();
        // The adapter starts from the empty datas list, and no request is sent here, so rows
        // appear only after a refresh or a getListData call.
        adapter = new StoreListAdapter(getActivity(), datas, R.layout.layout_item_store_list);
        recyclerList.setAdapter(adapter);

    }

    /**
     * Pull-down restarts from page 1 and replaces the rows, while pull-up fetches the next page
     * and appends it.
     */
    @Override
    protected void addListener() {
        /*下拉刷新监听*/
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


    /**
     * 获取列表数据
     *
     * @param b
     */
    @Override
    protected void onFragmentVisibleChange(boolean b) {
        super.onFragmentVisibleChange(b);
        // Only a visible fragment asks the host to reload. The cast requires the host to be a
        // StoreListActivity, otherwise it throws ClassCastException.
        if (b) {
            ((StoreListActivity) getActivity()).getListData();
        }
    }

    /**
     * 获取主页合作机构列表数据
     *
     * @param isLoad 是否上拉加载，true为上拉加载，false为刷新
     */
    private void getCooperationOrg(final boolean isLoad) {
        // Load-more advances the page before the request is sent; a failed load-more steps
        // pageNum back, so the next load-more asks for that page again.
        if (isLoad) {
            pageNum = pageNum + 1;
        } else {
            pageNum = 1;
        }

        // All values are sent as strings. For example, the third load-more after a refresh sends
        // pageNum "4" and pageSize "10".
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");
        // Coordinates come from the saved "clat" and "clon" preferences and are sent even when
        // empty, as is the "pcode" province below. The four filters are added only when they are
        // non-empty.
        String lat = (String) SharedPreferencesUtils.getParam("clat", "");
        String lon = (String) SharedPreferencesUtils.getParam("clon", "");
        map.put("latitude", lat);
        map.put("longitude", lon);
        if (!TextUtils.isEmpty(orgName)) {
            map.put("orgName", orgName);
        }
        if (!TextUtils.isEmpty(businessType)) {
            map.put("businessType", businessType);
        }
        if (!TextUtils.isEmpty(areaCode)) {
            map.put("areaCode", areaCode);
        }
        if (!TextUtils.isEmpty(sortType)) {
            map.put("sortType", sortType);
        }
        map.put("province", (String) SharedPreferencesUtils.getParam("pcode",""));
        // A StoreInterface proxy is created from the shared Retrofit instance on every call. The
        // request runs on the IO scheduler, and the observer runs on the main thread, where it can
        // update views.
        StoreInterface storeApi = NetWorkManager.getInstance(getActivity()).retrofit.create(StoreInterface.class);
        storeApi.getCooperationOrg(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<BasePageBean<StoreListEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        if (refreshLayout.getState() == RefreshState.None) {
                        }
                    }

                    @Override
                    public void onNext(HttpResult<BasePageBean<StoreListEntity>> result) {
                        // Content is shown and both animations are stopped before the state is
                        // checked, so a reply that is not "200" also ends the spinner.
                        statusView.showContent();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if ("200".equals(result.getState())) {
                            // With isLoad the page is appended; otherwise it replaces the rows. A
                            // null data block leaves the rows unchanged.
                            if (result.getData() != null) {
                                if (isLoad) {
                                    adapter.addData(result.getData().getList());
                                } else {
                                    adapter.setData(result.getData().getList());
                                }

                            }

                            // Emptiness is checked after the update, so a refresh that returns
                            // zero rows switches to the empty view.
                            if(adapter.getData().size()<=0){
                                statusView.showEmpty();
                            }
                            if (result.getData() != null) {
                                // When the server marks the last page, further load-more is
                                // switched off until a later reply passes false.
                                refreshLayout.setNoMoreData(result.getData().isLastPage());
                            }
                        } else {
                            // A non-"200" state keeps the current rows and shows the server
                            // message.
                            if (isLoad) pageNum = pageNum - 1;
                            ToastUtils.showToast(result.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // These stop calls also appear in onComplete, because each subscription
                        // ends in either onError or onComplete, never both.
                        stopLoading();
                        // A failed load-more keeps the rows already shown.
                        if (!isLoad) statusView.showError();
                        if (isLoad) pageNum = pageNum - 1;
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
     * Stores the three filters and refreshes from page 1. An empty string removes that filter from
     * the request, and the values stay in force for later refresh and load-more calls.
     */
    public void getListData(String orgName,String areaCode,String sortType) {
        this.orgName = orgName;
        this.areaCode = areaCode;
        this.sortType = sortType;
        getCooperationOrg(false);
    }


    /**
     * 合作机构列表适配器
     */
    private class StoreListAdapter extends CommonRecyclerAdapter<StoreListEntity> {

        public StoreListAdapter(Context context, List<StoreListEntity> bean, int layoutId) {
            super(context, bean, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, final StoreListEntity bean) {
            /**根据标签名称生成*/
            MyTagContainerLayout myTagView = (MyTagContainerLayout) holder.getView(R.id.tag);
            // The logo path is appended to a fixed base URL. Distance, score and phone get fixed
            // text added around them for display.
            holder.setCircularImageByUrl(R.id.rivStoreHead,  "https://oss.storage.example/" + bean.getOrgLogo());
            holder.setText(R.id.tvStoreName, bean.getOrgName());
            holder.setText(R.id.tvStoreDistance, bean.getDistance() + "km");
            holder.setText(R.id.tvScore, bean.getScore() + "分");
            holder.setText(R.id.tvTel, "|\t\t"+bean.getPhoneNum());
            // A comma-separated type string such as "a,b" becomes two tags; an empty or null value
            // sets no tags.
            if(!TextUtils.isEmpty(bean.getBusinessType())){
                myTagView.setTags(bean.getBusinessType().split(","));
            }

            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View view, int position, Object object) {
                    // Only R.id.layout has a listener, so this switch has one case. The
                    // organisation id is passed to StoreInfoActivity under "id".
                    switch (view.getId()) {
                        case R.id.layout:
                            Bundle bd = new Bundle();
                            bd.putString("id", bean.getId());
                            mystartActivity(StoreInfoActivity.class, bd);
                            break;
                    }
                }
            }, R.id.layout);
        }
    }
}
