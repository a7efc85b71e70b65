/*
 * Lets a user reset a password by phone in two steps. getCode fetches a timestamp for the number,
 * hashes the number, the timestamp and a fixed suffix with MD5 into a secret, and then requests an
 * SMS code with that secret. forgetPsw validates the form and submits the account, the code and
 * the new password. Both requests run on the io scheduler, deliver results on the main thread and
 * show a loading indicator while they run. A shared TimeCount locks the code button for 60 seconds
 * after a successful send, and views and clicks are wired by the generated binding class.
 */
package com.obnoria.bogueducation.activity.login;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.tool.text.MD5Util;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.utils.Verify;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.MyApplication;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.api.UserInterface;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 忘记密码页面
 */
public class ForgetPasswordActivity extends BActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.etNum)
    EditText etNum;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.etPsw)
    EditText etPsw;
    @BindView(R.id.etPsw2)
    EditText etPsw2;
    @BindView(R.id.btnCommit)
    Button btnCommit;
    @BindView(R.id.btnCode)
    TextView btnCode;


    /**
     * Created in initData and reused for every send; onDestroy cancels it, so initData must have
     * run before the screen is destroyed.
     */
    private TimeCount time = null;

    @Override
    protected int findViewByLayout() {
        // The binding class looks up its ids in this layout, so it must contain every bound id,
        // including btn_title_left.
        return R.layout.activity_reg;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
        titleBar.setTitle("忘记密码");
    }

    @Override
    protected void initData() {
        // 60000 ms in total with 1000 ms ticks gives one label update per second for one minute.
        time = new TimeCount(60000, 1000);
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void onDestroy() {
        // The countdown outlives the screen otherwise and ticks into unbound views.
        time.cancel();
        super.onDestroy();
    }

    /**
     * One handler serves all three clicks; the binding wraps each view's listener in a debouncing
     * listener, so rapid repeat taps are dropped before they reach it.
     */
    @OnClick({R.id.btnCode, R.id.btnCommit, R.id.btn_title_left})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btnCode://发送验证码
                getCode();
                break;
            case R.id.btnCommit://确认提交
                forgetPsw();
                break;
            case R.id.btn_title_left:
                finish();
                break;
        }
    }

    private void getCode() {
        // Appending an empty string turns the Editable into a String, so the checks below never
        // see null.
        final String phoneNum = etNum.getText() + "";
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.showToast("请输入电话号码", 100);
            return;
        }
        if (!Verify.isMobileNum(phoneNum)) {
            ToastUtils.showToast("请输入正确的手机号", 100);
            return;
        }

        final UserInterface regInterface = NetWorkManager.getInstance(this).retrofit.create(UserInterface.class);
        // flatMap chains the code request after the timestamp request, so the SMS call starts only
        // once the timestamp response arrives, and one subscription covers both.
        regInterface.getTimestamp(phoneNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<HttpResult<String>, ObservableSource<HttpResult<String>>>() {
                    @Override
                    public ObservableSource<HttpResult<String>> apply(HttpResult<String> result) throws Exception {
                        String time = "";
                        // Only a state of "200" supplies the timestamp; any other state shows the
                        // server message, and the code request is still sent.
                        if ("200".equals(result.getState())) {
                            time = result.getData();
                        } else {
                            ToastUtils.showToast(result.getMsg(), 100);
                        }
                        // The secret is the MD5 of phone, timestamp and suffix joined in that
                        // order; for example, phone 13800000000 with timestamp 123 hashes
                        // "13800000000123bg".
                        String str = phoneNum + time + "bg";
                        String md5 = MD5Util.md5Encode(str);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("account", phoneNum);
                        map.put("secret", md5);
                        map.put("hasAccount", "true");
                        // The inner request needs its own subscribeOn(io), because the observeOn
                        // before flatMap has already moved the chain onto the main thread.
                        return regInterface.getCode(map).subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())//最后回调主线程并请求
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        // Loading starts at subscription, and both onError and onComplete stop it,
                        // so the indicator clears however the chain ends.
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        if ("200".equals(result.getState())) {
                            if (MyApplication.isDug) {
                                etCode.setText(result.getData());
                            }
                            // The countdown starts only after the server accepts the send, so a
                            // failed request leaves the button enabled for another try.
                            time.start();
                        } else {
                            ToastUtils.showToast(result.getMsg(), 100);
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
     * The checks run in order and stop at the first failure with a toast: phone present, phone
     * valid, code, password, confirmation, then the two passwords equal. Only after all of them
     * pass is the request built.
     */
    public void forgetPsw() {

        String phone = etNum.getText() + "";
        String code = etCode.getText() + "";
        String psw = etPsw.getText() + "";
        String psw2 = etPsw2.getText() + "";
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请输入电话号码", 100);
            return;
        }
        if (!Verify.isMobileNum(phone)) {
            ToastUtils.showToast("请输入正确的手机号", 100);
            return;
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast("请输入验证码", 100);
            return;
        }
        if (TextUtils.isEmpty(psw)) {
            ToastUtils.showToast("请输入密码", 100);
            return;
        }
        if (TextUtils.isEmpty(psw2)) {
            ToastUtils.showToast("请确认密码", 100);
            return;
        }
        if (!psw.equals(psw2)) {
            ToastUtils.showToast("两次输入密码不一致", 100);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("account", phone);
        map.put("msgCode", code);
        // Only the first password is sent; the confirmation field serves only the equality check.
        map.put("password", psw);

        UserInterface userInterface = NetWorkManager.getInstance(this).retrofit.create(UserInterface.class);
        userInterface.forgetPassword(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        // On success the user is told to log in again and the screen closes; on
                        // any other state the server message is shown and the form stays filled.
                        if ("200".equals(result.getState())) {
                            ToastUtils.showToast("修改成功请重新登录", 100);
                            finish();
                        } else {
                            ToastUtils.showToast(result.getMsg(), 100);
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
     * 倒计时
     */
    class TimeCount extends CountDownTimer {
        /**
         * Each tick disables the code button and shows the whole seconds left, and finishing
         * restores the label and enables the button again.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            btnCode.setText("获取验证码");
            btnCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnCode.setEnabled(false);
            // Integer division floors the remaining time, so 59400 ms shows "59秒".
            btnCode.setText(millisUntilFinished / 1000 + "秒");
        }
    }

}
