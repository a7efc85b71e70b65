/*
 * Resets the password for the phone number stored under uTel, reusing the registration layout.
 * Getting a code is a two-step chain. First a timestamp request returns data that is mixed with
 * the number and hashed into a secret; then a code request is sent with that secret. A successful
 * code starts the 60-second TimeCount that locks the code button. Committing validates every field
 * locally before calling forgetPassword. On success it clears stored preferences and opens
 * LoginActivity.
 */
package com.obnoria.bogueducation.activity.personal;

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
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.utils.Verify;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.MyApplication;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.login.LoginActivity;
import com.obnoria.bogueducation.api.UserInterface;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ChangePasswordActivity extends BActivity {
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
    @BindView(R.id.btnCode)
    TextView btnCode;
    @BindView(R.id.btnCommit)
    Button btnCommit;

    /**
     * Created in initView and started only after a code request succeeds.
     */
    private TimeCount time = null;

    @Override
    protected void initView() {
        // Counts down 60 seconds total in one-second ticks.
        time = new TimeCount(60000, 1000);
        setImmerseLayout(titleBar.layout_title, true);
        titleBar.setTitle("修改密码");
    }

    @Override
    protected int findViewByLayout() {
        // Shares the registration layout; initView replaces the title.
        return R.layout.activity_reg;
    }

    @Override
    protected void initData() {
        // The number comes from preferences and the field is then disabled, so only the stored
        // number can be reset. An empty stored value makes both actions stop at the phone check.
        String phone = (String) SharedPreferencesUtils.getParam("uTel", "");
        etNum.setText(phone);
        etNum.setEnabled(false);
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

    @OnClick({R.id.btn_title_left, R.id.btnCode, R.id.btnCommit})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btnCode:
                getCode();
                break;
            case R.id.btnCommit:
                forgetPsw();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        final String phoneNum = etNum.getText() + "";
        // Built before validation and captured by the flatMap function to issue the second
        // request.
        UserInterface regInterface = NetWorkManager.getInstance(ChangePasswordActivity.this)
                .retrofit.create(UserInterface.class);
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.showToast("请输入电话号码", 100);
        } else if (!Verify.isMobileNum(phoneNum)) {
            ToastUtils.showToast("请输入正确的手机号", 100);
        } else {
            // flatMap follows the first observeOn, so apply runs on the main thread, which lets it
            // show a toast directly.
            regInterface.getTimestamp(phoneNum).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())  //请求完成后在主线程更显UI
                    .flatMap(new Function<HttpResult<String>, ObservableSource<HttpResult<String>>>() {

                        @Override
                        public ObservableSource<HttpResult<String>> apply(HttpResult<String> result) throws Exception {
                            String secert = "";
                            // When the timestamp request is not 200, its message is shown but the
                            // code request still goes out with an empty middle part in the secret.
                            if ("200".equals(result.getState())) {
                                secert = result.getData();
                            } else {
                                ToastUtils.showToast(result.getMsg(), 100);
                            }
                            // The secret is the MD5 of number plus server data plus "bg". For
                            // example, phone 13800000000 with data 12345 hashes
                            // "1380000000012345bg".
                            secert = phoneNum + secert + "bg";
                            secert = MD5Util.md5Encode(secert);

                            HashMap<String, String> parame = new HashMap<>();
                            parame.put("account", phoneNum);
                            parame.put("secret", secert);
                            // hasAccount is sent as the string "true".
                            parame.put("hasAccount", "true");

                            // The inner request is subscribed on io, so its network call leaves
                            // the main thread again.
                            return regInterface.getCode(parame).subscribeOn(Schedulers.io());
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<HttpResult<String>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addDisposable(d);
                            //开启弹框
                            startLoading();
                        }

                        @Override
                        public void onNext(HttpResult<String> result) {
                            if ("200".equals(result.getState())) {
                                // When MyApplication.isDug is true, the code returned in data is
                                // written straight into the code field.
                                if(MyApplication.isDug){
                                    etCode.setText(result.getData());
                                }
                                // The countdown starts only after a successful code response, so a
                                // failed request leaves the button enabled for a retry.
                                time.start();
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

    /**
     * 判断两个密码是否相同
     * 密码要求 6-18位数字字母 的组合
     */
    public void forgetPsw() {
        // Checks run in field order and stop at the first failure with its own message, so only
        // one problem is reported per tap.
        String account = etNum.getText() + "";
        String msg_code = etCode.getText() + "";
        String psw = etPsw.getText() + "";
        String psw2 = etPsw2.getText() + "";
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showToast("请输入电话号码", 100);
            return;
        }
        if (!Verify.isMobileNum(account)) {
            ToastUtils.showToast("请输入正确的手机号", 100);
            return;
        }
        if (TextUtils.isEmpty(msg_code)) {
            ToastUtils.showToast("请输入验证码", 100);
            return;
        }
        if (TextUtils.isEmpty(psw)) {
            ToastUtils.showToast("请输入密码", 100);
            return;
        }
        // The password must be accepted by both Verify.checkPassWord and Verify.isContainAll.
        if (!Verify.checkPassWord(psw) || !Verify.isContainAll(psw)) {
            ToastUtils.showToast("注册密码必须为6-18位数字字母组合", 100);
            return;
        }
        if (TextUtils.isEmpty(psw2)) {
            ToastUtils.showToast("请确认密码", 100);
            return;
        } else if (!psw.equals(psw2)) {
            ToastUtils.showToast("两次输入密码不一致", 100);
            return;
        }

        HashMap<String, String> parame = new HashMap<>();
        parame.put("account", account);
        parame.put("msgCode", msg_code);
        // The new password is sent as typed, unlike the hashed secret used for the code request.
        parame.put("password", psw);

        UserInterface loginInterface = NetWorkManager.getInstance(ChangePasswordActivity.this)
                .retrofit.create(UserInterface.class);
        loginInterface.forgetPassword(parame).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        //开启弹框
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        if ("200".equals(result.getState())) {
                            ToastUtils.showToast("修改成功请重新登录", 100);
                            // Preferences are cleared before LoginActivity starts, so the user has
                            // to sign in again with the new password.
                            SharedPreferencesUtils.ClearData();
                            mystartActivity(LoginActivity.class);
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

    /* 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Once the full interval has elapsed, the label is restored and the button re-enabled.
            btnCode.setText("获取验证码");
            btnCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Disabling on every tick keeps the button locked for the whole countdown. Integer
            // division turns 59500 ms left into the label "59秒".
            btnCode.setEnabled(false);
            btnCode.setText(millisUntilFinished / 1000 + "秒");
        }
    }

}
