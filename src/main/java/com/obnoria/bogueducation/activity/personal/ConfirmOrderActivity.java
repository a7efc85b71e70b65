/*
 * Shows a purchase page for a VIP plan passed in the intent and takes the user through payment.
 * initData reads the plan, and the prior membership from shared preferences, to label the buy
 * button. A tap on btnBuy runs buyVip's checks, showPay's method dialog records payWay, and payVip
 * sends the order and hands the server's data to the Alipay or WeChat SDK. The success callbacks
 * write the new membership to shared preferences, set result 101 and finish.
 */
package com.obnoria.bogueducation.activity.personal;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseDialog;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.payment.alipay.Alipay;
import com.common.myapplibrary.payment.weixin.WXPay;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.utils.Verify;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.WebViewActivity;
import com.obnoria.bogueducation.api.PersonalInterface;
import com.obnoria.bogueducation.entity.VipinfoEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * @Description: 确认订单
 */

public class ConfirmOrderActivity extends BActivity {
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.etTel)
    EditText etTel;
    @BindView(R.id.tvStatement)
    CheckBox tvStatement;
    @BindView(R.id.btnBuy)
    Button btnBuy;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvIntor)
    TextView tvIntor;

    /**
     * Both are set in initData before any click can reach payVip, which uses them in onNext.
     */
    private Alipay alipay = null;
    private WXPay wxPay = null;
    private VipinfoEntity vipinfo = null;
    /**
     * Written by the dialog's confirm button and read later in onNext to pick which SDK handles
     * the returned order data.
     */
    private String payWay = "";
    /**
     * Taken from the intent's "vipRange" extra, "0" if absent, and only stored to preferences
     * after a successful payment.
     */
    private String vipRange = "0";

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_personal_confirmorder;
    }

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
        initLabel();
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void initData() {
        alipay = Alipay.getInstance(this);
        wxPay = WXPay.getInstance(this, "YOUR_WECHAT_APP_ID");
        Bundle bundle = getIntent().getExtras();
        // Without extras vipinfo stays null, so no plan is shown and buyVip returns without a
        // message.
        if (null == bundle) return;
        vipRange = bundle.getString("vipRange", "0");
        vipinfo = (VipinfoEntity) bundle.getSerializable("data");

        tvTitle.setText("开通" + vipinfo.getName());
        tvIntor.setText(vipinfo.getProfile());
        String tel = (String) SharedPreferencesUtils.getParam("uTel", "");
        etTel.setText(tel);

        String vipMoney = (String) SharedPreferencesUtils.getParam("vipMoney", "0");
        String isVip = (String) SharedPreferencesUtils.getParam("isVip", "");
        // For an existing member the stored vipMoney is subtracted from the plan price; for
        // example price "298" and vipMoney "98" give pMoney 200.0 and the text "￥200.00
        // /开通…(已抵扣￥98.0)", the deduction printed by float concatenation with one decimal.
        if ("1".equals(isVip)){
            float price = Float.parseFloat(vipinfo.getPrice());
            float vMoney = Float.parseFloat(vipMoney);
            float pMoney = price - vMoney;
            if (pMoney > 0){
                String text = "￥" + String.format("%.2f", pMoney) + " /开通" + vipinfo.getName();
                String money = "(已抵扣￥" + vMoney + ")";
                // Both pieces go through StringUtils.changePartTextSize with size 12; the first
                // covers only index 0 to 1, the leading ￥, the second the whole deduction note.
                SpannableStringBuilder stringBuilder = StringUtils.changePartTextSize(ConfirmOrderActivity.this, text, 12, 0, 1)
                        .append(StringUtils.changePartTextSize(ConfirmOrderActivity.this, money, 12, 0, money.length()));
                btnBuy.setText(stringBuilder);
            }else{
                SpannableStringBuilder stringBuilder = StringUtils.changePartTextSize(ConfirmOrderActivity.this, "￥" + String.format("%.2f", price) + " /开通" + vipinfo.getName(), 12, 0, 1);
                btnBuy.setText(stringBuilder);
            }
        }else{
            // Non-members see the price string exactly as the entity holds it, without
            // reformatting.
            btnBuy.setText("￥" + vipinfo.getPrice() + " /开通" + vipinfo.getName());
        }
    }

    @OnClick({R.id.btn_title_left, R.id.btnBuy})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btnBuy:
                buyVip();
                break;
        }
    }

    private void initLabel() {
        tvStatement.setText("我已阅读并同意");
        SpannableString spanTips = new SpannableString("《服务条款及免责声明》");
        spanTips.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Makes the highlight drawn on the tapped span transparent.
                tvStatement.setHighlightColor(getResources().getColor(android.R.color.transparent));
                Bundle bundle = new Bundle();
                bundle.putString("title", "服务条款及免责声明");
                bundle.putString("key", "OderService");
                mystartActivity(WebViewActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ConfirmOrderActivity.this.getResources().getColor(R.color.theme));
            }
        }, 0, spanTips.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvStatement.append(spanTips);
        // LinkMovementMethod is what lets taps on the span reach its onClick; without it the
        // appended text does nothing when tapped.
        tvStatement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Checks run in order, each stopping at the first failure with a toast: empty phone, phone
     * format via Verify.isMobileNum, agreement box unchecked; a null vipinfo returns without a
     * message.
     */
    private void buyVip() {
        // Concatenating with "" turns the Editable into a String.
        String phone = etTel.getText() + "";
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请输入接收手机号", 100);
            return;
        }
        if (!Verify.isMobileNum(phone)) {
            ToastUtils.showToast("请输入正确的手机号", 100);
            return;
        }
        if (!tvStatement.isChecked()) {
            ToastUtils.showToast("请先阅读并同意服务条款免责声明", 100);
            return;
        }
        if (null == vipinfo) {
            return;
        }
        showPay();
    }

    private void showPay() {
        // The dialog sits at the bottom of the screen; no payment option is checked here, so the
        // starting choice comes from the layout.
        final AlertDialog dialog = BaseDialog.creatDialog(this, R.layout.layout_dialog_pay, Gravity.BOTTOM);
        ImageView btnClose = dialog.findViewById(R.id.btnClose);
        final CheckedTextView btnAlipay = dialog.findViewById(R.id.btnAlipay);
        final CheckedTextView btnWxpay = dialog.findViewById(R.id.btnWxpay);
        Button btnCommit = dialog.findViewById(R.id.btnCommit);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The two options act as a radio pair: checking one unchecks the other.
        btnAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnAlipay.setChecked(true);
                btnWxpay.setChecked(false);
            }
        });
        btnWxpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnAlipay.setChecked(false);
                btnWxpay.setChecked(true);
            }
        });
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = etTel.getText() + "";
                // Anything other than Alipay checked, including neither, selects WeChat.
                payWay = btnAlipay.isChecked() ? "alipayApp" : "wechatApp";
                HashMap<String, String> map = new HashMap<>();
                map.put("cardTypeId", vipinfo.getId());
                map.put("phone", phone);
                map.put("payWay", payWay);
                payVip(map);
                // The dialog closes right away; from then on the loading indicator in payVip shows
                // progress.
                dialog.dismiss();
            }
        });
    }

    private void payVip(HashMap<String, String> map) {
        // The request runs on the IO scheduler and its callbacks on the main thread, so the SDK
        // calls and toasts in onNext run on the UI thread.
        NetWorkManager.getInstance(this).retrofit.create(PersonalInterface.class).buyVip(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading indicator starts on subscribe and is stopped in both onError
                        // and onComplete, so it ends whichever way the request finishes.
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<Object> httpResult) {
                        // State "200" means the server returned order data; Alipay gets it as its
                        // toString, WeChat as JSON from GsonUtils.
                        if ("200".equals(httpResult.getState())) {
                            if ("alipayApp".equals(payWay)) {
                                alipay.doPay(httpResult.getData().toString(), alipayResultCallBack);
                            } else {
                                wxPay.doPay(GsonUtils.gsonToString(httpResult.getData()), wxPayResultCallBack);
                            }
                        } else {
                            // Any other state shows the server's message and no payment is
                            // started.
                            ToastUtils.showToast(httpResult.getMsg(), 100);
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
     * Both payment callbacks apply the same membership update, so a change to one needs the same
     * change in the other.
     */
    Alipay.AlipayResultCallBack alipayResultCallBack = new Alipay.AlipayResultCallBack() {
        @Override
        public void onSuccess() {
            SharedPreferencesUtils.setParam("vipRange", vipRange);
            SharedPreferencesUtils.setParam("vipType", vipinfo.getType());
            SharedPreferencesUtils.setParam("isVip", "1");
            SharedPreferencesUtils.setParam("cardTypeId", vipinfo.getId());

            // Type "1" stores the plan price as vipMoney; other types store price minus the
            // current vipMoney with two decimals, for example price "398" and stored "298" give
            // "100.00".
            if ("1".equals(vipinfo.getType())){
                SharedPreferencesUtils.setParam("vipMoney", vipinfo.getPrice());
            }else{
                String vipMoney = (String) SharedPreferencesUtils.getParam("vipMoney", "0");
                SharedPreferencesUtils.setParam("vipMoney", String.format("%.2f", Float.parseFloat(vipinfo.getPrice()) - Float.parseFloat(vipMoney)));
            }
            ToastUtils.showToast("支付成功", 100);
            // Result code 101 is set only on a successful payment, so the launching screen can
            // tell it apart from a plain back.
            setResult(101);
            finish();
        }

        @Override
        public void onDealing() {
            ToastUtils.showToast("支付失败", 100);
        }

        @Override
        public void onError(int error_code) {
            ToastUtils.showToast("支付宝错误code=" + error_code, 100);
        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * Mirrors alipayResultCallBack's success handling; WeChat errors show the code the SDK
     * reports.
     */
    WXPay.WXPayResultCallBack wxPayResultCallBack = new WXPay.WXPayResultCallBack() {
        @Override
        public void onSuccess() {
            SharedPreferencesUtils.setParam("vipRange", vipRange);
            SharedPreferencesUtils.setParam("vipType", vipinfo.getType());
            SharedPreferencesUtils.setParam("isVip", "1");
            SharedPreferencesUtils.setParam("cardTypeId", vipinfo.getId());

            if ("1".equals(vipinfo.getType())){
                SharedPreferencesUtils.setParam("vipMoney", vipinfo.getPrice());
            }else{
                String vipMoney = (String) SharedPreferencesUtils.getParam("vipMoney", "0");
                SharedPreferencesUtils.setParam("vipMoney", String.format("%.2f", Float.parseFloat(vipinfo.getPrice()) - Float.parseFloat(vipMoney)));
            }

            ToastUtils.showToast("支付成功", 100);
            setResult(101);
            finish();
        }

        @Override
        public void onError(int error_code) {
            ToastUtils.showToast("微信错误code=" + error_code, 100);
        }

        @Override
        public void onCancel() {

        }
    };
}
