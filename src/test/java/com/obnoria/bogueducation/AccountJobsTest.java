/*
 * Drives the whole app from launch through user journeys against a local server and checks both
 * the screens reached and the requests sent. Each test first sets canned answers or refusals per
 * path, then reaches the personal tab through personalTab, openLogin or login, which also create
 * the driver. Steps are textual commands such as "click id" or "type id text". Assertions read
 * back the last query or form sent to a path, the latest toast and stored preferences such as the
 * token. Tests are grouped into the jobs, the validation rules they rest on, and the setup
 * helpers.
 */
package com.obnoria.bogueducation;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.common.myapplibrary.permissions.PermissionActivity;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.obnoria.bogueducation.activity.MainActivity;
import com.obnoria.bogueducation.activity.WebViewActivity;
import com.obnoria.bogueducation.activity.home.RevisegradeActivity;
import com.obnoria.bogueducation.activity.login.InformationActivity;
import com.obnoria.bogueducation.activity.login.LoginActivity;
import com.obnoria.bogueducation.activity.personal.ConfirmOrderActivity;
import com.obnoria.bogueducation.activity.personal.SettingActivity;
import com.luck.picture.lib.PictureSelectorActivity;

import cc.shinichi.library.tool.text.MD5Util;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account, personal centre, VIP cards, follows, help and feedback, each run from the
 * app's start against a local server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Used as the student object of getLoginInfo: province, city and area become the hyphenated
     * address; city and examinationYear make tvUserInfo; headImg and schoolId travel back
     * unchanged in updateStudent.
     */
    private static final String STUDENT = "{\"area\":\"西湖区\",\"city\":\"杭州市\",\"classNumber\":\"3\","
            + "\"displayBigScreen\":\"0\",\"examinationYear\":\"2025\",\"headImg\":\"head/u1.png\",\"name\":\"张三\","
            + "\"province\":\"浙江省\",\"schoolId\":\"11\",\"schoolName\":\"杭州第二中学\",\"sex\":\"1\"}";

    /**
     * Answers each path with what answer or refuse set and keeps what the app sent, read back
     * through requests(path); it is stopped after every test.
     */
    private final TestServer server = new TestServer();
    /**
     * Only created in personalTab, so every test reaches personalTab, directly or through
     * openLogin or login, before using driver, find or text.
     */
    private AppDriver driver;

    @After
    public void tearDown() {
        server.stop();
    }

    // ---- the jobs ----

    @Test
    public void logsInWithPhoneAndPassword() {
        // user sets getLoginInfo for a non-VIP account with a complete profile, so the login ends
        // on the main screen rather than the profile form.
        user("0", STUDENT);
        login();
        assertEquals("13812345678", form("app/loginByAccount", "account"));
        assertEquals("123456", form("app/loginByAccount", "password"));
        // The token stored is the one answered by loginByAccount.
        assertEquals("tok-1", SharedPreferencesUtils.getParam("token", ""));
        assertTrue(driver.screen().startsWith("[MainActivity > PersonalFragment"));
        assertEquals("张三", text("tvNickName"));
        assertTrue(ShadowToast.showedToast("登录成功"));
    }

    @Test
    public void registersWithSmsCode() {
        // smsCode answers the server timestamp and the code "4321" that the code request needs.
        smsCode();
        openLogin();
        driver.step("click btnReg");
        driver.step("type etNum 13912345678");
        driver.step("click btnCode");
        // The code returned by the server is filled into etCode without the user typing it.
        assertEquals("4321", text("etCode"));
        // The secret is the MD5 of phone, server timestamp and "bg", so the app has to fetch the
        // timestamp before asking for the code.
        assertEquals(MD5Util.md5Encode("13912345678" + "1765700000000" + "bg"),
                query("app/getRegisterCode", "secret"));
        driver.step("type etPsw abc123");
        driver.step("type etPsw2 abc123");
        driver.step("click btnCommit");
        assertEquals("4321", form("app/register", "msgCode"));
        // Registration sends port "0" along with the code.
        assertEquals("0", form("app/register", "port"));
        assertTrue(driver.top() instanceof LoginActivity);
        assertTrue(ShadowToast.showedToast("注册成功"));
        // the countdown stops with its screen
        driver.waitFor(1500);
    }

    @Test
    public void resetsForgottenPassword() {
        smsCode();
        openLogin();
        driver.step("click btnForgetPsw");
        driver.step("type etNum 13912345678");
        driver.step("click btnCode");
        // The forgotten-password flow requests its code with hasAccount=true.
        assertEquals("true", query("app/getRegisterCode", "hasAccount"));
        driver.step("type etPsw new123");
        driver.step("type etPsw2 new123");
        driver.step("click btnCommit");
        assertEquals("new123", form("app/forgetPassword", "password"));
        assertTrue(driver.top() instanceof LoginActivity);
        assertTrue(ShadowToast.showedToast("修改成功请重新登录"));
        driver.waitFor(1500);
    }

    @Test
    public void changesPasswordWhileLoggedIn() {
        user("0", STUDENT);
        smsCode();
        login();
        driver.step("click btnUpdatePsw");
        // The change-password form is pre-filled with the logged-in account from getLoginInfo.
        assertEquals("13812345678", text("etNum"));
        driver.step("click btnCode");
        driver.step("type etPsw abc456");
        driver.step("type etPsw2 abc456");
        driver.step("click btnCommit");
        assertEquals("13812345678", form("app/forgetPassword", "account"));
        assertEquals("abc456", form("app/forgetPassword", "password"));
        // The token is cleared after a password change, forcing a new login.
        assertEquals("", SharedPreferencesUtils.getParam("token", ""));
        assertTrue(driver.top() instanceof LoginActivity);
        driver.waitFor(1500);
    }

    @Test
    public void completesProfileAfterFirstLogin() {
        // A null student marks a user with no profile yet, so the login leads to
        // InformationActivity instead of the main tabs.
        user("0", "null");
        profileData();
        login();
        driver.step("back"); // declines the location permission
        assertTrue(driver.top() instanceof InformationActivity);
        driver.step("type etName 李四");
        driver.step("click rbWoman");
        driver.step("click tvRegion");
        // "select" confirms each picker, taking the single province and school that profileData
        // answers.
        driver.step("click select");
        driver.step("click tvSchoolName");
        driver.step("click select");
        driver.step("click tvYear");
        driver.step("click select");
        // Choosing a year asks getGradeByYear, and its answer fills tvGrade.
        assertEquals("高三", text("tvGrade"));
        driver.step("type etClassNum 5");
        driver.step("click btnCommit");
        assertEquals("李四", form("mine/updateStudent", "name"));
        // rbWoman is sent as sex "0".
        assertEquals("0", form("mine/updateStudent", "sex"));
        assertEquals("北京市", form("mine/updateStudent", "province"));
        assertEquals("11", form("mine/updateStudent", "schoolId"));
        // Saving the profile sets hasInfo, which marks the profile as done.
        assertEquals(true, SharedPreferencesUtils.getParam("hasInfo", false));
        // then the score, or skip it into the main tabs
        assertTrue(driver.top() instanceof RevisegradeActivity);
        // On the score screen the title button skips straight to the main tabs.
        driver.step("click btn_title_right2");
        assertTrue(driver.top() instanceof MainActivity);
    }

    @Test
    public void editsPersonalInfo() {
        user("0", STUDENT);
        server.answer("mine/updateStudent", "null");
        login();
        driver.step("click btnInfo");
        // The address joins province, city and area with hyphens.
        assertEquals("浙江省-杭州市-西湖区", text("tvAddress"));
        driver.step("type etInputName 张小三");
        // tvClassNum is an editable field here despite its prefix.
        driver.step("type tvClassNum 6");
        driver.step("click btnCommit");
        assertEquals("张小三", form("mine/updateStudent", "name"));
        // The avatar is not edited, so the existing headImg is sent back unchanged.
        assertEquals("head/u1.png", form("mine/updateStudent", "headImg"));
        assertEquals("6", form("mine/updateStudent", "classNumber"));
        // The personal tab shows the new name after the save.
        assertEquals("张小三", text("tvNickName"));
        // a new avatar comes from the gallery, a device the host has not
        driver.step("click btnInfo");
        driver.step("click ivHead");
        assertTrue(driver.top() instanceof PictureSelectorActivity);
    }

    @Test
    public void logsOutFromSettings() {
        user("0", STUDENT);
        // A nonzero unread count shows the red dot on the personal tab.
        server.answer("community/unreadCommentNum", "\"2\"");
        login();
        assertEquals(View.VISIBLE, driver.find("ivRed", 1).getVisibility());
        driver.step("click btn_title_right");
        driver.step("click btnLogout");
        assertTrue(ShadowToast.showedToast("已退出登录"));
        assertEquals("", SharedPreferencesUtils.getParam("token", ""));
        assertEquals(View.VISIBLE, driver.find("btnLogin", 1).getVisibility());
        // After logout the login button returns and the red dot is gone from the screen.
        assertFalse(driver.screen().contains("ivRed"));
    }

    @Test
    public void closesAccount() {
        user("0", STUDENT);
        // The closing notice is fetched through v2/code/find by codeKey; its body is HTML.
        server.answer("v2/code/find", "{\"codeValue\":\"<p>注销后无法恢复</p>\"}");
        server.answer("mine/closeAccount", "null");
        login();
        driver.step("click btn_title_right");
        driver.step("click btnAccDel");
        assertEquals("sys_code_close_account", query("v2/code/find", "codeKey"));
        driver.step("click btnExit");
        driver.step("click rb3");
        driver.step("click btnConfirm");
        // rb3 is sent as the closeReason text.
        assertEquals("使用其他软件", form("mine/closeAccount", "closeReason"));
        assertEquals("", SharedPreferencesUtils.getParam("token", ""));
        // After closing, the token is cleared while the settings screen stays on top.
        assertTrue(driver.top() instanceof SettingActivity);
    }

    @Test
    public void showsPersonalCenterWithVipAndUnreadReplies() {
        // With isVip "1", user adds the card's name and a range of 12, which the personal centre
        // shows.
        user("1", STUDENT);
        server.answer("community/unreadCommentNum", "\"3\"");
        login();
        assertEquals("志愿填报卡", text("tvVipName"));
        assertEquals("可使用 12 项功能服务", text("tvServer"));
        // tvUserInfo joins city and examination year with three tab characters.
        assertEquals("杭州市\t\t\t2025", text("tvUserInfo"));
        assertEquals(View.VISIBLE, driver.find("ivRed", 1).getVisibility());
        // The bind-card entry is hidden for a VIP user.
        assertFalse(driver.screen().contains("btnBindVip"));
    }

    @Test
    public void callsCustomerService() {
        // This works as a guest: the service number comes from v2/code/find under the key
        // ServiceTelephone.
        server.answer("v2/code/find", "{\"codeValue\":\"400-800-1234\"}");
        personalTab();
        driver.step("click btnCall");
        assertEquals("ServiceTelephone", query("v2/code/find", "codeKey"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the click before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(driver.top()).peekNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the number as a tel: URI and only opens the dialler, without
        // calling.
        assertEquals("tel:400-800-1234", dial.getDataString());
    }

    @Test
    public void picksVipCardToBuy() {
        user("0", STUDENT);
        vipCards();
        login();
        driver.step("click btnVip");
        // Prices are shown with ￥ and two decimals.
        assertTrue(driver.screen().contains("tvPrice: ￥1998.00"));
        // Picking the second card makes the order screen carry that card's name and price.
        driver.step("row recyclerList 2");
        driver.step("click btnBuy");
        assertTrue(driver.top() instanceof ConfirmOrderActivity);
        assertEquals("开通专家一对一卡", text("tvTitle"));
        assertEquals("￥1998.00 /开通专家一对一卡", text("btnBuy"));
    }

    @Test
    public void buyingVipCardOnlineIsRefused() {
        user("0", STUDENT);
        vipCards();
        // refuse makes the path fail with code 500 and this message.
        server.refuse("app/buyVipByOnLine", "500", "暂不支持支付");
        login();
        driver.step("click btnVip");
        driver.step("click btnBuy");
        // tvStatement ticks the service statement, without which the order is refused (see
        // orderChecksPhoneAndStatement).
        driver.step("click tvStatement");
        driver.step("click btnBuy");
        driver.step("click btnWxpay");
        driver.step("click btnCommit");
        // No row was picked, so the first card, c1, is ordered.
        assertEquals("c1", form("app/buyVipByOnLine", "cardTypeId"));
        assertEquals("13812345678", form("app/buyVipByOnLine", "phone"));
        assertEquals("wechatApp", form("app/buyVipByOnLine", "payWay"));
        assertTrue(ShadowToast.showedToast("暂不支持支付"));
        // A refused payment leaves the stored VIP flag at "0" and the user on the order screen.
        assertEquals("0", SharedPreferencesUtils.getParam("isVip", ""));
        assertTrue(driver.top() instanceof ConfirmOrderActivity);
    }

    @Test
    public void bindingVipCardIsRefused() {
        user("0", STUDENT);
        server.refuse("mine/bindVipCard", "500", "卡号或密码错误");
        login();
        driver.step("click btnBindVip");
        driver.step("type etVipNum VIP0001");
        driver.step("type etVipPsw 888888");
        driver.step("click btnBind");
        // Binding a card is sent as PUT; a refusal shows the server's message and leaves isVip
        // unchanged.
        assertEquals("PUT", server.requests("mine/bindVipCard").get(0).getMethod());
        assertEquals("VIP0001", form("mine/bindVipCard", "vipNumber"));
        assertTrue(ShadowToast.showedToast("卡号或密码错误"));
        assertEquals("0", SharedPreferencesUtils.getParam("isVip", ""));
    }

    @Test
    public void managesFollows() {
        user("0", STUDENT);
        server.answer("findUniversity/list", "{\"isLastPage\":true,\"list\":[{\"id\":\"u1\",\"name\":\"浙江大学\","
                + "\"type\":\"本科\",\"subjection\":\"教育部\",\"nature\":\"1\",\"province\":\"浙江\",\"tag\":\"985|211\"}]}");
        server.answer("queryMajor/majorType/level3", "{\"isLastPage\":true,\"list\":[{\"id\":\"m1\",\"name\":\"软件工程\",\"type\":\"1\"}]}");
        server.answer("queryVocation/vocation/level3", "{\"isLastPage\":true,\"list\":[{\"id\":\"o1\",\"name\":\"软件工程师\"}]}");
        server.answer("mine/collect", "null");
        login();
        driver.step("click btnFollow");
        // The follows list reuses the school list path with isCollect=true.
        assertEquals("true", query("findUniversity/list", "isCollect"));
        assertTrue(driver.screen().contains("tvName: 浙江大学"));
        driver.step("click btnDel 1");
        // Unfollowing sends DELETE with the school id as the objId query parameter, and the button
        // flips to 关注.
        RecordedRequest unfollow = server.requests("mine/collect").get(0);
        assertEquals("DELETE", unfollow.getMethod());
        assertEquals("u1", unfollow.getRequestUrl().queryParameter("objId"));
        assertEquals("关注", text("btnDel"));
        driver.step("click btnDel 1");
        // Following again sends POST and the button flips back.
        assertEquals("POST", server.requests("mine/collect").get(1).getMethod());
        assertEquals("取消关注", text("btnDel"));
        // The third tab of magic_indicator shows followed occupations.
        driver.step("row magic_indicator 3");
        assertTrue(driver.screen().startsWith("[MyfollowActivity > FollowoccupationFragment"));
        assertTrue(driver.screen().contains("tvName: 软件工程师"));
    }

    @Test
    public void aFollowedSchoolReloadedInTheListCanBeUnfollowedAgain() {
        user("0", STUDENT);
        server.answer("findUniversity/list", "{\"isLastPage\":true,\"list\":[{\"id\":\"u1\",\"name\":\"浙江大学\"},"
                + "{\"id\":\"u2\",\"name\":\"复旦大学\"}]}");
        server.answer("findUniversity/info", "{\"id\":\"u1\",\"name\":\"浙江大学\"}");
        server.answer("mine/collect", "null");
        login();
        driver.step("click btnFollow");
        driver.step("click btnDel 1");
        assertEquals("关注", text("btnDel"));
        // followed again on the school's page; back in the list, which loads again
        driver.step("click layout 1");
        driver.step("click btnCollection");
        assertEquals("POST", server.requests("mine/collect").get(1).getMethod());
        driver.step("back");
        assertEquals("取消关注", text("btnDel"));
        driver.step("click btnDel 1");
        // The third collect request is the DELETE sent from the reloaded list.
        RecordedRequest unfollow = server.requests("mine/collect").get(2);
        assertEquals("DELETE", unfollow.getMethod());
        assertEquals("u1", unfollow.getRequestUrl().queryParameter("objId"));
    }

    @Test
    public void readsHelpArticles() {
        // The help types load first, then the articles of the first type, h1.
        server.answer("debris/help/type", "{\"list\":[{\"id\":\"h1\",\"name\":\"账号问题\"},{\"id\":\"h2\",\"name\":\"填报问题\"}]}");
        server.answer("debris/help", "{\"isLastPage\":true,\"list\":[{\"title\":\"如何注册账号\",\"content\":\"<p>点击立即注册</p>\"}]}");
        personalTab();
        driver.step("click btn_title_right");
        driver.step("click btnHelp");
        assertTrue(driver.screen().contains("账号问题"));
        assertEquals("h1", server.requests("debris/help").get(0).getRequestUrl().queryParameter("typeId"));
        // Tapping an article opens WebViewActivity titled 帮助中心, and the article's HTML content is
        // loaded as data.
        driver.step("row recyclerList 1");
        assertTrue(driver.top() instanceof WebViewActivity);
        assertTrue(driver.screen().contains("tv_title: 帮助中心"));
        // layout_web is a container, so webView searches its subtree.
        WebView page = webView(find("layout_web"));
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("点击立即注册"));
    }

    @Test
    public void sendsFeedback() {
        user("0", STUDENT);
        server.answer("debris/feedback", "null");
        login();
        driver.step("click btn_title_right");
        driver.step("click btnFeedback");
        driver.step("type etContent 页面加载有点慢");
        driver.step("click btnCommit");
        // The feedback text is sent as remarks; success returns to the settings screen.
        assertEquals("页面加载有点慢", form("debris/feedback", "remarks"));
        assertTrue(ShadowToast.showedToast("提交成功"));
        assertTrue(driver.top() instanceof SettingActivity);
        // screenshots come from the gallery, a device the host has not
        driver.step("click btnFeedback");
        driver.step("row recyclerList 1");
        assertTrue(driver.top() instanceof PictureSelectorActivity);
    }

    // ---- the rules these jobs rest on ----

    @Test
    public void loginChecksItsFieldsAndShowsTheServersRefusal() {
        // The refusal only matters once the client checks pass.
        server.refuse("app/loginByAccount", "500", "密码错误");
        openLogin();
        // The client checks run in order (empty phone, short phone, empty password, unticked
        // agreement), each stopping before any request.
        String[][] cases = {
                {"", "", "请输入电话号码"},
                {"1381234", "", "请输入正确的手机号"},
                {"13812345678", "", "请输入密码"},
                {"13812345678", "123456", "请先阅读并同意用户协议"},
        };
        for (String[] c : cases) {
            driver.step("type etNum " + c[0]);
            driver.step("type etPsw " + c[1]);
            driver.step("click btnLogin");
            assertEquals(c[2], toast());
        }
        // None of the four failed attempts reached the server.
        assertTrue(server.requests("app/loginByAccount").isEmpty());
        driver.step("click tvAgreement");
        driver.step("click btnLogin");
        // The server's refusal message is shown and no token is kept.
        assertEquals("密码错误", toast());
        assertEquals("", SharedPreferencesUtils.getParam("token", ""));

        // the VIP card tab has its own fields and path
        driver.step("click btnVip");
        driver.step("click btnLogin");
        assertEquals("请输入vip账号", toast());
        driver.step("type etVipNum VIP0001");
        driver.step("click btnLogin");
        assertEquals("请输入vip密码", toast());
        driver.step("type etVipPsw 888888");
        driver.step("click btnLogin");
        // The VIP tab logs in through its own path, sending vipPassword.
        assertEquals("888888", form("app/loginByVip", "vipPassword"));
    }

    @Test
    public void loginWithoutTheUserDoesNotCount() {
        // A token alone does not log the user in: if getLoginInfo fails, the token is not kept and
        // the login screen stays.
        server.answer("app/loginByAccount", "{\"token\":\"tok-1\"}");
        server.refuse("app/getLoginInfo", "401", "用户不存在");
        openLogin();
        driver.step("type etNum 13812345678");
        driver.step("type etPsw 123456");
        driver.step("click tvAgreement");
        driver.step("click btnLogin");
        assertEquals("用户不存在", toast());
        assertEquals("", SharedPreferencesUtils.getParam("token", ""));
        assertTrue(driver.top() instanceof LoginActivity);
    }

    @Test
    public void passwordFormsCheckPhoneCodeAndPasswords() {
        // The register form checks, in order: phone before a code can be sent, then code, then
        // confirmation, then that both passwords match; only then does the server answer, and its
        // refusal keeps the form open.
        smsCode();
        server.refuse("app/register", "500", "验证码错误");
        openLogin();
        driver.step("click btnReg");
        driver.step("click btnCode");
        assertEquals("请输入电话号码", toast());
        driver.step("type etNum 1391234");
        driver.step("click btnCode");
        assertEquals("请输入正确的手机号", toast());
        driver.step("type etNum 13912345678");
        driver.step("click btnCommit");
        assertEquals("请输入验证码", toast());
        driver.step("type etCode 1111");
        driver.step("type etPsw abc123");
        driver.step("click btnCommit");
        assertEquals("请确认密码", toast());
        driver.step("type etPsw2 abc124");
        driver.step("click btnCommit");
        assertEquals("两次输入密码不一致", toast());
        driver.step("type etPsw2 abc123");
        driver.step("click btnCommit");
        assertEquals("验证码错误", toast());
        assertEquals("注册", text("tv_title"));
    }

    @Test
    public void newPasswordMustMixLettersAndDigits() {
        user("0", STUDENT);
        login();
        driver.step("click btnUpdatePsw");
        driver.step("type etCode 4321");
        // Digits only fail the letter-and-digit rule on the client, so forgetPassword is never
        // called.
        driver.step("type etPsw 123456");
        driver.step("type etPsw2 123456");
        driver.step("click btnCommit");
        assertEquals("注册密码必须为6-18位数字字母组合", toast());
        assertTrue(server.requests("app/forgetPassword").isEmpty());
    }

    @Test
    public void profileFormChecksRegionAndSchools() {
        user("0", "null");
        profileData();
        // Answered after profileData, this empty school list is the one the app receives.
        server.answer("mine/heightSchoolVoQuery", "{\"list\":[]}");
        login();
        driver.step("back");
        driver.step("click btnCommit");
        // Neither submitting nor picking a school works before a region is chosen.
        assertEquals("请选择区域", toast());
        driver.step("click tvSchoolName");
        assertEquals("请选择区域", toast());
        driver.step("click tvRegion");
        driver.step("click select");
        driver.step("click tvSchoolName");
        // An empty school list for the region gives this toast and leaves the school unset.
        assertEquals("该区域下暂无开通学校，请重新选择", toast());
        driver.step("click btnCommit");
        assertEquals("请选择学校", toast());
        // back stays; the title's 退出登录 leaves logged out
        driver.step("back");
        assertTrue(driver.top() instanceof InformationActivity);
        driver.step("click btn_title_right2");
        assertEquals("", SharedPreferencesUtils.getParam("token", ""));
        assertFalse(driver.top() instanceof InformationActivity);
    }

    @Test
    public void profileRegionFallsBackWhenTheLocationFails() {
        user("0", "null");
        profileData();
        login();
        // the user allows location; with no AMap key here the fix fails, with an empty province
        ((PermissionActivity) driver.top()).onRequestPermissionsResult(64,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        // settle lets the failed location fix and the loading that follows finish.
        driver.settle();
        assertTrue(driver.top() instanceof InformationActivity);
        // The region falls back to the default shown here, and the school picker then works with
        // it.
        assertEquals("北京市-市辖区-东城区", text("tvRegion"));
        driver.step("click tvSchoolName");
        driver.step("click select");
        assertEquals("北京四中", text("tvSchoolName"));
    }

    @Test
    public void personalInfoKeepsFixedFieldsAndNeedsAClass() {
        user("0", STUDENT);
        login();
        driver.step("click btnInfo");
        // School and phone are fixed on this screen; each tap only shows a toast.
        driver.step("click btnSchool");
        assertEquals("学校不可修改", toast());
        driver.step("click btnTel");
        assertEquals("手机号码不可修改", toast());
        // A type step with no text clears the class field, and the empty class blocks the save
        // before any request.
        driver.step("type tvClassNum");
        driver.step("click btnCommit");
        assertEquals("请输入所在班级", toast());
        assertTrue(server.requests("mine/updateStudent").isEmpty());
    }

    @Test
    public void guestsAreSentToLoginFromGatedEntries() {
        // Each gated entry shows the not-logged-in dialog to a guest; back dismisses it before the
        // next entry.
        personalTab();
        for (String entry : new String[]{"btnFollow", "btnVip", "btnBindVip", "btnUpdatePsw"}) {
            driver.step("click " + entry);
            assertEquals("您还未登录，请先登录", ((TextView) driver.find("tv_dialog_title", 1)).getText().toString());
            driver.step("back");
        }
        driver.step("click btn_title_right");
        // Guests get no logout button in settings, and feedback is gated too; confirming the
        // dialog opens the login screen.
        assertFalse(driver.screen().contains("btnLogout"));
        driver.step("click btnFeedback");
        driver.step("click btn_ok");
        assertTrue(driver.top() instanceof LoginActivity);
    }

    @Test
    public void orderChecksPhoneAndStatement() {
        user("0", STUDENT);
        vipCards();
        login();
        driver.step("click btnVip");
        driver.step("click btnBuy");
        // The first btnBuy opens the order; this one checks the statement first, then the phone,
        // with no payment dialog shown.
        driver.step("click btnBuy");
        assertEquals("请先阅读并同意服务条款免责声明", toast());
        driver.step("type etTel 12345");
        driver.step("click btnBuy");
        assertEquals("请输入正确的手机号", toast());
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void serverRefusalsAreShown() {
        server.refuse("v2/code/find", "500", "系统繁忙");
        server.refuse("debris/help/type", "500", "帮助暂不可用");
        personalTab();
        driver.step("click btnCall");
        assertEquals("系统繁忙", toast());
        driver.step("click btn_title_right");
        driver.step("click btnHelp");
        assertEquals("帮助暂不可用", toast());
        assertTrue(server.requests("debris/help").isEmpty());
    }

    // ---- setup ----

    /** The user of getLoginInfo: isVip "1" carries the 志愿填报卡 (12 services). */
    private void user(String isVip, String student) {
        // Only isVip "1" fills the card id, name and range; vipType mirrors isVip.
        boolean vip = "1".equals(isVip);
        server.answer("app/loginByAccount", "{\"token\":\"tok-1\"}");
        // student is inserted as raw JSON, so "null" yields a JSON null rather than a string.
        server.answer("app/getLoginInfo", "{\"account\":\"13812345678\",\"headImg\":\"\",\"isVip\":\"" + isVip
                + "\",\"token\":\"tok-1\",\"vipCardTypeId\":\"" + (vip ? "c1" : "") + "\",\"vipCardTypeName\":\""
                + (vip ? "志愿填报卡" : "") + "\",\"vipNumber\":\"\",\"vipRange\":\"" + (vip ? "12" : "")
                + "\",\"vipType\":\"" + isVip + "\",\"student\":" + student + "}");
    }

    private void smsCode() {
        // The timestamp is answered as a JSON string; it also feeds the code secret.
        server.answer("common/api/getCurSysTimestamp", "\"1765700000000\"");
        server.answer("app/getRegisterCode", "\"4321\"");
        server.answer("app/register", "null");
        server.answer("app/forgetPassword", "null");
    }

    private void profileData() {
        server.answer("common/api/province/list", "{\"list\":[{\"areaCode\":\"110000\",\"fullName\":\"北京市\"}]}");
        server.answer("mine/heightSchoolVoQuery", "{\"list\":[{\"id\":\"11\",\"name\":\"北京四中\"}]}");
        server.answer("mine/getGradeByYear", "\"高三\"");
        server.answer("mine/updateStudent", "null");
    }

    private void vipCards() {
        server.answer("app/vipCardInfoQuery", "[{\"id\":\"c1\",\"name\":\"志愿填报卡\",\"price\":\"398.00\",\"profile\":\"智能填报\",\"type\":\"1\",\"vipRange\":\"12\"},"
                + "{\"id\":\"c2\",\"name\":\"专家一对一卡\",\"price\":\"1998.00\",\"profile\":\"专家指导\",\"type\":\"2\",\"vipRange\":\"20\"}]");
    }

    /** From the launch, past the splash and the location prompt, to the personal tab. */
    private void personalTab() {
        // The long wait passes the splash; btn_cancel dismisses the location prompt before
        // switching to the personal tab.
        driver = new AppDriver().launch();
        driver.waitFor(5000);
        driver.step("click btn_cancel");
        driver.step("click rbPersonal");
    }

    private void openLogin() {
        personalTab();
        driver.step("click btnLogin");
        // btn_ok confirms the dialog that the login click opens, which brings up the login screen.
        driver.step("click btn_ok");
    }

    private void login() {
        openLogin();
        driver.step("type etNum 13812345678");
        driver.step("type etPsw 123456");
        // The agreement is ticked because login refuses to send without it.
        driver.step("click tvAgreement");
        driver.step("click btnLogin");
    }

    /**
     * Depth-first search of the view tree; returns the first WebView found, or null.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Only the latest toast is read, so tests check it right after the step that should show it.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private View find(String idName) {
        return driver.find(idName, 1);
    }

    private String text(String idName) {
        return ((TextView) find(idName)).getText().toString();
    }

    /** A parameter of the latest query sent to the path. */
    private String query(String path, String name) {
        List<RecordedRequest> sent = server.requests(path);
        assertFalse("nothing sent to " + path, sent.isEmpty());
        // Reads the last request sent to the path; returns null if the parameter is absent.
        return sent.get(sent.size() - 1).getRequestUrl().queryParameter(name);
    }

    /** A field of the latest form sent to the path. */
    private String form(String path, String name) {
        List<RecordedRequest> sent = server.requests(path);
        assertFalse("nothing sent to " + path, sent.isEmpty());
        try {
            // The body is cloned so reading it does not use up the recorded buffer, and form can
            // be called again for the same request.
            for (String pair : sent.get(sent.size() - 1).getBody().clone().readUtf8().split("&")) {
                // The limit of 2 keeps any '=' inside the value; a pair without '=' gives an empty
                // value.
                String[] kv = pair.split("=", 2);
                if (URLDecoder.decode(kv[0], "UTF-8").equals(name)) {
                    return URLDecoder.decode(kv.length > 1 ? kv[1] : "", "UTF-8");
                }
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported by the JVM, so this only wraps the checked exception.
            throw new IllegalStateException(e);
        }
        // Null when the latest form has no such field.
        return null;
    }
}
