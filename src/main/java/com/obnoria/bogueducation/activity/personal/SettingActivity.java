/*
 * Settings screen with help, feedback, privacy policy, account closing and logout. Each button
 * click goes through myClick. Feedback and account closing first check for a login, while help and
 * the privacy page open without one. onResume hides or shows the logout button from the stored
 * token, so the button is correct again after returning from other screens. Logout clears the
 * stored data, posts a home refresh event and closes the screen.
 */
package com.obnoria.bogueducation.activity.personal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.obnoria.bogueducation.BActivity;
import com.obnoria.bogueducation.MessageEventAction;
import com.obnoria.bogueducation.R;
import com.obnoria.bogueducation.activity.WebViewActivity;
import com.obnoria.bogueducation.entity.MessageEvent;
import com.obnoria.bogueducation.utils.CheckDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置：帮助、反馈、隐私政策、注销账号、退出登录
 * Opened from the personal tab without login; the entries that act on the account check it.
 */
public class SettingActivity extends BActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.btnLogout)
    Button btnLogout;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_personal_setting;
    }

    @Override
    protected void initView() {
        // Pads the title bar for the immersive status bar.
        setImmerseLayout(titleBar.layout_title, true);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logout is offered only while logged in; closing the account also logs out.
        String token = (String) SharedPreferencesUtils.getParam("token", "");
        btnLogout.setVisibility(TextUtils.isEmpty(token) ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.btn_title_left, R.id.btnHelp, R.id.btnFeedback, R.id.btnPrivacy, R.id.btnAccDel, R.id.btnLogout})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btnHelp://帮助中心
                mystartActivity(HelpActivity.class);
                break;
            case R.id.btnFeedback://意见反馈
                // When CheckDialog.checkNoLogin returns true the click ends here and the feedback
                // screen is not opened.
                if (CheckDialog.checkNoLogin(this)) {
                    return;
                }
                mystartActivity(FeedbackActivity.class);
                break;
            case R.id.btnPrivacy://隐私政策
                // The privacy policy opens in WebViewActivity under the title "隐私政策". The page is
                // chosen by the "key" value, and no login is needed.
                Bundle bundle = new Bundle();
                bundle.putString("title", "隐私政策");
                bundle.putString("key", "PrivacyProtocol");
                mystartActivity(WebViewActivity.class, bundle);
                break;
            case R.id.btnAccDel://注销账号
                // Same login check as feedback; account closing opens only when it passes.
                if (CheckDialog.checkNoLogin(this)) {
                    return;
                }
                mystartActivity(AccountDelActivity.class);
                break;
            case R.id.btnLogout://退出登录
                // Clears everything in SharedPreferencesUtils, the token included, so later token
                // reads are empty.
                SharedPreferencesUtils.ClearData();
                // The home tab reloads for a guest, as after closing the account.
                EventBus.getDefault().post(new MessageEvent(MessageEventAction.REFRESH_HOME));
                ToastUtils.showToast("已退出登录", 100);
                // The screen closes right after logout, so the button is not hidden here.
                finish();
                break;
        }
    }
}
