/*
 * Shows a college-application screen with a back button, a search field, a catalog picker and an
 * accordion list. Tapping the catalog label opens CatalogViewActivity for a result under code 101,
 * and onActivityResult writes the returned "name" into tvName. Tapping the search field opens
 * SchoolSearchHistoryActivity with action "tqp". The accordion adapter inflates group and child
 * rows from fixed layouts, and each group row has a score button that opens EnrollmentplanActivity
 * at page 0.
 */
package com.obnoria.bogueducation.activity.home.advance;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.home.school.EnrollmentplanActivity;
import com.obnoria.bogueducation.activity.home.search.SchoolSearchHistoryActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 高考志愿填报
 */

public class AdvanceBatchActivity extends BActivity {

    @BindView(R.id.btn_title_left)
    ImageView btnTitleLeft;
    @BindView(R.id.etInput)
    TextView etInput;
    @BindView(R.id.layout)
    FrameLayout layout;
    @BindView(R.id.tvCatalog)
    TextView tvCatalog;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.expandList)
    ExpandableListView expandList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_advancebatch_home;
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void initView() {
        setImmerseLayout(layout, true);
    }

    @Override
    protected void initData() {
        // The adapter starts with an empty mData, but its group and child counts are fixed, so the
        // list shows 3 groups of 5 children as soon as it is attached.
        AdvanceBatchAdapter adapter = new AdvanceBatchAdapter();
        expandList.setAdapter(adapter);

    }

    @OnClick({R.id.btn_title_left, R.id.tvCatalog, R.id.etInput})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.tvCatalog:
                // Request code 101 must match the check in onActivityResult, and the catalog
                // screen must also return result code 101 for the name to be applied.
                mystartActivityForResult(CatalogViewActivity.class,101);
                break;
            case R.id.etInput:
                Bundle bundle = new Bundle();
                bundle.putString("action", "tqp");
                mystartActivity(SchoolSearchHistoryActivity.class, bundle);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 101, so a cancelled return (result code 0) changes nothing.
        if (101==requestCode&&101==resultCode){
            if (data == null) {

                return;
            }

            // A result that has no "name" extra yields an empty string, which clears tvName.
            String name = data.getExtras().getString("name", "");

            tvName.setText(name);
        }
    }

    /**
     * 手风琴格式适配器
     */
    private class AdvanceBatchAdapter extends BaseExpandableListAdapter {

        private LayoutInflater inflater = null;
        private List<String> mData;


        public AdvanceBatchAdapter() {
            // The inflater is taken from the enclosing activity, so every row is inflated with the
            // activity's theme.
            inflater = getLayoutInflater();
            mData = new ArrayList<>();
        }

        /**
         * Replaces the contents rather than the list object, so mData stays the same instance. The
         * caller's elements are copied in, so later changes to the caller's list do not reach the
         * adapter.
         */
        public void setData(List<String> list) {
            mData.clear();
            mData.addAll(list);
            this.notifyDataSetChanged();
        }

        public void addData(List<String> list) {
            mData.addAll(list);
            this.notifyDataSetChanged();
        }

        /**
         * 全部收起
         */
        public void closeAllGroup() {
            // The bound comes from getGroupCount, so this collapses groups 0 through 2.
            for (int i = 0; i < getGroupCount(); i++) {
                expandList.collapseGroup(i);
            }
        }

        /**
         * Toggles a group: an expanded group is collapsed and a collapsed one is expanded.
         */
        private void expandGroup(int groupPosition) {
            if (expandList.isGroupExpanded(groupPosition)) {
                expandList.collapseGroup(groupPosition);
            } else {
                expandList.expandGroup(groupPosition);
            }
        }

        @Override
        public int getGroupCount() {
            // The counts are constants and do not depend on mData.
            return 3;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return 5;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return null;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return null;
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Every id is 0, and hasStableIds returns false, so the list does not rely on ids to
            // track rows.
            return 0;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // A new view is inflated on every call and convertView is never reused. Passing a null
            // parent means the root's layout parameters are not resolved against the list.
            View v = inflater.inflate(R.layout.layout_item_advancebatch_group, null);
            CheckedTextView ctv = (CheckedTextView) v.findViewById(R.id.ctvIndicator);
            //设置选中，指示器会变成另外true或者false状态的图片
            ctv.setChecked(isExpanded);
            // The listener ignores groupPosition, so every group's score button opens the same
            // screen with page 0.
            v.findViewById(R.id.btnScore).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("page", 0);
                    mystartActivity(EnrollmentplanActivity.class, bundle);
                }
            });
            return v;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            View v = inflater.inflate(R.layout.layout_item_advancebatch_child, null);

            return v;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children cannot be selected, so taps on child rows produce no child-click events.
            return false;
        }

    }
}
