/*
 * Lists the user's score records page by page, with a button that opens RevisegradeActivity.
 * initData builds the adapter and loads page 1. Pull-to-refresh reloads from page 1 through
 * getUserScore, and load-more appends the next page through the same method. getUserScore keeps
 * pageNum in step with the pages the server has returned. MokaoAdapter draws each record, picking
 * its label text and colours from the record's type. A return from RevisegradeActivity with
 * request and result code 101 reloads the list from page 1.
 */
package com.obnoria.bogueducation.fragment.p2p;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.classic.common.MultipleStatusView;
import com.common.myapplibrary.adapter.CommonRecyclerAdapter;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obnoria.bogueducation.BFragment;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.home.RevisegradeActivity;
import com.obnoria.bogueducation.api.HomeInterface;
import com.obnoria.bogueducation.entity.ScoreEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GradeMokaoFragment extends BFragment {


    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;
    @BindView(R.id.btnCreat)
    TextView btnCreat;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Passed to the adapter's constructor in initData; after that, rows change only through
     * adapter.setData and adapter.addData.
     */
    private List<ScoreEntity.Score> datas = new ArrayList<>();
    private MokaoAdapter adapter = null;

    /**
     * pageNum is the 1-based page last requested, with pageSize rows per page; after the first
     * load and two load-mores it is 3.
     */
    private int pageNum = 1, pageSize = 10;

    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_home_grade_mokao;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The adapter must exist before the first getUserScore call, because onNext writes into
        // it.
        adapter = new MokaoAdapter(getActivity(), datas, R.layout.layout_item_grade_mokao);
        recyclerList.setAdapter(adapter);

        // false starts from page 1, so onNext replaces the rows and a failure shows the
        // full-screen error view.
        getUserScore(false);
    }

    @Override
    protected void addListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getUserScore(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getUserScore(false);
            }
        });

    }

    @OnClick({R.id.btnCreat})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btnCreat:
                // Request code 101 is the value onActivityResult checks before reloading.
                mystartActivityForResult(RevisegradeActivity.class, 101);
                break;
        }
    }

    /**
     * isLoad true fetches the next page and appends it; false restarts from page 1 and replaces
     * the list. pageNum is raised before the request and is rolled back if a load-more fails.
     */
    private void getUserScore(boolean isLoad) {
        if (isLoad){
            pageNum++;
        }else {
            pageNum = 1;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("logType", "0");
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");

        NetWorkManager.getInstance(getActivity()).retrofit.create(HomeInterface.class).getUserScore(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<ScoreEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription goes to addDisposable in the base class.
                        addDisposable(d);
                        // The full-screen loading view appears only when the refresh layout is
                        // idle, as on the first load or a reload after onActivityResult; a pull or
                        // load-more gesture already shows its own indicator.
                        if (RefreshState.None == refreshLayout.getState()) {
                            statusView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(HttpResult<ScoreEntity> body) {
                        // Content is shown before the state is checked, so a non-200 reply also
                        // takes down the loading view.
                        statusView.showContent();
                        if ("200".equals(body.getState())) {
                            // With null data the method returns before the no-more-data flag is
                            // touched, and the rows stay as they were.
                            if (body.getData() == null) {
                                return;
                            }
                            List<ScoreEntity.Score> list = body.getData().getList();
                            if (isLoad) {
                                adapter.addData(list);
                            } else {
                                adapter.setData(list);
                            }
                            // The count is taken after the merge, so an empty page appended to a
                            // non-empty list does not show the empty view.
                            if (adapter.getItemCount() <= 0) {
                                statusView.showEmpty();
                            }
                            // A true value stops further load-more; a later refresh whose page is
                            // not the last sets it back to false.
                            refreshLayout.setNoMoreData(body.getData().isLastPage());
                        } else {
                            // Stepping back means the next load-more asks for the same page again:
                            // if page 3 fails, pageNum returns to 2, and the next attempt requests
                            // 3.
                            if (isLoad) pageNum--;
                            ToastUtils.showToast(body.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isLoad) pageNum--;
                        // Only a full reload swaps in the error view; a failed load-more keeps the
                        // rows already shown.
                        if (!isLoad) statusView.showError();
                        // Both indicators are finished because either gesture may be running, and
                        // an error ends the stream without onComplete.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 101, so cancelling the opened screen
        // does not reload.
        if (101 == requestCode && 101 == resultCode) {
            getUserScore(false);
        }
    }

    private class MokaoAdapter extends CommonRecyclerAdapter<ScoreEntity.Score> {

        public MokaoAdapter(Context context, List<ScoreEntity.Score> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, ScoreEntity.Score item) {
            TextView tvFenke = (TextView) holder.getView(R.id.tvFenke);
            TextView tvScore = (TextView) holder.getView(R.id.tvScore);
            // "1".equals also copes with a null type, which falls to the else branch together with
            // every other value.
            if ("1".equals(item.getType())) {
                tvFenke.setText("理科");
                tvFenke.setBackgroundResource(R.drawable.bg_full_like_blue);
                tvScore.setTextColor(Color.parseColor("#3C7EFF"));
            } else {
                tvFenke.setText("文科");
                tvFenke.setBackgroundResource(R.drawable.bg_full_wenke_orange);
                tvScore.setTextColor(Color.parseColor("#FF983C"));
            }

            // The score text is set after its colour, which depends on the type chosen above.
            holder.setText(R.id.tvScore, item.getScore());
            holder.setText(R.id.tvTime, item.getCreateTime());
            holder.setText(R.id.tvRanking, item.getRank());
        }
    }
}
