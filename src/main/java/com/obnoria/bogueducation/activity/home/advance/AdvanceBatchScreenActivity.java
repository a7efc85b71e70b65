/*
 * Three single-choice tag groups, plus a separate school row, are kept in step with four string
 * fields. The current values come in as extras and are shown as the starting selection. Each tag
 * tap then copies the group's selection back into its field. Reset clears both the tags and the
 * fields. Commit refuses to continue without a year, and otherwise returns all four strings. The
 * school is never chosen here. It can only be shown, cleared, or changed by leaving through the
 * search screen.
 */
package com.obnoria.bogueducation.activity.home.advance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.picker.entity.ProvinceEntity;
import com.common.myapplibrary.utils.DisplayUtil;
import com.common.myapplibrary.utils.FileUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.Contents;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.home.search.SchoolSearchHistoryActivity;
import com.obnoria.bogueducation.utils.TimeUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * 提前批筛选
 * Filter of AdvanceBatchMajorActivity: year, level, school province and school. It gets the
 * current values as {year, type, pro, school} and returns them under the same keys with result
 * code 101. Picking a school goes through the "tqp" search, which closes this screen (it is in
 * Contents.tempActivity) and hands the school to AdvanceBatchMajorActivity as event 1005.
 */
public class AdvanceBatchScreenActivity extends BActivity {

    @BindView(R.id.btnSearch)
    TextView btnSearch;
    @BindView(R.id.layout)
    FrameLayout layout;
    @BindView(R.id.tagYear)
    TagFlowLayout tagYear;
    @BindView(R.id.tagType)
    TagFlowLayout tagType;
    @BindView(R.id.layoutTags)
    LinearLayout layoutTags;
    @BindView(R.id.tagProvince)
    TagFlowLayout tagProvince;
    @BindView(R.id.btnReset)
    Button btnReset;
    @BindView(R.id.btnCommit)
    Button btnCommit;
    @BindView(R.id.tvSchoolName)
    TextView tvSchoolName;
    @BindView(R.id.layoutSchool)
    LinearLayout layoutSchool;

    /**
     * Filled in initData with three year labels, newest first.
     */
    private List<String> yearDatas = new ArrayList<>();
    /**
     * Fixed level labels. The chosen label's text itself is what gets returned as "type".
     */
    private List<String> typeDatas = Arrays.asList("本科", "专科");
    /**
     * Filled from the bundled province file before the province adapter is created.
     */
    private List<String> provinceDatas = new ArrayList<>();
    private TagsAdapter yearAdapter = null;
    private TagsAdapter typeAdapter = null;
    private TagsAdapter provinceAdapter = null;
    /**
     * An empty string means no choice; only the year is required.
     */
    private String year = "", type = "", pro = "", school = "";

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_advancebatch_screen;
    }

    @Override
    protected void initView() {
        // Only the top layout is passed, and setImmerseLayout adjusts it for the status bar.
        setImmerseLayout(layout, true);
        // Closed together with the search screens when a school is picked.
        Contents.tempActivity.add(this);
    }

    @Override
    protected void initData() {
        // The three latest years, counted from the same year the major list starts with.
        int small901Year = TimeUtils.getSmall901Year();
        // For example, if getSmall901Year returns 2023, the tags read "2023", "2022" and "2021".
        for (int i = 0; i < 3; i++) {
            yearDatas.add("" + (small901Year - i));
        }
        // Loaded before the province adapter is built, so the province tags exist when the group
        // is first drawn.
        initJsonData();
        yearAdapter = new TagsAdapter(yearDatas);
        typeAdapter = new TagsAdapter(typeDatas);
        provinceAdapter = new TagsAdapter(provinceDatas);
        // Each group allows one choice at most, so getSelectedList holds zero or one position.
        tagYear.setMaxSelectCount(1);
        tagType.setMaxSelectCount(1);
        tagProvince.setMaxSelectCount(1);
        tagYear.setAdapter(yearAdapter);
        tagType.setAdapter(typeAdapter);
        tagProvince.setAdapter(provinceAdapter);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Missing keys default to "", which means no choice, matching the initial field
            // values.
            year = extras.getString("year", "");
            type = extras.getString("type", "");
            pro = extras.getString("pro", "");
            school = extras.getString("school", "");
        }
        // indexOf gives -1 for an empty or unknown value, and that position is never shown.
        yearAdapter.setSelectedList(yearDatas.indexOf(year));
        typeAdapter.setSelectedList(typeDatas.indexOf(type));
        provinceAdapter.setSelectedList(provinceDatas.indexOf(pro));
        // Shows or hides the school row for the incoming value.
        setSchool();
    }

    /**
     * Province names from the bundled province file.
     */
    private void initJsonData() {
        String jsonData = FileUtils.getContent(this, "province_data.json");
        // If the file is missing or empty, no provinces are added and the province group shows no
        // tags.
        if (TextUtils.isEmpty(jsonData)) return;
        List<ProvinceEntity> provinces = GsonUtils.gsonToList(jsonData, ProvinceEntity.class);
        for (ProvinceEntity entity : provinces) {
            provinceDatas.add(entity.getName());
        }
    }

    @Override
    protected void addListener() {
        // A tap on the chosen tag clears it, so each value follows the selection after the tap.
        tagYear.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                year = tagYear.getSelectedList().contains(position) ? yearDatas.get(position) : "";
                return false;
            }
        });
        tagType.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                type = tagType.getSelectedList().contains(position) ? typeDatas.get(position) : "";
                return false;
            }
        });
        tagProvince.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                pro = tagProvince.getSelectedList().contains(position) ? provinceDatas.get(position) : "";
                return false;
            }
        });
    }

    /**
     * The school row shows only while a school is chosen.
     */
    private void setSchool() {
        // The text is set even when empty, so a cleared school leaves no old name behind.
        tvSchoolName.setText(school);
        layoutSchool.setVisibility(TextUtils.isEmpty(school) ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.btnSearch, R.id.btnReset, R.id.btnCommit, R.id.btn_title_left, R.id.btnDel})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btnSearch:
                Bundle bundle = new Bundle();
                // The "tqp" action tells the search screens where the picked school should go.
                bundle.putString("action", "tqp");
                mystartActivity(SchoolSearchHistoryActivity.class, bundle);
                break;
            case R.id.btnDel:
                // Only the school is cleared; the tag choices are kept.
                school = "";
                setSchool();
                break;
            case R.id.btnReset:
                // Clearing each adapter's selection unselects every tag. The fields are then reset
                // to match.
                yearAdapter.setSelectedList(new HashSet<>());
                typeAdapter.setSelectedList(new HashSet<>());
                provinceAdapter.setSelectedList(new HashSet<>());
                year = "";
                type = "";
                pro = "";
                school = "";
                setSchool();
                break;
            case R.id.btnCommit:
                // Without a year, a toast is shown and the screen stays open, with nothing
                // returned.
                if (TextUtils.isEmpty(year)) {
                    ToastUtils.showToast("请选择年份", 100);
                    return;
                }
                Bundle data = new Bundle();
                data.putString("year", year);
                data.putString("type", type);
                data.putString("pro", pro);
                data.putString("school", school);
                Intent intent = new Intent();
                intent.putExtras(data);
                // Result code 101 carries all four values. An empty string means that filter is
                // not set.
                setResult(101, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Removed so the shared list does not keep a reference to this activity after it is
        // destroyed.
        Contents.tempActivity.remove(this);
        super.onDestroy();
    }

    private class TagsAdapter extends TagAdapter<String> {

        public TagsAdapter(List<String> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, String s) {
            // Inflated with no parent, so the layout params are set below to give each tag a 10 dp
            // right and bottom margin.
            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.layout_item_xuanke_tag, null);
            tv.setText(s);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams
                    (FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = DisplayUtil.dip2px(AdvanceBatchScreenActivity.this, 10);
            layoutParams.bottomMargin = DisplayUtil.dip2px(AdvanceBatchScreenActivity.this, 10);
            tv.setLayoutParams(layoutParams);
            return tv;
        }
    }
}
