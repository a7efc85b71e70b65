/*
 * Lists major groups matched to a set of filter choices, with paging by load-more only.
 * getMajorList copies the filters it is given into fields and keeps the map, so later load-more
 * calls that pass null reuse the same filters and only advance the page. The isSmart argument
 * picks which of two list endpoints is called. Tapping a row's match button forwards the stored
 * filter map, with the chosen major's name and id added, to the school matching screen; tapping
 * the row itself opens that major's list.
 */
package com.obnoria.bogueducation.fragment.scheme;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.common.myapplibrary.adapter.CommonRecyclerAdapter;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.adapter.ListenerWithPosition;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.obnoria.bogueducation.BFragment;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.home.major.MajorListActivity;
import com.obnoria.bogueducation.activity.home.selectedsub.SchemeMateSchoolActivity;
import com.obnoria.bogueducation.api.SelectedsubInterface;
import com.obnoria.bogueducation.entity.SchemeMajorPPEntity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MajormateFragment extends BFragment {


    /**
     * The list is bound by the sticky-nav inner scroll id, not by an id named after the field.
     */
    @BindView(R.id.id_stickynavlayout_innerscrollview)
    MyRecyclerView recyclerList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private List<SchemeMajorPPEntity.ListBean> datas = new ArrayList<>();

    private MateAdapter adapter = null;
    /**
     * 1-based page index; with pageSize 20, page 3 covers rows 41 to 60.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Filter values from the last getMajorList call that had a map; they start empty, a key
     * missing from that map leaves its field null, and they are sent again on every load-more.
     */
    private String province = "";
    private String year = "";
    private String subject1 = "";
    private String subject2 = "";
    private String subject3 = "";
    private String natures = "";
    private String tag = "";
    private String type = "";
    private String universityProvince = "";
    private String pattern = "";
    /**
     * The caller's filter map itself, kept so the match button can extend and forward it.
     */
    private HashMap<String, String> maps = null;
    /**
     * Read from the fragment arguments; "1" selects getSchemeMajorppListNew.
     */
    private String isSmart = "";

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Arguments must be set; a missing isSmart key falls back to an empty string, which picks
        // the original endpoint.
        isSmart = getArguments().getString("isSmart", "");
        adapter = new MateAdapter(getActivity(), datas, R.layout.layout_item_majormate);
        // No request is made here; the list stays empty until getMajorList is called.
        recyclerList.setAdapter(adapter);
    }

        @Override
    protected void addListener() {
        // Only load-more is wired here; passing null keeps the filters from the last call.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getMajorList(true, null);
            }
        });
    }

    /**
     * A call with a map replaces the filters; a null map keeps the current ones, which is how
     * load-more fetches the next page of the same search.
     */
    public void getMajorList(final boolean isLoad, HashMap<String, String> maps) {
        if (maps != null) {
            this.maps = maps;
            province = maps.get("province");
            year = maps.get("year");
            subject1 = maps.get("subject1");
            subject2 = maps.get("subject2");
            subject3 = maps.get("subject3");
            natures = maps.get("natures");
            tag = maps.get("tag");
            type = maps.get("type");
            universityProvince = maps.get("universityProvince");

            pattern=maps.get("pattern");

        }
        if (isLoad) {
            pageNum++;
        } else {
            pageNum = 1;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", "" + pageNum);
        map.put("pageSize", "" + pageSize);
        // Province, year, the three subjects and pattern are always sent, even when empty;
        // natures, tag, type and universityProvince are sent only when non-empty.
        map.put("province", province);
        map.put("year", year);
        map.put("subject1", subject1);
        map.put("subject2", subject2);
        map.put("subject3", subject3);
        if (!TextUtils.isEmpty(natures)) {
            // natures is sent as a code: the label "公立" becomes "1" and any other non-empty value
            // becomes "0".
            map.put("natures", "公立".equals(natures) ? "1" : "0");
        }
        if (!TextUtils.isEmpty(tag)) {
            map.put("tag", tag);
        }
        if (!TextUtils.isEmpty(type)) {
            map.put("type", type);
        }
        if (!TextUtils.isEmpty(universityProvince)) {
            map.put("universityProvince", universityProvince);
        }
        map.put("pattern", pattern);

        SelectedsubInterface SelectedsubInterface = NetWorkManager.getInstance(getActivity()).retrofit.create(SelectedsubInterface.class);
        Observable<HttpResult<SchemeMajorPPEntity>> observable=null;
        // Both endpoints take the same map; only the isSmart value "1" switches to the newer one.
        if("1".equals(isSmart)){
            observable = SelectedsubInterface.getSchemeMajorppListNew(map);
        }else{
            observable = SelectedsubInterface.getSchemeMajorppList(map);
        }
        observable .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<SchemeMajorPPEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        // The full-screen loader shows only when the refresh layout is idle, so a
                        // pull-up gesture keeps its own indicator.
                        if (RefreshState.None == refreshLayout.getState()) {
                            startLoading();
                        }
                    }

                    @Override
                    public void onNext(HttpResult<SchemeMajorPPEntity> result) {
                        // On any other state a refresh leaves the current rows in place and only
                        // shows a toast, while a load-more also steps pageNum back.
                        if ("200".equals(result.getState())) {
                            if (result.getData() == null) {
                                return;
                            }
                            List<SchemeMajorPPEntity.ListBean> data = result.getData().getList();
                            if (isLoad) {
                                adapter.addData(data);
                            } else {
                                adapter.setData(data);
                            }
                            // Once the server reports the last page, pull-up stops asking for
                            // more.
                            refreshLayout.setNoMoreData(result.getData().isIsLastPage());
                        } else {
                            if (isLoad) pageNum--;
                            ToastUtils.showToast(result.getMsg(), 100);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load-more rolls the page back so the next pull-up asks for the
                        // same page again.
                        if (isLoad) pageNum--;
                        stopLoading();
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


    private class MateAdapter extends CommonRecyclerAdapter<SchemeMajorPPEntity.ListBean> {

        public MateAdapter(Context context, List<SchemeMajorPPEntity.ListBean> data, int layoutId) {
            super(context, data, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, SchemeMajorPPEntity.ListBean bean) {
            holder.setText(R.id.tvMajorName, bean.getMajorSecondName());
            TextView tvMajorNum = (TextView) holder.getView(R.id.tvMajorNum);
            // The related-majors count appears only when it is non-zero; a count of 3 shows as
            // "相关专业 \t3个".
            if (bean.getMajorThirdNum() != 0) {
                tvMajorNum.setVisibility(View.VISIBLE);
                holder.setText(R.id.tvMajorNum, "相关专业 \t" + bean.getMajorThirdNum() + "个");
            } else {
                tvMajorNum.setVisibility(View.GONE);
            }
            // Coverage shows "-" when it is blank or "0", so "85" reads as 85% and "0" as -%.
            String val = (TextUtils.isEmpty(bean.getMajorCoverage()) || "0".equals(bean.getMajorCoverage())) ? "-" : bean.getMajorCoverage();
            holder.setText(R.id.tvZbi, "院校数" + bean.getUniversityNum() + "\n专业覆盖率 \t" + val + "%");
            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View v, int posion, Object data) {
                    int id = v.getId();
                    // Name and id are written into the stored filter map itself before it is sent,
                    // so they remain in maps after this tap.
                    if (id == R.id.btnMate) {
                        Bundle bundle = new Bundle();
                        maps.put("name", bean.getMajorSecondName());
                        maps.put("id", bean.getMajorSecond());
                        bundle.putSerializable("data", maps);
                        mystartActivity(SchemeMateSchoolActivity.class, bundle);
                    } else if (id == R.id.layout) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", bean.getMajorSecond());
                        bundle.putString("name", bean.getMajorSecondName());
                        mystartActivity(MajorListActivity.class, bundle);
                    }
                }
            }, R.id.btnMate, R.id.layout);
        }
    }

    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_scheme_majormate;
    }
}
