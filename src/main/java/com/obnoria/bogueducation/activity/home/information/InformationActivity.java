/*
 * Builds a tabbed news list. initData requests the news types. On success, initCommonNavigator
 * puts a "全部" type in front, creates one InformationFragment per type, and sets up a scrollable
 * MagicIndicator tab strip over the ViewPager. Tabs and pages are built from the same list in the
 * same order, so tab i always shows page i. ViewPagerHelper keeps the indicator in step when the
 * user swipes.
 */
package com.obnoria.bogueducation.activity.home.information;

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
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.api.ArticleInterface;
import com.obnoria.bogueducation.entity.NewsTypesEntity;
import com.obnoria.bogueducation.fragment.InformationFragment;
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
 * 资讯列表（首页"更多资讯"）: one tab per news type plus "全部", each page an InformationFragment.
 * Same page as InformationHomeFragment, with a back button.
 */
public class InformationActivity extends BActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPagerCompat viewPager;

    /**
     * Holds one page per tab at the same index as the types list. Only initCommonNavigator adds to
     * it.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_information;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
    }

    @Override
    protected void initData() {
        getNewsType();
    }

    @Override
    protected void addListener() {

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
     * "全部" (id "") goes first; an empty id makes its page send no typeId.
     */
    private void initCommonNavigator(List<NewsTypesEntity> types) {
        // Example: the server returns 3 types, giving 4 tabs and 4 fragments. Server type k
        // (0-based) ends up at tab k+1.
        NewsTypesEntity entity = new NewsTypesEntity();
        entity.setId("");
        entity.setName("全部");
        // Inserts into the list that came in the response itself, so getCount and getTitleView
        // below see the prepended entry too.
        types.add(0, entity);
        for (int i = 0; i < types.size(); i++) {
            // Fragments are appended without clearing the list; this runs once for each successful
            // type request.
            fragments.add(new InformationFragment(types.get(i).getId()));
        }
        CommonViewPagerAdapter adapter = new CommonViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null check only guards getCount; by this point types has already been used
                // above.
                return types == null ? 0 : types.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(Color.GRAY);
                titleView.setSelectedColor(Color.BLACK);
                titleView.setText(types.get(index).getName());
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is the tab's position, which is also its fragment's position in
                        // the pager.
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                MyIPagerIndicator indicator = new MyIPagerIndicator(context);
                // The underline under the selected tab takes the app's theme colour.
                indicator.setmLineColor(ContextCompat.getColor(InformationActivity.this, R.color.theme));
                return indicator;
            }
        });
        // With adjust mode off, tabs keep their own width and the strip scrolls sideways, rather
        // than sharing the screen width equally.
        commonNavigator.setAdjustMode(false);
        magicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator in step with swipes and page changes in the ViewPager.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * 获取资讯类型
     */
    private void getNewsType() {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "0");
        NetWorkManager.getInstance(this).retrofit.create(ArticleInterface.class)
                .getNewsType(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<NewsTypesEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<List<NewsTypesEntity>> result) {
                        if ("200".equals(result.getState())) {
                            // A success reply without data builds no tabs, so the screen stays
                            // empty with no message.
                            if (result.getData() == null) {
                                return;
                            }
                            initCommonNavigator(result.getData());
                        } else {
                            ToastUtils.showToast(result.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only one of onError and onComplete is called, so the loading overlay is
                        // removed in both.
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
