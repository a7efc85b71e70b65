/*
 * Shows a pull-to-refresh list of provinces fetched from the server and returns the one the user
 * taps to the calling screen. The BActivity hooks do the setup in three steps: set up the title
 * bar and turn off load-more, then create the adapter over datas and start the first fetch, then
 * attach a refresh listener so each pull re-runs the same fetch. getProvinceList drives the status
 * view (loading, content, empty, error) and also ends the refresh animation. A tapped row goes
 * back as a serializable extra named "data" with result code 101, and then the screen closes.
 */
package com.obnoria.bogueducation.activity.home;

import android.content.Context;
import android.content.Intent;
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
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.api.CommonInterface;
import com.obnoria.bogueducation.entity.ProvinceListEnity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RegionActivity extends BActivity {


    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * Backing list given to the adapter when it is built. Later results go through
     * adapter.setData, not into this list directly.
     */
    private List<ProvinceListEnity.ListBean> datas = new ArrayList<>();

    private RegionAdapter adapter = null;

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title,true);
        // Only pull-down refresh is offered, because getProvinceList always asks for page 1 and so
        // there is no next page to load.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initData() {
        adapter = new RegionAdapter(this,datas,R.layout.layout_item_region);
        recyclerList.setAdapter(adapter);
        // The first fetch runs while the refresh layout is idle, so the full-screen loading view
        // is shown.
        getProvinceList();
    }

    @Override
    protected void addListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull re-runs the same request. The refresh header is closed later in
                // onComplete or onError.
                getProvinceList();
            }
        });
    }
    @OnClick({R.id.btn_title_left})
    public void myClick(final View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Requests page 1 with pageSize "0" on an io thread and handles the reply on the main thread.
     * The subscription is registered through addDisposable.
     */
    private void getProvinceList() {
        HashMap<String,String> map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "0");
        NetWorkManager.getInstance(this).retrofit.create(CommonInterface.class).getProvinceList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<HttpResult<ProvinceListEnity>>() {

                    @Override
                    public void onSubscribe(final Disposable d) {
                        addDisposable(d);
                        // The loading view appears only when no pull-to-refresh is under way.
                        // During a pull the refresh header already shows progress, so the list
                        // stays visible.
                        if(RefreshState.None == refreshLayout.getState()){
                            statusView.showLoading();
                        }
                    }
                    @Override
                    public void onNext(final HttpResult<ProvinceListEnity> listHttpResult) {
                        // Success is the string "200". Any other state only shows the server
                        // message as a toast and leaves the status view as it was.
                        if("200".equals(listHttpResult.getState())){
                            // Content is shown before the null check, so a 200 reply with no data
                            // leaves the content view up instead of the empty view.
                            statusView.showContent();
                            ProvinceListEnity enity = listHttpResult.getData();
                            if(null==enity){
                                return;
                            }
                            adapter.setData(enity.getList());
                            // The empty view is shown when the adapter reports no rows after the
                            // update, for example when the list has size 0.
                            if(adapter.getItemCount()<=0){
                                statusView.showEmpty();
                            }
                        }else{
                            ToastUtils.showToast(listHttpResult.getMsg(),100);
                        }
                    }
                    @Override
                    public void onError(final Throwable e) {
                        statusView.showError();
                        // Both onError and onComplete close the refresh header, because an RxJava
                        // observer receives exactly one of these two events.
                        refreshLayout.finishRefresh();
                    }
                    @Override
                    public void onComplete() {
                        refreshLayout.finishRefresh();
                    }
                });
    }

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_region;
    }



    /**
     * Binds each province's full name to tvName and makes the row's R.id.layout clickable.
     */
    private class RegionAdapter extends CommonRecyclerAdapter<ProvinceListEnity.ListBean>{
        public RegionAdapter(final Context context, final List<ProvinceListEnity.ListBean> datas, final int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(final CommonRecyclerHolder holder, final ProvinceListEnity.ListBean bean) {
            holder.setText(R.id.tvName,bean.getFullName());
            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener(){
                @Override
                public void onClick(final View v, final int position, final Object data) {
                    Bundle bundle = new Bundle();
                    // Sends back the bean captured in convert, not the listener's data argument.
                    // The caller reads it from the "data" extra when the result code is 101.
                    bundle.putSerializable("data",bean);
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    setResult(101,intent);
                    finish();
                }
            },R.id.layout);
        }
    }

}
