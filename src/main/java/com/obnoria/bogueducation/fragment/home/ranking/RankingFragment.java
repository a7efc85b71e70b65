/*
 * Shows a paged, pull-to-refresh list of schools ranked by the source named in the fragment's
 * "type" argument. initData maps that argument to an orderBy code and loads the first page. The
 * refresh and load-more gestures then call getSchollList, which fetches a page on an IO thread and
 * either replaces or extends the adapter's data on the main thread. The type field chosen in
 * initData is read again by the adapter, so each row shows the ranking column that matches the
 * requested ordering, and the rows alternate in background colour.
 */
package com.obnoria.bogueducation.fragment.home.ranking;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.common.myapplibrary.BaseFrament;
import com.common.myapplibrary.adapter.CommonRecyclerAdapter;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.home.school.SchoolDetailsActivity;
import com.obnoria.bogueducation.api.SchoolInterface;
import com.obnoria.bogueducation.entity.SchoolEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RankingFragment extends BaseFrament {
    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Backing list handed to the adapter at construction; later changes go through adapter.setData
     * and adapter.addData.
     */
    private List<SchoolEntity.ListBean> datas = new ArrayList<>();
    private RankingAdapter adapter = null;
    /**
     * One-based page index sent to the server, moved by getSchollList and rolled back on a failed
     * load-more.
     */
    private int pageNum = 1;
    private int pageSize = 15;
    private String orderBy = "";
    private String type = "";

    @Override
    protected void initView() {
        refreshLayout.setPadding(0, 0, 0, 0);
    }

    @Override
    protected void initData() {
        // The adapter is created before the argument check, so the list is attached even when no
        // arguments arrive and nothing is loaded.
        adapter = new RankingAdapter(getActivity(), datas, R.layout.layout_item_home_ranking);
        recyclerList.setAdapter(adapter);
        Bundle bundle = getArguments();
        // Without arguments no first request is made, and type and orderBy stay as empty strings.
        if (bundle == null) {
            return;
        }
        type = bundle.getString("type", "");
        // Any unmatched type, including an empty one, sends orderBy "0"; the adapter then shows
        // "--" in every ranking cell.
        switch (type) {
            case "校友会":
                orderBy = "1";
                break;
            case "武书连":
                orderBy = "2";
                break;
            case "软科":
                orderBy = "3";
                break;
            case "USNews":
                orderBy = "5";
                break;
            case "QS":
                orderBy = "4";
                break;
            default:
                orderBy = "0";
                break;
        }
        getSchollList(false);
    }

    @Override
    protected void addListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getSchollList(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getSchollList(false);
            }
        });
    }

    /**
     * A load-more request advances pageNum before the request is sent; a refresh resets it to 1.
     * pageNum is rolled back when a load-more request fails, so the next load-more asks for the
     * same page again.
     */
    private void getSchollList(boolean isOnloadMore) {
        if (isOnloadMore) {
            pageNum++;
        } else {
            pageNum = 1;
        }
        // All paging values are sent as strings, so an int pageNum of 2 becomes "2".
        HashMap map = new HashMap<>();
        map.put("pageNum", "" + pageNum);
        map.put("pageSize", "" + pageSize);
        map.put("orderBy", orderBy);
        SchoolInterface schoolInterface = NetWorkManager.getInstance(getActivity()).retrofit.create(SchoolInterface.class);
        schoolInterface.getSchoolList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<SchoolEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is registered with the base fragment's addDisposable.
                        addDisposable(d);
                        // The full-screen loading view appears only when no refresh or load-more
                        // gesture is running, so on the first load; during a gesture the header or
                        // footer shows progress instead.
                        if (RefreshState.None == refreshLayout.getState()) {
                            statusView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(HttpResult<SchoolEntity> t) {
                        if ("200".equals(t.getState())) {
                            // Content is shown before the null-data check, so a 200 reply with no
                            // data leaves the previous rows visible.
                            statusView.showContent();
                            if (t.getData() == null) {
                                return;
                            }
                            List<SchoolEntity.ListBean> list = t.getData().getList();
                            // Load-more appends the page; a refresh replaces everything. For
                            // example, page 2 with 15 items brings the list from 15 to 30.
                            if (isOnloadMore) {
                                adapter.addData(list);
                            } else {
                                adapter.setData(list);
                            }
                            // The empty view is based on the adapter's total data, so an empty
                            // later page does not hide rows already loaded.
                            if (adapter.getData().size() <= 0) {
                                statusView.showEmpty();
                            }
                            // The server's last-page flag turns the load-more footer off. A later
                            // refresh's reply sets the flag again.
                            refreshLayout.setNoMoreData(t.getData().isIsLastPage());
                        } else {
                            // A failed load-more only steps pageNum back, for example from 4 to 3,
                            // and keeps the current rows. A failed refresh swaps the list for the
                            // error view.
                            if (isOnloadMore) {
                                pageNum--;
                            } else {
                                statusView.showError();
                            }
                            ToastUtils.showToast(t.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isOnloadMore) {
                            pageNum--;
                        } else {
                            statusView.showError();
                        }
                        // onComplete is not called after an error, so stop the indicators here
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
    protected int findViewByLayout() {
        return R.layout.fragment_home_ranking;
    }

    //学校adapter
    private class RankingAdapter extends CommonRecyclerAdapter<SchoolEntity.ListBean> {
        public RankingAdapter(Context context, List<SchoolEntity.ListBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, final SchoolEntity.ListBean bean) {
            LinearLayout layout = holder.getView(R.id.layout);
            holder.setText(R.id.tvSchoolName, bean.getName());
            // The same type that chose orderBy picks which ranking field this row shows. An empty
            // or missing value is displayed as "--".
            switch (type) {
                case "校友会":
                    holder.setText(R.id.tvRanking, TextUtils.isEmpty(bean.getXyh()) ? "--" : bean.getXyh());
                    break;
                case "武书连":
                    holder.setText(R.id.tvRanking, TextUtils.isEmpty(bean.getWsl()) ? "--" : bean.getWsl());
                    break;
                case "软科":
                    holder.setText(R.id.tvRanking, TextUtils.isEmpty(bean.getRk()) ? "--" : bean.getRk());
                    break;
                case "USNews":
                    holder.setText(R.id.tvRanking, TextUtils.isEmpty(bean.getUsnews()) ? "--" : bean.getUsnews());
                    break;
                case "QS":
                    holder.setText(R.id.tvRanking, TextUtils.isEmpty(bean.getQs()) ? "--" : bean.getQs());
                    break;
                default:
                    holder.setText(R.id.tvRanking, "--");
                    break;
            }
            // Even list positions get a white background and odd ones a light grey one, giving
            // striped rows.
            if (holder.getListPosition() % 2 == 0) {
                layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else {
                layout.setBackgroundColor(Color.parseColor("#F4F4F4"));
            }
            // A tap opens the school detail screen and passes the row's id under the "id" key.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", bean.getId());
                    mystartActivity(SchoolDetailsActivity.class, bundle);
                }
            });
        }
    }
}
