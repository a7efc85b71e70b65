/*
 * Shows the occupations in one category, paged, using OccupationInterface.getOccupationTypeLevel3
 * with the category id as "upId". initData reads the "id" and "name" extras, sets the title and
 * starts the first load, but only when extras are present. Pull and load-more both go through
 * getOccupationTypeLevel3, which resets pageNum to 1 or advances it, and steps it back when a
 * load-more fails. Each row sends the occupation's id and name on to OccupationDetailsActivity.
 */
package com.obnoria.bogueducation.activity.home.occupation;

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
import com.obnoria.bogueducation.api.OccupationInterface;
import com.obnoria.bogueducation.entity.OccupationLevel3Entity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 某一职业分类下的职业列表，点击跳转到职业详情
 * Started with {id: category id, name: category name}; same page as MajorListActivity.
 */
public class OccupationListActivity extends BActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The list the adapter is built over; onNext changes it only through setData and addData.
     */
    private List<OccupationLevel3Entity.ListBean> datas = new ArrayList<>();
    private OccupationAdapter adapter = null;
    /**
     * Page of the latest request; it is reset or advanced before each call.
     */
    private int pageNum = 1;
    /**
     * Twenty occupations per page, sent as "pageSize".
     */
    private int pageSize = 20;
    /**
     * The parent category id, sent as "upId".
     */
    private String id = "";

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_major_classiflist;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
    }

    @Override
    protected void initData() {
        // The adapter is set before any request, because onNext reads adapter.getData().
        adapter = new OccupationAdapter(this, datas, R.layout.layout_item_major_classiflist);
        recyclerList.setAdapter(adapter);
        // Without extras no first request is made, and id stays empty for any later pull.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            id = bundle.getString("id", "");
            // The title bar shows the category name passed by the caller, or an empty title if
            // there is none.
            titleBar.setTitle(bundle.getString("name", ""));
            getOccupationTypeLevel3(false);
        }
    }

    @Override
    protected void addListener() {
        // A pull reloads page 1 and replaces the rows; a load-more appends the next page.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getOccupationTypeLevel3(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getOccupationTypeLevel3(false);
            }
        });
    }

    @OnClick({R.id.btn_title_left})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                //左上角返回按钮
                this.finish();
                break;
        }
    }

    /**
     * 三级职业列表
     */
    private void getOccupationTypeLevel3(boolean isLoad) {
        // Example: with pages 1 to 3 shown, pageNum is 3, so a load-more sends 4 and a pull sends
        // 1.
        if (isLoad) {
            pageNum++;
        } else {
            pageNum = 1;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        // The server returns only occupations under this parent id; it is an empty string when the
        // extras had no "id".
        params.put("upId", id);
        NetWorkManager.getInstance(this).retrofit.create(OccupationInterface.class).getOccupationTypeLevel3(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<OccupationLevel3Entity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        // The full-screen loading view only on the first load; pull and load-more
                        // show their own indicator.
                        if (RefreshState.None == refreshLayout.getState()) {
                            statusView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(HttpResult<OccupationLevel3Entity> value) {
                        // Only the string state "200" is treated as success.
                        if ("200".equals(value.getState())) {
                            statusView.showContent();
                            OccupationLevel3Entity objs = value.getData();
                            // A null data object keeps the current rows, and it returns before the
                            // no-more-data flag is set, so the flag keeps its old value.
                            if (objs == null) return;
                            List<OccupationLevel3Entity.ListBean> list = objs.getList();
                            // A load-more adds the page after the current rows; a refresh replaces
                            // them with page 1.
                            if (isLoad) {
                                adapter.addData(list);
                            } else {
                                adapter.setData(list);
                            }
                            //列表为空时
                            if (adapter.getData().size() <= 0) statusView.showEmpty();
                            //是否为最后一页
                            refreshLayout.setNoMoreData(objs.isIsLastPage());
                        } else {
                            // A failed load-more moves pageNum back one, so retrying asks for the
                            // same page; a failed refresh shows the error view.
                            if (isLoad) pageNum--;
                            else statusView.showError();
                            ToastUtils.showToast(value.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same rollback as for a non-200 state, plus stopping the indicators,
                        // because RxJava does not run onComplete after onError.
                        if (isLoad) pageNum--;
                        else statusView.showError();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        // Both are finished because the request does not record whether a pull or
                        // a load-more started it.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    /*职业列表适配器*/
    private class OccupationAdapter extends CommonRecyclerAdapter<OccupationLevel3Entity.ListBean> {

        public OccupationAdapter(Context context, List<OccupationLevel3Entity.ListBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, final OccupationLevel3Entity.ListBean bean) {
            // Each row shows only the occupation's name; the click listener is on the row's layout
            // view.
            holder.setText(R.id.tvName, bean.getName());
            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View v, int position, Object o) {
                    //跳转到职业详情
                    Bundle bundle = new Bundle();
                    // Passes the same "id" and "name" keys that this screen reads from its own
                    // extras.
                    bundle.putString("id", bean.getId());
                    bundle.putString("name", bean.getName());
                    mystartActivity(OccupationDetailsActivity.class, bundle);
                }
            }, R.id.layout);
        }
    }
}
