/*
 * Shows a paged list of recommended universities for the filter values held in parms. The data is
 * fetched through VolunteerInterface with RxJava off the main thread and rendered by an inner
 * adapter. initData builds the adapter and makes the first request; pull-to-refresh reloads page
 * 1, load-more asks for the next page, and pageNum is rolled back when a load-more fails. For
 * non-VIP users one empty placeholder bean is appended after each load, and the adapter renders it
 * as an upgrade row. The total count (size) and the last response (bean) are kept so the host
 * VolunteerSmartActivity can be given a count text whenever the fragment becomes visible.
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
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.MainActivity;
import com.obnoria.bogueducation.activity.home.volunteer.VolunteerSmartActivity;
import com.obnoria.bogueducation.activity.home.volunteer.VolunteerSmartDetailsActivity;
import com.obnoria.bogueducation.activity.personal.VipInformationActivity;
import com.obnoria.bogueducation.api.VolunteerInterface;
import com.obnoria.bogueducation.entity.VolunteerSchoolEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VolunteerSchoolFragment extends BFragment {
    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The same list instance is handed to the adapter in initData, so the adapter's
     * getItemViewType compares positions against its size.
     */
    private List<VolunteerSchoolEntity.PlansBean> datas = new ArrayList<>();
    /**
     * Filter values sent with every request; getListBySchool also writes pageNum and pageSize into
     * it and strips three id keys.
     */
    private HashMap<String, String> parms = new HashMap<>();
    private VolunteersmartAdapter adapter = null;

    /**
     * Last visibility reported by onFragmentVisibleChange; onNext only pushes the count text to
     * the host while this is true.
     */
    private boolean isVisible;
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Total number of matching schools reported by the server, not the number loaded so far; 0
     * until the first successful response.
     */
    private int size = 0;
    private String volunteerId = "";
    /**
     * Passed through unchanged to the details screen when a row is tapped; set from outside via
     * setIsChange.
     */
    private String isChange = "0";

    private VolunteerSchoolEntity bean;
    /**
     * Non-null only between onAttach and onDetach, so it doubles as an "attached" check before
     * casting to the host activity.
     */
    private Context context = null;

    public VolunteerSchoolFragment() {
    }

    /**
     * A fragment recreated by the system goes through the no-arg constructor, so these two values
     * are also saved in onSaveInstanceState and restored in onCreate.
     */
    public VolunteerSchoolFragment(HashMap<String, String> parms, String volunteerId) {
        this.parms.putAll(parms);
        this.volunteerId = volunteerId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means a fresh start; the values from the constructor are then kept as they
        // are.
        if (savedInstanceState != null) {
            @SuppressWarnings("unchecked")
            HashMap<String, String> saved = (HashMap<String, String>) savedInstanceState.getSerializable("parms");
            if (saved != null) this.parms.putAll(saved);
            // Falls back to the current value when the key is absent.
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
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;

    }

    public void setIsChange(String isChange) {
        this.isChange = isChange;
    }

    @Override
    protected void initView() {
        startLoading();
    }

    @Override
    protected void initData() {
        // The adapter must exist before the first request, because onNext and onResume call it
        // directly.
        adapter = new VolunteersmartAdapter(getActivity(), datas, R.layout.layout_item_volunteersmart);
        recyclerList.setAdapter(adapter);
        // The first load is a refresh (isLoadMore false), so pageNum starts at 1.
        getListBySchool(parms, false);
    }

    @Override
    protected void addListener() {
        // Both callbacks pass this.parms back into getListBySchool, so the merge step there is a
        // no-op and only the paging keys change.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getListBySchool(parms, true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getListBySchool(parms, false);
            }
        });

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        this.isVisible = isVisible;
        super.onFragmentVisibleChange(isVisible);

        if (isVisible) {
            if (context == null)
                return;
            // The cast assumes the host activity is a VolunteerSmartActivity; any other host would
            // throw ClassCastException here.
            if (context != null) {
                if (size == 0) {
                    ((VolunteerSmartActivity) context).setTotalNum("未找到相关内容");
                } else {
                    ((VolunteerSmartActivity) context).setTotalNum("找到符合条件的院校\t" + size + "\t所");
                }
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // getItemViewType reads the isVip flag from SharedPreferences on every call, so rebinding
        // here lets rows switch layout if that flag changed while away.
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds a centered dialog from the risk layout with full-screen size params; its agree button
     * only dismisses it.
     */
    private void showTips() {
        final AlertDialog dialog = BaseDialog.creatDialog(getActivity(), R.layout.dialog_layout_risk, Gravity.CENTER);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;

        TextView btnAgree = dialog.findViewById(R.id.btnAgree);

        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Linear search of MainActivity.datas for the first non-null entry with a matching recruit
     * code; returns its level plus a suffix, or an empty string when nothing matches. recruitCode
     * must be non-null because equals is called on it.
     */
    private String getVolunteerLeve(String recruitCode) {
        for (int i = 0; i < MainActivity.datas.size(); i++) {
            if (MainActivity.datas.get(i) != null) {
                if (recruitCode.equals(MainActivity.datas.get(i).getRecruitCode())) {
                    return (MainActivity.datas.get(i).getLevel() + "\t志愿");
                }
            }
        }
        return "";
    }


    /**
     * Uses two row types: ITEM1 is a full school card, ITEM2 is the upgrade row that stands in for
     * the trailing placeholder bean.
     */
    private class VolunteersmartAdapter extends CommonRecyclerAdapter<VolunteerSchoolEntity.PlansBean> {
        private final int ITEM1 = 1;
        private final int ITEM2 = 2;

        public VolunteersmartAdapter(Context context, List<VolunteerSchoolEntity.PlansBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public int getItemViewType(int position) {
            // A missing flag counts as "0"; any value other than "0" or "1" always yields ITEM1.
            String isVip = (String) SharedPreferencesUtils.getParam("isVip", "0");
            if ("1".equals(isVip))
                return ITEM1;
            else if ("0".equals(isVip) && position == datas.size() - 1) {
                // the trailing placeholder row for non-VIP users
                return ITEM2;
            }
            return ITEM1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == ITEM1) {
                // The layout is picked per view type here, so the layoutId given to the
                // constructor is not what decides the inflated row. Inflating with a null parent
                // means the row's own layout params from XML are not applied against the
                // RecyclerView.
                view = getLayoutInflater().inflate(R.layout.layout_item_volunteersmart, null);
            } else {
                view = getLayoutInflater().inflate(R.layout.layout_item_volunteersmart_novip, null);
            }

            return new CommonRecyclerHolder(mContext, view);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, VolunteerSchoolEntity.PlansBean bean) {
            // This is the type chosen by getItemViewType for this position, so it tells a school
            // card apart from the placeholder row.
            int pos = holder.getItemViewType();
            if (ITEM1 == pos) {
                holder.setText(R.id.tvVolunteer, getVolunteerLeve(bean.getRecruitCode()));
                holder.setText(R.id.tvSchoolName, bean.getUniversityName());
                // A rate of -1 marks a newly added entry and shows a text label instead of a
                // percentage; any other rate is truncated by the int cast, so 67.8 shows as "67%".
                holder.setText(R.id.tvGailv, -1 != bean.getRate() ? (int) bean.getRate() + "%" : "新增");
                String universityType = TextUtils.isEmpty(bean.getUniversityType()) ? "-" : bean.getUniversityType();
                String city = TextUtils.isEmpty(bean.getCity()) ? "-" : bean.getCity();
                String nature = TextUtils.isEmpty(bean.getNature()) ? "-" : bean.getNature();
                // Only "1" maps to 公立; everything else, including the "-" used for an empty value,
                // maps to 私立.
                if ("1".equals(nature)) {
                    nature = "公立";
                } else {
                    nature = "私立";
                }
                if (!TextUtils.isEmpty(bean.getTags())) {
                    // Tags are "|"-separated; the pipe must be escaped because replaceAll takes a
                    // regex, where a bare "|" matches the empty string. For example, "a|b" becomes
                    // "a", two tabs, "b", followed by the type/city/nature line.
                    holder.setText(R.id.tvInfo, bean.getTags().replaceAll("\\|", "\t\t") + "\n" + universityType + "/" + city + "/" + nature);
                } else {
                    holder.setText(R.id.tvInfo, universityType + "/" + city + "/" + nature);
                }
                TextView tvZsinfo = holder.getView(R.id.tvZsinfo);
                String strPlan = (bean.getYear() + "招生计划" + "\t" + bean.getPlanNum() + "\n");
                // Empty or "0" values all show as "-", so a missing score reads "-" rather than
                // "0".
                String strNewYear = !TextUtils.isEmpty(bean.getNewYear()) && !"0".equals(bean.getNewYear()) ? bean.getNewYear() : "-";
                String strScore = !TextUtils.isEmpty(bean.getMinScore()) && !"0".equals(bean.getMinScore()) ? bean.getMinScore() : "-";
                String strLiuQu = !TextUtils.isEmpty(bean.getRecruitNum()) && !"0".equals(bean.getRecruitNum()) ? bean.getRecruitNum() : "-";
                String strMinScore = (strNewYear + "最低分" + "\t" + strScore + "\t\t\t录取人数" + "\t" + strLiuQu);
                // Joins two spans: the plan line in the theme color and the score/admission line
                // in grey. Each span covers its whole string, from 0 to its length.
                tvZsinfo.setText(StringUtils.changePartTextColor(getActivity(), strPlan, getResources().getColor(R.color.theme), 0, strPlan.length()).append(StringUtils.changePartTextColor(getActivity(), strMinScore, getResources().getColor(R.color.black_99), 0, strMinScore.length())));


                ImageView ivCwb = holder.getView(R.id.ivCwb);
                String cwbStr = bean.getCwbStr();
                // Any other value leaves the image unchanged, so a recycled holder can still show
                // the previous row's icon. A null value is treated like any other value.
                switch (cwbStr == null ? "" : cwbStr) {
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
                TextView tvAssessment = holder.getView(R.id.tvAssessment);
                // The thresholds are strict, so a rate of exactly 80 falls into the second band
                // and exactly 30 into the last. For example, 75 gives the second band (green) and
                // 45 the fourth (red). A rate of -1 lands in the last band but is hidden just
                // below.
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
                // append is used because setText above has already set the risk label and its
                // color.
                tvAssessment.append("\n" + bean.getVolunteerRecommend());

                // A new entry (-1) has no meaningful rate, so both the icon and the assessment are
                // hidden, and the question button below is shown instead.
                if (-1 == bean.getRate()) {
                    ivCwb.setVisibility(View.INVISIBLE);
                    tvAssessment.setVisibility(View.INVISIBLE);
                } else {
                    ivCwb.setVisibility(View.VISIBLE);
                    tvAssessment.setVisibility(View.VISIBLE);
                }

                holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                    @Override
                    public void onClick(View v, int position, Object data) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", bean);
                        // The details screen receives the tapped bean together with the four
                        // filter values and the two ids held by this fragment.
                        bundle.putString("province", parms.get("province"));
                        bundle.putString("recruit", parms.get("recruit"));
                        bundle.putString("score", parms.get("score"));
                        bundle.putString("types", parms.get("types"));
                        bundle.putString("volunteerId", volunteerId);
                        bundle.putString("isChange", isChange);
                        mystartActivity(VolunteerSmartDetailsActivity.class, bundle);

                    }
                }, R.id.layout);

                ImageView btnQuestion = holder.getView(R.id.btnQuestion);
                btnQuestion.setVisibility(-1 == bean.getRate() ? View.VISIBLE : View.GONE);
                btnQuestion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showTips();
                    }
                });
            } else {
                TextView tvTotal = holder.getView(R.id.tvTotal);
                // size is the server's total, not the number of loaded rows, so non-VIP users see
                // the full count even though load-more is disabled for them.
                tvTotal.setText("查看完整推荐院校（" + size + "所）");
                holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                    @Override
                    public void onClick(View v, int position, Object data) {
                        mystartActivity(VipInformationActivity.class);
                    }
                }, R.id.btnCommit);

            }


        }
    }

    /**
     * The incoming map is merged into this.parms before the id keys are removed, so those three
     * keys are never sent even if a caller supplies them. Paging example: after pages 1 and 2,
     * load-more requests page 3; if it fails, pageNum goes back to 2, so the next load-more asks
     * for page 3 again.
     */
    public void getListBySchool(HashMap<String, String> parms, boolean isLoadMore) {
        this.parms.putAll(parms);
        this.parms.remove("universityId");
        this.parms.remove("majorId");
        this.parms.remove("recruitCode");
        if (isLoadMore) pageNum++;
        else pageNum = 1;
        this.parms.put("pageNum", pageNum + "");
        this.parms.put("pageSize", pageSize + "");
        NetWorkManager.getInstance(getActivity()).retrofit.create(VolunteerInterface.class)
                .getVolunteerBySchoolOrMajor(this.parms)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<VolunteerSchoolEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the disposable lets the base fragment cancel an in-flight
                        // request.
                        addDisposable(d);
                        // The full-screen loading state is shown only for loads not started by a
                        // pull or load-more gesture, since those show their own indicator.
                        if (RefreshState.None == refreshLayout.getState()) {
                            startLoading();
                        }
                    }

                    @Override
                    public void onNext(HttpResult<VolunteerSchoolEntity> result) {
                        // Content is shown before the state check, so an error state from an
                        // earlier failure is cleared even when this response reports a failure.
                        statusView.showContent();
                        if ("200".equals(result.getState())) {
                            // A successful state with no data returns without touching the list;
                            // onComplete still finishes the refresh indicators.
                            if (result.getData() == null)
                                return;
                            if (isLoadMore) {
                                adapter.addData(result.getData().getPlans());
                            } else {
                                adapter.setData(result.getData().getPlans());
                            }
                            bean = result.getData();
                            String vip = (String) SharedPreferencesUtils.getParam("isVip", "0");
                            refreshLayout.setEnableLoadMore("1".equals(vip));
                            // Non-VIP users get one empty bean after each load; getItemViewType
                            // renders the last position as the upgrade row, so that bean is never
                            // bound as a school card.
                            if (!"1".equals(vip)) {
                                adapter.getData().add(new VolunteerSchoolEntity.PlansBean());
                                adapter.notifyDataSetChanged();
                            }
                            // Stored before the count text is built so that a later
                            // onFragmentVisibleChange shows the same number.
                            size = result.getData().getSize();
                            try {
                                if (context != null) {
                                    if (isVisible) {
                                        if (size == 0) {
                                            ((VolunteerSmartActivity) context).setTotalNum("未找到相关内容");
                                        } else {
                                            ((VolunteerSmartActivity) context).setTotalNum("找到符合条件的院校\t" + size + "\t所");
                                        }
                                    }
                                }
                                ((VolunteerSmartActivity) context).setFiltercwb();

                            } catch (Exception e) {

                            }
                            // The item count includes the non-VIP placeholder. For example, with
                            // size 25 and 10 rows loaded, 11 < 25, so "no more data" stays off.
                            refreshLayout.setNoMoreData(adapter.getItemCount() >= size);
                        } else {
                            // Undoing the increment makes the next load-more request the same page
                            // again.
                            if (isLoadMore) pageNum--;
                            ToastUtils.showToast(result.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isLoadMore) pageNum--;
                        stopLoading();
                        // A failed load-more keeps the rows already shown; only a failed refresh
                        // switches to the error view.
                        if (!isLoadMore) statusView.showError();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                        statusView.showContent();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Last successful response; null until the first successful load.
     */
    public VolunteerSchoolEntity getBean() {
        return bean;
    }


    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_home_volunteersmart_school;
    }
}
