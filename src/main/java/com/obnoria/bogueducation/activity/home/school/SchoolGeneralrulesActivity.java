/*
 * Lists every admission rule of one school, page by page, from
 * SchoolInterface.getRecruitProfileList, filtered by the school id taken from the "id" extra.
 * initData builds the adapter and makes the first request only when extras are present. Pull and
 * load-more both call getGeneralrulesList: a pull restarts at page 1, a load-more appends the next
 * page, and a failed load-more steps pageNum back. The status view moves between loading, content,
 * empty and error, and each row opens the rule's details by its id.
 */
package com.obnoria.bogueducation.activity.home.school;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.obnoria.bogueducation.api.SchoolInterface;
import com.obnoria.bogueducation.entity.GeneralEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 招生简章 - 全部
 * All admission rules of the school whose id comes in the "id" extra; a row opens
 * GeneralrulesDetailsActivity.
 */
public class SchoolGeneralrulesActivity extends BActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in initData; onNext reads and changes the rows through it.
     */
    private GeneralrulesAdapter adapter = null;
    /**
     * The list the adapter is built over.
     */
    private List<GeneralEntity.ListBean> datas = new ArrayList<>();
    /**
     * pageNum restarts at 1 on refresh and goes up by one on each load-more.
     */
    private int pageNum = 1;
    /**
     * Ten rules per page, sent as "pageSize".
     */
    private int pageSize = 10;
    /**
     * 院校id
     */
    private String id = "";

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_school_generalrules;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
    }

    @Override
    protected void initData() {
        // The adapter is attached before the request, because onNext needs adapter.getData().
        adapter = new GeneralrulesAdapter(this, datas, R.layout.layout_item_school_generalrules);
        recyclerList.setAdapter(adapter);
        // With no extras nothing is loaded, and id stays empty for any later pull.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getString("id", "");
            getGeneralrulesList(false);
        }
    }

    @Override
    protected void addListener() {
        // A pull replaces the rows with page 1; a load-more adds the following page.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getGeneralrulesList(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getGeneralrulesList(false);
            }
        });
    }

    @OnClick({R.id.btn_title_left})
    public void myClick(View view) {
        // Only the back button is bound, and it finishes the screen.
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
        }
    }

    /**
     * 获取招生简章列表
     */
    private void getGeneralrulesList(boolean isLoad) {
        // Example: with pages 1 and 2 loaded, a load-more sends pageNum 3, and a pull sends 1.
        if (isLoad) {
            pageNum++;
        } else {
            pageNum = 1;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        // Limits the rules to the school passed in; an empty value is sent when the extras had no
        // "id".
        params.put("universityId", id);
        NetWorkManager.getInstance(this).retrofit.create(SchoolInterface.class)
                .getRecruitProfileList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<GeneralEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        // The full-screen loader shows only when no pull refresh or load-more is
                        // running.
                        if (RefreshState.None == refreshLayout.getState()) {
                            statusView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(HttpResult<GeneralEntity> httpResult) {
                        // Success is the string "200"; any other state shows the server's message.
                        if ("200".equals(httpResult.getState())) {
                            statusView.showContent();
                            // A null data object keeps the shown rows, and it returns before
                            // setNoMoreData, so the last-page flag is unchanged.
                            if (httpResult.getData() == null) {
                                return;
                            }
                            List<GeneralEntity.ListBean> list = httpResult.getData().getList();
                            // A load-more appends; a refresh replaces every row with page 1.
                            if (isLoad) {
                                adapter.addData(list);
                            } else {
                                adapter.setData(list);
                            }
                            // An empty first page shows the empty view over the list.
                            if (adapter.getData().size() <= 0) {
                                statusView.showEmpty();
                            }
                            // A true last-page flag disables load-more until a later response
                            // clears it.
                            refreshLayout.setNoMoreData(httpResult.getData().isIsLastPage());
                        } else {
                            // On a failed load-more pageNum goes back, so the next attempt asks
                            // for the same page; on a failed refresh the error view appears.
                            if (isLoad) pageNum--;
                            else statusView.showError();
                            ToastUtils.showToast(httpResult.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Mirrors the non-200 handling and also stops the indicators, since
                        // onComplete is not called after an error.
                        if (isLoad) pageNum--;
                        else statusView.showError();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        // Both indicators are finished because only one of them is running and the
                        // observer does not know which.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    private class GeneralrulesAdapter extends CommonRecyclerAdapter<GeneralEntity.ListBean> {
        public GeneralrulesAdapter(Context context, List<GeneralEntity.ListBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, GeneralEntity.ListBean bean) {
            holder.setText(R.id.tvTitle, bean.getTitle());
            // Only the date part of "date time" is shown, as on the school details page.
            holder.setText(R.id.tvTime, TextUtils.isEmpty(bean.getCreateTime()) ? "" :
                    bean.getCreateTime().split(" ")[0]);
            // Hides the divider under the last row: with 3 rows, position 2 equals 3 - 1, so that
            // row's line is INVISIBLE, which keeps the row's height the same.
            holder.getView(R.id.line).setVisibility(holder.getListPosition() ==
                    getData().size() - 1 ? View.INVISIBLE : View.VISIBLE);
            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View view, int position, Object o) {
                    Bundle bundle = new Bundle();
                    // The details screen gets only the rule's id, under "id".
                    bundle.putString("id", bean.getId());
                    mystartActivity(GeneralrulesDetailsActivity.class, bundle);
                }
            }, R.id.layout);
        }
    }
}
