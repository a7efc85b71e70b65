/*
 * Shows the institution-join page and, when its contact button is tapped, fetches the customer
 * service number from the server and offers to call it. myClick sends the back button to finish
 * and the contact button to getServiceTelephone. The request is made on an io thread and its
 * result handled on the main thread. Loading starts at subscription and stops on either completion
 * or error.
 */
package com.obnoria.bogueducation.activity.home.store;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.CallPhoneUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.api.CommonInterface;
import com.obnoria.bogueducation.entity.SystemInfoEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 机构入驻: how an institution joins as a partner store. The server has no application form, so
 * the page asks the institution to call customer service, whose number is the system setting
 * "ServiceTelephone" (the same one the personal tab dials).
 */
public class SettleinActivity extends BActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {

    }

    @OnClick({R.id.btn_title_left, R.id.btnContact})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btnContact:
                getServiceTelephone();
                break;
        }
    }

    /**
     * 获取客服电话 and offers to call it.
     */
    private void getServiceTelephone() {
        // Both keys carry the same setting name; the number comes back as the entity's codeValue.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "ServiceTelephone");
        map.put("codeKey", "ServiceTelephone");
        NetWorkManager.getInstance(this).retrofit.create(CommonInterface.class)
                .getSystemInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<SystemInfoEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Called at subscription, before the request goes out, so the loading
                        // indicator covers the whole round trip.
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<SystemInfoEntity> result) {
                        // Only state "200" with non-null data opens the call dialog; "200" with
                        // null data does nothing visible, and any other state shows the server's
                        // message.
                        if ("200".equals(result.getState())) {
                            if (result.getData() != null) {
                                CallPhoneUtils.getInstent(SettleinActivity.this).showDialogPhone(result.getData().getCodeValue());
                            }
                        } else {
                            ToastUtils.showToast(result.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // In RxJava onComplete does not follow onError, so loading must also be
                        // stopped here or the indicator would stay up.
                        ToastUtils.showToast("服务器开小差！", 100);
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        // Reached after onNext on a normal finish, whatever state the result
                        // carried.
                        stopLoading();
                    }
                });
    }

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_store_settlein;
    }
}
