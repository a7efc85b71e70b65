/*
 * Course search screen with a search box over a two-tab pager, where each tab is a
 * CurriculumSearchFragment built from its tab title. initData builds the fragments, the pager
 * adapter and the tab strip once. The keyboard's search action and the search button both call
 * search, which reads the trimmed keyword and asks the current tab's fragment to load courses for
 * it. The title-left button closes the screen. The fragments list is indexed by the pager's
 * current item, so its order must match the tab order.
 */
package com.obnoria.bogueducation.activity.home.curriculum;

import android.content.Context;
import android.graphics.Color;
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
import com.obnoria.bogueducation.fragment.curriclum.CurriculumSearchFragment;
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

public class CurriculumSearchActivity extends BActivity {
    @BindView(R.id.etInput)
    EditText etInput;
    @BindView(R.id.btnSearch)
    TextView btnSearch;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPagerCompat viewPager;
    /**
     * Filled once in initCommonNavigator, in the same order as the tab titles; search reads it at
     * the pager's current item.
     */
    private List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.layout_title)
    FrameLayout layoutTitle;
    @BindView(R.id.btn_title_left)
    ImageView btnTitleLeft;

    @Override
    protected void initView() {
        setImmerseLayout(layoutTitle, true);
    }

    @Override
    protected void initData() {
        initCommonNavigator();
    }

    @Override
    protected void addListener() {
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled here; returning false for any other
                // action leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    private void search() {
        // The keyboard is hidden before the empty check, so it closes even when no search runs.
        SoftInputUtils.hideSoftInput(this, etInput);
        String key = etInput.getText().toString().trim();
        // An empty or whitespace-only entry stops here with a toast, and no fragment is asked to
        // load anything.
        if (TextUtils.isEmpty(key)) {
            ToastUtils.showToast("请输入搜索关键字", 100);
            return;
        }
        // The cast holds because every page added in initCommonNavigator is a
        // CurriculumSearchFragment. With the second tab showing, index 1 is used and only that
        // fragment gets the keyword; the other tab is not called.
        CurriculumSearchFragment fragment = (CurriculumSearchFragment) fragments.get(viewPager.getCurrentItem());
        fragment.getCourseList(false, key);
    }

    @OnClick({R.id.btnSearch, R.id.btn_title_left})
    public void myClick(View view) {
        // btnSearch and btn_title_left are the only ids bound to this method, so other ids fall
        // through with no effect.
        switch (view.getId()) {
            case R.id.btnSearch:
                search();
                break;
            case R.id.btn_title_left:
                finish();
                break;
        }
    }

    private void initCommonNavigator() {
        // Two titles give two fragments, two pages and two tabs; index i in titles, fragments and
        // the pager all refer to the same tab.
        final String[] titles = {"专题课堂", "同步课堂"};
        for (int i = 0; i < titles.length; i++) {
            fragments.add(new CurriculumSearchFragment(titles[i]));
        }
        CommonViewPagerAdapter adapter = new CommonViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // The navigator builds tab views on demand from titles. Tapping tab index switches the
        // pager there, and ViewPagerHelper.bind below feeds pager scrolls back into the indicator,
        // so tabs and pages stay in step.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                // Unselected tabs are gray and the selected one black; the title view blends
                // between the two as the pager scrolls.
                titleView.setNormalColor(Color.GRAY);
                titleView.setSelectedColor(Color.BLACK);
                titleView.setText(titles[index]);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                MyIPagerIndicator indicator = new MyIPagerIndicator(context);
                indicator.setmLineColor(ContextCompat.getColor(CurriculumSearchActivity.this, R.color.theme));
                return indicator;
            }
        });
        // Adjust mode makes the tabs share the navigator's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_curriculum_search;
    }
}
