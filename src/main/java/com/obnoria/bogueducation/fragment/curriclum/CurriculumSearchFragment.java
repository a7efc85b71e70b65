/*
 * Runs a paged keyword search over courses and lists the matches in a RecyclerView inside a
 * pull-to-refresh layout. The host supplies the keyword by calling getCourseList. After that,
 * pulling down reloads page 1 and load-more fetches the next page with the stored keyword. typeStr
 * is set at construction, kept in the saved state, and decides which course type id is sent. The
 * first page replaces the rows, later pages are appended, and the reply's last-page flag turns
 * load-more off.
 */
package com.obnoria.bogueducation.fragment.curriclum;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.common.myapplibrary.adapter.CommonRecyclerAdapter;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.adapter.ListenerWithPosition;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obnoria.bogueducation.BFragment;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.home.curriculum.CurriculumDetailsActivity;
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

public class CurriculumSearchFragment extends BFragment {

    @BindView(R.id.recList)
    MyRecyclerView recList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private List<CurriculumListEntity> datas = new ArrayList<>();
    private CurriculunListAdapter adapter = null;

    /**
     * 1-based page counter; a refresh resets it to 1 and a load-more moves it up.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private String typeStr = "";
    /**
     * The last keyword requested. Refresh and load-more reuse it, and every row's info line shows
     * it.
     */
    private String keyword = "";

    /**
     * No-argument constructor that Android uses when it recreates the fragment; typeStr then comes
     * back in onCreate.
     */
    public CurriculumSearchFragment() {
    }

    /**
     * The type is compared with the two course-type labels in getCourseList to pick the id to
     * send.
     */
    public CurriculumSearchFragment(String type) {
        this.typeStr = type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            this.typeStr = savedInstanceState.getString("typeStr", this.typeStr);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("typeStr", typeStr);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // No request is made here; the list stays empty until getCourseList is called.
        adapter = new CurriculunListAdapter(getActivity(), datas, R.layout.layout_item_curriculum_search);
        recList.setAdapter(adapter);
    }

    @Override
    protected void addListener() {
        // Both directions reuse the stored keyword; before any search, that is still its initial
        // value.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getCourseList(true, keyword);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getCourseList(false, keyword);
            }
        });
    }

    /**
     * When isLoad is true it fetches the next page and appends it; when false it reloads from page
     * 1 and replaces the rows. For example, if pageNum is 3, a refresh sends 1 and a load-more
     * after that sends 2.
     */
    public void getCourseList(boolean isLoad, String keyWorld) {
        // Stored first so later refresh and load-more calls, and the row labels, use the new
        // keyword.
        keyword = keyWorld;
        if (isLoad) {
            // pageNum goes up before the request and back down if it fails, so a failed page 2 is
            // asked for again by the next load-more.
            pageNum++;
        } else {
            pageNum = 1;
        }
        // Any typeStr other than the two labels, empty included, sends the second id.
        String id;
        // The host's tab titles say "同步课堂"; the filter screen says "同步课程".
        if ("同步课程".equals(typeStr) || "同步课堂".equals(typeStr)) {
            id = "41";
        } else {
            id = "44";
        }

        HashMap<String, String> mapParam = new HashMap<>();
        // The values are sent as strings; for example, pageNum 2 becomes "2".
        mapParam.put("pageNum", "" + pageNum);
        mapParam.put("pageSize", "" + pageSize);
        mapParam.put("courseType", id);
        mapParam.put("keyword", keyWorld);
        CurriculumInterface curriculumInterface = NetWorkManager.getInstance(getActivity()).retrofit.create(CurriculumInterface.class);
        curriculumInterface.queryCourseListByKeyword(mapParam)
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
                        // Both spinners are closed as soon as a reply arrives, whether it
                        // succeeded or not.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (!"200".equals(result.getState())) {
                            // A state other than "200" counts as a failure for the page counter.
                            if (isLoad) pageNum--;
                            ToastUtils.showToast(result.getMsg(), 100);
                            return;
                        }
                        if (null != result.getData()) {
                            // A load-more appends to the existing rows, while a refresh replaces
                            // them.
                            if (isLoad) {
                                adapter.addData(result.getData().getList());
                            } else {
                                adapter.setData(result.getData().getList());
                            }
                            // The reply's last-page flag turns load-more off or back on, so a
                            // later refresh re-enables it when more pages exist.
                            refreshLayout.setNoMoreData(result.getData().isLastPage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors also undo the page step. onComplete does not follow an
                        // error, so the loader and spinners are closed here.
                        if (isLoad) pageNum--;
                        ToastUtils.showToast("服务器开小差！", 100);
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
        return R.layout.fragment_home_curriculum_search;
    }

    /**
     * Each row shows the cover, the title and an HTML info line that highlights the keyword.
     * Tapping the row's layout opens CurriculumDetailsActivity with the entity put in the Bundle
     * as a Serializable under "data".
     */
    private class CurriculunListAdapter extends CommonRecyclerAdapter<CurriculumListEntity> {

        public CurriculunListAdapter(Context context, List<CurriculumListEntity> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, final CurriculumListEntity bean) {
            holder.setImageByUrl(R.id.ivCover, bean.getCover());
            holder.setText(R.id.tvTitle, bean.getGoodsName());
            // Reads the fragment's keyword when the row is bound, so appended rows and redrawn
            // rows show the latest search term.
            StringUtils.setHtml(((TextView) holder.getView(R.id.tvInfo)), "章节目录内容包含 <font color = '#3C7EFF'> 【" + keyword + "】</font> 相关的课程");
            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View view, int position, Object o) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", bean);
                    mystartActivity(CurriculumDetailsActivity.class, bundle);
                }
            }, R.id.layout);
        }
    }

}
