/*
 * Shows the user's followed occupations as a paged, pull-to-refresh list. Each row can be swiped
 * to unfollow or re-follow, and tapped to open its details. initData creates the adapter and loads
 * page 1. The refresh listener reloads page 1 and load-more asks for the next page, both through
 * getOccuptionTypeLevel3, which shares pageNum and the adapter's list with its callbacks.
 * collectOccupation chooses the follow or unfollow request from the row button's current label and
 * records unfollowed ids in unfollowedIds, so rebound rows keep their label. Coming back from the
 * details screen with request code 101 reloads from page 1.
 */
package com.obnoria.bogueducation.fragment.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.common.myapplibrary.adapter.CommonRecyclerAdapter;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.adapter.ListenerWithPosition;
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
import com.obnoria.bogueducation.api.OccupationInterface;
import com.obnoria.bogueducation.api.SchoolInterface;
import com.obnoria.bogueducation.entity.OccupationLevel3Entity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * 我的关注 -> 职业
 */

public class FollowoccupationFragment extends BFragment {
    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Handed to the adapter as its starting list; after that the rows change only through
     * adapter.setData and adapter.addData.
     */
    private List<OccupationLevel3Entity.ListBean> datas=new ArrayList<>();
    /**
     * The last page requested, counted from 1. A reload resets it to 1, a load-more adds 1 before
     * the request, and a failed load-more takes that 1 back.
     */
    private int pageNum=1;
    private int pageSize=20;

    private FollowmajorAdapter adapter=null;
    /**
     * Ids unfollowed from this screen since the last reload. convert reads it so a recycled row
     * keeps showing 关注 instead of 取消关注, and a reload empties it.
     */
    private HashSet<String> unfollowedIds=new HashSet<>();


    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_layout_personal_follow;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        adapter=new FollowmajorAdapter(getActivity(),datas,R.layout.layout_item_follow_occupation);
        recyclerList.setAdapter(adapter);

        // The first load is a full reload of page 1 (isLoad false), so it also shows the
        // full-screen loading view.
        getOccuptionTypeLevel3(false);
    }

    @Override
    protected void addListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout){
                getOccuptionTypeLevel3(false);
            }
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getOccuptionTypeLevel3(true);
            }
        });
    }


    /**
     * Binds one followed occupation per row: its name, the follow button label, and click handling
     * for the row body and the swipe-menu button.
     */
    private class FollowmajorAdapter extends CommonRecyclerAdapter<OccupationLevel3Entity.ListBean> {
        public FollowmajorAdapter(Context context, List<OccupationLevel3Entity.ListBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, OccupationLevel3Entity.ListBean bean) {
            final SwipeMenuLayout swipeLayout = (SwipeMenuLayout) holder.getView(R.id.swipeLayout);
            final TextView btnDel = (TextView) holder.getView(R.id.btnDel);

            holder.setText(R.id.tvName,bean.getName());
            // Rows default to 取消关注 (unfollow) because the list is requested with isCollect true;
            // ids in unfollowedIds show 关注 (follow) instead.
            btnDel.setText(unfollowedIds.contains(bean.getId())?"关注":"取消关注");

            // One listener is registered for both ids given after it, and the switch tells which
            // view was tapped.
            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View view, int position, Object entity) {
                    switch (view.getId()){
                        case R.id.layout:
                            Bundle bundle=new Bundle();
                            bundle.putString("id",bean.getId());
                            bundle.putString("name",bean.getName());

                            // Request code 101 is matched in onActivityResult, which reloads the
                            // list when the details screen returns.
                            mystartActivityForResult(OccupationDetailsActivity.class,bundle,101);
                            break;
                        case R.id.btnDel:
                            // The swipe menu closes before the request is sent, so the row slides
                            // back while the follow change runs.
                            swipeLayout.quickClose();
                            collectOccupation(bean.getId(),btnDel);
                            break;
                    }
                }
            }, R.id.layout, R.id.btnDel);

        }
    }



    /**
     * 关注/取消关注
     */
    private void collectOccupation(final String objId, final TextView btnDel){
        // Sends a follow or unfollow request for objId. On a 200 state it swaps the button label
        // and updates unfollowedIds to match; on any other state it only shows the server message.
        HashMap<String, String> map = new HashMap<>();
        map.put("objId",objId);
        map.put("type","2");
        Observable<HttpResult<String>> observable=null;
        SchoolInterface si=NetWorkManager.getInstance(getActivity()).retrofit.create(SchoolInterface.class);
        // The request comes from the label the user saw: 取消关注 means the item is followed now, so
        // delCollect is sent, and any other label sends collect. Appending "" turns the
        // CharSequence into a String for equals.
        if("取消关注".equals(btnDel.getText()+"")){//取消关注
            observable=si.delCollect(map);
        }else {
            observable=si.collect(map);
        }

        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // startLoading here pairs with the stopLoading calls in onError and
                        // onComplete; an RxJava subscription ends with one of those two.
                        startLoading();
                    }
                    @Override
                    public void onNext(HttpResult<String> tmpBaseResult) {
                        if("200".equals(tmpBaseResult.getState())){
                            btnDel.setText("取消关注".equals(btnDel.getText())?"关注":"取消关注");
                            // After the swap, 关注 means the item was just unfollowed, so its id is
                            // kept. 取消关注 means it was followed again, so the id is removed.
                            if("关注".equals(btnDel.getText()+"")){
                                unfollowedIds.add(objId);
                            }else{
                                unfollowedIds.remove(objId);
                            }
                        }

                        // The server message is shown whether or not the state was 200.
                        ToastUtils.showToast(tmpBaseResult.getMsg(),100);
                    }
                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        ToastUtils.showToast(R.string.no_net,100);
                    }
                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }

    /**
     * 获取职业列表
     */
    private void getOccuptionTypeLevel3(final boolean isLoad){
        // Loads one page of followed occupations. isLoad true appends the next page; false
        // replaces the list with page 1. Example: after pages 1 and 2 are loaded, a load-more sets
        // pageNum to 3 and asks for items 41 to 60 with pageSize 20.
        if(isLoad){
            pageNum++;
        }else{
            pageNum=1;
        }

        HashMap<String, String> parmList = new HashMap<>();
        parmList.put("pageNum",pageNum+"");
        parmList.put("pageSize",pageSize+"");
        parmList.put("isCollect",true+"");

        Observable<HttpResult<OccupationLevel3Entity>> observable=NetWorkManager.getInstance(getActivity()).retrofit.create(OccupationInterface.class).getOccupationTypeLevel3(parmList);

        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<OccupationLevel3Entity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        // The full-screen loading view appears only when no pull gesture is
                        // running, as on the first load and on reloads from onActivityResult; pull
                        // refresh and load-more show their own indicators.
                        if(RefreshState.None==refreshLayout.getState()){
                            statusView.showLoading();
                        }
                    }
                    @Override
                    public void onNext(HttpResult<OccupationLevel3Entity> tmpBaseResult) {
                        if("200".equals(tmpBaseResult.getState())){
                            statusView.showContent();
                            // A 200 with no data keeps the current rows, and onComplete still
                            // finishes the indicators.
                            if(tmpBaseResult.getData()==null){
                                return;
                            }

                            List<OccupationLevel3Entity.ListBean> tmpList=tmpBaseResult.getData().getList();
                            if(isLoad){
                                adapter.addData(tmpList);
                            }else{
                                // A reloaded list holds only followed occupations.
                                unfollowedIds.clear();
                                adapter.setData(tmpList);
                            }
                            // This check runs after add or set, so an empty first page shows the
                            // empty view, while an empty later page leaves the loaded rows in
                            // place.
                            if(adapter.getData().size()<=0){
                                statusView.showEmpty();
                            }

                            // Marking the last page stops further load-more calls until a reload
                            // resets the flag.
                            refreshLayout.setNoMoreData(tmpBaseResult.getData().isIsLastPage());
                        }else{
                            // A failed load-more steps the page back.
                            if(isLoad){
                                pageNum--;
                            }else{
                                // A failed reload shows the error view but leaves the old rows in
                                // the adapter.
                                statusView.showError();
                            }
                            ToastUtils.showToast(tmpBaseResult.getMsg(),100);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // On error onComplete is not called, so the refresh and load-more
                        // indicators are finished here.
                        if(isLoad){
                            // Example: a load-more from page 2 sets pageNum to 3; if it fails,
                            // pageNum drops back to 2, so the next load-more asks for page 3
                            // again.
                            pageNum--;
                        }else{
                            statusView.showError();
                        }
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
        // Any result code, including a cancelled one, triggers the reload, and that reload also
        // clears unfollowedIds.
        if(101==requestCode){
            //刷新数据
            getOccuptionTypeLevel3(false);
        }
    }
}
