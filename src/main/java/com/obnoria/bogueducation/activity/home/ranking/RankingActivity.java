/*
 * Builds a tabbed pager with one RankingFragment for each entry in titles, and passes that title
 * to each fragment as its "type" argument. A CommonNavigator draws the tab titles from the same
 * array and sits inside the MagicIndicator. ViewPagerHelper keeps the tabs in step with the pager.
 * Page i and tab i both come from titles[i], so the two stay aligned by index.
 */
package com.obnoria.bogueducation.activity.home.ranking;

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
import com.common.myapplibrary.utils.ScreenUtil;
import com.common.myapplibrary.view.ViewPagerCompat;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.fragment.home.ranking.RankingFragment;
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
 * 机构排名
 */
public class RankingActivity extends BActivity {
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.viewPager)
    ViewPagerCompat viewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    /**
     * Filled only by initCommonNavigator; the fragment at position i belongs to titles[i].
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Sets how many pages and tabs there are, and each string is also the "type" argument for its
     * page's fragment.
     */
    private String[] titles = new String[]{"校友会", "武书连", "软科", "USNews", "QS"};

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_ranking_home;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void initData() {
        initCommonNavigator();
    }

    private void initCommonNavigator() {
        // One fragment per title, in array order, so the pager adapter and the navigator agree on
        // each index.
        for (int i = 0; i < titles.length; i++) {
            RankingFragment fragment = new RankingFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type",titles[i]);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        // The adapter is given the list only after the loop has filled it.
        CommonViewPagerAdapter pagerAdapter = new CommonViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // titles is assigned where it is declared, so this returns 5.
                return titles==null?0:titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.GRAY);
                colorTransitionPagerTitleView.setSelectedColor(Color.BLACK);
                colorTransitionPagerTitleView.setText(titles[index]);
                colorTransitionPagerTitleView.setPadding(2,0,2,0);
                // A tap on a title moves the pager; the other direction, from swipes to the
                // highlighted tab, comes from ViewPagerHelper.bind below.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The underline takes its color from the theme color resource.
                MyIPagerIndicator indicator = new MyIPagerIndicator(context);
                indicator.setmLineColor(ContextCompat.getColor(RankingActivity.this, R.color.theme));
                return indicator;
            }
        });

        // Element 0 of the screen size is used as the width. For example, 1080 turns adjust mode
        // on so the five titles share the width evenly, while 480 turns it off so the titles
        // scroll.
        int screenWidth = ScreenUtil.getScreenSize(this)[0];
        if (screenWidth>=720){
            commonNavigator.setAdjustMode(true);
        } else {
            commonNavigator.setAdjustMode(false);
        }

        // The navigator is attached before binding, so the indicator already has its titles when
        // pager events start arriving.
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @OnClick(R.id.btn_title_left)
    public void myClick(View view) {
        // Only the title-bar back button is routed here, and it closes the screen.
        switch (view.getId()) {
            case R.id.btn_title_left: {
                finish();
                break;
            }
        }
    }
}
