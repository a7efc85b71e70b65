/*
 * Shows every city from the bundled province JSON asset in one list sorted by pinyin. A letter
 * side bar jumps the list to the matching section. initView looks up the views and initData links
 * the side bar to its letter popup and builds the list, so initView must run before initData. The
 * cities are loaded once into mSortList, which the adapter then shows.
 */
package com.common.myapplibrary.sortlist;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.common.myapplibrary.BaseCommonActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.R;
import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.picker.LocalJsonResolutionUtils;
import com.common.myapplibrary.picker.RegionModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 城市列表
 */
public class ChooseCityActivity extends BaseCommonActivity {


    private ListView allCity;
    private List<SortModel> mSortList = new ArrayList<>();
    private List<Object> list = new ArrayList<>();
    private SortAdapter adapter;
    private BaseTitleBar titleBar;
    private SideBar sideBar;
    private TextView dialog;
    private PinyinComparator pinyinComparator;
    private TextView tv_dingwei;
    private View v = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The layout is set before super.onCreate, so the views already exist if the base class
        // looks them up during its own onCreate.
        setContentView(R.layout.activity_city_all);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int findViewByLayout() {
        // Returns 0 because the layout is set directly in onCreate.
        return 0;
    }

    @Override
    public void initView() {
        allCity = (ListView) findViewById(R.id.lv_citylist);
        titleBar = (BaseTitleBar) findViewById(R.id.titleBar);
        sideBar = (SideBar) findViewById(R.id.sideBar);
        dialog = (TextView) findViewById(R.id.dialog);
    }

    @Override
    public void initData() {
        sideBar.setTextView(dialog);
        pinyinComparator = new PinyinComparator();
        setData();
    }

    @Override
    public void addListener() {

    }

    private void setData() {

        String putExtra = "province_data.json";
        // Each province's citylist is flattened into one list. A null parse result or a null city
        // list makes these loops throw.
        List<RegionModel> json = GsonUtils.gsonToList(LocalJsonResolutionUtils.getJson(this, putExtra), RegionModel.class);
        for (RegionModel model : json) {
            List<RegionModel.City> citylist = model.getCitylist();
            for (RegionModel.City item : citylist) {
                SortModel mcity = new SortModel();
                mcity.setName(item.getName());
                mcity.setPingyin(item.getPinyin());
                // The sort letter is taken as given from the record's first field, unlike
                // CityUtils, which derives it from the pinyin.
                mcity.setSortLetters(item.getFirst());
                mSortList.add(mcity);
            }
        }
        // Sorted once before the adapter gets the list, so section positions match the order
        // shown.
        Collections.sort(mSortList, pinyinComparator);
        adapter = new SortAdapter(this, mSortList);
        allCity.setAdapter(adapter);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(final String s) {
                // Guards against a touch arriving before the adapter is set.
                if (adapter == null) return;
                // Only the first character of the touched label is used.
                int position = adapter.getPositionForSection(s.charAt(0));
                // Position 0 selects row 1 instead, and -1 leaves the list where it is, so a
                // letter with no entries does nothing.
                if (position == 0) {
                    allCity.setSelection(1);
                } else if (position == -1) {
                    return;
                } else {
                    allCity.setSelection(position);
                }
            }
        });
    }

}
