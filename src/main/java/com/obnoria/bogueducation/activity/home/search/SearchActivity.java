/*
 * Runs the general search screen: four pages for schools, majors, articles and occupations sit in
 * a ViewPager, driven by a MagicIndicator tab bar. The keyword comes in through Intent extras
 * under "key" and is put in the input field; if it is not empty, a search runs 500 ms after the
 * pages are built. search() stores the keyword in the "all" history and asks only the fragment of
 * the page on screen to reload, passing false. getKeyword exposes the field's current text.
 */
package com.obnoria.bogueducation.activity.home.search;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.adapter.CommonViewPagerAdapter;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.ViewPagerCompat;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.fragment.home.SearcharticleFragment;
import com.obnoria.bogueducation.fragment.home.SearchmajorFragment;
import com.obnoria.bogueducation.fragment.home.SearchoccupationFragment;
import com.obnoria.bogueducation.fragment.home.SearchschoolFragment;
import com.obnoria.bogueducation.utils.SaveDataUtils;
import com.obnoria.bogueducation.utils.SoftInputUtils;
import com.obnoria.bogueducation.view.MyIPagerIndicator;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class SearchActivity extends BActivity {

    @BindView(R.id.btn_title_left)
    ImageView btnTitleLeft;
    @BindView(R.id.etInput)
    EditText etInput;
    @BindView(R.id.layout)
    FrameLayout layout;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPagerCompat viewPager;

    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Title order must match the order fragments are added in initCommonNavigator, since tab i
     * selects page i.
     */
    private String[] titles = new String[]{"找大学", "查专业", "搜文章", "看职业"};

    /**
     * Kept as fields so search() can call each page's reload method directly; they stay null until
     * initCommonNavigator runs.
     */
    private SearchschoolFragment searchschoolFragment = null;
    private SearchmajorFragment searchmajorFragment = null;
    private SearcharticleFragment searcharticleFragment = null;
    private SearchoccupationFragment searchoccupationFragment = null;


    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_search;
    }


    @Override
    protected void initView() {
        setImmerseLayout(layout, true);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // A missing "key" gives an empty string, which skips the delayed automatic search.
        String keyword = bundle.getString("key", "");
        etInput.setText(keyword);
        // Runs after setText so the keyword check at the end of initCommonNavigator sees the
        // preset text.
        initCommonNavigator();
    }

    @Override
    protected void addListener() {
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Same trim and empty check as the input handling, then saves to the "all" history before
     * reloading. Only the visible page is refreshed: on page 2, for example, just
     * searcharticleFragment.getNewsList(false) runs, and the other pages keep their old results
     * until searched while shown.
     */
    private void search() {
        SoftInputUtils.hideSoftInput(this, etInput);
        String keyword = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showToast("请输入关键词", 100);
            return;
        }
        SaveDataUtils.getInstance("all").saveSearchHistory(keyword);
        switch (viewPager.getCurrentItem()) {
            case 0:
                searchschoolFragment.getSchollList(false);
                break;
            case 1:
                searchmajorFragment.getMajorTypeLevel3(false);
                break;
            case 2:
                searcharticleFragment.getNewsList(false);
                break;
            case 3:
                searchoccupationFragment.getOccuptionTypeLevel3(false);
                break;
        }

    }

    private void initCommonNavigator() {
        searchschoolFragment = new SearchschoolFragment();
        fragments.add(searchschoolFragment);
        searchmajorFragment = new SearchmajorFragment();
        fragments.add(searchmajorFragment);
        searcharticleFragment = new SearcharticleFragment();
        fragments.add(searcharticleFragment);
        searchoccupationFragment = new SearchoccupationFragment();
        fragments.add(searchoccupationFragment);

        // The adapter receives the list after all four fragments are added, so page indices 0 to 3
        // line up with the switch in search().
        CommonViewPagerAdapter pagerAdapter = new CommonViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Tab count follows the titles array, four here.
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.GRAY);
                simplePagerTitleView.setSelectedColor(Color.BLACK);
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title jumps the pager to that title's index.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                MyIPagerIndicator indicator = new MyIPagerIndicator(context);
                // Underline color comes from the theme color resource.
                indicator.setmLineColor(ContextCompat.getColor(SearchActivity.this, R.color.theme));
                return indicator;
            }
        });
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        // Links the pager and the tab bar so swiping pages moves the indicator along with it.
        ViewPagerHelper.bind(magicIndicator, viewPager);

        // Run the search for a preset keyword once the pages are set up
        if (!TextUtils.isEmpty("" + etInput.getText())) {
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    search();
                }
            }, 500);
        }


    }

    /**
     * The clear button only empties the input field; history and loaded results are left alone.
     */
    @OnClick({R.id.btn_title_left, R.id.btnClear})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btnClear:
                etInput.setText("");
                break;
        }
    }

    /**
     * Returns the untrimmed text, unlike search(), which trims before checking and saving.
     */
    public String getKeyword() {
        return "" + etInput.getText();
    }

}
