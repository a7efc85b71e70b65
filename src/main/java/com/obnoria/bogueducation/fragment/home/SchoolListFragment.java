/*
 * Shows a paged list of schools, filtered by a major taken from the fragment arguments. Page one
 * loads on start and on pull-to-refresh, and the next page loads on pull-up. Every load goes
 * through getSchollList, which builds the query map and calls the school list endpoint on an IO
 * thread. It then updates the adapter, the status view and the refresh layout on the main thread.
 * pageNum and majorId are shared by all requests. Rows show logo, name, a summary line and tag
 * chips, and open the school details screen when tapped.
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
import com.obnoria.bogueducation.entity.MajorLevel3Entity;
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

public class SchoolListFragment extends BFragment {

    @BindView(R.id.id_stickynavlayout_innerscrollview)
    MyRecyclerView recyclerList;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in initData before any request is sent, so the network callbacks can assume it
     * exists.
     */
    private SearchschoolAdapter adapter = null;
    /**
     * Backing list handed to the adapter once; later updates go through the adapter's setData and
     * addData.
     */
    private List<SchoolEntity.ListBean> datas = new ArrayList<>();
    /**
     * One-based page index: reset to 1 on refresh and raised by one on load-more.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * While empty, the majorId filter is left out of the query.
     */
    private String majorId = "";

    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_layout_school;
    }

    @Override
    protected void initData() {
        // The adapter is attached before the arguments check, so the list has an adapter even when
        // no request is made.
        adapter = new SearchschoolAdapter(getActivity(), datas, R.layout.layout_item_follow_school);
        recyclerList.setAdapter(adapter);

        // Without arguments no request is sent, and the list stays empty until the user pulls to
        // refresh.
        if (getArguments() == null) return;
        MajorLevel3Entity.ListBean majorLevel3Entity = (MajorLevel3Entity.ListBean) getArguments().getSerializable("data");
        // Expects a serialized MajorLevel3Entity.ListBean under "data". Its id becomes the filter
        // for this request and every later one.
        majorId = majorLevel3Entity.getId();
        getSchollList(false);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void addListener() {

        // Pulling down reloads from page one; pulling up appends the next page.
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


    private void getSchollList(boolean isLoad) {
        // pageNum goes up before the request and is rolled back when a load-more fails, so the
        // next try asks for the same page again.
        if (isLoad) pageNum++;
        else pageNum = 1;
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", "" + pageNum);
        map.put("pageSize", "" + pageSize);
        map.put("orderBy", "0");
        // majorId is sent only when non-empty. For example, with no arguments the query holds just
        // pageNum, pageSize and orderBy "0".
        if (!TextUtils.isEmpty(majorId)) {
            map.put("majorId", majorId);
        }
        // The request runs on an IO thread and all callbacks below run on the main thread, so they
        // may touch views.
        NetWorkManager.getInstance(getActivity()).retrofit.create(SchoolInterface.class)
                .getSchoolList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<SchoolEntity>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                        // The full loading overlay is shown only when the refresh layout is idle,
                        // as on the first load from initData. Gesture-driven loads already show
                        // the layout's own header or footer.
                        if (RefreshState.None == refreshLayout.getState())
                            startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<SchoolEntity> result) {
                        // Only the string state "200" counts as success; any other state is
                        // handled as a failure.
                        if ("200".equals(result.getState())) {
                            statusView.showContent();
                            // With no data body, the content view stays shown and the no-more-data
                            // flag is left as it was.
                            if (result.getData() == null) return;
                            List<SchoolEntity.ListBean> list = result.getData().getList();
                            // Load-more appends to the shown rows, while a refresh replaces the
                            // whole list.
                            if (isLoad) adapter.addData(list);
                            else adapter.setData(list);
                            // This checks the adapter's full data. An empty extra page keeps the
                            // earlier rows, while an empty first page shows the empty view.
                            if (adapter.getData().size() <= 0) statusView.showEmpty();
                            // Turns off pull-up loading once the server reports the last page. A
                            // later refresh that is not the last page turns it back on.
                            refreshLayout.setNoMoreData(result.getData().isIsLastPage());
                        } else {
                            // A failed refresh swaps the list for the error view, while a failed
                            // load-more keeps the rows already shown.
                            if (isLoad) pageNum--;
                            else statusView.showError();
                            // The server's own message is shown in a toast for both kinds of
                            // failure.
                            ToastUtils.showToast(result.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava calls either onError or onComplete, never both, so the loading
                        // and gesture cleanup done in onComplete is repeated here.
                        if (isLoad) pageNum--;
                        stopLoading();
                        if (!isLoad) statusView.showError();
                        // Both finish calls run whatever isLoad is, matching what onComplete does.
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
     * 搜索 - 院校
     */
    private class SearchschoolAdapter extends CommonRecyclerAdapter<SchoolEntity.ListBean> {

        public SearchschoolAdapter(Context context, List<SchoolEntity.ListBean> data, int layoutId) {
            super(context, data, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder commonRecyclerHolder, SchoolEntity.ListBean listBean) {
            // The item layout carries a swipe menu and a delete button that this list does not
            // use, so swiping is turned off and the button hidden.
            SwipeMenuLayout layout = (SwipeMenuLayout) commonRecyclerHolder.getView(R.id.swipeLayout);
            layout.setSwipeEnable(false);
            TagFlowLayout tagFlowLayout = (TagFlowLayout) commonRecyclerHolder.getView(R.id.flowLayout);
            commonRecyclerHolder.getView(R.id.btnDel).setVisibility(View.GONE);
            // logo holds a path that is appended to the fixed media host to form the image URL.
            commonRecyclerHolder.setImageByUrl(R.id.ivLogo, "https://oss.media-host.example/" + listBean.getLogo());
            commonRecyclerHolder.setText(R.id.tvName, listBean.getName());
            // The summary line joins type, subjection and nature with " | ". Nature "1" shows as
            // 公立, and any other value, null included, shows as 私立.
            commonRecyclerHolder.setText(R.id.tvInfo, listBean.getType() + " | " + listBean.getSubjection() + " | " + ("1".equals(listBean.getNature()) ? "公立" : "私立"));
            commonRecyclerHolder.setText(R.id.tvCity, listBean.getProvince());
            String tag = listBean.getTag();
            if (!TextUtils.isEmpty(tag)) {
                // Tags are pipe-separated, and the pipe is escaped because split takes a regex. So
                // "985|211" gives two chips, "985" and "211".
                String[] labels = tag.split("\\|");
                List<String> tags = Arrays.asList(labels);
                TagListAdapter tagAdapter = new TagListAdapter(tags);
                tagFlowLayout.setAdapter(tagAdapter);
                // A new TagListAdapter is set on every bind, so a recycled row does not keep the
                // previous school's chips. Rows without tags hide the flow layout.
                tagFlowLayout.setVisibility(View.VISIBLE);
            } else tagFlowLayout.setVisibility(View.GONE);

            // Tapping the row's layout view opens school details, passing the id of the listBean
            // captured in this bind under "id".
            commonRecyclerHolder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View v, int position, Object data) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", listBean.getId());
                    mystartActivity(SchoolDetailsActivity.class, bundle);
                }
            }, R.id.layout);
        }

        /**
         * Builds one chip view per tag string for the flow layout.
         */
        private class TagListAdapter extends TagAdapter<String> {

            public TagListAdapter(List<String> data) {
                super(data);
            }


            @Override
            public View getView(FlowLayout parent, int position, String tag) {
                TextView textView = (TextView) getLayoutInflater().inflate(R.layout.layout_item_tag_follow, null);
                textView.setText(tag);
                // "211" and "985" each get their own text colour, and "985" also gets the orange
                // chip. Every other tag gets purple text on the blue chip background.
                if ("211".equals(tag)) {
                    textView.setTextColor(Color.parseColor("#3C7EFF"));
                    textView.setBackgroundResource(R.drawable.circle_follow_blue);
                } else if ("985".equals(tag)) {
                    textView.setTextColor(Color.parseColor("#FFA524"));
                    textView.setBackgroundResource(R.drawable.circle_follow_orange);
                } else {
                    textView.setTextColor(Color.parseColor("#8976FF"));
                    textView.setBackgroundResource(R.drawable.circle_follow_blue);
                }

                return textView;

            }
        }

    }


}
