/*
 * Shows the details of one partner organisation, looked up by id. initData reads the id from the
 * intent extras and calls the store-info API with the coordinates stored under "clat" and "clon".
 * A successful reply goes to setDataInfo, which fills the banner, logo, texts, tags, intro summary
 * and service-items web view. setDataInfo also caches the entity in bean and the phone number in
 * tel, which the click handler reads, so the appointment and intro buttons do nothing until a
 * reply has arrived. A scroll listener fades in the title bar colour as the header area scrolls
 * away.
 */
package com.obnoria.bogueducation.activity.home.store;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.utils.CallPhoneUtils;
import com.common.myapplibrary.utils.ScreenUtil;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.utils.Verify;
import com.common.myapplibrary.utils.WebViewUtil;
import com.itheima.roundedimageview.RoundedImageView;
import com.stx.xhb.androidx.XBanner;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.WebViewActivity;
import com.obnoria.bogueducation.api.StoreInterface;
import com.obnoria.bogueducation.entity.HomeInfoEntity;
import com.obnoria.bogueducation.entity.StoreListEntity;
import com.obnoria.bogueducation.utils.ColorUtil;
import com.obnoria.bogueducation.view.MyTagContainerLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 合作机构机构信息
 */
public class StoreInfoActivity extends BActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.banner)
    XBanner banner;
    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.tvStoreName)
    TextView tvStoreName;
    @BindView(R.id.tvTel)
    TextView tvTel;
    @BindView(R.id.tag)
    MyTagContainerLayout tag;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.btnDaohang)
    ImageView btnDaohang;
    @BindView(R.id.tvIntro)
    TextView tvIntro;
    @BindView(R.id.btnIntroductionMore)
    TextView btnIntroductionMore;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.btnAppointment)
    Button btnAppointment;
    @BindView(R.id.btnCall)
    Button btnCall;
    @BindView(R.id.layoutBottom)
    LinearLayout layoutBottom;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.tvScoreNum)
    TextView tvScoreNum;
    /**
     * Scroll distance in pixels over which the title bar fades in. It stays 0 until initView sets
     * it, and the scroll listener divides by it.
     */
    private float imageHeight = 0;
    /**
     * Organisation id taken from the "id" extra; it stays empty if the extra is absent.
     */
    private String id = "";
    /**
     * Phone number shown in the header. It stays empty until the details load, so before then the
     * call button does nothing.
     */
    private String tel = "";
    /**
     * Last entity received from the API, null until setDataInfo runs; the appointment and intro
     * clicks return early while it is null.
     */
    private StoreListEntity bean = null;

    @Override
    protected void initView() {
        // Header height minus title bar height minus status bar height, all in pixels. For
        // example, 630 − 144 − 72 gives 414, so the bar reaches full colour once the page has
        // scrolled 414 px.
        imageHeight = getResources().getDimension(R.dimen.dp_210) - getResources().getDimension(R.dimen.dp_48) - ScreenUtil.getStatusBarHeight(this);
        setImmerseLayout(titleBar.layout_title, false);
        initBanner();
    }

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_storeinfo;
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras no request is made, and the page keeps its empty defaults.
        if (bundle != null) {
            id = bundle.getString("id", "");
            getStoreInfo();
        }
    }

    @Override
    protected void addListener() {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Three bands of scroll position: at or above the top the colour gets alpha
                // argument 0, inside the header it gets scrollY / imageHeight, and past the header
                // it gets a fixed argument.
                if (scrollY <= 0) {
                    titleBar.layout_title.setBackgroundColor(ColorUtil.getColorWithAlpha(0f, Color.parseColor("#4082FB")));
                } else if (scrollY > 0 && scrollY <= imageHeight) {
                    // Fraction of the header already scrolled past, between 0 and 1; for example,
                    // scrollY 207 over an imageHeight of 414 gives 0.5.
                    float scale = (float) scrollY / imageHeight;
                    titleBar.layout_title.setBackgroundColor(ColorUtil.getColorWithAlpha(scale, Color.parseColor("#4082FB")));
                } else {
                    titleBar.layout_title.setBackgroundColor(ColorUtil.getColorWithAlpha(255, Color.parseColor("#4082FB")));
                }

            }
        });

        //服务项目webview，加载中先隐藏
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {//页面加载完成
                super.onPageFinished(view, url);
                // The view is revealed only when the page has finished, so a half-rendered page
                // never shows.
                webView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {//页面开始加载
                // Hidden again at the start of each load, including any load that follows setData.
                webView.setVisibility(View.INVISIBLE);
                super.onPageStarted(view, url, favicon);
            }
        });

    }

    @OnClick({R.id.btn_title_left, R.id.btnDaohang, R.id.btnIntroductionMore, R.id.btnAppointment, R.id.btnCall})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left://返回
                finish();
                break;
            case R.id.btnAppointment://预约
                if (bean == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                // Passes the id from the loaded entity, not the id extra.
                bundle.putString("id", bean.getId());
                mystartActivity(AppointmentActivity.class, bundle);
                break;
            case R.id.btnCall://联系我们
                // TextUtils.isEmpty also treats a null phone number from the entity as empty.
                if (!TextUtils.isEmpty(tel)) {
                    CallPhoneUtils.getInstent(this).showDialogPhone(tel);
                }
                break;
            case R.id.btnDaohang://导航
                Bundle bundle1 = new Bundle();
                // The whole entity is handed to the map screen as a Serializable under "data".
                bundle1.putSerializable("data", bean);
                mystartActivity(MapNavigationActivity.class, bundle1);
                break;
            case R.id.btnIntroductionMore://简介
                if (bean == null) {
                    return;
                }
                Bundle bundle2 = new Bundle();
                bundle2.putString("title", "机构简介");
                // Passes the full HTML intro, style block included, unlike the trimmed text shown
                // in tvIntro.
                bundle2.putString("content", bean.getIntroduction());
                mystartActivity(WebViewActivity.class, bundle2);
                break;

        }
    }

    /**
     * 初始化banner
     */
    private void initBanner() {
        // The banner item handler is empty, so clicks on slides do nothing.
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
            }
        });
        //第一步，绑定数据，拿到数据
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Models are the BannerApiVosBean items built in setDataInfo, so the cast holds
                // for data set there.
                HomeInfoEntity.BannerApiVosBean bean = (HomeInfoEntity.BannerApiVosBean) model;
                RoundedImageView imageView = view.findViewById(R.id.ivBranner);
                //第二部，将拿到的数据设置出去
                ImageLoadUtils.showImageView(StoreInfoActivity.this, "https://images.example/" + bean.getImage(), imageView);
            }
        });
    }

    /**
     * 合作机构详情
     */
    private void getStoreInfo() {
        HashMap<String, String> map = new HashMap<>();
        // Coordinates are stored as strings. If none are stored, an empty string is sent as is.
        String lat = (String) SharedPreferencesUtils.getParam("clat", "");
        String lon = (String) SharedPreferencesUtils.getParam("clon", "");
        map.put("latitude", lat);//纬度
        map.put("longitude", lon);//经度
        map.put("id", id);//机构id
        NetWorkManager.getInstance(this).retrofit.create(StoreInterface.class)
                .getCooperationOrgInfoById(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<StoreListEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        // Loading starts when the request is subscribed; onError and onComplete
                        // are the two places it stops.
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<StoreListEntity> value) {
                        // The page updates only when the state is "200" and the data is non-null.
                        // A "200" with null data changes nothing and shows no message. Any other
                        // state shows the server message in a toast.
                        if ("200".equals(value.getState())) {
                            if (value.getData() == null) {
                                return;
                            }
                            setDataInfo(value.getData());
                        } else {
                            ToastUtils.showToast(value.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only stops the indicator; the page stays empty and no
                        // message appears.
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }

    /**
     * 设置详情页
     */
    private void setDataInfo(StoreListEntity bean) {
        if (bean == null) {
            return;
        }
        // Cached before the views are filled, so the click handlers see the latest entity.
        this.bean = bean;
        //bannber
        if (!TextUtils.isEmpty(bean.getImgEnvironment())) {
            // Each comma-separated image becomes one banner item; for example, "a.jpg,b.jpg" gives
            // two slides. A trailing comma adds no slide, because split drops trailing empty
            // pieces. When the field is empty, the banner keeps whatever it had.
            String[] images = bean.getImgEnvironment().split(",");
            List<HomeInfoEntity.BannerApiVosBean> bannerBean = new ArrayList<>();
            for (int i = 0; i < images.length; i++) {
                HomeInfoEntity.BannerApiVosBean bannerBean1 = new HomeInfoEntity.BannerApiVosBean();
                bannerBean1.setImage(images[i]);
                bannerBean.add(bannerBean1);
            }
            banner.setBannerData(R.layout.layout_image, bannerBean);
        }
        //logo
        ImageLoadUtils.showImageView(this, "https://images.example/" + bean.getOrgLogo(), ivCover);
        //店铺名字
        tvStoreName.setText(bean.getOrgName());
        //电话
        tel = bean.getPhoneNum();
        tvTel.setText("电话：" + bean.getPhoneNum());
        //分数
        tvScoreNum.setText(bean.getScore() + "分");
        //tag
        if (!TextUtils.isEmpty(bean.getBusinessType())) {
            // Uses the same comma split as the banner; the tags stay unchanged when the field is
            // empty.
            tag.setTags(bean.getBusinessType().split(","));
        }
        //地址
        tvAddress.setText(bean.getOrgAddress());
        //距离
        tvDistance.setText("距您\t" + bean.getDistance() + "km");
        //介绍，去掉样式部分
        if (!TextUtils.isEmpty(bean.getIntroduction())) {
            // lastIndexOf returns −1 when there is no closing style tag, and Math.max turns that
            // into 0 so the whole string is kept. For example, "<style>a{}</style><p>Hi</p>" gives
            // 10 and keeps "</style><p>Hi</p>", dropping the style rules before it.
            int styleEnd = Math.max(bean.getIntroduction().lastIndexOf("</style>"), 0);
            String html2 = bean.getIntroduction().
                    substring(styleEnd);
            // The rest goes through Verify.formatStringByHtml and is trimmed to become the short
            // intro; the full HTML opens only through the intro button.
            html2 = Verify.formatStringByHtml(html2).trim();
            tvIntro.setText(html2);
        }
        //webview
        WebViewUtil.getInstance(webView, null).setData(bean.getServiceItems());
    }


}
