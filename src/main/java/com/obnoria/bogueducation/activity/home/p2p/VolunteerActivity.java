/*
 * Shows expert log records to members whose stored vipType is "2" and a purchase prompt to
 * everyone else. initData picks the path; for members it creates the adapter and then calls
 * queryFinalExpertLogInfo, which loads the list on an io thread and switches to the main thread to
 * choose between the list and the layoutYesbuy empty view. Tapping a row opens
 * FinalExpertLogInfoActivity with the row id, marks the row read locally and reports this through
 * updateExpertLogReadState. The adapter exists only on the member path, and the query and row
 * callbacks depend on that order.
 */
package com.obnoria.bogueducation.activity.home.p2p;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonRecyclerAdapter;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.DisplayUtil;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyRecyclerView;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.home.p2p.FinalExpertLogInfoActivity;
import com.obnoria.bogueducation.activity.personal.VipInformationActivity;
import com.obnoria.bogueducation.api.P2PInterface;
import com.obnoria.bogueducation.entity.FinalExpertLogEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class VolunteerActivity extends BActivity {
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.tvBuy)
    TextView tvBuy;
    @BindView(R.id.layoutNobuy)
    LinearLayout layoutNobuy;
    @BindView(R.id.layoutYesbuy)
    LinearLayout layoutYesbuy;
    @BindView(R.id.btnBuy)
    ImageButton btnBuy;
    @BindView(R.id.recList)
    MyRecyclerView recList;

    /**
     * Created only in initData's member branch and stays null for other users, so the query
     * callbacks and row clicks run only after that branch has set it.
     */
    private ListAdapter adapter;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_p2p_volunteer;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, false);
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void initData() {
        // Only an exact stored value "2" takes the member path; a missing key yields the ""
        // default and, like any other value, shows the buy prompt.
        if ("2".equals(SharedPreferencesUtils.getParam("vipType", ""))) {
            btnBuy.setVisibility(View.GONE);
            // The cast requires ivImage's layout params to be FrameLayout params; with the buy
            // button gone, the image gets a 10 dp bottom margin converted to pixels for this
            // screen.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivImage.getLayoutParams();
            params.setMargins(0, 0, 0, DisplayUtil.dip2px(this, 10));
            // The adapter must be attached before the query starts, because onNext calls
            // adapter.setData and adapter.getItemCount.
            adapter = new ListAdapter(this);
            recList.setAdapter(adapter);
            queryFinalExpertLogInfo();
        } else {
            btnBuy.setVisibility(View.VISIBLE);
            // Non-members see layoutNobuy as well as the buy button; the list is never queried
            // for them.
            layoutNobuy.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.btn_title_left, R.id.btnBuy})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left: {
                finish();
                break;
            }
            case R.id.btnBuy: {
                Bundle bundle = new Bundle();
                // VipInformationActivity receives "vvip" under the "type" key.
                bundle.putString("type", "vvip");
                mystartActivity(VipInformationActivity.class, bundle);
                break;
            }
        }
    }

    /**
     * Fetches the member's expert log list and decides which of recList or layoutYesbuy is
     * visible.
     */
    private void queryFinalExpertLogInfo() {
        NetWorkManager.getInstance(this).retrofit.create(P2PInterface.class)
                .queryFinalExpertLogInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<FinalExpertLogEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is passed to addDisposable before the loading indicator
                        // starts.
                        addDisposable(d);
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<List<FinalExpertLogEntity>> response) {
                        // stopLoading runs in onNext, onError and onComplete, so the indicator is
                        // cleared whichever callback arrives; on success it is called twice.
                        stopLoading();
                        // The state is compared as the string "200"; any other state shows the
                        // server message as a toast and leaves both views as they were.
                        if ("200".equals(response.getState())) {
                            // Null data keeps the adapter's previous contents, so the count check
                            // below reflects the old list, which is empty on the first load.
                            if (response.getData() != null)
                                adapter.setData(response.getData());
                            // For example, 3 entries show the list and hide layoutYesbuy; 0
                            // entries hide the list and show layoutYesbuy.
                            if (adapter.getItemCount() > 0) {
                                layoutYesbuy.setVisibility(View.GONE);
                                recList.setVisibility(View.VISIBLE);
                            } else {
                                layoutYesbuy.setVisibility(View.VISIBLE);
                                recList.setVisibility(View.GONE);
                            }
                        } else {
                            ToastUtils.showToast(response.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only layoutYesbuy is made visible; recList keeps its current
                        // visibility.
                        layoutYesbuy.setVisibility(View.VISIBLE);
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }

    /**
     * Sends the row's id as the "id" field. The row's isRead has already been set to "1" locally
     * before this runs, and a non-200 state here only shows the server message.
     */
    private void updateExpertLogReadState(FinalExpertLogEntity bean) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", bean.getId());
        NetWorkManager.getInstance(this).retrofit.create(P2PInterface.class)
                .updateExpertLogReadState(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<String> response) {
                        stopLoading();
                        if (!"200".equals(response.getState())) {
                            ToastUtils.showToast(response.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        layoutYesbuy.setVisibility(View.VISIBLE);
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }

    /**
     * Binds each FinalExpertLogEntity to one layout_item_finalexpertlog row.
     */
    private class ListAdapter extends CommonRecyclerAdapter<FinalExpertLogEntity> {
        public ListAdapter(Context context) {
            super(context, R.layout.layout_item_finalexpertlog);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, FinalExpertLogEntity bean) {
            RelativeLayout layout = (RelativeLayout) holder.getView(R.id.layout);
            ImageView ivTag = (ImageView) holder.getView(R.id.ivTag);
            TextView tvBatch = (TextView) holder.getView(R.id.tvBatch);
            TextView tvSubject = (TextView) holder.getView(R.id.tvSubject);
            TextView tvScore = (TextView) holder.getView(R.id.tvScore);
            TextView tvTag = (TextView) holder.getView(R.id.tvTag);

            // For example, number 5 is shown as "NO.5".
            holder.setText(R.id.tvNo, "NO." + bean.getNumber());
            holder.setText(R.id.tvTime, "时间: " + bean.getUpdateTime());

            // A batch of "0" maps to the first label and "1" to the second; any other value,
            // including null, maps to the third.
            String batch = "0".equals(bean.getBatch()) ? "本一批" : ("1".equals(bean.getBatch()) ? "本二批" : "专科批");
            // Only the value is wrapped in the font tag, so the prefix keeps the view's own color
            // and the value is drawn dark.
            StringUtils.setHtml(tvBatch, "批次 <font color = '#333333'>" + batch + "</font>");

            // A subject type of "0" maps to the first label; any other value maps to the second.
            String subject = "0".equals(bean.getSubjectType()) ? "文科" : "理科";
            StringUtils.setHtml(tvSubject, "科类 <font color = '#333333'>" + subject + "</font>");

            StringUtils.setHtml(tvScore, "成绩 <font color = '#333333'>" + bean.getScore() + "</font>");

            // 1 已读 0 未读
            if ("0".equals(bean.getIsRead())){
                // Only "0" gets the red dot and every other value, null included, gets the green
                // one; both branches set the image so a reused holder never keeps the previous
                // row's dot.
                ivTag.setImageResource(R.drawable.circle_bg_red);
            }else {
                ivTag.setImageResource(R.drawable.circle_bg_green);
            }

            // The listener captures this row's bean. It opens the detail screen, flips the flag
            // locally so the dot turns green at once, redraws the list and then reports the read
            // state to the server.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", bean.getId());
                    mystartActivity(FinalExpertLogInfoActivity.class, bundle);
                    // 更新为已读
                    bean.setIsRead("1");
                    // Rebinding every row also reattaches each row's click listener.
                    adapter.notifyDataSetChanged();
                    updateExpertLogReadState(bean);
                }
            });

            // The tag shows only when isFinal is exactly "1"; the else branch resets it so
            // recycled rows don't keep a visible tag.
            if ("1".equals(bean.getIsFinal())) {
                tvTag.setVisibility(View.VISIBLE);
            } else {
                tvTag.setVisibility(View.GONE);
            }
        }
    }
}
