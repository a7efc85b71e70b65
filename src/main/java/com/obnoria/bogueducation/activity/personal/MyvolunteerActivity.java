/*
 * Shows the user's volunteer tables a page at a time from VolunteerInterface.getVolunteerLogList.
 * Pull-down reloads page 1 and replaces the rows, and pull-up appends the next page. Both
 * gestures, the first load in initData and the update event all go through getVolunteerLogList.
 * That method shares pageNum as a cursor: it moves pageNum before each request and moves it back
 * when a load-more fails. The inner adapter renders each row and sends a tap to the details screen
 * that matches the row's fillingMode.
 */
package com.obnoria.bogueducation.activity.personal;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.MessageEventAction;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.home.newmode.GroupFillingVolunteerDetailsActivity;
import com.obnoria.bogueducation.activity.home.newmode.ParallelVolunteerDetailsActivity;
import com.obnoria.bogueducation.api.VolunteerInterface;
import com.obnoria.bogueducation.entity.MessageEvent;
import com.obnoria.bogueducation.entity.MyVolunteerEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的志愿表
 * Pages through the user's saved tables; a row opens the details screen of its filling mode with
 * the row under "data". Event 1004 (a table was updated) reloads the list.
 */
public class MyvolunteerActivity extends BActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in initData. The result callbacks and the event handler use it, so they depend on
     * initData having run first.
     */
    private VolunteerListAdapter adapter = null;
    /**
     * Backing list handed to the adapter at construction. The empty check later reads the rows
     * back through adapter.getData(), not through this field.
     */
    private List<MyVolunteerEntity.ListBean> datas = new ArrayList<>();

    /**
     * Page cursor shared by every request. A fresh load sets it to 1, a load-more raises it by
     * one, and a failed load-more lowers it again so the retry asks for the same page. Example:
     * with pages 1 and 2 shown, a pull-up sends 3; if that fails, pageNum returns to 2 and the
     * next pull-up sends 3 again.
     */
    private int pageNum = 1;
    /**
     * Rows per page, sent as pageSize with every request.
     */
    private int pageSize = 10;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_personal_myvolunteer;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
        // Paired with the unregister in onDestroy. Without it, the bus would keep delivering
        // REFRESH_VOLUNTEER_LIST events to a finished activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        adapter = new VolunteerListAdapter(this, datas, R.layout.layout_item_myvolunteer);
        recyclerList.setAdapter(adapter);

        // The first load is a fresh page-1 load. The refresh layout is idle at this point, so the
        // full-screen loading view is shown.
        getVolunteerLogList(false);
    }

    @Override
    protected void addListener() {
        // Both gestures use the same loader; only the isLoad flag differs.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getVolunteerLogList(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getVolunteerLogList(false);
            }
        });
    }

    @OnClick({R.id.btn_title_left})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
        }
    }

    /**
     * 获取志愿表列表
     *
     * @param isLoad 是否是加载更多
     */
    private void getVolunteerLogList(final boolean isLoad) {
        if (isLoad) {
            pageNum++;
        } else {
            pageNum = 1;
        }
        HashMap<String, String> map = new HashMap<>();
        // The paging values go into the query map as strings.
        map.put("pageNum", "" + pageNum);
        map.put("pageSize", "" + pageSize);

        // The request runs on the io scheduler and its results come back on the main thread,
        // because every callback touches views.
        NetWorkManager.getInstance(this).retrofit.create(VolunteerInterface.class).getVolunteerLogList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<MyVolunteerEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        // The full-screen loading view shows only when no pull gesture started the
                        // request.
                        if (RefreshState.None == refreshLayout.getState()) {
                            statusView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(HttpResult<MyVolunteerEntity> result) {
                        // Content is shown and both spinners stop before the state check. This way
                        // a refused request also ends the loading state.
                        statusView.showContent();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // Only state "200" counts as success. Any other state keeps the current
                        // rows and shows the server's msg as a toast.
                        if ("200".equals(result.getState())) {
                            if (result.getData() != null) {
                                if (isLoad) {
                                    adapter.addData(result.getData().getList());
                                } else {
                                    adapter.setData(result.getData().getList());
                                }
                                // Set on every successful page, so a refresh that returns a page
                                // that is not the last turns load-more back on.
                                refreshLayout.setNoMoreData(result.getData().isIsLastPage());
                            }
                            // Runs even when data is null. A fresh load that leaves no rows
                            // replaces the content with the empty view.
                            if (adapter.getData().size() <= 0) {
                                statusView.showEmpty();
                            }
                        } else {
                            // Undoes the step taken before the request, so the same page is asked
                            // for next time.
                            if (isLoad) pageNum--;
                            ToastUtils.showToast(result.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load-more keeps the rows and only rolls the page back. A failed
                        // fresh load shows the error view instead and leaves pageNum at 1.
                        if (isLoad) pageNum--;
                        else statusView.showError();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        // Stops the spinners here too, which covers a stream that completes
                        // without calling onNext.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(MessageEvent event) {
        // 1004: a saved table was updated; reload from page 1.
        if (event.action == MessageEventAction.REFRESH_VOLUNTEER_LIST) {
            // Reloads from page 1 and replaces the rows, so the edited table shows its new values.
            getVolunteerLogList(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Binds each ListBean to layout_item_myvolunteer: a number, an info line and a creation time.
     * It also attaches the tap that opens the row's details.
     */
    private class VolunteerListAdapter extends CommonRecyclerAdapter<MyVolunteerEntity.ListBean> {

        public VolunteerListAdapter(Context context, List<MyVolunteerEntity.ListBean> dataList, int layoutId) {
            super(context, dataList, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, final MyVolunteerEntity.ListBean bean) {
            // A missing or empty number shows as "NO.-".
            holder.setText(R.id.tvNo, "NO." + (TextUtils.isEmpty(bean.getNumber()) ? "-" : bean.getNumber()));
            String mode;
            // A null fillingMode is mapped to "" before the switch, because switching on a null
            // String throws a NullPointerException.
            switch (bean.getFillingMode() == null ? "" : bean.getFillingMode()) {
                case "1":
                    mode = "院校专业组";
                    break;
                case "2":
                    mode = "专业平行";
                    break;
                default:
                    // Traditional tables: "1" is 理科, any other type 文科.
                    mode = "1".equals(bean.getSubjectType()) ? "理科" : "文科";
                    break;
            }
            String batch;
            // Batch codes "0" to "2" get names. Any other value is shown as it is, and null
            // becomes empty. Example: "1" gives 本二批 and "5" gives "5".
            switch (bean.getBatch() == null ? "" : bean.getBatch()) {
                case "0":
                    batch = "本一批";
                    break;
                case "1":
                    batch = "本二批";
                    break;
                case "2":
                    batch = "专科批";
                    break;
                default:
                    batch = bean.getBatch() == null ? "" : bean.getBatch();
                    break;
            }
            String score = TextUtils.isEmpty(bean.getScore()) ? "-" : bean.getScore();
            // Example: score "612", fillingMode "2" and batch "1" give "612分\t\t专业平行\t\t本二批". An
            // empty score shows as "-".
            holder.setText(R.id.tvInfo, score + "分\t\t" + mode + "\t\t" + batch);
            holder.setText(R.id.tvTime, TextUtils.isEmpty(bean.getCreateTime()) ? "" : bean.getCreateTime());

            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View v, int position, Object obj) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", bean);
                    // Uses the same fillingMode codes as the label above. Any value other than "1"
                    // or "2", null included, opens VolunteerDetailsActivity.
                    if ("1".equals(bean.getFillingMode())) {
                        mystartActivity(GroupFillingVolunteerDetailsActivity.class, bundle);
                    } else if ("2".equals(bean.getFillingMode())) {
                        mystartActivity(ParallelVolunteerDetailsActivity.class, bundle);
                    } else {
                        mystartActivity(VolunteerDetailsActivity.class, bundle);
                    }
                }
            }, R.id.layout);
        }
    }
}
