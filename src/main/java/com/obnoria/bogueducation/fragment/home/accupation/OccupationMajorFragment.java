/*
 * Lists the majors that match one occupation, 20 at a time, in a pull-to-refresh list. initData
 * attaches the adapter and loads page 1. After that, a refresh reloads from page 1 and a load-more
 * asks for the next page, both through getMajorOccuption, which keeps pageNum in step with what is
 * shown. The status view switches between loading, content, empty and error, and tapping a row
 * opens MajorDetailsActivity. The id survives recreation through the saved-instance bundle.
 */
package com.obnoria.bogueducation.fragment.home.accupation;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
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
import com.obnoria.bogueducation.BFragment;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.home.major.MajorDetailsActivity;
import com.obnoria.bogueducation.api.OccupationInterface;
import com.obnoria.bogueducation.entity.MajorLevel3Entity;
import com.obnoria.bogueducation.entity.OccupationMajorLevel3Entity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 对应专业
 *
 */
public class OccupationMajorFragment extends BFragment {
    /**
     * Empty when built through the no-argument constructor; a fragment recreated by the system
     * takes it back from the saved state.
     */
    private String id = "";
    public OccupationMajorFragment(){}
    public OccupationMajorFragment(String id){
        this.id = id;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // A missing key keeps the current value instead of null.
            this.id = savedInstanceState.getString("id", this.id);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("id", id);
    }

    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * datas is only the adapter's starting list; later pages reach the adapter through setData and
     * addData.
     */
    private List<OccupationMajorLevel3Entity.ListBean> datas = new ArrayList<>();
    /**
     * pageNum is the last page requested and starts at 1. pageSize is both the request size and
     * the test for the last page.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    private MajorAdapter adapter = null;
    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_home_occupation_major;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The adapter must exist before the first request, since onNext writes to it.
        adapter = new MajorAdapter(getActivity(), datas, R.layout.layout_item_major_classiflist);
        recyclerList.setAdapter(adapter);
        getMajorOccuption(false);
    }

    @Override
    protected void addListener() {
        // Load-more passes true and refresh passes false, which decides both the page number and
        // whether rows are appended or replaced.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getMajorOccuption(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getMajorOccuption(false);
            }
        });
    }

    /**
     * 获取对应的专业
     */
    private void getMajorOccuption(boolean isLoad){
        // Load more moves on one page; refresh starts again at page 1. pageNum is raised before
        // the request and lowered again when a load-more fails, which keeps its rows in view.
        if(isLoad){
            // Example: after pages 1 to 3 are shown, load-more asks for page 4. If that fails,
            // pageNum goes back to 3, so the next load-more asks for page 4 again.
            pageNum++;
        } else {
            pageNum = 1;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum+"");
        map.put("pageSize", pageSize + "");
        map.put("vocationId", id);
        NetWorkManager.getInstance(getActivity()).retrofit.create(OccupationInterface.class)
                .getMajorOccupation(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<OccupationMajorLevel3Entity.ListBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        // The full-screen loading view appears only when no refresh or load-more
                        // gesture is running, as on the first load. During a gesture the refresh
                        // layout shows its own indicator.
                        if (RefreshState.None == refreshLayout.getState()){
                            statusView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(HttpResult<List<OccupationMajorLevel3Entity.ListBean>> value) {
                        if ("200".equals(value.getState())){
                            statusView.showContent();
                            // A success without data returns after showContent and leaves the list
                            // as it was. The indicators still finish in onComplete.
                            if (value.getData() == null) return;
                            List<OccupationMajorLevel3Entity.ListBean> infoEntities = value.getData();
                            if (isLoad) {
                                adapter.addData(infoEntities);
                            } else {
                                adapter.setData(infoEntities);
                            }
                            // The check uses the adapter's whole list, so an empty load-more page
                            // after earlier rows does not show the empty state.
                            if (adapter.getData().size() <= 0){
                                statusView.showEmpty();
                            }
                            // A page shorter than pageSize is the last one.
                            refreshLayout.setNoMoreData(infoEntities.size() < pageSize);
                        } else {
                            // A failed refresh covers the list with the error view instead.
                            if (isLoad) pageNum--;
                            else statusView.showError();
                            ToastUtils.showToast(value.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isLoad) pageNum--;
                        else statusView.showError();
                        // Both indicators are finished because the call may have come from either
                        // gesture, and onComplete does not run after onError.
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

    private class MajorAdapter extends CommonRecyclerAdapter<OccupationMajorLevel3Entity.ListBean>{

        public MajorAdapter(Context context, List<OccupationMajorLevel3Entity.ListBean> listData, int layoutResId) {
            super(context, listData, layoutResId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, OccupationMajorLevel3Entity.ListBean bean) {
            // Rows show only the major's name, and the whole row layout is the click target.
            holder.setText(R.id.tvName, bean.getMajorName());
            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View v, int position, Object o) {
                    Bundle bundle = new Bundle();
                    // The detail screen receives a MajorLevel3Entity.ListBean under the key
                    // "data". Its id comes from getCollectId, and the name and number are copied
                    // from the row.
                    MajorLevel3Entity.ListBean listBean = new MajorLevel3Entity.ListBean();
                    listBean.setId(bean.getCollectId());
                    listBean.setName(bean.getMajorName());
                    listBean.setNumber(bean.getMajorNumber());
                    bundle.putSerializable("data", listBean);
                    mystartActivity(MajorDetailsActivity.class, bundle);
                }
            }, R.id.layout);
        }
    }
}
