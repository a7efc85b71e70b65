/*
 * Runs the main screen as five bottom tabs. Each tab is a fragment kept in one container and
 * switched by showTab. Clicks, the launching intent and later intents all reach showTab with an
 * index into TAGS. The tabs array, TAGS, myClick and newTab must all keep that one order. The
 * public static slot lists are sized when the class loads and again on every setFillinnum call, so
 * their contents outlive any single instance of this activity.
 */
package com.obnoria.bogueducation.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.Contents;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.entity.NewGroupVolunteerSchoolBean;
import com.obnoria.bogueducation.entity.NewParalleVolunteerSchoolMajorBean;
import com.obnoria.bogueducation.entity.VolunteerSchoolBean;
import com.obnoria.bogueducation.fragment.CommunityFragment;
import com.obnoria.bogueducation.fragment.HomeFragment;
import com.obnoria.bogueducation.fragment.HomeNewFragment;
import com.obnoria.bogueducation.fragment.InformationHomeFragment;
import com.obnoria.bogueducation.fragment.PersonalFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页：底部 首页 / 资讯 / 社区 / 我的 / 旧版首页
 * The last tab hosts HomeFragment, the older home page, which nothing else shows. The tab
 * fragments are added once and switched with show/hide, so each keeps its state and gets
 * onHiddenChanged. The activity also holds the volunteer slots that the filling screens share.
 */
public class MainActivity extends BActivity {

    /**
     * 传统模式志愿：固定长度，null 为空位
     */
    public static List<VolunteerSchoolBean.Universities> datas = new ArrayList<>();
    /**
     * 新高考 院校专业组 志愿：固定长度，null 为空位
     */
    public static List<NewGroupVolunteerSchoolBean.Universities> datasGpFill = new ArrayList<>();
    /**
     * 新高考 专业+院校 平行志愿：固定长度，null 为空位
     */
    public static List<NewParalleVolunteerSchoolMajorBean.MajorBean> datasPXFill = new ArrayList<>();
    /**
     * 每个志愿可填专业数
     */
    public static int maxMajor = 6;

    static {
        // The lists have slots before any score is read, so set(i, ...) works from the start.
        setFillinnum("0");
    }

    /**
     * 根据填报批次设置可填志愿数
     * The server sends no counts, so they are fixed here: a 专科 batch has fewer slots. The
     * traditional codes are "0" 本一批, "1" 本二批, "2" 专科批; the new-gaokao ones "0"/"本科" and
     * "1"/"专科". Filled slots are kept as far as the new size reaches.
     */
    public static void setFillinnum(String batch) {
        // 传统模式
        boolean oldZhuanke = "2".equals(batch) || "专科".equals(batch);
        // 新高考
        boolean newZhuanke = "1".equals(batch) || "2".equals(batch) || "专科".equals(batch);
        // Example: batch "2" gives 6 traditional, 30 group and 48 parallel slots. Batch "1" gives
        // 9, 30 and 48, because "1" counts as 专科 only in the new mode. Any other value, null
        // included, gives 9, 45 and 96.
        resize(datas, oldZhuanke ? 6 : 9);
        resize(datasGpFill, newZhuanke ? 30 : 45);
        resize(datasPXFill, newZhuanke ? 48 : 96);
        // Reset to 6 on every call, whatever the batch.
        maxMajor = 6;
    }

    /**
     * Shrinks by dropping slots from the end, so going from 9 to 6 discards whatever sat in slots
     * 6 to 8. Grows by appending null. It changes the shared list in place, so every holder of the
     * reference sees the new size.
     */
    private static <T> void resize(List<T> list, int size) {
        while (list.size() > size) {
            list.remove(list.size() - 1);
        }
        while (list.size() < size) {
            list.add(null);
        }
    }

    @BindView(R.id.rbHome)
    RadioButton rbHome;
    @BindView(R.id.rbInformation)
    RadioButton rbInformation;
    @BindView(R.id.rbCommunity)
    RadioButton rbCommunity;
    @BindView(R.id.rbPersonal)
    RadioButton rbPersonal;
    @BindView(R.id.rbHomeOld)
    RadioButton rbHomeOld;

    private static final String[] TAGS = {"home", "information", "community", "personal", "homeOld"};
    private RadioButton[] tabs;
    /**
     * Index of the tab now shown. -1 means none yet, so the first showTab always runs its
     * transaction. It is not saved, so after re-creation it starts at -1 again.
     */
    private int position = -1;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // The main screen is the bottom of the app: a swipe must not close it.
        setSwipeBackEnable(false);
        // Same order as TAGS, since showTab indexes both arrays with one value. This array must be
        // filled before the first showTab call.
        tabs = new RadioButton[]{rbHome, rbInformation, rbCommunity, rbPersonal, rbHomeOld};
    }

    @Override
    protected void initData() {
        // A missing extra gives 0, and an out-of-range value is turned into 0 by showTab.
        showTab(getIntent().getIntExtra(Contents.MAIN_PAGER_POSITION, 0));
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Checked first so that an intent without the extra leaves the current tab alone instead
        // of jumping to tab 0.
        if (intent.hasExtra(Contents.MAIN_PAGER_POSITION)) {
            showTab(intent.getIntExtra(Contents.MAIN_PAGER_POSITION, 0));
        }
    }

    @OnClick({R.id.rbHome, R.id.rbInformation, R.id.rbCommunity, R.id.rbPersonal, R.id.rbHomeOld})
    public void myClick(View view) {
        // Each id maps to its own index in TAGS. An id not listed does nothing.
        switch (view.getId()) {
            case R.id.rbHome:
                showTab(0);
                break;
            case R.id.rbInformation:
                showTab(1);
                break;
            case R.id.rbCommunity:
                showTab(2);
                break;
            case R.id.rbPersonal:
                showTab(3);
                break;
            case R.id.rbHomeOld:
                showTab(4);
                break;
        }
    }

    /**
     * Shows tab index (0..4), adding its fragment the first time, and hides the others.
     */
    private void showTab(int index) {
        if (index < 0 || index >= TAGS.length) {
            index = 0;
        }
        // The buttons are updated before the early return, so a repeat request for the current tab
        // still restores the checked state and the colours.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setChecked(i == index);
            tabs[i].setTextColor(ContextCompat.getColor(this, i == index ? R.color.theme : R.color.black_99));
        }
        // The same tab again: the fragments are already in the right state, so no transaction is
        // needed.
        if (index == position) {
            return;
        }
        position = index;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < TAGS.length; i++) {
            // A fragment restored with the activity is found by its tag instead of added twice.
            Fragment fragment = manager.findFragmentByTag(TAGS[i]);
            if (i == index) {
                if (fragment == null) {
                    // On the first visit the fragment is created by newTab and tagged, so later
                    // calls find it and only show or hide it.
                    transaction.add(R.id.layoutContent, newTab(i), TAGS[i]);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // Unlike commit, this does not throw when the activity's state has already been saved. A
        // change made then is not part of the saved state.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Index 0 and any unlisted index give HomeNewFragment. The cases must follow the TAGS order,
     * because showTab tags the result with TAGS[index].
     */
    private Fragment newTab(int index) {
        switch (index) {
            case 1:
                return new InformationHomeFragment();
            case 2:
                return new CommunityFragment();
            case 3:
                return new PersonalFragment();
            case 4:
                return new HomeFragment();
            default:
                return new HomeNewFragment();
        }
    }
}
