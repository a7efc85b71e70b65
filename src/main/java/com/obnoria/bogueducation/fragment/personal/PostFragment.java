/*
 * Shows the current user's own posts in a paged, pull-to-refresh list. Each row shows the author,
 * location, text, an image grid, reply and like counts, and an unread marker. Tapping a row opens
 * PostDetailsActivity for a result; curBean remembers that row so onActivityResult can copy reply
 * and like state back into it. The like toggle posts to the server and updates the row's bean in
 * place. The host activity must be MyPostActivity, because row clicks cast to it.
 */
package com.obnoria.bogueducation.fragment.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;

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
import com.obnoria.bogueducation.activity.personal.MyPostActivity;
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

/*
帖子
 */
public class PostFragment extends BFragment {

    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private CommunityAdapter adapter = null;
    private List<PostListEntity.ListBean> datas = new ArrayList<>();
    /**
     * The row last opened in the details screen. This is the adapter's own item object, so writing
     * to it changes what that row shows after a redraw.
     */
    private PostListEntity.ListBean curBean = null;
    private int pageNum = 1;
    /**
     * Ten posts per page, sent as "10".
     */
    private int pageSize = 10;

    @Override
    protected void initView() {
    }

    @Override
    protected int findViewByLayout() {
        return R.layout.layout_list;
    }

    @Override
    protected void initData() {
        adapter = new CommunityAdapter(getActivity(), datas, R.layout.layout_item_community);
        recyclerList.setAdapter(adapter);

        // The first page is requested as soon as the adapter exists; no arguments are needed.
        getMyReleasePost(false);
    }

    @Override
    protected void addListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getMyReleasePost(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getMyReleasePost(false);
            }
        });
    }

    private class CommunityAdapter extends CommonRecyclerAdapter<PostListEntity.ListBean> {

        public CommunityAdapter(Context mContext, List<PostListEntity.ListBean> datas, int layoutId) {
            super(mContext, datas, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, PostListEntity.ListBean bean) {
            // The like view is looked up first because its click listener is set at the end of the
            // bind.
            CheckedTextView checkedTextView = (CheckedTextView) holder.getView(R.id.tvLikenum);

            // An empty or null head path shows the default head drawable. Otherwise the path is
            // appended to a fixed image host and loaded as a circular image.
            if (TextUtils.isEmpty(bean.getHeadImg())) {
                holder.setImageResource(R.id.ivHead, R.drawable.def_head);
            } else {
                holder.setCircularImageByUrl(R.id.ivHead, "https://oss.media-store.example/" + bean.getHeadImg());
            }
            holder.setText(R.id.tvName, bean.getNickname());
            // Province and city are joined with no separator, followed by two tabs and the
            // examination year; for example "A", "B", "X" gives "AB\t\tX".
            holder.setText(R.id.tvInfo, bean.getProvince() + bean.getCity() + "\t\t" + bean.getExaminationYear());
            holder.setText(R.id.tvContent, bean.getContent());
            holder.setText(R.id.tvTime, bean.getCreateTime());
            holder.setText(R.id.tvPlnum, bean.getReplayNum());

            View tvContent = holder.getView(R.id.tvContent);
            // Visibility of the content text follows the content being empty.
            tvContent.setVisibility(TextUtils.isEmpty(bean.getContent()) ? View.GONE : View.VISIBLE);

            NineGridView nineGridView = (NineGridView) holder.getView(R.id.nineGridview);
            // images is a comma-separated path list. For example, "a.jpg, b.jpg" splits into two
            // entries, which initImgs trims. The grid is hidden when the string is null or empty.
            if (!TextUtils.isEmpty(bean.getImages())) {
                nineGridView.setVisibility(View.VISIBLE);
                String[] pics = bean.getImages().split(",");
                nineGridView.setAdapter(new NineGridViewCustomsAdapter(getActivity(), initImgs(pics), "squ", bean));
            } else {
                nineGridView.setVisibility(View.GONE);
            }

            ImageView ivRed = (ImageView) holder.getView(R.id.ivRed);
            // INVISIBLE keeps the marker's space in the layout when there are no unread replies.
            ivRed.setVisibility(bean.getUnreadNum() > 0 ? View.VISIBLE : View.INVISIBLE);

            checkedTextView.setText("" + bean.getLikesNum());
            // The toggle is checked only when fabulous is exactly "1"; any other value, including
            // null, shows it unchecked.
            checkedTextView.setChecked("1".equals(bean.getFabulous()));

            // Both the row layout and the image grid open the details. The row is first marked
            // read and the list redrawn, the host activity is told through readNum, and then the
            // bean is sent as "data" with request code 101.
            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View v, int pos, Object clickParams) {
                    curBean = bean;
                    bean.setUnreadNum(0);
                    notifyDataSetChanged();

                    MyPostActivity m = (MyPostActivity) getActivity();
                    m.readNum();

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", bean);
                    mystartActivityForResult(PostDetailsActivity.class, bundle, 101);
                }
            }, R.id.layout, R.id.nineGridview);

            checkedTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When checkNoLogin returns true, no like request is sent.
                    if (CheckDialog.checkNoLogin(getActivity())) {
                        return;
                    }
                    likesSave(bean);

                }
            });
        }
    }

    /**
     * Each path is trimmed and placed under the same fixed host for both the thumbnail and the
     * large image, keeping the split order. For example, "a.jpg, b.jpg" gives two ImageInfo whose
     * thumbnail and large URLs match.
     */
    private ArrayList<ImageInfo> initImgs(String[] pics) {
        ArrayList<ImageInfo> imageInfo = new ArrayList<>();
        for (int i = 0; i < pics.length; i++) {
            ImageInfo info = new ImageInfo();
            info.setThumbnailUrl("https://oss.media-store.example/" + pics[i].trim());
            info.setBigImageUrl("https://oss.media-store.example/" + pics[i].trim());
            imageInfo.add(info);
        }
        return imageInfo;
    }

    /**
     * 我发布的帖子列表
     */
    private void getMyReleasePost(boolean loadMore) {
        // A refresh resets to page 1 and a load-more advances the page. A failed load-more steps
        // it back in onNext or onError.
        if (loadMore) {
            pageNum++;
        } else {
            pageNum = 1;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", "" + pageNum);
        map.put("pageSize", "" + pageSize);
        NetWorkManager
                .getInstance(getActivity())
                .retrofit
                .create(PersonalInterface.class)
                .getMyReleasePost(map)
                .subscribeOn(Schedulers.io()) .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<PostListEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        // The loading dialog appears only when the refresh layout is idle, as on
                        // the first load from initData; during a pull or load-more, the layout's
                        // own indicator is showing instead.
                        if (RefreshState.None == refreshLayout.getState()) {
                            startLoading();
                        }
                    }

                    @Override
                    public void onNext(HttpResult<PostListEntity> result) {
                        if ("200".equals(result.getState())) {
                            statusView.showContent();
                            // With no data, the content view stays up and the list and the
                            // no-more-data flag are left as they were.
                            if (result.getData() == null) return;

                            // This local list shadows the datas field and holds only the rows of
                            // this page.
                            List<PostListEntity.ListBean> datas = result.getData().getList();
                            if (loadMore) {
                                adapter.addData(datas);
                            } else {
                                adapter.setData(datas);
                            }

                            if (adapter.getData().size() <= 0)
                                statusView.showEmpty();

                            // No-more-data follows the server's last-page flag.
                            refreshLayout.setNoMoreData(result.getData().isIsLastPage());
                        } else {
                            // A failed load-more steps the page back and keeps the rows shown.
                            if (loadMore) pageNum--;
                            else statusView.showError();
                            // The server's message is shown for any non-200 state, whether it was
                            // a refresh or a load-more.
                            ToastUtils.showToast(result.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in onNext, a failed load-more moves back one page so the same page is
                        // asked for again; a failed first-page load shows the error view instead
                        // of the list.
                        if (loadMore) pageNum--;
                        stopLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (!loadMore) statusView.showError();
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
     * The server toggles the like for objId and returns the new state. "1" means the post is now
     * liked, so the count goes up by one; for example, 5 becomes 6 and the toggle shows checked.
     * Any other data is taken as an unlike, and the count goes down by one. Only a "200" state
     * changes the bean; the whole list is then redrawn.
     */
    private void likesSave(PostListEntity.ListBean b) {
        //data：是否点赞 1 点赞 0 取消点赞
        HashMap<String, String> map = new HashMap<>();
        map.put("objId", b.getId());
        NetWorkManager
                .getInstance(requireActivity())
                .retrofit
                .create(PostInterface.class)
                .likesSave(map)
                .subscribeOn(Schedulers.io()) .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        if ("200".equals(result.getState())) {
                            if (b == null) return;

                            if ("1".equals(result.getData())) {
                                b.setLikesNum(b.getLikesNum() + 1);
                                b.setFabulous("1");
                                ToastUtils.showToast("点赞成功", 100);
                            } else {
                                b.setLikesNum(b.getLikesNum() - 1);
                                b.setFabulous("0");
                                ToastUtils.showToast("取消成功", 100);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a failed call, the row keeps its old like state and count, and no
                        // message is shown.
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a reply with both request and result code 101 is used. The returned bean's reply
        // count, like flag, like count and like info are copied into curBean, which is then
        // redrawn through the adapter.
        if (101 == requestCode && 101 == resultCode) {
            if (data != null && data.getExtras() != null) {
                PostListEntity.ListBean bean = (PostListEntity.ListBean) data.getExtras().getSerializable("data");
                curBean.setReplayNum(bean.getReplayNum());
                curBean.setFabulous(bean.getFabulous());
                curBean.setLikesNum(bean.getLikesNum());
                curBean.setLikesInfo(bean.getLikesInfo());
                adapter.notifyDataSetChanged();
            }
        }
    }

}
