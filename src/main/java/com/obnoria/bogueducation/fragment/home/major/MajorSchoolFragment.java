/*
 * Lists schools for one major, page by page, in a pull-to-refresh list. A refresh or the first
 * load resets to page 1 and replaces the rows, while load-more asks for the next page and appends
 * to them. The status view shows loading only when no refresh or load-more gesture is running. It
 * shows empty when the adapter ends up with no rows, and error when a first-page request fails.
 * Each row shows the school's details and tags, and tapping it opens the school detail screen with
 * the school id.
 */
package com.obnoria.bogueducation.fragment.home.major;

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

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

//专业-开学学校
public class MajorSchoolFragment extends BFragment {
    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The initial empty list handed to the adapter in initData. Later pages go through
     * adapter.setData and adapter.addData.
     */
    private List<SchoolEntity.ListBean> datas = new ArrayList<>();
    private SearchschoolAdapter adapter = null;
    /**
     * Page numbers start at 1. getSchollList raises this for load-more, resets it for refresh, and
     * rolls it back when load-more fails.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * When empty, no majorId is sent, so the request is not filtered by major.
     */
    private String id = "";

    public MajorSchoolFragment() {
    }

    public MajorSchoolFragment(String id) {
        this.id = id;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The no-arg constructor used on recreation leaves id as "", so the saved value is
            // read back here.
            this.id = savedInstanceState.getString("id", this.id);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("id", id);
    }

    @Override
    protected void initData() {

        adapter = new SearchschoolAdapter(getActivity(), datas, R.layout.layout_item_open_school);
        recyclerList.setAdapter(adapter);

        // The first load takes the refresh path: page 1, with the error view shown if it fails.
        getSchollList(false);
    }

    @Override
    protected void addListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getSchollList(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getSchollList(false);
            }
        });
    }

    /**
     * 搜索学校
     */
    private void getSchollList(boolean isLoad) {
        // pageNum is raised before the request and rolled back on failure. After a failed
        // load-more, the next attempt asks for the same page again.
        if (isLoad) {
            pageNum++;
        } else {
            pageNum = 1;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");
        map.put("orderBy", "0");
        if (!TextUtils.isEmpty(id)) {
            map.put("majorId", id);
        }
        NetWorkManager.getInstance(getActivity()).retrofit.create(SchoolInterface.class).getSchoolList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<SchoolEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        // The full-screen loading view appears only when the refresh layout is
                        // idle, as on the first load from initData. During a pull or load-more,
                        // the layout's own header or footer shows progress instead.
                        if (RefreshState.None == refreshLayout.getState()) {
                            statusView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(HttpResult<SchoolEntity> listHttpResult) {
                        if ("200".equals(listHttpResult.getState())) {
                            // Content is shown before the null check, so a success with no data
                            // keeps the rows already on screen.
                            statusView.showContent();
                            if (listHttpResult.getData() == null) return;
                            List<SchoolEntity.ListBean> list = listHttpResult.getData().getList();
                            // isLoad is the method parameter captured by this callback, so it
                            // reflects the mode the request was made in.
                            if (isLoad) {
                                adapter.addData(list);
                            } else {
                                adapter.setData(list);
                            }
                            // Checks all rows in the adapter, not just this page, so an empty
                            // later page does not switch to the empty view.
                            if (adapter.getData().size() <= 0) {
                                statusView.showEmpty();
                            }
                            // When isLastPage is true, the footer stops offering load-more until
                            // the next refresh.
                            refreshLayout.setNoMoreData(listHttpResult.getData().isIsLastPage());
                        } else {
                            // A failed load-more keeps the current rows and undoes the increment
                            // (for example, page 3 goes back to 2). A failed refresh replaces the
                            // list with the error view.
                            if (isLoad) {
                                pageNum--;
                            } else {
                                statusView.showError();
                            }
                            ToastUtils.showToast(listHttpResult.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onComplete does not run after onError, so the refresh header and footer
                        // are finished here.
                        if (isLoad) {
                            pageNum--;
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // Only a failed first page or refresh shows the error view; a failed
                        // load-more leaves the loaded rows visible.
                        if (!isLoad) {
                            statusView.showError();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Both are finished because the same callback serves refresh and
                        // load-more.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    private class SearchschoolAdapter extends CommonRecyclerAdapter<SchoolEntity.ListBean> {

        public SearchschoolAdapter(Context context, List<SchoolEntity.ListBean> list, int res) {
            super(context, list, res);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, final SchoolEntity.ListBean item) {
            SwipeMenuLayout layout = (SwipeMenuLayout) holder.getView(R.id.swipeLayout);
            // The swipe menu and delete button in the row layout are switched off here, so rows in
            // this list cannot be swiped or deleted.
            layout.setSwipeEnable(false);
            TagFlowLayout tagFlowLayout = (TagFlowLayout) holder.getView(R.id.flowLayout);
            holder.getView(R.id.btnDel).setVisibility(View.GONE);
            // The logo field holds a path that is joined onto a fixed base address.
            holder.setImageByUrl(R.id.ivLogo, "https://oss.school-media.example/" + item.getLogo());
            holder.setText(R.id.tvName, item.getName());
            // A nature of "1" gives 公立; any other value, including null, gives 私立.
            holder.setText(R.id.tvInfo, item.getType() + " | " + item.getSubjection() + " | " + ("1".equals(item.getNature()) ? "公立" : "私立"));
            holder.setText(R.id.tvCity, item.getProvince());
            // A null or empty value shows "-" after the label.
            holder.setText(R.id.tvXkepgu, TextUtils.isEmpty(item.getAssess()) ? "学科评估：-" : "学科评估：" + item.getAssess());
            holder.setText(R.id.tvPgushuom, TextUtils.isEmpty(item.getAssessDesc()) ? "评估说明：-" : "评估说明：" + item.getAssessDesc());
            String tag = item.getTag();
            if (!TextUtils.isEmpty(tag)) {
                // split takes a regex, so the bar is escaped to split on a literal '|'. "985|211"
                // gives two tags, and trailing empty parts are dropped, so "985|" gives one.
                String[] tagArray = tag.split("\\|");
                TagListAdapter tagListAdapter = new TagListAdapter(Arrays.asList(tagArray));
                tagFlowLayout.setAdapter(tagListAdapter);
                tagFlowLayout.setVisibility(View.VISIBLE);
            } else {
                // Rows without tags hide the flow layout entirely instead of showing an empty
                // area.
                tagFlowLayout.setVisibility(View.GONE);
            }
            // The click uses the captured item's id instead of the position, and opens the detail
            // screen only from the view with id layout.
            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View v, int position, Object data) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", item.getId());
                    mystartActivity(SchoolDetailsActivity.class, bundle);
                }
            }, R.id.layout);
        }


        private class TagListAdapter extends TagAdapter<String> {

            public TagListAdapter(List<String> datas) {
                super(datas);
            }

            @Override
            public View getView(FlowLayout parent, int position, String name) {
                // The view is inflated with a null parent, so layout attributes on the root of
                // layout_item_tag_follow are not applied.
                TextView tvName = (TextView) getLayoutInflater().inflate(R.layout.layout_item_tag_follow, null);
                tvName.setText(name);
                //211的字体颜色和背景色有别于其他
                if ("211".equals(name)) {
                    tvName.setTextColor(Color.parseColor("#3C7EFF"));
                    tvName.setBackgroundResource(R.drawable.circle_follow_blue);
                    //985的字体颜色和背景色有别于其他
                } else if ("985".equals(name)) {
                    tvName.setTextColor(Color.parseColor("#FFA524"));
                    tvName.setBackgroundResource(R.drawable.circle_follow_orange);
                } else {
                    // Tags other than 211 and 985 use the same blue background drawable as 211,
                    // but with their own text color.
                    tvName.setTextColor(Color.parseColor("#8976FF"));
                    tvName.setBackgroundResource(R.drawable.circle_follow_blue);
                }

                return tvName;
            }
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_home_major_school;
    }
}
