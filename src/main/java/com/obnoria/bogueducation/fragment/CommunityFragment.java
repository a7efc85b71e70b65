/*
 * Shows a paged list of community posts with pull-to-refresh and load-more, and lets a logged-in
 * user like a post, open its details or create a new post. getPostList fetches one page and either
 * replaces or appends to the list through the adapter, keeping pageNum in step with what was
 * loaded. Tapping a post remembers it in curBean and starts the details screen with request code
 * 101; when that screen or the new-post screen returns result 101, onActivityResult either copies
 * the returned counts into curBean or reloads from page 1. A like is sent for one post at a time
 * and updates that post object in place before the list is redrawn.
 */
package com.obnoria.bogueducation.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.classic.common.MultipleStatusView;
import com.common.myapplibrary.BaseTitleBar;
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
import com.obnoria.bogueducation.activity.community.ReleasePostActivity;
import com.obnoria.bogueducation.adapter.NineGridViewCustomsAdapter;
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
import java.util.Map;

//交流社区
public class CommunityFragment extends BFragment {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Backing list handed to the adapter when it is created; later loads change it through
     * adapter.setData and addData.
     */
    private List<PostListEntity.ListBean> datas = new ArrayList<>();
    /**
     * One-based number of the last requested page; a refresh resets it to 1.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private CommunityAdapter adapter = null;
    /**
     * Post most recently opened from the list; onActivityResult writes returned counts into it, so
     * a row click must have set it before a 101 result with extras arrives.
     */
    private PostListEntity.ListBean curBean = null;

    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_layout_community;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);

    }

    @Override
    protected void initData() {
        adapter = new CommunityAdapter(getActivity(), datas, R.layout.layout_item_community);
        recyclerList.setAdapter(adapter);
        // The first load counts as a refresh, so it starts at page 1 and fills the list through
        // setData.
        getPostList(false);
    }

    @Override
    protected void addListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getPostList(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getPostList(false);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Re-applies the same title-bar setup as initView each time the fragment is shown
            // again after being hidden.
            setImmerseLayout(titleBar.layout_title, true);
        }
    }

    private class CommunityAdapter extends CommonRecyclerAdapter<PostListEntity.ListBean> {

        public CommunityAdapter(Context context, List<PostListEntity.ListBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, final PostListEntity.ListBean bean) {
            CheckedTextView tvLikenum = holder.getView(R.id.tvLikenum);

            // A null or empty head-image path falls back to the bundled default picture; otherwise
            // the path is appended to the fixed image host prefix.
            if (TextUtils.isEmpty(bean.getHeadImg()))
                holder.setImageResource(R.id.ivHead, R.drawable.def_head);
            else
                holder.setCircularImageByUrl(R.id.ivHead, "https://img-cdn.example/" + bean.getHeadImg());
            holder.setText(R.id.tvName, bean.getNickname());
            // Province and city are joined with no space between them, followed by two tabs and
            // the exam year.
            holder.setText(R.id.tvInfo, bean.getProvince() + bean.getCity() + "\t\t" + bean.getExaminationYear());

            holder.setText(R.id.tvContent, bean.getContent());
            holder.setText(R.id.tvTime, bean.getCreateTime());
            holder.setText(R.id.tvPlnum, bean.getReplayNum());
            holder.setText(R.id.tvLikenum, bean.getLikesNum() + "");

            // tvContent is hidden when the content is empty.
            holder.getView(R.id.tvContent).setVisibility(TextUtils.isEmpty(bean.getContent()) ? View.GONE : View.VISIBLE);

            NineGridView imgs = holder.getView(R.id.nineGridview);
            // images is a comma-separated list of paths; an empty value hides the grid, and
            // because rows are reused, visibility is set in both branches so a row never keeps
            // another post's pictures.
            if (!TextUtils.isEmpty(bean.getImages())) {
                imgs.setVisibility(View.VISIBLE);
                String str = bean.getImages();
                String[] imgStrs = str.split(",");
                NineGridViewCustomsAdapter imageAdapter = new NineGridViewCustomsAdapter(getActivity(), initImgs(imgStrs), "squ", bean);
                imgs.setAdapter(imageAdapter);
            } else {
                imgs.setVisibility(View.GONE);
            }

            // The like icon is checked only when fabulous is exactly "1".
            tvLikenum.setChecked("1".equals(bean.getFabulous()));
            // Taps on either the row layout or the image grid open the details screen; curBean is
            // recorded first so the data sent back can be applied to this post.
            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View view, int position, Object data) {
                    curBean = bean;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", bean);
                    mystartActivityForResult(PostDetailsActivity.class, bundle, 101);
                }
            }, R.id.layout, R.id.nineGridview);

            tvLikenum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The like request is sent only when checkNoLogin returns false.
                    if (CheckDialog.checkNoLogin(getActivity()))
                        return;
                    likesSave(bean);
                }
            });
        }
    }

    /**
     * Builds one ImageInfo per path, trimming the spaces split leaves behind and using the same
     * full address for thumbnail and large image: "a.jpg, b.jpg" becomes two entries whose
     * addresses end in "a.jpg" and "b.jpg".
     */
    private ArrayList<ImageInfo> initImgs(String[] img) {
        ArrayList<ImageInfo> imageInfo = new ArrayList<>();
        for (int i = 0; i < img.length; i++) {
            ImageInfo info = new ImageInfo();
            info.setThumbnailUrl("https://img-cdn.example/" + img[i].trim());
            info.setBigImageUrl("https://img-cdn.example/" + img[i].trim());
            imageInfo.add(info);
        }
        return imageInfo;
    }

    @OnClick(R.id.fab)
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.fab:
                if (CheckDialog.checkNoLogin(getActivity()))
                    return;
                // Uses the same request code 101 as the details screen, so a 101 result from
                // either screen reaches the same branch of onActivityResult.
                mystartActivityForResult(ReleasePostActivity.class, 101);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (101 == requestCode && 101 == resultCode) {
            // No extras means the list is reloaded from page 1; extras carry an updated post whose
            // reply count, like flag, like count and like info are copied into curBean.
            if (data == null || data.getExtras() == null) {
                getPostList(false);
            } else {
                PostListEntity.ListBean newBean = (PostListEntity.ListBean) data.getExtras().getSerializable("data");
                curBean.setReplayNum(newBean.getReplayNum());
                curBean.setFabulous(newBean.getFabulous());
                curBean.setLikesNum(newBean.getLikesNum());
                curBean.setLikesInfo(newBean.getLikesInfo());
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void getPostList(boolean isLoad) {
        // pageNum is changed before the request and stepped back if a load more fails, so the next
        // try asks for that page again.
        if (isLoad) {
            pageNum++;
        } else {
            pageNum = 1;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", "" + pageNum);
        map.put("pageSize", "" + pageSize);

        NetWorkManager.getInstance(getActivity())
                .retrofit.create(PostInterface.class)
                .getPostList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<PostListEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        // The full-page loading view appears only while the refresh layout is
                        // idle, which is the first load; during a pull-refresh or load-more the
                        // layout's own indicator is already showing.
                        if (RefreshState.None == refreshLayout.getState())
                            statusView.showLoading();
                    }

                    @Override
                    public void onNext(HttpResult<PostListEntity> httpResult) {
                        if ("200".equals(httpResult.getState())) {
                            statusView.showContent();
                            // A "200" reply without data leaves the list unchanged; onComplete
                            // still finishes the refresh and load-more indicators.
                            if (httpResult.getData() == null)
                                return;
                            List<PostListEntity.ListBean> listData = httpResult.getData().getList();
                            if (isLoad)
                                adapter.addData(listData);
                            else
                                adapter.setData(listData);

                            // Checked after merging, so an empty later page does not show the
                            // empty view while earlier posts are still listed.
                            if (adapter.getData().size() <= 0)
                                statusView.showEmpty();
                            // Turns off further load-more once the server reports the last page,
                            // and turns it back on after a refresh that is not on the last page.
                            refreshLayout.setNoMoreData(httpResult.getData().isIsLastPage());
                        } else {
                            if (isLoad)
                                pageNum--;
                            else
                                statusView.showError();
                            // The server's message is shown as a toast for both a rejected refresh
                            // and a rejected load more.
                            ToastUtils.showToast(httpResult.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isLoad)
                            pageNum--;
                        else
                            statusView.showError();
                        // In RxJava only one of onError and onComplete runs, so both must finish
                        // the refresh and load-more indicators.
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

    //点赞
    private void likesSave(final PostListEntity.ListBean data){
        HashMap<String, String> map = new HashMap<>();
        // Only the post id is sent; the reply tells whether the post ended up liked or unliked.
        map.put("objId", data.getId());
        NetWorkManager.getInstance(requireActivity())
                .retrofit.create(PostInterface.class)
                .likesSave(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<String> httpResult) {
                        if ("200".equals(httpResult.getState())) {
                            if (data == null)
                                return;
                            // A reply of "1" means the post is now liked, so the count goes up by
                            // one and fabulous becomes "1"; any other value undoes a like, turning
                            // for example 5 likes into 4 with fabulous "0".
                            if ("1".equals(httpResult.getData())) {
                                data.setLikesNum(data.getLikesNum() + 1);
                                data.setFabulous("1");
                                ToastUtils.showToast("点赞成功", 100);
                            } else {
                                data.setLikesNum(data.getLikesNum() - 1);
                                data.setFabulous("0");
                                ToastUtils.showToast("取消成功", 100);
                            }

                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // stopLoading appears in both onError and onComplete because only one of
                        // them runs for each request.
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();

                    }
                });
    }
}
