/*
 * Shows the years available for a province and saves the chosen province, year and module to the
 * "sxbinfo" preferences. initData builds the adapter over datas, reads the province from the
 * "name" extra and calls getProvineYearsList; pull-to-refresh calls the same method, and a
 * successful response replaces the adapter contents on the main thread. The activity adds itself
 * to Contents.tempActivity when its layout is requested and removes itself in onDestroy. A year
 * tap writes the preferences and finishes every activity in that list. After that it opens
 * SelectedsubHomeActivity only when no province or year was stored before and the "from" extra is
 * not "xk".
 */
package com.obnoria.bogueducation.activity.home.selectedsub;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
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
import com.obnoria.bogueducation.api.SelectedsubInterface;
import com.obnoria.bogueducation.entity.SubModeEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 年份列表
 */
public class SelectedYearActivity extends BActivity {
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * 适配器
     */
    private RegionAdapter adapter;
    /**
     * 数据源
     */
    private List<SubModeEntity> datas =new ArrayList<>();
    /**
     * 省份
     */
    private String province="";
    @Override
    protected int findViewByLayout() {
        // Registering here lets a year tap close this screen together with the other screens in
        // the shared list; onDestroy takes it out again.
        Contents.tempActivity.add(this);
        return R.layout.activity_home_selectedsub_region;
    }
    @Override
    protected void initView() {
        titleBar.setTitle("确认年份");
        setImmerseLayout(titleBar.layout_title,true);

        refreshLayout.setPadding(0,0,0,0);
        // The request always asks for page 1, so only pull-to-refresh is enabled.
        refreshLayout.setEnableLoadMore(false);
    }
    @Override
    protected void initData() {
        adapter = new RegionAdapter(this,datas,R.layout.layout_item_region);
        recyclerList.setAdapter(adapter);
        Bundle extra =getIntent().getExtras();
        // Without extras the province stays the empty string, and that empty value is still sent
        // and saved as "sf".
        if (extra!=null){
            province =extra.getString("name","");
        }
        getProvineYearsList();
    }
    @Override
    protected void addListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh reruns the same request. Because the refresh layout is then no longer
                // in the None state, onSubscribe skips the full-screen loading view.
                getProvineYearsList();
            }
        });
    }
    @OnClick({R.id.btn_title_left})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
        }
    }
    /**
     * 获取年份
     */
    private void getProvineYearsList(){
        HashMap<String, String> mp = new HashMap<>();
        mp.put("pageNum", "1");
        mp.put("pageSize", "0");
        mp.put("province", province);
        NetWorkManager.getInstance(this).retrofit
                .create(SelectedsubInterface.class)
                .getSubProvinceYears(mp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<SubModeEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        // The loading view appears only on the first load; during a
                        // pull-to-refresh the refresh header already shows progress.
                        if (RefreshState.None == refreshLayout.getState()) {
                            statusView.showLoading();
                        }
                    }
                    @Override
                    public void onNext(HttpResult<List<SubModeEntity>> stringHttpResult) {
                        // The content view is shown and the refresh ends for every response. On a
                        // non-"200" state the list keeps its previous items and only a toast
                        // appears.
                        statusView.showContent();
                        refreshLayout.finishRefresh();
                        if ("200".equals(stringHttpResult.getState())){
                            adapter.setData(stringHttpResult.getData());
                        }else{
                            ToastUtils.showToast(stringHttpResult.getMsg(), 100);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // A failed request shows the error view and stops the header but leaves
                        // the current items in place.
                        statusView.showError();
                        refreshLayout.finishRefresh();
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }
    /**
     * 年份列表
     */
    private class RegionAdapter extends CommonRecyclerAdapter<SubModeEntity>{
        public RegionAdapter(Context mContext, List<SubModeEntity> datas, int mInnerLayoutId) {
            super(mContext, datas, mInnerLayoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, SubModeEntity bean) {
            // Each row shows one year; the module from the same entity is saved on tap.
            holder.setText(R.id.tvName,bean.getYear());
            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View v, int position, Object object) {
                    boolean isFirstChoose=false;
                    SharedPreferences sharedPreferences = getSharedPreferences("sxbinfo", Context.MODE_PRIVATE); // 私有数据
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // The previous values are checked before they are overwritten. For example, if
                    // "sf" was stored but "year" was empty, this counts as a first choice.
                    if (TextUtils.isEmpty(sharedPreferences.getString("sf",""))||TextUtils.isEmpty(sharedPreferences.getString("year",""))){
                        isFirstChoose=true;
                    }
                    editor.putString("sf", province);
                    editor.putString("year", bean.getYear());
                    editor.putString("subMode", bean.getModule());
                    // commit writes synchronously before the screens close, so a screen that reads
                    // "sxbinfo" in onResume, such as the search screen, sees the new province and
                    // year.
                    editor.commit();
                    // The loop also finishes this activity; the code after it still runs because
                    // finish only schedules the close.
                    for (Activity activity : Contents.tempActivity) {
                        activity.finish();
                    }
                    String from = getIntent().getExtras().getString("from", "");
                    // When the flow came from the "xk" caller, nothing new is opened and the user
                    // lands back on the screen below the closed ones.
                    if ("xk".equals(from)){
                        return;
                    }
                    if (isFirstChoose){
                        mystartActivity(SelectedsubHomeActivity.class);
                    }
                }
            },R.id.layout);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the activity keeps the shared list from holding a destroyed activity that a
        // later year tap would try to finish.
        Contents.tempActivity.remove(this);
    }
}
