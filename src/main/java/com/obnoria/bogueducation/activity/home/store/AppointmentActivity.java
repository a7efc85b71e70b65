/*
 * Runs an appointment form for one organization whose id arrives in the launching intent. On start
 * it fetches the business types from the server into typeDatas and shows them as fixed-width,
 * checkable tags. The code button validates the phone, fetches a timestamp and sends an MD5 secret
 * built from phone and timestamp to request an SMS code. On success it starts a one-minute
 * countdown that keeps the button disabled. Submit validates every field, joins the selected type
 * codes, posts the reservation and closes the screen on success; every request shows loading on
 * subscribe and hides it on completion or error.
 */
package com.obnoria.bogueducation.activity.home.store;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.tool.text.MD5Util;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.DisplayUtil;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.utils.Verify;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.MyApplication;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.api.StoreInterface;
import com.obnoria.bogueducation.api.UserInterface;
import com.obnoria.bogueducation.entity.StoreTypeEntity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppointmentActivity extends BActivity {
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tagType)
    TagFlowLayout tagType;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.btnCode)
    Button btnCode;
    @BindView(R.id.btnCommit)
    Button btnCommit;

    /**
     * width is the pixel width of each tag, set in initData before the adapter is created, so
     * getView always sees the final value.
     */
    private int width = 0, dp_10 = 0;

    private TypeTagAdapter typeTagAdapter = null;
    private String[] types = new String[]{"学科辅导", "志愿填报", "出国留学", "高职单招",
            "艺考培训", "升学规划", "新高考选科", "综合评价", "强基计划", "心理咨询", "家庭教育"};
    private TimeCount time = null;

    /**
     * Stays empty when the intent carries no id, and an empty value stops submit at its first
     * validation check.
     */
    private String orgId = "";

    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, false);
    }

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_store_appointment;
    }

    @Override
    protected void initData() {
        // 60 000 ms in total with a 1 000 ms tick, so the button counts down about once a second
        // for one minute before onFinish re-enables it.
        time = new TimeCount(60 * 1000, 1000);
        dp_10 = DisplayUtil.dip2px(this, 10);

        // three tags per row
        int allPadding = 0 + DisplayUtil.dip2px(this, 60);
        // For example, a 1080 px window at density 3 gives 60 dp = 180 px of padding and (1080 -
        // 180) / 3 = 300 px per tag; integer division drops any remainder.
        width = (DisplayUtil.getWindowWidth(this) - allPadding) / 3;

        // The adapter is built over typeDatas, which is still empty here; getStoreType fills that
        // list later and calls notifyDataChanged to redraw the tags.
        typeTagAdapter = new TypeTagAdapter(typeDatas);
        tagType.setAdapter(typeTagAdapter);

        // getExtras must return a non-null bundle here; the empty default covers only a missing id
        // key.
        orgId = getIntent().getExtras().getString("id", "");

        getStoreType();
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
     * One handler for the code button, the back arrow and submit, told apart by view id.
     */
    @OnClick({R.id.btnCode, R.id.btn_title_left, R.id.btnCommit})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btnCommit:
                // Concatenating with an empty string turns the Editable into a String.
                String name = "" + etName.getText();
                String type = "";
                String phone = "" + etPhone.getText();
                String code = "" + etCode.getText();

                // getSelectedList gives tag positions, which index typeDatas because the adapter
                // draws from the same list. Positions whose codes are 3 and 7 give "3,7", and no
                // selection leaves type empty.
                for (Integer integer : tagType.getSelectedList()) {
                    if (TextUtils.isEmpty(type)) {
                        type = typeDatas.get(integer).getCode();
                    } else {
                        type = type + "," + typeDatas.get(integer).getCode();
                    }
                }

                // Checks run in a fixed order: organization, name, phone present, phone format,
                // type, then code. The first failure shows its toast and returns, so only one
                // message appears per tap, and the SMS code is checked here only for being
                // non-empty.
                if (TextUtils.isEmpty(orgId)) {
                    ToastUtils.showToast("同学预约机构不能没有哦", 100);
                    return;
                }

                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToast("请填写姓名", 100);
                    return;
                }

                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast("请填写电话号码", 100);
                    return;
                }

                if (!Verify.isMobileNum(phone)) {
                    ToastUtils.showToast("请填写正确的电话号码", 100);
                    return;
                }

                if (TextUtils.isEmpty(type)) {
                    ToastUtils.showToast("请选择预约的类型", 100);
                    return;
                }

                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast("请填写短信验证码", 100);
                    return;
                }

                // Keys are the server's field names, and businessType carries the comma-joined
                // codes.
                HashMap<String, String> params = new HashMap<>();
                params.put("customerName", name);
                params.put("customerPhone", phone);
                params.put("businessType", type);
                params.put("msgCode", code);
                params.put("orgId", orgId);
                saveReservation(params);
                break;
            case R.id.btnCode:
                getCode();
                break;
        }
    }

    /**
     * A non-empty, valid mobile number is required before any request is sent; these are the same
     * two checks that submit makes.
     */
    private void getCode() {
        String phone = "" + etPhone.getText();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请输入电话号码", 100);
            return;
        }
        if (!Verify.isMobileNum(phone)) {
            ToastUtils.showToast("请输入正确的手机号", 100);
            return;
        }
        // The first request fetches a timestamp for this phone, and flatMap then chains the code
        // request on its result.
        NetWorkManager.getInstance(this).retrofit.create(UserInterface.class)
                .getTimestamp(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<HttpResult<String>, ObservableSource<HttpResult<String>>>() {
                    @Override
                    public ObservableSource<HttpResult<String>> apply(HttpResult<String> response) throws Exception {
                        String timestamp = "";
                        // On a non-200 state the toast shows but the chain still continues, with
                        // an empty timestamp in the secret.
                        if ("200".equals(response.getState())) {
                            timestamp = response.getData();
                        } else {
                            ToastUtils.showToast(response.getMsg(), 100);
                        }

                        // The secret is the MD5 of phone, timestamp and the literal suffix joined
                        // in that order; for example, phone 13800000000 with timestamp 1700 hashes
                        // "138000000001700bg".
                        String secret = phone + timestamp + "bg";
                        secret = MD5Util.md5Encode(secret);
                        HashMap<String, String> params = new HashMap<>();
                        params.put("account", phone);
                        params.put("secret", secret);
                        return NetWorkManager.getInstance(AppointmentActivity.this).retrofit.create(StoreInterface.class)
                                .getCode(params)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<String> response) {
                        if ("200".equals(response.getState())) {
                            // When MyApplication.isDug is set, the returned data is written
                            // straight into the code field.
                            if (MyApplication.isDug) {
                                etCode.setText(response.getData());
                            }
                            // Starting the timer disables the button from its first tick until
                            // onFinish.
                            time.start();
                        } else {
                            ToastUtils.showToast(response.getMsg(), 100);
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

    private void saveReservation(HashMap<String, String> params) {
        NetWorkManager.getInstance(AppointmentActivity.this).retrofit.create(StoreInterface.class)
                .saveReservation(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<String> response) {
                        // Success closes the screen, while any other state keeps the form filled
                        // so the user can correct it and resend.
                        if ("200".equals(response.getState())) {
                            ToastUtils.showToast("预约成功", 100);
                            finish();
                        } else {
                            ToastUtils.showToast(response.getMsg(), 100);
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
     * Initialized at construction, so it is non-null by the time initData passes it to the
     * adapter.
     */
    private List<StoreTypeEntity> typeDatas = new ArrayList<>();

    private void getStoreType() {
        NetWorkManager.getInstance(this).retrofit.create(StoreInterface.class)
                .getCooperationOrgBusType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<StoreTypeEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<List<StoreTypeEntity>> response) {
                        if ("200".equals(response.getState())) {
                            // With no data, the current list stays as it is and no redraw happens.
                            if (response.getData() == null) {
                                return;
                            }
                            // The list is cleared and refilled before notifying, so the tags are
                            // rebuilt from the new entries alone.
                            typeDatas.clear();
                            typeDatas.addAll(response.getData());
                            typeTagAdapter.notifyDataChanged();
                        } else {
                            ToastUtils.showToast(response.getMsg(), 100);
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

    private class TypeTagAdapter extends TagAdapter<StoreTypeEntity> {
        public TypeTagAdapter(List<StoreTypeEntity> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, StoreTypeEntity entity) {
            // Inflating with a null parent drops the layout's own layout_* attributes, which is
            // why explicit params are set below.
            CheckedTextView textView = (CheckedTextView) getLayoutInflater().inflate(R.layout.layout_item_zxtype_tag, null);
            textView.setText(entity.getValue());
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // The fixed width makes three tags fill a row, while the height still wraps the text.
            lp.width = width;
            textView.setLayoutParams(lp);
            return textView;
        }

        @Override
        public void onSelected(int position, View view) {
            // After the library's own handling, the view with id tag inside the given view is
            // checked to show the selection, so the tag layout must give its CheckedTextView that
            // id.
            super.onSelected(position, view);
            ((CheckedTextView) view.findViewById(R.id.tag)).setChecked(true);
        }

        @Override
        public void unSelected(int position, View view) {
            // Mirrors onSelected by unchecking the same view.
            super.unSelected(position, view);
            ((CheckedTextView) view.findViewById(R.id.tag)).setChecked(false);
        }
    }

    /**
     * 发送短信时间计时器内部类
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the label and re-enables the button when the minute is up.
            btnCode.setText("获取验证码");
            btnCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The button is disabled again on each tick; with 45 300 ms left the text reads 45秒,
            // because the division truncates.
            btnCode.setEnabled(false);

            btnCode.setText((millisUntilFinished / 1000) + "秒");

        }
    }
}
