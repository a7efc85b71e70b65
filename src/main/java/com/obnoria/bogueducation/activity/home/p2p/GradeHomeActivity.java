/*
 * Shows two score pages, mock exam scores and gaokao scores, as fragments in a ViewPager under a
 * MagicIndicator tab bar. initData calls initCommonNavigator, which fills the fragment list,
 * attaches the pager adapter, builds one tab title per entry in titles, and binds the indicator to
 * the pager. This keeps swipes and tab taps in sync. A title's index is also its fragment's page
 * index, so the two lists must stay in the same order.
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
import com.obnoria.bogueducation.fragment.p2p.GradeGaokaoFragment;
import com.obnoria.bogueducation.fragment.p2p.GradeMokaoFragment;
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
 * 成绩：模考成绩与高考成绩
 */
public class GradeHomeActivity extends BActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPagerCompat viewPager;

    /**
     * Order must match titles: index 0 is the mock exam fragment and index 1 the gaokao fragment.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String[] titles = {"模考成绩", "高考成绩",};

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_p2p_grade;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
    }

    @Override
    protected void initData() {
        initCommonNavigator();
    }

    /**
     * Left empty because the title bar's back button is handled by myClick through the binding
     * class.
     */
    @Override
    protected void addListener() {

    }


    private void initCommonNavigator() {
        fragments.add(new GradeMokaoFragment());
        fragments.add(new GradeGaokaoFragment());
        // The pager adapter serves the fragment list through the activity's fragment manager.
        CommonViewPagerAdapter pagerAdapter = new CommonViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from titles, not from fragments.
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Each tab is gray normally and black when selected; tapping it selects the pager
                // page with the same index.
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
                // Tab underline drawn by MyIPagerIndicator in the theme color.
                MyIPagerIndicator indicator = new MyIPagerIndicator(context);
                indicator.setmLineColor(ContextCompat.getColor(GradeHomeActivity.this, R.color.theme));
                return indicator;
            }
        });
        // Adjust mode spreads the tabs evenly across the width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so the highlight
        // follows swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }


    /**
     * Only the title bar's left button is bound here, and it closes the activity.
     */
    @OnClick(R.id.btn_title_left)
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
        }
    }
}
