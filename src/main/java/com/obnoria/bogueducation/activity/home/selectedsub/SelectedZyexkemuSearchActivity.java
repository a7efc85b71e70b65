/*
 * Shows the search history for choosing courses by major, together with the province and year
 * stored in "sxbinfo". onResume reloads both each time the screen returns, so changes made on the
 * search, region or year screens show up here. The input opens MajorSearchHistoryActivity with
 * action "zyxk", and the city label opens SelectedRegionActivity with from "xk". Clearing asks for
 * confirmation first. History entries are "name-id" strings: the row label is the part before the
 * first dash, and a tap passes the second part as "id" to SelectedZyexkemuSearchResultActivity.
 */
package com.obnoria.bogueducation.activity.home.selectedsub;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseDialog;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonRecyclerAdapter;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.adapter.ListenerWithPosition;
import com.common.myapplibrary.utils.ViewHeightUtil;
import com.common.myapplibrary.view.MyRecyclerView;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.home.search.MajorSearchHistoryActivity;
import com.obnoria.bogueducation.utils.SaveDataUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 专业选课 专业科目搜索
 */
public class SelectedZyexkemuSearchActivity extends BActivity {
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.etInput)
    TextView etInput;
    @BindView(R.id.btnSearch)
    TextView btnSearch;
    @BindView(R.id.btnClear)
    ImageView btnClear;
    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.tvTips)
    TextView tvTips;
    /**
     * 历史数据
     */
    private List<String> datas = new ArrayList<>();
    /**
     * 历史列表适配器
     */
    private SchoolListAdapter schoolListAdapter;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_selectedsub_zyexkmusearch;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, false);
        ViewHeightUtil.setViewHeight(this, ivImage, 0, 1, 375, 220);
    }

    @Override
    protected void initData() {
        // The adapter wraps the datas list itself, so later edits to datas followed by a notify
        // call are enough to refresh the rows.
        schoolListAdapter = new SchoolListAdapter(this, datas, R.layout.layout_item_daxxkemu_search_history);
        recyclerList.setAdapter(schoolListAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing and refilling the same list, rather than assigning a new one, keeps the adapter
        // and datas pointing at one list.
        datas.clear();
        datas.addAll(SaveDataUtils.getInstance("zhuanyexuanke").getSearchHistory());
        schoolListAdapter.notifyDataSetChanged();
        SharedPreferences sharedPreferences = getSharedPreferences("sxbinfo", Context.MODE_PRIVATE); // 私有数据
        // Both keys must be non-empty; otherwise tvCity and tvTips keep their layout text. With
        // "sf" = "A" and "year" = "B", the label reads "A B".
        if (!TextUtils.isEmpty(sharedPreferences.getString("sf",""))&&!TextUtils.isEmpty(sharedPreferences.getString("year",""))) {
            String str=sharedPreferences.getString("sf","")+" "+sharedPreferences.getString("year","");
            tvCity.setText(str);
            tvTips.setText("结合《"+str+"招生普通高校专业（类）选考科目范围》大数据综合分析（适合 高一/高二学生）");
        }
    }

    @Override
    protected void addListener() {

    }

    @OnClick({R.id.btn_title_left, R.id.etInput, R.id.btnClear, R.id.tvCity})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.etInput:
            Bundle bundle = new Bundle();
            bundle.putString("action","zyxk");
                mystartActivity(MajorSearchHistoryActivity.class,bundle);
                break;
            case R.id.btnClear:
                showTipsDialog();
                break;
            case R.id.tvCity:
                Bundle bundle1 = new Bundle();
                // SelectedYearActivity returns without opening SelectedsubHomeActivity when its
                // own "from" extra equals "xk".
                bundle1.putString("from","xk");
                mystartActivity(SelectedRegionActivity.class,bundle1);
                break;
        }
    }

    /**
     * 搜索历史适配器
     */
    private class SchoolListAdapter extends CommonRecyclerAdapter<String>{

        public SchoolListAdapter(Context mContext, List<String> datas, int mInnerLayoutId) {
            super(mContext, datas, mInnerLayoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, String s) {
            if (!TextUtils.isEmpty(s)) {
                // Only the text before the first dash is shown; for "Math-12" the row reads
                // "Math". Empty entries show a blank row.
                holder.setText(R.id.tvSchoolName, s.split("-")[0]);
            } else {
                holder.setText(R.id.tvSchoolName, "");
            }
            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View v, int position, Object object) {
                    if (TextUtils.isEmpty(s)) {
                        return;
                    }
                    // Entries with no dash, such as "Math", have no id part, so a tap on them does
                    // nothing.
                    if (s.split("-").length<2) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // The id is the second dash-separated part; for "a-b-c" it is "b", and "c" is
                    // ignored.
                    bundle.putString("id",s.split("-")[1]);
                    mystartActivity(SelectedZyexkemuSearchResultActivity.class,bundle);
                }
            },R.id.layout);
        }
    }
    /**
     * 删除历史提示
     */
    private void showTipsDialog() {
        AlertDialog dialog = BaseDialog.creatDialog(this, R.layout.layout_dialog, Gravity.CENTER);
        TextView tv_dialog_title = dialog.findViewById(R.id.tv_dialog_title);
        TextView btn_cancel = dialog.findViewById(R.id.btn_cancel);
        TextView btn_ok = dialog.findViewById(R.id.btn_ok);

        tv_dialog_title.setText("确定清空历史记录？");
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming empties the in-memory list and the stored "zhuanyexuanke" history,
                // then redraws, so the screen and storage stay in step.
                dialog.dismiss();
                datas.clear();
                SaveDataUtils.getInstance("zhuanyexuanke").clearData();
                schoolListAdapter.notifyDataSetChanged();
            }
        });
    }
}
