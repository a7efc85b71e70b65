/*
 * Hosts a two-page pager with a tab strip above it. The subject type from the start extras is read
 * in initView, and initCommonNavigator (run from initData) builds the analysis and
 * grade-conversion pages and ties one tab title to each. The analysis page receives the type when
 * it is constructed, so the type has to be read before the pages are built. Tapping a title moves
 * the pager, swiping the pager moves the indicator, and the title bar's back button closes the
 * screen.
 */
package com.obnoria.bogueducation.activity.home.analysis;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonViewPagerAdapter;
import com.common.myapplibrary.view.ViewPagerCompat;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.fragment.analysis.GradeConversionFragment;
import com.obnoria.bogueducation.fragment.analysis.LearningAnalysisFragment;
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

/**
 * @Description: 学情管理. Tabs 学情分析 (LearningAnalysisFragment) and 成绩换算
 * (GradeConversionFragment). Bundle "type" is the bound student's subject type ("0" arts /
 * "1" science) for the analysis.
 */
public class AnalysisHomeActivity extends BActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPagerCompat viewPager;

    /**
     * Pager pages in tab order. Only initCommonNavigator fills this list, and the pager adapter is
     * built from it.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Same order as the fragments added in initCommonNavigator.
     */
    private String[] titles = {"学情分析", "成绩换算"};

    /**
     * Stays "0" unless the extras carry a "type" string. It is passed unchanged to
     * LearningAnalysisFragment.
     */
    private String type = "0";

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_analysis_home;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
        Bundle bd = getIntent().getExtras();
        // Both checks matter: the extras may be missing entirely, and without the second check an
        // absent key would replace the default with null.
        if (bd != null && bd.getString("type") != null) {
            type = bd.getString("type");
        }
    }

    @Override
    protected void initData() {
        initCommonNavigator();
    }

    @Override
    protected void addListener() {

    }

    private void initCommonNavigator() {
        // The index here must match the position of its title in titles, because a title click
        // sends the pager to the same index.
        fragments.add(new LearningAnalysisFragment(type));
        fragments.add(new GradeConversionFragment());

        CommonViewPagerAdapter pagerAdapter = new CommonViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title fades from gray to black as its page becomes the selected one.
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.GRAY);
                simplePagerTitleView.setSelectedColor(Color.BLACK);
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The underline under the selected title is drawn in the theme color from
                // resources.
                MyIPagerIndicator indicator = new MyIPagerIndicator(context);
                indicator.setmLineColor(ContextCompat.getColor(AnalysisHomeActivity.this, R.color.theme));
                return indicator;
            }
        });
        // Adjust mode spreads the two titles across the full width instead of laying them out as a
        // scrolling strip.
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        // This keeps the indicator in step with swipes. Without it, only taps on titles would move
        // anything and the indicator would not follow the pager.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @OnClick(R.id.btn_title_left)
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
        }
    }
}
