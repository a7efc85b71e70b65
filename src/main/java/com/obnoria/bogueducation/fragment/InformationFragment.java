/*
 * Shows a paged, pull-to-refresh list of news articles, optionally filtered by a type id given at
 * construction. initData creates the adapter over the shared datas list and loads page 1. After
 * that, the refresh layout calls getNewsList(false) when the user pulls down and getNewsList(true)
 * when they scroll to the bottom. Each request runs on the io scheduler and delivers its result on
 * the main thread, where it replaces or extends the adapter's data. The same result also drives
 * the status view (loading, content, empty or error) and the no-more-data flag. The nested adapter
 * picks one of two row layouts by image count, and a tap raises the row's view count locally
 * before opening the detail screen with that row.
 */
package com.obnoria.bogueducation.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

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
import com.obnoria.bogueducation.activity.home.information.InformationDetailsActivity;
import com.obnoria.bogueducation.adapter.NineGridViewCustomsAdapter;
import com.obnoria.bogueducation.api.ArticleInterface;
import com.obnoria.bogueducation.entity.NewsListEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 资讯
 */
public class InformationFragment extends BFragment {

    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;

    /**
     * Backing list handed to the adapter once in initData; all later changes go through
     * adapter.setData and adapter.addData.
     */
    private List<NewsListEntity.ListBean> datas = new ArrayList<>();
    /**
     * 1-based page number, changed only by getNewsList. For example, the initial load uses 1, the
     * first load-more uses 2 and the second uses 3.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * An empty value means no type filter, because the request then omits typeId.
     * InformationHomeFragment passes "" for its first tab.
     */
    private String tId = "";

    private NewsListAdapter adapter = null;

    public InformationFragment() {
    }

    /**
     * Used by InformationHomeFragment to create one page per type. tId is also written to saved
     * state, so it survives when the system recreates the fragment through the no-argument
     * constructor.
     */
    public InformationFragment(String tId){
        this.tId=tId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores tId after recreation. The default argument keeps the current value when the
            // key is absent.
            this.tId = savedInstanceState.getString("tId", this.tId);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tId", tId);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The adapter must exist before getNewsList runs, because onNext calls adapter methods.
        adapter = new NewsListAdapter(getActivity(),datas,R.layout.layout_item_news);
        recyclerList.setAdapter(adapter);
        getNewsList(false);
    }

    @Override
    protected void addListener() {

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getNewsList(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getNewsList(false);
            }
        });
    }

    /**
     * Refresh resets to page 1 and replaces the list; load-more moves to the next page and
     * appends. pageNum is raised before the request and lowered again when a load-more fails, so
     * the next try asks for the same page; the rows already shown stay.
     */
    private void getNewsList(boolean isLoad){
        if (isLoad){
            pageNum+=1;
        }else {
            pageNum = 1;
        }

        // All parameters are sent as strings. For example, a second load-more sends pageNum "3"
        // and pageSize "10", plus typeId only when tId is non-empty.
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("pageNum",""+pageNum);
        hashMap.put("pageSize",""+pageSize);
        if (!TextUtils.isEmpty(tId)){
            hashMap.put("typeId",tId);
        }
        // Subscribes on the io scheduler for the network call and observes on the main thread so
        // that the callbacks can touch views.
        NetWorkManager.getInstance(getActivity()).retrofit.create(ArticleInterface.class)
                .getNewsList(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<NewsListEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription through addDisposable.
                        addDisposable(d);
                        // The full-screen loading view is shown only when the refresh layout is
                        // idle, which is the case for the first load from initData. A pull-down or
                        // load-more already shows the layout's own animation.
                        if (RefreshState.None == refreshLayout.getState()) {
                            statusView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(HttpResult<NewsListEntity> result) {
                        // The request counts as successful only when state equals the string
                        // "200". Any other state is a failure, and its message is toasted.
                        if ("200".equals(result.getState())){
                            statusView.showContent();
                            // On success with no data, the content view is shown and the list is
                            // left unchanged; onComplete still ends the refresh animations.
                            if (result.getData()==null){
                                return;
                            }
                            List<NewsListEntity.ListBean> list = result.getData().getList();
                            if (isLoad){
                                adapter.addData(list);
                            }else {
                                adapter.setData(list);
                            }
                            // The empty view checks the adapter's total row count, so an empty
                            // load-more page after earlier rows keeps the content visible.
                            if (adapter.getData().size()<=0){
                                statusView.showEmpty();
                            }
                            // When the server reports the last page, the footer stops offering
                            // load-more; a later page that is not the last passes false and
                            // re-enables it.
                            refreshLayout.setNoMoreData(result.getData().isIsLastPage());
                        }else {
                            // A failed load-more steps pageNum back so a retry requests the same
                            // page. A failed refresh shows the error view instead and leaves
                            // pageNum at 1.
                            if (isLoad) pageNum-=1;
                            else statusView.showError();
                            ToastUtils.showToast(result.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load-more keeps the rows already shown.
                        if (isLoad) pageNum-=1;
                        else statusView.showError();
                        // Finishes both animations because the same observer serves both refresh
                        // and load-more.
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
        return R.layout.fragment_home_information;
    }


    /**
     * Renders each news row in one of two layouts and opens the detail screen on tap.
     */
    private class NewsListAdapter extends CommonRecyclerAdapter<NewsListEntity.ListBean> {

        /**
         * ITEM1 is used for rows with no image or one image, and ITEM2 for rows with two or more
         * comma-separated images.
         */
        private final static int ITEM1 = 1;
        private final static int ITEM2 = 2;

        public NewsListAdapter(Context context, List<NewsListEntity.ListBean> datas, int mItemLayoutId) {
            super(context, datas, mItemLayoutId);
        }

        @Override
        public int getItemViewType(int position) {

            // For example, "a.jpg,b.jpg" splits into 2 parts and gives ITEM2, "a.jpg" gives ITEM1,
            // and an empty or null value also gives ITEM1.
            String images = getData().get(position).getImages();
            if (!TextUtils.isEmpty(images)) {
                String[] split = images.split(",");
                if (split.length>1){
                    // 多张图
                    return ITEM2;
                } else {
                    return ITEM1;
                }
            }
            return ITEM1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates the single-cover layout for ITEM1 and the image-grid layout for every other
            // type.
            View view = null;
            if (viewType==ITEM1){
                view = getLayoutInflater().inflate(R.layout.layout_item_news,null);
            }else {
                view = getLayoutInflater().inflate(R.layout.layout_item_news2,null);
            }

            return new CommonRecyclerHolder(mContext, view);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, NewsListEntity.ListBean bean) {
            // The holder's view type is the one passed to onCreateViewHolder, so this branch
            // always matches the inflated layout.
            int itemViewType = holder.getItemViewType();
            if (ITEM1==itemViewType){
                holder.setText(R.id.tvTitle,bean.getTitle());
                // Keeps only the text before the first space, which is the date part of a
                // date-and-time string.
                holder.setText(R.id.tvTime,bean.getCreateTime().split(" ")[0]);
                holder.setText(R.id.tvLookNum,bean.getViews());

                if (TextUtils.isEmpty(bean.getImages())) {
                    // 无图
                    holder.getView(R.id.ivCover).setVisibility(View.GONE);
                }else {
                    holder.getView(R.id.ivCover).setVisibility(View.VISIBLE);
                    // The stored image path is relative and is appended to a fixed base address to
                    // form the cover URL.
                    holder.setImageByUrl(R.id.ivCover,"https://oss.files.example/"+bean.getImages());
                }

            }else {
                NineGridView nineGridView = (NineGridView) holder.getView(R.id.nineGridview);
                holder.setText(R.id.tvTitle,bean.getTitle());
                holder.setText(R.id.tvTime,bean.getCreateTime().split(" ")[0]);
                holder.setText(R.id.tvLookNum,bean.getViews());
                if (TextUtils.isEmpty(bean.getImages())) {
                    // 无图
                    nineGridView.setVisibility(View.GONE);
                }else {
                    nineGridView.setVisibility(View.VISIBLE);
                    String imgPath = bean.getImages();
                    String[] split = imgPath.split(",");


                    // Each comma-separated path is trimmed and prefixed with the same base
                    // address, and the same URL is used for the thumbnail and the full image.
                    ArrayList<ImageInfo> imageInfo = initImgs(split);
                    nineGridView.setAdapter(new NineGridViewCustomsAdapter(getActivity(),imageInfo,"zx",bean));
                    // Gives the grid the same behaviour as the row click below: increment the view
                    // count, then open the details.
                    nineGridView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int i = 0;
                            // An empty view count counts as 0, so "" becomes "1" and "41" becomes
                            // "42".
                            if (!TextUtils.isEmpty(bean.getViews())){
                                i= Integer.parseInt(bean.getViews());
                            }
                            i+=1;
                            bean.setViews(String.valueOf(i));
                            // Redraws the list so the new count is already shown when the user
                            // returns from the details.
                            notifyDataSetChanged();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data",bean);
                            mystartActivity(InformationDetailsActivity.class,bundle);
                        }
                    });
                }
            }

            // Bound to the R.id.layout child of the row. It raises the count the same way as the
            // grid click and passes the updated bean as the "data" extra.
            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View v, int position, Object value) {
                    int views = 0;
                    if (!TextUtils.isEmpty(bean.getViews())){
                        views = Integer.parseInt(bean.getViews());
                    }
                    bean.setViews(String.valueOf(views+1));
                    notifyDataSetChanged();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data",bean);
                    mystartActivity(InformationDetailsActivity.class,bundle);
                }
            }, R.id.layout);

        }

        /**
         * For example, ["a.jpg", " b.jpg"] yields two ImageInfo objects built from "a.jpg" and
         * "b.jpg", in input order.
         */
        private ArrayList<ImageInfo> initImgs(String[] split) {
            ArrayList<ImageInfo> imageInfo = new ArrayList<>();
            for (int i = 0; i < split.length; i++) {
                ImageInfo info = new ImageInfo();
                info.setThumbnailUrl("https://oss.files.example/"+split[i].trim());
                info.setBigImageUrl("https://oss.files.example/"+split[i].trim());
                imageInfo.add(info);
            }
            return imageInfo;
        }
    }
}
