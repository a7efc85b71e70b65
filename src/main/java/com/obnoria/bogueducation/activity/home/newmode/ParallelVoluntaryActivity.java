/*
 * Reads the table id and batch from the extras and turns a batch label into its code ("本科" becomes
 * "0", "专科" becomes "1"). It then builds a two-page pager with a tab strip bound to it. The count
 * of filled volunteers comes from MainActivity.datasPXFill, a list shared with other screens. That
 * count is recounted on every resume and on each REFRESH_PXZY_NUM event from EventBus; the
 * subscription is made in initView and removed in onDestroy. The preview button passes the id and
 * batch code on to ParallelVolunteerPreviewActivity.
 */
package com.obnoria.bogueducation.activity.home.newmode;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonViewPagerAdapter;
import com.common.myapplibrary.view.ViewPagerCompat;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.MessageEventAction;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.MainActivity;
import com.obnoria.bogueducation.entity.MessageEvent;
import com.obnoria.bogueducation.fragment.newmode.ParallelVolunteerMajorFragment;
import com.obnoria.bogueducation.fragment.newmode.ParallelVolunteerSchoolFragment;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 专业平行志愿填报：院校 / 专业 two tabs, the count of filled volunteers and the preview.
 * The fragments read "volunteerId" from this screen's extras, so the extras stay as given.
 */
public class ParallelVoluntaryActivity extends BActivity {

    /**
     * Page of ten volunteers last shown in the preview.
     */
    public static int cur = 0;

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPagerCompat viewPager;
    @BindView(R.id.tvFillNum)
    TextView tvFillNum;

    /**
     * The page adapter is given this list; its order, school page first, must match titles.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab labels indexed by page: index 0 is the school page and index 1 the major page.
     */
    private String[] titles = new String[]{"院校", "专业"};

    private String volunteerId = "";//志愿表ID,修改时才有
    /**
     * After initData this holds "0" or "1" when a label was given; any other value, including an
     * empty one from both sources, is passed on unchanged.
     */
    private String recruit = "";//批次

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_newmode_parallelvoluntary;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
        // Checked first because EventBus throws when a subscriber that is already registered
        // registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Missing keys give empty strings, so later checks only need isEmpty.
            volunteerId = bundle.getString("volunteerId", "");
            recruit = bundle.getString("recruit", "");
        }
        // Without a batch in the extras, the one picked on the filling hub is used.
        if (TextUtils.isEmpty(recruit)) {
            recruit = VoluntaryFillingNewActivity.curBacth;
        }
        // Turns labels into codes; a value that is already a code, such as "0" from the filling
        // hub, matches neither check and is kept.
        if ("本科".equals(recruit)) {
            recruit = "0";
        }
        if ("专科".equals(recruit)) {
            recruit = "1";
        }
        initCommonNavigator();
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Volunteers are added and removed on the tabs, the school details and the preview.
        setFillNum();
    }

    private void initCommonNavigator() {
        // The add order fixes the page index that tab clicks use: 0 is the school page, 1 the
        // major page.
        fragments.add(new ParallelVolunteerSchoolFragment());
        fragments.add(new ParallelVolunteerMajorFragment());

        // The adapter receives the fragment list; the pages exist once the adapter is set.
        CommonViewPagerAdapter pagerAdapter = new CommonViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // titles is assigned once to two entries, so this returns 2 and the strip shows
                // two tabs.
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Gray when unselected and black when selected; the library blends the two colors
                // while the page scrolls.
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(Color.GRAY);
                titleView.setSelectedColor(Color.BLACK);
                titleView.setText(titles[index]);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is final and captured for each title view, so each tab jumps to
                        // its own page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The line under the selected tab uses the theme color.
                MyIPagerIndicator indicator = new MyIPagerIndicator(context);
                indicator.setmLineColor(ContextCompat.getColor(ParallelVoluntaryActivity.this, R.color.theme));
                return indicator;
            }
        });
        // Adjust mode spreads the two tabs across the full width instead of letting them scroll.
        navigator.setAdjustMode(true);
        magicIndicator.setNavigator(navigator);
        // Passes the pager's scroll and page-change events to the indicator so the two stay in
        // step.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @OnClick({R.id.btn_title_left, R.id.btnPreview})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btnPreview://志愿表预览
                // isChange is sent empty and recruit is sent as a code; the preview gets the same
                // volunteerId this screen got, which is empty for a new table.
                Bundle bundle = new Bundle();
                bundle.putString("volunteerId", volunteerId);
                bundle.putString("isChange", "");
                bundle.putString("recruit", recruit);
                mystartActivity(ParallelVolunteerPreviewActivity.class, bundle);
                break;
        }
    }

    /**
     * Shows the number of non-null slots in MainActivity.datasPXFill.
     */
    private void setFillNum() {
        // Slots may be null, so the list size is not the count; for example, [a, null, b] shows 2.
        int num = 0;
        for (int i = 0; i < MainActivity.datasPXFill.size(); i++) {
            if (MainActivity.datasPXFill.get(i) != null) {
                num++;
            }
        }
        tvFillNum.setText("已填报 " + num + " 个志愿");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(MessageEvent event) {
        // 1030: a major was removed from the volunteers on the major tab.
        if (event.action == MessageEventAction.REFRESH_PXZY_NUM) {
            setFillNum();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters so the bus stops calling a destroyed activity.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
