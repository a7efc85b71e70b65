/*
 * Lists news articles matching the keyword typed into the hosting SearchActivity, with
 * pull-to-refresh and paged load-more. Nothing loads when the fragment is created; each time it
 * becomes visible, page one is fetched again with the current keyword. getNewsList reads the
 * keyword, builds the query and calls the article endpoint on an IO thread. It then updates the
 * adapter, status view and refresh layout on the main thread. Rows use a single-image layout or a
 * nine-grid layout, depending on how many images an article has, and open the article details
 * screen.
 */
package com.obnoria.bogueducation.fragment.home;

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
import com.obnoria.bogueducation.activity.home.search.SearchActivity;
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

//搜索界面的资讯模块fragment
public class SearcharticleFragment extends BFragment {

    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Handed to the adapter once; later changes go through setData and addData.
     */
    private List<NewsListEntity.ListBean> datas = new ArrayList<>();
    /**
     * One-based page index, reset on refresh and raised on load-more. A failed load-more lowers it
     * again, so the next pull-up asks for the same page.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private SearcharticleAdapter adapter = null;
    /**
     * Cached copy of the search text; getNewsList reloads it from the activity before each
     * request.
     */
    private String keyword = "";

    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_layout_personal_follow;
    }

    @Override
    protected void initData() {
        // Only the adapter is set up here; the first request waits for onFragmentVisibleChange.
        adapter = new SearcharticleAdapter(getActivity(), datas, R.layout.layout_item_news);
        recyclerList.setAdapter(adapter);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Every switch back to this fragment refetches page one, so the results follow a keyword
        // that changed while another tab was showing.
        if (isVisible) {
            keyword = ((SearchActivity)getActivity()).getKeyword();
            getNewsList(false);
        }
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


    public void getNewsList(boolean isLoad) {
        if (isLoad) pageNum++;
        else pageNum = 1;
        // Read again here so that refresh and load-more use the current search text. The host
        // activity must be a SearchActivity, or the cast fails.
        keyword = ((SearchActivity)getActivity()).getKeyword();
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", "" + pageNum);
        map.put("pageSize", "" + pageSize);
        // The keyword is always sent, even when it is empty.
        map.put("keyword",keyword);
        NetWorkManager.getInstance(getActivity()).retrofit.create(ArticleInterface.class)
                .getNewsList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<NewsListEntity>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                        // The full loading overlay appears only when no refresh or load-more
                        // gesture is in progress, such as on a load triggered by visibility.
                        if (RefreshState.None == refreshLayout.getState())
                            startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<NewsListEntity> result) {
                        // Only the string state "200" counts as success.
                        if ("200".equals(result.getState())) {
                            statusView.showContent();
                            // A missing data body leaves the content view up and the no-more-data
                            // flag unchanged.
                            if (result.getData() == null) return;
                            List<NewsListEntity.ListBean> list = result.getData().getList();
                            if (isLoad) adapter.addData(list);
                            else adapter.setData(list);
                            // The empty view shows only when the adapter holds no rows at all, so
                            // an empty extra page keeps the earlier results.
                            if (adapter.getData().size() <= 0) statusView.showEmpty();
                            // Disables pull-up once the last page is reached; a refresh that is
                            // not the last page enables it again.
                            refreshLayout.setNoMoreData(result.getData().isIsLastPage());
                        } else {
                            // On failure, a load-more gives back its page number and keeps its
                            // rows, while a refresh shows the error view. Both show the server
                            // message.
                            if (isLoad) pageNum--;
                            else statusView.showError();
                            ToastUtils.showToast(result.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onComplete never follows onError, so its cleanup is repeated here.
                        if (isLoad) pageNum--;
                        stopLoading();
                        if (!isLoad) statusView.showError();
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

    private class SearcharticleAdapter extends CommonRecyclerAdapter<NewsListEntity.ListBean> {

        /**
         * Type for articles with zero or one image, laid out with layout_item_news. ITEM2 is for
         * several images shown in a nine-grid.
         */
        private static final int ITEM1 = 1;
        private static final int ITEM2 = 2;

        public SearcharticleAdapter(Context context, List<NewsListEntity.ListBean> data, int layoutId) {
            super(context, data, layoutId);
        }

        /**
         * Picks the type by counting comma-separated image paths. "a.jpg,b.jpg" gives ITEM2, while
         * "a.jpg" or an empty value gives ITEM1.
         */
        @Override
        public int getItemViewType(int position) {
            String images = getData().get(position).getImages();
            if (!TextUtils.isEmpty(images)) {
                String[] imgs = images.split(",");
                if (imgs.length > 1) {
                    return ITEM2;
                } else {
                    return ITEM1;
                }
            } else return ITEM1;
        }

        /**
         * The row layout is picked from the view type, not from the layout id passed to the
         * constructor.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = null;
            if (viewType == ITEM1) {
                inflate = getLayoutInflater().inflate(R.layout.layout_item_news, null);
            } else {
                inflate = getLayoutInflater().inflate(R.layout.layout_item_news2, null);
            }

            // Both layouts are wrapped in the same holder type, so convert can set views by id for
            // either one.
            return new CommonRecyclerHolder(mContext, inflate);
        }

        @Override
        public void convert(CommonRecyclerHolder commonRecyclerHolder, NewsListEntity.ListBean listBean) {
            // convert branches on the holder's type, which getItemViewType derived from the same
            // images value.
            if (ITEM1 == commonRecyclerHolder.getItemViewType()) {
                commonRecyclerHolder.setText(R.id.tvTitle, listBean.getTitle());

                // Keeps the text before the first space of createTime, which is the date part when
                // the value holds a date and then a time.
                commonRecyclerHolder.setText(R.id.tvTime, listBean.getCreateTime().split(" ")[0]);
                commonRecyclerHolder.setText(R.id.tvLookNum, listBean.getViews());
                // In this branch images holds at most one path, so it is used whole as the cover
                // URL.
                if (TextUtils.isEmpty(listBean.getImages())) {
                    commonRecyclerHolder.getView(R.id.ivCover).setVisibility(View.GONE);
                } else {
                    commonRecyclerHolder.getView(R.id.ivCover).setVisibility(View.VISIBLE);
                    commonRecyclerHolder.setImageByUrl(R.id.ivCover, "https://oss.media-host.example/" + listBean.getImages());
                }
            } else {
                NineGridView nineGridView = (NineGridView) commonRecyclerHolder.getView(R.id.nineGridview);
                commonRecyclerHolder.setText(R.id.tvTitle, listBean.getTitle());
                commonRecyclerHolder.setText(R.id.tvTime, listBean.getCreateTime().split(" ")[0]);
                commonRecyclerHolder.setText(R.id.tvLookNum, listBean.getViews());
                if (TextUtils.isEmpty(listBean.getImages())) {
                    nineGridView.setVisibility(View.GONE);
                } else {
                    nineGridView.setVisibility(View.VISIBLE);
                    //图片
                    String[] imgs = listBean.getImages().split(",");
                    nineGridView.setAdapter(new NineGridViewCustomsAdapter(getActivity(), initImgs(imgs), "zx", listBean));
                    // Clicking the grid raises the view count shown in the list before opening
                    // details. For example, views "41" becomes "42", and an empty value counts as
                    // 0 and becomes "1".
                    nineGridView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int views = Integer.parseInt(TextUtils.isEmpty(listBean.getViews()) ? "0" : listBean.getViews());
                            views = views + 1;
                            listBean.setViews(String.valueOf(views));
                            // Rebinds every row so that the new count is drawn.
                            notifyDataSetChanged();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data",listBean);
                            mystartActivity(InformationDetailsActivity.class,bundle);
                        }
                    });
                }
            }


            // A tap on the row layout opens details with the same bean but, unlike the grid click,
            // leaves the view count as it is.
            commonRecyclerHolder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View v, int position, Object data) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data",listBean);
                    mystartActivity(InformationDetailsActivity.class,bundle);
                }
            }, R.id.layout);

        }

        /**
         * Makes one ImageInfo per path, trimming spaces such as the one in "a.jpg, b.jpg". The
         * same full URL is used for both the thumbnail and the large image.
         */
        private ArrayList<ImageInfo> initImgs(String[] images) {
            ArrayList<ImageInfo> list = new ArrayList<>();
            for (int i = 0; i < images.length; i++) {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setThumbnailUrl("https://oss.media-host.example/" + images[i].trim());
                imageInfo.setBigImageUrl("https://oss.media-host.example/" + images[i].trim());
                list.add(imageInfo);
            }
            return list;
        }
    }
}
