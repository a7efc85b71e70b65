/*
 * Lists the provinces from the server and, when one is tapped, opens SelectedYearActivity with the
 * chosen name. initData builds the adapter over datas and makes the first request, and
 * pull-to-refresh runs the same request again. Each response replaces the adapter data, and
 * MultipleStatusView switches between loading, content and error. The activity adds itself to
 * Contents.tempActivity on creation and removes itself in onDestroy.
 */
package com.obnoria.bogueducation.activity.home.selectedsub;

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
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.Contents;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.api.SelectedsubInterface;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 * 选择省份
 *
 * */

public class SelectedRegionActivity extends BActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Starts empty and is handed to the adapter; after that, results reach the screen through
     * adapter.setData, not through this list.
     */
    private List<String> datas = new ArrayList<>();
    private RegionAdapter adapter = null;

    @Override
    protected int findViewByLayout() {
        // Registration happens here because findViewByLayout runs while the screen is being
        // created; onDestroy removes the entry, and the two steps must stay paired.
        Contents.tempActivity.add(this);
        return R.layout.activity_home_selectedsub_region;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
        refreshLayout.setPadding(0, 0, 0, 0);
        // Load-more is off because one request returns the whole list, so only pull-to-refresh can
        // reload it.
        refreshLayout.setEnableLoadMore(false);

    }

    @Override
    protected void initData() {
        adapter = new RegionAdapter(this, datas, R.layout.layout_item_region);

        recyclerList.setAdapter(adapter);

        getProvineList();
    }

    @Override
    protected void addListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // Refresh sends the same request as the first load, and the response replaces the
                // whole list.
                getProvineList();
            }
        });
    }

    @OnClick({R.id.btn_title_left})
    public void myClick(View view) {

        switch (view.getId()) {

            case R.id.btn_title_left:

                // Closes only this screen; the entry in Contents.tempActivity is removed later in
                // onDestroy.
                finish();
                break;
        }

    }

    private void getProvineList() {

        HashMap<String, String> map = new HashMap<>();
        // The request always asks for page "1" with a pageSize of "0", and no later page is ever
        // requested.
        map.put("pageNum", "1");
        map.put("pageSize", "0");
        NetWorkManager.getInstance(this).retrofit.create(SelectedsubInterface.class)
                .getSubProvinceList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<String>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to the base activity through addDisposable.
                        addDisposable(d);
                        //如果第一次加载，则显示loading
                        if (RefreshState.None == refreshLayout.getState()) {
                            // The state check shows the full-screen loading view only on the first
                            // load; during pull-to-refresh the refresh header is already visible,
                            // so the content stays on screen.
                            statusView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(HttpResult<List<String>> result) {
                        // The content view is shown and the header is finished before the state is
                        // checked, so a rejected request still leaves the loading screen.
                        statusView.showContent();
                        refreshLayout.finishRefresh();

                        // Success is the string "200" compared with equals, so a null state also
                        // counts as failure.
                        if ("200".equals(result.getState())) {
                            adapter.setData(result.getData());
                        } else {
                            // On failure the server's message appears as a toast and the list
                            // keeps its earlier data.
                            ToastUtils.showToast(result.getMsg(), 100);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure switches to the error view and finishes the refresh
                        // header.
                        statusView.showError();
                        // The header must be finished here too, or a failed pull-to-refresh would
                        // keep spinning.
                        refreshLayout.finishRefresh();

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private class RegionAdapter extends CommonRecyclerAdapter<String> {
        public RegionAdapter(Context context, List<String> list, int layout) {
            super(context, list, layout);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, String s) {
            holder.setText(R.id.tvName, s);
            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View v, int position, Object data) {
                    // Adds to this screen's own incoming extras, so keys from the caller, such as
                    // "from", go on to the next screen together with "name".
                    Bundle bundle = SelectedRegionActivity.this.getIntent().getExtras();
                    if (bundle == null) {
                        bundle = new Bundle();
                    }
                    bundle.putString("name", s);
                    // The tapped province string s is passed as "name".
                    mystartActivity(SelectedYearActivity.class, bundle);
                }
            }, R.id.layout);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the add made in findViewByLayout.
        Contents.tempActivity.remove(this);
    }
}
