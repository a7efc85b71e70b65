/*
 * Drives the app's home screen. It picks a working province from one of four sources: the
 * logged-in profile, a region the user chose, the device location, or the first entry of the
 * server's province list. It then loads that province's home content: banners, notices, hot
 * courses and the exam countdown. getInfo starts a chain: getHomeInfo fetches the page and also
 * calls getProvinceInfo, which saves province settings and then calls getLocationQuerStore and
 * getCooperationOrg for nearby stores. State is shared through SharedPreferencesUtils keys such as
 * token, loc, province, pcode, logType and isNew, through the "myapp" preference file, and through
 * EventBus messages. A grid of recently used modules and five tabbed module groups send each tap
 * to a feature screen, some of which first pass login or VIP checks.
 */
package com.obnoria.bogueducation.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.common.myapplibrary.BaseDialog;
import com.common.myapplibrary.adapter.CommonRecyclerAdapter;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.adapter.CommonViewPagerAdapter;
import com.common.myapplibrary.adapter.ListenerWithPosition;
import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.permissions.PermissionListener;
import com.common.myapplibrary.permissions.PermissionsUtil;
import com.common.myapplibrary.update.UpdataAPP;
import com.common.myapplibrary.utils.DisplayUtil;
import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.ScreenUtil;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.utils.ViewHeightUtil;
import com.common.myapplibrary.view.MyRecyclerView;
import com.common.myapplibrary.view.VerticalTextview;
import com.common.myapplibrary.view.ViewPagerCompat;
import com.itheima.roundedimageview.RoundedImageView;
import com.mob.MobSDK;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stx.xhb.androidx.XBanner;
import com.obnoria.bogueducation.BFragment;
import com.obnoria.bogueducation.MessageEventAction;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.WebViewActivity;
import com.obnoria.bogueducation.activity.home.EvaluatingActivity;
import com.obnoria.bogueducation.activity.home.NearbrDialogActivity;
import com.obnoria.bogueducation.activity.home.NoticeDetailsActivity;
import com.obnoria.bogueducation.activity.home.NoticeMoreActivity;
import com.obnoria.bogueducation.activity.home.RegionActivity;
import com.obnoria.bogueducation.activity.home.RevisegradeActivity;
import com.obnoria.bogueducation.activity.home.VoluntaryFillingActivity;
import com.obnoria.bogueducation.activity.home.advance.AdvanceBatchNewActivity;
import com.obnoria.bogueducation.activity.home.analysis.AnalysisHomeActivity;
import com.obnoria.bogueducation.activity.home.analysis.StunumberBindActivity;
import com.obnoria.bogueducation.activity.home.batchline.BatchlineNewActivity;
import com.obnoria.bogueducation.activity.home.contrast.ContrastHomeActivity;
import com.obnoria.bogueducation.activity.home.curriculum.CurriculumDetailsActivity;
import com.obnoria.bogueducation.activity.home.curriculum.CurriculumListActivity;
import com.obnoria.bogueducation.activity.home.curriculum.CurriculumScreenActivity;
import com.obnoria.bogueducation.activity.home.fractionalline.FractionallineActivity;
import com.obnoria.bogueducation.activity.home.information.CaseDetailsActivity;
import com.obnoria.bogueducation.activity.home.information.InformationDetailsActivity;
import com.obnoria.bogueducation.activity.home.luqu.AdmissionProbabilityActivity;
import com.obnoria.bogueducation.activity.home.major.MajorHomeActivity;
import com.obnoria.bogueducation.activity.home.newmode.NewmodeScoreInfoActivity;
import com.obnoria.bogueducation.activity.home.newmode.VoluntaryFillingNewActivity;
import com.obnoria.bogueducation.activity.home.occupation.AccupationHomeActivity;
import com.obnoria.bogueducation.activity.home.p2p.P2PHomeActivity;
import com.obnoria.bogueducation.activity.home.ranking.RankingActivity;
import com.obnoria.bogueducation.activity.home.school.SchoolHomeActivity;
import com.obnoria.bogueducation.activity.home.search.SearchHistoryActivity;
import com.obnoria.bogueducation.activity.home.selectedsub.SelectedDaxxkemuSearchActivity;
import com.obnoria.bogueducation.activity.home.selectedsub.SelectedRegionActivity;
import com.obnoria.bogueducation.activity.home.selectedsub.SelectedTjianxkemuActivity;
import com.obnoria.bogueducation.activity.home.selectedsub.SelectedZyexkemuSearchActivity;
import com.obnoria.bogueducation.activity.home.selectedsub.SelectedsubHomeActivity;
import com.obnoria.bogueducation.activity.home.store.StoreInfoActivity;
import com.obnoria.bogueducation.activity.home.store.StoreListActivity;
import com.obnoria.bogueducation.activity.home.weici.WeiciSearchActivity;
import com.obnoria.bogueducation.activity.home.zsplan.ZhaosplanActivity;
import com.obnoria.bogueducation.activity.personal.MyTargetAvtivity;
import com.obnoria.bogueducation.api.CommonInterface;
import com.obnoria.bogueducation.api.HomeInterface;
import com.obnoria.bogueducation.api.NewGaokaoInterface;
import com.obnoria.bogueducation.api.P2PInterface;
import com.obnoria.bogueducation.api.PersonalInterface;
import com.obnoria.bogueducation.api.StoreInterface;
import com.obnoria.bogueducation.entity.BasePageBean;
import com.obnoria.bogueducation.entity.CheckBindEntity;
import com.obnoria.bogueducation.entity.CurriculumListEntity;
import com.obnoria.bogueducation.entity.FinalExpertLogEntity;
import com.obnoria.bogueducation.entity.HomeInfoEntity;
import com.obnoria.bogueducation.entity.MessageEvent;
import com.obnoria.bogueducation.entity.NewScoreEntity;
import com.obnoria.bogueducation.entity.ProvinceListEnity;
import com.obnoria.bogueducation.entity.ScoreEntity;
import com.obnoria.bogueducation.entity.StoreListEntity;
import com.obnoria.bogueducation.fragment.home.AllUseFragment;
import com.obnoria.bogueducation.utils.CheckDialog;
import com.obnoria.bogueducation.utils.LocationMapUtils;
import com.obnoria.bogueducation.utils.SaveDataUtils2;
import com.obnoria.bogueducation.utils.TimeUtils;
import com.obnoria.bogueducation.view.DaysView;
import com.obnoria.bogueducation.view.MyIPagerIndicator;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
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

/**
 * A home fragment built on BFragment's hooks. ButterKnife fills the annotated views from the
 * layout returned by findViewByLayout, and initView, initData and addListener then configure them.
 */
public class HomeNewFragment extends BFragment {
    @BindView(R.id.layoutTitle)
    FrameLayout layoutTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.banner)
    XBanner banner;
    @BindView(R.id.tvNotice)
    VerticalTextview tvNoTice;
    @BindView(R.id.daysView)
    DaysView daysView;
    @BindView(R.id.moduleList)
    MyRecyclerView moduleList;
    @BindView(R.id.layoutRecentlyused)
    LinearLayout layoutRecentlyused;
    @BindView(R.id.btnAllHotCourse)
    TextView btnAllHotCourse;
    @BindView(R.id.recListHotCourse)
    MyRecyclerView recListHotCourse;
    @BindView(R.id.btnAllStore)
    TextView btnAllStore;
    @BindView(R.id.recListStore)
    MyRecyclerView recListStore;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.ivTop)
    ImageView ivTop;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPagerCompat viewPager;
    /**
     * Static, so every instance and any caller of getStoreList sees the same list.
     * getCooperationOrg clears and refills it after each successful store query.
     */
    private static List<StoreListEntity> storeList = new ArrayList<>();
    public static List<StoreListEntity> getStoreList() {
        return storeList;
    }
    /**
     * Name of the SaveDataUtils2 store that onResume reads the recently used module names from.
     */
    public static final String KEY = "homeData";
    /**
     * Last fix delivered to getLocation, null until one arrives. getLocationQuerStore falls back
     * to it when a permission request has already been made but fine location is not granted.
     */
    private AMapLocation myaMapLocation;
    /**
     * Both coarse and fine location. initData uses it for the first check, and getProvinceList and
     * getLocationQuerStore use it for their permission requests.
     */
    private String[] permission = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Filled by getProvinceList. getLocation matches the device province against these full names,
     * and entry 0 is the fallback province whenever location is refused or unmatched.
     */
    private List<ProvinceListEnity.ListBean> provincelist = new ArrayList<>();
    /**
     * Set once the province list has loaded or a permission request has started.
     * getLocationQuerStore then uses the cached fix rather than prompting again.
     */
    private boolean isqLocation;

    /**
     * Maps module name to drawable for ModuleListAdapter; a name with no entry gets no icon from
     * convert.
     */
    private HashMap<String, Integer> icons = new HashMap<>();

    /**
     * Maps tab title to its module names; initCommonNavigator looks lists up by its own titles
     * array, so each title must equal a key here exactly.
     */
    private HashMap<String, List<String>> groups;
    /**
     * Backing list for the recently used grid, handed to moduleListAdapter by reference. onResume
     * refills it in place so the adapter sees the new names.
     */
    private List<String> modulesDatas = new ArrayList<>();
    private ModuleListAdapter moduleListAdapter;
    /**
     * sp and editor both point at the "myapp" preference file, which holds the isDenid flag for a
     * refused location prompt and is also read for isClose.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    {
        // Instance initializer: it runs before the constructor body, so both maps are ready before
        // any lifecycle method reads them. The twenty icon entries cover exactly the twenty names
        // listed in groups below.
        icons.put("找大学", R.drawable.icon_module_zdx);
        icons.put("查专业", R.drawable.icon_module_czy);
        icons.put("看职业", R.drawable.icon_module_kzy);
        icons.put("分数线", R.drawable.icon_module_fsx);
        icons.put("批次线", R.drawable.icon_module_pcx);
        icons.put("艺体类", R.drawable.icon_module_tqp);
        icons.put("招生计划", R.drawable.icon_module_zsjh);
        icons.put("位次查询", R.drawable.icon_module_wccx);
        icons.put("院校对比", R.drawable.icon_module_yxdb);
        icons.put("院校排名", R.drawable.icon_module_yxpm);
        icons.put("录取概率", R.drawable.icon_module_lqgl);
        icons.put("学情管理", R.drawable.icon_module_sxkt);
        icons.put("专业测评", R.drawable.icon_module_zycp);
        icons.put("专家一对一", R.drawable.icon_module_zjydy);
        icons.put("模拟填报", R.drawable.icon_module_mytb);
        icons.put("高中课程", R.drawable.icon_module_gzkc);
        icons.put("新高考选科", R.drawable.icon_module_xgkxk);
        icons.put("大学选专业", R.drawable.icon_module_dxxzy);
        icons.put("专业选科目", R.drawable.icon_module_zyxkm);
        icons.put("科目选专业", R.drawable.icon_module_kmxzy);
        // Five groups of 5, 9, 1, 1 and 4 modules, 20 in all. Arrays.asList gives fixed-size
        // lists, which are only passed on to AllUseFragment.
        groups = new HashMap<>();
        groups.put("查询服务", Arrays.asList("找大学", "查专业", "看职业", "院校对比", "院校排名"));
        groups.put("志愿填报", Arrays.asList("位次查询", "分数线", "专业测评", "招生计划", "艺体类", "批次线", "录取概率", "专家一对一", "模拟填报"));
        groups.put("升学课堂", Arrays.asList("高中课程"));
        groups.put("学情分析", Arrays.asList("学情管理"));
        groups.put("新高考", Arrays.asList("新高考选科", "大学选专业", "专业选科目", "科目选专业"));
    }
    /**
     * Hot course list; setHomeInfo replaces its contents through adapterHot.setData on every
     * successful home load.
     */
    private CurriculunListAdapter adapterHot;
    private List<HomeInfoEntity.CurriculumVoBean> datasHot = new ArrayList<>();
    /**
     * Nearby store list adapter; datasStore stays empty until getCooperationOrg supplies data.
     */
    private StoreListAdapter storeListAdapter;
    private List<StoreListEntity> datasStore = new ArrayList<>();
    /**
     * True until the first store response with state "200"; getCooperationOrg considers the
     * delayed nearby store dialog only while it is still true.
     */
    private boolean isFirst = true;

    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_layout_home_new;
    }

    @Override
    protected void initView() {
        // The preference file and editor are opened first because showPermDialog and
        // getLocationQuerStore read and write isDenid through them.
        sp = getActivity().getSharedPreferences("myapp", Context.MODE_PRIVATE);
        editor = sp.edit();
        // Registration is paired with the unregister in onDestroy; without it onEventMsg would
        // never receive REFRESH_HOME or REFRESH_HOME_USE.
        EventBus.getDefault().register(this);
        setImmerseLayout(layoutTitle, false);

        // The pull-to-refresh header takes the theme color; addListener makes a pull rerun
        // getInfo, and each loader later ends the refresh.
        MaterialHeader headView = new MaterialHeader(getActivity());
        refreshLayout.setPrimaryColorsId(R.color.theme);
        refreshLayout.setEnableHeaderTranslationContent(false);
        refreshLayout.setRefreshHeader(headView);

        // ivTop and the banner are sized through ViewHeightUtil before the banner gets its
        // listeners.
        ViewHeightUtil.setViewHeight(getActivity(), ivTop, 0, 1, 375, 212);
        ViewHeightUtil.setViewHeight(getActivity(), banner, 0, 1, 375, 170);
        // Banner click and image loading, notice scrolling and the tab navigator are set up once
        // here; later loads only feed them data.
        initBanner();
        initNotice();
        initCommonNavigator();

        //同意用户使用和隐私权政策后调用
        MobSDK.submitPolicyGrantResult(true,null);

    }

    @Override
    protected void initData() {
        // The module adapter wraps modulesDatas itself, so later in-place edits of that list show
        // after notifyDataSetChanged.
        moduleListAdapter = new ModuleListAdapter(getActivity(), modulesDatas, R.layout.layout_item_module);
        moduleList.setAdapter(moduleListAdapter);
        // With location already granted the home load starts at once. Otherwise showPermDialog
        // runs, and it calls getInfo after the user answers, or at once if isDenid is already
        // stored.
        if (PermissionsUtil.hasPermission(requireActivity(), permission)) {
            getInfo();
        } else {
            showPermDialog();
        }
        // UpdataAPP is handed the activity and the server's update-info endpoint each time data is
        // initialized.
        UpdataAPP.updataApp(getActivity(), "https://www.appserver.example/bg/app/getUpdateInfo");

        // The hot course and store adapters start over empty lists; setHomeInfo and
        // getCooperationOrg fill them later.
        adapterHot = new CurriculunListAdapter(getActivity(), datasHot, R.layout.layout_item_curriculum_hot);
        recListHotCourse.setAdapter(adapterHot);

        //store
        storeListAdapter = new StoreListAdapter(getActivity(), datasStore, R.layout.layout_item_nearby_store);
        recListStore.setAdapter(storeListAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Saved history replaces the grid contents only when it is non-empty. An empty or missing
        // history leaves whatever modulesDatas already holds.
        List<String> searchHistory = SaveDataUtils2.getInstance(KEY).getSearchHistory();
        if (searchHistory != null && searchHistory.size() > 0) {
            modulesDatas.clear();
            modulesDatas.addAll(searchHistory);
            moduleListAdapter.notifyDataSetChanged();
        }
        // The recently used section is shown only when at least one module name is present, and
        // hidden otherwise.
        if (modulesDatas.size() > 0) {
            layoutRecentlyused.setVisibility(View.VISIBLE);
        } else {
            layoutRecentlyused.setVisibility(View.GONE);
        }
        // Only a logged-in user, one with a non-empty token, gets the unread count query that
        // feeds the badge on 专家一对一.
        if (!TextUtils.isEmpty((String) SharedPreferencesUtils.getParam("token", ""))) {
            //专家一对一可选科目未读信息
            queryFinalExpertLogInfo();
        }

    }

    /**
     * Chooses where the province comes from, then starts loading. A logged-in user's profile
     * province wins. A guest uses the region saved as "loc" or, failing that, the province list
     * and location flow.
     */
    private void getInfo() {
        // Guest path: a region picked earlier in RegionActivity and stored as "loc" skips the
        // province list and location entirely.
        if (TextUtils.isEmpty((String) SharedPreferencesUtils.getParam("token", ""))) {
            String param = (String) SharedPreferencesUtils.getParam("loc", "");
            if (!TextUtils.isEmpty(param)) {
                tvLocation.setText(param);
                getHomeInfo();
            } else {
                // No saved region, so getProvinceList picks one, by device location or by falling
                // back to the first province.
                getProvinceList();
            }
            // Guests may tap the location label to open RegionActivity; logged-in users cannot,
            // because their province comes from the profile.
            tvLocation.setEnabled(true);
        } else {
            tvLocation.setEnabled(false);
            // The profile province is shown as-is and sent to getHomeInfo through tvLocation's
            // text.
            String province = (String) SharedPreferencesUtils.getParam("province", "");
            tvLocation.setText(province);
            getHomeInfo();
        }
    }

    @Override
    protected void addListener() {
        // A pull reruns the whole province choice and home load; getHomeInfo's observer ends the
        // refresh animation with finishRefresh(800).
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getInfo();
            }
        });
    }

    /**
     * Loads the full province list for guests without a saved region, then resolves a province
     * through location or a fallback and calls getHomeInfo.
     */
    private void getProvinceList() {
        HashMap<String, String> map = new HashMap<>();
        // Requests page 1 with pageSize "0"; the result is read as one list from
        // getData().getList().
        map.put("pageNum", "1");
        map.put("pageSize", "0");
        NetWorkManager.getInstance(getActivity()).retrofit.create(CommonInterface.class)
                .getProvinceList(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<ProvinceListEnity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading overlay appears only when the refresh layout is idle, so a
                        // pull-triggered reload shows the refresh header alone.
                        if (RefreshState.None == refreshLayout.getState()) {
                            startLoading();
                        }
                    }

                    @Override
                    public void onNext(@NonNull HttpResult<ProvinceListEnity> homeInfoHttpResult) {
                        if ("200".equals(homeInfoHttpResult.getState())) {
                            ProvinceListEnity data = homeInfoHttpResult.getData();
                            if (data == null) {
                                return;
                            }
                            // Entries are appended to provincelist and isqLocation is set before
                            // any prompt, so getLocationQuerStore will not prompt again during
                            // this fragment's life.
                            provincelist.addAll(data.getList());
                            isqLocation = true;
                            // isDenid is stored by showPermDialog's cancel button or by a denied
                            // request. When set, no prompt is shown and the first province is used
                            // straight away.
                            boolean isDenid = sp.getBoolean("isDenid", false);
                            LogUtil.v("TAG", "isDenid=" + isDenid);
                            if (isDenid) {
                                ToastUtils.showToast("未获取到定位权限,应上架要求可前往设置中打开！",1);
                                if (provincelist != null && provincelist.size() > 0) {
                                    tvLocation.setText(provincelist.get(0).getFullName());
                                    // pcode is saved before getHomeInfo because getProvinceInfo
                                    // and getCooperationOrg read it on the same chain.
                                    SharedPreferencesUtils.setParam("pcode", provincelist.get(0).getAreaCode());
                                    getHomeInfo();
                                }

                            } else {
                                // Location is requested only when the user has not refused. A
                                // grant leads to getLocation, and a denial falls back to the first
                                // province.
                                PermissionsUtil.requestPermission(getActivity(),
                                        new PermissionListener() {
                                            @Override
                                            public void permissionGranted(@NonNull String[] permission) {
                                                // The overlay is shown again because the location
                                                // fix arrives later; getLocation's callback hides
                                                // it.
                                                if (RefreshState.None == refreshLayout.getState()) {
                                                    startLoading();
                                                }
                                                getLocation();
                                            }

                                            @Override
                                            public void permissionDenied(@NonNull String[] permission) {
                                                // Denial falls back to province 0, and then isDenid
                                                // is committed so that later calls skip the prompt.
                                                if (provincelist != null && provincelist.size() > 0) {
                                                    tvLocation.setText(provincelist.get(0).getFullName());
                                                    SharedPreferencesUtils.setParam("pcode", provincelist.get(0).getAreaCode());
                                                    getHomeInfo();
                                                }

                                                editor.putBoolean("isDenid", true);
                                                editor.commit();
                                            }
                                        }, permission);
                            }
                        } else {
                            // A state other than "200" shows the server message and ends any
                            // running pull refresh, since no home load follows.
                            ToastUtils.showToast(homeInfoHttpResult.getMsg(), 100);
                            refreshLayout.finishRefresh();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request ends both the overlay and the refresh, leaving the
                        // location label unchanged.
                        stopLoading();
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }

    /**
     * Takes one location fix and turns it into a province from provincelist, then loads the home
     * page for it.
     */
    private void getLocation() {
        LocationMapUtils.LocationMapUtils(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // The first callback hides the overlay and keeps the fix for later store queries.
                // LocationMapUtils is then handed null, so later updates do not repeat this work.
                stopLoading();
                myaMapLocation = aMapLocation;
                LocationMapUtils.LocationMapUtils(null);
                String token = (String) SharedPreferencesUtils.getParam("token", "");
                // If the user logged in meanwhile, the profile province set by getInfo stands and
                // the fix is only cached.
                if (!TextUtils.isEmpty(token)) {
                    return;
                }
                // Takes the first province whose full name contains the located province string.
                // For example, a fix province "X" selects an entry named "X…" and saves its area
                // code as pcode.
                String province = aMapLocation.getProvince();
                for (ProvinceListEnity.ListBean bean : provincelist) {
                    if (bean.getFullName().contains(province)) {
                        tvLocation.setText(bean.getFullName());
                        SharedPreferencesUtils.setParam("pcode", bean.getAreaCode());
                        getHomeInfo();
                        return;
                    }
                }
                // No name matched: the first province is used if the list has one. getHomeInfo
                // runs either way, using whatever the label shows.
                if (provincelist != null && provincelist.size() > 0) {
                    tvLocation.setText(provincelist.get(0).getFullName());
                    SharedPreferencesUtils.setParam("pcode", provincelist.get(0).getAreaCode());
                }
                getHomeInfo();
            }
        });
    }

    /**
     * Fetches settings for the named province, stores them in shared preferences, refreshes the
     * module grid, and then starts the nearby store query.
     */
    private void getProvinceInfo(String pro) {
        HashMap<String, String> map = new HashMap<>();
        map.put("fullName", pro);
        NetWorkManager.getInstance(getActivity()).retrofit.create(CommonInterface.class)
                .getProvinceInfo(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<ProvinceListEnity>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        if (RefreshState.None == refreshLayout.getState()) {
                            startLoading();
                        }
                    }

                    @Override
                    public void onNext(@NonNull HttpResult<ProvinceListEnity> homeInfoHttpResult) {
                        if ("200".equals(homeInfoHttpResult.getState())) {
                            // Only the first returned entry is used; an empty or null list changes
                            // nothing and skips the store query.
                            List<ProvinceListEnity.ListBean> list = homeInfoHttpResult.getData().getList();
                            if(list != null && list.size()>0){
                                ProvinceListEnity.ListBean bean = list.get(0);
                                // logType is "1" when TimeUtils.isRange accepts the entry's start
                                // and end times, and "0" otherwise. getUserScore and
                                // ModuleListAdapter read it.
                                String flag = "0";
                                if(TimeUtils.isRange(bean.getStartTime(), bean.getEndTime())){
                                    flag = "1";
                                }
                                SharedPreferencesUtils.setParam("logType",flag);
                                // isNew picks the old or new score and filling screens in
                                // ModuleListAdapter; xkMode stores the entry's pattern.
                                SharedPreferencesUtils.setParam("isNew",  bean.getIsNew());
                                SharedPreferencesUtils.setParam("xkMode", bean.getPattern());
                                // The grid is redrawn because convert reads logType for the badge
                                // on 模拟填报, and other listeners are told through
                                // REFRESH_HOME_USE_ALL.
                                moduleListAdapter.notifyDataSetChanged();
                                EventBus.getDefault().post(new MessageEvent(MessageEventAction.REFRESH_HOME_USE_ALL));
                                // The whole entry is kept as JSON under "json", and pcode is
                                // overwritten with this entry's area code.
                                SharedPreferencesUtils.setParam("json", GsonUtils.gsonToString(bean));
                                SharedPreferencesUtils.setParam("pcode", bean.getAreaCode());
                                // The store query runs last because getCooperationOrg sends the
                                // pcode saved just above.
                                getLocationQuerStore();
                            }

                        } else {
                            ToastUtils.showToast(homeInfoHttpResult.getMsg(), 100);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only hide the overlay; the previous province settings stay in
                        // preferences.
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }


    private void initBanner() {
        // Banner clicks read jumpWay in two steps: the string becomes a case number, and the
        // number picks the screen.
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position1) {
                HomeInfoEntity.BannerApiVosBean bean = (HomeInfoEntity.BannerApiVosBean) model;
                String jumpWay = bean.getJumpWay();
                // jumpWay "1" maps to 0 (information details by id), "2" to 1 (case details by id)
                // and "3" to 2 (web page by content). Any other value keeps -1 and opens nothing.
                int position = -1;
                switch (jumpWay) {
                    case "1":
                        position = 0;
                        break;
                    case "2":
                        position = 1;
                        break;
                    case "3":
                        position = 2;
                        break;
                }
                switch (position) {
                    case 0:
                        Bundle bundle = new Bundle();
                        bundle.putString("id", bean.getContent());
                        mystartActivity(InformationDetailsActivity.class, bundle);
                        break;
                    case 1:
                        bundle = new Bundle();
                        bundle.putString("id", bean.getContent());
                        mystartActivity(CaseDetailsActivity.class, bundle);
                        break;
                    case 2:
                        bundle = new Bundle();
                        // The web page case passes the raw content under "content", while the two
                        // details cases pass it under "id".
                        bundle.putString("content", bean.getContent());
                        mystartActivity(WebViewActivity.class, bundle);
                        break;
                }
            }
        });
        // Each banner page loads its image by prefixing the relative path from the server with the
        // fixed image host.
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                HomeInfoEntity.BannerApiVosBean bean = (HomeInfoEntity.BannerApiVosBean) model;
                RoundedImageView imageView = (RoundedImageView) view.findViewById(R.id.ivBranner);
                ImageLoadUtils.showImageView(getActivity(), "https://oss.appserver.example/" + bean.getImage(), imageView);
            }
        });
    }

    private void initNotice() {
        // Notice scrolling is set up once on a single line with fixed timing values; setNotice
        // later supplies only the titles and click handling.
        tvNoTice.setSingleLine(true);
        tvNoTice.setText(13, 2, Color.parseColor("#333333"));
        tvNoTice.setTextStillTime(3500);
        tvNoTice.setAnimTime(1000);
        tvNoTice.startAutoScroll();
    }

    /**
     * Puts the notice titles into the scroller and opens NoticeDetailsActivity for the tapped one.
     * A null list leaves the previous notices in place.
     */
    private void setNotice(List<HomeInfoEntity.NoticeApiVosBean> rows) {
        if(rows == null){
            return;
        }
        List<String> titles = new ArrayList<>();
        // Titles are kept in the same order as rows, so the clicked index maps straight back to
        // rows.get(position1).
        for (HomeInfoEntity.NoticeApiVosBean row : rows) {
            titles.add(row.getTitle());
        }
        tvNoTice.setTextList(titles);
        tvNoTice.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
            @Override
            public void onItemClick(int position1) {
                Bundle bundle = new Bundle();
                // The listener captures rows, so the ids come from the list of the most recent
                // home load.
                bundle.putString("id", rows.get(position1).getId());
                mystartActivity(NoticeDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setImmerseLayout(layoutTitle, false);
        }
    }

    @OnClick({R.id.btnAllHotCourse, R.id.btnAllStore, R.id.btnSearch, R.id.btnNoticeMore, R.id.tvLocation})
    public void myClick(View view) {
        // Each bound view opens its own screen; the hot course and location buttons first decide
        // which screen to open.
        switch (view.getId()) {
            case R.id.btnNoticeMore:
                mystartActivity(NoticeMoreActivity.class);
                break;
            case R.id.btnSearch:
                mystartActivity(SearchHistoryActivity.class);
                break;
            case R.id.btnAllHotCourse:
                // If any of the "ktsx" values type, gradeId or subjectId is empty, the filter
                // screen opens first; otherwise the course list opens directly. The 高中课程 module
                // uses the same rule.
                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("ktsx", Context.MODE_PRIVATE);
                String type = sharedPreferences.getString("type", "");
                String grade = sharedPreferences.getString("gradeId", "");
                String subject = sharedPreferences.getString("subjectId", "");
                if (TextUtils.isEmpty(type) || TextUtils.isEmpty(grade) || TextUtils.isEmpty(subject)) {
                    mystartActivity(CurriculumScreenActivity.class);
                } else {
                    mystartActivity(CurriculumListActivity.class);
                }
                break;
            case R.id.btnAllStore:
                mystartActivity(StoreListActivity.class);
                break;
            case R.id.tvLocation:
                // Request code 101 is matched in onActivityResult, which applies the region the
                // user picked.
                mystartActivityForResult(RegionActivity.class, 101);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode,int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(101 == requestCode && 101 == resultCode){
            if(data==null){
                return;
            }
            Bundle extras = data.getExtras();
            ProvinceListEnity.ListBean regionBean = (ProvinceListEnity.ListBean) extras.getSerializable("data");
            String province = regionBean.getFullName();
            // Saving "loc" makes later guest calls to getInfo reuse this region. Saving pcode
            // makes the store query use its area code.
            tvLocation.setText(province);
            SharedPreferencesUtils.setParam("loc", province);
            SharedPreferencesUtils.setParam("pcode", regionBean.getAreaCode());
            // For a guest, getInfo now finds "loc" and goes straight to getHomeInfo. For a
            // logged-in user the profile province still replaces the label.
            getInfo();
        }
    }
    
    /**
     * Checks whether a student number is bound. If it is, analysis opens with the server's subject
     * type; if not, the binding screen opens with form "xqfx".
     */
    private void checkBind() {
        NetWorkManager.getInstance(getActivity()).retrofit.create(HomeInterface.class)
                .checkBind()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<CheckBindEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Unlike the home loaders, this overlay is shown whatever the refresh
                        // state, since it follows a tap.
                        startLoading();
                    }

                    @Override
                    public void onNext(@NonNull HttpResult<CheckBindEntity> CheckBindEntityHttpResult) {
                        if ("200".equals(CheckBindEntityHttpResult.getState())) {
                            // A "200" response with null data opens nothing, and the overlay is
                            // cleared in onComplete.
                            if (CheckBindEntityHttpResult.getData() == null) {
                                return;
                            }
                            String isBind = CheckBindEntityHttpResult.getData().getIsBind();
                            if ("1".equals(isBind)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("type", CheckBindEntityHttpResult.getData().getSubjectType());
                                mystartActivity(AnalysisHomeActivity.class, bundle);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("form", "xqfx");
                                mystartActivity(StunumberBindActivity.class, bundle);
                            }
                        } else {
                            ToastUtils.showToast(CheckBindEntityHttpResult.getMsg(),1);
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

    /**
     * Static copy of the last non-empty location label. getProvinceName exposes it, and
     * getHomeInfo passes it to getProvinceInfo.
     */
    private static String provinc="";
    /**
     * Requests the home page for the label's province, and in parallel asks getProvinceInfo for
     * that province's settings.
     */
    private void getHomeInfo() {
        HashMap map = new HashMap();
        // The province parameter is sent only when the label is non-empty. With an empty label,
        // provinc keeps its earlier value, and that value goes to getProvinceInfo.
        if (!TextUtils.isEmpty(tvLocation.getText() + "")) {
            map.put("province", tvLocation.getText() + "");
            provinc = tvLocation.getText() + "";
        }
        LogUtil.e("TAG-","provinc="+provinc);
        NetWorkManager.getInstance(getActivity()).retrofit.create(HomeInterface.class)
                .getHomeInfo(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<HomeInfoEntity>>() {

                               @Override
                               public void onSubscribe(Disposable d) {
                                   // The subscription is handed to BFragment's addDisposable,
                                   // unlike the other requests in this class.
                                   addDisposable(d);
                                   if (RefreshState.None == refreshLayout.getState()) {
                                       startLoading();
                                   }
                               }

                               @Override
                               public void onNext(@NonNull HttpResult<HomeInfoEntity> homeInfoHttpResult) {
                                   if ("200".equals(homeInfoHttpResult.getState())) {
                                       if (homeInfoHttpResult.getData() == null) {
                                           return;
                                       }
                                       // Only a "200" state with data updates the page; any other
                                       // state shows the server message and keeps the old content.
                                       setHomeInfo(homeInfoHttpResult.getData());
                                   } else {
                                       ToastUtils.showToast(homeInfoHttpResult.getMsg(), 100);
                                   }
                                   
                               }

                               @Override
                               public void onError(Throwable e) {
                                   // Both the error and completion paths hide the overlay and end
                                   // the refresh after 800 ms, plus any load-more.
                                   stopLoading();
                                   refreshLayout.finishRefresh(800);
                                   refreshLayout.finishLoadMore();
                               }

                               @Override
                               public void onComplete() {
                                   stopLoading();
                                   refreshLayout.finishRefresh(800);
                                   refreshLayout.finishLoadMore();
                               }
                           }
                );
        // Called right after subscribing, not when the home response arrives, so the two requests
        // run at the same time.
        getProvinceInfo(provinc);
    }
    
    /**
     * Score flow for the old exam mode. It fetches the latest score for the current logType and
     * opens rank lookup with it, or opens the score entry screen if there is none.
     */
    private void getUserScore() {
        // A missing logType counts as "0" here, while getUserScoreNew uses an empty string.
        String logType = (String) SharedPreferencesUtils.getParam("logType", "0");
        HashMap<String, String> map = new HashMap<>();
        map.put("logType", logType);
        map.put("pageNum", "1");
        // With page 1 and size 1, at most the first record is read.
        map.put("pageSize", "1");
        NetWorkManager.getInstance(getActivity()).retrofit.create(HomeInterface.class)
                .getUserScore(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<ScoreEntity>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        if (RefreshState.None == refreshLayout.getState()) {
                            startLoading();
                        }
                    }

                    @Override
                    public void onNext(@NonNull HttpResult<ScoreEntity> homeInfoHttpResult) {
                        if ("200".equals(homeInfoHttpResult.getState())) {
                            if (homeInfoHttpResult.getData() == null) {
                                return;
                            }
                            List<ScoreEntity.Score> list = homeInfoHttpResult.getData().getList();
                            ScoreEntity.Score scoreInfo = null;
                            if (list != null && list.size() > 0) {
                                scoreInfo = list.get(0);
                            }
                            // No record: the grade editor opens with request 102 and a toast asks
                            // for a score, so rank lookup is never opened without one.
                            if (scoreInfo == null) {
                                mystartActivityForResult(RevisegradeActivity.class, 102);
                                ToastUtils.showToast("请先添加成绩", 100);
                                return;
                            }

                            // Score and rank go to WeiciSearchActivity as strings, also under
                            // request code 102.
                            Bundle bundle = new Bundle();
                            bundle.putString("score", scoreInfo.getScore());
                            bundle.putString("rank", scoreInfo.getRank());
                            mystartActivityForResult(WeiciSearchActivity.class, bundle,102);

                        } else {
                            ToastUtils.showToast(homeInfoHttpResult.getMsg(), 100);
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
    
    /**
     * Score flow for the new exam mode, through NewGaokaoInterface. It matches getUserScore, but
     * an empty result opens NewmodeScoreInfoActivity with request 103.
     */
    private void getUserScoreNew() {
        String logType = (String) SharedPreferencesUtils.getParam("logType", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("logType", logType);
        map.put("pageNum", "1");
        map.put("pageSize", "1");
        NetWorkManager.getInstance(requireActivity()).retrofit.create(NewGaokaoInterface.class)
                .newExamScore(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<BasePageBean<NewScoreEntity>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(@NonNull HttpResult<BasePageBean<NewScoreEntity>> homeInfoHttpResult) {
                        if (!"200".equals(homeInfoHttpResult.getState())) {
                            ToastUtils.showToast(homeInfoHttpResult.getMsg(), 100);
                            return;
                        }
                        // Null data, a null list and an empty list are all treated as having no
                        // score.
                        if (homeInfoHttpResult.getData() == null || homeInfoHttpResult.getData().getList() == null || homeInfoHttpResult.getData().getList().isEmpty()) {
                            mystartActivityForResult(NewmodeScoreInfoActivity.class, 103);
                            ToastUtils.showToast("请先添加成绩", 100);
                            return;
                        }
                        NewScoreEntity scoreInfo = homeInfoHttpResult.getData().getList().get(0);
                        Bundle bundle = new Bundle();
                        bundle.putString("score", scoreInfo.getScore());
                        // The rank comes from getRanking here, still stored under "rank" so
                        // WeiciSearchActivity reads both flows the same way.
                        bundle.putString("rank", scoreInfo.getRanking());
                        mystartActivityForResult(WeiciSearchActivity.class, bundle, 102);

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

    /**
     * Fills the banner, notices, hot courses and exam countdown from one home response.
     */
    private void setHomeInfo(HomeInfoEntity homeInfo) {
        List<HomeInfoEntity.BannerApiVosBean> banners = homeInfo.getBannerApiVos();
        List<HomeInfoEntity.NoticeApiVosBean> noticeApiVos = homeInfo.getNoticeApiVos();
        // A single banner entry is added twice, so the banner gets two identical pages. The server
        // list itself is modified.
        if (banners != null && banners.size() == 1) {
            banners.add(banners.get(0));
        }

        banner.setBannerData(R.layout.layout_image, banners);
        setNotice(noticeApiVos);

        // The hot course list is replaced, even when the server returns an empty list.
        adapterHot.setData(homeInfo.getHotVideos());
        String examTime = homeInfo.getExamTime();
        if(TextUtils.isEmpty(examTime)){
            // Fallback countdown target when the server sends no exam time, a month-day date
            // like the server's.
            examTime = "6-07";
        }
        // DaysView shows a day count, so the date is turned into the days left.
        daysView.setNum(TimeUtils.getGaokaoDay(examTime));
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(MessageEvent event) {
        switch (event.action) {
            case MessageEventAction.REFRESH_HOME_USE:
                onResume();
                break;
            case MessageEventAction.REFRESH_HOME:
                getInfo();
                break;
            // REFRESH_SCORE is accepted but has no effect here.
            case MessageEventAction.REFRESH_SCORE:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering mirrors initView's register so no events reach a destroyed fragment;
        // location is also stopped.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        LocationMapUtils.stopLocation();
    }
    
    /**
     * Builds five tabs, each an AllUseFragment holding one group's module names, and links a
     * scrollable title strip to the pager.
     */
    private void initCommonNavigator() {
        String[] titles = new String[]{"查询服务", "志愿填报", "升学课堂", "学情分析", "新高考"};
        final List<Fragment> list = new ArrayList<>();
        // The titles array order sets tab order, and each title is the key used to look up groups.
        for (int i = 0; i < titles.length; i++) {
            AllUseFragment fragment = new AllUseFragment();
            Bundle bundle = new Bundle();
            // The fixed-size list from Arrays.asList is passed as "data"; the cast is needed
            // because putSerializable takes a Serializable.
            bundle.putSerializable("data", (Serializable) groups.get(titles[i]));
            fragment.setArguments(bundle);
            list.add(fragment);
        }
        // Child fragment manager, so the tab pages belong to this fragment rather than to the
        // activity.
        CommonViewPagerAdapter commonViewPagerAdapter = new CommonViewPagerAdapter(getChildFragmentManager(), list);
        viewPager.setAdapter(commonViewPagerAdapter);
        
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count comes from titles, so it always matches the five fragments built
                // above.
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.GRAY);
                colorTransitionPagerTitleView.setSelectedColor(Color.BLACK);
                colorTransitionPagerTitleView.setText(titles[index]);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager; ViewPagerHelper.bind keeps the
                        // indicator in step with swipes.
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                MyIPagerIndicator myIPagerIndicator = new MyIPagerIndicator(context);
                // The indicator line is given the theme color, the same as the refresh header.
                myIPagerIndicator.setmLineColor(ContextCompat.getColor(getActivity(), R.color.theme));
                return myIPagerIndicator;
            }
        });
        // Adjust mode off means the title views keep their own widths in the navigator rather than
        // being fitted into the strip.
        commonNavigator.setAdjustMode(false);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // A limit of 5 pages either side is more than the 4 other tabs, so the pager keeps all
        // five pages alive.
        viewPager.setOffscreenPageLimit(5);
    }

    /**
     * Hot course rows: cover, title, teacher and play count. A tap opens course details.
     */
    private class CurriculunListAdapter extends CommonRecyclerAdapter<HomeInfoEntity.CurriculumVoBean> {

        public CurriculunListAdapter(Context context, List<HomeInfoEntity.CurriculumVoBean> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, final HomeInfoEntity.CurriculumVoBean bean) {
            holder.setImageByUrl(R.id.ivCover, bean.getCover());
            holder.setText(R.id.tvTitle, bean.getVideoName());
            // The teacher name follows a fixed label and a tab character.
            holder.setText(R.id.tvTeacher, "主讲教师\t" + bean.getTeacherName());
            holder.setText(R.id.tvViewnum, bean.getPlayCount());
            // The listener is bound to R.id.layout. It builds a CurriculumListEntity from the
            // clicked bean's goods id, video id and cover, with currTime 0.
            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View v, int position, Object data) {
                    CurriculumListEntity curriculumListEntity = new CurriculumListEntity();
                    curriculumListEntity.setGoodsId(bean.getGoodsId());
                    curriculumListEntity.setVideoId(bean.getVideoId());
                    curriculumListEntity.setCover(bean.getCover());
                    curriculumListEntity.setCurrTime(0L);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", curriculumListEntity);
                    mystartActivity(CurriculumDetailsActivity.class, bundle);
                }
            }, R.id.layout);
        }

    }

    /**
     * Module tiles for the recently used grid: name, icon, two badges, and a tap that sends to the
     * module's screen.
     */
    private class ModuleListAdapter extends CommonRecyclerAdapter<String> {

        public ModuleListAdapter(Context context, List<String> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, final String moduleName) {
            holder.setText(R.id.tvName, moduleName);
            // The icon is set only when the name has an entry in icons, which keeps a null from
            // being unboxed to int.
            if (icons.get(moduleName)!=null)
            holder.setImageResource(R.id.ivImage, icons.get(moduleName));
            // The tvType badge appears only on 模拟填报 and only while logType is "1", as set by
            // getProvinceInfo.
            String type = (String) SharedPreferencesUtils.getParam("logType", "0");
            if ("模拟填报".equals(moduleName) && "1".equals(type)) {
                holder.getView(R.id.tvType).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.tvType).setVisibility(View.GONE);
            }
            // The unread badge appears only on 专家一对一 and only while num > 0, the count from
            // queryFinalExpertLogInfo. For example, num 3 shows "3".
            if("专家一对一".equals(moduleName) && num>0){
                holder.getView(R.id.tvNum).setVisibility(View.VISIBLE);
                holder.setText(R.id.tvNum, "" + num);
            }else{
                holder.getView(R.id.tvNum).setVisibility(View.GONE);
            }
            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View v, int position, Object data) {
                    int type;
                    // First step: the module name becomes a code from 0 to 19, in the same order
                    // as the icons entries. An unknown name gets -1 and the second switch does
                    // nothing.
                    switch (moduleName) {
                        case "找大学":
                            type = 0;
                            break;
                        case "查专业":
                            type = 1;
                            break;
                        case "看职业":
                            type = 2;
                            break;
                        case "分数线":
                            type = 3;
                            break;
                        case "批次线":
                            type = 4;
                            break;
                        case "艺体类":
                            type = 5;
                            break;
                        case "招生计划":
                            type = 6;
                            break;
                        case "位次查询":
                            type = 7;
                            break;
                        case "院校对比":
                            type = 8;
                            break;
                        case "院校排名":
                            type = 9;
                            break;
                        case "录取概率":
                            type = 10;
                            break;
                        case "学情管理":
                            type = 11;
                            break;
                        case "专业测评":
                            type = 12;
                            break;
                        case "专家一对一":
                            type = 13;
                            break;
                        case "模拟填报":
                            type = 14;
                            break;
                        case "高中课程":
                            type = 15;
                            break;
                        case "新高考选科":
                            type = 16;
                            break;
                        case "大学选专业":
                            type = 17;
                            break;
                        case "专业选科目":
                            type = 18;
                            break;
                        case "科目选专业":
                            type = 19;
                            break;
                        default:
                            type = -1;
                            break;
                    }
                    Bundle bundle;
                    // Second step: each code opens its screen. Several first check
                    // CheckDialog.checkNoLogin, and some also check checkNoVip; a true result ends
                    // the click there.
                    switch (type) {
                        case 0:
                            mystartActivity(SchoolHomeActivity.class);
                            break;
                        case 1:
                            mystartActivity(MajorHomeActivity.class);
                            break;
                        case 2:
                            mystartActivity(AccupationHomeActivity.class);
                            break;
                        case 3:
                            if (CheckDialog.checkNoLogin(getActivity())) {
                                return;
                            }
                            if (CheckDialog.checkNoVip(getActivity())) {
                                return;
                            }
                            mystartActivity(FractionallineActivity.class);
                            break;
                        case 4:
                            // The batch line screen gets the province text currently shown, not
                            // pcode.
                            bundle = new Bundle();
                            bundle.putString("province", tvLocation.getText() + "");
                            mystartActivity(BatchlineNewActivity.class, bundle);
                            break;
                        case 5:
                            if (CheckDialog.checkNoLogin(getActivity())) {
                                return;
                            }
                            if (CheckDialog.checkNoVip(getActivity())) {
                                return;
                            }
                            mystartActivity(AdvanceBatchNewActivity.class);
                            break;
                        case 6:
                            if (CheckDialog.checkNoLogin(getActivity())) {
                                return;
                            }
                            if (CheckDialog.checkNoVip(getActivity())) {
                                return;
                            }
                            mystartActivity(ZhaosplanActivity.class);
                            break;
                        case 7:
                            if (CheckDialog.checkNoLogin(getActivity())) {
                                return;
                            }
                            // Rank lookup goes through a score request first: isNew 0 uses the old
                            // score API, and any other value uses the new one.
                            int isNew = (int) SharedPreferencesUtils.getParam("isNew", 0);
                            if (isNew == 0) {
                                getUserScore();
                            } else {
                                getUserScoreNew();
                            }
                            break;
                        case 8:
                            mystartActivity(ContrastHomeActivity.class);
                            break;
                        case 9:
                            mystartActivity(RankingActivity.class);
                            break;
                        case 10:
                            if (CheckDialog.checkNoLogin(getActivity())) {
                                return;
                            }
                            mystartActivity(AdmissionProbabilityActivity.class);
                            break;
                        case 11:
                            if (CheckDialog.checkNoLogin(getActivity())) {
                                return;
                            }
                            // Learning analysis depends on the student number binding, so
                            // checkBind decides the screen.
                            checkBind();
                            break;
                        case 12:
                            // Major assessment has no login check here; judgeHxStudent asks the
                            // server which screen to open.
                            judgeHxStudent();
                            break;
                        case 13:
                            if (CheckDialog.checkNoLogin(getActivity())) {
                                return;
                            }
                            bundle = new Bundle();
                            // The unread count shown on the badge is passed to P2PHomeActivity as
                            // "num".
                            bundle.putInt("num", num);
                            mystartActivity(P2PHomeActivity.class,bundle);
                            break;
                        case 14:
                            if (CheckDialog.checkNoLogin(getActivity())) {
                                return;
                            }
                            // The filling mode is read from "isNew": 0 opens the old screen, 1
                            // opens the new one, and any other value opens nothing.
                            int xkMode = (int) SharedPreferencesUtils.getParam("isNew", 0);
                            if (xkMode == 0) {
                                //老模式跳转老页面
                                mystartActivity(VoluntaryFillingActivity.class);
                            } else if (1 == xkMode) {
                                //新模式跳转新页面
                                mystartActivity(VoluntaryFillingNewActivity.class);
                            }
                            break;
                        case 15:
                            // Same rule as the 全部 hot course button: the filter screen opens until
                            // all three "ktsx" values are set.
                            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("ktsx", Context.MODE_PRIVATE);
                            String type3 = sharedPreferences.getString("type", "");
                            String grade = sharedPreferences.getString("gradeId", "");
                            String subject = sharedPreferences.getString("subjectId", "");
                            if (TextUtils.isEmpty(type3) || TextUtils.isEmpty(grade) || TextUtils.isEmpty(subject)) {
                                mystartActivity(CurriculumScreenActivity.class);
                            } else {
                                mystartActivity(CurriculumListActivity.class);
                            }
                            break;
                        case 16:
                            if (CheckDialog.checkNoLogin(getActivity())) {
                                return;
                            }
                            // 选科入口
                            SharedPreferences sxbinfo = getActivity().getSharedPreferences("sxbinfo", Context.MODE_PRIVATE);
                            // When "sxbinfo" lacks either sf or year, the region and year picker
                            // opens first; otherwise the subject selection home opens.
                            if (TextUtils.isEmpty(sxbinfo.getString("sf", "")) || TextUtils.isEmpty(sxbinfo.getString("year", ""))) {
                                mystartActivity(SelectedRegionActivity.class);
                            } else {
                                mystartActivity(SelectedsubHomeActivity.class);
                            }
                            break;
                        case 17:
                            // 选专业
                            mystartActivity(SelectedDaxxkemuSearchActivity.class);
                            break;
                        case 18:
                            // 选科
                            mystartActivity(SelectedZyexkemuSearchActivity.class);
                            break;
                        case 19:
                            // 选专业
                            if (CheckDialog.checkNoLogin(getActivity())) {
                                return;
                            }
                            if (CheckDialog.checkNoVip(getActivity())) {
                                return;
                            }
                            mystartActivity(SelectedTjianxkemuActivity.class);
                            break;
                    }
                }
            }, R.id.layout);
        }

    }

    /**
     * Asks the server which step the student is at for major assessment; the reply code picks the
     * screen.
     */
    private void judgeHxStudent() {

        NetWorkManager.getInstance(requireActivity()).retrofit.create(PersonalInterface.class)
                .judgeHxStudent()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The overlay is shown on subscribe and hidden in both onError and
                        // onComplete.
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        if (!"200".equals(result.getState())) {
                            ToastUtils.showToast(result.getMsg(), 100);
                            return;
                        }
                        // Each server code picks a screen, and "1" and "3" open the same binding
                        // screen. Null data and unknown codes do nothing.
                        if (result.getData() == null) {
                            return;
                        }
                        switch (result.getData()) {
                            case "0":
                                mystartActivity(EvaluatingActivity.class);
                                break;
                            case "1":
                                mystartActivity(StunumberBindActivity.class);
                                break;
                            case "2":
                                mystartActivity(MyTargetAvtivity.class);
                                break;
                            case "3":
                                mystartActivity(StunumberBindActivity.class);
                                break;
                            case "4":
                                //专业测评
                                mystartActivity(EvaluatingActivity.class);
                                break;
                            default:
                                break;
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

    //----------------------------附近体验店-------------------------------------------
    private class StoreListAdapter extends CommonRecyclerAdapter<StoreListEntity> {

        /**
         * Store cards show the logo, name, distance in km and score. Each card's width is set from
         * the screen width, and a tap opens the store by id.
         */
        public StoreListAdapter(Context context, List<StoreListEntity> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, final StoreListEntity bean) {
            // The logo path from the server is prefixed with the same image host as the banners.
            holder.setCircularImageByUrl(R.id.rivStoreHead, "https://oss.appserver.example/" + bean.getOrgLogo());
            holder.setText(R.id.tvStoreName, bean.getOrgName());
            holder.setText(R.id.tvStoreDistance, bean.getDistance() + "km");
            holder.setText(R.id.tvScore, bean.getScore() + "分");
            LinearLayout layout = (LinearLayout) holder.getView(R.id.layoutContent);
            // Width is (screen width − 40dp in px) / 3.5. For example, a 1080 px screen at 3x
            // density gives (1080 − 120) / 3.5 ≈ 274 px, so about three and a half cards fit
            // across.
            int screenwidth = ScreenUtil.getScreenSize(getActivity())[0];
            float cellwidth = (screenwidth - DisplayUtil.dip2px(getActivity(), 20 * 2)) / 3.5F;
            layout.getLayoutParams().width = (int) cellwidth;
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", bean.getId());
                    mystartActivity(StoreInfoActivity.class, bundle);
                }
            });
        }

    }

    /**
     * Chooses the location, if any, to send with the store query. Every branch ends in
     * getCooperationOrg, either at once or from a callback.
     */
    private void getLocationQuerStore() {
        boolean isDenid = sp.getBoolean("isDenid", false);
        // A stored refusal means no location is requested and the query goes out without
        // coordinates.
        if (isDenid) {
            getCooperationOrg(null);
        } else {
            // With fine location granted, a fresh fix is taken, and the listener is then handed
            // null so that only one query is sent.
            if (PermissionsUtil.hasPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                LocationMapUtils.LocationMapUtils(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation aMapLocation) {
                        getCooperationOrg(aMapLocation);
                        LocationMapUtils.LocationMapUtils(null);
                    }
                });
            } else {

                // A request was already made during the province list flow, so the cached fix is
                // used; it can be null, which sends no coordinates.
                if (isqLocation) {
                    getCooperationOrg(myaMapLocation);
                } else {
                    // The flag is set before prompting, so a later call takes the cached branch
                    // instead of prompting again.
                    isqLocation = true;
                    PermissionsUtil.requestPermission(getActivity(),
                            new PermissionListener() {
                                @Override
                                public void permissionGranted(@NonNull String[] permission) {
                                    LocationMapUtils.LocationMapUtils(new AMapLocationListener() {
                                        @Override
                                        public void onLocationChanged(AMapLocation aMapLocation) {
                                            getCooperationOrg(aMapLocation);
                                        }
                                    });
                                }

                                @Override
                                public void permissionDenied(@NonNull String[] permission) {
                                    ToastUtils.showToast("未获取到定位权限,可前往设置中打开！",1);
                                    getCooperationOrg(null);
                                    editor.putBoolean("isDenid", true);
                                    editor.commit();
                                }
                            }, permission);
                }
            }
        }
    }

    /**
     * Queries cooperation stores for the saved pcode, with coordinates when a fix is given. It
     * then refreshes storeList and the store adapter, and the first time it may schedule the
     * nearby store dialog.
     */
    private void getCooperationOrg(AMapLocation myaMapLocation) {
        HashMap map = new HashMap();
        // Coordinates are sent and also saved as clat and clon only when a fix exists; without
        // one, the previous clat and clon stay as they were.
        if (myaMapLocation != null) {
            map.put("latitude", myaMapLocation.getLatitude() + "");
            map.put("longitude", myaMapLocation.getLongitude() + "");
            SharedPreferencesUtils.setParam("clat", myaMapLocation.getLatitude() + "");
            SharedPreferencesUtils.setParam("clon", myaMapLocation.getLongitude() + "");
        }
        // Province is the area code under pcode, written before this call by getProvinceInfo,
        // getLocation or the fallback paths.
        map.put("province", (String) SharedPreferencesUtils.getParam("pcode", ""));
        NetWorkManager.getInstance(getActivity()).retrofit.create(StoreInterface.class)
                .getqueryCooperationOrgAppHome(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<StoreListEntity>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull HttpResult<List<StoreListEntity>> listHttpResult) {
                        if (!"200".equals(listHttpResult.getState())) {
                            ToastUtils.showToast(listHttpResult.getMsg(), 100);
                            return;
                        }
                        // Null data leaves the list and adapter unchanged. Non-null data replaces
                        // both the static storeList and the adapter's contents.
                        if (listHttpResult.getData() != null) {
                            storeList.clear();
                            storeList.addAll(listHttpResult.getData());
                            storeListAdapter.setData(listHttpResult.getData());
                            // The dialog is considered only for a non-empty list on the first
                            // "200" response, and only while isClose in "myapp" is false.
                            if (!storeList.isEmpty()) {
                                if(isFirst){
                                    boolean isClose = getActivity().getSharedPreferences("myapp", Context.MODE_PRIVATE).getBoolean("isClose", false);
                                    if(!isClose){
                                        // show the nearby store dialog once, 10 seconds after the first load
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    // The try block absorbs the IllegalStateException
                                                    // that requireActivity throws if the fragment is
                                                    // detached when the delay ends.
                                                    if(requireActivity() != null && !requireActivity().isDestroyed()){
                                                        mystartActivity(NearbrDialogActivity.class);
                                                    }
                                                }catch (Exception e){

                                                }
                                            }
                                        }, 10000);
                                    }

                                }
                            }



                        }

                        // Set after any "200" response, even one with null data, so later store
                        // loads never schedule the dialog.
                        isFirst = false;


                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Unread message count for 专家一对一. ModuleListAdapter shows it as a badge, and it is passed to
     * P2PHomeActivity.
     */
    private int num = 0;
    /**
     * Counts unread expert log entries for a logged-in user, then refreshes the grid badge and
     * broadcasts the count.
     */
    private void queryFinalExpertLogInfo() {
        NetWorkManager.getInstance(getActivity()).retrofit.create(P2PInterface.class).queryFinalExpertLogInfo()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<FinalExpertLogEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull HttpResult<List<FinalExpertLogEntity>> ftLogInfoEntityHttpResult) {
                        if (!"200".equals(ftLogInfoEntityHttpResult.getState())) {
                            ToastUtils.showToast(ftLogInfoEntityHttpResult.getMsg(), 100);
                            return;
                        }

                        if (ftLogInfoEntityHttpResult.getData() != null) {
                            // num is reset, then incremented for each entry whose isRead is "0".
                            // For example, isRead values "0","1","0" give num = 2.
                            num = 0;
                            for (int i = 0; i < ftLogInfoEntityHttpResult.getData().size(); i++) {
                                if ("0".equals(ftLogInfoEntityHttpResult.getData().get(i).getIsRead())) {
                                    num++;
                                }
                            }
                            // The grid is redrawn so convert shows the new count, and
                            // REFRESH_HOME_USE_ALL carries num to other listeners.
                            moduleListAdapter.notifyDataSetChanged();
                            EventBus.getDefault().post(new MessageEvent(MessageEventAction.REFRESH_HOME_USE_ALL, num));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Returns the last non-empty province label captured by getHomeInfo; it is "" until the first
     * load with a label.
     */
    public static String getProvinceName() {
        return provinc;
    }

    /**
     * Asks once whether the user allows location, stores the answer as isDenid, and then loads. If
     * a refusal is already stored, it loads at once with no dialog.
     */
    private void showPermDialog() {
        boolean isDenid = sp.getBoolean("isDenid", false);
        if (isDenid) {
            editor.putBoolean("isDenid", true);
            editor.commit();
            getInfo();
        } else {
            // The dialog comes from BaseDialog with the shared layout; its title and buttons are
            // found by id and given the permission text.
            AlertDialog alertDialog = BaseDialog.creatDialog(requireActivity(), R.layout.layout_dialog, Gravity.CENTER);
            TextView title = (TextView) alertDialog.findViewById(R.id.tv_dialog_title);
            TextView btnCancel = (TextView) alertDialog.findViewById(R.id.btn_cancel);
            TextView btnOK = (TextView) alertDialog.findViewById(R.id.btn_ok);
            title.setText("开启定位权限用于更好的查看附近体验店，不授权不影响APP正常使用。");
            btnCancel.setText("不授权");
            btnOK.setText("授权");
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Refusing stores isDenid true, so getProvinceList falls back to the first
                    // province and store queries skip location, and then the load starts.
                    editor.putBoolean("isDenid", true);
                    editor.commit();
                    getInfo();
                    alertDialog.dismiss();
                }
            });
            btnOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Accepting stores isDenid false, so getProvinceList goes on to the system
                    // permission request before the province is resolved.
                    editor.putBoolean("isDenid", false);
                    editor.commit();
                    getInfo();
                    alertDialog.dismiss();
                }
            });
        }
    }
}
