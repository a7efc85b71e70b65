/*
 * Lets the user pick preferred provinces, levels, types and natures as tag lists, each starting
 * with an exclusive "不限" entry. initData fills the province list from a bundled asset, builds one
 * adapter per list, and preselects tags from the caller's comma-joined extras via setSelected.
 * addListener then installs the rule that "不限" and other choices exclude each other. It must run
 * after initData, because it passes the adapters initData creates. On confirm, getSelected turns
 * each layout's selection back into a comma-joined string for the result.
 */
package com.obnoria.bogueducation.activity.home.volunteer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.picker.entity.ProvinceEntity;
import com.common.myapplibrary.utils.DisplayUtil;
import com.common.myapplibrary.utils.FileUtils;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 志愿设置
 * School preferences for the smart and one-key filling: provinces, level (985/211...), type
 * (综合/理工...) and nature (公立/私立). It opens with the caller's values
 * {natures, tag, type, universityProvince} and returns them under the same keys with result code
 * 101; each value is the chosen labels joined with commas, "" for 不限.
 */
public class LikesettingsActivity extends BActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.tagProvince)
    TagFlowLayout tagProvince;
    @BindView(R.id.tagLevel)
    TagFlowLayout tagLevel;
    @BindView(R.id.tagType)
    TagFlowLayout tagType;
    @BindView(R.id.tagNature)
    TagFlowLayout tagNature;

    /**
     * Index 0 of every list is "不限", which excludes the other choices.
     */
    private List<String> provinceDatas = new ArrayList<>();
    /**
     * Arrays.asList gives fixed-size lists, and their labels are exactly what setSelected matches
     * and getSelected returns.
     */
    private List<String> levelDatas = Arrays.asList("不限", "985", "211", "双一流", "国重点");
    private List<String> typeDatas = Arrays.asList("不限", "综合", "理工", "财经", "农林", "医药", "师范", "体育", "政法", "艺术", "民族", "军事", "语言", "其他");
    private List<String> natureDatas = Arrays.asList("不限", "公立", "私立");

    /**
     * Created in initData; the click listeners and setSelected work through these, so they are
     * null until initData runs.
     */
    private TagsAdapter provinceAdapter = null;
    private TagsAdapter levelAdapter = null;
    private TagsAdapter typeAdapter = null;
    private TagsAdapter natureAdapter = null;

    /**
     * Pixel value of 10dp, set in initView and used as each tag's left and bottom margin in
     * getView.
     */
    private int dp_10 = 0;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_volunteer_likesettings;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
        dp_10 = DisplayUtil.dip2px(this, 10);
        // Only one nature can be chosen.
        tagNature.setMaxSelectCount(1);
    }

    @Override
    protected void initData() {
        // Must run before provinceAdapter is built, since the adapter is given the provinceDatas
        // list itself.
        initJsonData();
        provinceAdapter = new TagsAdapter(provinceDatas);
        levelAdapter = new TagsAdapter(levelDatas);
        typeAdapter = new TagsAdapter(typeDatas);
        natureAdapter = new TagsAdapter(natureDatas);
        tagProvince.setAdapter(provinceAdapter);
        tagLevel.setAdapter(levelAdapter);
        tagType.setAdapter(typeAdapter);
        tagNature.setAdapter(natureAdapter);

        String natures = "";
        String tag = "";
        String type = "";
        String universityProvince = "";
        // form only decides whether the tip is shown; it is not returned with the result.
        String form = "";
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            natures = bundle.getString("natures", "");
            tag = bundle.getString("tag", "");
            type = bundle.getString("type", "");
            universityProvince = bundle.getString("universityProvince", "");
            form = bundle.getString("form", "");
        }
        // The self-picked schools page queries one school and drops these filters.
        tvTips.setVisibility("自选院校".equals(form) ? View.VISIBLE : View.GONE);

        // For example, universityProvince "北京,上海" selects the indices of those two names, while ""
        // selects only index 0.
        setSelected(provinceAdapter, provinceDatas, universityProvince);
        setSelected(levelAdapter, levelDatas, tag);
        setSelected(typeAdapter, typeDatas, type);
        setSelected(natureAdapter, natureDatas, natures);
    }

    @Override
    protected void addListener() {
        setTagClick(tagProvince, provinceAdapter);
        setTagClick(tagLevel, levelAdapter);
        setTagClick(tagType, typeAdapter);
        setTagClick(tagNature, natureAdapter);
    }

    @OnClick({R.id.btn_title_left, R.id.btnCommit})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            // Each value is rebuilt from the current tag selection, not from the extras the screen
            // was opened with.
            case R.id.btnCommit:
                Bundle bundle = new Bundle();
                bundle.putString("natures", getSelected(tagNature, natureDatas));
                bundle.putString("tag", getSelected(tagLevel, levelDatas));
                bundle.putString("type", getSelected(tagType, typeDatas));
                bundle.putString("universityProvince", getSelected(tagProvince, provinceDatas));
                Intent intent = new Intent();
                intent.putExtras(bundle);
                // The back button finishes without a result, so the caller gets RESULT_CANCELED
                // and keeps its previous values.
                setResult(101, intent);
                finish();
                break;
        }
    }

    /**
     * "不限" at index 0 excludes every other selection, as in the filling screens' drop menus.
     */
    private void setTagClick(TagFlowLayout tagFlowLayout, final TagsAdapter adapter) {
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tapping "不限" always resets the selection to it alone, even if the tap had just
                // unchecked it.
                if (position == 0) {
                    adapter.setSelectedList(0);
                } else {
                    // If "不限" is still checked after another tag is tapped, that tag replaces it;
                    // for example, selection {0} and a tap on 3 gives {3}. Unchecking the last
                    // other tag can leave nothing selected, which getSelected reads the same as
                    // "不限".
                    if (((TagView) parent.getChildAt(0)).isChecked()) {
                        adapter.setSelectedList(position);
                    }
                }
                return false;
            }
        });
    }

    /**
     * Selects the labels of a comma-joined value; an empty or unknown value selects "不限".
     */
    private void setSelected(TagsAdapter adapter, List<String> labels, String value) {
        Set<Integer> set = new HashSet<>();
        if (!TextUtils.isEmpty(value)) {
            for (String item : value.split(",")) {
                int index = labels.indexOf(item);
                // index > 0 skips both "不限" and labels not in the list (-1); for example,
                // "985,xyz" against levelDatas gives {1}.
                if (index > 0) {
                    set.add(index);
                }
            }
        }
        // Ensures a layout never starts with an empty selection.
        if (set.isEmpty()) {
            set.add(0);
        }
        adapter.setSelectedList(set);
    }

    /**
     * The chosen labels joined with commas, e.g. "985,211"; "不限" or nothing gives "".
     */
    private String getSelected(TagFlowLayout tagFlowLayout, List<String> labels) {
        String value = "";
        // Labels are joined in the order the selected set yields them, which need not match their
        // order on screen.
        for (Integer index : tagFlowLayout.getSelectedList()) {
            // Skipping index 0 is what makes "不限" come back as "".
            if (index == 0) {
                continue;
            }
            if (TextUtils.isEmpty(value)) {
                value = labels.get(index);
            } else {
                value += "," + labels.get(index);
            }
        }
        return value;
    }

    /**
     * Province names from the bundled asset, after "不限". A missing asset leaves only "不限".
     */
    private void initJsonData() {
        provinceDatas.add("不限");
        // Read from the app's bundled province_data.json; an empty read leaves the list as just
        // "不限".
        String jsonData = FileUtils.getContent(this, "province_data.json");
        if (TextUtils.isEmpty(jsonData)) {
            return;
        }
        List<ProvinceEntity> listData = GsonUtils.gsonToList(jsonData, ProvinceEntity.class);
        for (int i = 0; i < listData.size(); i++) {
            // Only each province's name is kept, and these names are what the universityProvince
            // value holds.
            provinceDatas.add(listData.get(i).getName());
        }
    }

    private class TagsAdapter extends TagAdapter<String> {
        public TagsAdapter(List<String> list) {
            super(list);
        }

        @Override
        public View getView(FlowLayout parent, int position, String string) {
            // Inflating with a null parent drops the root's XML layout params, so the margins are
            // set explicitly below.
            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.layout_item_xuanke_tag, null);
            tv.setText(string);
            FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            p.leftMargin = dp_10;
            p.bottomMargin = dp_10;
            tv.setLayoutParams(p);
            return tv;
        }
    }
}
