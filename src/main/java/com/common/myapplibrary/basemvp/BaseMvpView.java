package com.common.myapplibrary.basemvp;

/**
 * mvp〉BaseMvpView
 */
public interface BaseMvpView {

    /**
     * 显示加载对话框
     */
    void showLoading();

    /**
     * 隐藏加载对话框
     */
    void hideLoading();

    /**
     * 显示错误信息
     *
     * @param e 异常
     */
    void showErrorMsg(Exception e);

    /**
     * 错误信息
     * @param msg
     */
    void showFilureMsg(String msg);

}
