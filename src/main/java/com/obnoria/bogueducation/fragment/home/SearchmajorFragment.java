/*
 * Shows the major results of a search as a paged list, and reloads it from page one each time the
 * fragment becomes visible. Every fetch goes through getMajorTypeLevel3, whether it comes from
 * becoming visible, pull-to-refresh or load-more. That method reads the current keyword from the
 * host SearchActivity, requests one page, and then either replaces or appends the adapter's rows.
 * pageNum is the shared paging state: it is reset to 1 for a fresh load, advanced for load-more,
 * and stepped back when a load-more fails. The inner adapter draws each entry and opens its
 * details screen on tap.
 */
package com.obnoria.bogueducation.fragment.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.common.myapplibrary.adapter.CommonRecyclerAdapter;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyRecyclerView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obnoria.bogueducation.BFragment;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.home.major.MajorDetailsActivity;
import com.obnoria.bogueducation.activity.home.search.SearchActivity;
import com.obnoria.bogueducation.api.MajorInterface;
import com.obnoria.bogueducation.entity.MajorLevel3Entity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchmajorFragment extends BFragment {


    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * List handed to the adapter when it is built in initData; fetched pages reach the screen
     * through the adapter's setData and addData.
     */
    private List<MajorLevel3Entity.ListBean> datas = new ArrayList<>();


    private SearchmajorAdapter adapter = null;



    private String keyword = "";


    /**
     * Number of the page last requested; it is changed only by getMajorTypeLevel3 and its failure
     * callbacks.
     */
    private int pageNum = 1;
    private int pageSize = 20;


    /**
     * onNext calls methods on adapter, so this must have run before any fetch result arrives.
     */
    @Override
    protected void initData() {
        adapter = new SearchmajorAdapter(getActivity(), datas, R.layout.layout_item_follow_major);
        recyclerList.setAdapter(adapter);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Refetches on every switch to visible, so coming back to this tab reruns the search with
        // whatever keyword SearchActivity holds now. The cast requires the host activity to be a
        // SearchActivity.
        if (isVisible){
            keyword = ((SearchActivity)getActivity()).getKeyword();
            getMajorTypeLevel3( false);
        }
    }

    @Override
    protected void addListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getMajorTypeLevel3(  true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getMajorTypeLevel3(  false);
            }
        });
    }

    @Override
    protected void initView() {
    }

    /**
     * With isLoad true it appends the next page; with false it reloads page 1 and replaces the
     * list. Example: after two load-mores pageNum is 3. Another load-more sends pageNum=4, and if
     * that fails pageNum drops back to 3, so the next attempt asks for page 4 again.
     */
    public void getMajorTypeLevel3(  boolean isLoad) {
        if (isLoad) {
            pageNum ++;
        } else {
            pageNum = 1;
        }
        // The keyword is read again on every call, so a refresh gesture picks up a search term
        // edited since the fragment became visible.
        keyword = ((SearchActivity)getActivity()).getKeyword();
        HashMap<String, String> maps = new HashMap<>();
        maps.put("pageNum", pageNum + "");
        maps.put("pageSize", pageSize + "");
        maps.put("keyword", keyword);


        NetWorkManager.getInstance(getActivity()).retrofit.create(MajorInterface.class)
                .getMajorTypeLevel3(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<MajorLevel3Entity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        // Plays the full loading animation only when no refresh gesture is in
                        // progress, because pull-to-refresh and load-more already show the
                        // layout's own header or footer.
                        if (RefreshState.None==refreshLayout.getState())startLoading();//启动等待动画
                    }

                    @Override
                    public void onNext(HttpResult<MajorLevel3Entity> result) {
                        // Only state "200" counts as success; any other state is handled as a
                        // failure and its message is toasted.
                        if ("200".equals(result.getState())) {
                            statusView.showContent();
                            if (result.getData()==null)return;
                            List<MajorLevel3Entity.ListBean> list  =result.getData().getList();
                            if (isLoad){
                                adapter.addData(list);
                            } else {
                                adapter.setData(list);
                            }
                            // Checked after the merge, so an empty first page shows the empty
                            // view, while an empty appended page leaves the existing rows in
                            // place.
                            if (adapter.getData().size() <= 0) {
                                statusView.showEmpty();
                            }
                            // Passes the server's last-page flag to the refresh layout so it knows
                            // whether further load-more is possible.
                            refreshLayout.setNoMoreData(result.getData().isIsLastPage());
                        } else {
                            // A failed refresh swaps the list for the error view; a failed
                            // load-more keeps the rows already shown and only rewinds pageNum.
                            if (!isLoad) statusView.showError();
                            ToastUtils.showToast(result.getMsg(), 100);
                            if (isLoad) pageNum--;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isLoad) statusView.showError();
                        // Same rollback as for a rejected reply, so pageNum again names the last
                        // page that loaded.
                        if (isLoad) pageNum--;
                        stopLoading();//停止播放动画
                        // RxJava ends a stream with either onError or onComplete, never both. So
                        // each of them stops the animation and finishes both the refresh and the
                        // load-more, whichever gesture started the request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();//停止播放动画
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_layout_personal_follow;
    }




    /**
     * Reuses the follow-list item layout for search results.
     */
    private class SearchmajorAdapter extends CommonRecyclerAdapter<MajorLevel3Entity.ListBean>{
        public SearchmajorAdapter(Context context, List<MajorLevel3Entity.ListBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        /**
         * Swiping is turned off and the delete button is hidden for this reused layout. tvLevel
         * shows one of two labels, depending on whether type equals "1". A tap passes the whole
         * bean as a Serializable under "data" to MajorDetailsActivity.
         */
        @Override
        public void convert(CommonRecyclerHolder holder, MajorLevel3Entity.ListBean bean) {
            ((SwipeMenuLayout)holder.getView(R.id.swipeLayout)).setSwipeEnable(false);
            holder.getView(R.id.btnDel).setVisibility(View.GONE);
            holder.setText(R.id.tvName,bean.getName());
            holder.setText(R.id.tvLevel,"1".equals(bean.getType())?"理科":"文科");
            holder.setOnClickListener((view, position, object) -> {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data",bean);
                mystartActivity(MajorDetailsActivity.class,bundle);
            },R.id.layout);
        }
    }

}
