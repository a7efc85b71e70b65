/*
 * Shows the occupation results of a search as a paged list, and reloads it from page one each time
 * the fragment becomes visible. Visibility, pull-to-refresh and load-more all call
 * getOccuptionTypeLevel3, which reads the keyword from the host SearchActivity. It fetches one
 * page of twenty and replaces or appends the adapter's rows. pageNum carries the paging state
 * between calls: it is reset for a fresh load, advanced for load-more, and stepped back when a
 * load-more fails. The inner adapter draws each occupation and opens its details screen with its
 * name and id.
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
import com.obnoria.bogueducation.activity.home.occupation.OccupationDetailsActivity;
import com.obnoria.bogueducation.activity.home.search.SearchActivity;
import com.obnoria.bogueducation.api.OccupationInterface;
import com.obnoria.bogueducation.entity.OccupationLevel3Entity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchoccupationFragment extends BFragment {


    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * List given to the adapter in initData; results then flow through the adapter's setData and
     * addData.
     */
    private List<OccupationLevel3Entity.ListBean> datas = new ArrayList<>();

    private SearchoccupationAdapter adapter = null;



    /**
     * Page last requested; it is reset, advanced and rolled back only within
     * getOccuptionTypeLevel3 and its callbacks.
     */
    private int pageNum = 1;
    private int pageSize = 20;


    private String keyword = "";

    /**
     * adapter must exist before a fetch result reaches onNext, which calls it directly.
     */
    @Override
    protected void initData() {
        adapter = new SearchoccupationAdapter(getActivity(), datas, R.layout.layout_item_follow_occupation);
        recyclerList.setAdapter(adapter);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Each switch to visible reruns the search with the activity's current keyword; the cast
        // fails if the host is not a SearchActivity.
        if (isVisible){
            keyword = ((SearchActivity)getActivity()).getKeyword();
            getOccuptionTypeLevel3( false);
        }
    }

    @Override
    protected void addListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getOccuptionTypeLevel3(  true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getOccuptionTypeLevel3(  false);
            }
        });
    }

    @Override
    protected void initView() {
    }

    /**
     * isLoad false fetches page 1 and replaces the rows; true fetches the next page and appends
     * it. Example: with pageNum 2, load-more asks for page 3, and a failure puts pageNum back to
     * 2. The keyword is read again here so that refresh gestures use the latest term.
     */
    public void getOccuptionTypeLevel3(  boolean isLoad) {
        if (isLoad){
            pageNum ++;
        } else {
            pageNum = 1;
        }
        keyword = ((SearchActivity)getActivity()).getKeyword();
        HashMap<String, String> maps = new HashMap<>();
        maps.put("pageNum", pageNum + "");
        maps.put("pageSize", pageSize + "");
        maps.put("keyword",keyword);

        NetWorkManager.getInstance(getActivity()).retrofit.create(OccupationInterface.class)
                .getOccupationTypeLevel3(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<OccupationLevel3Entity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        // Shows the status view's loading state only when no refresh gesture is
                        // running, because the gestures show their own header or footer.
                        if (RefreshState.None==refreshLayout.getState())statusView.showLoading();
                    }

                    @Override
                    public void onNext(HttpResult<OccupationLevel3Entity> result) {
                        // Only state "200" is success; any other state is treated as a failure,
                        // and its message is toasted.
                        if ("200".equals(result.getState())) {
                            statusView.showContent();
                            if (result.getData()==null)return;
                            List<OccupationLevel3Entity.ListBean> list = result.getData().getList();
                            if (isLoad) {
                                adapter.addData(list);
                            } else {
                                adapter.setData(list);
                            }
                            // Runs after the merge, so only an empty first page, or a total of
                            // zero rows, shows the empty view.
                            if (adapter.getData().size()<=0){
                                statusView.showEmpty();
                            }
                            // Lets the refresh layout know from the server's last-page flag
                            // whether more pages can be loaded.
                            refreshLayout.setNoMoreData(result.getData().isIsLastPage());
                        } else {
                            // A failed load-more keeps the visible rows and rewinds pageNum so the
                            // same page is asked for next time. A failed refresh shows the error
                            // view instead.
                            if (isLoad) pageNum--;
                            else statusView.showError();
                            ToastUtils.showToast(result.getMsg(),100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same split as for a rejected reply: roll back paging for load-more, show
                        // the error view for refresh.
                        if (isLoad) pageNum--;
                        else statusView.showError();
                        // Both finish calls are made because the callback does not know which
                        // gesture, if any, started the request. onError and onComplete are
                        // exclusive, so each one ends the gesture itself.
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
        return R.layout.fragment_layout_personal_follow;
    }




    /**
     * Draws occupation rows in the follow-list item layout.
     */
    private class SearchoccupationAdapter extends CommonRecyclerAdapter<OccupationLevel3Entity.ListBean>{
        public SearchoccupationAdapter(Context context, List<OccupationLevel3Entity.ListBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        /**
         * Swiping is turned off and the delete button is hidden for this reused layout. A tap
         * sends the row's name and id as strings to OccupationDetailsActivity.
         */
        @Override
        public void convert(CommonRecyclerHolder holder, OccupationLevel3Entity.ListBean bean) {
            ((SwipeMenuLayout)holder.getView(R.id.swipeLayout)).setSwipeEnable(false);
            holder.getView(R.id.btnDel).setVisibility(View.GONE);
            holder.setText(R.id.tvName,bean.getName());
            holder.setOnClickListener((view, position, object) -> {
                Bundle bundle = new Bundle();
                bundle.putString("name",bean.getName());
                bundle.putString("id",bean.getId());
                mystartActivity(OccupationDetailsActivity.class,bundle);
            },R.id.layout);
        }
    }

}
