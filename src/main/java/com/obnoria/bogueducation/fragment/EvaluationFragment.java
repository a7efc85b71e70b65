/*
 * Shows a screen of evaluations fetched from the server in one request and sorted into a header
 * card and three lists by each entry's type string. initData builds one adapter per list and then
 * starts the load, and pull-to-refresh repeats the same request. onNext splits the response into
 * groups, fills the header card from the first type "0" entry, hands each non-empty group to its
 * adapter and hides the label and list of any empty group. Tapping the card or any row opens
 * EvaluatingInfoActivity with the chosen entry under the key "data". The title bar's buttons close
 * the host activity or, after a login check, open MyreportActivity.
 */
package com.obnoria.bogueducation.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.classic.common.MultipleStatusView;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonRecyclerAdapter;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.adapter.ListenerWithPosition;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obnoria.bogueducation.BFragment;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.evaluating.EvaluatingInfoActivity;
import com.obnoria.bogueducation.activity.personal.MyreportActivity;
import com.obnoria.bogueducation.api.EvaluationInterface;
import com.obnoria.bogueducation.entity.EvaluationListEntity;
import com.obnoria.bogueducation.utils.CheckDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EvaluationFragment extends BFragment {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.statusList)
    MyRecyclerView statusList;
    @BindView(R.id.healthyList)
    MyRecyclerView healthyList;
    @BindView(R.id.layoutEvaluation)
    RelativeLayout layoutEvaluation;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.tvStudyLable)
    TextView tvStudyLable;
    @BindView(R.id.tvXinliLable)
    TextView tvXinliLable;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    @BindView(R.id.tvXkepguLable)
    TextView tvXkepguLable;
    @BindView(R.id.xuekepgList)
    MyRecyclerView xuekepgList;

    /**
     * The adapters are created once in initData and then reused, and onNext replaces their
     * contents through setData, so they must exist before the first response arrives.
     */
    private StudyStatusAdapter studyStatusAdapter = null;
    private HealthyStatusAdapter healthyStatusAdapter = null;
    /**
     * The third list reuses StudyStatusAdapter, so its rows get the same purple background as
     * statusList.
     */
    private StudyStatusAdapter kexuekeAdapter = null;

    /**
     * Holds the type "0" entries, and only index 0 is shown, in the header card opened by a tap on
     * layoutEvaluation. onNext clears this list and refills it in place.
     */
    private List<EvaluationListEntity.ListBean> zyeDatas = new ArrayList<>();
    /**
     * These are the initial backing lists handed to the adapters. onNext builds local lists with
     * the same names instead of touching these fields, so the fields stay empty and new groups
     * reach the adapters only through setData.
     */
    private  List<EvaluationListEntity.ListBean> xxDatas = new ArrayList<>();
    private  List<EvaluationListEntity.ListBean> xinliDatas = new ArrayList<>();
    private  List<EvaluationListEntity.ListBean> xuekeDatas = new ArrayList<>();

    /**
     * Applies the immersive title layout at first setup and shows the back button on the left of
     * the title bar.
     */
    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
        titleBar.setLeftLayoutVisibility(View.VISIBLE);
    }

    /**
     * The order matters here: the adapters are attached before getEvaluationList runs, because its
     * onNext calls setData on them. Each adapter starts over an empty list, so nothing is shown
     * until a response arrives.
     */
    @Override
    protected void initData() {

        studyStatusAdapter = new StudyStatusAdapter(getActivity(), xxDatas, R.layout.layout_item_evaluating);
        statusList.setAdapter(studyStatusAdapter);

        healthyStatusAdapter = new HealthyStatusAdapter(getActivity(), xinliDatas, R.layout.layout_item_evaluating);
        healthyList.setAdapter(healthyStatusAdapter);

        kexuekeAdapter = new StudyStatusAdapter(getActivity(), xuekeDatas, R.layout.layout_item_evaluating);
        xuekepgList.setAdapter(kexuekeAdapter);

        getEvaluationList();
    }

    /**
     * Pull-to-refresh reruns the full request. onSubscribe then skips the loading view, and
     * onComplete or onError ends the refresh animation.
     */
    @Override
    protected void addListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getEvaluationList();
            }
        });
    }

    /**
     * Re-applies the immersive title layout each time the fragment becomes visible after being
     * hidden, not only at first setup.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setImmerseLayout(titleBar.layout_title, true);
        }
    }

    /**
     * Handles the three views that the binding class wires to this method. The card branch reads
     * zyeDatas.get(0), so it relies on that list being non-empty, and onNext hides the card
     * whenever the list is empty.
     */
    @OnClick({R.id.btn_title_left, R.id.btn_title_right, R.id.layoutEvaluation})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                getActivity().finish();
                break;
            case R.id.layoutEvaluation:
                Bundle zyeBundle = new Bundle();
                zyeBundle.putSerializable("data",zyeDatas.get(0));
                mystartActivity(EvaluatingInfoActivity.class,zyeBundle);
                break;
            case R.id.btn_title_right:
                // When checkNoLogin returns true, the report screen is not opened.
                if (CheckDialog.checkNoLogin(getActivity()))
                    return;
                mystartActivity(MyreportActivity.class);
                break;
        }
    }

    /**
     * Binds each entry to a row with white text on a purple background. It is used for both
     * statusList and xuekepgList.
     */
    public class StudyStatusAdapter extends CommonRecyclerAdapter<EvaluationListEntity.ListBean> {

        public StudyStatusAdapter(Context context, List<EvaluationListEntity.ListBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        /**
         * Runs for each row, so the colours and background are set again on every bind and
         * recycled rows stay consistent. The join count from getOuverNum is wrapped in a white,
         * enlarged font tag and rendered as HTML between fixed text; a count of 12 becomes
         * <big>12</big> inside that text. The listener captures this row's bean, so a tap opens
         * EvaluatingInfoActivity with that entry under "data", the same key the header card uses.
         */
        @Override
        public void convert(final CommonRecyclerHolder holder, final EvaluationListEntity.ListBean bean) {
            RelativeLayout layout = holder.getView(R.id.layout);
            TextView title = holder.getView(R.id.tvTitle);
            TextView info = holder.getView(R.id.tvInfo);
            TextView tvJoin = holder.getView(R.id.tvJoin);

            title.setText(bean.getName());
            info.setText(bean.getIntro());
            title.setTextColor(ContextCompat.getColor(getActivity(),R.color.white));
            info.setTextColor(ContextCompat.getColor(getActivity(),R.color.white));
            tvJoin.setTextColor(ContextCompat.getColor(getActivity(),R.color.white));
            layout.setBackgroundResource(R.drawable.bg_cp_purple);
            StringUtils.setHtml(tvJoin, "已有 <font color = '#ffffff'><big>" + bean.getOuverNum() + "</big></font> 参加");

            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View v, int position, Object data) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", bean);
                    mystartActivity(EvaluatingInfoActivity.class,bundle);
                }
            }, R.id.layout);
        }
    }

    /**
     * Does the same binding as StudyStatusAdapter except for the yellow background, and is used
     * only for healthyList.
     */
    public class HealthyStatusAdapter extends CommonRecyclerAdapter<EvaluationListEntity.ListBean> {

        public HealthyStatusAdapter(Context context, List<EvaluationListEntity.ListBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(final CommonRecyclerHolder holder, final EvaluationListEntity.ListBean bean) {
            RelativeLayout layout = holder.getView(R.id.layout);
            TextView title = holder.getView(R.id.tvTitle);
            TextView info = holder.getView(R.id.tvInfo);
            TextView tvJoin = holder.getView(R.id.tvJoin);

            title.setText(bean.getName());
            info.setText(bean.getIntro());
            title.setTextColor(ContextCompat.getColor(getActivity(),R.color.white));
            info.setTextColor(ContextCompat.getColor(getActivity(),R.color.white));
            tvJoin.setTextColor(ContextCompat.getColor(getActivity(),R.color.white));
            layout.setBackgroundResource(R.drawable.bg_cp_yellow);
            StringUtils.setHtml(tvJoin, "已有 <font color = '#ffffff'><big>" + bean.getOuverNum() + "</big></font> 参加");

            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View v, int position, Object data) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", bean);
                    mystartActivity(EvaluatingInfoActivity.class,bundle);
                }
            }, R.id.layout);
        }
    }

    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_layout_evaluation;
    }

    /**
     * Requests the evaluation list with pageNum "1" and pageSize "0", both sent as strings. The
     * call runs on the io scheduler and results are delivered on the main thread, so the callbacks
     * can touch views.
     */
    private void getEvaluationList() {

        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "0");
        NetWorkManager.getInstance(getActivity())
                .retrofit.create(EvaluationInterface.class)
                .getEvaluationList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<EvaluationListEntity>>() {
                    // Registering the disposable lets the base fragment track the request. The
                    // loading view is shown only when no pull-to-refresh is in progress, so a
                    // refresh keeps the current content under the refresh header.
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        if (refreshLayout.getState() == RefreshState.None)
                            statusView.showLoading();
                    }

                    @Override
                    public void onNext(HttpResult<EvaluationListEntity> result) {
                        // Comparing with "200".equals also copes with a null state. Any other
                        // state shows the error view and a toast with the server's message.
                        if ("200".equals(result.getState())) {
                            // A missing data object is treated like an empty list and leads to the
                            // empty view.
                            List<EvaluationListEntity.ListBean> list = result.getData() == null ? null : result.getData().getList();
                            if (list!=null && list.size()>0) {
                                statusView.showContent();

                                // zyeDatas is the field itself and is cleared before it is
                                // refilled, while the three group lists declared next are new
                                // locals that shadow the fields of the same names.
                                zyeDatas.clear();
                                List<EvaluationListEntity.ListBean> xxDatas = new ArrayList<>();
                                List<EvaluationListEntity.ListBean> xinliDatas = new ArrayList<>();
                                List<EvaluationListEntity.ListBean> xuekeDatas = new ArrayList<>();

                                // Entries are sorted by their type string, and types other than
                                // "0" to "3" match no case and are dropped. For example, types 0,
                                // 1, 1, 3 give one header entry, two statusList rows, no
                                // healthyList rows (its label and list are hidden) and one
                                // xuekepgList row.
                                for (EvaluationListEntity.ListBean bean : list){
                                    switch (bean.getType()){
                                        case "0":
                                            zyeDatas.add(bean);
                                            break;
                                        case "1"://学业测评
                                            xxDatas.add(bean);
                                            break;
                                        case "2"://心理健康
                                            xinliDatas.add(bean);
                                            break;
                                        case "3"://学科评估
                                            xuekeDatas.add(bean);
                                            break;
                                    }
                                }
                                // Only the first type "0" entry is displayed; any further ones are
                                // kept in zyeDatas but never shown.
                                layoutEvaluation.setVisibility(zyeDatas.size() > 0 ? View.VISIBLE : View.GONE);
                                if (zyeDatas.size() > 0){
                                    tvTitle.setText(zyeDatas.get(0).getName());
                                    tvInfo.setText(zyeDatas.get(0).getIntro());
                                }

                                tvStudyLable.setVisibility(xxDatas.size() > 0 ? View.VISIBLE : View.GONE);
                                statusList.setVisibility(xxDatas.size() > 0 ? View.VISIBLE : View.GONE);

                                // setData is skipped for an empty group, so that adapter keeps its
                                // previous rows, but the line above has already hidden its list.
                                if (xxDatas.size() > 0)
                                    studyStatusAdapter.setData(xxDatas);

                                tvXinliLable.setVisibility(xinliDatas.size() > 0 ? View.VISIBLE : View.GONE);
                                healthyList.setVisibility(xinliDatas.size() > 0 ? View.VISIBLE : View.GONE);

                                if (xinliDatas.size() > 0)
                                    healthyStatusAdapter.setData(xinliDatas);

                                tvXkepguLable.setVisibility(xuekeDatas.size() > 0? View.VISIBLE : View.GONE);
                                xuekepgList.setVisibility(xuekeDatas.size() > 0 ? View.VISIBLE : View.GONE);

                                if (xuekeDatas.size()>0)
                                    kexuekeAdapter.setData(xuekeDatas);

                            } else {
                                // A successful response with no entries shows the empty view and
                                // leaves the lists unchanged.
                                statusView.showEmpty();
                            }
                        } else {
                            statusView.showError();
                            ToastUtils.showToast(result.getMsg(), 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network or parse failure, loading is stopped and the error state is
                        // shown. The refresh is finished here, because onComplete does not
                        // follow onError.
                        stopLoading();
                        statusView.showError();
                        refreshLayout.finishRefresh();
                    }

                    // Runs after onNext on success and ends the pull-to-refresh animation. The
                    // first load also passes through here even though no refresh was started.
                    @Override
                    public void onComplete() {
                        refreshLayout.finishRefresh();
                    }
                });
    }
}
