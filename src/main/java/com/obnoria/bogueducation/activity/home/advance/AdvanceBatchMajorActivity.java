/*
 * Lists admission rows for one major, fetched a page at a time from the server and filtered by
 * province, year, level, school province and school. majorNum and the title come from the
 * launching intent, and province comes from shared preferences. Three paths change the filters and
 * reload page 1: the screen activity returning under code 101, a REFRESH_SCHOOL event-bus message,
 * and pull-to-refresh. Load-more fetches the next page and appends it. Each response updates the
 * list, the status view, the score tips taken from the first row, and the no-more-data flag.
 */
package com.obnoria.bogueducation.activity.home.advance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.classic.common.MultipleStatusView;
import com.common.myapplibrary.BaseCommonActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonRecyclerAdapter;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.adapter.ListenerWithPosition;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.DisplayUtil;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obnoria.bogueducation.MessageEventAction;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.home.school.SchoolDetailsActivity;
import com.obnoria.bogueducation.api.HomeInterface;
import com.obnoria.bogueducation.entity.AdvanceBatchListEntity;
import com.obnoria.bogueducation.entity.MessageEvent;
import com.obnoria.bogueducation.entity.SchoolEntity;
import com.obnoria.bogueducation.utils.TimeUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 志愿填报-专业详情
 */

public class AdvanceBatchMajorActivity extends BaseCommonActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;
    @BindView(R.id.tvYear)
    TextView tvYear;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.tvMajorTitle)
    TextView tvMajorTitle;
    private MarjorlistAdater adater = null;
    private List<AdvanceBatchListEntity.ListBean> datas = new ArrayList<>();
    private String majorNum = "";//专业编号
    private String province = "";
    private String year = "";
    /**
     * An empty level, unProvince, universityId or universityName is left out of the request
     * entirely.
     */
    private String level = "";
    private String unProvince = "";
    private String universityId = "";
    private String universityName = "";
    /**
     * Page numbers start at 1. pageNum holds the page most recently requested.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_advancebatch_major;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
        // Registration is needed for onEventMsg to receive school picks; it is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        // The 5 dp padding is converted to pixels before it is applied to all four sides of the
        // right icon.
        int padding = DisplayUtil.dip2px(this, 5);
        titleBar.getRightImageView().setPadding(padding, padding, padding, padding);
    }

    @Override
    protected void initData() {
        adater = new MarjorlistAdater(this, datas, R.layout.layout_item_advancebatch_major);
        recyclerList.setAdapter(adater);
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            majorNum = extras.getString("majorNum", "");
            String name = extras.getString("name", "");
            titleBar.setTitle(name);
        }
        province = (String) SharedPreferencesUtils.getParam("province", "");
        // The first load uses TimeUtils.getSmall901Year(), while a school picked through the event
        // bus resets the year to the current calendar year.
        year = "" + TimeUtils.getSmall901Year();
        tvYear.setText(year + "年");
        // The first request filters by the level "本科".
        level = "本科";
        getAdvanceBatchList(false);
    }

    @Override
    protected void addListener() {
        // A refresh reloads page 1 and replaces the rows; a load-more requests the next page and
        // appends.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getAdvanceBatchList(false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getAdvanceBatchList(true);
            }
        });
    }

    private void getAdvanceBatchList(final boolean isLoad) {
        if (isLoad) {
            // Load more moves to the next page and appends; a refresh goes back to page 1 and
            // replaces the list. A failed load more steps pageNum back.
            ++pageNum;
        } else {
            pageNum = 1;

        }
        // pageNum, pageSize, majorNum, province and year are always sent, even when empty. For
        // example, after a school event, level and unProvince are empty and left out, while
        // universityId and universityName are sent.
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");
        map.put("majorNum", majorNum);
        map.put("province", province);
        map.put("year", year);
        if (!TextUtils.isEmpty(level))
            map.put("level", level);
        if (!TextUtils.isEmpty(unProvince))
            map.put("unProvince", unProvince);
        if (!TextUtils.isEmpty(universityId))
            map.put("universityId", universityId);
        if (!TextUtils.isEmpty(universityName))
            map.put("universityName", universityName);
        // The request runs on the io scheduler and results arrive on the main thread, which is why
        // the callbacks can touch views directly.
        NetWorkManager.getInstance(this).retrofit.create(HomeInterface.class)
                .getAdvanceBatchMajorList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<AdvanceBatchListEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to the base class. The full-screen loading
                        // view appears only when no pull gesture is active, because a pull already
                        // shows its own header.
                        addDisposable(d);
                        if (RefreshState.None == refreshLayout.getState()) {
                            statusView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(HttpResult<AdvanceBatchListEntity> result) {
                        // Only the exact string "200" counts as success.
                        if ("200".equals(result.getState())) {
                            statusView.showContent();
                            // With null data the list is left as it was, and the refresh still
                            // ends in onComplete.
                            if (null == result.getData()) return;
                            if (isLoad) adater.addData(result.getData().getList());
                            else adater.setData(result.getData().getList());
                            // The count covers the whole adapter list, so after a load-more it
                            // includes earlier pages, and the tips always come from row 0. On an
                            // empty first page both scores stay "0" and the empty view replaces
                            // the content.
                            int dataCounts = adater.getData().size();
                            String artsScore = "0";
                            String majorScore = "0";
                            if (dataCounts > 0) {
                                artsScore = adater.getData().get(0).getArtsScore();
                                majorScore = adater.getData().get(0).getMajorScore();
                            } else statusView.showEmpty();
                            tvTips.setText("说明:文考分省控线" + artsScore + "分,专业分省控线" + majorScore + "分");
                            // When the page is the last one, further load-more is turned off until
                            // the flag is changed again.
                            refreshLayout.setNoMoreData(result.getData().isLastPage());//设置是否加载所有
                        } else {
                            if (!isLoad) statusView.showError();
                            if (isLoad) --pageNum;
                            // A non-"200" state shows the server's message, and the error view
                            // unless it answered a load-more.
                            ToastUtils.showToast(result.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load more keeps the rows already shown.
                        if (isLoad) --pageNum;
                        else statusView.showError();
                        // Both are finished because the same callback serves a pull-refresh and a
                        // load-more.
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

    @OnClick({R.id.btn_title_left, R.id.btn_title_right})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btn_title_right:
                // A second tap in quick succession is ignored, so the screen does not open twice.
                if (FastDoubleClick.isFastDoubleClick()) return;
                Bundle bundle = new Bundle();
                // The current filters are passed so the screen opens preset. It returns them under
                // the same keys.
                bundle.putString("year", year);
                bundle.putString("type", level);
                bundle.putString("pro", unProvince);
                bundle.putString("school", universityName);
                mystartActivityForResult(AdvanceBatchScreenActivity.class, bundle, 101);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (101 == requestCode && 101 == resultCode) {
            if (data == null) {
                return;
            }
            Bundle extras = data.getExtras();
            year = extras.getString("year", "");
            level = extras.getString("type", "");
            unProvince = extras.getString("pro", "");
            universityName = extras.getString("school", "");
            // Clearing the school name also drops universityId. Otherwise the id from the last
            // event-bus pick is kept alongside the returned name.
            if (TextUtils.isEmpty(universityName)) {
                universityId = "";
            }
            tvYear.setText(year + "年");
            // The title shows the returned level; an empty level leaves empty brackets.
            tvMajorTitle.setText("专业名称（" + level + "）");
            getAdvanceBatchList(false);
        }
    }

    /**
     * 学校跳转回来数据
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(MessageEvent messageEvent) {
        // Only REFRESH_SCHOOL messages are acted on, and a null payload is ignored.
        if (messageEvent.action == MessageEventAction.REFRESH_SCHOOL) {
            SchoolEntity.ListBean enti = (SchoolEntity.ListBean) messageEvent.object;
            if (null == enti) return;
            universityId = enti.getId();
            universityName = enti.getName();

            // Picking a school resets the year to the current calendar year and clears level and
            // unProvince, so the school becomes the only optional filter.
            year = "" + Calendar.getInstance().get(Calendar.YEAR);
            tvYear.setText(year + "年");
            level = "";
            unProvince = "";
            getAdvanceBatchList(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super so no event is delivered while the activity tears down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 查询列表适配
     */
    private class MarjorlistAdater extends CommonRecyclerAdapter<AdvanceBatchListEntity.ListBean> {

        public MarjorlistAdater(Context context, List<AdvanceBatchListEntity.ListBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, final AdvanceBatchListEntity.ListBean bean) {
            // Called for each row; the listener set below captures that row's bean.
            holder.setText(R.id.tvSchoolName, bean.getUniversityName());
            holder.setText(R.id.tvMajorName, bean.getMajorName());
            // The remarks line is hidden when remarks are empty, and otherwise shown with a "备注："
            // prefix.
            TextView tvMark = (TextView) holder.getView(R.id.tvMark);
            if (TextUtils.isEmpty(bean.getRemarks()))
                tvMark.setVisibility(View.GONE);
            else {
                tvMark.setVisibility(View.VISIBLE);
                tvMark.setText("备注：" + bean.getRemarks());
            }
            // Plan and transfer are shown on two lines of the same view.
            holder.setText(R.id.tvScore, bean.getPlan() + "\n" + bean.getTransfer());
            // The listener is attached only to tvSchoolName. The id check inside still limits the
            // action to that view.
            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View view, int position, Object obj) {
                    if (view.getId() == R.id.tvSchoolName) {
                        Bundle bundle = new Bundle();
                        // The row's university id is passed under the key "id".
                        bundle.putString("id", bean.getUniversityId());
                        mystartActivity(SchoolDetailsActivity.class, bundle);
                    }
                }
            }, R.id.tvSchoolName);
        }
    }
}
