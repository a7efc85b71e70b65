/*
 * Lists the third-level majors under one parent category, page by page, and opens
 * MajorDetailsActivity for the row the user taps. The parent's id and name come from the extras:
 * the name becomes the title and the id is sent as "upId". Pull-to-refresh reloads page 1 and
 * load-more fetches the next page, both through getMajorTypeLevel3. Its callbacks replace or
 * append the adapter's items, switch the MultipleStatusView between loading, content, empty and
 * error, and mark the last page on the refresh layout.
 */
package com.obnoria.bogueducation.activity.home.major;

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
import com.obnoria.bogueducation.api.MajorInterface;
import com.obnoria.bogueducation.entity.MajorLevel3Entity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 三级专业列表页，点击跳转到专业详情
 */
public class MajorListActivity extends BActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private List<MajorLevel3Entity.ListBean> datas = new ArrayList<>();
    private MajorClassifAdapter adapter = null;
    /**
     * 1-based page index. With pageSize 20, pages 1, 2 and 3 cover items 1 to 20, 21 to 40 and 41
     * to 60.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Parent category id sent as "upId". It stays "" when the activity starts without extras.
     */
    private String id = "";


    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_major_classiflist;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title,true);
    }

    @Override
    protected void initData() {
        adapter = new MajorClassifAdapter(this, datas, R.layout.layout_item_major_classiflist);
        recyclerList.setAdapter(adapter);
        Bundle bundle = getIntent().getExtras();
        // The first request runs only when extras exist. Without them the list stays empty until a
        // pull-to-refresh, which then sends an empty upId.
        if (null != bundle) {
            id = bundle.getString("id", "");
            String name = bundle.getString("name", "");
            titleBar.setTitle(name);
            getMajorTypeLevel3(false);
        }

    }

    @Override
    protected void addListener() {
        // Both gestures share one request method; true appends the next page and false reloads
        // page 1.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getMajorTypeLevel3(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getMajorTypeLevel3(false);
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
     * 三级专业分类列表
     */
    private void getMajorTypeLevel3(boolean isLoad) {
        if (isLoad) {
            // pageNum is advanced here and stepped back if the request then fails, so a retried
            // load-more asks for the same page again.
            pageNum++;
        } else {
            pageNum = 1;
        }
        // Page, size and parent id go out as strings. For example, the first load sends "1", "20"
        // and the id taken from the extras.
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        params.put("upId", id);
        // The request runs on the io scheduler and its callbacks on the main thread, since they
        // update views and the adapter.
        NetWorkManager.getInstance(this).retrofit.create(MajorInterface.class).getMajorTypeLevel3(params).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<MajorLevel3Entity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        // The full-page loading view is shown only while the refresh layout is
                        // idle, which is the first load. A pull-to-refresh or load-more already
                        // shows its own indicator.
                        if (RefreshState.None == refreshLayout.getState()) {
                            statusView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(HttpResult<MajorLevel3Entity> value) {
                        // Only state "200" is success. Any other state is handled as a failure,
                        // but onComplete still follows and closes the indicators.
                        if ("200".equals(value.getState())) {
                            statusView.showContent();
                            MajorLevel3Entity objs = value.getData();
                            // Success with no data keeps the current rows, and the content view
                            // stays visible.
                            if (objs == null) return;
                            List<MajorLevel3Entity.ListBean> list = objs.getList();
                            // Load-more appends the page; a refresh replaces the whole list with
                            // page 1.
                            if (isLoad) {
                                adapter.addData(list);
                            } else {
                                adapter.setData(list);
                            }
                            //列表为空时
                            if (adapter.getData().size() <= 0) statusView.showEmpty();
                            //是否为最后一页
                            boolean isLastPage = objs.isIsLastPage();
                            // When the last page is reported, load-more is disabled until a later
                            // response passes false.
                            refreshLayout.setNoMoreData(isLastPage);
                        } else {
                            // A failed load-more keeps the rows already loaded and only steps the
                            // page back. A failed first load or refresh shows the error view
                            // instead. Either way the server's message is shown as a toast.
                            if (isLoad) pageNum--;
                            else statusView.showError();
                            ToastUtils.showToast(value.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onComplete is not called after onError, so the refresh and load-more
                        // indicators are finished here as well.
                        if (isLoad) pageNum--;
                        else statusView.showError();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        // Called after onNext for every response, successful or not, so whichever
                        // indicator started this request is closed.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    /*三级分类---列表适配器*/
    private class MajorClassifAdapter extends CommonRecyclerAdapter<MajorLevel3Entity.ListBean> {

        public MajorClassifAdapter(Context context, List<MajorLevel3Entity.ListBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, MajorLevel3Entity.ListBean listBean) {
            // Each row binds only the name. The whole row, R.id.layout, is the click target.
            holder.setText(R.id.tvName, listBean.getName());
            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View v, int position, Object o) {
                    //跳转到专业详情
                    Bundle bundle = new Bundle();
                    // The bound item itself is passed as "data", so the detail screen receives
                    // every field that list item holds.
                    bundle.putSerializable("data",listBean);
                    mystartActivity(MajorDetailsActivity.class,bundle);
                }
            }, R.id.layout);
        }
    }
}
