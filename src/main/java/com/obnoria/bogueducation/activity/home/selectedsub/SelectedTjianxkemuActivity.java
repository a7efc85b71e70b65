/*
 * Lets the user pick three subjects in a layout chosen by the saved "subMode" preference, then
 * opens SchemeActivity with the picks. initData reads the province, year and mode from the
 * "sxbinfo" preferences, fills the header text, and shows either the one-list layout (modes "0"
 * and "2") or the two-list layout (mode "1"). initData runs again on every onResume, so the header
 * and lists reflect a province picked on the region screen. On commit, the selected indexes of the
 * visible lists are mapped back to subject names, and at least three are required.
 */
package com.obnoria.bogueducation.activity.home.selectedsub;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.utils.ViewHeightUtil;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/*
 * 按省份的选科模式选择三门科目
 * 模式1：单个flowlayout
 * 模式2：两个flowlayout
 * */

public class SelectedTjianxkemuActivity extends BActivity {
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.tagKemu1)
    TagFlowLayout tagKemu1;
    @BindView(R.id.tagKemu2)
    TagFlowLayout tagKemu2;
    @BindView(R.id.layoutMode1)
    LinearLayout layoutMode1;
    @BindView(R.id.layoutMode2)
    LinearLayout layoutMode2;
    @BindView(R.id.tagKemu)
    TagFlowLayout tagKemu;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.ivImage)
    ImageView ivImage;

    /**
     * Only the adapters for the current mode are created; the others stay null.
     */
    private SelectedTagMode1Adapter adapterMode1 = null;
    private SelectedTagAdapter adapter = null;
    private SelectedTag2Adapter adapter2 = null;
    private String[] str1 = {"物理", "化学", "生物", "历史", "地理", "政治"};
    /**
     * A mutable copy of str1, so initData can remove and append "技能" without touching the array.
     */
    private List<String> mode1 = new ArrayList<>(Arrays.asList(str1));
    /**
     * Filled by the instance initializer below: kemus1 feeds tagKemu1 and kemus2 feeds tagKemu2,
     * and the commit step turns selected indexes back into names through these lists.
     */
    private List<String> kemus1 = new ArrayList<>();
    private List<String> kemus2 = new ArrayList<>();
    /**
     * Holds the last mode read in initData; myClick uses it to decide which tag lists to read.
     */
    private String subMode = "";

    {
        kemus1.add("物理");
        kemus1.add("历史");
        kemus2.add("化学");
        kemus2.add("生物");
        kemus2.add("地理");
        kemus2.add("政治");
    }

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_selectedsub_tjianxkemu;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, false);
        ViewHeightUtil.setViewHeight(this, ivImage, 0, 1, 375, 220);
    }

    @Override
    protected void initData() {
        SharedPreferences info = getSharedPreferences("sxbinfo", 0);
        // If the province or year is missing, the method returns without changing subMode or
        // either layout, so commit then works with the previous mode (empty at first, which yields
        // no subjects).
        if (TextUtils.isEmpty(info.getString("sf", "")) || TextUtils.isEmpty(info.getString("year", ""))) {
            return;
        }
        String sf = info.getString("sf", "");
        String year = info.getString("year", "");
        tvCity.setText(sf + " " + year);
        tvTips.setText("结合《" + sf + " " + year + "招生普通高校专业（类）选考科目范围》大数据综合分析（适合 高一/高二学生）");
        subMode = info.getString("subMode", "");
        if ("0".equals(subMode)) {
            // The removal is needed because mode1 survives across onResume calls: after mode "2"
            // appended "技能" (7 items), a later "0" must drop it to get back to 6.
            mode1.remove("技能");
            tvTitle.setText("科目选择(6选3)");
            layoutMode1.setVisibility(View.VISIBLE);
            layoutMode2.setVisibility(View.GONE);
            adapterMode1 = new SelectedTagMode1Adapter(mode1);
            tagKemu.setAdapter(adapterMode1);
        } else if ("1".equals(subMode)) {
            layoutMode1.setVisibility(View.GONE);
            layoutMode2.setVisibility(View.VISIBLE);
            adapter = new SelectedTagAdapter(kemus1);
            tagKemu1.setAdapter(adapter);
            adapter2 = new SelectedTag2Adapter(kemus2);
            tagKemu2.setAdapter(adapter2);
        } else if ("2".equals(subMode)) {
            // Remove then add keeps exactly one "技能" at the end even when initData runs
            // repeatedly: 6 items, or 7 with "技能" → remove → 6 → add → 7.
            mode1.remove("技能");
            tvTitle.setText("科目选择(7选3)");
            layoutMode1.setVisibility(View.VISIBLE);
            layoutMode2.setVisibility(View.GONE);
            mode1.add("技能");
            adapterMode1 = new SelectedTagMode1Adapter(mode1);
            tagKemu.setAdapter(adapterMode1);
        } else {
            // For an unknown mode both layouts are hidden, and commit collects nothing.
            layoutMode1.setVisibility(View.GONE);
            layoutMode2.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs initData again so that returning from the region screen shows the newly saved
        // province and year and rebuilds the adapters for the current mode.
        initData();
    }

    @Override
    protected void addListener() {

        tagKemu1.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Replacing the selection with only the tapped position makes tagKemu1 a single
                // choice between its two entries; returning true reports the tap as handled.
                adapter.setSelectedList(new int[]{position});
                return true;
            }
        });

        tvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // "from" = "xk" reaches the region screen, which forwards its incoming extras to
                // the next screen.
                bundle.putString("from", "xk");
                mystartActivity(SelectedRegionActivity.class, bundle);
            }
        });
    }

    @OnClick({R.id.btn_title_left, R.id.btnCommit})
    public void myClick(View view) {


        switch (view.getId()) {

            case R.id.btn_title_left:

                finish();
                break;

            case R.id.btnCommit:

                List<String> kemus = new ArrayList<>();

                //模式1

                if ("0".equals(subMode) || "2".equals(subMode)) {

                    Set<Integer> subIndexs = tagKemu.getSelectedList();
                    for (Integer i : subIndexs) {

                        // Indexes refer to mode1, so mode1 must match exactly what adapterMode1
                        // shows; initData keeps the two in step.
                        kemus.add(mode1.get(i));
                    }

                    //模式2
                } else if ("1".equals(subMode)) {

                    Set<Integer> indexs1 = tagKemu1.getSelectedList();

                    for (Integer i : indexs1) {

                        // In mode "1" the picks from tagKemu1 go first and those from tagKemu2
                        // after, so sub1 comes from kemus1 when one of its entries is selected.
                        kemus.add(kemus1.get(i));
                    }

                    Set<Integer> indexs2 = tagKemu2.getSelectedList();

                    for (Integer i : indexs2) {

                        kemus.add(kemus2.get(i));
                    }
                }

                // Fewer than three picks shows a toast and stays on the screen; with more than
                // three, only the first three in the list are sent.
                if(kemus.size()<3){

                    ToastUtils.showToast("请选择完科目",100);
                    return;
                }

                Bundle bundle = new Bundle();
                // For example, in mode "1" with 物理 selected in tagKemu1 and 化学 and 地理 in tagKemu2,
                // sub1 is 物理 and the other two follow in the order tagKemu2's set returns them.
                bundle.putString("sub1",kemus.get(0));
                bundle.putString("sub2",kemus.get(1));
                bundle.putString("sub3",kemus.get(2));

                mystartActivity(SchemeActivity.class,bundle);

                break;
        }
    }

    //模式1标签适配器
    private class SelectedTagMode1Adapter extends TagAdapter<String> {

        public SelectedTagMode1Adapter(List<String> list) {
            super(list);
        }

        @Override
        public View getView(FlowLayout parent, int position, String s) {

            // Each tag is a fresh TextView inflated from layout_item_xuanke_tag with no parent;
            // the root of that layout must be a TextView or the cast fails.
            TextView v = (TextView) getLayoutInflater().inflate(R.layout.layout_item_xuanke_tag, null);
            v.setText(s);

            return v;
        }
    }

    //模式2物理历史
    private class SelectedTagAdapter extends TagAdapter<String> {

        public SelectedTagAdapter(List<String> list) {
            super(list);
        }

        @Override
        public View getView(FlowLayout parent, int position, String s) {

            // Builds the tags for tagKemu1 the same way as the mode-1 adapter.
            TextView v = (TextView) getLayoutInflater().inflate(R.layout.layout_item_xuanke_tag, null);
            v.setText(s);

            return v;
        }
    }

    //模式2化学生物地理政治
    private class SelectedTag2Adapter extends TagAdapter<String> {

        public SelectedTag2Adapter(List<String> list) {
            super(list);
        }

        @Override
        public View getView(FlowLayout parent, int position, String s) {

            // Builds the tags for tagKemu2 the same way as the other two adapters.
            TextView v = (TextView) getLayoutInflater().inflate(R.layout.layout_item_xuanke_tag, null);
            v.setText(s);

            return v;
        }
    }
}
