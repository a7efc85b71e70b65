/*
 * Builds the home tab: it loads banner, notice, news, success-case and exam-countdown content from
 * the server for the province shown in tvLocation, shows the user's score summary, and sends
 * module and button taps to feature screens. getInfo is the single entry for loading and runs from
 * initData, pull-to-refresh and a REFRESH_HOME event. Logged-out users get a province from the
 * saved "loc" value or from the province list plus a location fix. Logged-in users get their
 * stored province, which also drives getProvinceInfo and then getUserScore. The tvLocation text
 * and the score field are shared state: getHomeInfo and the batch-line module read the first, and
 * several entries are gated on the second. Screen results under request codes 101 and 102, plus
 * EventBus messages, feed new region and score values back in.
 */
package com.obnoria.bogueducation.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.common.myapplibrary.BaseDialog;
import com.common.myapplibrary.adapter.CommonRecyclerAdapter;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.adapter.ListenerWithPosition;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.permissions.PermissionListener;
import com.common.myapplibrary.permissions.PermissionsUtil;
import com.common.myapplibrary.update.UpdataAPP;
import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.utils.ViewHeightUtil;
import com.common.myapplibrary.utils.WebViewUtil;
import com.common.myapplibrary.view.MyRecyclerView;
import com.common.myapplibrary.view.VerticalTextview;
import com.itheima.roundedimageview.RoundedImageView;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.scwang.smartrefresh.header.WaveSwipeHeader;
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
import com.obnoria.bogueducation.activity.home.NoticeDetailsActivity;
import com.obnoria.bogueducation.activity.home.RegionActivity;
import com.obnoria.bogueducation.activity.home.RevisegradeActivity;
import com.obnoria.bogueducation.activity.home.advance.AdvanceBatchNewActivity;
import com.obnoria.bogueducation.activity.home.analysis.AnalysisHomeActivity;
import com.obnoria.bogueducation.activity.home.analysis.StunumberBindActivity;
import com.obnoria.bogueducation.activity.home.batchline.BatchlineActivity;
import com.obnoria.bogueducation.activity.home.contrast.ContrastHomeActivity;
import com.obnoria.bogueducation.activity.home.fractionalline.FractionallineActivity;
import com.obnoria.bogueducation.activity.home.information.CaseActivity;
import com.obnoria.bogueducation.activity.home.information.CaseDetailsActivity;
import com.obnoria.bogueducation.activity.home.information.InformationActivity;
import com.obnoria.bogueducation.activity.home.information.InformationDetailsActivity;
import com.obnoria.bogueducation.activity.home.luqu.AdmissionProbabilityActivity;
import com.obnoria.bogueducation.activity.home.major.MajorHomeActivity;
import com.obnoria.bogueducation.activity.home.occupation.AccupationHomeActivity;
import com.obnoria.bogueducation.activity.home.p2p.P2PHomeActivity;
import com.obnoria.bogueducation.activity.home.ranking.RankingActivity;
import com.obnoria.bogueducation.activity.home.school.SchoolHomeActivity;
import com.obnoria.bogueducation.activity.home.search.SearchHistoryActivity;
import com.obnoria.bogueducation.activity.home.selectedsub.SelectedRegionActivity;
import com.obnoria.bogueducation.activity.home.selectedsub.SelectedsubHomeActivity;
import com.obnoria.bogueducation.activity.home.volunteer.VolunteerOnekeyActivity;
import com.obnoria.bogueducation.activity.home.volunteer.VolunteerSmartActivity;
import com.obnoria.bogueducation.activity.home.weici.WeiciSearchActivity;
import com.obnoria.bogueducation.activity.home.zsplan.ZhaosplanActivity;
import com.obnoria.bogueducation.adapter.NineGridViewCustomsAdapter;
import com.obnoria.bogueducation.api.CommonInterface;
import com.obnoria.bogueducation.api.HomeInterface;
import com.obnoria.bogueducation.entity.CaseListEntity;
import com.obnoria.bogueducation.entity.CheckBindEntity;
import com.obnoria.bogueducation.entity.HomeInfoEntity;
import com.obnoria.bogueducation.entity.MessageEvent;
import com.obnoria.bogueducation.entity.NewsListEntity;
import com.obnoria.bogueducation.entity.ProvinceListEnity;
import com.obnoria.bogueducation.entity.ScoreEntity;
import com.obnoria.bogueducation.entity.SystemInfoEntity;
import com.obnoria.bogueducation.utils.CheckDialog;
import com.obnoria.bogueducation.utils.LocationMapUtils;
import com.obnoria.bogueducation.utils.TimeUtils;
import com.obnoria.bogueducation.view.DaysView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The findViewByLayout, initView, initData and addListener overrides are hooks called by
 * BFragment, and startLoading, stopLoading, addDisposable, setImmerseLayout and the
 * mystartActivity helpers are inherited from it, since this class does not define them.
 */
public class HomeFragment extends BFragment {

    /**
     * ButterKnife fills these annotated fields from the inflated layout, so they must stay
     * non-private and keep ids that exist in fragment_layout_home.
     */
    @BindView(R.id.layoutTitle)
    FrameLayout      layoutTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.banner)
    XBanner            banner;
    @BindView(R.id.daysView)
    DaysView           daysView;
    @BindView(R.id.moduleList)
    MyRecyclerView     moduleList;
    @BindView(R.id.tvRanking)
    TextView           tvRanking;
    @BindView(R.id.tvBatch)
    TextView           tvBatch;
    @BindView(R.id.tvSub)
    TextView           tvSub;
    @BindView(R.id.tvScore)
    TextView           tvScore;
    /**
     * Its text is the current province: getHomeInfo sends it as the "province" parameter and the
     * batch-line module passes it on, and getInfo lets it be tapped only while logged out.
     */
    @BindView(R.id.tvLocation)
    TextView           tvLocation;

    @BindView(R.id.ivLeft)
    RoundedImageView          ivLeft;
    @BindView(R.id.ivRight)
    RoundedImageView          ivRight;
    /**
     * Shows notice titles one at a time; initNotice starts the scrolling and setNotice supplies
     * titles and click targets.
     */
    @BindView(R.id.tvNotice)
    VerticalTextview          tvNoTice;
    @BindView(R.id.newsList)
    MyRecyclerView         newsList;
    @BindView(R.id.caseList)
    MyRecyclerView         caseList;
    @BindView(R.id.ivTop)
    ImageView      ivTop;

    /**
     * Index i here is the icon for moduleTags[i] and for case i of the click switch in
     * ModuleListAdapter, so the two arrays must keep the same length, which is twelve each now,
     * and the same order.
     */
    private Integer[] moduleImgs = {
            R.drawable.icon_module_zdx,
            R.drawable.icon_module_czy,
            R.drawable.icon_module_kzy,
            R.drawable.icon_module_fsx,
            R.drawable.icon_module_pcx,
            R.drawable.icon_module_tqp,
            R.drawable.icon_module_zsjh,
            R.drawable.icon_module_wccx,
            R.drawable.icon_module_yxdb,
            R.drawable.icon_module_yxpm,
            R.drawable.icon_module_lqgl,
            R.drawable.icon_module_sxkt
    };
    /**
     * These labels are the adapter's data list; the adapter looks up the icon and the click action
     * by list position, so moving a label means moving its icon and its switch case too.
     */
    private String[] moduleTags = {
            "找大学",
            "查专业",
            "看职业",
            "分数线",
            "批次线",
            "提前批",
            "招生计划",
            "位次查询",
            "院校对比",
            "院校排名",
            "录取概率",
            "学情管理"
    };

    /**
     * Start empty and are handed to the adapters once; setHomeInfo declares locals with the same
     * names and passes the server lists in through setData, so these fields are not refilled
     * there.
     */
    private List<NewsListEntity.ListBean> newsDatas     = new ArrayList<>();
    private List<CaseListEntity.ListBean> caseDatas     = new ArrayList<>();
    /**
     * Created in initData before getInfo runs, so setHomeInfo can always call setData on them.
     */
    private NewsListAdapter               newsListAdapter = null;
    private CaseListAdapter caseListAdapter = null;

    /**
     * Location permission asked for once the province list has loaded, before a location fix is
     * taken.
     */
    private String[] permission = {Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Filled by getProvinceList with addAll, so each later call appends again; duplicates do not
     * change the substring match in getLocation or the first-entry fallback.
     */
    private List<ProvinceListEnity.ListBean> provincelist = new ArrayList<>();
    /**
     * The score record on display, or null when there is none; the volunteer buttons and the rank
     * and probability modules check it and open RevisegradeActivity with request 102 when it is
     * null.
     */
    private ScoreEntity.Score                score        = null;

    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_layout_home;
    }

    /**
     * Registers for EventBus here, matched by the unregister in onDestroy, so onEventMsg is only
     * delivered between the two.
     */
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        setImmerseLayout(layoutTitle, false);

        // A wave-style pull header drawn in the theme colour over white; the content slides along
        // with the header while pulling.
        WaveSwipeHeader waveSwipeHeader = new WaveSwipeHeader(getActivity());
        refreshLayout.setPrimaryColorsId(R.color.theme, R.color.white);//全局设置主题颜色
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setRefreshHeader(waveSwipeHeader);

        ViewHeightUtil.setViewHeight(getActivity(), ivTop, 0, 1, 375, 212);
        ViewHeightUtil.setViewHeight(getActivity(), banner, 0, 1, 375, 170);
        ViewHeightUtil.setViewHeight(getActivity(), ivLeft, 45, 2, 165, 90);
        ViewHeightUtil.setViewHeight(getActivity(), ivRight, 45, 2, 165, 90);
        // Banner and notice listeners and scrolling are set up once before any data arrives;
        // setHomeInfo and setNotice later only hand them new data.
        initBanner();
        initNotice();
    }

    /**
     * The adapters must exist before getInfo starts, because the network callbacks call setData on
     * the news and case adapters.
     */
    @Override
    protected void initData() {
        // The module grid's data is the fixed moduleTags list and is never reloaded.
        ModuleListAdapter moduleListAdapter = new ModuleListAdapter(getActivity(), Arrays.asList(moduleTags),
                R.layout.layout_item_module);
        moduleList.setAdapter(moduleListAdapter);
        newsListAdapter = new NewsListAdapter(getActivity(), newsDatas, R.layout.layout_item_news);
        newsList.setAdapter(newsListAdapter);
        caseListAdapter = new CaseListAdapter(getActivity(), caseDatas, R.layout.layout_item_case);
        caseList.setAdapter(caseListAdapter);
        // "isFirst" defaults to true, so a fresh install fetches the "PrivacyProtocol" system text
        // and shows it; showYsxyi stores false, so later launches skip this.
        if ((boolean) SharedPreferencesUtils.getParam("isFirst", true)) {
            getSystemCode("PrivacyProtocol");
        }
        getInfo();
        UpdataAPP.updataApp(getActivity(), "https://www.edu-app.example/bg/app/getUpdateInfo");
    }

    /**
     * Chooses the province source by login state, judged by whether the stored "token" is empty.
     * Logged out: the saved "loc" region if any, else the province list and location flow; the
     * score summary is cleared. Logged in: the stored "province", with region change locked,
     * getProvinceInfo leading to getUserScore, and getHomeInfo started at the same time.
     */
    private void getInfo() {
        String token = (String) SharedPreferencesUtils.getParam("token", "");
        if (TextUtils.isEmpty(token)) {
            String loc = (String) SharedPreferencesUtils.getParam("loc", "");
            if (!TextUtils.isEmpty(loc)) {
                tvLocation.setText(loc);
                getHomeInfo();
            } else {
                // getHomeInfo is not called on this path right away. It runs only after the
                // province list loads and location returns or is refused, so home content waits on
                // the location result.
                getProvinceList();
            }
            // Only logged-out users may tap to pick a region; their score area is reset to
            // placeholders, since score loading needs a login.
            tvLocation.setEnabled(true);
            setScoreInfo(null);
        } else {
            // A logged-in user's region comes from the stored account province and cannot be
            // changed from here.
            tvLocation.setEnabled(false);
            String province = (String) SharedPreferencesUtils.getParam("province", "");
            tvLocation.setText(province);
            // getProvinceInfo and getHomeInfo run side by side; each one's onComplete calls
            // stopLoading.
            getProvinceInfo(province);
            getHomeInfo();
        }
    }

    @Override
    protected void addListener() {
        // A pull reruns the whole getInfo flow. The loaders only call startLoading when
        // RefreshState is None, so during a pull the header alone shows progress, and getHomeInfo
        // and getUserScore end it with finishRefresh.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getInfo();
            }
        });

    }

    /**
     * Runs only after location permission is granted and provincelist is filled. Both branches end
     * in getHomeInfo; they differ only in what tvLocation shows and so in the province sent.
     */
    private void getLocation() {

        LocationMapUtils.LocationMapUtils(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // permissionGranted called startLoading before asking for the fix, so this
                // listener ends that wait first.
                stopLoading();
                // The AMap province name is matched by substring against each full name in the
                // list. A located name that is part of a listed full name counts as a hit. A failed
                // fix has an empty province, which matches nothing and takes the fallback.
                String             province = aMapLocation.getProvince();
                // Example: a located name "Hubei" is found inside a listed "Hubei Province" and
                // counts as a hit, while a located "Hubei Province" would not match a listed
                // "Hubei".
                boolean contains = false;
                for (ProvinceListEnity.ListBean listBean : provincelist) {
                    if (!TextUtils.isEmpty(province) && listBean.getFullName().contains(province)) {
                        contains = true;
                        break;
                    }
                }
                // On a hit the located name itself, not the listed full name, is shown and sent as
                // the province.
                if (contains) {
                    tvLocation.setText(province);
                    getHomeInfo();
                } else {
                    // With an empty list tvLocation keeps its current text; if that is empty,
                    // getHomeInfo sends no province parameter.
                    if (provincelist != null && provincelist.size() > 0) {
                        tvLocation.setText(provincelist.get(0).getFullName());
                    }
                    getHomeInfo();
                }
            }
        });
    }

    /**
     * Used by logged-out users with no saved region. Every outcome leads on to getHomeInfo except
     * a 200 reply with no data: success goes through the permission request, a non-200 state shows
     * the message and loads, and a network error loads with whatever tvLocation holds.
     */
    private void getProvinceList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", "1");
        params.put("pageSize", "0");
        NetWorkManager.getInstance(getActivity()).retrofit.create(CommonInterface.class)
                .getProvinceList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<ProvinceListEnity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        // Only shows the loading indicator when no pull-refresh is running, so the
                        // two progress displays never overlap.
                        if (RefreshState.None == refreshLayout.getState()) {
                            startLoading();
                        }
                    }

                    @Override
                    public void onNext(HttpResult<ProvinceListEnity> httpResult) {
                        if ("200".equals(httpResult.getState())) {
                            ProvinceListEnity data = httpResult.getData();
                            if (data == null) {
                                return;
                            }
                            provincelist.addAll(data.getList());
                            // The permission result decides the province: granted goes to
                            // getLocation, denied falls back to the first listed province. This
                            // request's onComplete calls stopLoading, so the granted branch starts
                            // loading again for the location wait.
                            PermissionsUtil.requestPermission(getActivity(), new PermissionListener() {
                                @Override
                                public void permissionGranted(@NonNull String[] permissions) {
                                    if (RefreshState.None == refreshLayout.getState()) {
                                        startLoading();
                                    }
                                    getLocation();
                                }

                                @Override
                                public void permissionDenied(@NonNull String[] permissions) {
                                    if (provincelist != null && provincelist.size() > 0) {
                                        tvLocation.setText(provincelist.get(0).getFullName());
                                    }
                                    getHomeInfo();
                                }
                            }, permission);
                        } else {
                            ToastUtils.showToast(httpResult.getMsg(), 100);
                            getHomeInfo();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Even when the list cannot be fetched, home content still loads, without
                        // a matched province.
                        stopLoading();
                        getHomeInfo();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }

    /**
     * Looks up the logged-in user's province by full name. The first returned entry's startTime
     * and endTime decide "logType": "1" when TimeUtils.isRange reports the current time inside
     * that window, else "0". The value is stored before getUserScore runs because that call reads
     * it from preferences. An empty list leaves the earlier stored logType in place, and a non-200
     * reply skips the score load.
     */
    private void getProvinceInfo(String province) {
        HashMap<String, String> params = new HashMap<>();
        params.put("fullName", province);
        NetWorkManager.getInstance(getActivity()).retrofit.create(CommonInterface.class)
                .getProvinceInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<ProvinceListEnity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        if (RefreshState.None == refreshLayout.getState()) {
                            startLoading();
                        }
                    }

                    @Override
                    public void onNext(HttpResult<ProvinceListEnity> httpResult) {
                        if ("200".equals(httpResult.getState())) {
                            List<ProvinceListEnity.ListBean> list = httpResult.getData().getList();
                            if (list != null && list.size() > 0) {
                                ProvinceListEnity.ListBean listBean = list.get(0);
                                String startTime = listBean.getStartTime();
                                String endTime = listBean.getEndTime();
                                LogUtil.v("TAG--", startTime + "----" + endTime + "=" + TimeUtils.isRange(startTime, endTime));
                                SharedPreferencesUtils.setParam("logType", TimeUtils.isRange(startTime, endTime) ? "1" : "0");
                            }
                            // Chained here, not in getInfo, so the score query always runs after
                            // logType has been updated for this load.
                            getUserScore();
                        } else {
                            ToastUtils.showToast(httpResult.getMsg(), 100);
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
     * The click action depends on the item's jumpWay: "1" opens news detail and "2" case detail,
     * both with the content as "id", and "3" opens the web view with the raw content. Any other
     * value does nothing.
     */
    private void initBanner() {
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner1, Object model, View view, int position) {
                // model is an element of the list handed to setBannerData in setHomeInfo, which is
                // why this cast holds.
                HomeInfoEntity.BannerApiVosBean bean = (HomeInfoEntity.BannerApiVosBean) model;
                switch (bean.getJumpWay()) {
                    case "1":
                        Bundle bundle = new Bundle();
                        bundle.putString("id", bean.getContent());
                        mystartActivity(InformationDetailsActivity.class, bundle);
                        break;
                    case "2":
                        bundle = new Bundle();
                        bundle.putString("id", bean.getContent());
                        // The case detail screen is opened here with a string "id", whereas
                        // CaseListAdapter passes the whole bean as "data".
                        mystartActivity(CaseDetailsActivity.class, bundle);
                        break;
                    case "3":
                        bundle = new Bundle();
                        bundle.putString("content", bean.getContent());
                        mystartActivity(WebViewActivity.class, bundle);
                        break;
                    default:
                        break;
                }
            }
        });
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // The item view comes from R.layout.layout_image, set in setHomeInfo, which must
                // contain ivBranner.
                HomeInfoEntity.BannerApiVosBean bean = (HomeInfoEntity.BannerApiVosBean) model;
                RoundedImageView ivBranner = view.findViewById(R.id.ivBranner);
                // The bean holds a path relative to the fixed storage base prepended here.
                ImageLoadUtils.showImageView(getActivity(), "https://oss.edu-app.example/" + bean.getImage(), ivBranner);
            }
        });
    }

    /**
     * Scrolling starts once here, before any titles exist; setNotice later swaps in the text list
     * without restarting it.
     */
    private void initNotice() {
        tvNoTice.setSingleLine(true);
        tvNoTice.setText(13, 2, Color.parseColor("#333333"));
        tvNoTice.setTextStillTime(3500);
        tvNoTice.setAnimTime(1000);
        tvNoTice.startAutoScroll();
    }

    /**
     * Titles are added in the same order as noticeDatas, so the position passed to onItemClick
     * indexes noticeDatas directly. A null list returns early and leaves the previous titles and
     * listener in place.
     */
    private void setNotice(final List<HomeInfoEntity.NoticeApiVosBean> noticeDatas) {
        List<String> list = new ArrayList<String>();
        if (noticeDatas == null) {
            return;
        }
        for (HomeInfoEntity.NoticeApiVosBean bean : noticeDatas) {
            list.add(bean.getTitle());
        }
        tvNoTice.setTextList(list);
        tvNoTice.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", noticeDatas.get(position).getId());
                mystartActivity(NoticeDetailsActivity.class, bundle);
            }
        });
    }

    /**
     * Runs when the tab is shown again by show/hide; the immersive title layout from initView is
     * applied again each time the fragment becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setImmerseLayout(layoutTitle, false);
        }
    }

    /**
     * Request 101 opens region selection and 102 the score editor; onActivityResult handles both
     * only when the result code is 101. Each checkNoLogin or cheakNoFillinVolunteer call returning
     * true means the check has stopped the action, so the handler returns.
     */
    @OnClick({R.id.tvLocation, R.id.btnSearch, R.id.layoutScore, R.id.ivLeft, R.id.ivRight, R.id.btnVolunteerSmart, R.id.btnVolunteerOnekey, R.id.btnNewsMore, R.id.btnCaseMore})
    public void myClick(View view) {
        switch (view.getId()) {
            //点击切换地区
            case R.id.tvLocation:
                mystartActivityForResult(RegionActivity.class, 101);
                break;
            case R.id.btnSearch:
                mystartActivity(SearchHistoryActivity.class);
                break;
            case R.id.layoutScore:
                if (CheckDialog.checkNoLogin(getActivity())) {
                    return;
                }
                mystartActivityForResult(RevisegradeActivity.class, 102);
                break;
            case R.id.ivLeft:
                if (CheckDialog.checkNoLogin(getActivity())) {
                    return;
                }
                mystartActivity(P2PHomeActivity.class);
                break;
            case R.id.ivRight:
                if (CheckDialog.checkNoLogin(getActivity())) {
                    return;
                }
                // The selected-subjects feature keeps its own "sxbinfo" preferences; only when
                // both "sf" and "year" are non-empty does it go straight to the subject home,
                // otherwise the region picker opens first.
                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("sxbinfo", Context.MODE_PRIVATE);
                if (TextUtils.isEmpty(sharedPreferences.getString("sf", "")) || TextUtils.isEmpty(sharedPreferences.getString("year", ""))) {
                    mystartActivity(SelectedRegionActivity.class);
                } else {
                    mystartActivity(SelectedsubHomeActivity.class);
                }
                break;
            case R.id.btnVolunteerSmart:
                if (CheckDialog.checkNoLogin(getActivity())) {
                    return;
                }
                if (CheckDialog.cheakNoFillinVolunteer(getActivity())) {
                    return;
                }
                // With no score, the score editor opens with request 102 so the value saved there
                // reaches setScoreInfo through onActivityResult, and the volunteer screen is not
                // opened.
                if (score == null) {
                    mystartActivityForResult(RevisegradeActivity.class, 102);
                    ToastUtils.showToast("请先添加成绩", 100);
                    return;
                }
                Bundle bundle = new Bundle();
                // The volunteer screens receive the whole Serializable score record as "data".
                bundle.putSerializable("data", score);
                mystartActivity(VolunteerSmartActivity.class, bundle);
                break;
            case R.id.btnVolunteerOnekey:
                if (CheckDialog.checkNoLogin(getActivity())) {
                    return;
                }
                if (CheckDialog.cheakNoFillinVolunteer(getActivity())) {
                    return;
                }
                if (score == null) {
                    mystartActivityForResult(RevisegradeActivity.class, 102);
                    ToastUtils.showToast("请先添加成绩", 100);
                    return;
                }
                bundle = new Bundle();
                bundle.putSerializable("data", score);
                mystartActivity(VolunteerOnekeyActivity.class, bundle);
                break;
            case R.id.btnNewsMore:
                mystartActivity(InformationActivity.class);
                break;
            case R.id.btnCaseMore:
                mystartActivity(CaseActivity.class);
                break;
        }
    }


    /**
     * Both request codes expect result code 101 from the child screen; any other result, such as a
     * back press, is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Region picked: only reachable while logged out, because tvLocation is disabled
        // otherwise.
        if (101 == requestCode && 101 == resultCode) {
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            // An intent with no extras makes getExtras() null here, and this line would throw. The
            // chosen region is shown and saved as "loc" for later logged-out loads, and the home
            // info is reloaded for it. RegionActivity hands back the province as "data".
            ProvinceListEnity.ListBean region = (ProvinceListEnity.ListBean) bundle.getSerializable("data");
            String loc = region.getFullName();
            tvLocation.setText(loc);
            SharedPreferencesUtils.setParam("loc", loc);
            getHomeInfo();
        } else if (102 == requestCode && 101 == resultCode) {//修改成绩
            if (data == null || data.getExtras() == null) {
                return;
            }
            ScoreEntity.Score score = (ScoreEntity.Score) data.getExtras().getSerializable("data");
            setScoreInfo(score);
        }
    }

    /**
     * Called from the study-management module. A bound student, with isBind "1", goes to the
     * analysis home with subjectType as "type"; anyone else goes to the student-number binding
     * screen. Loading always starts here, because this call is only made by a tap and never during
     * a pull.
     */
    private void checkBind() {
        NetWorkManager.getInstance(getActivity()).retrofit.create(HomeInterface.class)
                .checkBind()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<CheckBindEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<CheckBindEntity> cheakScoreEntityHttpResult) {
                        // A non-200 state only shows the message and opens nothing.
                        if (!"200".equals(cheakScoreEntityHttpResult.getState())) {
                            ToastUtils.showToast(cheakScoreEntityHttpResult.getMsg(), 1);
                            return;
                        }
                        CheckBindEntity entity = cheakScoreEntityHttpResult.getData();
                        if (entity == null) {
                            return;
                        }
                        if ("1".equals(entity.getIsBind())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("type", entity.getSubjectType());
                            mystartActivity(AnalysisHomeActivity.class, bundle);
                        } else {
                            mystartActivity(StunumberBindActivity.class);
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

    private void getSystemCode() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "the_university_entrance_exam_time");
        params.put("codeKey", "the_university_entrance_exam_time");
        NetWorkManager.getInstance(getActivity()).retrofit.create(CommonInterface.class)
                .getSystemInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<SystemInfoEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<SystemInfoEntity> httpResult) {
                        if ("200".equals(httpResult.getState())) {
                            if (httpResult.getData() != null) {
                                int gaokaoDay = TimeUtils.getGaokaoDay(TextUtils.isEmpty(httpResult.getData().getCodeValue())
                                        ? "6-07" : httpResult.getData().getCodeValue());
                                daysView.setNum(gaokaoDay);
                            } else {
                                daysView.setNum(0);
                            }
                        } else {
                            ToastUtils.showToast(httpResult.getMsg(), 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Loads all home content for the province in tvLocation. `getText() + ""` turns the
     * CharSequence into a String; an empty one omits "province" from the request. A 200 reply with
     * no data leaves the screen unchanged. onError and onComplete both stop loading and close the
     * refresh header, so a pull always ends.
     */
    private void getHomeInfo() {
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(tvLocation.getText() + "")) {
            params.put("province", tvLocation.getText() + "");
        }
        NetWorkManager.getInstance(getActivity()).retrofit.create(HomeInterface.class)
                .getHomeInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<HomeInfoEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        if (RefreshState.None == refreshLayout.getState()) {
                            startLoading();
                        }
                    }

                    @Override
                    public void onNext(HttpResult<HomeInfoEntity> httpResult) {
                        // Only the 200 state counts as success; any other state shows the server
                        // message and keeps the old content.
                        if ("200".equals(httpResult.getState())) {
                            if (httpResult.getData() == null) {
                                return;
                            }
                            setHomeInfo(httpResult.getData());
                        } else {
                            ToastUtils.showToast(httpResult.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Requests one score entry, page 1 with size 1, under the "logType" stored by getProvinceInfo,
     * defaulting to "0". The first entry of the returned list becomes the displayed score; an
     * empty or null list gives null and the placeholders.
     */
    private void getUserScore() {
        String param = (String) SharedPreferencesUtils.getParam("logType", "0");
        HashMap<String, String> params = new HashMap<>();
        params.put("logType", param);
        params.put("pageNum", "1");
        params.put("pageSize", "1");
        NetWorkManager.getInstance(getActivity()).retrofit.create(HomeInterface.class)
                .getUserScore(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<ScoreEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        if (RefreshState.None == refreshLayout.getState()) {
                            startLoading();
                        }
                    }

                    @Override
                    public void onNext(HttpResult<ScoreEntity> httpResult) {
                        if ("200".equals(httpResult.getState())) {
                            if (httpResult.getData() == null) {
                                return;
                            }
                            List<ScoreEntity.Score> list = httpResult.getData().getList();
                            setScoreInfo(list != null && list.size() > 0 ? list.get(0) : null);
                        } else {
                            ToastUtils.showToast(httpResult.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Stores the record in the score field, which the gated buttons and modules read, then fills
     * the four summary views. Each view shows its value, or empty text plus the placeholder icon
     * on the right.
     */
    private void setScoreInfo(ScoreEntity.Score score) {
        this.score = score;
        // setCompoundDrawables draws using the drawable's own bounds, so the bounds are set to its
        // minimum size first; with zero bounds the icon would not show.
        Drawable drawable = getResources().getDrawable(R.drawable.icon_nodata_tx);
        int mw = drawable.getMinimumWidth();
        int mh = drawable.getMinimumHeight();
        drawable.setBounds(0, 0, mw, mh);
        // Null clears all four views and returns, so the per-field checks below only ever run with
        // a record.
        if (score == null) {
            tvScore.setCompoundDrawables(null, null, drawable, null);
            tvSub.setCompoundDrawables(null, null, drawable, null);
            tvBatch.setCompoundDrawables(null, null, drawable, null);
            tvRanking.setCompoundDrawables(null, null, drawable, null);
            tvScore.setText("");
            tvSub.setText("");
            tvBatch.setText("");
            tvRanking.setText("");
            return;
        } else {
            tvScore.setCompoundDrawables(null, null, null, null);
            tvSub.setCompoundDrawables(null, null, null, null);
            tvBatch.setCompoundDrawables(null, null, null, null);
            tvRanking.setCompoundDrawables(null, null, null, null);
            tvScore.setText(this.score.getScore());
            // Only type "1" shows the first label; any other value, null included, shows the
            // second, and an empty or null type is then blanked by the check below.
            tvSub.setText("1".equals(this.score.getType()) ? "理科" : "文科");
            // A null recruit is mapped to "" because a switch on a null String throws. Only "0",
            // "1" and "2" set text. Another non-empty value other than "-1" (for example "3")
            // leaves tvBatch with its previous text and no icon.
            switch (this.score.getRecruit() == null ? "" : this.score.getRecruit()) {
                case "0":
                    //一本
                    tvBatch.setText("本一批");
                    break;
                case "1":
                    //二本
                    tvBatch.setText("本二批");
                    break;
                case "2":
                    //专科批
                    tvBatch.setText("专科批");
                    break;
            }
            // A null rank would give the text "null 位", but TextUtils.isEmpty(null) is true, so
            // the check below blanks it again.
            tvRanking.setText(this.score.getRank() + " 位");
        }

        // These checks run after the text above and override it for missing fields. Example:
        // recruit "-1" matches no case in the switch and is then blanked here with the icon, while
        // score, type and rank keep their values.
        if (TextUtils.isEmpty(this.score.getScore())) {
            tvScore.setText("");
            tvScore.setCompoundDrawables(null, null, drawable, null);
        }
        if (TextUtils.isEmpty(this.score.getType())) {
            tvSub.setText("");
            tvSub.setCompoundDrawables(null, null, drawable, null);
        }
        if (TextUtils.isEmpty(this.score.getRecruit()) || "-1".equals(this.score.getRecruit())) {
            tvBatch.setText("");
            tvBatch.setCompoundDrawables(null, null, drawable, null);
        }
        if (TextUtils.isEmpty(this.score.getRank())) {
            tvRanking.setText("");
            tvRanking.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * The four locals shadow the same-named fields; the lists from the response go straight into
     * the banner, the notice view and the two adapters.
     */
    private void setHomeInfo(HomeInfoEntity info) {
        List<HomeInfoEntity.BannerApiVosBean> bannerDatas = info.getBannerApiVos();
        List<HomeInfoEntity.NoticeApiVosBean> noticeDatas = info.getNoticeApiVos();
        List<NewsListEntity.ListBean>         newsDatas   = info.getNewsApiVos();
        List<CaseListEntity.ListBean>         caseDatas   = info.getSuccessStoryVos();
        // a single banner is duplicated so the banner can still scroll
        if (bannerDatas != null && bannerDatas.size() == 1) {
            bannerDatas.add(bannerDatas.get(0));
        }
        // Each banner item is inflated from layout_image and drawn by the loadBanner adapter set
        // in initBanner.
        banner.setBannerData(R.layout.layout_image, bannerDatas);
        setNotice(noticeDatas);
        newsListAdapter.setData(newsDatas);
        caseListAdapter.setData(caseDatas);

        // An empty examTime falls back to the date string "6-07"; the day counter gets the days
        // left until that date.
        String examTime = TextUtils.isEmpty(info.getExamTime()) ? "6-07" : info.getExamTime();
        daysView.setNum(TimeUtils.getGaokaoDay(examTime));
    }

/***************************************************************************************************
 * 模块
 ***************************************************************************************************/
    private class ModuleListAdapter extends CommonRecyclerAdapter<String> {

        /**
         * Its data is the fixed moduleTags list; icons and actions are found by position, not by
         * label text.
         */
        public ModuleListAdapter(Context mContext, List<String> mData, int mItemLayout) {
            super(mContext, mData, mItemLayout);
        }

        /**
         * Takes the icon from moduleImgs at the holder's list position and attaches one click
         * handler to R.id.layout. That handler switches on the same position, so case numbers
         * follow moduleTags order. Cases 0, 1, 2, 8 and 9 open directly and 4 passes the province.
         * Cases 3, 5 and 6 need login and VIP, 7 and 10 need login and a score, and 11 needs login
         * and then runs checkBind.
         */
        @Override
        public void convert(CommonRecyclerHolder holder, String s) {
            holder.setText(R.id.tvName, s);
            holder.setImageResource(R.id.ivImage, moduleImgs[holder.getListPosition()]);
            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View v, int position, Object data) {
                    switch (position) {
                        case 0:
                            //找大学
                            mystartActivity(SchoolHomeActivity.class);
                            break;
                        case 1:
                            //查专业
                            mystartActivity(MajorHomeActivity.class);
                            break;
                        case 2:
                            //看职业
                            mystartActivity(AccupationHomeActivity.class);
                            break;
                        case 3:
                            //分数线
                            if (CheckDialog.checkNoLogin(getActivity())) {
                                return;
                            }
                            if (CheckDialog.checkNoVip(getActivity())) {
                                return;
                            }
                            mystartActivity(FractionallineActivity.class);
                            break;
                        case 4:
                            //批次线
                            Bundle bundle = new Bundle();
                            // The batch-line screen gets the region currently in tvLocation as
                            // text; it may be empty when no region has been chosen yet.
                            bundle.putString("province", tvLocation.getText() + "");
                            mystartActivity(BatchlineActivity.class, bundle);
                            break;
                        case 5:
                            //提前批
                            if (CheckDialog.checkNoLogin(getActivity())) {
                                return;
                            }
                            if (CheckDialog.checkNoVip(getActivity())) {
                                return;
                            }
                            mystartActivity(AdvanceBatchNewActivity.class);
                            break;
                        case 6:
                            //招生计划
                            if (CheckDialog.checkNoLogin(getActivity())) {
                                return;
                            }
                            if (CheckDialog.checkNoVip(getActivity())) {
                                return;
                            }
                            mystartActivity(ZhaosplanActivity.class);
                            break;
                        case 7:
                            //位次查询
                            if (CheckDialog.checkNoLogin(getActivity())) {
                                return;
                            }
                            if (score == null) {
                                mystartActivityForResult(RevisegradeActivity.class, 102);
                                ToastUtils.showToast("请先添加成绩", 100);
                                return;
                            }
                            // WeiciSearchActivity reads the score and rank as strings.
                            bundle = new Bundle();
                            bundle.putString("score", score.getScore());
                            bundle.putString("rank", score.getRank());
                            // Opened with request 102, so a score returned from the rank search
                            // updates the summary through onActivityResult like the score editor
                            // does.
                            mystartActivityForResult(WeiciSearchActivity.class, bundle, 102);
                            break;
                        case 8:
                            //院校对比
                            mystartActivity(ContrastHomeActivity.class);
                            break;
                        case 9:
                            //院校排名
                            mystartActivity(RankingActivity.class);
                            break;
                        case 10:
                            //录取概率
                            if (CheckDialog.checkNoLogin(getActivity())) {
                                return;
                            }
                            if (score == null) {
                                mystartActivityForResult(RevisegradeActivity.class, 102);
                                ToastUtils.showToast("请先添加成绩", 100);
                                return;
                            }
                            bundle = new Bundle();
                            // The probability screen gets the whole score record, like the
                            // volunteer buttons.
                            bundle.putSerializable("data", score);
                            mystartActivity(AdmissionProbabilityActivity.class, bundle);
                            break;
                        case 11:
                            //学情管理
                            if (CheckDialog.checkNoLogin(getActivity())) {
                                return;
                            }
                            checkBind();
                            break;
                    }
                }
            }, R.id.layout);
        }
    }

    /***************************************************************************************************
     * 省心报
     ***************************************************************************************************/
    private class NewsListAdapter extends CommonRecyclerAdapter<NewsListEntity.ListBean> {
        /**
         * View types: ITEM1 for an item with no image or one image path, ITEM2 for two or more
         * comma-separated paths.
         */
        private static final int ITEM1 = 1;
        private static final int ITEM2 = 2;

        public NewsListAdapter(Context mContext, List<NewsListEntity.ListBean> mData, int mItemLayout) {
            super(mContext, mData, mItemLayout);
        }

        /**
         * String.split drops trailing empty parts, so "a.png,b.png" gives 2 parts and ITEM2, while
         * "a.png" and "a.png," both give 1 part and ITEM1.
         */
        @Override
        public int getItemViewType(int position) {
            String image = getData().get(position).getImages();
            if (TextUtils.isEmpty(image) || image.split(",").length <= 1) {
                return ITEM1;
            }
            return ITEM2;
        }

        /**
         * The layout is chosen from the view type: ITEM1 uses the single-cover layout_item_news
         * and ITEM2 the grid layout_item_news2. With a null parent the item root's layout_
         * attributes are not applied.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View          view = null;
            if (ITEM1 == viewType) {
                view = getLayoutInflater().inflate(R.layout.layout_item_news, null);
            } else {
                view = getLayoutInflater().inflate(R.layout.layout_item_news2, null);
            }
            return new CommonRecyclerHolder(mContext, view);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, final NewsListEntity.ListBean data) {
            // Both layouts need tvTitle, tvTime and tvLookNum; ITEM1 also needs ivCover and ITEM2
            // nineGridview.
            if (ITEM1 == holder.getItemViewType()) {
                holder.setText(R.id.tvTitle, data.getTitle());
                // Keeps the text before the first space, e.g. the date part of a "date time"
                // value; a value with no space is shown whole.
                holder.setText(R.id.tvTime, data.getCreateTime().split(" ")[0]);
                holder.setText(R.id.tvLookNum, data.getViews());
                if (TextUtils.isEmpty(data.getImages())) {
                    holder.getView(R.id.ivCover).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.ivCover).setVisibility(View.VISIBLE);
                    // The images field is used as one relative path after the fixed storage base.
                    holder.setImageByUrl(R.id.ivCover, "https://oss.edu-app.example/" + data.getImages());
                }
            } else {
                NineGridView nineGridView = (NineGridView) holder.getView(R.id.nineGridview);
                holder.setText(R.id.tvTitle, data.getTitle());
                holder.setText(R.id.tvTime, data.getCreateTime().split(" ")[0]);
                holder.setText(R.id.tvLookNum, data.getViews());
                if (TextUtils.isEmpty(data.getImages())) {
                    nineGridView.setVisibility(View.GONE);
                } else {
                    nineGridView.setVisibility(View.VISIBLE);
                    // ITEM2 images are split on commas and each path is trimmed in initImgs, so
                    // "a.png, b.png" loads both.
                    String[] imgs = data.getImages().split(",");
                    NineGridViewCustomsAdapter customsAdapter = new NineGridViewCustomsAdapter(getActivity(),
                            initImgs(imgs), "zx", data);
                    nineGridView.setAdapter(customsAdapter);
                    // A tap on the grid counts a view locally before opening the detail: an empty
                    // count counts as 0, so "41" becomes "42". notifyDataSetChanged redraws the
                    // new number; the bean itself is passed as "data".
                    nineGridView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int views = Integer.parseInt(TextUtils.isEmpty(data.getViews()) ? "0" : data.getViews());
                            data.setViews(String.valueOf(views + 1));
                            notifyDataSetChanged();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", data);
                            mystartActivity(InformationDetailsActivity.class, bundle);
                        }
                    });
                }
            }

            // The whole row on R.id.layout does the same local view increment and opens the same
            // detail screen; it uses the captured bean, not the listener's data1 argument.
            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View v, int position, Object data1) {
                    data.setViews(String.valueOf(Integer.parseInt(TextUtils.isEmpty(data.getViews()) ? "0" : data.getViews()) + 1));
                    notifyDataSetChanged();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", data);
                    mystartActivity(InformationDetailsActivity.class, bundle);
                }
            }, R.id.layout);
        }

        /**
         * Builds one ImageInfo per path, with thumbnail and large image both pointing at the same
         * full URL; the list order is the display order in the grid.
         */
        private ArrayList<ImageInfo> initImgs(String[] imgs) {
            ArrayList<ImageInfo> imageInfo = new ArrayList<>();// 初始化imageinfo
            for (int i = 0; i < imgs.length; i++) {
                ImageInfo info = new ImageInfo();
                info.setThumbnailUrl("https://oss.edu-app.example/" + imgs[i].trim());
                info.setBigImageUrl("https://oss.edu-app.example/" + imgs[i].trim());
                imageInfo.add(info);
            }
            return imageInfo;
        }
    }

/***************************************************************************************************
 * 成功案例
 ***************************************************************************************************/
    private class CaseListAdapter extends CommonRecyclerAdapter<CaseListEntity.ListBean> {

        public CaseListAdapter(Context mContext, List<CaseListEntity.ListBean> mData, int mItemLayout) {
            super(mContext, mData, mItemLayout);
        }

        /**
         * The cover is the images field taken as a single path. Tapping R.id.reRoot opens the case
         * detail with the whole bean as "data".
         */
        @Override
        public void convert(CommonRecyclerHolder holder, final CaseListEntity.ListBean data) {
            holder.setImageByUrl(R.id.ivCover, "https://oss.edu-app.example/" + data.getImages());
            holder.setText(R.id.tvTitle, data.getTitle());
            holder.setText(R.id.tvContent, data.getProfile());
            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View v, int position, Object data1) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", data);
                    mystartActivity(CaseDetailsActivity.class, bundle);
                }
            }, R.id.reRoot);
        }
    }

    /* **************************************************************************************
     * EventBus
     ************************************************************************************** */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(MessageEvent msg) {
        // Delivered on the main thread because both branches touch views. REFRESH_HOME reruns the
        // full getInfo flow. REFRESH_SCORE takes the event object as the new score, so a null
        // object clears the summary.
        switch (msg.action) {
            case MessageEventAction.REFRESH_HOME:
                getInfo();
                break;
            case MessageEventAction.REFRESH_SCORE:
                setScoreInfo((ScoreEntity.Score) msg.getObject());
                break;
        }
    }

    /**
     * Unregisters the subscriber registered in initView; EventBus refuses a second register of the
     * same object, so this pairing has to hold.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows a full-screen dialog whose web view renders the text fetched for the given system
     * code. "isFirst" is stored as false as soon as the dialog is built, before any button is
     * pressed, so it appears only once. Close, agree and cancel all only dismiss the dialog.
     */
    private void showYsxyi(final String param) {
        final AlertDialog dialog = BaseDialog.creatDialog(getActivity(), R.layout.dialog_layout_ysxyi, Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        WebView webView = dialog.findViewById(R.id.webview);
        ImageView ivClose = dialog.findViewById(R.id.btnClose);
        TextView  btnAgree = dialog.findViewById(R.id.btnAgree);
        TextView  btnCancel = dialog.findViewById(R.id.btnCancel);
        WebViewUtil.getInstance(webView, null).setData(param);

        SharedPreferencesUtils.setParam("isFirst", false);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //同意
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Sends the same value as both "type" and "codeKey". Only a 200 reply with data opens the
     * dialog with its codeValue; any other outcome, including a network error, does nothing.
     */
    private void getSystemCode(final String type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("codeKey", type);
        NetWorkManager.getInstance(getActivity()).retrofit.create(CommonInterface.class)
                .getSystemInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<SystemInfoEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResult<SystemInfoEntity> httpResult) {
                        if ("200".equals(httpResult.getState())) {
                            if (httpResult.getData() != null) {
                                String param = httpResult.getData().getCodeValue();
                                showYsxyi(param);
                            }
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

}
