/*
 * Binds a VIP card by sending the typed card number and password to the server. The screen reads
 * vipRange from its intent extras in initData and keeps it until a bind succeeds. On success it
 * saves vipRange to preferences together with the card details from the response. It then returns
 * result code 101 to the caller and closes. The back and bind clicks reach myClick through
 * @OnClick.
 */
package com.obnoria.bogueducation.activity.personal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.api.PersonalInterface;
import com.obnoria.bogueducation.entity.VipBindInfoEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class BindVipActivity extends BActivity {
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.etVipNum)
    EditText etVipNum;
    @BindView(R.id.etVipPsw)
    EditText etVipPsw;


    /**
     * Defaults to "0" when the intent has no extras or no vipRange key, and is stored unchanged
     * after a successful bind.
     */
    private String vipRange = "0";

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
    }

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_personal_bindvip;
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getString with a default also covers a bundle that lacks the key.
            vipRange = bundle.getString("vipRange", "0");
        }
    }

    @Override
    protected void addListener() {

    }

    /**
     * A single handler serves both the title-bar back button and the bind button, told apart by
     * view id.
     */
    @OnClick({R.id.btn_title_left, R.id.btnBind})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btnBind:
                bindVip();
                break;
        }
    }
    private void bindVip() {
        // Appending an empty string converts the Editable. An empty number or password stops here
        // with a toast before any network call.
        String number = etVipNum.getText() + "";
        String psw = etVipPsw.getText() + "";
        if (TextUtils.isEmpty(number)) {
            ToastUtils.showToast("请输入vip账号",100);
            return;
        }
        if (TextUtils.isEmpty(psw)) {
            ToastUtils.showToast("请输入vip密码",100);
            return;
        }

        // The bind endpoint receives the card number and password under the keys vipNumber and
        // vipPassword.
        HashMap<String, String> parameLogin = new HashMap<>();
        parameLogin.put("vipNumber",number);
        parameLogin.put("vipPassword",psw);
        PersonalInterface loginInterface = NetWorkManager.getInstance(this)
                .retrofit.create(PersonalInterface.class);
        loginInterface.bindVipInfo(parameLogin).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<VipBindInfoEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        //开启弹框
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<VipBindInfoEntity> result) {
                        // Only state "200" writes anything. Any other state shows the server
                        // message and leaves preferences untouched.
                        if ("200".equals(result.getState())) {
                            VipBindInfoEntity vipBindInfoEntity = result.getData();
                            SharedPreferencesUtils.setParam("vipNum", vipBindInfoEntity.getNumber());
                            SharedPreferencesUtils.setParam("vipType", vipBindInfoEntity.getType());
                            // isVip is stored as the string "1", not as a boolean.
                            SharedPreferencesUtils.setParam("isVip", "1");
                            SharedPreferencesUtils.setParam("vipMoney", vipBindInfoEntity.getPrice());
                            SharedPreferencesUtils.setParam("cardTypeId", vipBindInfoEntity.getCardTypeId());
                            SharedPreferencesUtils.setParam("vipRange", vipRange);

                            ToastUtils.showToast("绑定成功", 100);
                            // Result code 101 tells the launching screen that a card was bound.
                            setResult(101);
                            finish();
                        } else {
                            ToastUtils.showToast(result.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //关闭弹框
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        //关闭弹框
                        stopLoading();
                    }
                });
    }
}
