/*
 * Shows the personal-center tab and redraws it entirely from values cached in SharedPreferences.
 * onResume picks between a logged-out layout and a logged-in one, which shows nickname, avatar,
 * sex icon, VIP text, the bind-VIP entry and the target entry. getUserinfo fetches the profile,
 * writes it into the same preference keys and then calls onResume itself, so the cache is what the
 * screen is drawn from. That fetch runs on pull-to-refresh, when the tab is shown again, and after
 * the bind-VIP screen returns result 101. Clicks go through one handler that checks login first
 * for most entries; the unread post count loaded on resume is kept in num and handed to the post
 * list.
 */
package com.obnoria.bogueducation.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.utils.CallPhoneUtils;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.itheima.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obnoria.bogueducation.BFragment;
import com.obnoria.bogueducation.NetWorkManager;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.login.LoginActivity;
import com.obnoria.bogueducation.activity.personal.BindVipActivity;
import com.obnoria.bogueducation.activity.personal.ChangePasswordActivity;
import com.obnoria.bogueducation.activity.personal.MyCurriculunActivity;
import com.obnoria.bogueducation.activity.personal.MyPostActivity;
import com.obnoria.bogueducation.activity.personal.MyTargetAvtivity;
import com.obnoria.bogueducation.activity.personal.MyelectiveActivity;
import com.obnoria.bogueducation.activity.personal.MyfollowActivity;
import com.obnoria.bogueducation.activity.personal.MyreportActivity;
import com.obnoria.bogueducation.activity.personal.MyvolunteerActivity;
import com.obnoria.bogueducation.activity.personal.PersonalInfoActivity;
import com.obnoria.bogueducation.activity.personal.SettingActivity;
import com.obnoria.bogueducation.activity.personal.VipInformationActivity;
import com.obnoria.bogueducation.api.CommonInterface;
import com.obnoria.bogueducation.api.PersonalInterface;
import com.obnoria.bogueducation.api.UserInterface;
import com.obnoria.bogueducation.entity.SystemInfoEntity;
import com.obnoria.bogueducation.entity.UserInfoEntity;
import com.obnoria.bogueducation.utils.CheckDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import retrofit2.Retrofit;

public class PersonalFragment extends BFragment {
    /**
     * The view fields below are assigned by PersonalFragment_ViewBinding when the layout is bound
     * and set back to null by its unbind, so they are null outside that window.
     */
    @BindView(R.id.tvServer)
    TextView tvServer;
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.btnLogin)
    LinearLayout btnLogin;
    @BindView(R.id.btnInfo)
    RelativeLayout btnInfo;
    @BindView(R.id.ivHead)
    RoundedImageView ivHead;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.ivSex)
    ImageView ivSex;
    @BindView(R.id.tvUserInfo)
    TextView tvUserInfo;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ivRed)
    ImageView ivRed;
    @BindView(R.id.tvVipName)
    TextView tvVipName;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.btnBindVip)
    TextView btnBindVip;
    @BindView(R.id.btnTarget)
    TextView btnTarget;

    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_layout_personal;
    }

    /**
     * The same call is repeated in onHiddenChanged each time the tab becomes visible again.
     */
    @Override
    protected void initView() {
        setImmerseLayout(titleBar.layout_title, true);
    }

    /**
     * Nothing is loaded here; the header is filled in onResume from cached preferences.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {
        // With no token there is nothing to fetch, so the spinner is just closed after 500 ms;
        // with a token, getUserinfo's onError or onComplete closes it.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                String token = (String) SharedPreferencesUtils.getParam("token", "");
                if (TextUtils.isEmpty(token)) {
                    refreshLayout.finishRefresh(500);
                } else {
                    getUserinfo();
                }
            }
        });
    }

    /**
     * Runs on lifecycle resume and also when getUserinfo calls it directly after saving fresh
     * data, so everything drawn here must come from the preference cache.
     */
    @Override
    public void onResume() {
        super.onResume();

        // A missing or empty token is treated as logged out.
        String token = (String) SharedPreferencesUtils.getParam("token", "");
        if (!TextUtils.isEmpty(token)) {
            String name = (String) SharedPreferencesUtils.getParam("name", "");
            String headImg = (String) SharedPreferencesUtils.getParam("headImg", "");
            String sex = (String) SharedPreferencesUtils.getParam("sex", "");
            String city = (String) SharedPreferencesUtils.getParam("city", "");
            String year = (String) SharedPreferencesUtils.getParam("year", "");

            tvNickName.setText(name);
            if (TextUtils.isEmpty(headImg)) {
                ivHead.setImageResource(R.drawable.def_head);
            } else {
                // headImg is stored as a path and joined onto the file host prefix to form the
                // URL.
                ImageLoadUtils.showImageViewCircle(getActivity(), "https://oss.files.example/" + headImg, ivHead);//显示图片
            }
            // A sex of "1" picks the boy icon and any other value picks the girl icon; an empty
            // value then hides the icon but keeps its space because INVISIBLE is used.
            ivSex.setImageResource("1".equals(sex) ? R.drawable.icon_boy : R.drawable.icon_girl);
            ivSex.setVisibility(TextUtils.isEmpty(sex) ? View.INVISIBLE : View.VISIBLE);
            // City and exam year are separated by three tabs; an empty value leaves just the tabs
            // and the other part.
            tvUserInfo.setText(city + "\t\t\t" + year);
            btnLogin.setVisibility(View.GONE);
            btnInfo.setVisibility(View.VISIBLE);
            // The default "0" makes a missing key mean non-VIP; only the exact string "1" counts
            // as VIP.
            String isVip = (String) SharedPreferencesUtils.getParam("isVip", "0");
            if ("1".equals(isVip)) {//已经是vip
                String vipRange = (String) SharedPreferencesUtils.getParam("vipRange", "0");
                String s = "可使用 " + vipRange + " 项功能服务";
                // Start 3 and end length-5 bracket the count: for vipRange "5" the text has 11
                // characters, giving 3 and 6, which span " 5 ", the number with its two spaces;
                // longer counts shift only the end.
                SpannableStringBuilder builder = StringUtils.changePartTextSizeAndColor(getActivity(), s, 18, Color.parseColor("#ffffff"), 3, s.length() - 5);
                tvServer.setText(builder);
                String vipName = (String) SharedPreferencesUtils.getParam("vipName", "开通Vip");
                // Both a missing key and a stored empty string fall back to the same label.
                tvVipName.setText(TextUtils.isEmpty(vipName) ? "开通Vip" : vipName);
                //是否显示绑定
                viewLine.setVisibility(View.GONE);
                // VIP accounts get no bind entry; the non-VIP branch below shows it and its
                // divider again.
                btnBindVip.setVisibility(View.GONE);
            } else {
                tvServer.setText("开通vip获取更多权限");
                tvVipName.setText("开通Vip");
                viewLine.setVisibility(View.VISIBLE);
                btnBindVip.setVisibility(View.VISIBLE);
            }
            // Runs on every logged-in resume, including those started by getUserinfo, so a refresh
            // also reloads the unread count.
            getUnreadCommentNum();

            //判断是否显示大sc
            String isBigSc = (String) SharedPreferencesUtils.getParam("isBigSc", "0");
            // Only the string "1" shows the target entry; a missing key defaults to "0" and hides
            // it.
            if ("1".equals(isBigSc)) {
                btnTarget.setVisibility(View.VISIBLE);
            } else {
                btnTarget.setVisibility(View.GONE);
            }
        } else {
            // Shows the login entry instead of the info card and resets the VIP texts to the
            // non-VIP wording.
            ivHead.setImageResource(R.drawable.def_head);
            btnLogin.setVisibility(View.VISIBLE);
            btnInfo.setVisibility(View.GONE);
            // The unread dot and the target entry belong to the account that logged out.
            ivRed.setVisibility(View.INVISIBLE);
            btnTarget.setVisibility(View.GONE);
            tvServer.setText("开通vip获取更多权限");
            tvVipName.setText("开通Vip");
        }
    }

    /**
     * Shown and hidden tabs do not get onResume, so becoming visible here refetches the profile
     * when logged in; getUserinfo then redraws the page through onResume.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setImmerseLayout(titleBar.layout_title, true);
            String token = (String) SharedPreferencesUtils.getParam("token", "");
            if (TextUtils.isEmpty(token)) {
                return;
            }
            getUserinfo();
        }
    }

    /**
     * Every id listed here is wired by the binding class to this method through a debounced
     * listener.
     */
    @OnClick({R.id.btnLogin, R.id.btnInfo,
            R.id.btnPost, R.id.btnCurriculun,
            R.id.btnReport, R.id.btnVip,
            R.id.btnSelection, R.id.btnVolunteer,
            R.id.btnFollow, R.id.btnUpdatePsw,
            R.id.btnCall, R.id.btn_title_right, R.id.btnBindVip, R.id.btnTarget})
    public void myClick(View v) {
        // Only the service phone and the title-bar settings button work logged out; for any other
        // id, a true result from checkNoLogin stops the click.
        if (v.getId() != R.id.btnCall && v.getId() != R.id.btn_title_right) { //免登录
            if (CheckDialog.checkNoLogin(getActivity())) {
                return;
            }
        }
        switch (v.getId()) {
            case R.id.btnCall://客服电话
                // The key selects which system setting the server returns; here it is the service
                // phone number.
                getSystemCode("ServiceTelephone");
                break;
            case R.id.btnLogin://登录
                mystartActivity(LoginActivity.class);
                break;
            case R.id.btnInfo://个人主页
                mystartActivity(PersonalInfoActivity.class);
                break;
            case R.id.btnPost://我的帖子
                // Passes the last fetched unread count, or 0 if none has been loaded yet.
                Bundle bundle = new Bundle();
                bundle.putInt("num", num);
                mystartActivity(MyPostActivity.class, bundle);
                break;
            case R.id.btnCurriculun://我的课程
                mystartActivity(MyCurriculunActivity.class);
                break;
            case R.id.btnTarget://目标院校
                mystartActivity(MyTargetAvtivity.class);
                break;
            case R.id.btnReport://我的报告
                mystartActivity(MyreportActivity.class);
                break;
            case R.id.btnSelection://我的选考
                mystartActivity(MyelectiveActivity.class);
                break;
            case R.id.btnVip://我的vip
                mystartActivity(VipInformationActivity.class);
                break;
            case R.id.btnVolunteer://我的志愿
                mystartActivity(MyvolunteerActivity.class);
                break;
            case R.id.btnFollow://我的关注
                mystartActivity(MyfollowActivity.class);
                break;
            case R.id.btnUpdatePsw://我的修改密码
                mystartActivity(ChangePasswordActivity.class);
                break;
            case R.id.btn_title_right://设置
                mystartActivity(SettingActivity.class);
                break;
            case R.id.btnBindVip://绑定开通vip
                // Request code 101 is matched in onActivityResult, which reloads the profile when
                // the bind succeeds.
                mystartActivityForResult(BindVipActivity.class, 101);
                break;
        }
    }

    /**
     * Unread comment count set by getUnreadCommentNum; it starts at 0 and keeps its last value
     * when a response carries no data.
     */
    private int num = 0;

    //获取客服电话
    private void getSystemCode(String codeKey) {
        // The same key is sent under both "type" and "codeKey".
        HashMap<String, String> map = new HashMap<>();
        map.put("type", codeKey);
        map.put("codeKey", codeKey);
        Retrofit retrofit = NetWorkManager.getInstance(getActivity()).retrofit;
        CommonInterface commonInterface = retrofit.create(CommonInterface.class);
        // Success is the string state "200"; the phone dialog opens only if data is present, and a
        // failed state shows the server's message instead.
        commonInterface.getSystemInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//主线程ui通信
                .subscribe(new Observer<HttpResult<SystemInfoEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription lets the base fragment dispose it; the
                        // loading indicator is cleared in onError or onComplete.
                        addDisposable(d);
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<SystemInfoEntity> systemInfoEntityHttpResult) {
                        if ("200".equals(systemInfoEntityHttpResult.getState())) {
                            if (systemInfoEntityHttpResult.getData()!=null)
                            CallPhoneUtils.getInstent(getActivity()).showDialogPhone(systemInfoEntityHttpResult.getData().getCodeValue());
                        } else {
                            ToastUtils.showToast(systemInfoEntityHttpResult.getMsg(), 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        ToastUtils.showToast("网络异常", 1);
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }

    /**
     * 获取帖子未读数
     */
    private void getUnreadCommentNum() {
        Retrofit retrofit = NetWorkManager.getInstance(getActivity()).retrofit;
        PersonalInterface personalInterface = retrofit.create(PersonalInterface.class);
        // The count arrives as a decimal string in data.
        personalInterface.getUnreadCommentNum()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);

                    }

                    @Override
                    public void onNext(HttpResult<String> stringHttpResult) {
                        if ("200".equals(stringHttpResult.getState())) {
                            String data = stringHttpResult.getData();
                            if (!TextUtils.isEmpty(data)) {
                                // For data "3", num becomes 3 and the red dot shows; "0" hides it
                                // again. Empty data leaves both unchanged.
                                num = Integer.parseInt(data);
                                ivRed.setVisibility(num > 0 ? View.VISIBLE : View.INVISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        ToastUtils.showToast("网络异常", 1);
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }

    /**
     * 获取用户详情
     */
    private void getUserinfo() {
        Retrofit retrofit = NetWorkManager.getInstance(getActivity()).retrofit;
        UserInterface userInterface = retrofit.create(UserInterface.class);
        // On success this stores the response into preferences and redraws through onResume, which
        // also ends the refresh spinner via onComplete.
        userInterface.getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<UserInfoEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        startLoading();
                    }

                    @Override
                    public void onNext(HttpResult<UserInfoEntity> userInfoEntityHttpResult) {
                        // Account-level keys are saved first; if data or student is null the
                        // method returns early, so later keys keep their old values and the page
                        // is not redrawn.
                        if ("200".equals(userInfoEntityHttpResult.getState())) {
                            UserInfoEntity data = userInfoEntityHttpResult.getData();
                            if (data == null) return;
                            SharedPreferencesUtils.setParam("token", data.getToken());
                            SharedPreferencesUtils.setParam("uTel", data.getAccount());
                            SharedPreferencesUtils.setParam("headImg", data.getHeadImg());
                            SharedPreferencesUtils.setParam("vipType", data.getVipType());
                            SharedPreferencesUtils.setParam("isVip", data.getIsVip());
                            SharedPreferencesUtils.setParam("vipRange", data.getVipRange());
                            SharedPreferencesUtils.setParam("cardTypeId", data.getVipCardTypeId());
                            SharedPreferencesUtils.setParam("vipNum", data.getVipNumber());
                            SharedPreferencesUtils.setParam("vipName", data.getVipCardTypeName());

                            UserInfoEntity.StudentBean student = data.getStudent();
                            if (student == null) return;
                            // headImg is written a second time, so when student is present its
                            // avatar replaces the account-level one.
                            SharedPreferencesUtils.setParam("headImg", student.getHeadImg());
                            SharedPreferencesUtils.setParam("name", student.getName());
                            SharedPreferencesUtils.setParam("sex", student.getSex());
                            SharedPreferencesUtils.setParam("city", student.getCity());
                            SharedPreferencesUtils.setParam("province", student.getProvince());
                            SharedPreferencesUtils.setParam("year", student.getExaminationYear());
                            // Marks that student details have been saved; only this success path
                            // sets it.
                            SharedPreferencesUtils.setParam("hasInfo", true);
                            SharedPreferencesUtils.setParam("schoolName", student.getSchoolName());
                            SharedPreferencesUtils.setParam("isBigSc", student.getDisplayBigScreen());
                            // Redraws from the values just saved; this also fires
                            // getUnreadCommentNum again.
                            onResume();
                        } else {
                            ToastUtils.showToast(userInfoEntityHttpResult.getMsg(), 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both the refresh and the load-more states are closed on either ending,
                        // so the spinner started by pull-to-refresh does not stay open.
                        stopLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 101; any other result from the bind
        // screen is ignored.
        if (101 == requestCode && 101 == resultCode) {
            getUserinfo();
        }
    }
}
