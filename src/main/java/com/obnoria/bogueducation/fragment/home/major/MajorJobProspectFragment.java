/*
 * Shows a major's job prospects as three fixed sections, one per entry in titles, and each section
 * holds its own nested list of items with a percentage bar. initData links the three bucket lists
 * into datas in the same order as titles, attaches the outer adapter and starts one request keyed
 * by id. setInfo sorts the response into the buckets by each item's type and refreshes the outer
 * list. Each outer row then builds a child adapter over the bucket at its own position. The id is
 * kept in saved state so it survives the fragment being recreated.
 */
package com.obnoria.bogueducation.fragment.home.major;

import android.content.Context;
import android.os.Bundle;

import butterknife.BindView;

import com.common.myapplibrary.adapter.CommonRecyclerAdapter;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyRecyclerView;
import com.moos.library.HorizontalProgressView;
import com.obnoria.bogueducation.BFragment;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.api.MajorInterface;
import com.obnoria.bogueducation.entity.MajorInfoJobEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

//专业-招聘
public class MajorJobProspectFragment extends BFragment {
    /**
     * Order matters: the title at index i is shown above the items in datas.get(i), so titles and
     * the adds in initData must stay in step.
     */
    private String[] titles = {"职业分布", "行业分布", "地区分布"};
    /**
     * Sent as typeId. It stays empty when the no-arg constructor is used, unless onCreate restores
     * it from saved state.
     */
    private String id = "";
    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;
    /**
     * Holds references to list1..list3, not copies, so items that setInfo adds to a bucket are
     * what the child adapters display on the next bind.
     */
    private List<List<MajorInfoJobEntity>> datas = new ArrayList<>();
    private List<MajorInfoJobEntity> list1 = new ArrayList<>();
    private List<MajorInfoJobEntity> list2 = new ArrayList<>();
    private List<MajorInfoJobEntity> list3 = new ArrayList<>();
    private ProspectAdapter adapter = null;

    public MajorJobProspectFragment() {
    }

    public MajorJobProspectFragment(String id) {
        this.id = id;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When Android recreates a fragment it calls the no-arg constructor, so without this
        // restore id would fall back to "".
        if (savedInstanceState != null) {
            this.id = savedInstanceState.getString("id", this.id);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("id", id);
    }

    @Override
    protected void initData() {
        // Index 0, 1 and 2 here correspond to type "0", "1" and "2" in setInfo and to the three
        // titles.
        datas.add(list1);
        datas.add(list2);
        datas.add(list3);
        adapter = new ProspectAdapter(getActivity(), Arrays.asList(titles), R.layout.layout_item_major_prospect);
        recyclerList.setAdapter(adapter);

        // Runs after the adapter is set because setInfo calls adapter.notifyDataSetChanged on the
        // result.
        getMajorInfoJob();
    }

    @Override
    protected void addListener() {

    }

    /**
     * 获取职业数据
     */
    private void getMajorInfoJob() {
        HashMap<String, String> map = new HashMap<>();
        map.put("typeId", id);
        NetWorkManager.getInstance(getActivity()).retrofit.create(MajorInterface.class).getMajorInfoJob(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<MajorInfoJobEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<List<MajorInfoJobEntity>> listHttpResult) {
                        // The state is compared as the string "200". Any other state only shows
                        // the server's message, and the buckets stay as they are.
                        if ("200".equals(listHttpResult.getState())) {
                            if (listHttpResult.getData() == null) return;
                            List<MajorInfoJobEntity> list = listHttpResult.getData();
                            if (list == null) return;
                            setInfo(list);
                        } else {
                            ToastUtils.showToast(listHttpResult.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onComplete does not follow onError, so the loading indicator is stopped
                        // here as well.
                        stopLoading();
                        ToastUtils.showToast(R.string.no_net, 100);
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }

    /**
     * Appends to the buckets without clearing them first. A null type becomes "", which matches no
     * case, so the item is dropped. For example, types "0", "2" and "5" put one item in list1, one
     * in list3, and drop the third.
     */
    private void setInfo(List<MajorInfoJobEntity> list) {
        for (MajorInfoJobEntity infoEntity : list) {
            switch (infoEntity.getType() == null ? "" : infoEntity.getType()) {
                case "0":
                    list1.add(infoEntity);
                    break;
                case "1":
                    list2.add(infoEntity);
                    break;
                case "2":
                    list3.add(infoEntity);
                    break;
            }
        }
        adapter.notifyDataSetChanged();
    }


    private class ProspectAdapter extends CommonRecyclerAdapter<String> {

        public ProspectAdapter(Context context, List<String> list, int res) {
            super(context, list, res);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, String item) {
            holder.setText(R.id.tvTitle, item);
            final MyRecyclerView childRecyclerList = (MyRecyclerView) holder.getView(R.id.recyclerList);
            // The outer row position picks the bucket, so row 1 shows list2. A new child adapter
            // is created every time the row is bound.
            ProspectChildAdapter adapter = new ProspectChildAdapter(getActivity(), datas.get(holder.getListPosition()), R.layout.layout_item_major_prospect_child);
            childRecyclerList.setAdapter(adapter);
        }

        private class ProspectChildAdapter extends CommonRecyclerAdapter<MajorInfoJobEntity> {

            public ProspectChildAdapter(Context context, List<MajorInfoJobEntity> list, int res) {
                super(context, list, res);
            }

            @Override
            public void convert(CommonRecyclerHolder holder, MajorInfoJobEntity item) {
                holder.setText(R.id.tvTitle, item.getName());
                // The text shows the raw value, but the bar is capped: a value of 120 shows "120%"
                // with the bar at 100.
                holder.setText(R.id.tvBili, item.getPoportion() + "%");
                HorizontalProgressView progressView = (HorizontalProgressView) holder.getView(R.id.progressView);
                if (item.getPoportion() >= 100) {
                    progressView.setProgress(100);
                } else {
                    progressView.setProgress(item.getPoportion());
                }
            }
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_home_major_prospect;
    }
}
