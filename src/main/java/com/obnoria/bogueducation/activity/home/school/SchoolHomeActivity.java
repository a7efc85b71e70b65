/*
 * Shows the school home screen: a row of shortcut buttons that open other screens, and a tabbed
 * pager of school lists. initData requests the school categories on an io thread and waits for the
 * reply. On a "200" reply, a local "热门院校" entry is put first, then one SchoolListFragment and one
 * title tab are built per entry. The indicator and the pager are bound to each other, so tapping a
 * tab and swiping a page stay in step. A loading indicator is shown from the moment of
 * subscription until the request errors or completes.
 */
package com.obnoria.bogueducation.activity.home.school;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.adapter.CommonViewPagerAdapter;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.ViewPagerCompat;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.home.contrast.ContrastHomeActivity;
import com.obnoria.bogueducation.activity.home.ranking.RankingActivity;
import com.obnoria.bogueducation.activity.home.search.SchoolSearchHistoryActivity;
import com.obnoria.bogueducation.api.MajorInterface;
import com.obnoria.bogueducation.entity.MajorLevel3Entity;
import com.obnoria.bogueducation.fragment.home.SchoolListFragment;
import com.obnoria.bogueducation.utils.CheckDialog;
import com.obnoria.bogueducation.view.MyIPagerIndicator;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 院校
 */
public class SchoolHomeActivity extends BActivity {

    @BindView(R.id.btnAllSchool)
    TextView btnAllSchool;
    @BindView(R.id.btnCompareSchool)
    TextView btnCompareSchool;
    @BindView(R.id.btnMySchool)
    TextView btnMySchool;
    @BindView(R.id.btnRankingSchool)
    TextView btnRankingSchool;
    @BindView(R.id.btnClear)
    ImageView btnClear;
    @BindView(R.id.btn_title_left)
    ImageView btnTitleLeft;
    @BindView(R.id.layout)
    FrameLayout layout;
    @BindView(R.id.id_stickynavlayout_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.id_stickynavlayout_viewpager)
    ViewPagerCompat viewPager;

    /**
     * Pager pages, one per category entry, added by initCommonNavigator in the same order as the
     * tab titles, so index i of both refers to the same entry.
     */
    private List<Fragment> fragments = new ArrayList<>();
    @Override
    protected void initView() {
        // Hands the root frame layout to the base class immersive-layout setup.
        setImmerseLayout(layout, true);
    }

    @Override
    protected void initData() {
        // The tabs and pages are built only once the category reply arrives, so the pager stays
        // empty until then, and stays empty if the request fails.
        getMajorTypeLevel3();
    }

    @Override
    protected void addListener() {

    }

    /**
     * One handler serves every shortcut button, the search input and the back arrow, and chooses
     * the action by the clicked view's id.
     */
    @OnClick({R.id.btnAllSchool, R.id.btnCompareSchool, R.id.btnMySchool, R.id.btnRankingSchool, R.id.etInput, R.id.btn_title_left})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btnAllSchool://全部院校
                mystartActivity(SchoolallActivity.class);
                break;
            case R.id.btnCompareSchool://多校比较
                mystartActivity(ContrastHomeActivity.class);
                break;
            case R.id.btnMySchool://我的关注
                // When checkNoLogin reports true, the handler returns without opening the
                // followed-schools screen.
                if(CheckDialog.checkNoLogin(this)){
                    return;
                }
                mystartActivity(SchoolMyFollowActivity.class);
                break;
            case R.id.btnRankingSchool://排行榜
                mystartActivity(RankingActivity.class);
                break;
            // Tapping the search input opens the search history screen instead of taking input
            // here.
            case R.id.etInput:
                mystartActivity(SchoolSearchHistoryActivity.class);
                break;
            case R.id.btn_title_left://返回
                finish();
                break;
        }
    }


    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_school_home;
    }


    /**
     * Receives the list with the hot-schools entry already at index 0, so the first tab and the
     * first fragment both belong to that entry.
     */
    private void initCommonNavigator(List<MajorLevel3Entity.ListBean> list) {
        for (int i = 0; i < list.size(); i++) {
            SchoolListFragment fragment = new SchoolListFragment();
            Bundle args = new Bundle();
            // Each fragment gets its own entry as a Serializable under the "data" key. The
            // hot-schools entry carries only a name.
            args.putSerializable("data",list.get(i));
            fragment.setArguments(args);
            fragments.add(fragment);
        }
        CommonViewPagerAdapter adapter = new CommonViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The tab count follows the list size, which matches the number of fragments added
                // above, so every tab has a page.
                if (list == null) {
                    return 0;
                }
                return list.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.GRAY);
                simplePagerTitleView.setSelectedColor(Color.BLACK);
                // The title comes from the entry name. index is final so the click listener below
                // can capture it.
                simplePagerTitleView.setText(list.get(index).getName());
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager to that page. ViewPagerHelper.bind below
                        // handles the other direction, from page scroll to indicator.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The indicator line is drawn in the app theme colour.
                MyIPagerIndicator lineView = new MyIPagerIndicator(context);
                lineView.setmLineColor(ContextCompat.getColor(SchoolHomeActivity.this,R.color.theme));
                return lineView;
            }
        });
        // With adjust mode off, the titles keep their own widths and the bar can scroll, instead
        // of the titles sharing the bar width equally.
        commonNavigator.setAdjustMode(false);
        magicIndicator.setNavigator(commonNavigator);
        // Page scroll and selection events from the pager now drive the indicator position.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }


    /**
     * 获取院校分类
     */
    private void getMajorTypeLevel3() {
        // Asks for page 1 with 4 items, ordered by the value "2".
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", "1");
        params.put("pageSize", "4");
        params.put("orderBy", "2");
        // The request runs on the io scheduler and results are delivered on the main thread, so
        // the fragments and views can be built safely in onNext.
        NetWorkManager.getInstance(SchoolHomeActivity.this).retrofit.create(MajorInterface.class).getMajorTypeLevel3(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<MajorLevel3Entity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is registered with the base class through addDisposable
                        // before the loading indicator starts.
                        addDisposable(d);
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<MajorLevel3Entity> majorTypeEntity_httpResult) {
                        // The state is compared as the string "200". Any other state shows the
                        // server message in a toast and builds no tabs.
                        if ("200".equals(majorTypeEntity_httpResult.getState())) {
                            // With no data, the method returns without building tabs. The loading
                            // indicator is still cleared by onComplete.
                            if(majorTypeEntity_httpResult.getData() == null){
                                return;
                            }
                            List<MajorLevel3Entity.ListBean> list = majorTypeEntity_httpResult.getData().getList();
                            MajorLevel3Entity.ListBean entity = new MajorLevel3Entity.ListBean();
                            entity.setName("热门院校");
                            // Inserting at index 0 makes hot schools the first tab. For example, 4
                            // categories from the server give 5 tabs and 5 fragments.
                            list.add(0,entity);
                            initCommonNavigator(list);
                        } else {
                            ToastUtils.showToast(majorTypeEntity_httpResult.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only hides the loading indicator. No message is shown, and the
                        // pager stays empty.
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }
}
