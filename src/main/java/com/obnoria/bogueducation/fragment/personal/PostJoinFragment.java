/*
 * Shows a paged list of the posts the user has joined, fetched from the personal API, and lets the
 * user like a post or open its details. getMyJoinPost drives paging: a refresh resets pageNum to 1
 * and replaces the adapter data, a load-more advances pageNum and appends, and both settle the
 * refresh layout when the request ends. Row clicks store the tapped bean in curBean before opening
 * the detail screen with request code 101, so onActivityResult can copy the returned counts and
 * like state back onto that same bean. Liking goes through likesSave, which adjusts the bean's
 * count and flag from the server's reply and redraws the list.
 */
package com.obnoria.bogueducation.fragment.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.common.myapplibrary.adapter.CommonRecyclerAdapter;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.adapter.ListenerWithPosition;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyRecyclerView;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obnoria.bogueducation.BFragment;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.community.PostDetailsActivity;
import com.obnoria.bogueducation.adapter.NineGridViewCustomsAdapter;
import com.obnoria.bogueducation.api.PersonalInterface;
import com.obnoria.bogueducation.api.PostInterface;
import com.obnoria.bogueducation.entity.PostListEntity;
import com.obnoria.bogueducation.utils.CheckDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我参与的帖子
 */
public class PostJoinFragment extends BFragment {


    /**
     * Filled from layout_list by the paired binding class and set back to null when it unbinds.
     */
    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Created in initData over datas; it must exist before any response arrives, since onNext
     * writes into it.
     */
    private CommunityAdapter adapter = null;
    private List<PostListEntity.ListBean> datas = new ArrayList<>();

    /**
     * The row last tapped for details; onActivityResult writes the detail screen's results into
     * it, so it has to be set before a result with code 101 comes back.
     */
    private PostListEntity.ListBean curBean = null;

    /**
     * 1-based page index sent to the server; it is advanced before each load-more and stepped back
     * when that load fails, so after a failure it names the last page that loaded.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    @Override
    protected void initView() {


    }

    @Override
    protected void initData() {
        // The adapter is set on the list before the first request so rows can appear as soon as
        // the response is handled.
        adapter = new CommunityAdapter(getActivity(), datas, R.layout.layout_item_community);
        recyclerList.setAdapter(adapter);

        // The first load behaves like a refresh: page 1, replacing any rows.
        getMyJoinPost(false);
    }

    @Override
    protected void addListener() {
        // Pull-down restarts from page 1; pull-up asks for the next page with the same page size.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getMyJoinPost(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getMyJoinPost(false);
            }
        });
    }

    /**
     * Builds one ImageInfo per path, putting the media host prefix before each trimmed path for
     * both the thumbnail and the full-size URL; for example " a.jpg" becomes the prefix plus
     * "a.jpg". An empty array gives an empty list.
     */
    private ArrayList<ImageInfo> initImgs(String[] url) {
        ArrayList<ImageInfo> imageInfo = new ArrayList<>();
        for (int i = 0; i < url.length; i++) {
            ImageInfo info = new ImageInfo();
            info.setThumbnailUrl("https://media.example/" + url[i].trim());
            info.setBigImageUrl("https://media.example/" + url[i].trim());
            imageInfo.add(info);
        }

        return imageInfo;
    }

    /**
     * 获取帖子列表
     *
     * @param isLoad 是否加载下一页
     */
    private void getMyJoinPost(final boolean isLoad) {
        // isLoad true moves from page n to n+1; false restarts at 1, so after pages 1 to 3 have
        // loaded a refresh asks for page 1 again.
        if (isLoad) {
            pageNum++;
        } else {
            pageNum = 1;
        }
        // The request carries only the paging values.
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", "" + pageNum);
        map.put("pageSize", "" + pageSize);
        NetWorkManager.getInstance(getActivity()).retrofit.create(PersonalInterface.class).getMyJoinPost(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<PostListEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription lets the base fragment dispose of it; the
                        // full-screen loader appears only while the refresh layout is idle, so a
                        // pull gesture keeps its own indicator instead.
                        addDisposable(d);
                        if (RefreshState.None == refreshLayout.getState()) {
                            startLoading();
                        }
                    }

                    @Override
                    public void onNext(HttpResult<PostListEntity> result) {
                        // Success is the string state "200"; any other state counts as a failure
                        // and its message is shown as a toast.
                        if ("200".equals(result.getState())) {
                            statusView.showContent();
                            // With no data body the list is left as it was.
                            if (result.getData() == null) {
                                return;
                            }
                            List<PostListEntity.ListBean> data = result.getData().getList();
                            // Load-more appends the page; refresh replaces the whole list with it.
                            if (isLoad) {
                                adapter.addData(data);
                            } else {
                                adapter.setData(data);
                            }
                            // The empty view is applied after showContent, so an empty first page
                            // ends on the empty state rather than on a blank list.
                            if (adapter.getData().size() <= 0) {
                                statusView.showEmpty();
                            }
                            // Load-more stays available until the server marks the last page.
                            refreshLayout.setNoMoreData(result.getData().isIsLastPage());
                        } else {
                            // A failed load-more steps the page back, so a retry asks for it again.
                            if (isLoad) pageNum--;
                            else statusView.showError();
                            ToastUtils.showToast(result.getMsg(), 100);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error is handled like a failed state: load-more rolls back
                        // pageNum and refresh shows the error view.
                        if (isLoad) pageNum--;
                        else statusView.showError();
                        // Both finish calls run because either gesture may have started this
                        // request; onError and onComplete are the two ways the stream ends, so
                        // each one stops the indicators.
                        stopLoading();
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
     * 点赞保存
     *
     * @param data 点赞的帖子
     */
    private void likesSave(final PostListEntity.ListBean data) {
        // Only the post id is sent; the same call serves as both like and unlike, and the reply
        // decides which one happened.
        HashMap<String, String> map = new HashMap<>();
        //准备参数
        map.put("objId", data.getId());
        NetWorkManager.getInstance(requireActivity()).retrofit.create(PostInterface.class).likesSave(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        if ("200".equals(result.getState())) {
                            if (data == null) {
                                return;
                            }
                            // A reply of "1" means the post is now liked and any other value means
                            // the like was removed; the count changes locally by one instead of
                            // being fetched again, so 5 likes become 6 on "1" and 4 otherwise.
                            if ("1".equals(result.getData())) {  //点赞
                                data.setLikesNum(data.getLikesNum() + 1);
                                data.setFabulous("1");
                                ToastUtils.showToast("点赞成功", 100);

                            } else {  //取消
                                data.setLikesNum(data.getLikesNum() - 1);
                                data.setFabulous("0");
                                ToastUtils.showToast("取消成功", 100);
                            }
                            // Redraws all rows so the like count and checked state pick up the
                            // changed bean.
                            adapter.notifyDataSetChanged();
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

    /**
     * Binds each post to layout_item_community; the click handlers capture that row's bean, so
     * they act on the same object that onActivityResult and likesSave later change.
     */
    private class CommunityAdapter extends CommonRecyclerAdapter<PostListEntity.ListBean> {


        public CommunityAdapter(Context context, List<PostListEntity.ListBean> data, int layoutId) {
            super(context, data, layoutId);
        }


        @Override
        public void convert(CommonRecyclerHolder holder, PostListEntity.ListBean bean) {
            CheckedTextView tvLikenum = (CheckedTextView) holder.getView(R.id.tvLikenum);
            // An empty avatar path falls back to the bundled default head image.
            if (TextUtils.isEmpty(bean.getHeadImg())) {
                holder.setImageResource(R.id.ivHead, R.drawable.def_head);
            } else {
                holder.setCircularImageByUrl(R.id.ivHead, "https://media.example/" + bean.getHeadImg());
            }
            holder.setText(R.id.tvName, bean.getNickname());
            // Province and city are joined with no separator, then two tabs come before the exam
            // year.
            holder.setText(R.id.tvInfo, bean.getProvince() + bean.getCity() + "\t\t" + bean.getExaminationYear());
            holder.setText(R.id.tvContent, bean.getContent());
            holder.setText(R.id.tvTime, bean.getCreateTime());
            holder.setText(R.id.tvPlnum, bean.getReplayNum());
            // The content view is hidden only when the post has no body text.
            holder.getView(R.id.tvContent).setVisibility(TextUtils.isEmpty(bean.getContent()) ? View.GONE : View.VISIBLE);
            final NineGridView nineGrid = (NineGridView) holder.getView(R.id.nineGridview);
            // Images arrive as one comma-separated string; each piece becomes a grid cell, so
            // "a.jpg,b.jpg" gives two cells.
            if (!TextUtils.isEmpty(bean.getImages())) {
                nineGrid.setVisibility(View.VISIBLE);
                String[] split = bean.getImages().split(",");
                nineGrid.setAdapter(new NineGridViewCustomsAdapter(getActivity(), initImgs(split), "squ", bean));
            } else {
                nineGrid.setVisibility(View.GONE);
            }
            tvLikenum.setText(bean.getLikesNum() + "");
            // The checked state follows fabulous: "1" shows as liked and any other value as not
            // liked.
            tvLikenum.setChecked("1".equals(bean.getFabulous()));
            // The whole row and the image grid both open the same detail screen; curBean is set
            // first so the result can be matched back to this row.
            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View v, int posion, Object data) {
                    int id = v.getId();
                    if (id == R.id.layout) {
                        curBean = bean;
                        //帖⼦详情
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", bean);
                        mystartActivityForResult(PostDetailsActivity.class, bundle, 101);
                    } else if (id == R.id.nineGridview) {
                        curBean = bean;
                        //帖⼦详情
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", bean);
                        mystartActivityForResult(PostDetailsActivity.class, bundle, 101);
                    }
                }
            }, R.id.layout, R.id.nineGridview);

            tvLikenum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When checkNoLogin returns true the like request is not sent.
                    if (CheckDialog.checkNoLogin(getActivity())) {
                        return;
                    }
                    likesSave(bean);
                }
            });
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 同步详情页返回的评论数与点赞状态
        if (101 == requestCode && 101 == resultCode) {
            // The returned bean replaces only the reply count, like flag, like count and like info
            // on curBean; every other field keeps its list value.
            if (data != null && data.getExtras() != null) {
                PostListEntity.ListBean serializable = (PostListEntity.ListBean) data.getExtras().getSerializable("data");
                curBean.setReplayNum(serializable.getReplayNum());
                curBean.setFabulous(serializable.getFabulous());
                curBean.setLikesNum(serializable.getLikesNum());
                curBean.setLikesInfo(serializable.getLikesInfo());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected int findViewByLayout() {
        // Layout holding the list, status view and refresh layout that the binding class looks up.
        return R.layout.layout_list;
    }
}
