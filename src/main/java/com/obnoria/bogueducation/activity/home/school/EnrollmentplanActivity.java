/*
 * Shows one school's score lines and enrollment plan as three swipeable tabs under the school's
 * name. initData reads a SchoolInfoEntity and a start tab index from the intent extras and keeps
 * the school id. getSchollList then sends a request with the saved province and that id. Only a
 * successful reply with data reaches initCommonNavigator, which creates the three fragments for
 * the id and wires the MagicIndicator tab strip to the pager; after that the pager jumps to the
 * requested tab. Without extras or a school entity no request is sent and no tabs appear.
 */
package com.obnoria.bogueducation.activity.home.school;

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
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.DisplayUtil;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.ViewPagerCompat;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.api.SchoolInterface;
import com.obnoria.bogueducation.entity.SchoolEntity;
import com.obnoria.bogueducation.entity.SchoolInfoEntity;
import com.obnoria.bogueducation.fragment.home.major.EnrollmentplanFragmentNew;
import com.obnoria.bogueducation.fragment.home.major.FractionallineFragmentNew;
import com.obnoria.bogueducation.fragment.home.major.MajorscoreLineFragmentNew;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class EnrollmentplanActivity extends BActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPagerCompat viewPager;

    /**
     * Tab labels, whose order must match the fragments added in initCommonNavigator: index 0 is
     * the school score line, 1 the major score line and 2 the enrollment plan. A tab click selects
     * the pager page with the same index.
     */
    private String[] titles = new String[]{"院校分数线", "专业分数线", "招生计划"};
    /**
     * Pages for the adapter, filled only by initCommonNavigator. That method appends, so it must
     * run once per activity, or the pager would hold six pages against three titles.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * School id from the SchoolInfoEntity extra; it is sent as the id request parameter and handed
     * to each fragment.
     */
    private String id = "";
    /**
     * Tab to show once pages exist, taken from the page extra with a default of 0.
     */
    private int page = 0;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_school_enrollmentplan;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);

    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The entity arrives as a Serializable under the data key; a missing or null value
            // ends setup before the title or the request is touched.
            SchoolInfoEntity info = (SchoolInfoEntity) bundle.getSerializable("data");
            if (info == null) {
                return;
            }
            titleBar.setTitle(info.getName());
            id = info.getId();
            // page is read here but applied only after the reply arrives, because the pager has no
            // adapter until then.
            page = bundle.getInt("page", 0);
            getSchollList();
        }
    }

    @Override
    protected void addListener() {
    }

    /**
     * Builds the pages and the tab strip from id. It is called from onNext on the main thread,
     * after the reply has come in.
     */
    private void initCommonNavigator(String id, List<SchoolEntity.ListBean> list) {
        fragments.add(new FractionallineFragmentNew(id));
        fragments.add(new MajorscoreLineFragmentNew(id));
        fragments.add(new EnrollmentplanFragmentNew(id));
        CommonViewPagerAdapter adapter = new CommonViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.GRAY);
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#3C7EFF"));
                // index comes from the navigator and stays below getCount, so it stays inside
                // titles.
                colorTransitionPagerTitleView.setText(titles[index]);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selecting the page lets the ViewPagerHelper binding move the indicator,
                        // so the tab strip needs no selection code of its own.
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline is 2 dp high, converted to pixels for this screen.
                indicator.setLineHeight(DisplayUtil.dip2px(EnrollmentplanActivity.this, 2));
                indicator.setColors(ContextCompat.getColor(EnrollmentplanActivity.this, R.color.theme));
                return indicator;
            }
        });
        // Adjust mode spreads the three titles across the full width instead of using a scrolling
        // strip.
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        // The binding forwards page scroll and selection events, so the title colours and the
        // underline follow swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // From any of the three tabs, a limit of 3 covers every other tab, so the tab fragments
        // should stay alive while the user switches.
        viewPager.setOffscreenPageLimit(3);
    }

    @OnClick({R.id.btn_title_left})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
        }
    }

    /**
     * Requests the school list with all parameters as strings: pageNum 1, the province from
     * preferences (an empty string when none is saved) and the school id. Success here is what
     * lets the tabs be built.
     */
    private void getSchollList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", "1");
        params.put("pageSize", "0");
        params.put("orderBy", "0");
        params.put("province", (String) SharedPreferencesUtils.getParam("province", ""));
        params.put("id", id);
        NetWorkManager.getInstance(this).retrofit.create(SchoolInterface.class)
                .getSchoolByrecruit(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<SchoolEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The disposable goes to addDisposable, and the loading indicator starts
                        // as soon as the subscription begins.
                        addDisposable(d);
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<SchoolEntity> httpResult) {
                        // The state is compared as the string 200 with the literal first, so a
                        // null state falls to the toast branch.
                        if ("200".equals(httpResult.getState())) {
                            if (httpResult.getData() == null) {
                                return;
                            }
                            List<SchoolEntity.ListBean> list = httpResult.getData().getList();
                            // When the list has entries, a blank entry named 不限 is put at index 0;
                            // an empty or null list is passed on unchanged.
                            if (list != null && list.size() > 0) {
                                SchoolEntity.ListBean listBean = new SchoolEntity.ListBean();
                                listBean.setName("不限");
                                list.add(0, listBean);
                            }
                            initCommonNavigator(id, list);
                            // This runs after the adapter is set, because before that the pager
                            // has no pages to select.
                            viewPager.setCurrentItem(page);
                        } else {
                            ToastUtils.showToast(httpResult.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The loader is stopped on both error and complete, since one of the two
                        // ends each request. An error shows no message and builds no tabs.
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }
}
