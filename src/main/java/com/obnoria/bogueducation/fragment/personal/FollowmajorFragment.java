/*
 * Lists the items the user follows, fetched page by page with isCollect set, with pull-to-refresh
 * and load-more both going through getMajorTypeLevel3. Each row opens MajorDetailsActivity or,
 * from its swipe menu button, follows or unfollows the item through collectMajor. Unfollowed rows
 * stay in the list until the next reload. unfollowedIds carries their state between collectMajor,
 * which writes it, and the adapter's convert, which reads it to label the button. A full reload
 * clears the set. Any return from the details screen with request code 101 triggers that reload.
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
import com.obnoria.bogueducation.activity.home.major.MajorDetailsActivity;
import com.obnoria.bogueducation.api.MajorInterface;
import com.obnoria.bogueducation.api.SchoolInterface;
import com.obnoria.bogueducation.entity.MajorLevel3Entity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FollowmajorFragment extends BFragment {


    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private List<MajorLevel3Entity.ListBean> datas = new ArrayList<>();
    /**
     * Pages hold 20 rows; pageNum is the 1-based page last requested.
     */
    private int pageNum = 1, pageSize = 20;

    private FollowmajorAdapter adapter = null;

    /**
     * Ids unfollowed since the last full reload. Without this set, a row rebound while scrolling
     * would show the followed label again, because the item itself is never changed.
     */
    private Set<String> unfollowedIds = new HashSet<>();

    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_layout_personal_follow;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        adapter = new FollowmajorAdapter(getActivity(), datas, R.layout.layout_item_follow_major);
        recyclerList.setAdapter(adapter);

        getMajorTypeLevel3(false);
    }

    @Override
    protected void addListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getMajorTypeLevel3(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getMajorTypeLevel3(false);
            }
        });
    }

    private class FollowmajorAdapter extends CommonRecyclerAdapter<MajorLevel3Entity.ListBean> {

        public FollowmajorAdapter(Context context, List<MajorLevel3Entity.ListBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, MajorLevel3Entity.ListBean item) {
            SwipeMenuLayout swipeLayout = (SwipeMenuLayout) holder.getView(R.id.swipeLayout);
            TextView btnDel = (TextView) holder.getView(R.id.btnDel);
            holder.setText(R.id.tvName, item.getName());
            // The label comes from unfollowedIds rather than the item, so it stays right after the
            // row is rebound.
            btnDel.setText(unfollowedIds.contains(item.getId()) ? "关注" : "取消关注");
            // Type "1" gets one label; any other value, null included, gets the other.
            holder.setText(R.id.tvLevel, "1".equals(item.getType()) ? "本科" : "专科");
            // The trailing ids choose which views get this listener: the row layout and the delete
            // button.
            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View v, int position, Object data) {
                    switch (v.getId()) {
                        case R.id.layout:
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", item);
                            // onActivityResult reloads for request code 101 whatever the result
                            // code.
                            mystartActivityForResult(MajorDetailsActivity.class, bundle, 101);
                            break;
                        case R.id.btnDel:
                            // The swipe menu closes before the request, so the row settles while
                            // the call runs.
                            swipeLayout.quickClose();
                            collectMajor(item.getId(), btnDel);
                            break;
                    }
                }
            }, R.id.layout, R.id.btnDel);
        }
    }


    //专业关注
    private void collectMajor(String id, TextView btnDel) {

        HashMap<String, String> map = new HashMap<>();
        map.put("objId", id);
        map.put("type", "1");

        Observable<HttpResult<String>> observable = null;
        SchoolInterface si = NetWorkManager.getInstance(getActivity()).retrofit.create(SchoolInterface.class);
        // The button's current text is the follow state: the unfollow label means the item is
        // followed, so delCollect is called; any other text calls collect. Appending "" turns the
        // CharSequence into a String for the comparison.
        if ("取消关注".equals(btnDel.getText() + "")) {
            observable = si.delCollect(map);
        } else {
            observable = si.collect(map);
        }

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // startLoading and stopLoading come from the base class; onError and
                        // onComplete each call stopLoading.
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<String> body) {
                        if ("200".equals(body.getState())) {
                            // The text flips only on a 200 reply. The set is then updated from the
                            // new text, where the follow label means the item is now unfollowed.
                            btnDel.setText("取消关注".equals(btnDel.getText()) ? "关注" : "取消关注");
                            if ("关注".equals(btnDel.getText() + "")) {
                                unfollowedIds.add(id);
                            } else {
                                unfollowedIds.remove(id);
                            }
                        }
                        // The server message is toasted whether or not the call succeeded.
                        ToastUtils.showToast(body.getMsg(), 100);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any transport or parse failure shows the no_net string and leaves the
                        // button unchanged.
                        ToastUtils.showToast(R.string.no_net, 100);
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }


    private void getMajorTypeLevel3(boolean isLoad) {
        if (isLoad) {
            pageNum++;
        } else {
            pageNum = 1;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");
        map.put("isCollect", "true");

        NetWorkManager.getInstance(getActivity()).retrofit.create(MajorInterface.class).getMajorTypeLevel3(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<MajorLevel3Entity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        // The full-screen loading view appears only when no refresh or load-more
                        // gesture is active.
                        if (RefreshState.None == refreshLayout.getState()) {
                            statusView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(HttpResult<MajorLevel3Entity> body) {
                        // Content replaces the loading view only on a 200 reply; other replies go
                        // to the else branch.
                        if ("200".equals(body.getState())) {
                            statusView.showContent();
                            if (body.getData() == null) {
                                return;
                            }
                            List<MajorLevel3Entity.ListBean> list = body.getData().getList();
                            if (isLoad) {
                                adapter.addData(list);
                            } else {
                                // A reloaded list holds only followed majors.
                                unfollowedIds.clear();
                                adapter.setData(list);
                            }
                            // The size is checked after the merge, so the empty view appears only
                            // when no rows remain.
                            if (adapter.getData().size() <= 0) {
                                statusView.showEmpty();
                            }
                            // A true value tells the refresh layout there are no further pages,
                            // which stops load-more.
                            refreshLayout.setNoMoreData(body.getData().isIsLastPage());
                        } else {
                            // A failed load-more steps the page back and keeps the rows shown.
                            if (isLoad) {
                                pageNum--;
                            } else {
                                statusView.showError();
                            }
                            ToastUtils.showToast(body.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Example: if loading page 2 fails, pageNum drops back to 1, and the next
                        // load-more asks for page 2 again.
                        if (isLoad) {
                            pageNum--;
                        } else {
                            statusView.showError();
                        }
                        // The stream ends here without onComplete, so both indicators have to be
                        // finished in this method as well.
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
        // This reloads from page 1, which also clears unfollowedIds.
        if (101 == requestCode) {
            getMajorTypeLevel3(false);
        }
    }
}
