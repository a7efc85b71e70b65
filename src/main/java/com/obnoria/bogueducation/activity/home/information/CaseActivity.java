/*
 * Lists the success stories behind the home page's "more cases" link, fetched page by page from
 * ArticleInterface.getSuccessNewsList. initData builds CaseListAdapter over datas and loads page
 * 1. The refresh layout's pull and load-more call getCaseList with false and true: a pull restarts
 * at page 1, and a load-more asks for the next page. pageNum is shared between these calls and
 * steps back when a load-more fails. The MultipleStatusView shows loading, content, empty or error
 * according to each response.
 */
package com.obnoria.bogueducation.activity.home.information;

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
import com.obnoria.bogueducation.api.ArticleInterface;
import com.obnoria.bogueducation.entity.CaseListEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 成功案例列表（首页"更多案例"）; a row opens CaseDetailsActivity with the story as "data".
 */
public class CaseActivity extends BActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;

    /**
     * The list the adapter wraps; onNext changes rows only through the adapter.
     */
    private List<CaseListEntity.ListBean> datas = new ArrayList<>();
    private CaseListAdapter adapter = null;
    /**
     * Page of the latest request; getCaseList sets it before each call.
     */
    private int pageNum = 1;
    /**
     * Ten stories per page, sent as "pageSize".
     */
    private int pageSize = 10;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_case;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
    }

    @Override
    protected void initData() {
        // The adapter has to be set before getCaseList, because onNext reads adapter.getData().
        adapter = new CaseListAdapter(this, datas, R.layout.layout_item_case);
        recyclerList.setAdapter(adapter);
        // The first load is a refresh, so it asks for page 1 and may show the full-screen loader.
        getCaseList(false);
    }

    @Override
    protected void addListener() {
        // A pull replaces the list with page 1; a load-more appends the following page.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getCaseList(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getCaseList(false);
            }
        });
    }

    @OnClick({R.id.btn_title_left})
    public void myClick(View view) {
        // The back button in the title bar is the only bound click, and it closes the screen.
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
        }
    }

    /**
     * Cover, title and summary, as on the home page; the row opens the story.
     */
    private class CaseListAdapter extends CommonRecyclerAdapter<CaseListEntity.ListBean> {

        public CaseListAdapter(Context context, List<CaseListEntity.ListBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, final CaseListEntity.ListBean bean) {
            // The cover address is a fixed prefix followed by the relative path from getImages.
            holder.setImageByUrl(R.id.ivCover, "https://oss.files.example/" + bean.getImages());
            holder.setText(R.id.tvTitle, bean.getTitle());
            holder.setText(R.id.tvContent, bean.getProfile());
            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View v, int position, Object data) {
                    Bundle bundle = new Bundle();
                    // The whole bean goes under "data" with putSerializable, which requires
                    // ListBean to be Serializable.
                    bundle.putSerializable("data", bean);
                    mystartActivity(CaseDetailsActivity.class, bundle);
                }
            }, R.id.reRoot);
        }
    }

    /**
     * 获取成功案例列表: a refresh goes back to page 1, load-more asks for the next page.
     */
    private void getCaseList(final boolean isLoad) {
        // Example: after two pages pageNum is 2; a load-more requests 3, and a pull resets it to
        // 1.
        if (isLoad) {
            pageNum++;
        } else {
            pageNum = 1;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", "" + pageNum);
        map.put("pageSize", "" + pageSize);
        NetWorkManager.getInstance(this).retrofit.create(ArticleInterface.class)
                .getSuccessNewsList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<CaseListEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        // The full-screen loader appears only when no pull or load-more is active;
                        // during a gesture the refresh layout shows its own progress.
                        if (RefreshState.None == refreshLayout.getState()) {
                            statusView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(HttpResult<CaseListEntity> result) {
                        // Success is the string state "200"; any other value shows the server
                        // message instead.
                        if ("200".equals(result.getState())) {
                            statusView.showContent();
                            // A missing page or list leaves the shown rows alone and returns
                            // before the last-page flag is updated; the empty view appears only if
                            // nothing is loaded.
                            if (result.getData() == null || result.getData().getList() == null) {
                                if (adapter.getData().size() <= 0) {
                                    statusView.showEmpty();
                                }
                                return;
                            }
                            // Load-more adds the page to the end; a refresh replaces every row
                            // with page 1.
                            if (isLoad) {
                                adapter.addData(result.getData().getList());
                            } else {
                                adapter.setData(result.getData().getList());
                            }
                            if (adapter.getData().size() <= 0) {
                                statusView.showEmpty();
                            }
                            // CaseListEntity names its last-page getter isIsLastPage; a true value
                            // stops further load-more.
                            refreshLayout.setNoMoreData(result.getData().isIsLastPage());
                        } else {
                            // On a failed refresh the error view replaces the list; on a failed
                            // load-more pageNum goes back one, so the same page is asked for next
                            // time.
                            if (!isLoad) statusView.showError();
                            if (isLoad) pageNum--;
                            ToastUtils.showToast(result.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Handles a failed request the same way as a non-200 state, and also stops
                        // the indicators, since onComplete is not called after onError.
                        if (!isLoad) statusView.showError();
                        if (isLoad) pageNum--;
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        // Both indicators are finished, because nothing records whether a pull or
                        // a load-more started this request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }
}
