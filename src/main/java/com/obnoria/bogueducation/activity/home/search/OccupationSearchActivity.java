/*
 * Searches occupations by keyword and lists the results page by page. The first load is started by
 * a keyword passed under "key" in the extras; later searches come from a typed keyword, which is
 * also saved to the "zhiye" search history. getOccupationTypeLevel3 is the single loader for all
 * of these. A refresh resets pageNum to 1 and replaces the list, while a load-more advances
 * pageNum and appends. Each response sets the status view and whether more pages are offered.
 * Tapping a result opens OccupationDetailsActivity with its id and name.
 */
package com.obnoria.bogueducation.activity.home.search;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.classic.common.MultipleStatusView;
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
import com.obnoria.bogueducation.Contents;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.home.occupation.OccupationDetailsActivity;
import com.obnoria.bogueducation.api.OccupationInterface;
import com.obnoria.bogueducation.entity.OccupationLevel3Entity;
import com.obnoria.bogueducation.utils.SaveDataUtils;
import com.obnoria.bogueducation.utils.SoftInputUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 职业搜索页
 */
public class OccupationSearchActivity extends BActivity {
    @BindView(R.id.btn_title_left)
    ImageView btnTitleLeft;
    @BindView(R.id.etInput)
    EditText etInput;
    @BindView(R.id.layout)
    FrameLayout layout;
    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    @BindView(R.id.btnClear)
    ImageView btnClear;

    private List<OccupationLevel3Entity.ListBean> datas = new ArrayList<>();
    private MajorschoolAdapter adapter = null;

    private String action = "";
    /**
     * pageNum is the last page requested. The loader advances it before asking and steps it back
     * when a load-more fails, so the failed page is asked for again on the next pull.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * keyword is sent with every request, including pull-to-refresh and load-more, so those repeat
     * the last submitted search.
     */
    private String keyword = "";

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_school_search;
    }

    @Override
    protected void initView() {
        setImmerseLayout(layout, true);
        Contents.tempActivity.add(this);
    }

    @Override
    protected void initData() {
        adapter = new MajorschoolAdapter(this, datas, R.layout.layout_item_daxxkemu_search_history);
        recyclerList.setAdapter(adapter);

        // Without extras nothing is loaded until the user submits a keyword.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            keyword = bundle.getString("key", "");
            etInput.setText(keyword);
            action = bundle.getString("action", "zyxq");
            getOccupationTypeLevel3(false);
        }
    }

    @Override
    protected void addListener() {
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only editor action id 3 submits a search; other actions return false and keep
                // the editor's default handling.
                if (actionId == 3) {
                    search();
                    return true;
                }
                return false;
            }
        });
        // Pull-to-refresh reloads page 1 for the current keyword, and pulling up asks for the next
        // page.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getOccupationTypeLevel3(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getOccupationTypeLevel3(false);
            }
        });
    }

    private void search() {
        SoftInputUtils.hideSoftInput(this, etInput);
        keyword = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showToast("请输入关键词", 100);
            return;
        }
        // History is saved only for a non-empty keyword, and each new search restarts from page 1.
        SaveDataUtils.getInstance("zhiye").saveSearchHistory(keyword); // 保存搜索历史
        getOccupationTypeLevel3(false);
    }

    @OnClick({R.id.btn_title_left, R.id.btnClear})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btnClear: {
                // Clears only the input text; the current results and the keyword used for paging
                // stay until the next search.
                etInput.setText("");
            }
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Contents.tempActivity.remove(this);
    }

    private void getOccupationTypeLevel3(boolean isLoad) {
        // Example: with pages 1 and 2 shown, pageNum is 2; a load-more then sends 3, while a
        // refresh sends 1.
        if (isLoad) {
            pageNum++;
        } else {
            pageNum = 1;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        params.put("keyword", keyword);
        NetWorkManager.getInstance(this).retrofit.create(OccupationInterface.class).getOccupationTypeLevel3(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<OccupationLevel3Entity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        // The full-page loading view is shown only when the refresh layout is
                        // idle, as on the first load or a submitted search, since a pull gesture
                        // shows its own indicator.
                        if (RefreshState.None == refreshLayout.getState()) {
                            statusView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(HttpResult<OccupationLevel3Entity> result) {
                        if ("200".equals(result.getState())) {
                            statusView.showContent();
                            // Null data returns after showContent and leaves the list as it was;
                            // onComplete still finishes the refresh or load-more indicator.
                            if (result.getData() == null) {
                                return;
                            }
                            List<OccupationLevel3Entity.ListBean> datas = result.getData().getList();
                            // Load-more appends the new page and anything else replaces the list,
                            // so a refresh drops the earlier pages.
                            if (isLoad) {
                                adapter.addData(datas);
                            } else {
                                adapter.setData(datas);
                            }
                            // 设置空布局
                            if (adapter.getData().size() <= 0) {
                                statusView.showEmpty();
                            }
                            // 设置是否加载更多
                            refreshLayout.setNoMoreData(result.getData().isIsLastPage());
                        } else {
                            // A failed load-more steps pageNum back and keeps the loaded pages on
                            // screen; a failed first page shows the error view instead.
                            if (isLoad) pageNum--;
                            else statusView.showError();
                            ToastUtils.showToast(result.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rolls back the same way as a non-200 state. Both finish calls run
                        // because either a refresh or a load-more may be in progress, and
                        // onComplete is not called after an error.
                        if (isLoad) pageNum--;
                        else statusView.showError();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Binds each occupation's name to tvSchoolName and, when the row's layout view is tapped,
     * opens OccupationDetailsActivity with that occupation's id and name.
     */
    private class MajorschoolAdapter extends CommonRecyclerAdapter<OccupationLevel3Entity.ListBean> {

        public MajorschoolAdapter(Context context, List<OccupationLevel3Entity.ListBean> data, int id) {
            super(context, data, id);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, OccupationLevel3Entity.ListBean bean) {
            holder.setText(R.id.tvSchoolName, bean.getName());
            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View v, int position, Object object) {
                    switch (action) {

                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("id", bean.getId());
                    bundle.putString("name", bean.getName());
                    mystartActivity(OccupationDetailsActivity.class, bundle);
                }
            }, R.id.layout);
        }
    }
}
