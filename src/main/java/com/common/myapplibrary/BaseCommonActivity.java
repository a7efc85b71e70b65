/*
 * Base screen that registers itself with ActivityCollector, binds its views with ButterKnife,
 * turns on left-edge swipe-back and then hands setup to the subclass hooks. onDestroy undoes each
 * of those steps: it disposes pending reads, closes any loading dialog, drops swipe-back, unbinds
 * the views and leaves the collector. The class also offers status-bar helpers and shortcuts that
 * start another activity with an optional Bundle.
 */
package com.common.myapplibrary;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.common.myapplibrary.loading.Wating;
import com.common.myapplibrary.slideback.util.SlideBackCallBack;
import com.common.myapplibrary.slideback.util.SlideBackUtil;
import com.common.myapplibrary.utils.ActivityCollector;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Activity 基类
 * onCreate sets the layout, binds the views, then runs initView, initData and addListener in
 * that order.
 */
public abstract class BaseCommonActivity extends FragmentActivity {
    /**
     * Set by bind in onCreate and nulled after unbind, so onDestroy releases the bindings at most
     * once.
     */
    private Unbinder unbinder;
    /**
     * One loading helper per screen; startLoading, stopLoading and onDestroy all go through it.
     */
    private Wating wating = new Wating();
    /**
     * Reads handed to addDisposable, dropped when the screen closes.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * A left-edge swipe goes back like the back key.
     */
    private SlideBackCallBack slideBackCallBack = new SlideBackCallBack() {
        @Override
        public void onSlideBack() {
            onBackPressed();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity at the end of onDestroy.
        ActivityCollector.addActivity(this);
        // 0 means the subclass has already called setContentView itself.
        int layout = findViewByLayout();
        if (layout != 0) {
            setContentView(layout);
        }
        // bind looks up the annotated fields in whatever content view is set at this point, so
        // with a layout id of 0 the subclass's setContentView must come before super.onCreate.
        unbinder = ButterKnife.bind(this);
        // Swipe back is on by default; setSwipeBackEnable(false) in initView turns it off.
        SlideBackUtil.register(this, true, slideBackCallBack);
        // The hooks run after bind, so the bound fields can already be used in initView.
        initView();
        initData();
        addListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // dispose, unlike clear, also makes any later addDisposable dispose its argument at once,
        // since this screen will not come back.
        disposables.dispose();
        // Closes a loading dialog still showing, so it does not outlive the window.
        stopLoading();
        SlideBackUtil.unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        ActivityCollector.removeActivity(this);
    }

    /**
     * 布局id，返回0时子类自己设置布局
     */
    protected abstract int findViewByLayout();

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 设置监听
     */
    protected abstract void addListener();

    /*** 启动等待 */
    protected void startLoading() {
        wating.startProgressDialog(this);
    }

    /** 关闭等待 */
    protected void stopLoading() {
        wating.stopProgressDialog();
    }

    /**
     * Ties a read to this screen: a late answer must not reach the views unbound in onDestroy.
     */
    protected void addDisposable(Disposable d) {
        disposables.add(d);
    }

    /**
     * 沉浸式状态栏：内容延伸到状态栏下面，view 加上状态栏高度的顶部留白
     *
     * @param view   usually the title bar's layout_title
     * @param isDark true for dark status-bar icons (on a light title bar)
     */
    protected void setImmerseLayout(View view, boolean isDark) {
        // Makes the bar transparent first, then pads view so its content starts below the bar.
        setImmerseLayout(isDark);
        // The top padding is set, not added, so calling this again on the same view is harmless.
        view.setPadding(view.getPaddingLeft(), getStatusBarHeight(), view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * 沉浸式状态栏：透明状态栏，内容延伸到状态栏下面
     */
    protected void setImmerseLayout(boolean isDark) {
        Window window = getWindow();
        // setStatusBarColor has no effect while FLAG_TRANSLUCENT_STATUS is set, and needs
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS so the window paints the bar itself.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN draws content under the bar and LAYOUT_STABLE keeps the insets fixed
        // when bars show or hide; the whole visibility value is replaced, so flags set elsewhere
        // are dropped.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | darkFlag(isDark));
    }

    /**
     * 状态栏着色，内容不延伸到状态栏下面
     */
    protected void setImmerseLayout(int color, boolean isDark) {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        // Replaces every visibility flag with only the icon flag or 0, which also removes
        // LAYOUT_FULLSCREEN left by the other overload, so content sits below the bar again.
        window.getDecorView().setSystemUiVisibility(darkFlag(isDark));
    }

    /**
     * Dark icons exist from Android 6.0; before that the icons stay light.
     */
    private int darkFlag(boolean isDark) {
        if (isDark && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        return 0;
    }

    private int getStatusBarHeight() {
        // Looks up the platform's own dimension by name; an id of 0 means none was found, and the
        // view then gets no top padding. For example, 24dp at density 3.0 gives 72 px.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 开启/关闭滑动返回
     */
    protected void setSwipeBackEnable(boolean enable) {
        // Unregistered first, so enabling twice does not leave two managers attached.
        SlideBackUtil.unregister(this);
        if (enable) {
            SlideBackUtil.register(this, true, slideBackCallBack);
        }
    }

    /**
     * 跳转页面
     */
    protected void mystartActivity(Class<?> mclass) {
        // A null Bundle gives the target an Intent with no extras.
        mystartActivity(mclass, null);
    }

    /**
     * 带参数跳转页面
     */
    protected void mystartActivity(Class<?> mclass, Bundle mBundle) {
        Intent intent = new Intent(this, mclass);
        if (mBundle != null) {
            intent.putExtras(mBundle);
        }
        startActivity(intent);
    }

    /**
     * 跳转页面并等待返回结果
     */
    protected void mystartActivityForResult(Class<?> mclass, int code) {
        mystartActivityForResult(mclass, null, code);
    }

    /**
     * 带参数跳转页面并等待返回结果
     */
    protected void mystartActivityForResult(Class<?> mclass, Bundle mBundle, int code) {
        Intent intent = new Intent(this, mclass);
        if (mBundle != null) {
            intent.putExtras(mBundle);
        }
        // The result comes back to this activity's onActivityResult with the same request code.
        startActivityForResult(intent, code);
    }
}
