/*
 * Lists the notices behind the home page's "more" link, one page at a time, from
 * HomeInterface.queryNoticeList. initData builds NoticeAdapter over the datas list and loads page
 * 1. The refresh layout's pull calls getNoticeList(false) to start again at page 1, and its
 * load-more calls getNoticeList(true) for the next page. pageNum is the state shared between these
 * calls: it moves before each request and steps back when a load-more fails. The
 * MultipleStatusView switches between loading, content, empty and error views according to the
 * stage and result of each request.
 */
package com.obnoria.bogueducation.activity.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.classic.common.MultipleStatusView;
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
import com.obnoria.bogueducation.api.HomeInterface;
import com.obnoria.bogueducation.entity.BasePageBean;
import com.obnoria.bogueducation.entity.HomeInfoEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 通知公告列表（首页公告"更多"）; a row opens NoticeDetailsActivity with its "id".
 */
public class NoticeMoreActivity extends BActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;

    /**
     * The list the adapter is built over in initData; rows change only through the adapter's
     * setData and addData.
     */
    private List<HomeInfoEntity.NoticeApiVosBean> datas = new ArrayList<>();
    private NoticeAdapter adapter = null;
    /**
     * Page of the latest request, starting at 1; getNoticeList sets it before sending, so it names
     * the page in flight or the last page loaded.
     */
    private int pageNum = 1;
    /**
     * Rows asked for per page, sent as the "pageSize" query value.
     */
    private int pageSize = 20;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_notice;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
    }

    @Override
    protected void initData() {
        // The adapter must exist before the first request, because onNext reads adapter.getData().
        adapter = new NoticeAdapter(this, datas, R.layout.layout_item_notice);
        recyclerList.setAdapter(adapter);
        // The first load runs as a refresh, so pageNum is 1 and, with no gesture in progress, the
        // full-screen loading view shows.
        getNoticeList(false);
    }

    @Override
    protected void addListener() {
        // A pull replaces the rows with page 1; pulling up at the bottom appends the next page.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getNoticeList(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getNoticeList(false);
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
     * Shows one notice per row as title and date; a click on the row's layout opens the notice's
     * details.
     */
    private class NoticeAdapter extends CommonRecyclerAdapter<HomeInfoEntity.NoticeApiVosBean> {

        public NoticeAdapter(Context context, List<HomeInfoEntity.NoticeApiVosBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, final HomeInfoEntity.NoticeApiVosBean bean) {
            holder.setText(R.id.tvTitle, bean.getTitle());
            // Only the date part of "2020-01-02 10:00:00" is shown.
            String time = bean.getCreateTime();
            // A null time shows an empty string, and a time with no space is shown whole.
            holder.setText(R.id.tvTime, time == null ? "" : time.split(" ")[0]);
            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View v, int position, Object data) {
                    Bundle bundle = new Bundle();
                    // The details screen gets only the notice's id, under "id"; bean is final so
                    // the listener can read it.
                    bundle.putString("id", bean.getId());
                    mystartActivity(NoticeDetailsActivity.class, bundle);
                }
            }, R.id.layout);
        }
    }

    /**
     * 获取通知公告列表: a refresh goes back to page 1, load-more asks for the next page.
     */
    private void getNoticeList(final boolean isLoad) {
        // Example: with pages 1 and 2 loaded, pageNum is 2, so a load-more sends 3 and a pull
        // sends 1.
        if (isLoad) {
            pageNum++;
        } else {
            pageNum = 1;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", "" + pageNum);
        map.put("pageSize", "" + pageSize);
        NetWorkManager.getInstance(this).retrofit.create(HomeInterface.class)
                .queryNoticeList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<BasePageBean<HomeInfoEntity.NoticeApiVosBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        // RefreshState.None means neither a pull nor a load-more is running, which
                        // is the case on the first load; during a gesture the header or footer
                        // already shows progress.
                        if (RefreshState.None == refreshLayout.getState()) {
                            statusView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(HttpResult<BasePageBean<HomeInfoEntity.NoticeApiVosBean>> result) {
                        // Only state "200" counts as success; any other state takes the else
                        // branch with the server's message.
                        if ("200".equals(result.getState())) {
                            statusView.showContent();
                            // A missing page or list keeps the rows already shown and shows the
                            // empty view only if there are none. It returns before setNoMoreData,
                            // so the no-more-data flag keeps its old value.
                            if (result.getData() == null || result.getData().getList() == null) {
                                if (adapter.getData().size() <= 0) {
                                    statusView.showEmpty();
                                }
                                return;
                            }
                            if (isLoad) {
                                adapter.addData(result.getData().getList());
                            } else {
                                adapter.setData(result.getData().getList());
                            }
                            // This covers a refresh whose page 1 is an empty list.
                            if (adapter.getData().size() <= 0) {
                                statusView.showEmpty();
                            }
                            // When the server reports the last page, load-more is turned off until
                            // a later response says otherwise.
                            refreshLayout.setNoMoreData(result.getData().isLastPage());
                        } else {
                            // A failed load-more steps pageNum back, so the next load-more asks
                            // for the same page again; a failed refresh shows the error view
                            // instead.
                            if (isLoad) pageNum--;
                            else statusView.showError();
                            ToastUtils.showToast(result.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isLoad) pageNum--;
                        else statusView.showError();
                        // The indicators are stopped here as well, because RxJava does not call
                        // onComplete after onError.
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
}
