/*
 * Shows a paged course list for the filter stored in shared preferences. readFilter copies the
 * saved ids into request fields and the saved names into labels. getCourseList then loads page 1
 * or the next page and replaces or appends rows. Pull-to-refresh and load-more both go through
 * getCourseList, and a 101 result from the filter screen repeats readFilter and reloads from page
 * 1. Tapping a row opens CurriculumDetailsActivity with that course.
 */
package com.obnoria.bogueducation.activity.home.curriculum;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.obnoria.bogueducation.api.CurriculumInterface;
import com.obnoria.bogueducation.entity.BasePageBean;
import com.obnoria.bogueducation.entity.CurriculumListEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Course list for the filter saved in the "ktsx" preferences (grade, subject, type, edition).
 * The search box opens CurriculumSearchActivity, and the filter button reopens
 * CurriculumScreenActivity, whose result 101 reloads the list.
 */
public class CurriculumListActivity extends BActivity {

    @BindView(R.id.btn_title_left)
    ImageView btnTitleLeft;
    @BindView(R.id.etInput)
    TextView etInput;
    @BindView(R.id.btnScreen)
    TextView btnScreen;
    @BindView(R.id.layout_title)
    FrameLayout layoutTitle;
    @BindView(R.id.tvGrade)
    TextView tvGrade;
    @BindView(R.id.tvSubject)
    TextView tvSubject;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvEdition)
    TextView tvEdition;
    @BindView(R.id.recList)
    MyRecyclerView recList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The backing list given to the adapter when it is built. The rows shown change through the
     * adapter's setData and addData.
     */
    private List<CurriculumListEntity> datas = new ArrayList<>();
    private CurriculunListAdapter adapter = null;

    /**
     * 1-based page index, reset to 1 on refresh and raised before each load-more.
     */
    private int pageNum = 1;
    /**
     * Fixed at 10 rows per request.
     */
    private int pageSize = 10;
    /**
     * The filter as saved by CurriculumScreenActivity; ids go to the server, names to the labels.
     */
    private String typeStr = "", gradeId = "", subjectId = "", vid = "";

    @Override
    protected void initView() {
        setImmerseLayout(layoutTitle, true);
    }

    @Override
    protected void initData() {
        // Uses the same item layout as the search screen.
        adapter = new CurriculunListAdapter(this, datas, R.layout.layout_item_curriculum_search);
        recList.setAdapter(adapter);

        // readFilter runs before the first load because the request needs the ids and every row
        // reads the grade and subject labels.
        readFilter();
        getCourseList(false);
    }

    @Override
    protected void addListener() {
        // One listener serves both gestures. The flag passed to getCourseList chooses whether rows
        // are replaced or appended.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getCourseList(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getCourseList(false);
            }
        });
    }

    /**
     * Reads the saved filter into the fields and the four labels. The edition label is hidden when
     * no edition was chosen (the topic type has none).
     */
    private void readFilter() {
        SharedPreferences sharedPreferences = getSharedPreferences("ktsx", MODE_PRIVATE);
        // Missing keys read as empty strings. An empty vid leaves the vid parameter out of the
        // request.
        typeStr = sharedPreferences.getString("type", "");
        gradeId = sharedPreferences.getString("gradeId", "");
        subjectId = sharedPreferences.getString("subjectId", "");
        vid = sharedPreferences.getString("vid", "");
        String edition = sharedPreferences.getString("edition", "");

        // The labels show the saved names, while the matching ids are used only in requests.
        tvGrade.setText(sharedPreferences.getString("grade", ""));
        tvSubject.setText(sharedPreferences.getString("sub", ""));
        tvType.setText(typeStr);
        tvEdition.setText(edition);
        tvEdition.setVisibility(TextUtils.isEmpty(edition) ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.btn_title_left, R.id.etInput, R.id.btnScreen})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.etInput:
                mystartActivity(CurriculumSearchActivity.class);
                break;
            case R.id.btnScreen:
                // Extras make the filter screen restore the saved choice and answer with result
                // 101 instead of opening a new list.
                Bundle bundle = new Bundle();
                bundle.putString("from", "list");
                mystartActivityForResult(CurriculumScreenActivity.class, bundle, 101);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked. Any answer of 101 rereads the filter and reloads from
        // page 1.
        if (resultCode == 101) {
            readFilter();
            getCourseList(false);
        }
    }

    /**
     * 获取课程列表
     *
     * @param isLoad 是否是加载更多
     */
    private void getCourseList(boolean isLoad) {
        // Load-more raises the page first, for example from 2 to 3. If that request fails, the
        // page drops back to 2, so the next pull asks for 3 again.
        if (isLoad) {
            pageNum++;
        } else {
            pageNum = 1;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", "" + pageNum);
        map.put("pageSize", "" + pageSize);
        map.put("gradeId", gradeId);
        map.put("subjectId", subjectId);
        // Same course type codes as the keyword search: 41 synchronized, 44 topic.
        map.put("courseType", "同步课程".equals(typeStr) ? "41" : "44");
        // The edition id is sent only when one was chosen.
        if (!TextUtils.isEmpty(vid)) {
            map.put("vid", vid);
        }
        NetWorkManager.getInstance(this).retrofit.create(CurriculumInterface.class)
                .getCourseList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<BasePageBean<CurriculumListEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<BasePageBean<CurriculumListEntity>> result) {
                        // Both are finished because the same callback answers either a refresh or
                        // a load-more.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (!"200".equals(result.getState())) {
                            ToastUtils.showToast(result.getMsg(), 100);
                            // A rejected load-more gives back the page it claimed. A rejected
                            // refresh keeps page 1 and leaves the shown rows unchanged.
                            if (isLoad) {
                                pageNum--;
                            }
                            return;
                        }
                        if (null != result.getData()) {
                            // Load-more appends the page to the current rows, while a refresh
                            // replaces them all.
                            if (isLoad) {
                                adapter.addData(result.getData().getList());
                            } else {
                                adapter.setData(result.getData().getList());
                            }
                            // On the last page, load-more is turned off until the next refresh,
                            // which passes a new value here.
                            refreshLayout.setNoMoreData(result.getData().isLastPage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast("服务器开小差！", 100);
                        // Same rollback as for a rejected answer, so a network failure does not
                        // skip a page.
                        if (isLoad) {
                            pageNum--;
                        }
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

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_curriculum_list;
    }

    /**
     * Binds one course per row. The grade, subject and type text comes from the screen's current
     * filter, not from the entity.
     */
    private class CurriculunListAdapter extends CommonRecyclerAdapter<CurriculumListEntity> {

        public CurriculunListAdapter(Context context, List<CurriculumListEntity> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, final CurriculumListEntity bean) {
            holder.setImageByUrl(R.id.ivCover, bean.getCover());
            holder.setText(R.id.tvTitle, bean.getGoodsName());
            // Every row shows the same filter text, separated by tabs, so this text changes only
            // after readFilter and a reload.
            holder.setText(R.id.tvInfo, tvGrade.getText() + "\t" + tvSubject.getText() + "\t" + typeStr);
            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View view, int position, Object o) {
                    // The whole entity is passed as "data", and CurriculumDetailsActivity reads
                    // goodsId, videoId and currTime from it.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", bean);
                    mystartActivity(CurriculumDetailsActivity.class, bundle);
                }
            }, R.id.layout);
        }
    }
}
