/*
 * Shows a paged, pull-to-refresh table of batch-line rows for the province from the launching
 * intent, one row per entity with province, year, type, score and recruit name. initData attaches
 * the adapter, puts the province into the title and the query, and makes the first request; the
 * refresh and load-more gestures call getBatchLineList to replace or append. That method keeps
 * pageNum matched to the adapter's contents, moves statusView between loading, content, empty and
 * error, and closes the refresh header or footer when the request ends. Rows alternate between two
 * background colors by position.
 */
package com.obnoria.bogueducation.activity.home.batchline;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.classic.common.MultipleStatusView;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonRecyclerAdapter;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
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
import com.obnoria.bogueducation.api.HomeInterface;
import com.obnoria.bogueducation.entity.BatchlineNewEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BatchlineNewActivity extends BActivity {

    private List<BatchlineNewEntity.ListBean> datas = new ArrayList<>();

    private BatchLineAdapter adapter = null;

    /**
     * Every request asks for 50 rows; pageNum restarts at 1 on refresh and goes up by one for each
     * load-more.
     */
    private int pageNum = 1, pageSize = 50;

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Stays empty when the intent has no extras, and is then sent empty in the query.
     */
    private String province = "";

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_batchline_home_new;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
    }

    @Override
    protected void initData() {
        // Clears all padding on the refresh layout before the list is attached and filled.
        refreshLayout.setPadding(0, 0, 0, 0);
        // Created before the first request, because onNext calls adapter methods.
        adapter = new BatchLineAdapter(this, datas, R.layout.layout_item_batchline_new);
        recyclerList.setAdapter(adapter);

        Bundle b = getIntent().getExtras();
        if (b != null) {
            // Read before getBatchLineList runs, so the query map includes it.
            province = b.getString("province", "");
            titleBar.setTitle(province + "批次线");
        }

        getBatchLineList(false);
    }

    @Override
    protected void addListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getBatchLineList(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getBatchLineList(false);
            }
        });
    }

    /**
     * 返回
     */
    @OnClick({R.id.btn_title_left})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                this.finish();
                break;
        }
    }

    /**
     * 获取批次线列表
     */
    private void getBatchLineList(final boolean isLoad) {
        // pageNum is advanced before the request and restored if a load-more fails.
        if (isLoad) {
            pageNum++;
        } else {
            pageNum = 1;
        }
        HashMap<String, String> maps = new HashMap<>();
        maps.put("pageNum", pageNum + "");
        maps.put("pageSize", pageSize + "");
        maps.put("province", province);
        // Calls getBatchLineListNew on an IO thread and delivers the callbacks on the main thread,
        // where the views are updated.
        NetWorkManager.getInstance(this).retrofit.create(HomeInterface.class)
                .getBatchLineListNew(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<BatchlineNewEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        // Full-screen loading appears only when no pull gesture is in progress;
                        // otherwise the refresh header or footer shows progress.
                        if (RefreshState.None == refreshLayout.getState()) {
                            statusView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(HttpResult<BatchlineNewEntity> result) {
                        // Any state other than "200" shows a toast and leaves the list unchanged;
                        // the error view replaces the loading view when there are no rows.
                        if ("200".equals(result.getState())) {
                            // Content is shown first, then the empty view if the adapter holds no
                            // rows after the replace or append.
                            statusView.showContent();
                            List<BatchlineNewEntity.ListBean> list = result.getData().getList();
                            if (isLoad) {
                                adapter.addData(list);
                            } else {
                                adapter.setData(list);
                            }
                            if (adapter.getData().size() <= 0) {
                                statusView.showEmpty();
                            }
                            // Stops load-more once the server flags the last page; a refresh whose
                            // isIsLastPage is false turns it back on.
                            refreshLayout.setNoMoreData(result.getData().isIsLastPage());
                        } else {
                            if (isLoad) {
                                pageNum--;
                            }
                            ToastUtils.showToast(result.getMsg(), 100);
                            if (adapter.getData().size() <= 0) {
                                statusView.showError();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onComplete does not follow an error, so refresh and load-more are finished
                        // here.
                        if (isLoad) {
                            pageNum--;
                        } else {
                            statusView.showError();
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * 批次线adapter
     */
    private class BatchLineAdapter extends CommonRecyclerAdapter<BatchlineNewEntity.ListBean> {

        public BatchLineAdapter(Context context, List<BatchlineNewEntity.ListBean> data, int layoutId) {
            super(context, data, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, BatchlineNewEntity.ListBean entity) {
            // The whole row layout is looked up so that its background can be set below.
            LinearLayout layout = (LinearLayout) holder.getView(R.id.layout);
            holder.setText(R.id.tvProvince, entity.getProvince());
            holder.setText(R.id.tvYear, entity.getYear());
            holder.setText(R.id.tvSub, entity.getType());
            holder.setText(R.id.tvScore, entity.getScore());
            holder.setText(R.id.tvBatch, entity.getRecruitName());

            // Both branches set a color because row views are recycled, and a reused view would
            // otherwise keep the shade of its previous row. Position 0 gives (0+1)%2 = 1, so
            // white; position 1 gives 2%2 = 0, so #F4F4F4; every second row is shaded.
            if ((holder.getLayoutPosition() + 1) % 2 == 0) {
                layout.setBackgroundColor(Color.parseColor("#F4F4F4"));
            } else {
                layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }

        }
    }

}
