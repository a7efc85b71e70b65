/*
 * Runs the sign-up screen: the user enters a phone number, requests a verification code, then
 * submits the code with a password typed twice. A code request first fetches a timestamp for the
 * number. It then sends the account with an MD5 of phone, timestamp and "bg", and on success
 * starts a 60-second countdown that locks the code button. Submitting validates every field
 * locally, posts them in one request, and closes the screen on state "200". Both requests run on
 * the io scheduler and deliver results on the main thread. The shared time field is created in
 * initData and used by getCode, the countdown and onDestroy.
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

public class RegActivity extends BActivity {

    /**
     * The view fields are filled by RegActivity_ViewBinding and set back to null by its unbind.
     */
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

    @Override
    protected void initView() {
        //绘制到状态栏的方法
        setImmerseLayout(titleBar.layout_title, true);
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

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_reg;
    }

    @Override
    protected void initData() {
        // Total of 60000 ms with a tick every 1000 ms, so the code button stays locked for one
        // minute after each successful request.
        time = new TimeCount(60000, 1000);
    }


    @OnClick({R.id.btnCode, R.id.btnCommit, R.id.btn_title_left})
    public void myClick(View view) {
        // Dispatches on view id; the three cases match the ids bound to this method, and any other
        // id falls through and does nothing.
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btnCode://获取验证码
                getCode();
                break;
            case R.id.btnCommit://提交注册信息
                reg();
                break;
        }

    }

    private void getCode() {
        // Appending "" turns the Editable into a String; an empty field gives "", which the next
        // check rejects.
        String phoneNum = etNum.getText() + "";
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.showToast("请输入电话号码", 100);
            return;
        }
        // The format check runs only after the empty check, so each case gets its own message.
        if (!Verify.isMobileNum(phoneNum)) {
            ToastUtils.showToast("请输入正确的手机号", 100);
            return;
        }

        //先请求时间戳
        UserInterface regInterface = NetWorkManager.getInstance(this).retrofit.create(UserInterface.class);
        // flatMap chains the code request onto the timestamp response, so the second call starts
        // only after the first has answered.
        regInterface.getTimestamp(phoneNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<HttpResult<String>, ObservableSource<HttpResult<String>>>() {
                    @Override
                    public ObservableSource<HttpResult<String>> apply(HttpResult<String> stringHttpResult) throws Exception {
                        String timestamp = "";
                        // A state other than "200" shows the server message but does not stop the
                        // chain. The timestamp stays "" and the code request is still sent.
                        if ("200".equals(stringHttpResult.getState())) {
                            timestamp = stringHttpResult.getData();
                        } else {
                            ToastUtils.showToast(stringHttpResult.getMsg(), 100);
                        }
                        //获取验证码
                        String secret = MD5Util.md5Encode(phoneNum + timestamp + "bg");
                        HashMap<String, String> map = new HashMap<>();
                        map.put("account", phoneNum);
                        map.put("secret", secret);
                        // The earlier observeOn moved this function onto the main thread, so the
                        // inner request needs its own subscribeOn to run on io.
                        return regInterface.getCode(map)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Handing the disposable to the base activity lets it cancel the chain.
                        // startLoading here is matched by stopLoading in both onError and
                        // onComplete.
                        addDisposable(d);
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<String> stringHttpResult) {
                        if ("200".equals(stringHttpResult.getState())) {
                            // When MyApplication.isDug is true, the returned data is written
                            // straight into the code field.
                            if (MyApplication.isDug) {
                                etCode.setText(stringHttpResult.getData());
                            }

                            // The countdown starts only on a "200" response, so a failed request
                            // leaves the button enabled for another try.
                            time.start();
                        } else {
                            ToastUtils.showToast(stringHttpResult.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only hides the loading indicator; the user gets no message.
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });

    }

    private TimeCount time = null;

    /**
     * Drives the code button's label and enabled state. Each tick disables it and shows the whole
     * seconds left; the finish callback restores the original label and re-enables it.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            btnCode.setText("获取验证码");
            btnCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示

            // Disabled again on every tick, so the button stays off for the whole countdown.
            btnCode.setEnabled(false);
            // Integer division drops the fraction: 42800 ms left shows "42秒".
            btnCode.setText((millisUntilFinished / 1000) + "秒");
        }
    }


    /**
     * 提交注册信息
     */
    public void reg() {
        String phone = etNum.getText() + "";
        String code = etCode.getText() + "";
        String psw = etPsw.getText() + "";
        String psw2 = etPsw2.getText() + "";

        // The checks run in this order and return at the first failure, so only one toast appears
        // per tap.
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
        // Exact string comparison with no trimming, so "abc" and "abc " count as different.
        if (!psw.equals(psw2)) {
            ToastUtils.showToast("两次输入密码不一致", 100);
            return;
        }
        // The password is sent exactly as typed, and port is always "0".
        HashMap<String, String> map = new HashMap<>();
        map.put("account", phone);
        map.put("msgCode", code);
        map.put("password", psw);
        map.put("port", "0");

        UserInterface regInterface = NetWorkManager.getInstance(this).retrofit.create(UserInterface.class);
        regInterface.reg(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<String> stringHttpResult) {
                        if ("200".equals(stringHttpResult.getState())) {
                            // Success closes the screen. A failure keeps it open with the server
                            // message so the user can correct the input.
                            finish();
                            ToastUtils.showToast("注册成功", 100);
                        } else {
                            ToastUtils.showToast(stringHttpResult.getMsg(), 100);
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
}
