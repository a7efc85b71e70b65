/*
 * Shows the major recommendation tab: a hot-majors list, a job-majors list and an evaluation entry
 * image, all reloaded by pull-to-refresh. initData sets up both adapters first, then sends two
 * independent network requests. getMajorRecommend fills both lists from one response for the
 * current type. getEvaluationList fills zyeDatas, which is read only when ivEvaluating is tapped.
 * The request callbacks run on the main thread and share refreshLayout to end the pull-to-refresh.
 * The More buttons and the row taps open other activities and pass data in a Bundle.
 */
package com.obnoria.bogueducation.fragment.home.major;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obnoria.bogueducation.BFragment;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.evaluating.EvaluatingInfoActivity;
import com.obnoria.bogueducation.activity.home.major.MajorDetailsActivity;
import com.obnoria.bogueducation.activity.home.major.MajorHotActivity;
import com.obnoria.bogueducation.api.EvaluationInterface;
import com.obnoria.bogueducation.api.MajorInterface;
import com.obnoria.bogueducation.entity.EvaluationListEntity;
import com.obnoria.bogueducation.entity.MajorLevel3Entity;
import com.obnoria.bogueducation.entity.MajorRcommendEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//专业推荐
public class RecommendMajorFragment extends BFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ivEvaluating)
    RoundedImageView ivEvaluating;//专业评测


    @BindView(R.id.btnHotMore)
    TextView btnHotMore;
    @BindView(R.id.recyclerHot)
    MyRecyclerView recyclerHot;

    @BindView(R.id.btnJobMore)
    TextView btnJobMore;
    @BindView(R.id.recyclerJob)
    MyRecyclerView recyclerJob;

    /**
     * Empty lists handed to the adapters in initData. Later results go through setData, not into
     * these lists.
     */
    private List<MajorRcommendEntity.ListBean> hotDatas = new ArrayList<>();
    private List<MajorRcommendEntity.ListBean> jobDatas = new ArrayList<>();
    private HotMajorAdapter hotMajorAdapter = null;
    private JobMajorAdapter jobMajorAdapter = null;

    /**
     * Category sent with each recommend request and forwarded to MajorHotActivity.
     * getMajorRecommend overwrites it, so a refresh or a More tap reuses the last category
     * requested.
     */
    private String type = "1";

    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_home_major_recommend;
    }

    @Override
    protected void initView() { }

    @Override
    protected void initData() {
        // The adapters must exist before either request starts, because onNext calls setData on
        // them. Both requests then run in parallel; neither waits for the other.
        hotMajorAdapter = new HotMajorAdapter(getActivity(), hotDatas, R.layout.layout_item_major_recommend);
        recyclerHot.setAdapter(hotMajorAdapter);

        jobMajorAdapter = new JobMajorAdapter(getActivity(), jobDatas, R.layout.layout_item_major_recommend);
        recyclerJob.setAdapter(jobMajorAdapter);

        getEvaluationList();
        getMajorRecommend(type);
    }

    @Override
    protected void addListener() {
        // A pull reloads both sections with the current type. Both requests' completion callbacks
        // close the refresh header.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getEvaluationList();
                getMajorRecommend(type);
            }
        });
    }

    @OnClick({R.id.ivEvaluating, R.id.btnHotMore, R.id.btnJobMore})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.ivEvaluating:
                // zyeDatas is filled asynchronously. A tap before the evaluation answer arrives,
                // or after one with no type "0" entries, shows a toast instead of opening
                // anything.
                if (zyeDatas.size() <= 0) {
                    ToastUtils.showToast("暂无专业评测内容", 100);
                    return;
                }
                Bundle bundle1 = new Bundle();
                // Only the first kept evaluation entry is opened.
                bundle1.putSerializable("data", zyeDatas.get(0));
                mystartActivity(EvaluatingInfoActivity.class, bundle1);
                break;
            case R.id.btnHotMore:
                // Both More buttons open the same activity. The "action" extra ("hot" or "job")
                // picks the list, and "type" carries the category shown here.
                Bundle bundle = new Bundle();
                bundle.putString("action", "hot");
                bundle.putString("type", type);
                mystartActivity(MajorHotActivity.class, bundle);
                break;

            case R.id.btnJobMore:
                Bundle bundle2 = new Bundle();
                bundle2.putString("action", "job");
                bundle2.putString("type", type);
                mystartActivity(MajorHotActivity.class, bundle2);
                break;
        }
    }

    //获取推荐的专业数据
    public void getMajorRecommend(String type){
        this.type = type;
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "3");
        map.put("type", type);
        // The request runs on an IO thread and its callbacks on the main thread, so they can
        // update the views and adapters directly.
        NetWorkManager.getInstance(getActivity()).retrofit.create(MajorInterface.class).getMajorRecommend(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<MajorRcommendEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The disposable is handed to the fragment so it can be disposed. The
                        // full-screen loader appears only when no pull-to-refresh is in progress,
                        // because the refresh header already shows progress during a pull.
                        addDisposable(d);
                        RefreshState state = refreshLayout.getState();
                        if (RefreshState.None == state) {
                            startLoading();
                        }
                    }

                    @Override
                    public void onNext(HttpResult<MajorRcommendEntity> value) {
                        // The state is compared as a string. Any other value shows the server's
                        // message and leaves the lists as they were, and so does a 200 with null
                        // data.
                        if ("200".equals(value.getState())) {
                            if (value.getData() == null) return;

                            // One response fills both sections: getMajors feeds the hot list and
                            // getJobs the job list.
                            hotMajorAdapter.setData(value.getData().getMajors());
                            jobMajorAdapter.setData(value.getData().getJobs());

                        } else {
                            ToastUtils.showToast(value.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onComplete does not run after onError, so the loader and the refresh
                        // header are stopped here.
                        ToastUtils.showToast(R.string.no_net, 100);
                        stopLoading();
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onComplete() {
                        // Ends whichever indicator was shown, the loader from onSubscribe or the
                        // refresh header.
                        stopLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }


    /**
     * Binds one recommended-major row: the rank taken from its list position, the name, the number
     * of universities, and a colour badge for the first three positions. Tapping the row opens
     * that major's details.
     */
    private class HotMajorAdapter extends CommonRecyclerAdapter<MajorRcommendEntity.ListBean> {
        public HotMajorAdapter(Context context, List<MajorRcommendEntity.ListBean> datas, int layoutID) {
            super(context, datas, layoutID);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, final MajorRcommendEntity.ListBean bean) {
            // Hides the divider under the last row. For example, with three items, positions 0 and
            // 1 show it and position 2 does not.
            holder.getView(R.id.line).setVisibility(holder.getListPosition() == getData().size() - 1 ? View.INVISIBLE : View.VISIBLE);
            RoundedImageView ivImage = holder.getView(R.id.ivImage);
            TextView tvNum = holder.getView(R.id.tvNum);
            // The rank is 1-based, so position 0 shows "1".
            tvNum.setText("" + (holder.getListPosition()+1));
            holder.setText(R.id.tvName, bean.getName());
            holder.setText(R.id.tvSchoolNum, bean.getUniversityNum() + " 所开设院校");
            // Positions after 2 get no image set here.
            switch (holder.getListPosition()) {
                case 0: ivImage.setImageResource(R.color.orange_FE6042); break;
                case 1: ivImage.setImageResource(R.color.orange_FF9F41); break;
                case 2: ivImage.setImageResource(R.color.orange_FFCA00); break;
            }

            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View view, int position, Object O) {
                    //item点击
                    MajorLevel3Entity.ListBean data = new MajorLevel3Entity.ListBean();
                    data.setId(bean.getId());
                    data.setName(bean.getName());
                    data.setNumber(bean.getNumber());

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", data);
                    mystartActivity(MajorDetailsActivity.class, bundle);
                }
            }, R.id.layout);
        }
    }

    /**
     * Same row layout, rank, badge and tap behaviour as HotMajorAdapter, applied to the job list
     * filled from getJobs.
     */
    private class JobMajorAdapter extends CommonRecyclerAdapter<MajorRcommendEntity.ListBean> {
        public JobMajorAdapter(Context context, List<MajorRcommendEntity.ListBean> datas, int layoutID) {
            super(context, datas, layoutID);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, final MajorRcommendEntity.ListBean bean) {
            // The divider is hidden only on the last row, as in the hot list.
            holder.getView(R.id.line).setVisibility(holder.getListPosition() == getData().size() - 1 ? View.INVISIBLE : View.VISIBLE);
            RoundedImageView ivImage = holder.getView(R.id.ivImage);
            TextView tvNum = holder.getView(R.id.tvNum);
            tvNum.setText("" + (holder.getListPosition()+1));
            holder.setText(R.id.tvName, bean.getName());
            holder.setText(R.id.tvSchoolNum, bean.getUniversityNum() + " 所开设院校");
            switch (holder.getListPosition()) {
                case 0: ivImage.setImageResource(R.color.orange_FE6042); break;
                case 1: ivImage.setImageResource(R.color.orange_FF9F41); break;
                case 2: ivImage.setImageResource(R.color.orange_FFCA00); break;
            }

            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View view, int position, Object O) {
                    //item点击
                    MajorLevel3Entity.ListBean data = new MajorLevel3Entity.ListBean();
                    data.setId(bean.getId());
                    data.setName(bean.getName());
                    data.setNumber(bean.getNumber());
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("data", data);
                    mystartActivity(MajorDetailsActivity.class, bundle2);
                }
            }, R.id.layout);
        }
    }

    /**
     * Holds only evaluation entries of type "0". It is read by the ivEvaluating tap.
     */
    private List<EvaluationListEntity.ListBean> zyeDatas = new ArrayList<>();
    //专业评测数据
    private void getEvaluationList(){
        // Asks for page 1 with pageSize "0". Unlike the recommend request, it does not change
        // type.
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "0");
        NetWorkManager.getInstance(getActivity()).retrofit.create(EvaluationInterface.class).getEvaluationList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<EvaluationListEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The disposable is registered like the recommend request's, but this
                        // request shows no loader of its own.
                        addDisposable(d);
                        RefreshState state = refreshLayout.getState();
                        if (RefreshState.None == state) {
                        }
                    }

                    @Override
                    public void onNext(HttpResult<EvaluationListEntity> value) {
                        if ("200".equals(value.getState())) {
                            // A 200 response with no data keeps the previous zyeDatas.
                            if (value.getData() == null) return;
                            List<EvaluationListEntity.ListBean> bean = value.getData().getList();
                            // A missing or empty list also keeps the old entries. Only a non-empty
                            // list clears and refills zyeDatas, so a list with no type "0" entries
                            // leaves it empty.
                            if (bean == null || bean.size() <= 0) return;
                            zyeDatas.clear();
                            for (EvaluationListEntity.ListBean listBean : bean) {
                                if ("0".equals(listBean.getType())) {
                                    zyeDatas.add(listBean);
                                }
                            }

                        } else {
                            ToastUtils.showToast(value.getMsg(), 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(R.string.no_net, 100);
                    }

                    @Override
                    public void onComplete() {
                        // Also closes the refresh header, because a pull starts this request
                        // together with the recommend one.
                        refreshLayout.finishRefresh();
                    }
                });
    }
}
