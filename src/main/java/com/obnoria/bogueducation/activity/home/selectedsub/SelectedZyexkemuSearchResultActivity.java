/*
 * Shows a major's name and, page by page, the schools offering it with their subject requirement.
 * initData reads the major id from the extras and the subject mode from the "sxbinfo" preferences
 * once. It then starts two independent requests: getMajorBySub fills the title and header, and
 * getSubMajorList fills the list. Both build on baseMap, which re-reads province and year on each
 * call. Pull-to-refresh repeats both requests, load-more repeats only the list one, and the
 * adapter reads subMode for every row it draws.
 */
package com.obnoria.bogueducation.activity.home.selectedsub;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonRecyclerAdapter;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.adapter.ListenerWithPosition;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.home.school.SchoolDetailsActivity;
import com.obnoria.bogueducation.api.SelectedsubInterface;
import com.obnoria.bogueducation.entity.SubMajorEntity;
import com.obnoria.bogueducation.entity.SubbySchoolEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 专业选科目结果: the subjects one major requires, school by school. Opened with {id} (the major id)
 * from the major search ("zyxk") and from the search history. The sibling of
 * SelectedDaxxkemuSearchResultActivity: the header comes from getMajorBySub and the rows, one per
 * school, from getSubMajorList, both by majorId.
 */
public class SelectedZyexkemuSearchResultActivity extends BActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private SerchResultAdapter adapter = null;
    /**
     * Handed to the adapter when it is created; rows change only through setData and addData.
     */
    private List<SubbySchoolEntity.MajorsBean> datas = new ArrayList<>();

    /**
     * Major id from the extras.
     */
    private String id = "";
    /**
     * Selection mode read from prefs: "0" shows one requirement string, "1" shows first and second
     * choices, anything else shows "--".
     */
    private String subMode = "";
    /**
     * Last list page asked for. A refresh resets it to 1 and a load-more raises it before the
     * request. A failed load-more lowers it again, so the same page is retried.
     */
    private int pageNum = 1;
    private int pageSize = 20;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_selectedsub_zyexkmusearch_result;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
    }

    @Override
    protected void initData() {
        // Created before the extras check, so the list has an adapter even when no request is
        // made.
        adapter = new SerchResultAdapter(this, datas, R.layout.layout_item_dxxkemu_search_result);
        recyclerList.setAdapter(adapter);

        Bundle bundle = getIntent().getExtras();
        // Without extras nothing is requested and the screen stays empty.
        if (null != bundle) {
            // A missing "id" becomes "", which is then sent as majorId.
            id = bundle.getString("id", "");
            SharedPreferences sharedPreferences = getSharedPreferences("sxbinfo", Context.MODE_PRIVATE);
            // Read only here, so a change to this preference shows only when the screen is opened
            // again; province and year, by contrast, are re-read on every request.
            subMode = sharedPreferences.getString("subMode", "");
            // The two requests run side by side with no order between them; each calls
            // startLoading when subscribed and stopLoading when it ends.
            getMajorBySub();
            getSubMajorList(false);
        }
    }

    @Override
    protected void addListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getSubMajorList(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh reloads the header too, while a load-more fetches only the next list
                // page.
                getMajorBySub();
                getSubMajorList(false);
            }
        });
    }

    @OnClick({R.id.btn_title_left})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
        }
    }

    /**
     * Province, year and the major id, read again on each request.
     */
    private HashMap<String, String> baseMap() {
        // Missing preferences go out as empty strings.
        SharedPreferences sharedPreferences = getSharedPreferences("sxbinfo", Context.MODE_PRIVATE);
        HashMap<String, String> map = new HashMap<>();
        map.put("province", sharedPreferences.getString("sf", ""));
        map.put("year", sharedPreferences.getString("year", ""));
        map.put("majorId", id);
        return map;
    }

    /**
     * 专业信息: only the name is shown, in the title and the header.
     */
    private void getMajorBySub() {
        NetWorkManager.getInstance(this).retrofit.create(SelectedsubInterface.class)
                .getMajorBySub(baseMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<SubbySchoolEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        // Called on every subscription, including those started by a
                        // pull-to-refresh.
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<SubbySchoolEntity> httpResult) {
                        if ("200".equals(httpResult.getState())) {
                            // A 200 without data leaves the title and header as they were.
                            if (httpResult.getData() == null) {
                                return;
                            }
                            titleBar.setTitle(httpResult.getData().getName());
                            tvName.setText(httpResult.getData().getName());
                        } else {
                            ToastUtils.showToast(httpResult.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        // Only the refresh header is finished here, as this request is never
                        // started by a load-more.
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                        refreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * 开设该专业的院校及选科要求
     */
    private void getSubMajorList(final boolean more) {
        if (more) {
            pageNum++;
        } else {
            pageNum = 1;
        }
        // Starts from baseMap, so the list is asked for with the same province, year and majorId
        // as the header.
        HashMap<String, String> map = baseMap();
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");

        NetWorkManager.getInstance(this).retrofit.create(SelectedsubInterface.class)
                .getSubMajorList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<SubMajorEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<SubMajorEntity> httpResult) {
                        if ("200".equals(httpResult.getState())) {
                            // A 200 without a list leaves the rows and the load-more state
                            // untouched.
                            if (httpResult.getData() == null || httpResult.getData().getList() == null) {
                                return;
                            }
                            List<SubbySchoolEntity.MajorsBean> dataList = httpResult.getData().getList();
                            if (more) {
                                adapter.addData(dataList);
                            } else {
                                adapter.setData(dataList);
                            }
                            // isLastPage switches load-more off after the final page; a refresh
                            // that returns a non-final page switches it back on.
                            refreshLayout.setNoMoreData(httpResult.getData().isLastPage());
                        } else {
                            // After a failed load-more pageNum steps back. For example, if page 3
                            // fails, pageNum returns to 2 and the next load-more asks for 3 again.
                            if (more) pageNum--;
                            ToastUtils.showToast(httpResult.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (more) pageNum--;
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
     * One school per row: its name and what it asks of this major; the name opens the school.
     */
    private class SerchResultAdapter extends CommonRecyclerAdapter<SubbySchoolEntity.MajorsBean> {

        public SerchResultAdapter(Context context, List<SubbySchoolEntity.MajorsBean> mDatas, int layoutId) {
            super(context, mDatas, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, final SubbySchoolEntity.MajorsBean item) {
            holder.setText(R.id.tvName, item.getName());
            if ("0".equals(subMode)) {
                holder.setText(R.id.tvRequire, !TextUtils.isEmpty(item.getSelectRequest()) ? item.getSelectRequest() : "--");
            } else if ("1".equals(subMode)) {
                // Example: selectFirst "物理" and selectSecond "化学" give two lines, 首选：物理 then
                // 再选：化学.
                holder.setText(R.id.tvRequire, "首选：" + item.getSelectFirst() + "\n再选：" + item.getSelectSecond());
            } else {
                holder.setText(R.id.tvRequire, "--");
            }

            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View view, int position, Object o) {
                    // A school without an id opens nothing.
                    if (TextUtils.isEmpty(item.getId())) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("id", item.getId());
                    mystartActivity(SchoolDetailsActivity.class, bundle);
                }
            }, R.id.tvName);
        }
    }
}
