/*
 * Holds the view this presenter updates: bindMvpView sets it, unBindMvpView clears it, and
 * isBindView tells a caller whether getView will return null.
 */
package com.common.myapplibrary.basemvp;

public class BaseMvpPresenter<V extends BaseMvpView> {
    private V mView;

    /**
     * 绑定view
     *
     * @param mView
     */
    public void bindMvpView(V mView) {
        this.mView = mView;
    }



    /**
     * 解绑view
     */
    public void unBindMvpView() {
        // Dropping the reference after unbinding means later getView calls return null.
        mView = null;
    }

    /**
     * 是否绑定了view
     *
     * @return boolean
     */
    public boolean isBindView() {
        return mView != null;
    }

    /**
     * 获得ｖiew层
     *
     * @return view
     */
    public V getView() {
        return mView;
    }


}
