/*
 * Shows the user's course history as a paged list with pull-to-refresh and load-more, and opens a
 * course's details when a row is tapped. getCourseList is the single loader: false reloads from
 * page 1 and replaces the rows, while true fetches the next page and appends it. pageNum is the
 * state shared between calls; rolling it back when a load-more fails keeps it in step with what is
 * shown. A REFRESH_VIDEO_LOG event from EventBus also reloads from page 1. The activity registers
 * in initView and unregisters in onDestroy.
 */
package com.obnoria.bogueducation.activity.personal;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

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
import com.obnoria.bogueducation.MessageEventAction;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.home.curriculum.CurriculumDetailsActivity;
import com.obnoria.bogueducation.api.CurriculumInterface;
import com.obnoria.bogueducation.entity.BasePageBean;
import com.obnoria.bogueducation.entity.CurriculumListEntity;
import com.obnoria.bogueducation.entity.MessageEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCurriculunActivity extends BActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private CurriculunListAdapter adapter = null;
    /**
     * datas is the list given to the adapter when it is created; later pages go in through
     * adapter.setData and addData.
     */
    private List<CurriculumListEntity> datas = new ArrayList<>();

    /**
     * Number of the last page requested, starting from 1.
     */
    private int pageNum = 1;
    /**
     * Rows per request, sent as pageSize.
     */
    private int pageSize = 10;

    @Override
    protected void addListener() {
        // Pull-down and pull-up both go through getCourseList, whose callbacks end the gesture
        // with finishRefresh and finishLoadMore.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getCourseList(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getCourseList(false);
            }
        });
    }

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_personal_curriculum;
    }

    @Override
    protected void initView() {
        refreshLayout.setPadding(0, 0, 0, 0);
        setImmerseLayout(titleBar.layout_title, true);

        // Registration happens before the first load, so any later event can trigger a reload; it
        // is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {

        adapter = new CurriculunListAdapter(this, datas, R.layout.layout_item_curriculum_search);
        recyclerList.setAdapter(adapter);

        getCourseList(false);
    }


    @OnClick({R.id.btn_title_left})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
        }
    }

    /**
     * 获取课程列表
     *
     * @param isLoad 是否是加载更多
     */
    private void getCourseList(boolean isLoad) {
        if (isLoad) {
            // The page number is raised before the request and is rolled back if the request
            // fails, so a retry asks for the same page.
            pageNum++;
        } else {
            pageNum = 1;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", "" + pageNum);
        map.put("pageSize", "" + pageSize);

        CurriculumInterface i = NetWorkManager.getInstance(this).retrofit.create(CurriculumInterface.class);
        i.getCourseHistoryList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<BasePageBean<CurriculumListEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        // The full-screen loading view appears only when no refresh gesture is
                        // running, as on the first load or an event-driven reload; a pull keeps
                        // the layout's own header or footer instead.
                        if (RefreshState.None == refreshLayout.getState()) {
                            statusView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(HttpResult<BasePageBean<CurriculumListEntity>> basePageBeanHttpResult) {
                        // Content is shown and both gestures are ended before the state is
                        // checked, so even a rejected answer leaves the list visible and the
                        // header or footer closed.
                        statusView.showContent();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if ("200".equals(basePageBeanHttpResult.getState())) {
                            if (basePageBeanHttpResult.getData() != null) {
                                // Load-more appends the page and a refresh replaces the rows; with
                                // null data the rows stay as they were.
                                if (isLoad) {
                                    adapter.addData(basePageBeanHttpResult.getData().getList());
                                } else {
                                    adapter.setData(basePageBeanHttpResult.getData().getList());
                                }
                            }

                            // The empty view covers the list whenever no rows remain, for example
                            // after a refresh whose first page is empty.
                            if (adapter.getData().size() <= 0) {
                                statusView.showEmpty();
                            }

                            if (basePageBeanHttpResult.getData() != null) {
                                // isLastPage turns load-more off at the end, and a refresh that
                                // returns a page that is not the last turns it back on.
                                refreshLayout.setNoMoreData(basePageBeanHttpResult.getData().isLastPage());
                            }
                        } else {
                            // A rejected answer counts as a failed load-more: with page 2 shown, a
                            // pull-up asks for 3, and a non-200 state sets pageNum back to 2.
                            if (isLoad) {
                                pageNum--;
                            }
                            ToastUtils.showToast(basePageBeanHttpResult.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load-more rolls back pageNum and keeps the rows already shown.
                        if (isLoad) {
                            pageNum--;
                        } else {
                            // A failed refresh replaces the list with the error view.
                            statusView.showError();
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        // Completion ends both gestures once more, on the main thread.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(MessageEvent event) {
        // Only REFRESH_VIDEO_LOG triggers a reload, always from page 1, delivered on the main
        // thread as the annotation sets.
        if (event.action == MessageEventAction.REFRESH_VIDEO_LOG) {
            getCourseList(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further events from reaching this finished screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Binds each history item to the row layout passed in initData.
     */
    private class CurriculunListAdapter extends CommonRecyclerAdapter<CurriculumListEntity> {

        public CurriculunListAdapter(Context context, List<CurriculumListEntity> dataList, int layoutId) {
            super(context, dataList, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, CurriculumListEntity bean) {

            holder.setImageByUrl(R.id.ivCover, bean.getCover());
            holder.setText(R.id.tvTitle, bean.getGoodsName());

            ImageView ivPlay = (ImageView) holder.getView(R.id.ivPlay);
            // Shows the item's end time after a label and a tab; the play icon is made visible on
            // every row.
            holder.setText(R.id.tvInfo, "上次结束时间\t" + bean.getEndTime());
            ivPlay.setVisibility(View.VISIBLE);

            // The click is attached to the row's R.id.layout view and sends the bound item under
            // "data" to CurriculumDetailsActivity; a fresh listener is set on each bind, so a
            // reused holder opens its current item.
            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View v, int position, Object obj) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", bean);
                    mystartActivity(CurriculumDetailsActivity.class, bundle);
                }
            }, R.id.layout);
        }
    }
}
