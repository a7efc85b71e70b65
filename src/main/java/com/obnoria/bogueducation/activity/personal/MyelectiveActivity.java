/*
 * Lists the student's saved subject choices page by page and lets one be reopened or a final
 * choice submitted. initData attaches the adapter and loads page 1. Pull-to-refresh reloads page 1
 * and load more fetches the next page; both paths share pageNum, which is rolled back when a page
 * fails. Tapping a row first fetches and stores the subject mode for that row's province and year,
 * and only then opens the scheme screen for a result; a matching result reloads from page 1.
 */
package com.obnoria.bogueducation.activity.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.obnoria.bogueducation.activity.home.selectedsub.SchemeActivity;
import com.obnoria.bogueducation.api.PersonalInterface;
import com.obnoria.bogueducation.api.SelectedsubInterface;
import com.obnoria.bogueducation.entity.MyselectSubEntity;
import com.obnoria.bogueducation.entity.SubModeEntity;
import com.obnoria.bogueducation.view.PopupNewmode;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的选科（选科第三步：查看选科）
 * The saved subject-selection schemes. A row reopens its scheme in SchemeActivity
 * {id, sf, year, sub1, sub2, sub3, isSmart} for 101, and the list reloads when the scheme was
 * updated there. "提交选科" opens PopupNewmode to submit the final combination with the student's
 * number and name (the fourth step); the page closes once that is accepted.
 */
public class MyelectiveActivity extends BActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Backing list given to the adapter when it is created; later changes go through
     * adapter.setData and addData.
     */
    private List<MyselectSubEntity.ListBean> datas = new ArrayList<>();
    private ElectiveAdapter adapter = null;
    /**
     * The page last requested, starting at 1; load more raises it before the request and a failed
     * load more lowers it again.
     */
    private int pageNum = 1;
    private int pageSize = 20;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_personal_myelective;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
    }

    @Override
    protected void initData() {
        adapter = new ElectiveAdapter(this, datas, R.layout.layout_item_myelective);
        recyclerList.setAdapter(adapter);
        getMyselectSub(false);
    }

    @Override
    protected void addListener() {
        // Refresh and load more both go through getMyselectSub; the flag decides whether the page
        // resets and whether the rows replace or extend the list.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getMyselectSub(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getMyselectSub(false);
            }
        });
    }

    @OnClick({R.id.btn_title_left, R.id.btnSubmit})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btnSubmit://提交选科
                // A new popup is built on each tap, and its callback closes this screen once the
                // popup reports a selection.
                PopupNewmode popupNewmode = new PopupNewmode(this);
                popupNewmode.setOnCallback(new PopupNewmode.OnCallback() {
                    @Override
                    public void onSelect() {
                        finish();
                    }
                });
                popupNewmode.showPopupWindow(R.id.titleBar);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SchemeActivity answers 101 after updating a scheme.
        if (101 == requestCode && 101 == resultCode) {
            getMyselectSub(false);
        }
    }

    /**
     * 查询我的选科
     */
    private void getMyselectSub(final boolean isLoad) {
        // Example: after pages 1 and 2 are shown, load more requests page 3, while a refresh at
        // any point requests page 1 again.
        if (isLoad) {
            pageNum++;
        } else {
            pageNum = 1;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");

        NetWorkManager.getInstance(this).retrofit.create(PersonalInterface.class)
                .getMyselectSub(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<MyselectSubEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        // The full-screen loader shows only when no pull gesture is running, so a
                        // refresh or load more shows just the layout's own indicator.
                        if (RefreshState.None == refreshLayout.getState()) {
                            startLoading();
                        }
                    }

                    @Override
                    public void onNext(HttpResult<MyselectSubEntity> result) {
                        if ("200".equals(result.getState())) {
                            // A 200 state with no data or no list changes nothing, and the rows
                            // already shown stay.
                            if (result.getData() == null || result.getData().getList() == null) {
                                return;
                            }
                            if (isLoad) {
                                adapter.addData(result.getData().getList());
                            } else {
                                adapter.setData(result.getData().getList());
                            }
                            // isLastPage turns further load more off; a later refresh that returns
                            // a non-last page turns it back on.
                            refreshLayout.setNoMoreData(result.getData().isLastPage());
                        } else {
                            // Undoes the increment so the next load more asks for the same page
                            // again; for example, if page 3 fails, pageNum returns to 2.
                            if (isLoad) pageNum--;
                            ToastUtils.showToast(result.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isLoad) pageNum--;
                        stopLoading();
                        // Both are finished whichever gesture started the request, so the layout
                        // is not left in its refreshing or loading state.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * SchemeActivity reads the subject mode from "sxbinfo"; it is stored there for the choice's
     * province and year, as the subject-selection home does, before the scheme opens.
     */
    private void openScheme(MyselectSubEntity.ListBean bean, final Bundle bundle) {
        // The mode is looked up by the row's own province and year, so rows for different
        // provinces or years can get different modes.
        HashMap<String, String> map = new HashMap<>();
        map.put("province", bean.getProvince());
        map.put("year", bean.getYear());
        NetWorkManager.getInstance(this).retrofit.create(SelectedsubInterface.class)
                .getSubMode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<SubModeEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<SubModeEntity> result) {
                        if ("200".equals(result.getState()) && result.getData() != null) {
                            // commit writes the mode before SchemeActivity starts, so it reads the
                            // value for this row rather than one stored earlier.
                            getSharedPreferences("sxbinfo", Context.MODE_PRIVATE).edit()
                                    .putString("subMode", result.getData().getModule()).commit();
                            // Request code 101 pairs with the check in onActivityResult that
                            // reloads the list.
                            mystartActivityForResult(SchemeActivity.class, bundle, 101);
                        } else {
                            // On a non-200 state or missing data, the scheme screen is not opened.
                            ToastUtils.showToast(result.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }

    private class ElectiveAdapter extends CommonRecyclerAdapter<MyselectSubEntity.ListBean> {

        public ElectiveAdapter(Context context, List<MyselectSubEntity.ListBean> data, int layoutId) {
            super(context, data, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, final MyselectSubEntity.ListBean bean) {
            // Shows the three subjects joined by "+"; for example, subjects A, B and C give
            // "A+B+C".
            holder.setText(R.id.tvSubject, bean.getSubject1() + "+" + bean.getSubject2() + "+" + bean.getSubject3());
            // The suffix appears only when isSmart is exactly "1"; any other value, including
            // null, shows just the province and year separated by a space.
            holder.setText(R.id.tvInfo, bean.getProvince() + " " + bean.getYear() + ("1".equals(bean.getIsSmart()) ? " | 按专业选科" : ""));
            // The listener is set on the row's R.id.layout view and captures this bean, so the tap
            // uses the data bound in this call.
            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View v, int position, Object o) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", bean.getId());
                    bundle.putString("sf", bean.getProvince());
                    bundle.putString("year", bean.getYear());
                    bundle.putString("sub1", bean.getSubject1());
                    bundle.putString("sub2", bean.getSubject2());
                    bundle.putString("sub3", bean.getSubject3());
                    bundle.putString("isSmart", bean.getIsSmart());
                    // The bundle is built now but is only used once the subject mode call
                    // succeeds.
                    openScheme(bean, bundle);
                }
            }, R.id.layout);
        }
    }
}
