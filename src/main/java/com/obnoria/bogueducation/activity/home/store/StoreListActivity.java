/*
 * Shows a searchable, sortable list of partner stores split into one tab per store type, with a
 * city filter chosen from a popup. initData builds the popup and requests the store types; when
 * they arrive, initCommonNavigator creates one StoreListFragment per type plus a leading "all"
 * tab, and attaches a ViewPager with a MagicIndicator tab strip. The search box, clear button,
 * distance/score toggles and city popup all update the shared fields word, cityCode and sortType.
 * They then call getListData, which forwards those three values to the fragment on the visible
 * page only.
 */
package com.obnoria.bogueducation.activity.home.store;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.adapter.CommonViewPagerAdapter;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.ViewPagerCompat;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.api.StoreInterface;
import com.obnoria.bogueducation.entity.StoreTypeEntity;
import com.obnoria.bogueducation.fragment.HomeNewFragment;
import com.obnoria.bogueducation.fragment.home.StoreListFragment;
import com.obnoria.bogueducation.view.MyIPagerIndicator;
import com.obnoria.bogueducation.view.PopupCity;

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

public class StoreListActivity extends BActivity {
    @BindView(R.id.btn_title_left)
    ImageView btnTitleLeft;
    @BindView(R.id.etInput)
    TextView etInput;
    @BindView(R.id.btnClear)
    ImageView btnClear;
    @BindView(R.id.btnMap)
    TextView btnMap;
    @BindView(R.id.layout)
    FrameLayout layout;
    @BindView(R.id.id_stickynavlayout_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPagerCompat viewPager;
    @BindView(R.id.btnDistance)
    TextView btnDistance;
    @BindView(R.id.btnScore)
    TextView btnScore;
    @BindView(R.id.btnCity)
    TextView btnCity;

    /**
     * Stays null until initData runs, so addListener must be called after initData or it will
     * throw.
     */
    private PopupCity popupCity = null;
    /**
     * Filled by getStoreCity and shown by popupCity; index 0 is always the added "all" entry with
     * an empty code.
     */
    private List<StoreTypeEntity> cityDatas = new ArrayList<>();
    /**
     * Index in cityDatas of the last city picked; it is handed back to the popup so the same row
     * shows as selected when it reopens.
     */
    private int curPostion = 0;  //选中的位置
    private String sortType = "1";//默认从近到远传1 评价  传2
    /**
     * An empty code is what the "all" entry carries, so "" means no city filter.
     */
    private String cityCode = "";//城市code
    /**
     * Kept index-aligned with the pager pages, so getListData can look up the visible fragment
     * with viewPager.getCurrentItem().
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initView() {
        setImmerseLayout(layout, true);
    }

    @Override
    protected void initData() {
        // The popup gets the same list object that getStoreCity later refills in place, so
        // cityDatas must never be reassigned.
        popupCity = new PopupCity(this, cityDatas);
        getStoreType();
    }

    @Override
    protected void addListener() {
        // Picking a city reloads only the tab currently shown; other tabs keep their old results
        // until they are refreshed themselves.
        popupCity.setOnSelectCallback(new PopupCity.OnSelectCallback() {
            @Override
            public void onSelect(StoreTypeEntity entity, int postion) {
                curPostion = postion;
                btnCity.setText(entity.getValue());
                cityCode = entity.getCode();

                getListData();
            }
        });

        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a reload; returning false for any
                // other action leaves the default editor handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getListData();
                    return true;
                }
                return false;
            }
        });
    }


    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_storelist;
    }


    /**
     * Builds one fragment per entry, each holding its entity under the "data" key. It then wires
     * the tab titles so that title i and page i both come from datas.get(i). For example, 3 server
     * types plus the added "all" give 4 tabs and 4 fragments.
     */
    private void initCommonNavigator(List<StoreTypeEntity> datas) {
        for (int i = 0; i < datas.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", datas.get(i));
            StoreListFragment fragment = new StoreListFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        // The adapter gets the same fragments list that getListData reads, which keeps page
        // indexes and list indexes in step.
        CommonViewPagerAdapter adapter = new CommonViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return datas == null ? 0 : datas.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(Color.GRAY);
                titleView.setSelectedColor(Color.BLACK);
                titleView.setText(datas.get(index).getValue());

                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title switches the page; ViewPagerHelper below keeps the title
                        // highlight and the indicator line in sync with it.
                        viewPager.setCurrentItem(index);
                    }
                });

                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                MyIPagerIndicator indicator = new MyIPagerIndicator(context);
                indicator.setmLineColor(ContextCompat.getColor(StoreListActivity.this, R.color.theme));
                return indicator;
            }
        });
        // With adjust mode off, titles keep their natural width and the strip scrolls, rather than
        // being squeezed to share the screen width equally.
        commonNavigator.setAdjustMode(false);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }


    @OnClick({R.id.btn_title_left, R.id.btnClear, R.id.btnMap, R.id.btnSettlein,R.id.btnDistance,
            R.id.btnScore,R.id.btnCity})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btnClear:
                // Clearing the text also reloads, so the visible tab drops the old keyword filter
                // at once.
                etInput.setText("");
                getListData();
                break;
            case R.id.btnMap:
                Bundle bundle = new Bundle();
                // Reads the stored coordinates, defaulting to empty strings, and passes them to
                // the map screen as "lat" and "lng".
                String lat = (String) SharedPreferencesUtils.getParam("clat", "");
                String lng = (String) SharedPreferencesUtils.getParam("clon", "");
                bundle.putString("lat", lat);
                bundle.putString("lng", lng);

                mystartActivity(MapStoreActivity.class, bundle);
                break;
            case R.id.btnSettlein:
                mystartActivity(SettleinActivity.class);
                break;
            case R.id.btnDistance://距离
                btnDistance.setTextColor(Color.parseColor("#3C7EFF"));
                btnScore.setTextColor(Color.parseColor("#666666"));

                Drawable rightDrawableUnderline = getDrawable(R.drawable.icon_underline);
                // setCompoundDrawables draws using the drawable's own bounds, so they have to be
                // set first or the underline would not appear.
                rightDrawableUnderline.setBounds(0, 0, rightDrawableUnderline.getMinimumWidth(), rightDrawableUnderline.getMinimumHeight());
                btnDistance.setCompoundDrawables(null, null, null, rightDrawableUnderline);
                btnScore.setCompoundDrawables(null, null, null, null);

                // "1" selects distance order; the score button below sets "2". Switching updates
                // the colours and underline and then reloads the visible tab.
                sortType = "1";
                getListData();
                break;
            case R.id.btnScore://评分
                btnDistance.setTextColor(Color.parseColor("#666666"));
                btnScore.setTextColor(Color.parseColor("#3C7EFF"));

                Drawable rightDrawableUnderline2 = getDrawable(R.drawable.icon_underline);
                rightDrawableUnderline2.setBounds(0, 0, rightDrawableUnderline2.getMinimumWidth(), rightDrawableUnderline2.getMinimumHeight());
                btnDistance.setCompoundDrawables(null, null, null, null);
                btnScore.setCompoundDrawables(null, null, null, rightDrawableUnderline2);

                sortType = "2";
                getListData();
                break;
            case R.id.btnCity:
                // The city list is fetched again on every tap, and the popup is only shown once
                // that response arrives.
                getStoreCity();
                break;
        }
    }

    public void getListData(){
        // Appending "" turns the CharSequence into a String; an empty box sends an empty keyword.
        String word = etInput.getText() + "";

        // Before the type request has returned there are no fragments, so searches and filter
        // changes do nothing until the tabs exist.
        if(fragments != null && fragments.size() > 0){
            StoreListFragment fragment = (StoreListFragment) fragments.get(viewPager.getCurrentItem());
            fragment.getListData(word,cityCode,sortType);
        }
    }

    /**
     * 盟校分类
     */
    private void getStoreType() {
        StoreInterface request = NetWorkManager.getInstance(this).retrofit.create(StoreInterface.class);
        Observable<HttpResult<List<StoreTypeEntity>>> observable = request.getCooperationOrgBusType();
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<StoreTypeEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription with the activity lets the base class
                        // dispose of it.
                        addDisposable(d);
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<List<StoreTypeEntity>> result) {
                        // Only state "200" builds the tabs; any other state shows the server
                        // message and leaves the pager empty.
                        if ("200".equals(result.getState())) {
                            if (result.getData() == null) {
                                return;
                            }
                            List<StoreTypeEntity> datas = result.getData();
                            if (datas == null) {
                                return;
                            }
                            // Adds a synthetic "all" type with an empty code at position 0, so the
                            // first tab is unfiltered and the server types follow it in order.
                            StoreTypeEntity entity = new StoreTypeEntity();
                            entity.setValue("全部");
                            entity.setCode("");
                            datas.add(0, entity);

                            initCommonNavigator(datas);
                        } else {
                            // The message comes from the server response.
                            ToastUtils.showToast(result.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The loading indicator is stopped on both error and completion, since
                        // each subscription ends in exactly one of them.
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }

    /**
     * 获取地区
     */
    private void getStoreCity() {
        HashMap<String, String> maps = new HashMap<>();
        // The area list is requested for the province that HomeNewFragment currently reports.
        maps.put("provinceName", HomeNewFragment.getProvinceName());

        StoreInterface request = NetWorkManager.getInstance(this).retrofit.create(StoreInterface.class);
        Observable<HttpResult<List<StoreTypeEntity>>> observable = request.getCooperationOrgAreaList(maps);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<StoreTypeEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<List<StoreTypeEntity>> result) {
                        if ("200".equals(result.getState())) {
                            if (result.getData() == null) {
                                return;
                            }
                            // The list is cleared and refilled rather than replaced, so the popup
                            // keeps working on the same list object.
                            cityDatas.clear();
                            cityDatas.addAll(result.getData());
                            //手动添加全部
                            StoreTypeEntity entity = new StoreTypeEntity();
                            entity.setCode("");
                            entity.setType("");
                            entity.setTypeName("");
                            entity.setValue("全部");
                            // As with the type tabs, an "all" entry with an empty code is put
                            // first, so choosing it resets cityCode to "".
                            cityDatas.add(0, entity);

                            // Passes the remembered selection so the popup highlights the city
                            // chosen before. After the "all" row is inserted, that index still
                            // points at the same row as long as the server returns the same order.
                            popupCity.notifyDataChanged(curPostion);
                            // The popup is opened using the layoutSort view id.
                            popupCity.showPopupWindow(R.id.layoutSort);
                        } else {
                            ToastUtils.showToast(result.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }


}
