/*
 * Shows the admission plans of one chosen school in a pull-to-refresh list, fetched from the
 * volunteer API with a shared query map. An EventBus event carrying a school sets universityId and
 * recruitCode and loads page 1. Refresh and load-more gestures repeat that request through
 * getListBySchoolMy. initData builds the adapter and calls getUserRange, which stores the
 * remaining query count in serchNum for the trailing row shown to users whose stored isVip flag is
 * "0". The query map and volunteerId are saved with the instance state, and visibility changes or
 * finished loads update the host activity's total text.
 */
package com.obnoria.bogueducation.fragment.volunteer;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.obnoria.bogueducation.api.CommonInterface;
import com.obnoria.bogueducation.api.VolunteerInterface;
import com.obnoria.bogueducation.entity.MessageEvent;
import com.obnoria.bogueducation.entity.SchoolEntity;
import com.obnoria.bogueducation.entity.VolunteerSchoolEntity;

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

public class VolunteerSchoolcustomFragment extends BFragment {
    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * List passed to the adapter when it is created; getItemViewType reads its size to find the
     * last row.
     */
    private List<VolunteerSchoolEntity.PlansBean> datas = new ArrayList<>();
    /**
     * Query parameters sent with every school request. They are seeded by the constructor or
     * restored state, then getListBySchoolMy merges into them, prunes filter keys and adds paging
     * and school keys.
     */
    private HashMap<String, String> parms = new HashMap<>();

    /**
     * 1-based page number; refresh resets it to 1 and load-more raises it by one.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private VolunteersmartAdapter adapter = null;

    private String universityId = "";//院校id
    /**
     * Remaining query count shown in the placeholder row. It stays 0 until getUserRange answers,
     * becomes -1 if the answer is blank, and drops by one on each successful fetch with non-null
     * data.
     */
    private int serchNum = 0;
    private String volunteerId = "";
    private String recruitCode = "";

    public VolunteerSchoolcustomFragment() {
    }

    /**
     * Latest visibility, kept so the fetch callback only updates the host text while this fragment
     * is shown.
     */
    private boolean isVisible;

    /**
     * The entries are copied into this fragment's own map, so later changes made by
     * getListBySchoolMy don't reach the caller's map.
     */
    public VolunteerSchoolcustomFragment(HashMap<String, String> params, String volunteerId) {
        parms.putAll(params);

        this.volunteerId = volunteerId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the no-arg constructor runs, so the map and volunteer id are read back
        // from the keys written in onSaveInstanceState. Missing entries keep the current values.
        if (savedInstanceState != null) {
            @SuppressWarnings("unchecked")
            HashMap<String, String> saved = (HashMap<String, String>) savedInstanceState.getSerializable("parms");
            if (saved != null) this.parms.putAll(saved);
            this.volunteerId = savedInstanceState.getString("volunteerId", this.volunteerId);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("parms", parms);
        outState.putString("volunteerId", volunteerId);
    }

    /**
     * Forwarded to the details screen under "isChange"; stays "0" unless setIsChange is called.
     */
    private String isChange = "0";

    public void setIsChange(String isChange) {
        this.isChange = isChange;
    }

    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_home_volunteersmart_school;
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy; selected schools arrive through onEventMsg.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // onResume and onFragmentVisibleChange dereference adapter, so it is created here before
        // any load.
        adapter = new VolunteersmartAdapter(getActivity(), datas, R.layout.layout_item_volunteersmart);
        recyclerList.setAdapter(adapter);

        // Fills serchNum only; the list stays empty until a school event arrives.
        getUserRange();
    }

    @Override
    protected void addListener() {
        // Both gestures pass the current map to getListBySchoolMy, which ends the gesture at once
        // if no school has been chosen.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getListBySchoolMy(parms, true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getListBySchoolMy(parms, false);
            }
        });
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        this.isVisible = isVisible;
        super.onFragmentVisibleChange(isVisible);

        // With no school chosen the host shows a prompt; otherwise it shows one of two texts
        // depending on whether the adapter has rows. For non-VIP users the placeholder row counts,
        // so an empty result still gives a count of 1. The host must be a VolunteerSmartActivity
        // or the cast throws.
        if (isVisible && this.getActivity() != null) {
            if (TextUtils.isEmpty(universityId)) {
                ((VolunteerSmartActivity) this.getActivity()).setTotalNum("请输入意向院校");

            } else {
                if (adapter.getItemCount() == 0) {
                    ((VolunteerSmartActivity) this.getActivity()).setTotalNum("未找到相关内容");
                } else {
                    ((VolunteerSmartActivity) this.getActivity()).setTotalNum("找到符合条件的院校\t1\t所");
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws all rows on return, so view types re-read the stored isVip flag and the
        // placeholder row shows the current serchNum.
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds a centered dialog from the risk layout whose btnAgree button dismisses it; it is used
     * by the question icon on rows whose rate is -1.
     */
    private void showTips() {
        AlertDialog dialog = BaseDialog.creatDialog(getActivity(), R.layout.dialog_layout_risk, Gravity.CENTER);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        //点击取消
        TextView button = dialog.findViewById(R.id.btnAgree);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Renders plan rows with the full item layout (ITEM1) and the non-VIP prompt layout (ITEM2).
     * The view type decides which fields convert fills.
     */
    private class VolunteersmartAdapter extends CommonRecyclerAdapter<VolunteerSchoolEntity.PlansBean> {

        private final int ITEM1 = 1;
        private final int ITEM2 = 2;

        public VolunteersmartAdapter(Context context, List<VolunteerSchoolEntity.PlansBean> list, int resLayout) {
            super(context, list, resLayout);
        }

        /**
         * The flag is read on every call. Only a stored "0" makes the last row ITEM2. For example,
         * with "0" and 5 rows, position 4 is ITEM2 and positions 0 to 3 are ITEM1. With "1" or any
         * other value, every row is ITEM1.
         */
        @Override
        public int getItemViewType(int position) {
            String isVip = (String) SharedPreferencesUtils.getParam("isVip", "0");
            if ("1".equals(isVip)) {
                return ITEM1;
            } else {
                if ("0".equals(isVip)) {
                    if (position == datas.size() - 1) {
                        return ITEM2;
                    } else {
                        return ITEM1;
                    }
                } else {
                    return ITEM1;
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = null;
            if (viewType == ITEM1) {
                // Inflated without a parent, so the root layout params in the XML are not resolved
                // against the RecyclerView.
                view = getLayoutInflater().inflate(R.layout.layout_item_volunteersmart, null);
            } else {
                view = getLayoutInflater().inflate(R.layout.layout_item_volunteersmart_novip2, null);
            }
            return new CommonRecyclerHolder(mContext, view);
        }

        @Override
        public void convert(final CommonRecyclerHolder holder, final VolunteerSchoolEntity.PlansBean bean) {
            // Branching on the holder's type keeps the empty placeholder bean in an ITEM2 row away
            // from the field getters below.
            int type = holder.getItemViewType();

            if (ITEM1 == type) {
                holder.setText(R.id.tvVolunteer, getVolunteerLeve(bean.getRecruitCode()));
                holder.setText(R.id.tvSchoolName, bean.getUniversityName());
                // A rate of -1 marks a plan without a rate. It shows a label instead of a
                // percentage, and further down it hides the cwb icon and the assessment and shows
                // the question icon. Otherwise the value is cut, not rounded: 73.6 shows "73%".
                holder.setText(R.id.tvGailv, -1.0f != bean.getRate() ? (int) bean.getRate() + "%" : "新增");
                String type1 = TextUtils.isEmpty(bean.getUniversityType()) ? "-" : bean.getUniversityType();
                String where = TextUtils.isEmpty(bean.getCity()) ? "-" : bean.getCity();
                // Only a nature of "1" gives the first label. Empty becomes "-", which is not "1",
                // so it gets the second label like any other value.
                String nature = "1".equals(TextUtils.isEmpty(bean.getNature()) ? "-" : bean.getNature()) ? "公立" : "私立";
                if (!TextUtils.isEmpty(bean.getTags())) {
                    // Tags are separated by '|', which is replaced by double tabs; the
                    // type/city/nature line follows on a new line.
                    holder.setText(R.id.tvInfo, bean.getTags().replaceAll("\\|", "\t\t") + "\n" + type1 + "/" + where + "/" + nature);
                } else {
                    holder.setText(R.id.tvInfo, type1 + "/" + where + "/" + nature);
                }


                TextView tvZsinfo = (TextView) holder.getView(R.id.tvZsinfo);

                String line1 = bean.getYear() + "招生计划\t" + bean.getPlanNum() + "\n";
                // Year, minimum score and recruit count each show "-" when they are empty or "0".
                String line2 = (TextUtils.isEmpty(bean.getNewYear()) || "0".equals(bean.getNewYear()) ? "-" : bean.getNewYear()) + "最低分\t" + (TextUtils.isEmpty(bean.getMinScore()) || "0".equals(bean.getMinScore()) ? "-" : bean.getMinScore()) + "\t\t\t录取人数\t" + (TextUtils.isEmpty(bean.getRecruitNum()) || "0".equals(bean.getRecruitNum()) ? "-" : bean.getRecruitNum());

                SpannableStringBuilder builder = StringUtils.changePartTextColor(getActivity(), line1, getResources().getColor(R.color.theme), 0, line1.length());
                builder.append(StringUtils.changePartTextColor(getActivity(), line2, getResources().getColor(R.color.black_99), 0, line2.length()));

                tvZsinfo.setText(builder);


                ImageView ivCwb = (ImageView) holder.getView(R.id.ivCwb);
                // A null cwb string is treated like any other value. Any value other than the
                // three listed keeps whatever image the recycled view had before.
                switch (bean.getCwbStr() == null ? "" : bean.getCwbStr()) {
                    case "冲":
                        ivCwb.setImageResource(R.drawable.icon_volunteer_c);
                        break;
                    case "稳":
                        ivCwb.setImageResource(R.drawable.icon_volunteer_w);
                        break;
                    case "保":
                        ivCwb.setImageResource(R.drawable.icon_volunteer_b);
                        break;
                }

                TextView tvAssessment = (TextView) holder.getView(R.id.tvAssessment);

                // The bands use strict greater-than. A rate of exactly 80 lands in the second
                // band, 60 in the amber band, and 30 in the last band. A rate of -1 also falls
                // into the last band, but it is hidden just below.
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
                tvAssessment.append("\n" + bean.getVolunteerRecommend());

                // Visibility is set on every bind because holders are recycled and may carry the
                // previous row's state.
                if (-1.0f == bean.getRate()) {
                    ivCwb.setVisibility(View.INVISIBLE);
                    tvAssessment.setVisibility(View.INVISIBLE);
                } else {
                    ivCwb.setVisibility(View.VISIBLE);
                    tvAssessment.setVisibility(View.VISIBLE);
                }

                // The click on R.id.layout sends the bean, four query keys, volunteerId and
                // isChange. The keys are read from parms at click time, so they reflect the map's
                // latest state.
                holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                    @Override
                    public void onClick(View v, int position, Object realPosition) {

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", bean);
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
                // Shown only for unrated plans (rate -1), which have no cwb icon or assessment.
                btnQuestion.setVisibility(-1.0f == bean.getRate() ? View.VISIBLE : View.GONE);
                btnQuestion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showTips();
                    }
                });
            } else {
                // Shows serchNum as it stands when the row binds; onResume rebinds to refresh it.
                holder.setText(R.id.tvTotal, "今天还可以查询 " + serchNum + " 次");

                //去开通
                holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                    @Override
                    public void onClick(View v, int position, Object realPosition) {
                        mystartActivity(VipInformationActivity.class);
                    }
                }, R.id.btnCommit);
            }
        }
    }


    /**
     * Scans MainActivity.datas in order, skipping null entries, and returns the level of the first
     * entry whose recruit code matches, followed by a tab and a suffix. It returns "" when nothing
     * matches. recruitCode must be non-null because equals is called on it.
     */
    private String getVolunteerLeve(String recruitCode) {
        for (int i = 0; i < MainActivity.datas.size(); i++) {
            if (null != MainActivity.datas.get(i)) {
                if (recruitCode.equals(MainActivity.datas.get(i).getRecruitCode())) {
                    return MainActivity.datas.get(i).getLevel() + "\t志愿";
                }
            }
        }
        return "";
    }

    //获取院校
    public void getListBySchoolMy(HashMap<String, String> params, final boolean isLoad) {
        // The caller's entries are merged first, then eight filter keys are removed. School, code
        // and paging keys are added back below, so only the remaining query keys travel with them.
        // When called with parms itself, the merge changes nothing.
        parms.putAll(params);
        parms.remove("universityId");
        parms.remove("recruitCode");
        parms.remove("majorId");
        parms.remove("nature");
        parms.remove("provinces");
        parms.remove("subjectRanks");
        parms.remove("tags");
        parms.remove("riskAssess");
        // With no school chosen no request is sent, and both gestures are finished so their
        // indicators don't keep spinning.
        if (TextUtils.isEmpty(universityId)) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        // Load-more moves to the next page and refresh goes back to page 1. The page number is
        // raised before the request and lowered again if a load-more fails.
        if (isLoad) {
            pageNum++;
        } else {
            pageNum = 1;
        }

        parms.put("pageNum", pageNum + "");
        parms.put("pageSize", pageSize + "");
        parms.put("universityId", universityId);
        parms.put("recruitCode", recruitCode);

        NetWorkManager.getInstance(getActivity()).retrofit.create(VolunteerInterface.class).getVolunteerBySchoolMy(parms)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<VolunteerSchoolEntity.PlansBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        // The full-page loader is used only for loads that were not started by a
                        // gesture, such as the event-driven load, because gestures show their own
                        // indicator.
                        if (RefreshState.None == refreshLayout.getState()) {
                            startLoading();
                        }
                    }

                    @Override
                    public void onNext(HttpResult<List<VolunteerSchoolEntity.PlansBean>> result) {
                        statusView.showContent();
                        if ("200".equals(result.getState())) {
                            // A success with null data clears the rows on refresh but keeps them
                            // on load-more. serchNum is not decremented on this path. onComplete
                            // still finishes the gestures after the return.
                            if (result.getData() == null) {
                                if (!isLoad) {
                                    adapter.getData().clear();
                                    adapter.notifyDataSetChanged();
                                }
                                String isVip = (String) SharedPreferencesUtils.getParam("isVip", "0");
                                if (!"1".equals(isVip)) {
                                    adapter.getData().add(new VolunteerSchoolEntity.PlansBean());
                                    adapter.notifyDataSetChanged();
                                }
                                return;
                            }
                            // Every successful response with data costs one query, whether it came
                            // from a refresh or a load-more.
                            serchNum--;
                            if (isLoad) {
                                adapter.addData(result.getData());
                            } else {
                                adapter.setData(result.getData());
                            }

                            String isVip = (String) SharedPreferencesUtils.getParam("isVip", "0");
                            if (!"1".equals(isVip)) {
                                // The placeholder goes at the end, where getItemViewType's
                                // last-position test looks for it when the flag is "0".
                                adapter.getData().add(new VolunteerSchoolEntity.PlansBean());
                                adapter.notifyDataSetChanged();
                            }
                            if (isVisible && getActivity() != null) {
                                if (adapter.getItemCount() == 0) {
                                    ((VolunteerSmartActivity) getActivity()).setTotalNum("未找到相关内容");
                                } else {
                                    ((VolunteerSmartActivity) getActivity()).setTotalNum("找到符合条件的院校\t1\t所");
                                }
                            }

                            // Set after every successful page, so load-more is turned off once the
                            // first response with data has arrived.
                            refreshLayout.setNoMoreData(true);
                        } else {
                            // A failed load-more rolls its page back so the next attempt asks for
                            // the same page. The server message is shown, and onComplete finishes
                            // the gestures.
                            if (isLoad) pageNum--;
                            ToastUtils.showToast(result.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava does not call onComplete after onError, so this method rolls back
                        // the page, stops the loader and finishes both gestures itself. Only a
                        // refresh switches to the error view, which leaves rows already loaded
                        // visible after a failed load-more.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(MessageEvent message) {
        // Only REFRESH_ZNTB_ZXSCHOOL is handled, and its object must be a SchoolEntity.ListBean.
        // Choosing a school always reloads from page 1 with the current map.
        switch (message.action) {
            case MessageEventAction.REFRESH_ZNTB_ZXSCHOOL:
                SchoolEntity.ListBean schoolData = (SchoolEntity.ListBean) message.object;

                universityId = schoolData.getId();
                recruitCode = schoolData.getRecruitCode();

                getListBySchoolMy(parms, false);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in initView, so no events reach this fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Asks for the remaining count of the given feature label. On state "200" with non-null data,
     * the string is parsed into serchNum, and a blank string becomes -1, so the data must be an
     * integer string. Other states only show the server message.
     */
    public void getUserRange() {
        NetWorkManager.getInstance(getActivity()).retrofit.create(CommonInterface.class).getUserRange("自选院校填报")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        if ("200".equals(result.getState())) {
                            if (result.getData() == null) {
                                return;
                            }
                            String shu = TextUtils.isEmpty(result.getData()) ? "-1" : result.getData();
                            serchNum = Integer.parseInt(shu);
                        } else {
                            ToastUtils.showToast(result.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }
}
