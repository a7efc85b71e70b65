/*
 * Shows a paged list of schools that match a set of filters, and lets the user open a school's
 * details or its matching majors. A caller passes filter values to getSchoolList with isLoad
 * false. They are stored in fields, so later load-more calls from the refresh layout, which pass
 * null, reuse them. Each request is built from those fields plus the page counter and sent through
 * the Retrofit service on an IO thread. The result then replaces or extends the adapter's list on
 * the main thread.
 */
package com.obnoria.bogueducation.fragment.scheme;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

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
import com.obnoria.bogueducation.activity.home.school.SchoolDetailsActivity;
import com.obnoria.bogueducation.activity.home.selectedsub.SchemeMateMajorActivity;
import com.obnoria.bogueducation.api.SelectedsubInterface;
import com.obnoria.bogueducation.entity.SchemeSchoolPPEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SchoolmateFragment extends BFragment {

    @BindView(R.id.id_stickynavlayout_innerscrollview)
    MyRecyclerView recyclerList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Backing list handed to the adapter when it is built; later changes go through
     * adapter.setData and addData.
     */
    private List<SchemeSchoolPPEntity.ListBean> datas = new ArrayList<>();
    private MateAdapter adapter = null;


    /**
     * Page counter starting at 1: reset to 1 on a refresh, raised by one on load more, and lowered
     * again when a load-more request fails, so the next attempt asks for the same page.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Filter values start as empty strings and are replaced only by a non-null map; a key missing
     * from that map leaves its field null.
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
     * Holds the last non-null filter map; the adapter writes name and id into this same map before
     * passing it on.
     */
    private HashMap<String, String> maps=null;


    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_scheme_schoolmate;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        adapter = new MateAdapter(getActivity(), datas, R.layout.layout_item_schoolmate);
        recyclerList.setAdapter(adapter);
    }

    @Override
    protected void addListener() {
        // Passing null keeps the stored filters, so load more only advances the page.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getSchoolList(true, null);
            }
        });
    }

    /**
     * With isLoad false, page 1 is fetched and replaces the list; with isLoad true, the next page
     * is appended. For example, a refresh followed by two load-more calls requests pages 1, 2 and
     * 3.
     */
    public void getSchoolList(final boolean isLoad, HashMap<String, String> maps) {
        if(maps!=null) {
            this.maps=maps;
            province = maps.get("province");
            year = maps.get("year");
            subject1 = maps.get("subject1");
            subject2 = maps.get("subject2");
            subject3 = maps.get("subject3");
            natures = maps.get("natures");
            tag = maps.get("tag");
            type = maps.get("type");
            universityProvince = maps.get("universityProvince");
            pattern = maps.get("pattern");
        }
        if (isLoad) {
            pageNum += 1;
        } else {
            pageNum = 1;
        }

        // province, year, the three subjects and pattern are always sent, even when empty; the
        // next four filters are sent only when non-empty.
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum",  pageNum + "");
        map.put("pageSize", pageSize + "");
        map.put("province", province);
        map.put("year",     year);
        map.put("subject1", subject1);
        map.put("subject2", subject2);
        map.put("subject3", subject3);

        // "公立" is sent as "1" and any other non-empty value as "0", matching the "1" check the
        // adapter uses for display.
        if (!TextUtils.isEmpty(natures))
            map.put("natures",  "公立".equals(natures) ? "1" : "0");
        if (!TextUtils.isEmpty(tag))
            map.put("tag", tag);
        if (!TextUtils.isEmpty(type))
            map.put("type", type);
        if (!TextUtils.isEmpty(universityProvince))
            map.put("universityProvince", universityProvince);

        map.put("pattern",  pattern);
        NetWorkManager.getInstance(getActivity())
                .retrofit.create(SelectedsubInterface.class)
                .getSchemeSchoolppList( map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<SchemeSchoolPPEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        // The spinner is shown only when no pull refresh or load more is running,
                        // so a gesture does not also trigger it.
                        if (RefreshState.None == refreshLayout.getState())
                            startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<SchemeSchoolPPEntity> bean) {
                        // On state "200" with null data, the list and the no-more flag stay as
                        // they were; onComplete still ends the loading indicators.
                        if ("200".equals(bean.getState())) {
                            if (bean.getData() == null)
                                return;
                            List<SchemeSchoolPPEntity.ListBean> list = bean.getData().getList();
                            if (isLoad)
                                adapter.addData(list);
                            else
                                adapter.setData(list);
                            // Once the server reports the last page, load more is switched off
                            // until the flag is reset.
                            refreshLayout.setNoMoreData(bean.getData().isIsLastPage());
                        } else {
                            // A non-200 state undoes the page increment, so a retry requests the
                            // same page.
                            if (isLoad)
                                pageNum -= 1;
                            ToastUtils.showToast(bean.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the stream without onComplete, so the page rollback and
                        // the stopping of all indicators must happen here too.
                        if (isLoad)
                            pageNum -= 1;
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

    /**
     * Binds each school to a row and routes clicks on the row and on the match-count button.
     */
    private class MateAdapter extends CommonRecyclerAdapter<SchemeSchoolPPEntity.ListBean> {

        public MateAdapter(Context context, List<SchemeSchoolPPEntity.ListBean> data, int layoutId) {
            super(context, data, layoutId);
        }


        @Override
        public void convert(CommonRecyclerHolder holder, final SchemeSchoolPPEntity.ListBean bean) {
            holder.setText(R.id.tvSchoolName, bean.getName());
            // The type, nature, subjection and province are joined with slashes; a nature of "1"
            // shows "公立" and anything else shows "私立".
            holder.setText(R.id.tvSchoolType, bean.getType() + "/" + ("1".equals(bean.getNature()) ? "公立" : "私立") +
                    "/" + bean.getSubjection() + "/" + bean.getProvince());
            holder.setText(R.id.tvProvince, bean.getRecommendCombination());

            holder.setText(R.id.btnPPnum, "共" + bean.getMajorMatchingNum() + "个");

            // One listener serves both ids listed after it, and the switch on the view id picks
            // the action.
            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View v, int position, Object item) {
                    Bundle bundle;
                    switch (v.getId()) {
                        case R.id.btnPPnum:            //专业匹配

                            bundle = new Bundle();

                            // Writing into the shared filter map overwrites the name and id left
                            // by a previously clicked school; the whole map then travels as
                            // "data".
                            maps.put("name",  bean.getName() );
                            maps.put("id",  bean.getId());

                            bundle.putSerializable("data",  maps);

                            mystartActivity(SchemeMateMajorActivity.class, bundle);
                            break;
                        case R.id.layout:            //学校详情
                            bundle = new Bundle();
                            // The details screen receives only the school id.
                            bundle.putString("id", bean.getId());
                            mystartActivity(SchoolDetailsActivity.class, bundle);
                            break;
                    }
                }
            }, R.id.layout, R.id.btnPPnum);


        }
    }

}
