/*
 * Shows the user's followed schools as a paged, pull-to-refresh list. Each row shows the logo,
 * info line, province and tags, and can be swiped to unfollow or re-follow or tapped to open the
 * school's details. initData sets up the adapter and loads page 1. The refresh and load-more
 * callbacks both go through getSchollList, which shares pageNum and the adapter's list with its
 * callbacks. collectShool chooses the request from the row button's label and records unfollowed
 * ids in unfollowedIds, which convert reads on every bind. A return from the details screen with
 * request code 101 reloads from page 1.
 */
package com.obnoria.bogueducation.fragment.personal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.obnoria.bogueducation.activity.home.school.SchoolDetailsActivity;
import com.obnoria.bogueducation.api.SchoolInterface;
import com.obnoria.bogueducation.entity.SchoolEntity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * 我的关注 -> 院校
 */

public class FollowschoolFragment extends BFragment {

    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Handed to the adapter as its starting list; later changes go through adapter.setData and
     * adapter.addData.
     */
    private List<SchoolEntity.ListBean> datas=new ArrayList<>();
    private FollowschoolAdapter adapter=null;
    /**
     * Ids unfollowed here since the last reload, so recycled rows keep the 关注 label; a reload
     * empties it.
     */
    private HashSet<String> unfollowedIds=new HashSet<>();

    /**
     * The last page requested, counted from 1. Reload sets it to 1, load-more adds 1 first, and a
     * failed load-more takes that 1 back.
     */
    private int pageNum=1;
    /**
     * With 10 per page, page 3 covers items 21 to 30.
     */
    private int pageSize=10;

    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_layout_personal_follow;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        adapter=new FollowschoolAdapter(getActivity(),datas,R.layout.layout_item_follow_school);
        recyclerList.setAdapter(adapter);

        // The first load replaces the list with page 1 and shows the full-screen loading view.
        getSchollList(false);
    }

    @Override
    protected void addListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout){
                getSchollList(false);
            }
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getSchollList(true);
            }
        });
    }

    /**
     * Binds one followed school per row, builds its tag chips, and routes taps on the row body and
     * the swipe-menu button.
     */
    private class FollowschoolAdapter extends CommonRecyclerAdapter<SchoolEntity.ListBean> {
        public FollowschoolAdapter(Context context, List<SchoolEntity.ListBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }
        @Override
        public void convert(CommonRecyclerHolder holder, SchoolEntity.ListBean bean) {
            final SwipeMenuLayout swipeLayout = (SwipeMenuLayout) holder.getView(R.id.swipeLayout);
            final TextView btnDel = (TextView) holder.getView(R.id.btnDel);
            TagFlowLayout tagLayout=(TagFlowLayout) holder.getView(R.id.flowLayout);

            //设置校徽
            holder.setImageByUrl(R.id.ivLogo, "https://oss.example/"+bean.getLogo());
            //设置院校名称
            holder.setText(R.id.tvName,bean.getName());
            //院校介绍 例如：本科，985， 公立
            holder.setText(R.id.tvInfo,bean.getType()+" | "+bean.getSubjection()+" | "+(("1".equals(bean.getNature()))?"公立":"私立"));
            //地址
            holder.setText(R.id.tvCity,bean.getProvince());
            // Rows default to 取消关注 (unfollow) because the list is requested with isCollect true;
            // ids in unfollowedIds show 关注 (follow).
            btnDel.setText(unfollowedIds.contains(bean.getId())?"关注":"取消关注");

            //标签
            String tag=bean.getTag();
            if(!TextUtils.isEmpty(tag)){
                // split takes a regex, so the bar is escaped: "985|211" becomes the tags "985" and
                // "211". A new adapter is set on every bind, so a recycled row does not keep the
                // previous school's tags.
                tagLayout.setAdapter(new TagListAdapter(Arrays.asList(tag.split("\\|"))));
                tagLayout.setVisibility(View.VISIBLE);
            }else{
                // A null or empty tag string hides the layout instead of leaving an empty tag row.
                tagLayout.setVisibility(View.GONE);
            }

            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View view, int position, Object entity) {
                    switch (view.getId()){
                        case R.id.btnDel:
                            // The swipe menu closes before the request, so the row slides back
                            // while the follow change runs.
                            swipeLayout.quickClose();
                            collectShool(bean.getId(),btnDel);
                            break;
                        case R.id.layout:
                            Bundle bundle=new Bundle();
                            bundle.putString("id",bean.getId());
                            // Only the id is passed. Request code 101 brings a reload in
                            // onActivityResult.
                            mystartActivityForResult(SchoolDetailsActivity.class,bundle,101);
                            break;
                    }
                }
            }, R.id.btnDel, R.id.layout);
        }

        /**
         * Builds one TextView per tag, colored by the tag's value: "211" and "985" each get their
         * own text color and background, and every other tag gets a third text color.
         */
        private class TagListAdapter extends TagAdapter<String> {

            public TagListAdapter(List<String> datas) {
                super(datas);
            }

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated with a null parent, so the layout params of the item XML root are not
                // applied; the flow layout adds the view itself.
                TextView tv= (TextView) getLayoutInflater().inflate(R.layout.layout_item_tag_follow,null);
                tv.setText(s);

                if("211".equals(s)){
                    tv.setTextColor(Color.parseColor("#3C7EFF"));
                    tv.setBackgroundResource(R.drawable.circle_follow_blue);
                }else if("985".equals(s)){
                    tv.setTextColor(Color.parseColor("#FFA524"));
                    tv.setBackgroundResource(R.drawable.circle_follow_orange);
                }else {
                    tv.setTextColor(Color.parseColor("#8976FF"));
                    tv.setBackgroundResource(R.drawable.circle_follow_blue);
                }
                return tv;
            }
        }
    }

    /**
     * 关注/取消关注
     */
    private void collectShool(final String objId, final TextView btnDel){
        // Sends a follow or unfollow request for objId. On a 200 state it swaps the label and
        // keeps unfollowedIds in step; on any other state it only shows the server message.
        HashMap<String, String> map = new HashMap<>();
        map.put("objId",objId);
        map.put("type","0");
        Observable<HttpResult<String>> observable=null;
        SchoolInterface si=NetWorkManager.getInstance(getActivity()).retrofit.create(SchoolInterface.class);
        // 取消关注 means the school is followed now, so delCollect is sent; any other label sends
        // collect. Appending "" makes a String for equals.
        if("取消关注".equals(btnDel.getText()+"")){//取消关注
            observable=si.delCollect(map);
        }else {
            observable=si.collect(map);
        }

        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Paired with the stopLoading calls in onError and onComplete; one of
                        // those two ends each subscription.
                        startLoading();
                    }
                    @Override
                    public void onNext(HttpResult<String> tmpBaseResult) {
                        if("200".equals(tmpBaseResult.getState())){
                            btnDel.setText("取消关注".equals(btnDel.getText())?"关注":"取消关注");
                            // A new label of 关注 means the school was just unfollowed, so its id is
                            // kept; otherwise it was followed again and the id is removed.
                            if("关注".equals(btnDel.getText()+"")){
                                unfollowedIds.add(objId);
                            }else{
                                unfollowedIds.remove(objId);
                            }
                        }

                        // The server message is shown for 200 and non-200 states alike.
                        ToastUtils.showToast(tmpBaseResult.getMsg(),100);
                    }
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(R.string.no_net,100);
                        stopLoading();
                    }
                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }

    /**
     * 获取院校列表
     */
    private void getSchollList(final boolean isLoad){
        // Loads one page of followed schools. isLoad true appends the next page; false replaces
        // the list with page 1. Example: with pages 1 and 2 shown, a load-more sets pageNum to 3
        // and asks for items 21 to 30.
        if(isLoad){
            pageNum++;
        }else{
            pageNum=1;
        }

        HashMap<String, String> parmList = new HashMap<>();

        parmList.put("pageNum",pageNum+"");
        parmList.put("pageSize",pageSize+"");
        parmList.put("orderBy","0");
        parmList.put("isCollect",true+"");
        
        Observable<HttpResult<SchoolEntity>> observable=NetWorkManager.getInstance(getActivity()).retrofit.create(SchoolInterface.class).getSchoolList(parmList);

        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<SchoolEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        // The full-screen loading view appears only when no pull gesture is
                        // running, as on the first load or a reload from onActivityResult.
                        if(RefreshState.None==refreshLayout.getState()){
                            statusView.showLoading();
                        }
                    }
                    @Override
                    public void onNext(HttpResult<SchoolEntity> tmpBaseResult) {
                        if("200".equals(tmpBaseResult.getState())){
                            statusView.showContent();
                            // A 200 with no data keeps the current rows; onComplete still finishes
                            // the indicators.
                            if(tmpBaseResult.getData()==null){
                                return;
                            }

                            List<SchoolEntity.ListBean> tmpList=tmpBaseResult.getData().getList();
                            if(isLoad){
                                adapter.addData(tmpList);
                            }else{
                                // A reloaded list holds only followed schools.
                                unfollowedIds.clear();
                                adapter.setData(tmpList);
                            }
                            // This check runs after add or set, so only an adapter left with no
                            // rows shows the empty view.
                            if(adapter.getData().size()<=0){
                                statusView.showEmpty();
                            }

                            // Marking the last page stops further load-more calls until a reload.
                            refreshLayout.setNoMoreData(tmpBaseResult.getData().isIsLastPage());
                        }else{
                            // A failed load-more steps the page back.
                            if(isLoad){
                                pageNum--;
                            }else{
                                // A failed reload shows the error view but keeps the previous rows
                                // in the adapter.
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
                            // Example: a load-more from page 2 makes pageNum 3; a failure puts it
                            // back to 2, so the next attempt asks for page 3 again.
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
        // Any result code, a cancelled one included, reloads page 1 and clears unfollowedIds.
        if(101==requestCode){
            //刷新数据
            getSchollList(false);
        }
    }
}
