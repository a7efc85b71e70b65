/*
 * Shows the school results of a search as a paged list of ten per page, reloading from page one
 * whenever the fragment becomes visible. Visibility, pull-to-refresh and load-more all call
 * getSchollList, which reads the keyword from the host SearchActivity and sends a fixed orderBy.
 * It replaces or appends the adapter's rows from the reply. pageNum holds the paging state between
 * calls and is rolled back when a load-more fails. The adapter draws each school with its logo, an
 * info line and coloured tag chips, and opens the school's details by id.
 */
package com.obnoria.bogueducation.fragment.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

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
import com.obnoria.bogueducation.activity.home.school.SchoolDetailsActivity;
import com.obnoria.bogueducation.activity.home.search.SearchActivity;
import com.obnoria.bogueducation.api.SchoolInterface;
import com.obnoria.bogueducation.entity.SchoolEntity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SearchschoolFragment extends BFragment {
    /**
     * The list field is bound to the id_stickynavlayout_innerscrollview view of
     * fragment_layout_school, not to a recyclerList id.
     */
    @BindView(R.id.id_stickynavlayout_innerscrollview)
    MyRecyclerView recyclerList;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private SearchschoolAdapter adapter = null;
    /**
     * List passed to the adapter in initData; fetched pages are applied through the adapter's
     * setData and addData.
     */
    private  List<SchoolEntity.ListBean> datas = new ArrayList<>();


    /**
     * Page last requested; the page size here is 10, not 20.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    private String keyword = "";

    /**
     * adapter must be set before any fetch result arrives, since onNext calls it without a null
     * check.
     */
    @Override
    protected void initData() {
        adapter = new SearchschoolAdapter(getActivity(), datas, R.layout.layout_item_follow_school);
        recyclerList.setAdapter(adapter);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Refetches page 1 on every switch to visible; getSchollList reads the keyword itself, so
        // no keyword is read here.
        if (isVisible){
            getSchollList( false);
        }
    }

    @Override
    protected void addListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getSchollList( true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getSchollList( false);
            }
        });
    }

    @Override
    protected void initView() {
    }

    /**
     * isLoad false reloads page 1 and replaces rows; true asks for the next page and appends.
     * Example: pageNum 1 plus one load-more requests page 2, ten rows per page, and a failure
     * resets pageNum to 1.
     */
    public void getSchollList( boolean isLoad) {
        if (isLoad) {
            pageNum ++;
        } else {
            pageNum = 1;
        }

        // The cast requires the host activity to be a SearchActivity. The keyword is read on each
        // call so that refreshes use the current term.
        keyword = ((SearchActivity)getActivity()).getKeyword();
        HashMap<String, String> maps = new HashMap<>();
        maps.put("pageNum", pageNum + "");
        maps.put("pageSize", pageSize + "");
        // The sort order is always sent as "0"; this screen offers no other choice.
        maps.put("orderBy", "0");
        maps.put("keyword", keyword);


        NetWorkManager.getInstance(getActivity()).retrofit.create(SchoolInterface.class)
                .getSchoolList(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<SchoolEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        // The full loading animation is shown only for requests not started by a
                        // refresh gesture, which shows its own header or footer.
                        if (RefreshState.None==refreshLayout.getState())startLoading();//启动等待动画
                    }

                    @Override
                    public void onNext(HttpResult<SchoolEntity> result) {
                        // Only state "200" is success; other states fall through to the failure
                        // branch, which toasts the server message.
                        if ("200".equals(result.getState())) {
                            statusView.showContent();
                            if (result.getData()==null)return;
                            List<SchoolEntity.ListBean> list  =result.getData().getList();
                            if (isLoad){
                                adapter.addData(list);
                            } else {
                                adapter.setData(list);
                            }
                            // Checked on the merged data, so an empty first page shows the empty
                            // view, while an empty later page keeps the earlier rows.
                            if (adapter.getData().size() <= 0) {
                                statusView.showEmpty();
                            }
                            // Uses the server's last-page flag to decide whether load-more may
                            // continue.
                            refreshLayout.setNoMoreData(result.getData().isIsLastPage());
                        } else {
                            // A failed load-more rewinds pageNum and keeps the rows on screen; a
                            // failed refresh shows the error view.
                            if (isLoad) pageNum--;
                            else statusView.showError();
                            ToastUtils.showToast(result.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Mirrors the rejected-reply branch, so a network error on load-more also
                        // rewinds the page.
                        if (isLoad) pageNum--;
                        else statusView.showError();
                        stopLoading();//停止播放动画
                        // onError and onComplete are exclusive, so each one stops the animation
                        // and finishes both gestures, since either gesture may have started the
                        // request.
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
        return R.layout.fragment_layout_school;
    }




    /**
     * Draws school rows in the follow-list layout, with the delete swipe turned off and its button
     * hidden.
     */
    private class SearchschoolAdapter extends CommonRecyclerAdapter<SchoolEntity.ListBean>{
        public SearchschoolAdapter(Context context, List<SchoolEntity.ListBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, SchoolEntity.ListBean bean) {
            ((SwipeMenuLayout)holder.getView(R.id.swipeLayout)).setSwipeEnable(false);
            TagFlowLayout layout = (TagFlowLayout) holder.getView(R.id.flowLayout);
            holder.getView(R.id.btnDel).setVisibility(View.GONE);
            // The stored logo value is appended to a fixed base address to make the image URL.
            holder.setImageByUrl(R.id.ivLogo,"https://oss.assets.example/"+bean.getLogo());
            holder.setText(R.id.tvName,bean.getName());
            // Joins type, subjection and a nature label with " | "; the label is chosen by whether
            // nature equals "1".
            holder.setText(R.id.tvInfo,bean.getType()+" | "+bean.getSubjection()+" | "+("1".equals(bean.getNature())?"公立":"私立"));
            holder.setText(R.id.tvCity,bean.getProvince());

            // TextUtils.isEmpty treats both null and "" as no tags, so the flow layout is hidden
            // and no adapter is set for it.
            String tag = bean.getTag();
            if (!TextUtils.isEmpty(tag)){
                // split takes a regular expression, so the pipe is escaped to split on a literal
                // "|". For example, "a|b" gives the chips a and b.
                layout.setAdapter(new TagListAdapter(Arrays.asList(tag.split("\\|"))));
                layout.setVisibility(View.VISIBLE);
            } else {
                layout.setVisibility(View.GONE);
            }
            // A tap passes only the school id to SchoolDetailsActivity.
            holder.setOnClickListener((view, position, object) -> {
                Bundle bundle = new Bundle();
                bundle.putString("id",bean.getId());
                mystartActivity(SchoolDetailsActivity.class,bundle);
            },R.id.layout);
        }

        /**
         * Makes one TextView chip per tag string for the TagFlowLayout.
         */
        private class TagListAdapter extends TagAdapter<String> {
            public TagListAdapter(List<String> datas){
                super(datas);
            }
            @Override
            public View getView(FlowLayout parent, int position, String tag) {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.layout_item_tag_follow, null);
                tv.setText(tag);
                // Tags "211" and "985" each get their own text colour and background; any other
                // tag gets a third text colour.
                if ("211".equals(tag)){
                    tv.setTextColor(Color.parseColor("#3C7EFF"));
                    tv.setBackgroundResource(R.drawable.circle_follow_blue);
                } else if ("985".equals(tag)){
                    tv.setTextColor(Color.parseColor("#FFA524"));
                    tv.setBackgroundResource(R.drawable.circle_follow_orange);
                } else {
                    tv.setTextColor(Color.parseColor("#8976FF"));
                    tv.setBackgroundResource(R.drawable.circle_follow_blue);
                }
                return tv;
            }
        }
    }

}
