/*
 * Shows one occupation's detail page as two swipeable tabs, an info page and a matching-majors
 * page, and lets the user follow or unfollow the occupation from the title bar. The id and name
 * come from the launching intent in initData, which reads them before initCommonNavigator because
 * both tab fragments are built with that id. The follow state lives only in the title bar's right
 * ImageView. The info tab writes the icon and a Boolean tag there, and collectOccupation reads the
 * tag to choose the request and flips both after a successful reply.
 */
package com.obnoria.bogueducation.activity.home.occupation;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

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
import com.obnoria.bogueducation.api.SchoolInterface;
import com.obnoria.bogueducation.fragment.home.accupation.OccupationInfoFragment;
import com.obnoria.bogueducation.fragment.home.accupation.OccupationMajorFragment;
import com.obnoria.bogueducation.utils.CheckDialog;
import com.obnoria.bogueducation.view.MyIPagerIndicator;

import io.reactivex.Observable;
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
 * 职业详情：页签 职业信息/对应专业，标题栏右侧为关注按钮
 * Started with {id, name}.
 */
public class OccupationDetailsActivity extends BActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPagerCompat viewPager;

    /**
     * The order of titles must match the order in which fragments are added: title index i selects
     * page i.
     */
    private String[] titles = {"职业信息", "对应专业"};
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Stays empty when the intent has no extras; a follow tap then only shows a toast, while the
     * tabs are still built with the empty id.
     */
    private String id = "";

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_occupation_details;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Missing keys fall back to "", so the title can be blank and id stays empty.
            id = bundle.getString("id", "");
            titleBar.setTitle(bundle.getString("name", ""));
        }
        initCommonNavigator();
    }

    @Override
    protected void addListener() {

    }

    /**
     * The title bar's right image is the follow button. The info tab sets its icon, and its tag to
     * the Boolean isCollect.
     */
    public ImageView getCollectView() {
        return titleBar.getRightImageView();
    }

    @OnClick({R.id.btn_title_left, R.id.btn_title_right})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btn_title_right:
                //关注
                if (CheckDialog.checkNoLogin(this)) {
                    return;
                }
                if (TextUtils.isEmpty(id)) {
                    ToastUtils.showToast("暂无职业信息", 100);
                    return;
                }
                collectOccupation(id);
                break;
        }
    }

    /**
     * 关注/取消关注职业：type "2" marks an occupation; the view's tag picks the request.
     */
    private void collectOccupation(String objId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("objId", objId);
        map.put("type", "2");
        // No tag yet (info not loaded) counts as not followed.
        final boolean isCollect = Boolean.TRUE.equals(getCollectView().getTag());
        SchoolInterface api = NetWorkManager.getInstance(this).retrofit.create(SchoolInterface.class);
        // Example: a tag of true sends delCollect, then on success shows icon_collection and
        // stores false, so the next tap sends collect.
        Observable<HttpResult<String>> observable = isCollect ? api.delCollect(map) : api.collect(map);
        // The request runs on an io thread and its callbacks on the main thread, where the
        // ImageView may be changed.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading indicator started here is stopped by whichever of onError or
                        // onComplete ends the stream.
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        // The icon and tag flip only after the server confirms it.
                        if ("200".equals(result.getState())) {
                            // isCollect is the state before the tap, so the new icon is the
                            // opposite one: going from not followed (false) shows icon_collected.
                            getCollectView().setImageResource(isCollect ? R.drawable.icon_collection : R.drawable.icon_collected);
                            getCollectView().setTag(!isCollect);
                        } else {
                            // A non-200 state leaves the icon and tag unchanged, so the next tap
                            // repeats the same request.
                            ToastUtils.showToast(result.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        ToastUtils.showToast(R.string.no_net, 100);
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }

    /*绑定页签和页面*/
    private void initCommonNavigator() {
        // Both fragments receive id as it is at this moment; a later change to the field would not
        // reach them.
        fragments.add(new OccupationInfoFragment(id));
        fragments.add(new OccupationMajorFragment(id));

        CommonViewPagerAdapter fragmentPagerAdapter = new CommonViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentPagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // titles is never reassigned, so the count is always 2.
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
                        // index is captured per title, so each label moves the pager to its own
                        // page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                MyIPagerIndicator indicator = new MyIPagerIndicator(context);
                indicator.setmLineColor(ContextCompat.getColor(OccupationDetailsActivity.this, R.color.theme));
                return indicator;
            }
        });
        // Adjust mode spreads the two titles evenly across the indicator's width instead of
        // letting them scroll.
        commonNavigator.setAdjustMode(true);

        magicIndicator.setNavigator(commonNavigator);
        // Binding lets pager swipes move the indicator line and switch the selected title color.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
