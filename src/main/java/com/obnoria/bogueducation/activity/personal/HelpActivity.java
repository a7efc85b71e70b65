/*
 * Shows help content grouped by category as swipeable pages under a scrolling tab strip. initData
 * requests the category list. On state "200" that list drives both the pages and the tabs, with
 * one HelpFragment and one title per category in the same order, so a tab's index is also its
 * page's index. MagicIndicator is bound to the ViewPager, so swiping moves the tab highlight and
 * tapping a tab moves the pager. The loading view runs from subscription until the request
 * completes or fails.
 */
package com.obnoria.bogueducation.activity.personal;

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
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.ViewPagerCompat;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.api.PersonalInterface;
import com.obnoria.bogueducation.entity.HelpType;
import com.obnoria.bogueducation.fragment.personal.HelpFragment;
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

public class HelpActivity extends BActivity {


    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPagerCompat viewPager;

    /**
     * Pages are appended here by initCommonNavigator; the list stays empty until the categories
     * arrive, and its size must match the tab count.
     */
    List<Fragment> fragments = new ArrayList<>();


    @Override
    protected void addListener() {


    }

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_personal_help;
    }

    @Override
    protected void initView() {

        setImmerseLayout(titleBar.layout_title, true);
    }

    @Override
    protected void initData() {
        getType();
    }

    /**
     * init magicindicator
     */
    private void initCommonNavigator(List<HelpType.ListBean> list) {
        // A null list leaves the pager and tab strip unset, so the screen shows no pages.
        if (list == null) return;

        for (int i = 0; i < list.size(); i++) {
            HelpFragment fragment = new HelpFragment();
            Bundle b = new Bundle();
            // Each page gets its whole category item under the "data" key, for HelpFragment to
            // read.
            b.putSerializable("data", list.get(i));
            fragment.setArguments(b);

            fragments.add(fragment);
        }

        CommonViewPagerAdapter adapter = new CommonViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows the same list used to build fragments, keeping tabs and
                // pages one to one; for example, three categories give tabs 0 to 2 over pages 0 to
                // 2.
                return list == null ? 0 : list.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // The title colour blends from grey to black as its page becomes current.
                colorTransitionPagerTitleView.setNormalColor(Color.GRAY);
                colorTransitionPagerTitleView.setSelectedColor(Color.BLACK);
                colorTransitionPagerTitleView.setText(list.get(index).getName());
                // index is final, so each title's listener jumps the pager to its own page.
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
                MyIPagerIndicator myIPagerIndicator = new MyIPagerIndicator(context);
                // The underline takes the app's theme colour.
                myIPagerIndicator.setmLineColor(ContextCompat.getColor(HelpActivity.this, R.color.theme));
                return myIPagerIndicator;
            }
        });
        // With adjust mode off, the titles keep their own widths and the strip can scroll, instead
        // of sharing the width evenly.
        commonNavigator.setAdjustMode(false);

        magicIndicator.setNavigator(commonNavigator);
        // Links the pager's scrolling and page changes to the indicator, so the highlighted tab
        // follows swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);

    }

    @OnClick({R.id.btn_title_left})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
        }
    }


    /**
     * 获取分类
     */
    private void getType() {
        HashMap<String, String> map = new HashMap<>();
        // The query asks for page 1 with a page size of "0"; both values are sent as strings in
        // the map.
        map.put("pageNum", "1");
        map.put("pageSize", "0");

        PersonalInterface i = NetWorkManager.getInstance(this).retrofit.create(PersonalInterface.class);
        i.getHelpType(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<HelpType>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to addDisposable, and the loading view starts
                        // before the request goes out.
                        addDisposable(d);
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<HelpType> helpTypeHttpResult) {
                        if ("200".equals(helpTypeHttpResult.getState())) {
                            // The categories come from the data body's list; initCommonNavigator
                            // returns early if that list is null.
                            initCommonNavigator(helpTypeHttpResult.getData().getList());
                        } else {
                            ToastUtils.showToast(helpTypeHttpResult.getMsg(), 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError takes the place of onComplete, so loading is stopped here too.
                        stopLoading();
                        ToastUtils.showToast("网络异常", 1);
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }
}
