package com.obnoria.bogueducation.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.utils.Verify;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.MessageEventAction;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.MainActivity;
import com.obnoria.bogueducation.api.UserInterface;
import com.obnoria.bogueducation.entity.MessageEvent;
import com.obnoria.bogueducation.entity.UserInfoEntity;
import com.obnoria.bogueducation.entity.UserLoginEntity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录：手机号+密码，或 vip卡号+密码
 * On success the token is kept, the user is read with getUserInfo into the same preferences
 * PersonalFragment fills, and a user without a profile goes on to login.InformationActivity.
 */
public class LoginActivity extends BActivity {

    @BindView(R.id.tvTitleNum)
    TextView tvTitleNum;
    @BindView(R.id.ivNumLine)
    ImageView ivNumLine;
    @BindView(R.id.tvTileVipNum)
    TextView tvTileVipNum;
    @BindView(R.id.ivVipNumLine)
    ImageView ivVipNumLine;
    @BindView(R.id.etNum)
    EditText etNum;
    @BindView(R.id.etPsw)
    EditText etPsw;
    @BindView(R.id.etVipNum)
    EditText etVipNum;
    @BindView(R.id.etVipPsw)
    EditText etVipPsw;
    @BindView(R.id.layoutNum)
    LinearLayout layoutNum;
    @BindView(R.id.layoutVip)
    LinearLayout layoutVip;
    @BindView(R.id.tvAgreement)
    CheckedTextView tvAgreement;
    @BindView(R.id.btnReg)
    TextView btnReg;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;

    /**
     * true: vip卡号登录；false: 手机号登录
     */
    private boolean isVipLogin = false;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        setImmerseLayout(ContextCompat.getColor(this, R.color.white), true);
        setLoginType(false);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {

    }

    @OnClick({R.id.tvAgreement, R.id.btnReg, R.id.btnForgetPsw, R.id.btnLogin, R.id.btnClose, R.id.btnNum, R.id.btnVip})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btnNum://手机号登录
                setLoginType(false);
                break;
            case R.id.btnVip://vip卡号登录
                setLoginType(true);
                break;
            case R.id.tvAgreement://同意协议
                tvAgreement.toggle();
                break;
            case R.id.btnReg://注册
                mystartActivity(RegActivity.class);
                break;
            case R.id.btnForgetPsw://忘记密码
                mystartActivity(ForgetPasswordActivity.class);
                break;
            case R.id.btnLogin:
                login();
                break;
            case R.id.btnClose:
                close();
                break;
        }
    }

    /**
     * Shows the inputs of one login type and marks its tab.
     */
    private void setLoginType(boolean isVip) {
        isVipLogin = isVip;
        int selected = ContextCompat.getColor(this, R.color.theme);
        int normal = ContextCompat.getColor(this, R.color.black_99);
        tvTitleNum.setTextColor(isVip ? normal : selected);
        tvTileVipNum.setTextColor(isVip ? selected : normal);
        ivNumLine.setVisibility(isVip ? View.INVISIBLE : View.VISIBLE);
        ivVipNumLine.setVisibility(isVip ? View.VISIBLE : View.INVISIBLE);
        layoutNum.setVisibility(isVip ? View.GONE : View.VISIBLE);
        layoutVip.setVisibility(isVip ? View.VISIBLE : View.GONE);
    }

    private void login() {
        HashMap<String, String> map = new HashMap<>();
        UserInterface userInterface = NetWorkManager.getInstance(this).retrofit.create(UserInterface.class);
        Observable<HttpResult<UserLoginEntity>> observable;
        if (isVipLogin) {
            String number = etVipNum.getText() + "";
            String psw = etVipPsw.getText() + "";
            if (TextUtils.isEmpty(number)) {
                ToastUtils.showToast("请输入vip账号", 100);
                return;
            }
            if (TextUtils.isEmpty(psw)) {
                ToastUtils.showToast("请输入vip密码", 100);
                return;
            }
            // The same field names as the vip card binding (BindVipActivity).
            map.put("vipNumber", number);
            map.put("vipPassword", psw);
            observable = userInterface.loginVip(map);
        } else {
            String phone = etNum.getText() + "";
            String psw = etPsw.getText() + "";
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showToast("请输入电话号码", 100);
                return;
            }
            if (!Verify.isMobileNum(phone)) {
                ToastUtils.showToast("请输入正确的手机号", 100);
                return;
            }
            if (TextUtils.isEmpty(psw)) {
                ToastUtils.showToast("请输入密码", 100);
                return;
            }
            map.put("account", phone);
            map.put("password", psw);
            observable = userInterface.loginAccount(map);
        }
        if (!tvAgreement.isChecked()) {
            ToastUtils.showToast("请先阅读并同意用户协议", 100);
            return;
        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<UserLoginEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<UserLoginEntity> result) {
                        if ("200".equals(result.getState())) {
                            UserLoginEntity data = result.getData();
                            if (data == null || TextUtils.isEmpty(data.getToken())) {
                                ToastUtils.showToast("登录失败", 100);
                                return;
                            }
                            // The token goes out as a header from now on, so getUserInfo reads
                            // this user.
                            SharedPreferencesUtils.setParam("token", data.getToken());
                            getUserinfo();
                        } else {
                            ToastUtils.showToast(result.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        ToastUtils.showToast("网络异常", 100);
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }

    /**
     * 获取用户详情，保存后决定去完善资料还是返回
     */
    private void getUserinfo() {
        NetWorkManager.getInstance(this).retrofit.create(UserInterface.class)
                .getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<UserInfoEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<UserInfoEntity> result) {
                        if (!"200".equals(result.getState()) || result.getData() == null) {
                            // Without the user the login does not count.
                            SharedPreferencesUtils.setParam("token", "");
                            ToastUtils.showToast(result.getMsg(), 100);
                            return;
                        }
                        UserInfoEntity data = result.getData();
                        // getUserInfo may hand out a newer token; an empty one keeps the login's.
                        if (!TextUtils.isEmpty(data.getToken())) {
                            SharedPreferencesUtils.setParam("token", data.getToken());
                        }
                        SharedPreferencesUtils.setParam("uTel", data.getAccount());
                        SharedPreferencesUtils.setParam("headImg", data.getHeadImg());
                        SharedPreferencesUtils.setParam("vipType", data.getVipType());
                        SharedPreferencesUtils.setParam("isVip", data.getIsVip());
                        SharedPreferencesUtils.setParam("vipRange", data.getVipRange());
                        SharedPreferencesUtils.setParam("cardTypeId", data.getVipCardTypeId());
                        SharedPreferencesUtils.setParam("vipNum", data.getVipNumber());
                        SharedPreferencesUtils.setParam("vipName", data.getVipCardTypeName());
                        UserInfoEntity.StudentBean student = data.getStudent();
                        // A profile counts once it has its province: the home page of a logged-in
                        // user is the account province.
                        boolean hasInfo = student != null && !TextUtils.isEmpty(student.getProvince());
                        if (student != null) {
                            SharedPreferencesUtils.setParam("headImg", student.getHeadImg());
                            SharedPreferencesUtils.setParam("name", student.getName());
                            SharedPreferencesUtils.setParam("sex", student.getSex());
                            SharedPreferencesUtils.setParam("city", student.getCity());
                            SharedPreferencesUtils.setParam("province", student.getProvince());
                            SharedPreferencesUtils.setParam("year", student.getExaminationYear());
                            SharedPreferencesUtils.setParam("schoolName", student.getSchoolName());
                            SharedPreferencesUtils.setParam("isBigSc", student.getDisplayBigScreen());
                        }
                        SharedPreferencesUtils.setParam("hasInfo", hasInfo);
                        ToastUtils.showToast("登录成功", 100);
                        if (!(boolean) SharedPreferencesUtils.getParam("hasInfo", false)) {
                            // 完善资料: started with extras, so it reads the user again itself.
                            // Not mystartActivity: this follows a reply, not a tap, so the
                            // double-tap guard must not drop it.
                            Intent intent = new Intent(LoginActivity.this, InformationActivity.class);
                            intent.putExtra("form", "login");
                            startActivity(intent);
                            finish();
                            return;
                        }
                        EventBus.getDefault().post(new MessageEvent(MessageEventAction.REFRESH_HOME));
                        close();
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        SharedPreferencesUtils.setParam("token", "");
                        ToastUtils.showToast("网络异常", 100);
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }

    /**
     * Leaves the login screen. When it is the only screen left (opened by OfflineReceiver after
     * every screen was closed, with CLEAR_TASK) the main tabs open under it first.
     */
    private void close() {
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        close();
    }
}
