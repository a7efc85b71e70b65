/*
 * Lists a university's departments as expandable groups whose children are that department's
 * majors, and opens a major's detail screen when a child is tapped. initData creates the adapter,
 * reads the university id and a group index from the extras, then loads page one. Pull-to-refresh
 * reloads page one, and load-more asks for the next page. getSchollDepartMajor owns pageNum: it
 * moves it before each request and moves it back when a load-more fails. Each successful load
 * replaces or appends the adapter's list, then expands the saved group index if that group exists.
 */
package com.obnoria.bogueducation.activity.home.school;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.classic.common.MultipleStatusView;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.home.major.MajorDetailsActivity;
import com.obnoria.bogueducation.api.SchoolInterface;
import com.obnoria.bogueducation.entity.MajorLevel3Entity;
import com.obnoria.bogueducation.entity.SchoolDepartmentMajorEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 开设院系
 */
public class SchoolDepartmentActivity extends BActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.expandList)
    ExpandableListView expandList;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds the group list; it is created in initData before any request, so every reply finds an
     * adapter in place.
     */
    private DepartmentAdapter departmentAdapter = null;
    /**
     * Last page requested; it counts from 1 and is reset to 1 on refresh.
     */
    private int pageNum = 1;
    /**
     * Rows asked for per request. The reply's isLastPage flag, not this size, decides whether
     * load-more stays on.
     */
    private int pageSize = 9999;
    /**
     * University id from the extras, sent as universityId.
     */
    private String id = "";
    /**
     * Group to expand after each load, when the loaded list has it.
     */
    private int position = 0;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_school_department;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
    }

    @Override
    protected void initData() {
        departmentAdapter = new DepartmentAdapter();
        expandList.setAdapter(departmentAdapter);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getString("id", "");
            position = bundle.getInt("position", 0);
            getSchollDepartMajor(false);
        }
    }

    @Override
    protected void addListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getSchollDepartMajor(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getSchollDepartMajor(false);
            }
        });
    }

    @OnClick({R.id.btn_title_left})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
        }
    }


    /**
     * loaded true means load-more, and pageNum goes up by one before the request; false means
     * first load or refresh, and pageNum goes back to 1. For example, pageNum 1 after the first
     * load becomes 2 for a load-more. If that request fails it returns to 1, so the next load-more
     * asks for 2 again.
     */
    private void getSchollDepartMajor(boolean loaded) {
        if (loaded) {
            pageNum++;
        } else {
            pageNum = 1;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        params.put("universityId", id);
        NetWorkManager.getInstance(this).retrofit.create(SchoolInterface.class)
                .getSchoolDepartmentMajor(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<SchoolDepartmentMajorEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        // The full-page loader shows only when the refresh layout is idle, as on
                        // the first load. During a pull or a load-more, the layout's own spinner
                        // is already showing.
                        if (RefreshState.None == refreshLayout.getState()) {
                            statusView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(HttpResult<SchoolDepartmentMajorEntity> httpResult) {
                        if ("200".equals(httpResult.getState())) {
                            // Content is shown before the null check, so a 200 reply without data
                            // leaves the content view up with the old rows.
                            statusView.showContent();
                            if (httpResult.getData() == null) {
                                return;
                            }
                            List<SchoolDepartmentMajorEntity.ListBean> list = httpResult.getData().getList();
                            if (loaded) {
                                // addData and setData both ignore a null list, which keeps the
                                // rows already shown.
                                departmentAdapter.addData(list);
                            } else {
                                departmentAdapter.setData(list);
                            }
                            // This is checked after merging, so an empty load-more page keeps the
                            // earlier rows. The empty view appears only when the adapter has no
                            // groups at all.
                            if (departmentAdapter.getGroupCount() <= 0) {
                                statusView.showEmpty();
                            }
                            // The server's last-page flag turns load-more off, or back on.
                            refreshLayout.setNoMoreData(httpResult.getData().isIsLastPage());
                            // Example: position 2 with three groups expands the third group, while
                            // with two groups nothing is expanded. This runs after every
                            // successful load, so a refresh expands that group again.
                            if (position < departmentAdapter.getGroupCount()) {
                                departmentAdapter.expandGroup(position);
                            }
                        } else {
                            // A failed load-more keeps the existing rows and only undoes the page
                            // step. A failed first load or refresh replaces the content with the
                            // error view.
                            if (loaded) {
                                pageNum--;
                            } else {
                                statusView.showError();
                            }
                            ToastUtils.showToast(httpResult.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This applies the same rollback as the non-200 branch. Both refresh
                        // spinners are also stopped here, because onComplete does not follow an
                        // error.
                        if (!loaded) {
                            statusView.showError();
                        }
                        if (loaded) {
                            pageNum--;
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        // Both are ended on complete because the same request serves refresh and
                        // load-more. They are also ended on error.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Expandable adapter over one list in which groups are departments and children are each
     * department's majors. The views read mData directly by group and child index.
     */
    private class DepartmentAdapter extends BaseExpandableListAdapter {

        private LayoutInflater inflater = null;
        /**
         * Never null after construction; setData and addData change it in place and then notify
         * the list.
         */
        private List<SchoolDepartmentMajorEntity.ListBean> mData;

        public DepartmentAdapter() {
            inflater = getLayoutInflater();
            mData = new ArrayList<>();
        }

        /**
         * Replaces all rows; a null list leaves the current rows untouched.
         */
        public void setData(List<SchoolDepartmentMajorEntity.ListBean> data) {
            if (data == null) {
                return;
            }
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }

        /**
         * Appends a page after the current rows; a null list is ignored.
         */
        public void addData(List<SchoolDepartmentMajorEntity.ListBean> data) {
            if (data == null) {
                return;
            }
            mData.addAll(data);
            notifyDataSetChanged();
        }

        private void expandGroup(int groupPosition) {
            // The caller checks that the index is below getGroupCount before calling.
            expandList.expandGroup(groupPosition, true);//展开指定位置的分组
        }

        @Override
        public void onGroupExpanded(int groupPosition) {//只展开一个分组的模式，如果想要展开多个分组，那么需要删除这个方法的内容
            for (int i = 0; i < getGroupCount(); i++) {
                if (groupPosition != i && expandList.isGroupExpanded(groupPosition)) {
                    //如果展开的分组不是我们选中的分组，则关闭其他分组
                    expandList.collapseGroup(i);
                }
            }
        }

        @Override
        public int getGroupCount() {
            return mData == null ? 0 : mData.size();
        }

        @Override
        public int getChildrenCount(int i) {
            // A null department or a null major list counts as no children, so the list never asks
            // getChildView for them.
            if (mData.get(i) == null || mData.get(i).getUniversityMajorListList() == null) {
                return 0;
            }
            return mData.get(i).getUniversityMajorListList().size();
        }

        @Override
        public Object getGroup(int i) {
            return null;
        }

        @Override
        public Object getChild(int i, int i1) {
            return null;
        }

        @Override
        public long getGroupId(int i) {
            return 0L;
        }

        @Override
        public long getChildId(int i, int i1) {
            return 0L;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(final int i, boolean b, View view, ViewGroup viewGroup) {
            view = inflater.inflate(R.layout.layout_item_school_depart_grop, null);
            CheckedTextView tvTitle = (CheckedTextView) view.findViewById(R.id.tvTitle);
            CheckedTextView ctvIndicator = (CheckedTextView) view.findViewById(R.id.ctvIndicator);
            tvTitle.setText(mData.get(i).getDepartmentName());
            // b is the expanded state, and checking both views lets their checked styles mark the
            // open groups.
            tvTitle.setChecked(b);
            ctvIndicator.setChecked(b);
            return view;
        }

        @Override
        public View getChildView(final int i, int i1, boolean b, View view, ViewGroup viewGroup) {
            view = inflater.inflate(R.layout.layout_item_school_depart_children, null);
            TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            TextView tvBenke = (TextView) view.findViewById(R.id.tvBenke);
            // i1 is below the size that getChildrenCount returned for this group, and that count
            // already excluded null lists.
            final SchoolDepartmentMajorEntity.ListBean.UniversityMajorListListBean gradeData = mData.get(i).getUniversityMajorListList().get(i1);
            tvTitle.setText(gradeData.getName());
            // Type 1 shows 本科 (undergraduate); any other value, null included, shows 专科.
            tvBenke.setText("1".equals(gradeData.getType()) ? "本科" : "专科");
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the id, name and number are copied into a MajorLevel3Entity item, which
                    // is sent under the data extra to MajorDetailsActivity.
                    MajorLevel3Entity.ListBean data = new MajorLevel3Entity.ListBean();
                    data.setId(gradeData.getId());
                    data.setName(gradeData.getName());
                    data.setNumber(gradeData.getNumber());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", data);
                    mystartActivity(MajorDetailsActivity.class, bundle);
                }
            });
            return view;
        }

        @Override
        public boolean isChildSelectable(int i, int i1) {
            // Children are not selectable for the list itself, so taps go through the listener set
            // in getChildView.
            return false;
        }
    }
}
