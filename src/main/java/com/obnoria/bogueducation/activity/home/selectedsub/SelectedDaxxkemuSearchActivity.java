/*
 * Shows the search-history screen backed by the daxuexuanke history store. Each time it resumes,
 * it reloads the saved history strings into a list adapter and, when both the sf and year values
 * in sxbinfo are set, writes them into the city label and the tips text. Tapping the input opens
 * SchoolSearchHistoryActivity and tapping the city opens SelectedRegionActivity; whatever those
 * screens save is picked up on the next onResume. Tapping a history row splits it on '-' into a
 * name and an id and opens SelectedDaxxkemuSearchResultActivity. The clear button asks for
 * confirmation before wiping both the list and the stored history.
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
import com.obnoria.bogueducation.activity.home.search.SchoolSearchHistoryActivity;
import com.obnoria.bogueducation.utils.SaveDataUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectedDaxxkemuSearchActivity extends BActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;

    @BindView(R.id.ivImage)
    ImageView ivImage;

    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.etInput)
    TextView etInput;
    @BindView(R.id.btnSearch)
    TextView btnSearch;
    @BindView(R.id.btnClear)
    ImageView btnClear;

    @BindView(R.id.recyclerList)
    MyRecyclerView recyclerList;

    /**
     * Backing list handed to the adapter in initData; onResume and the clear dialog change this
     * same object and then call notifyDataSetChanged rather than replacing the reference.
     */
    private List<String> datas = new ArrayList<>();
    private SchoolListAdapter schoolListAdapter = null;

    @Override
    protected int findViewByLayout() {

        return R.layout.activity_home_selectedsub_dxxkmusearch;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, false);

        ViewHeightUtil.setViewHeight(this, ivImage, 0, 1, 375, 220);
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void initData() {
        // The adapter must exist before onResume runs, because onResume dereferences
        // schoolListAdapter with no null check.
        schoolListAdapter = new SchoolListAdapter(this, datas, R.layout.layout_item_daxxkemu_search_history);
        recyclerList.setAdapter(schoolListAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Clearing before refilling keeps entries from the previous visit from being appended a
        // second time, and rereading on each resume makes additions from the search screen appear.
        datas.clear();
        datas.addAll(SaveDataUtils.getInstance("daxuexuanke").getSearchHistory());
        schoolListAdapter.notifyDataSetChanged();

        SharedPreferences sharedPreferences = getSharedPreferences("sxbinfo", MODE_PRIVATE);

        String sf = sharedPreferences.getString("sf", "");
        String year = sharedPreferences.getString("year", "");
        // Both values must be non-empty; if either is missing the labels keep whatever text they
        // already had. Example: sf "A" and year "B" give the city text "A B", which is also
        // embedded in the tips sentence.
        if (!TextUtils.isEmpty(sf) && !TextUtils.isEmpty(year)) {
            String cityName = sf + " " + year;
            tvCity.setText(cityName);
            tvTips.setText("结合《" + cityName + "招生普通高校专业（类）选考科目范围》大数据综合分析（适合 高一/高二学生）");
        }
    }

    @OnClick({R.id.btn_title_left, R.id.etInput, R.id.btnClear, R.id.tvCity})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:

                finish();

                break;
            // The input is only a tap target: it launches the search screen with action "dxcxxk"
            // instead of accepting text here.
            case R.id.etInput:
                Bundle bundle = new Bundle();
                bundle.putString("action", "dxcxxk");
                mystartActivity(SchoolSearchHistoryActivity.class, bundle);

                break;
            case R.id.btnClear:

                showTipsDialog();
                break;
            case R.id.tvCity:
                Bundle bundle2 = new Bundle();
                bundle2.putString("from", "xk");
                mystartActivity(SelectedRegionActivity.class, bundle2);
                break;
        }
    }


    /**
     * 弹出提示框
     */
    private void showTipsDialog() {

        // The dialog uses the shared layout_dialog layout, whose title and two buttons are looked
        // up by id and wired below.
        AlertDialog dialog = BaseDialog.creatDialog(this, R.layout.layout_dialog, Gravity.CENTER);

        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_dialog_title);
        TextView tv_cancle = (TextView) dialog.findViewById(R.id.btn_cancel);
        TextView tv_ok = (TextView) dialog.findViewById(R.id.btn_ok);

        tv_title.setText("确定清空历史记录？");

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm empties the in-memory list and the stored daxuexuanke history together,
                // so the cleared state survives the reload in onResume.
                dialog.dismiss();

                datas.clear();
                SaveDataUtils.getInstance("daxuexuanke").clearData();
                schoolListAdapter.notifyDataSetChanged();
            }
        });
    }

    private class SchoolListAdapter extends CommonRecyclerAdapter<String> {

        public SchoolListAdapter(Context context, List<String> mDatas, int layoutId) {
            super(context, mDatas, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, String item) {

            // History entries are stored as text joined by '-' and only the first part is shown.
            // Example: "NameX-42" displays "NameX", while an entry without '-' displays in full.
            if (!TextUtils.isEmpty(item)) {
                holder.setText(R.id.tvSchoolName, item.split("-")[0]);
            } else {
                holder.setText(R.id.tvSchoolName, "");
            }

            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View view, int position, Object baseEntity) {

                    // Entries that are empty or lack a '-' carry no id, so the click is ignored;
                    // otherwise "NameX-42" opens the result screen with name "NameX" and id "42".
                    // Parts after a second '-' are dropped.
                    if (TextUtils.isEmpty(item) || item.split("-").length < 2) {
                        return;
                    }

                    Bundle bundle = new Bundle();
                    bundle.putString("name", item.split("-")[0]);
                    bundle.putString("id", item.split("-")[1]);
                    mystartActivity(SelectedDaxxkemuSearchResultActivity.class, bundle);
                }
            }, R.id.layout);
        }
    }


}
