/*
 * Lists the universities that match a chosen major and pages through them from the server. The
 * major id arrives in a REFRESH_ZNTB_MAJOR EventBus event, which starts a first-page fetch with
 * the stored filter map; pull-to-refresh and load-more run the same fetch. For users whose isVip
 * preference is not "1", load-more is turned off and an empty placeholder row is added at the end,
 * linking to the VIP information screen. When visible, the fragment writes the result count into
 * the host VolunteerSmartActivity. The filter map and volunteerId are kept in the saved instance
 * state.
 */
package com.obnoria.bogueducation.fragment.volunteer;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.common.myapplibrary.BaseDialog;
import com.common.myapplibrary.adapter.CommonRecyclerAdapter;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.adapter.ListenerWithPosition;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obnoria.bogueducation.BFragment;
import com.obnoria.bogueducation.MessageEventAction;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.MainActivity;
import com.obnoria.bogueducation.activity.home.volunteer.VolunteerSmartActivity;
import com.obnoria.bogueducation.activity.home.volunteer.VolunteerSmartDetailsActivity;
import com.obnoria.bogueducation.activity.personal.VipInformationActivity;
import com.obnoria.bogueducation.api.VolunteerInterface;
import com.obnoria.bogueducation.entity.MessageEvent;
import com.obnoria.bogueducation.entity.VolunteerSchoolEntity;

import io.reactivex.Observable;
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

public class VolunteerMajorFragment extends BFragment {

    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;


    /**
     * Backing list shared with the adapter; setData, addData and the placeholder append all change
     * it, and getItemViewType reads its size.
     */
    private List<VolunteerSchoolEntity.PlansBean> datas = new ArrayList<>();
    /**
     * Request filters for the server call; the row click also reads province, recruit, score and
     * types from it to pass to the details screen.
     */
    private HashMap<String, String> parms = new HashMap<>();
    /**
     * One-based page index, advanced on load-more and reset on refresh.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private VolunteersmartAdapter adapter = null;
    /**
     * Total number of matches reported by the last successful response; it drives the header text,
     * the no-more-data check and the placeholder's label.
     */
    private int size = 0;
    /**
     * Stays empty until a REFRESH_ZNTB_MAJOR event arrives; while it is empty, a fetch clears the
     * list instead of calling the server.
     */
    private String majorId = "";
    private String volunteerId = "";
    /**
     * Passed unchanged to the details screen in the row click bundle.
     */
    private String isChange = "0";

    /**
     * Last successful response data, returned by getBean; it is null before the first successful
     * fetch.
     */
    private VolunteerSchoolEntity bean;

    public VolunteerMajorFragment() {
    }

    /**
     * Only the constructor with arguments fills parms and volunteerId; when the system recreates
     * the fragment, onCreate takes both back from the saved state.
     */
    public VolunteerMajorFragment(HashMap<String, String> parms, String volunteerId) {
        this.parms.putAll(parms);
        this.volunteerId = volunteerId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            @SuppressWarnings("unchecked")
            HashMap<String, String> saved = (HashMap<String, String>) savedInstanceState.getSerializable("parms");
            // Restored entries are merged into parms, not put in its place.
            if (saved != null) this.parms.putAll(saved);
            // If the key is absent, the current volunteerId is kept.
            this.volunteerId = savedInstanceState.getString("volunteerId", this.volunteerId);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("parms", parms);
        outState.putString("volunteerId", volunteerId);
    }

    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_home_volunteersmart_school;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so events are received between those two
        // calls.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // The layoutId passed here is not the one that decides row layouts; onCreateViewHolder
        // picks the layout by view type.
        adapter = new VolunteersmartAdapter(getActivity(), datas, R.layout.layout_item_volunteersmart);
        recyclerList.setAdapter(adapter);
    }

    public void setIsChange(String isChange) {
        this.isChange = isChange;
    }

    @Override
    protected void addListener() {
        // Both directions call getListByMajor with this fragment's own parms; only the isLoad flag
        // differs, and it controls paging and append versus replace.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getListByMajor(parms, true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getListByMajor(parms, false);
            }
        });

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // The visibility flag is kept so that onNext updates the activity's header only while this
        // page is shown.
        this.isVisible = isVisible;
        super.onFragmentVisibleChange(isVisible);
        if (isVisible && getActivity() != null) {
            // The header has three states: no major chosen, no results, or the count of matching
            // schools.
            if (TextUtils.isEmpty(majorId)) {
                ((VolunteerSmartActivity) getActivity()).setTotalNum("请输入意向专业");
            } else {
                if (size == 0) {
                    ((VolunteerSmartActivity) getActivity()).setTotalNum("未找到相关内容");
                } else {
                    ((VolunteerSmartActivity) getActivity()).setTotalNum("找到符合条件的院校" + "\t" + size + "\t所");
                }
            }
        }
    }

    /**
     * Written by onFragmentVisibleChange and read in onNext.
     */
    private boolean isVisible;


    @Override
    public void onResume() {
        super.onResume();
        // Rebinding also recalculates view types, which read the isVip preference each time, so
        // the placeholder row follows the current VIP state.
        adapter.notifyDataSetChanged();
    }

    private class VolunteersmartAdapter extends CommonRecyclerAdapter<VolunteerSchoolEntity.PlansBean> {
        private final int ITEM1 = 1;//vip
        private final int ITEM2 = 2;//novip

        public VolunteersmartAdapter(Context context, List<VolunteerSchoolEntity.PlansBean> mDatas, int layoutId) {
            super(context, mDatas, layoutId);
        }

        @Override
        public int getItemViewType(int position) {
            // The preference is read for every position. "1" makes all rows normal; "0" turns only
            // the last position into the placeholder; any other value leaves all rows normal.
            String isVip = (String) SharedPreferencesUtils.getParam("isVip", "0");
            if ("1".equals(isVip)) {
                return ITEM1;
            }
            if ("0".equals(isVip) && position == datas.size() - 1) {
                return ITEM2;
            }
            return ITEM1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            if (viewType == ITEM1) {
                // ITEM1 inflates the school row layout; every other type inflates the placeholder
                // layout.
                view = getLayoutInflater().inflate(R.layout.layout_item_volunteersmart, null);
            } else {
                view = getLayoutInflater().inflate(R.layout.layout_item_volunteersmart_novip, null);
            }
            return new CommonRecyclerHolder(mContext, view);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, VolunteerSchoolEntity.PlansBean bean) {
            int type = holder.getItemViewType();
            if (ITEM1 == type) {
                holder.setText(R.id.tvVolunteer, getVolunteerLeve(bean.getRecruitCode()));
                holder.setText(R.id.tvSchoolName, bean.getUniversityName());
                // The rate is cast to int, so 88.9 shows "88%"; -1 shows 新增.
                holder.setText(R.id.tvGailv, -1 != bean.getRate() ? (int) bean.getRate() + "%" : "新增");
                String universityType = TextUtils.isEmpty(bean.getUniversityType()) ? "-" : bean.getUniversityType();
                String city = TextUtils.isEmpty(bean.getCity()) ? "-" : bean.getCity();
                // Only a nature of "1" gives 公立; every other value, including null or empty, gives
                // 私立.
                String nature = "1".equals(TextUtils.isEmpty(bean.getNature()) ? "-" : bean.getNature()) ? "公立" : "私立";
                if (!TextUtils.isEmpty(bean.getTags())) {
                    // Tags are joined with "|", and each bar becomes a double tab: "985|211" shows
                    // as "985\t\t211", followed by the type/city/nature line.
                    holder.setText(R.id.tvInfo, bean.getTags().replaceAll("\\|", "\t\t") + "\n" + universityType + "/" + city + "/" + nature);
                } else {
                    holder.setText(R.id.tvInfo, universityType + "/" + city + "/" + nature);
                }


                TextView tvInfo = holder.getView(R.id.tvZsinfo);
                // The plan line uses the theme colour and the score line grey. A year, minimum
                // score or recruit count that is empty or "0" shows as "-".
                String info = bean.getYear() + "招生计划" + "\t" + bean.getPlanNum() + "\n";
                String score = (TextUtils.isEmpty(bean.getNewYear()) || "0".equals(bean.getNewYear()) ? "-" : bean.getNewYear()) + "最低分" + "\t" + (TextUtils.isEmpty(bean.getMinScore()) || "0".equals(bean.getMinScore()) ? "-" : bean.getMinScore()) + "\t\t\t"
                        + "录取人数" + "\t" + (TextUtils.isEmpty(bean.getRecruitNum()) || "0".equals(bean.getRecruitNum()) ? "-" : bean.getRecruitNum());
                tvInfo.setText(StringUtils.changePartTextColor(getActivity(), info, getResources().getColor(R.color.theme), 0, info.length())
                        .append(StringUtils.changePartTextColor(getActivity(), score, getResources().getColor(R.color.black_99), 0, score.length())));

                ImageView ivCwb = holder.getView(R.id.ivCwb);
                // A null getCwbStr, like values outside 保/稳/冲, leaves the image as it was,
                // possibly from a recycled row.
                switch (bean.getCwbStr() == null ? "" : bean.getCwbStr()) {
                    case "保":
                        ivCwb.setImageResource(R.drawable.icon_volunteer_b);
                        break;
                    case "稳":
                        ivCwb.setImageResource(R.drawable.icon_volunteer_w);
                        break;
                    case "冲":
                        ivCwb.setImageResource(R.drawable.icon_volunteer_c);
                        break;
                }
                TextView tvAssessment = (TextView) holder.getView(R.id.tvAssessment);
                // Bands use strict greater-than: a rate of 75 falls in the second band, 50 in the
                // fourth, and anything 30 or below, -1 included, in the last. Rows with rate -1
                // are hidden just below.
                if (bean.getRate() > 80) {
                    tvAssessment.setText("风险极小");
                    tvAssessment.setTextColor(Color.parseColor("#76CE28"));
                } else if (bean.getRate() > 70) {
                    tvAssessment.setText("风险小");
                    tvAssessment.setTextColor(Color.parseColor("#76CE28"));
                } else if (bean.getRate() > 50) {
                    tvAssessment.setText("风险适中");
                    tvAssessment.setTextColor(Color.parseColor("#FFC000"));
                } else if (bean.getRate() > 30) {
                    tvAssessment.setText("风险大");
                    tvAssessment.setTextColor(Color.parseColor("#FC5157"));
                } else {
                    tvAssessment.setText("风险极大");
                    tvAssessment.setTextColor(Color.parseColor("#FC5157"));
                }
                // The recommendation text goes on a new line after the risk label, keeping the
                // colour just set.
                tvAssessment.append("\n" + bean.getVolunteerRecommend());
                // Rows marked new (rate -1) hide both the cwb icon and the assessment.
                if (-1 == bean.getRate()) {
                    ivCwb.setVisibility(View.INVISIBLE);
                    tvAssessment.setVisibility(View.INVISIBLE);
                } else {
                    ivCwb.setVisibility(View.VISIBLE);
                    tvAssessment.setVisibility(View.VISIBLE);
                }
                // Tapping the row opens the details screen with the bean, the current major, the
                // filter values, volunteerId and isChange.
                holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                    @Override
                    public void onClick(View v, int position, Object object) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", bean);
                        bundle.putString("majorId", majorId);
                        bundle.putString("province", parms.get("province"));
                        bundle.putString("recruit", parms.get("recruit"));
                        bundle.putString("score", parms.get("score"));
                        bundle.putString("types", parms.get("types"));
                        bundle.putString("volunteerId", volunteerId);
                        bundle.putString("isChange", isChange);
                        mystartActivity(VolunteerSmartDetailsActivity.class, bundle);
                    }
                }, R.id.layout);


                ImageView btnQuestion = (ImageView) holder.getView(R.id.btnQuestion);
                // The question button shows only for rows with rate -1, and it opens the risk
                // explanation dialog.
                btnQuestion.setVisibility(-1 != bean.getRate() ? View.GONE : View.VISIBLE);
                btnQuestion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showTips();
                    }
                });
            } else {
                // Placeholder row for users who are not VIP: it shows the server's total count and
                // opens the VIP information screen when tapped.
                TextView tvTotal = (TextView) holder.getView(R.id.tvTotal);
                tvTotal.setText("查看完整推荐院校（" + size + "所）");
                holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                    @Override
                    public void onClick(View v, int position, Object object) {
                        mystartActivity(VipInformationActivity.class);
                    }
                }, R.id.btnCommit);
            }
        }
    }

    /**
     * Builds the risk explanation dialog from dialog_layout_risk; its agree button dismisses it.
     */
    private void showTips() {
        AlertDialog dialog = BaseDialog.creatDialog(getActivity(), R.layout.dialog_layout_risk, Gravity.CENTER);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;//设置宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;//设置高度
        TextView btnCommit = (TextView) dialog.findViewById(R.id.btnAgree);
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Scans MainActivity.datas in order and returns the level of the first entry with a matching
     * recruit code, followed by "\t志愿". Null entries are skipped, and the result is an empty
     * string when nothing matches.
     */
    private String getVolunteerLeve(String recruitCode) {
        for (int i = 0; i < MainActivity.datas.size(); i++) {
            if (MainActivity.datas.get(i) != null) {
                if (recruitCode.equals(MainActivity.datas.get(i).getRecruitCode())) {
                    return MainActivity.datas.get(i).getLevel() + "\t志愿";
                }
            }
        }
        return "";
    }

    // 根据专业获取院校
    public void getListByMajor(HashMap<String, String> parmsf, boolean isLoad) {
        // Merges the caller's values into parms, then drops universityId, majorId and recruitCode
        // so keys from other searches are not sent. majorId is put back from the field below. When
        // parms itself is passed in, the putAll changes nothing.
        parms.putAll(parmsf);
        parms.remove("universityId");
        parms.remove("majorId");
        parms.remove("recruitCode");
        // With no major chosen, the refresh and load-more animations are ended, the list is
        // cleared, and no request is sent.
        if (TextUtils.isEmpty(majorId)) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            adapter.ClearData();
            return;
        }
        if (isLoad) {
            // Load-more moves to the next page; a refresh goes back to page 1. pageNum is rolled
            // back when a load-more fails.
            pageNum++;
        } else {
            pageNum = 1;
        }
        // Example: the first load-more after a refresh sends pageNum "2" and pageSize "10".
        parms.put("pageNum", "" + pageNum);
        parms.put("pageSize", "" + pageSize);
        parms.put("majorId", majorId);
        // The request runs on the IO scheduler, and its results are handled on the main thread.
        Observable<HttpResult<VolunteerSchoolEntity>> observable = NetWorkManager.getInstance(getActivity()).retrofit.create(VolunteerInterface.class).getVolunteerBySchoolOrMajor(parms);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<VolunteerSchoolEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        // The full-page loading view appears only when no pull-to-refresh or
                        // load-more animation is already running.
                        if (RefreshState.None == refreshLayout.getState()) {
                            startLoading();
                        }
                    }

                    @Override
                    public void onNext(HttpResult<VolunteerSchoolEntity> entity) {
                        statusView.showContent();
                        if ("200".equals(entity.getState())) {
                            // A 200 response with no data leaves the list as it was; onComplete
                            // still ends the animations.
                            if (entity.getData() == null) {
                                return;
                            }
                            // Load-more appends the page; refresh replaces the whole list.
                            if (isLoad) {
                                adapter.addData(entity.getData().getPlans());
                            } else {
                                adapter.setData(entity.getData().getPlans());
                            }
                            bean = entity.getData();
                            String isVip = (String) SharedPreferencesUtils.getParam("isVip", "0");
                            // Load-more is enabled only for VIP users.
                            refreshLayout.setEnableLoadMore("1".equals(isVip));
                            if (!"1".equals(isVip)) {
                                // For users who are not VIP, an empty PlansBean is added as the
                                // last row, and getItemViewType renders it with the placeholder
                                // layout.
                                adapter.getData().add(new VolunteerSchoolEntity.PlansBean());
                                adapter.notifyDataSetChanged();
                            }
                            size = entity.getData().getSize();
                            // The host is cast to VolunteerSmartActivity. Any exception thrown
                            // here is swallowed, so the no-more-data update below still runs.
                            try {
                                if (getActivity() != null && isVisible) {
                                    if (size == 0) {
                                        ((VolunteerSmartActivity) getActivity()).setTotalNum("未找到相关内容");
                                    } else {
                                        ((VolunteerSmartActivity) getActivity()).setTotalNum("找到符合条件的院校" + "\t" + size + "\t所");
                                    }
                                }
                                ((VolunteerSmartActivity) getActivity()).setFiltercwb();
                            } catch (Exception e) {
                            }
                            // No more data once the adapter's item count reaches the total.
                            // Example: 10 rows against a size of 25 keeps loading open; for users
                            // who are not VIP, the placeholder is counted too.
                            refreshLayout.setNoMoreData(adapter.getItemCount() >= size);
                        } else {
                            // A failed load-more rolls back the page index so the same page is
                            // asked for next time, and the server's message is shown.
                            if (isLoad) pageNum--;
                            ToastUtils.showToast(entity.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a transport error, the page index is rolled back after a load-more.
                        // The error view replaces the list only for a refresh, so pages already
                        // shown stay after a failed load-more.
                        if (isLoad) pageNum--;
                        stopLoading();
                        if (!isLoad) statusView.showError();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        // Ends the loading view and both animations after a completed response.
                        stopLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(MessageEvent messageEvent) {
        switch (messageEvent.action) {
            // The event's object becomes the major id, and the list is reloaded from page 1 with
            // the stored filters.
            case MessageEventAction.REFRESH_ZNTB_MAJOR:
                majorId = messageEvent.object.toString();
                getListByMajor(parms, false);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Gives callers the last response data, or null if no fetch has succeeded yet.
     */
    public VolunteerSchoolEntity getBean() {
        return bean;
    }
}
