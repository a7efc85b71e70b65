/*
 * Main screen for browsing majors. A radio group switches between undergraduate type "1" and
 * junior-college type "2", and two tabs hold the full list and the recommended list. initData
 * builds the two fragments and the tab bar; addListener then pushes every type change to both
 * fragments through their reload methods. The search button opens the major search, whose results
 * lead on to MajorDetailsActivity.
 */
package com.obnoria.bogueducation.activity.home.major;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonViewPagerAdapter;
import com.common.myapplibrary.view.ViewPagerCompat;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.home.search.MajorSearchHistoryActivity;
import com.obnoria.bogueducation.fragment.home.major.MajorAllFragment;
import com.obnoria.bogueducation.fragment.home.major.RecommendMajorFragment;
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
 * 查专业：本科/专科切换，"全部专业"与"推荐专业"两个页签，顶部搜索进入专业搜索
 */
public class MajorHomeActivity extends BActivity {

    /**
     * These fields are filled by MajorHomeActivity_ViewBinding and set to null by its unbind.
     */
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.rgType)
    RadioGroup rgType;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPagerCompat viewPager;

    /**
     * Tab order matches the fragment order added in initCommonNavigator.
     */
    private String[] titles = {"全部专业", "推荐专业"};
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Both fragments are kept as fields so the type listener can call their reload methods
     * directly; they are non-null once initCommonNavigator has run.
     */
    private MajorAllFragment majorAllFragment = null;
    private RecommendMajorFragment recommendMajorFragment = null;
    //专业类型 1 本科，2 专科；两个页签都从 "1" 开始
    private String type = "1";

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_major_home;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
    }

    @Override
    protected void initData() {
        // This creates majorAllFragment and recommendMajorFragment, so it must run before any type
        // change reaches the listener in addListener.
        initCommonNavigator();
    }

    @Override
    protected void addListener() {
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // For example, checking rbZhuanke gives "2", and checking any other button gives
                // "1".
                type = checkedId == R.id.rbZhuanke ? "2" : "1";
                // Both pages reload with the new type. A page whose view is not made yet has no
                // adapters to fill, so it is skipped; with two pages both are made at once.
                if (majorAllFragment.getView() != null) {
                    majorAllFragment.getMajorType(type);
                }
                if (recommendMajorFragment.getView() != null) {
                    recommendMajorFragment.getMajorRecommend(type);
                }
            }
        });
    }

    @OnClick({R.id.btn_title_left, R.id.btnSearch})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btnSearch:
                // No action extra: a result row opens MajorDetailsActivity.
                mystartActivity(MajorSearchHistoryActivity.class);
                break;
        }
    }

    /*绑定页签和页面*/
    private void initCommonNavigator() {
        // The list position decides the tab, so this order must stay in step with titles.
        majorAllFragment = new MajorAllFragment();
        fragments.add(majorAllFragment);
        recommendMajorFragment = new RecommendMajorFragment();
        fragments.add(recommendMajorFragment);

        CommonViewPagerAdapter fragmentPagerAdapter = new CommonViewPagerAdapter(getSupportFragmentManager(), fragments);
        // No offscreen limit is set here, so the pager's default applies.
        viewPager.setAdapter(fragmentPagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // With the two fixed titles this returns 2, one per fragment.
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
                        // Tapping a title moves the pager, and ViewPagerHelper.bind below makes
                        // swipes move the indicator.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                MyIPagerIndicator indicator = new MyIPagerIndicator(context);
                // The underline takes the app's theme color.
                indicator.setmLineColor(ContextCompat.getColor(MajorHomeActivity.this, R.color.theme));
                return indicator;
            }
        });
        // Adjust mode spreads the two titles evenly across the bar.
        commonNavigator.setAdjustMode(true);

        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
