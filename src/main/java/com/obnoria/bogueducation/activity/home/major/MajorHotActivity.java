/*
 * Shows a paged, ranked list of third-level majors from MajorInterface.getMajorTypeLevel3, ordered
 * either as hot majors or as recommendations depending on the "action" extra. initData builds the
 * adapter over the datas list, reads the extras and makes the first request. addListener routes
 * pull-to-refresh and load-more to the same request method, which tracks the current page in
 * pageNum. Responses arrive on the main thread. They replace or append the adapter's items, switch
 * the MultipleStatusView between loading, content, empty and error, and tell the refresh layout
 * whether more pages exist. Tapping a row opens MajorDetailsActivity with a copy of that item's
 * id, name and number.
 */
package com.obnoria.bogueducation.activity.home.major;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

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
import com.itheima.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.api.MajorInterface;
import com.obnoria.bogueducation.entity.MajorLevel3Entity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 热门专业/专业推荐
 */
public class MajorHotActivity extends BActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in initData; after that, this code changes the list only through the adapter's
     * setData and addData, never through datas directly.
     */
    private HotMajorAdapter adapter = null;
    private List<MajorLevel3Entity.ListBean> datas = new ArrayList<>();
    /**
     * 1-based page index sent as "pageNum": a refresh sets it to 1 and each load-more moves it up
     * by one, so a refresh followed by two load-mores requests page 3.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    //hot：热门专业，其余为专业推荐
    private String action = "hot";
    /**
     * Sent unchanged as the "type" request parameter; it stays "1" unless the extras carry a
     * different value.
     */
    private String type = "1";


    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_major_hot;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
    }

    @Override
    protected void initData() {
        // The adapter is attached before any request starts, so every response callback already
        // has an adapter to fill.
        adapter = new HotMajorAdapter(this, datas, R.layout.layout_item_major_recommend);
        recyclerList.setAdapter(adapter);

        //获取传递的数据
        Bundle bundle = getIntent().getExtras();
        // Without extras the field defaults "hot" and "1" stay. With extras but no "action" key,
        // action becomes "", which this code treats as recommendation.
        if (bundle != null) {
            action = bundle.getString("action", "");
            type = bundle.getString("type", "1");
        }

        // The first load runs as a refresh: page 1, replacing whatever the list holds.
        getMajorTypeLevel3(false);//热门专业/专业推荐
    }

    @Override
    protected void addListener() {
        // Both gestures reuse getMajorTypeLevel3. The flag chooses between appending the next page
        // (true) and reloading from page 1 (false).
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getMajorTypeLevel3(true);//热门专业/专业推荐
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getMajorTypeLevel3(false);//热门专业/专业推荐
            }
        });
    }

    @OnClick({R.id.btn_title_left})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                //左上角返回按钮
                this.finish();
                break;
        }
    }


    /**
     * 热门专业/专业推荐下的三级专业分类接口
     */
    private void getMajorTypeLevel3(boolean isLoad) {
        if (isLoad) {
            // pageNum is advanced here and stepped back if the request then fails, so a retried
            // load-more asks for the same page again.
            pageNum++;
        } else {
            pageNum = 1;
        }
        // orderBy is derived only from action: exactly "hot" gives "0", and any other value, ""
        // included, gives "1".
        String orderby = "1";
        if ("hot".equals(action)) {//热门专业---orderBy的传值为0，专业推荐---orderBy的传值为1
            orderby = "0";
        }
        // All parameters go out as strings. For example, the second load-more of hot majors sends
        // pageNum "3", pageSize "20", orderBy "0" and the type read from the extras.
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        params.put("orderBy", orderby);
        params.put("type", type);
        // The request runs on the io scheduler and its callbacks run on the main thread, because
        // they touch views and the adapter.
        NetWorkManager.getInstance(this).retrofit.create(MajorInterface.class).getMajorTypeLevel3(params).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<MajorLevel3Entity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        // The full-page loading view appears only while the refresh layout is
                        // idle, which is the first load from initData. During a pull-to-refresh or
                        // load-more, the layout's own header or footer indicator is already
                        // showing.
                        if (RefreshState.None == refreshLayout.getState()) {
                            statusView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(HttpResult<MajorLevel3Entity> value) {
                        // Only a state of "200" counts as success. Any other state is handled as a
                        // failure, yet onComplete still follows and closes the indicators.
                        if ("200".equals(value.getState())) {
                            statusView.showContent();
                            MajorLevel3Entity objs = value.getData();
                            // A successful response with no data leaves the list as it was, with
                            // the content view already showing.
                            if (objs == null) return;
                            List<MajorLevel3Entity.ListBean> list = objs.getList();
                            // Load-more appends the page to the rows already shown; a refresh
                            // replaces them, so rows from earlier pages are dropped.
                            if (isLoad) {
                                adapter.addData(list);
                            } else {
                                adapter.setData(list);
                            }
                            //列表为空时
                            if (adapter.getData().size() <= 0) statusView.showEmpty();
                            //是否为最后一页
                            boolean isLastPage = objs.isIsLastPage();
                            // When the server reports the last page, the layout stops offering
                            // load-more until a later response passes false.
                            refreshLayout.setNoMoreData(isLastPage);
                        } else {
                            // A failed load-more keeps the rows already shown and only undoes its
                            // page advance. A failed refresh or first load replaces the list with
                            // the error view. Both cases show the server's message.
                            if (isLoad) pageNum--;
                            else statusView.showError();
                            ToastUtils.showToast(value.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onComplete is not called after onError, so the refresh and load-more
                        // indicators are finished here as well.
                        if (isLoad) pageNum--;
                        else statusView.showError();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        // Runs after onNext for every response, successful or not, and closes
                        // whichever indicator started the request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    /*热门专业适配器*/
    private class HotMajorAdapter extends CommonRecyclerAdapter<MajorLevel3Entity.ListBean> {

        public HotMajorAdapter(Context context, List<MajorLevel3Entity.ListBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        /*item点击跳转到详情页*/
        @Override
        public void convert(CommonRecyclerHolder holder, MajorLevel3Entity.ListBean listBean) {
            //最后一项不显示分隔线
            holder.getView(R.id.line).setVisibility(holder.getListPosition() == getData().size() - 1 ? View.INVISIBLE : View.VISIBLE);
            RoundedImageView ivImage = (RoundedImageView) holder.getView(R.id.ivImage);
            TextView tvNum = (TextView) holder.getView(R.id.tvNum);
            // The displayed rank is the list position plus one, so the first row reads "1". It
            // follows adapter order, which is the order the server returned.
            tvNum.setText((holder.getListPosition() + 1) + "");
            // Size, typeface and colour are reset on every bind before the switch below. Holders
            // are recycled, so a holder last used for rank 4 or later would otherwise keep the
            // larger bold style when reused for ranks 1 to 3.
            tvNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
            tvNum.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvNum.setTextColor(getResources().getColor(R.color.white));
            holder.setText(R.id.tvName, listBean.getName());
            // The university count is joined to a fixed suffix exactly as received, with no
            // formatting.
            String number = listBean.getUniversityNum()+" 所开设院校";
            holder.setText(R.id.tvSchoolNum, number);
            // Only positions 0, 1 and 2 get a badge, each in its own orange shade. Every other
            // position falls to default, which puts the number in larger bold theme colour on a
            // white background.
            switch (holder.getListPosition()) {
                case 0:
                    ivImage.setImageResource(R.color.orange_FE6042);
                    break;
                case 1:
                    ivImage.setImageResource(R.color.orange_FF9F41);
                    break;
                case 2:
                    ivImage.setImageResource(R.color.orange_FFCA00);
                    break;
                default:
                    tvNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                    tvNum.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tvNum.setTextColor(getResources().getColor(R.color.theme));
                    ivImage.setImageResource(R.color.white);
                    break;
            }
            //整个item的点击事件
            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View v, int position, Object o) {
                    // Builds a fresh bean holding only id, name and number, so the detail screen
                    // gets just those three fields and not the bound item.
                    MajorLevel3Entity.ListBean bean = new MajorLevel3Entity.ListBean();
                    bean.setId(listBean.getId());
                    bean.setName(listBean.getName());
                    bean.setNumber(listBean.getNumber());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", bean);
                    mystartActivity(MajorDetailsActivity.class, bundle);
                }
            }, R.id.layout);
        }
    }
}
