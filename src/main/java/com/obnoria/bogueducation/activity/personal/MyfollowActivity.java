/*
 * Shows the followed schools, majors and occupations as three swipeable pages under a tab strip.
 * initData builds the fragments, puts them in a pager adapter and builds a navigator whose tabs
 * come from titles. Tapping a tab moves the pager, and ViewPagerHelper keeps the strip's indicator
 * in step with swipes. The fragments list and the titles array are parallel: entry i of one must
 * match page i of the other.
 */
package com.obnoria.bogueducation.activity.personal;

import android.content.Context;
import android.graphics.Color;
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
import com.obnoria.bogueducation.fragment.personal.FollowmajorFragment;
import com.obnoria.bogueducation.fragment.personal.FollowoccupationFragment;
import com.obnoria.bogueducation.fragment.personal.FollowschoolFragment;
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
 * 我的关注: followed schools, majors and occupations, one tab each.
 */
public class MyfollowActivity extends BActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPagerCompat viewPager;

    /**
     * Filled once in initCommonNavigator; calling that method again would append three more
     * fragments.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab titles, in the order the fragments are added.
     */
    private String[] titles = new String[]{"院校", "专业", "职业"};

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_personal_follow;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
    }

    @Override
    protected void initData() {
        initCommonNavigator();
    }

    @Override
    protected void addListener() {

    }

    private void initCommonNavigator() {
        fragments.add(new FollowschoolFragment());
        fragments.add(new FollowmajorFragment());
        fragments.add(new FollowoccupationFragment());
        CommonViewPagerAdapter adapter = new CommonViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from titles, not fragments, so both must have the same
                // length; a fourth title without a fourth fragment would point at a page the pager
                // does not have.
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                // Unselected tabs are gray and the current one is black; the title view shifts its
                // color between them as the pager scrolls.
                titleView.setNormalColor(Color.GRAY);
                titleView.setSelectedColor(Color.BLACK);
                titleView.setText(titles[index]);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                MyIPagerIndicator indicator = new MyIPagerIndicator(context);
                // The indicator line uses the app's theme color, read from this activity's
                // resources.
                indicator.setmLineColor(ContextCompat.getColor(MyfollowActivity.this, R.color.theme));
                return indicator;
            }
        });
        // Three short titles share the width evenly.
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        // Binding last forwards pager scroll and selection to the indicator, so swipes and tab
        // taps stay in sync.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @OnClick({R.id.btn_title_left})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
        }
    }
}
