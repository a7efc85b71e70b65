/*
 * Builds the news screen's tab strip. initData asks the server for the article types, and on
 * success initCommonNavigator prepends an all-types entry and creates one InformationFragment per
 * type. It then wires a MagicIndicator navigator to the ViewPager so that titles and pages share
 * the same index. Until that request succeeds, neither the pager adapter nor the navigator is set.
 * The title bar layout is reapplied whenever the fragment becomes visible again after being
 * hidden.
 */
package com.obnoria.bogueducation.fragment;

import android.content.Context;
import android.graphics.Color;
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
import com.obnoria.bogueducation.BFragment;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.api.ArticleInterface;
import com.obnoria.bogueducation.entity.NewsTypesEntity;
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
 * 资讯
 */
public class InformationHomeFragment extends BFragment {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPagerCompat viewPager;

    /**
     * One page per entry in the type list, in the same order as the titles; it is filled only by
     * initCommonNavigator.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title,true);
        // INVISIBLE rather than GONE keeps the left button's space in the title bar, so the rest
        // of the bar keeps its position.
        titleBar.setLeftLayoutVisibility(View.INVISIBLE);
    }

    @Override
    protected void initData() {
        getNewsType();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment does not run initView again, so the title layout call is
        // repeated here.
        if (!hidden){
            setImmerseLayout(titleBar.layout_title, true);
        }
    }

    /**
     * Mutates the list it receives by inserting, at index 0, an entry with an empty id, for which
     * InformationFragment sends no typeId. For example, 3 types from the server become 4 titles
     * and 4 pages.
     */
    private void initCommonNavigator(List<NewsTypesEntity> types) {
        NewsTypesEntity entity = new NewsTypesEntity();
        entity.setId("");
        entity.setName("全部");
        types.add(0,entity);
        for (int i = 0; i < types.size(); i++) {
            fragments.add(new InformationFragment(types.get(i).getId()));
        }
        // Uses the child fragment manager so that the pages are owned by this fragment.
        CommonViewPagerAdapter adapter = new CommonViewPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The title count equals the page count because both come from the same list.
                return types == null ? 0 : types.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.GRAY);
                colorTransitionPagerTitleView.setSelectedColor(Color.BLACK);
                colorTransitionPagerTitleView.setText(types.get(index).getName());
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The title's index is also its page index, so a tap selects the matching
                        // page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                MyIPagerIndicator indicator = new MyIPagerIndicator(context);
                indicator.setmLineColor(ContextCompat.getColor(getActivity(), R.color.theme));
                return indicator;
            }
        };

        commonNavigator.setAdapter(commonNavigatorAdapter);
        // With adjust mode off, tabs are sized to their text and the strip scrolls horizontally
        // instead of dividing the width equally.
        commonNavigator.setAdjustMode(false);
        magicIndicator.setNavigator(commonNavigator);

        // Forwards the pager's scroll and selection events to the indicator so the underline
        // follows swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    protected void addListener() {

    }

    @OnClick({R.id.btn_title_left})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                getActivity().finish();
                break;
        }
    }

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_information;
    }

    private void getNewsType() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("pageNum", "1");
        hashMap.put("pageSize","0");
        NetWorkManager.getInstance(getActivity()).retrofit.create(ArticleInterface.class)
                .getNewsType(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<NewsTypesEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        // The loading indicator stays up until onError or onComplete calls
                        // stopLoading.
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<List<NewsTypesEntity>> result) {
                        // Tabs are built only on state "200" with non-null data. Otherwise the
                        // screen stays without tabs, and a failing state shows its message as a
                        // toast.
                        if ("200".equals(result.getState())) {
                            if (result.getData() == null) {
                                return;
                            }
                            List<NewsTypesEntity> data = result.getData();
                            initCommonNavigator(data);
                        } else {
                            ToastUtils.showToast(result.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only stops the loading indicator; the screen stays without
                        // tabs, and this fragment issues no retry.
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }
}
