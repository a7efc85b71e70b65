/*
 * Base fragment that inflates the subclass layout, binds it with ButterKnife and runs the setup
 * hooks for each new view, then reports when the page becomes shown or hidden. Visibility arrives
 * through setUserVisibleHint, which CommonViewPagerAdapter calls. While no view exists,
 * isViewCreated holds the report back, and onCreateView sends it once the view is built.
 * onDestroyView clears reads, closes the loading dialog, resets both flags and unbinds, so a view
 * rebuilt later, for example after a return from the back stack, runs the hooks again.
 */
package com.common.myapplibrary;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.common.myapplibrary.loading.Wating;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Fragment 基类
 * Each new view is bound, then initView, initData and addListener run once for it.
 */
public abstract class BaseFrament extends Fragment {
    private Unbinder unbinder;
    private Wating wating = new Wating();
    /**
     * Reads handed to addDisposable, dropped with the view.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * True between onCreateView and onDestroyView.
     */
    private boolean isViewCreated = false;
    /**
     * The last visibility reported to onFragmentVisibleChange.
     */
    private boolean isFragmentVisible = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(findViewByLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // Set before the hooks, so a setUserVisibleHint call made during them already reaches
        // onFragmentVisibleChange.
        isViewCreated = true;
        initView();
        initData();
        addListener();
        // A page that is already the visible one (or a fragment outside a ViewPager) reports it now.
        if (getUserVisibleHint()) {
            isFragmentVisible = true;
            onFragmentVisibleChange(true);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear, not dispose: the same fragment can create another view, and that view's reads
        // must still be accepted.
        disposables.clear();
        stopLoading();
        isViewCreated = false;
        // Reset so that the next view reports a hide only after it has reported a show.
        isFragmentVisible = false;
        // unbind must run exactly once per bind.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Called by the ViewPager adapter (CommonViewPagerAdapter) when the page is shown or left.
     * Before the view exists only the hint is kept; onCreateView reports it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isViewCreated) {
            return;
        }
        // A true hint reports every time, even when the page is already visible, while a false
        // hint reports only after a true one. For example, swiping from page 0 to page 1 gives
        // page 0 false and page 1 true.
        if (isVisibleToUser) {
            isFragmentVisible = true;
            onFragmentVisibleChange(true);
        } else if (isFragmentVisible) {
            isFragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }

    /**
     * 可见状态改变：每次变为可见时传 true，离开时传 false
     */
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    /**
     * 布局id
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
        // Skipped while detached, when there is no activity to show the dialog over.
        if (getActivity() != null) {
            wating.startProgressDialog(getActivity());
        }
    }

    /** 关闭等待 */
    protected void stopLoading() {
        wating.stopProgressDialog();
    }

    /**
     * Ties a read to this view: a late answer must not reach the views unbound in onDestroyView.
     * Only reads that a new view starts again belong here.
     */
    protected void addDisposable(Disposable d) {
        disposables.add(d);
    }

    /**
     * 沉浸式状态栏，由所在的 Activity 处理
     */
    protected void setImmerseLayout(View view, boolean isDark) {
        // Does nothing when the host is not a BaseCommonActivity.
        if (getActivity() instanceof BaseCommonActivity) {
            ((BaseCommonActivity) getActivity()).setImmerseLayout(view, isDark);
        }
    }

    /**
     * 跳转页面
     */
    protected void mystartActivity(Class<?> mclass) {
        mystartActivity(mclass, null);
    }

    /**
     * 带参数跳转页面
     */
    protected void mystartActivity(Class<?> mclass, Bundle mBundle) {
        // Built against the host activity, so this must run while the fragment is attached.
        Intent intent = new Intent(getActivity(), mclass);
        if (mBundle != null) {
            intent.putExtras(mBundle);
        }
        startActivity(intent);
    }

    /**
     * 跳转页面并等待返回结果，结果回到本 Fragment 的 onActivityResult
     */
    protected void mystartActivityForResult(Class<?> mclass, int code) {
        mystartActivityForResult(mclass, null, code);
    }

    /**
     * 带参数跳转页面并等待返回结果
     */
    protected void mystartActivityForResult(Class<?> mclass, Bundle mBundle, int code) {
        Intent intent = new Intent(getActivity(), mclass);
        if (mBundle != null) {
            intent.putExtras(mBundle);
        }
        startActivityForResult(intent, code);
    }
}
