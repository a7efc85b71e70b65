/*
 * Builds ShareSDK share parameters for QQ, QZone, WeChat friends and WeChat Moments, and starts a
 * ShareSDK login that reports the platform's user id. Each share method fills a fresh
 * Platform.ShareParams from the same four inputs, cuts the text to 150 characters, and falls back
 * to the launcher icon when no image URL is given. It then hands the params to the named
 * platform's share call. The QQ and QZone methods put the link in the title URL, while both WeChat
 * methods set it as the page URL. Share results are ignored; only Login reacts to its callbacks.
 */
package com.obnoria.bogueducation.utils;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.common.myapplibrary.utils.ToastUtils;
import com.obnoria.bogueducation.MyApplication;
import com.obnoria.bogueducation.R;

import java.util.HashMap;

public class ShareUtil {
    /** 执行分享 */
    public static void ShareQQ(String extTitle, String path, String txt, String img) {
        // Null or empty arguments are skipped, so each field is set only when a value is present;
        // unlike the other three methods, no share type is set here.
        Platform.ShareParams sp = new Platform.ShareParams();
        if (!TextUtils.isEmpty(extTitle)) {
            sp.setTitle(extTitle);
        }
        if (!TextUtils.isEmpty(path)) {
            sp.setTitleUrl(path); // 标题的超链接
        }
        if (!TextUtils.isEmpty(txt)) {
            // A 200-character text keeps characters 0 to 149; text of 150 characters or fewer
            // passes unchanged.
            txt=txt.length()>150?txt.substring(0,150):txt;
            sp.setText(txt);
        }
        if (!TextUtils.isEmpty(img)) {
            sp.setImageUrl(img);
        } else {
            // Without an image URL, the launcher icon is decoded through the application context
            // and sent as bitmap data, so the share always carries an image.
            sp.setImageData(BitmapFactory.decodeResource(MyApplication.getContext().getResources(), R.mipmap.ic_launcher));
        }
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        // All three callbacks are empty, so success, failure and cancel are dropped and the caller
        // gets no result.
        qq.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int arg1, Throwable th) {

            }

            @Override
            public void onComplete(Platform platform, int arg1, HashMap<String, Object> hashMap) {

            }

            @Override
            public void onCancel(Platform platform, int arg1) {

            }
        });// 执行图文分享
        qq.share(sp);
    }

    /**
     * 执行分享
     */
    public static void ShareQZone(String extTitle, String path, String txt, String img) {
        Platform.ShareParams sp = new Platform.ShareParams();
        // Marks the share as a web page, but the link still goes into the title URL, as in
        // ShareQQ.
        sp.setShareType(Platform.SHARE_WEBPAGE);
        if (!TextUtils.isEmpty(extTitle)) {
            sp.setTitle(extTitle);
        }
        if (!TextUtils.isEmpty(path)) {
            sp.setTitleUrl(path); // 标题的超链接
        }

        if (!TextUtils.isEmpty(txt)) {
            txt=txt.length()>150?txt.substring(0,150):txt;
            sp.setText(txt);
        }
        if (!TextUtils.isEmpty(img)) {
            sp.setImageUrl(img);
        } else {
            sp.setImageData(BitmapFactory.decodeResource(MyApplication.getContext().getResources(), R.mipmap.ic_launcher));
        }
        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        qzone.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int arg1, Throwable th) {

            }

            @Override
            public void onComplete(Platform platform, int arg1, HashMap<String, Object> hashMap) {

            }

            @Override
            public void onCancel(Platform platform, int arg1) {

            }
        });// 执行图文分享
        qzone.share(sp);
    }

    /**
     * 执行分享
     */
    public static void ShareWechat(String extTitle, String path, String txt, String img) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        // Title and URL are set without the empty checks the QQ methods use, so null values are
        // passed through as they are.
        sp.setTitle(extTitle);
        if (!TextUtils.isEmpty(txt)) {
            txt=txt.length()>150?txt.substring(0,150):txt;
            sp.setText(txt);
        }
        if (!TextUtils.isEmpty(img)) {
            sp.setImageUrl(img);
        } else {
            sp.setImageData(BitmapFactory.decodeResource(MyApplication.getContext().getResources(), R.mipmap.ic_launcher));
        }
        // For WeChat the link is the page URL, not the title URL.
        sp.setUrl(path);
        Platform wechat =  ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int arg1, Throwable th) {

            }

            @Override
            public void onComplete(Platform platform, int arg1, HashMap<String, Object> hashMap) {

            }

            @Override
            public void onCancel(Platform platform, int arg1) {

            }
        });// 执行图文分享
        wechat.share(sp);
    }

    /**
     * 执行分享
     */
    public static void ShareWechatMoments(String extTitle, String path, String txt, String img) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(extTitle);
        if (!TextUtils.isEmpty(txt)) {
            txt=txt.length()>150?txt.substring(0,150):txt;
            sp.setText(txt);
        }
        if (!TextUtils.isEmpty(img)) {
            sp.setImageUrl(img);
        } else {
            sp.setImageData(BitmapFactory.decodeResource(MyApplication.getContext().getResources(), R.mipmap.ic_launcher));
        }
        sp.setUrl(path);
        Platform wechat =  ShareSDK.getPlatform(WechatMoments.NAME);
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int arg1, Throwable th) {

            }

            @Override
            public void onComplete(Platform platform, int arg1, HashMap<String, Object> hashMap) {

            }

            @Override
            public void onCancel(Platform platform, int arg1) {

            }
        });// 执行图文分享
        wechat.share(sp);
    }

    /**
     * Receives the user id from the platform's stored data once the user-info action completes.
     */
    public interface ILoginResult {
        void onResult(String userId);
    }

    /**
     * qq登录
     */
    public static void Login(String name, ILoginResult listener) {

        // The platform is looked up by the given name, so any ShareSDK platform works, though the
        // failure toast text names QQ. Stored authorization is removed first, so every call
        // authorizes again.
        final Platform plat = ShareSDK.getPlatform(name);
        plat.removeAccount(true);// 移除授权
        plat.SSOSetting(false);
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // On error or cancel the account is removed again, so no partial authorization is
                // kept.
                plat.removeAccount(true);
                ToastUtils.showToast("QQ授权失败", Toast.LENGTH_SHORT);
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Only a completion of the user-info action reaches the listener; other actions
                // are ignored. The listener parameter is used without a null check.
                if (i == Platform.ACTION_USER_INFOR) { // 判断成功状态
                    listener.onResult(platform.getDb().getUserId());
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                plat.removeAccount(true);
                ToastUtils.showToast("取消登陆", Toast.LENGTH_SHORT);
            }
        });
        // Starts the user-info request, whose completion drives the onComplete branch above.
        plat.showUser(null);
    }
}
