/*
 * Lists every evaluation record of the user and opens either the test or its report. initView
 * turns off load more, since one request returns all records. initData attaches the adapter and
 * loads; pull-to-refresh loads again, and so does a 101 result from a resumed test. The status
 * view switches between loading, content, empty and error, and the refresh layout is finished once
 * the request ends.
 */
package com.obnoria.bogueducation.activity.personal;

import android.content.Context;
import android.content.Intent;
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
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.Contents;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.WebViewActivity;
import com.obnoria.bogueducation.api.PersonalInterface;
import com.obnoria.bogueducation.entity.EvaluationgRecordEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description: 我的报告. The user's evaluation records: an unfinished one (state "0") reopens its
 * test, a finished one opens its report.
 */
public class MyreportActivity extends BActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;

    /**
     * Backing list handed to the adapter; each load replaces its contents through setData rather
     * than appending.
     */
    private List<EvaluationgRecordEntity.ListBean> datas = new ArrayList<>();
    private ReportAdapter adapter = null;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_personal_myreport;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initData() {
        adapter = new ReportAdapter(this, datas, R.layout.layout_item_myreport);
        recyclerList.setAdapter(adapter);
        getEvaluationRecord();
    }

    @Override
    protected void addListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getEvaluationRecord();
            }
        });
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
     * 获取评估记录: every record in one request (page 1, size "0", as the evaluation list does).
     */
    private void getEvaluationRecord() {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "0");
        NetWorkManager.getInstance(this).retrofit.create(PersonalInterface.class)
                .getEvaluationRecord(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<EvaluationgRecordEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        // The loading state is shown only when no pull is in progress, so
                        // pull-to-refresh keeps the rows visible under its own indicator.
                        if (refreshLayout.getState() == RefreshState.None)
                            statusView.showLoading();
                    }

                    @Override
                    public void onNext(HttpResult<EvaluationgRecordEntity> result) {
                        if ("200".equals(result.getState())) {
                            // A missing data object is treated like an empty list.
                            List<EvaluationgRecordEntity.ListBean> list = result.getData() == null ? null : result.getData().getList();
                            if (list != null && list.size() > 0) {
                                statusView.showContent();
                                adapter.setData(list);
                            } else {
                                // An empty result replaces the adapter's rows with a new empty
                                // list, so rows from an earlier load do not stay behind the empty
                                // view.
                                adapter.setData(new ArrayList<EvaluationgRecordEntity.ListBean>());
                                statusView.showEmpty();
                            }
                        } else {
                            // A non-200 state shows the error view and the server's message, and
                            // the adapter keeps the rows it had.
                            statusView.showError();
                            ToastUtils.showToast(result.getMsg(), 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the error view is shown and only the refresh is finished,
                        // since load more is disabled on this screen.
                        statusView.showError();
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onComplete() {
                        // The content, empty or error view was already chosen in onNext, so
                        // completion only ends the pull.
                        refreshLayout.finishRefresh();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // WebViewActivity answers 101 once a resumed test has ended ("personal" form).
        if (101 == requestCode && 101 == resultCode) {
            getEvaluationRecord();
        }
    }

    private class ReportAdapter extends CommonRecyclerAdapter<EvaluationgRecordEntity.ListBean> {

        public ReportAdapter(Context context, List<EvaluationgRecordEntity.ListBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, final EvaluationgRecordEntity.ListBean bean) {
            // A record without a name is shown as 测评报告, and a missing time as an empty string.
            holder.setText(R.id.tvName, TextUtils.isEmpty(bean.getName()) ? "测评报告" : bean.getName());
            holder.setText(R.id.tvTime, TextUtils.isEmpty(bean.getCreateTime()) ? "" : bean.getCreateTime());
            // 0 待完成
            holder.setText(R.id.tvState, "0".equals(bean.getState()) ? "继续答题" : "查看报告");

            // The listener captures this bean, so the state tested on tap is the one bound here.
            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View v, int position, Object data) {
                    Bundle bundle = new Bundle();
                    // State "0" resumes the test; any other value, including null, is treated as
                    // finished.
                    if ("0".equals(bean.getState())) {
                        // The code lets WebViewActivity end this test when the page calls back.
                        Contents.EVCODE = bean.getCode();
                        // The resumed test is opened by its doUrl with form "personal" and request
                        // code 101, which onActivityResult matches to reload the list.
                        bundle.putString("content", bean.getDoUrl());
                        bundle.putString("form", "personal");
                        mystartActivityForResult(WebViewActivity.class, bundle, 101);
                    } else {
                        // A finished record without a report url stays on this screen and only
                        // shows 暂无报告.
                        if (TextUtils.isEmpty(bean.getReportUrl())) {
                            ToastUtils.showToast("暂无报告", 100);
                            return;
                        }
                        bundle.putString("title", "测评报告");
                        bundle.putString("content", bean.getReportUrl());
                        // The report is opened without a request code, so closing it does not
                        // reload the list.
                        mystartActivity(WebViewActivity.class, bundle);
                    }
                }
            }, R.id.layout);
        }
    }
}
