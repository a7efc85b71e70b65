/*
 * Shows a two-page screen where each page is a fragment in a ViewPager, with a MagicIndicator tab
 * strip built from the titles array and bound to the pager so that tapping a tab and swiping stay
 * in step. initData builds the fragments, the pager adapter and the tab navigator. The title bar's
 * right button saves whichever page is showing by calling that fragment's own save method, and the
 * left button closes the screen. The fragment fields are only set in initCommonNavigator, so the
 * save handler depends on initData having run.
 */
package com.obnoria.bogueducation.activity.home.p2p;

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
import com.obnoria.bogueducation.fragment.p2p.CustomYxdwFragment;
import com.obnoria.bogueducation.fragment.p2p.CustomZhuanyeFragment;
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
 * @Description: 定制服务
 */
public class P2PCustomActivity extends BActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPagerCompat viewPager;

    /**
     * Order matters: a fragment's index here must match its title's index in titles and the case
     * numbers in myClick, with 0 for the major fragment and 1 for the school fragment.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * getCount returns this array's length, so it needs exactly as many entries as fragments has.
     */
    private String[] titles = {"专业个性化", "院校定位"};
    /**
     * Kept as typed fields next to the list so myClick can call each page's own save method
     * without casting list entries.
     */
    private CustomZhuanyeFragment customZhuanyeFragment = null;
    private CustomYxdwFragment customYxdwFragment = null;

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);


    }

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_p2p_custom;
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void initData() {
        initCommonNavigator();
    }

    /*绑定数据事件*/
    private void initCommonNavigator() {
        // Adding in this order puts the major page at index 0 and the school page at index 1,
        // which is what the titles and myClick assume.
        customZhuanyeFragment = new CustomZhuanyeFragment();
        fragments.add(customZhuanyeFragment);
        customYxdwFragment = new CustomYxdwFragment();
        fragments.add(customYxdwFragment);

        CommonViewPagerAdapter fragmentPagerAdapter = new CommonViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentPagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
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
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                MyIPagerIndicator indicator = new MyIPagerIndicator(context);
                // The underline colour comes from the theme colour resource, resolved against this
                // activity.
                indicator.setmLineColor(ContextCompat.getColor(P2PCustomActivity.this, R.color.theme));
                return indicator;
            }
        });
        // Adjust mode spreads the two titles evenly across the strip's width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);

        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator; without this the
        // strip would not follow page changes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Both title-bar buttons share this handler, which tells them apart by view id.
     */
    @OnClick({R.id.btn_title_left, R.id.btn_title_right2})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btn_title_right2:
                // The page now showing decides which fragment saves; a position other than 0 or 1
                // does nothing.
                int i = viewPager.getCurrentItem();
                switch (i) {
                    case 0:
                        customZhuanyeFragment.saveMajorLocation();
                        break;
                    case 1:
                        customYxdwFragment.saveSchoolLocation();
                        break;
                }
                break;
        }
    }

}
