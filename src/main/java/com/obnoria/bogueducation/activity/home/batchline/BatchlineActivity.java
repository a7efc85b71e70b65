/*
 * Shows a paged, pull-to-refresh list of yearly batch-line score entries for the province passed
 * in the launching intent. initData builds the adapter over datas, puts the province into the
 * title and the query, and makes the first request. The refresh and load-more gestures registered
 * in addListener call getBatchLineList again, with a flag that says whether to replace or append.
 * That method keeps pageNum in step with what the adapter holds, switches statusView between
 * loading, content, empty and error, and closes the refresh header or footer when the request
 * ends. BatchLineAdapter renders each entity as a year heading plus up to three sub-rows of art
 * and science scores.
 */
package com.obnoria.bogueducation.activity.home.batchline;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.obnoria.bogueducation.entity.BatchlineEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BatchlineActivity extends BActivity {

    /**
     * Backing list handed to the adapter at construction; later updates go through adapter.setData
     * and adapter.addData, and nothing here writes to this field directly.
     */
    private List<BatchlineEntity.ListBean> datas = new ArrayList<>();

    private BatchLineAdapter adapter = null;

    /**
     * pageNum is reset to 1 on refresh and raised by one for each load-more; pageSize fixes every
     * request at 10 rows.
     */
    private int pageNum = 1, pageSize = 10;

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Stays empty when the intent carries no extras, and is then still sent, empty, as the
     * province query parameter.
     */
    private String province = "";

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_batchline_home;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
    }

    @Override
    protected void initData() {
        // The adapter must exist before the first request, because onNext calls adapter.setData,
        // addData and getData on it.
        adapter = new BatchLineAdapter(this, datas, R.layout.layout_item_batchline);
        recyclerList.setAdapter(adapter);

        Bundle b = getIntent().getExtras();
        if (b != null) {
            // Read before getBatchLineList runs, because that call copies it into the query map;
            // the title is the province followed by a fixed suffix.
            province = b.getString("province", "");
            titleBar.setTitle(province + "批次线");
        }

        // The first load uses refresh mode, so pageNum starts at 1 and the adapter's contents are
        // replaced.
        getBatchLineList(false);
    }

    @Override
    protected void addListener() {
        // Pulling down reloads from page 1; pulling up asks for the next page and appends it.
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
        // Bound to the title bar's left button through the view binding class; it closes this
        // screen.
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
        // pageNum is advanced before the request and rolled back when a load-more fails, so the
        // next load-more asks for the same page again.
        if (isLoad) {
            pageNum++;
        } else {
            pageNum = 1;
        }
        HashMap<String, String> maps = new HashMap<>();
        // Values go out as strings, so after one load-more the map holds pageNum "2", pageSize
        // "10" and the province.
        maps.put("pageNum", pageNum + "");
        maps.put("pageSize", pageSize + "");
        maps.put("province", province);
        // The request runs on an IO thread and its callbacks arrive on the main thread, so the
        // observer below can update views directly.
        NetWorkManager.getInstance(this).retrofit.create(HomeInterface.class)
                .getBatchLineList(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<BatchlineEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        // The full-screen loading view appears only when the refresh layout is
                        // idle; during a pull-down or pull-up its own header or footer already
                        // shows progress.
                        if (RefreshState.None == refreshLayout.getState()) {
                            statusView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(HttpResult<BatchlineEntity> result) {
                        // Any state other than "200" shows a toast; the list stays as it was, and
                        // the error view replaces the loading view when there are no rows.
                        if ("200".equals(result.getState())) {
                            // Content is shown first so that an empty result can then switch to
                            // the empty view; a load-more that returns no rows leaves the earlier
                            // rows and the content view in place.
                            statusView.showContent();
                            List<BatchlineEntity.ListBean> list = result.getData().getList();
                            if (isLoad) {
                                adapter.addData(list);
                            } else {
                                adapter.setData(list);
                            }
                            if (adapter.getData().size() <= 0) {
                                statusView.showEmpty();
                            }
                            // Stops further load-more once the server flags the last page; a later
                            // refresh passes through here again and turns it back on when
                            // isIsLastPage is false.
                            refreshLayout.setNoMoreData(result.getData().isIsLastPage());
                        } else {
                            ToastUtils.showToast(result.getMsg(), 100);
                            if (isLoad) {
                                pageNum--;
                            }
                            if (adapter.getData().size() <= 0) {
                                statusView.showError();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError is not followed by onComplete, so the refresh header and
                        // load-more footer are finished here.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // A failed load-more keeps the rows and only rolls the page back, so after
                        // a refresh (page 1) a failed pull-up returns pageNum from 2 to 1. A
                        // failed refresh shows the error view even when rows are listed, unlike
                        // the non-200 branch, which checks for an empty list first.
                        if (isLoad) {
                            pageNum--;
                        } else {
                            statusView.showError();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Both finish calls are made because the same observer serves refresh and
                        // load-more requests.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * 批次线adapter
     */
    private class BatchLineAdapter extends CommonRecyclerAdapter<BatchlineEntity.ListBean> {

        /**
         * Passes the context, the shared datas list and the row layout straight to
         * CommonRecyclerAdapter.
         */
        public BatchLineAdapter(Context context, List<BatchlineEntity.ListBean> data, int layoutId) {
            super(context, data, layoutId);
        }

        /**
         * Binds one entity: the year heading, the colors of twelve title views, and up to three
         * score sub-rows taken from getSonList.
         */
        @Override
        public void convert(CommonRecyclerHolder holder, BatchlineEntity.ListBean entity) {
            holder.setText(R.id.tvTime, entity.getYear() + "\t年");
            TextView tvPc = (TextView) holder.getView(R.id.tvTitlepc);
            TextView tvWk = (TextView) holder.getView(R.id.tvTitlewk);
            TextView tvLk = (TextView) holder.getView(R.id.tvTitlelk);
            TextView tvPc1 = (TextView) holder.getView(R.id.tvTitlepc1);
            TextView tvWk1 = (TextView) holder.getView(R.id.tvTitlewk1);
            TextView tvLk1 = (TextView) holder.getView(R.id.tvTitlelk1);
            TextView tvPc2 = (TextView) holder.getView(R.id.tvTitlepc2);
            TextView tvWk2 = (TextView) holder.getView(R.id.tvTitlewk2);
            TextView tvLk2 = (TextView) holder.getView(R.id.tvTitlelk2);
            TextView tvPc3 = (TextView) holder.getView(R.id.tvTitlepc3);
            TextView tvWk3 = (TextView) holder.getView(R.id.tvTitlewk3);
            TextView tvLk3 = (TextView) holder.getView(R.id.tvTitlelk3);
            // Every title view is reset to black_33 before the position check because row views
            // are recycled; without the reset, a view that once showed position 0 would keep the
            // theme color at other positions.
            tvPc.setTextColor(getResources().getColor(R.color.black_33));
            tvWk.setTextColor(getResources().getColor(R.color.black_33));
            tvLk.setTextColor(getResources().getColor(R.color.black_33));
            tvPc1.setTextColor(getResources().getColor(R.color.black_33));
            tvWk1.setTextColor(getResources().getColor(R.color.black_33));
            tvLk1.setTextColor(getResources().getColor(R.color.black_33));
            tvPc2.setTextColor(getResources().getColor(R.color.black_33));
            tvWk2.setTextColor(getResources().getColor(R.color.black_33));
            tvLk2.setTextColor(getResources().getColor(R.color.black_33));
            tvPc3.setTextColor(getResources().getColor(R.color.black_33));
            tvWk3.setTextColor(getResources().getColor(R.color.black_33));
            tvLk3.setTextColor(getResources().getColor(R.color.black_33));
            // Only the item whose getListPosition() returns 0 gets the theme color on all twelve
            // title views.
            if (holder.getListPosition() == 0) {
                tvPc.setTextColor(getResources().getColor(R.color.theme));
                tvWk.setTextColor(getResources().getColor(R.color.theme));
                tvLk.setTextColor(getResources().getColor(R.color.theme));
                tvPc1.setTextColor(getResources().getColor(R.color.theme));
                tvWk1.setTextColor(getResources().getColor(R.color.theme));
                tvLk1.setTextColor(getResources().getColor(R.color.theme));
                tvPc2.setTextColor(getResources().getColor(R.color.theme));
                tvWk2.setTextColor(getResources().getColor(R.color.theme));
                tvLk2.setTextColor(getResources().getColor(R.color.theme));
                tvPc3.setTextColor(getResources().getColor(R.color.theme));
                tvWk3.setTextColor(getResources().getColor(R.color.theme));
                tvLk3.setTextColor(getResources().getColor(R.color.theme));
            }
            LinearLayout layoutBatch1 = (LinearLayout) holder.getView(R.id.layoutBatch1);
            LinearLayout layoutBatch2 = (LinearLayout) holder.getView(R.id.layoutBatch2);
            LinearLayout layoutBatch3 = (LinearLayout) holder.getView(R.id.layoutBatch3);
            // All three sub-row layouts are made visible first, for the same recycling reason,
            // because the branches below hide whichever ones this entity does not need.
            layoutBatch1.setVisibility(View.VISIBLE);
            layoutBatch2.setVisibility(View.VISIBLE);
            layoutBatch3.setVisibility(View.VISIBLE);
            // Sub-rows are filled in order from getSonList: a null or empty list hides all three,
            // and entries past the third are ignored. Example: with two entries, where the second
            // has an empty art score and a science score of "480", sub-row 1 shows the first
            // entry, sub-row 2 shows "-" and "480", and layoutBatch3 is hidden.
            if (entity.getSonList() != null && entity.getSonList().size() >= 1) {
                // TextUtils.isEmpty treats null and "" alike, so either one shows "-".
                if (!TextUtils.isEmpty(entity.getSonList().get(0).getArtScore())) {
                    tvWk1.setText(entity.getSonList().get(0).getArtScore());
                } else {
                    tvWk1.setText("-");
                }
                if (!TextUtils.isEmpty(entity.getSonList().get(0).getScienceScore())) {
                    tvLk1.setText(entity.getSonList().get(0).getScienceScore());
                } else {
                    tvLk1.setText("-");
                }
                if (entity.getSonList().size() < 2) {
                    layoutBatch2.setVisibility(View.GONE);
                    layoutBatch3.setVisibility(View.GONE);
                    // The early return skips only the remaining sub-rows; no other work in convert
                    // follows the visibility handling.
                    return;
                } else {
                    if (!TextUtils.isEmpty(entity.getSonList().get(1).getArtScore())) {
                        tvWk2.setText(entity.getSonList().get(1).getArtScore());
                    } else {
                        tvWk2.setText("-");
                    }
                    if (!TextUtils.isEmpty(entity.getSonList().get(1).getScienceScore())) {
                        tvLk2.setText(entity.getSonList().get(1).getScienceScore());
                    } else {
                        tvLk2.setText("-");
                    }
                    if (entity.getSonList().size() < 3) {
                        layoutBatch3.setVisibility(View.GONE);
                        return;
                    } else {
                        if (!TextUtils.isEmpty(entity.getSonList().get(2).getArtScore())) {
                            tvWk3.setText(entity.getSonList().get(2).getArtScore());
                        } else {
                            tvWk3.setText("-");
                        }
                        if (!TextUtils.isEmpty(entity.getSonList().get(2).getScienceScore())) {
                            tvLk3.setText(entity.getSonList().get(2).getScienceScore());
                        } else {
                            tvLk3.setText("-");
                        }
                    }
                }
            } else {
                layoutBatch1.setVisibility(View.GONE);
                layoutBatch2.setVisibility(View.GONE);
                layoutBatch3.setVisibility(View.GONE);
            }
        }
    }

}
