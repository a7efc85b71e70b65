/*
 * Application class that sets process-wide defaults and services. Its constructor installs static
 * SmartRefreshLayout defaults, so every refresh layout created later gets the same drag behaviour
 * and a classic header and footer in the app's colours. onCreate turns on debug logging, gives
 * NineGridView an image loader, initialises MobSDK, registers OfflineReceiver for the
 * "com.bg.otherDev" action that NetWorkManager returns for other-device and not-logged-in
 * responses, and initialises the HTTP client; onTerminate unregisters that receiver.
 */
package com.obnoria.bogueducation;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.common.myapplibrary.BaseApplication;
import com.common.myapplibrary.httpclient.HttpClientUtils;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.utils.LogUtil;
import com.lzy.ninegrid.NineGridView;
import com.mob.MobSDK;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.obnoria.bogueducation.receiver.OfflineReceiver;

public class MyApplication extends BaseApplication {
    private OfflineReceiver receiver;
    public static boolean isDug = true;

    public MyApplication() {
        //设置全局默认配置（优先级最低，会被其他设置覆盖）
        SmartRefreshLayout.setDefaultRefreshInitializer((context, layout) -> {
            //全局设置（优先级最低）
            layout.setDisableContentWhenLoading(false);//可以在数据加载尚未结束时，禁止内容部分的响应点击等事件
            layout.setEnableAutoLoadMore(true);//设置rv静止后自动触发加载动作（当视线内最后的列的结尾滚到加载更多的位置时）
            layout.setDragRate(0.3f);//显示下拉高度/手指真实下拉高度=阻尼效果
            layout.setHeaderMaxDragRate(3.0f);//设置 Header 的最大拖动距离和 Header 高度（Header Height）的比率
            layout.setFooterMaxDragRate(3.0f);//设置 Footer 的最大拖动距离和 Footer 高度（Footer Height）的比率
            layout.setEnableLoadMoreWhenContentNotFull(true);//在内容不满一页的时候，是否可以上拉加载更多
        });
        //设置默认全局头部
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(R.color.bgColor, R.color.black_66);//全局设置主题颜色
            return new ClassicsHeader(context);
        });
        //设置默认全局底部
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            layout.setPrimaryColorsId(R.color.bgColor, R.color.black_66);//全局设置主题颜色
            // The header and the footer take the same two colour resources, and the footer's
            // drawable size is set to 20.
            return new ClassicsFooter(context).setDrawableSize(20);
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.setDebugMode(true);
        NineGridView.setImageLoader(new GlideImageLoader());
        MobSDK.init(this);
        // Kept in a field so that onTerminate unregisters the same instance.
        receiver = new OfflineReceiver();
        IntentFilter filter = new IntentFilter("com.bg.otherDev");
        registerReceiver(receiver, filter);
        HttpClientUtils.initClient();//初始化网络框架设置
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        unregisterReceiver(receiver);
    }


    /**
     * NineGridView calls this adapter to draw each grid cell: it passes the url and
     * R.drawable.ic_stub to ImageLoadUtils. getCacheImage always returns null, so the grid never
     * gets a cached bitmap from here.
     */
    private class GlideImageLoader implements NineGridView.ImageLoader {
        @Override
        public void onDisplayImage(Context context, ImageView imageView, String url) {
            ImageLoadUtils.showImageView(context, R.drawable.ic_stub , url, imageView);
        }

        @Override
        public Bitmap getCacheImage(String url) {
            return null;
        }
    }
}
