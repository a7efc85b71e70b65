/*
 * Robolectric tests that run the app from its real start and check the shell and home tab: the
 * splash, the bottom tabs, a forced logout, choosing a province, the new and legacy home pages,
 * in-app web pages and the PDF report viewer. Each test registers canned JSON answers by path on
 * its own TestServer before launching. It then drives the app with AppDriver steps and checks the
 * screen dump, SharedPreferences, toasts and the query parameters of the recorded requests. The
 * helpers below build on one another: home() registers the answers the home tab needs, launches,
 * waits past the splash and declines location. text, daysShown and webView read what the resulting
 * screens show. tearDown stops every server a test started.
 */
package com.obnoria.bogueducation;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.common.myapplibrary.permissions.PermissionActivity;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.obnoria.bogueducation.activity.FilePreviewActivity;
import com.obnoria.bogueducation.activity.LogoActivity;
import com.obnoria.bogueducation.activity.MainActivity;
import com.obnoria.bogueducation.activity.WebViewActivity;
import com.obnoria.bogueducation.activity.home.NearbrDialogActivity;
import com.obnoria.bogueducation.activity.home.NoticeDetailsActivity;
import com.obnoria.bogueducation.activity.home.RegionActivity;
import com.obnoria.bogueducation.activity.home.RevisegradeActivity;
import com.obnoria.bogueducation.activity.home.information.CaseActivity;
import com.obnoria.bogueducation.activity.home.information.CaseDetailsActivity;
import com.obnoria.bogueducation.activity.home.information.InformationActivity;
import com.obnoria.bogueducation.activity.home.school.SchoolHomeActivity;
import com.obnoria.bogueducation.activity.home.volunteer.VolunteerSmartActivity;
import com.obnoria.bogueducation.activity.home.weici.WeiciSearchActivity;
import com.obnoria.bogueducation.activity.login.LoginActivity;
import com.obnoria.bogueducation.activity.personal.VipInformationActivity;
import com.obnoria.bogueducation.entity.ScoreEntity;
import com.obnoria.bogueducation.utils.TimeUtils;

import server.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app shell and the home tab: launch, tabs, forced logout, province, home page,
 * legacy home page, web pages and the PDF report, each from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class AppShellJobsTest {

    /**
     * Two provinces in list order. A guest with no location falls back to the first, so
     * province-list tests pick the second as recyclerList row 2. The first entry's areaCode and
     * isNew are what the permission test expects to be stored as pcode and isNew.
     */
    private static final String PROVINCES = "{\"list\":["
            + "{\"areaCode\":\"430000\",\"fullName\":\"湖南省\",\"startTime\":\"01-01\","
            + "\"endTime\":\"12-31\",\"isNew\":0,\"pattern\":0,\"importantMsg\":\"须知\"},"
            + "{\"areaCode\":\"440000\",\"fullName\":\"广东省\",\"startTime\":\"06-25\","
            + "\"endTime\":\"07-10\",\"isNew\":1,\"pattern\":1}]}";
    /**
     * One home answer that feeds every home widget. examTime drives the countdown. The single
     * banner (jumpWay 3) carries the address the web page must load. Notice nt1 is handed on to
     * the notice page. The hot video fills tvTitle. The news and case titles are checked on the
     * legacy home.
     */
    private static final String HOME = "{\"examTime\":\"6-07\","
            + "\"bannerApiVos\":[{\"content\":\"https://www.example.org/h5\",\"image\":\"b/1.png\",\"jumpWay\":\"3\"}],"
            + "\"noticeApiVos\":[{\"id\":\"nt1\",\"title\":\"2026年高考报名通知\"}],"
            + "\"hotVideos\":[{\"cover\":\"c.png\",\"goodsId\":\"g1\",\"playCount\":\"320\",\"teacherName\":\"王老师\","
            + "\"videoId\":\"v1\",\"videoName\":\"高考数学冲刺\"}],"
            + "\"newsApiVos\":[{\"id\":\"a1\",\"title\":\"志愿填报五大误区\",\"createTime\":\"2026-03-01 08:00:00\","
            + "\"images\":\"n/1.png\",\"views\":\"88\"}],"
            + "\"successStoryVos\":[{\"id\":\"c1\",\"title\":\"600分上中南\",\"profile\":\"湖南考生的志愿\",\"images\":\"c/1.png\"}]}";
    /**
     * A single store. Its distance "2.5" is expected on screen as "2.5km", and a non-empty store
     * list is what the nearby-store dialog test waits for.
     */
    private static final String STORES = "[{\"id\":\"s1\",\"orgName\":\"长沙体验店\",\"orgLogo\":\"l.png\","
            + "\"distance\":\"2.5\",\"score\":\"4.8\",\"phoneNum\":\"0731-1234567\"}]";
    /**
     * One score row with isLastPage true. The legacy-home test expects type "1" to show as 理科,
     * recruit "0" as 本一批 and rank with a " 位" suffix.
     */
    private static final String SCORE = "{\"isLastPage\":true,\"list\":[{\"score\":\"612\",\"type\":\"1\","
            + "\"recruit\":\"0\",\"rank\":\"8650\",\"line\":\"520\"}]}";

    /**
     * JUnit makes a new instance for every test, so each test gets a fresh server and answers
     * never carry over between tests.
     */
    private final TestServer server = new TestServer();
    /**
     * Stays null except in the 401 test, which needs a server that can send a real HTTP 401
     * status.
     */
    private StubServer standIn;

    @After
    public void tearDown() throws Exception {
        // Both servers are stopped after every test, including failed ones.
        server.stop();
        if (standIn != null) {
            standIn.stop();
        }
    }

    /** The home tab's answers; a guest who declines location lands on the first province. */
    private AppDriver home() {
        // Answers must be registered before launch so the first home requests find them. Tests
        // that need more answers (score, privacy text) register them before calling home().
        server.answer("common/api/province/list", PROVINCES)
                .answer("home/app", HOME)
                .answer("backstage/cooperation/queryCooperationOrgAppHome", STORES);
        AppDriver driver = new AppDriver().launch();
        // Five seconds covers the splash: the launch test sees the tabs after 1500 + 3500 ms.
        driver.waitFor(5000);
        // Declines the location explanation dialog. The guest then gets the first province and the
        // permission toast, as the province test asserts.
        driver.step("click btn_cancel");
        return driver;
    }

    /** The user refuses the system's location prompt (the host can't show it). */
    private static void refuseLocation(AppDriver driver) {
        ((PermissionActivity) driver.top()).onRequestPermissionsResult(64,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        // Lets the main looper run what the refusal queued before the caller asserts.
        driver.settle();
    }

    private static String text(AppDriver driver, String id) {
        // Reads the first view with that id as text. find throws IllegalArgumentException for a
        // view it cannot use, which daysShown relies on for the hidden box.
        return ((TextView) driver.find(id, 1)).getText().toString();
    }

    private static String toast() {
        // valueOf turns "no toast yet" into the text "null", so an assertEquals against the
        // expected message fails with a readable value.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Rebuilds the countdown number by joining the digit boxes in order. With all three shown, 1,
     * 2, 3 give 123; with one box hidden, 4 and 5 give 45. parseInt throws if no box could be
     * read.
     */
    private static int daysShown(AppDriver driver) {
        String shown = "";
        for (String id : new String[]{"tvNum1", "tvNum2", "tvNum3"}) {
            try {
                shown += text(driver, id);
            } catch (IllegalArgumentException hidden) {
                // the hundreds box is hidden below 100
            }
        }
        return Integer.parseInt(shown);
    }

    /**
     * Depth-first search that returns the first WebView found under the view. It returns null when
     * there is none, so callers only use it on screens that hold one.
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

    // ---------------------------------------------------------------- launch

    @Test
    public void launchCountsDownIntoTheTabsAndKeepsTheAdForNextTime() {
        // Answers the splash's ad request with a relative image path, which must come back joined
        // to the image base URL.
        server.answer("v2/code/find", "{\"codeValue\":\"ad/launch.png\"}");
        AppDriver driver = new AppDriver().launch();
        assertTrue(driver.top() instanceof LogoActivity);

        // Checks mid-countdown, while the skip label still counts down and the ad is visible.
        driver.waitFor(1500);
        assertTrue(text(driver, "btn_skip").endsWith("s跳过"));
        assertTrue(driver.find("welcome_ad", 1).isShown());
        // The ad request sends the same key as both type and codeKey.
        RecordedRequest request = server.requests("v2/code/find").get(0);
        assertEquals("advertising_page", request.getRequestUrl().queryParameter("type"));
        assertEquals("advertising_page", request.getRequestUrl().queryParameter("codeKey"));
        // The full ad address is kept in the "appini" preferences under "img" so the next launch
        // can show it before any answer arrives.
        String saved = RuntimeEnvironment.getApplication().getSharedPreferences("appini", Context.MODE_PRIVATE)
                .getString("img", "");
        assertEquals(Contents.APP_IMAGE_BASE_URL + "ad/launch.png", saved);

        // 1500 + 3500 ms in all: by then the countdown has moved on to the tabs, with the new home
        // first.
        driver.waitFor(3500);
        assertTrue(driver.screen().startsWith("[MainActivity > HomeNewFragment"));
    }

    @Test
    public void skipAndAdTapLeaveTheSplashAndAFailedAnswerKeepsTheOldAd() {
        // Seeds an ad from a previous run; the 500 answer below must leave it untouched.
        RuntimeEnvironment.getApplication().getSharedPreferences("appini", Context.MODE_PRIVATE).edit()
                .putString("img", "https://old/ad.png").commit();
        server.refuse("v2/code/find", "500", "busy");
        AppDriver driver = new AppDriver().launch();
        // Skips well before the countdown would end, so reaching MainActivity proves the skip
        // button and not the timer.
        driver.waitFor(1100);
        driver.step("click btn_skip");
        assertTrue(driver.top() instanceof MainActivity);
        assertEquals("https://old/ad.png", RuntimeEnvironment.getApplication()
                .getSharedPreferences("appini", Context.MODE_PRIVATE).getString("img", ""));

        // the ad tap starts two screens at once, which the driver follows only one of
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        // Waits the same 1100 ms as above before tapping the ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // Drops intents queued by setup so the next two reads are exactly the two the tap started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        logo.findViewById(R.id.welcome_ad).performClick();
        // the latest first: the VIP page over the main tabs
        assertEquals(VipInformationActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // After the tap the splash finishes itself, so back does not return to it.
        assertTrue(logo.isFinishing());
    }

    @Test
    public void aSplashBroughtToFrontClosesWithoutOpeningTheTabsAgain() {
        // the launcher icon tapped while the app's task is alive
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LogoActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        // The brought-to-front flag makes the splash finish during setup.
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class, intent).setup().get();
        assertTrue(logo.isFinishing());
        // Idling a full five seconds covers the whole countdown, so a delayed start of the tabs
        // would have shown up as a started activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    // ---------------------------------------------------------------- tabs

    @Test
    public void bottomTabsSwitchTheShownPage() {
        // Each pair holds a bottom button id and the fragment expected in the screen dump. The
        // order ends on rbHome, so every tab is entered from another one.
        AppDriver driver = home();
        String[][] tabs = {{"rbInformation", "InformationHomeFragment"}, {"rbCommunity", "CommunityFragment"},
                {"rbPersonal", "PersonalFragment"}, {"rbHomeOld", "HomeFragment"}, {"rbHome", "HomeNewFragment"}};
        for (String[] tab : tabs) {
            driver.step("click " + tab[0]);
            if (driver.top() instanceof PermissionActivity) {
                // the legacy home asks for location itself
                refuseLocation(driver);
            }
            // The message carries the whole dump so a failure shows what was on screen.
            String s = driver.screen();
            assertTrue(s, s.contains("[MainActivity > " + tab[1]));
            // ": [x]" marks the checked radio button in the screen dump.
            assertTrue(driver.screen().contains(tab[0] + ": [x]"));
        }
        // another screen can open the main page at a tab
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(Contents.MAIN_PAGER_POSITION, 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("personal").isVisible());
    }

    // ---------------------------------------------------------------- forced logout

    @Test
    public void anAnswerOf401ClearsTheSessionAndOpensLogin() throws Exception {
        // the server stand-in, which sends a file whose state is "401" as an HTTP 401
        File data = Files.createTempDirectory("stand-in").toFile();
        write(data, "bg/app/loginByAccount.json", "{\"state\":\"200\",\"msg\":\"\",\"data\":{\"token\":\"t1\"}}");
        write(data, "bg/app/getLoginInfo.json", "{\"state\":\"200\",\"msg\":\"\",\"data\":{\"token\":\"t1\","
                + "\"isVip\":\"0\",\"student\":{\"name\":\"张三\",\"province\":\"浙江省\"}}}");
        // The unread-comment count is fetched once logged in; its state "401" is what forces the
        // logout.
        write(data, "bg/community/unreadCommentNum.json", "{\"state\":\"401\",\"msg\":\"\",\"data\":null}");
        standIn = StubServer.start(0, data);
        System.setProperty("bogu.baseUrl", "http://127.0.0.1:" + standIn.port() + "/bg/");
        // Clears NetWorkManager's private static instance so the next network call builds a new
        // one after the property is set. Without this, a manager left from an earlier test would
        // keep the old address.
        Field instance = NetWorkManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);

        AppDriver driver = new AppDriver().launch();
        driver.waitFor(5000);
        driver.step("click btn_cancel");
        // Logs in as a new guest would: personal tab, login, accept the dialog, phone and
        // password, tick the agreement, submit.
        for (String step : new String[]{"click rbPersonal", "click btnLogin", "click btn_ok", "type etNum 13812345678",
                "type etPsw 123456", "click tvAgreement", "click btnLogin"}) {
            driver.step(step);
        }
        driver.waitFor(1000);

        // The 401 answer closed the session: the app is back on LoginActivity with the token
        // emptied.
        assertTrue(driver.top() instanceof LoginActivity);
        assertEquals("", SharedPreferencesUtils.getParam("token", ""));
        driver.step("click btnClose");
        driver.step("click rbPersonal");
        // Back on the personal tab the guest label shows again.
        assertTrue(driver.screen().contains("登录/注册"));
    }

    /**
     * Creates any missing parent folders so nested request paths can be written; an existing file
     * is overwritten with the UTF-8 body.
     */
    private static void write(File dir, String path, String body) throws Exception {
        File file = new File(dir, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- province

    @Test
    public void aPickedProvinceIsShownStoredAndLoaded() {
        // home() declined location, so the label shows the first province from PROVINCES.
        AppDriver driver = home();
        assertEquals("湖南省", text(driver, "tvLocation"));
        assertEquals("未获取到定位权限,应上架要求可前往设置中打开！", toast());
        // The province list is asked for from its first page.
        assertEquals("1", server.requests("common/api/province/list").get(0).getRequestUrl().queryParameter("pageNum"));

        driver.step("click tvLocation");
        assertTrue(driver.top() instanceof RegionActivity);
        // Row 2 is the second province in the answer.
        driver.step("row recyclerList 2");

        assertTrue(driver.top() instanceof MainActivity);
        assertEquals("广东省", text(driver, "tvLocation"));
        // The choice is kept under "loc", and both the home page and that province's settings are
        // fetched again by name.
        assertEquals("广东省", SharedPreferencesUtils.getParam("loc", ""));
        RecordedRequest last = server.requests("home/app").get(server.requests("home/app").size() - 1);
        assertEquals("广东省", last.getRequestUrl().queryParameter("province"));
        RecordedRequest info = server.requests("common/api/province/list").get(server.requests("common/api/province/list").size() - 1);
        assertEquals("广东省", info.getRequestUrl().queryParameter("fullName"));
    }

    @Test
    public void withLocationAllowedTheProvinceSettingsAreStoredAndUsersKeepTheirOwn() {
        // Granting location before launch means no explanation dialog. No store answer is
        // registered, since this test looks only at the province settings.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        server.answer("common/api/province/list", PROVINCES).answer("home/app", HOME);
        AppDriver driver = new AppDriver().launch();
        driver.waitFor(5000);

        // no explanation dialog; the fix (no AMap key here: an empty one) falls to the first province
        assertFalse(driver.screen().contains("开启定位权限"));
        assertEquals("湖南省", text(driver, "tvLocation"));
        // All four values come from the first province entry. isNew is read with default -1, so 0
        // proves it was written.
        assertEquals("1", SharedPreferencesUtils.getParam("logType", ""));
        assertEquals(0, SharedPreferencesUtils.getParam("isNew", -1));
        assertEquals("430000", SharedPreferencesUtils.getParam("pcode", ""));
        assertTrue(((String) SharedPreferencesUtils.getParam("json", "")).contains("湖南省"));

        // a logged-in user's home is the account province and the label can't be changed
        SharedPreferencesUtils.setParam("token", "t1");
        SharedPreferencesUtils.setParam("province", "广东省");
        AppDriver user = new AppDriver().launch();
        user.waitFor(5000);
        assertEquals("广东省", text(user, "tvLocation"));
        // A disabled label keeps a logged-in user on the account province.
        assertFalse(user.find("tvLocation", 1).isEnabled());
    }

    // ---------------------------------------------------------------- home page

    @Test
    public void homeShowsTheServersBannerNoticesCountdownCoursesAndStores() {
        AppDriver driver = home();
        // The home request names the province by full name, while the store request sends its area
        // code.
        assertEquals("湖南省", server.requests("home/app").get(0).getRequestUrl().queryParameter("province"));
        assertEquals("430000", server.requests("backstage/cooperation/queryCooperationOrgAppHome").get(0)
                .getRequestUrl().queryParameter("province"));
        String screen = driver.screen();
        assertTrue(screen.contains("tvTitle: 高考数学冲刺"));
        assertTrue(screen.contains("tvStoreName: 长沙体验店"));
        // The store's distance is shown with "km" appended.
        assertTrue(screen.contains("tvStoreDistance: 2.5km"));
        // The countdown must match TimeUtils for the answer's examTime.
        assertEquals(TimeUtils.getGaokaoDay("6-07"), daysShown(driver));

        // The notice title is asserted only after a further 3600 ms wait.
        driver.waitFor(3600);
        assertTrue(driver.screen().contains("2026年高考报名通知"));
        driver.step("row tvNotice 1");
        assertTrue(driver.top() instanceof NoticeDetailsActivity);
        // The notice page receives the notice's id, nt1, as the "id" extra.
        assertEquals("nt1", driver.top().getIntent().getStringExtra("id"));
        driver.step("back");

        // a tapped tile opens its page and is listed under 最近使用
        driver.step("row moduleList 1");
        assertTrue(driver.top() instanceof SchoolHomeActivity);
        driver.step("back");
        assertTrue(driver.screen().contains("最近使用"));

        // ten seconds after the first stores the nearby-store dialog comes up
        driver.waitFor(6000);
        // The wait here is counted from when the stores first loaded during home(), not from this
        // step.
        assertTrue(driver.top() instanceof NearbrDialogActivity);
    }

    @Test
    public void aRefusedHomeAnswerIsShownAndNoExamTimeCountsToJune7() {
        // Same answers as home() but with examTime removed, so the countdown must fall back to the
        // "6-07" value.
        server.answer("common/api/province/list", PROVINCES)
                .answer("home/app", HOME.replace("\"examTime\":\"6-07\",", ""))
                .answer("backstage/cooperation/queryCooperationOrgAppHome", STORES);
        AppDriver driver = new AppDriver().launch();
        driver.waitFor(5000);
        driver.step("click btn_cancel");
        assertEquals(TimeUtils.getGaokaoDay("6-07"), daysShown(driver));

        // The refusal is set after the first home load, so only the reload triggered by picking a
        // province fails, and its msg becomes the toast.
        server.refuse("home/app", "500", "服务器繁忙");
        driver.step("click tvLocation");
        driver.step("row recyclerList 1");
        assertEquals("服务器繁忙", toast());
    }

    // ---------------------------------------------------------------- legacy home

    @Test
    public void legacyHomeShowsPrivacyNewsCasesAndTheUsersScore() {
        // This answer also serves the splash's ad request, so the privacy request is the second
        // one recorded, index 1.
        server.answer("v2/code/find", "{\"codeValue\":\"<p>隐私政策</p>\"}")
                .answer("mine/user/score", SCORE);
        AppDriver driver = home();
        // Set after home() so the legacy home, opened next, loads as a logged-in user from this
        // province.
        SharedPreferencesUtils.setParam("token", "t1");
        SharedPreferencesUtils.setParam("province", "湖南省");
        driver.step("click rbHomeOld");
        String screen = driver.screen();
        assertTrue(screen.startsWith("[MainActivity > HomeFragment]"));
        assertTrue(screen.contains("btnAgree: 同意"));
        assertEquals("PrivacyProtocol", server.requests("v2/code/find").get(1).getRequestUrl().queryParameter("codeKey"));
        driver.step("click btnAgree");
        // Agreeing records that the privacy prompt was answered.
        assertEquals(false, SharedPreferencesUtils.getParam("isFirst", true));
        screen = driver.screen();
        assertTrue(screen.contains("tvTitle: 志愿填报五大误区"));
        assertTrue(screen.contains("tvTitle: 600分上中南"));
        assertTrue(screen.contains("tvScore: 612"));
        assertTrue(screen.contains("tvSub: 理科"));
        assertTrue(screen.contains("tvBatch: 本一批"));
        assertTrue(screen.contains("tvRanking: 8650 位"));
        // The score request sends logType "1".
        assertEquals("1", server.requests("mine/user/score").get(0).getRequestUrl().queryParameter("logType"));

        driver.step("click btnVolunteerSmart");
        assertTrue(driver.top() instanceof VolunteerSmartActivity);
        // The score reaches the volunteer page as a Serializable "data" extra.
        ScoreEntity.Score handed = (ScoreEntity.Score) driver.top().getIntent().getSerializableExtra("data");
        assertEquals("612", handed.getScore());
        driver.step("back");
        // Tile 8 opens the rank search, which is given the same score.
        driver.step("row moduleList 8");
        assertTrue(driver.top() instanceof WeiciSearchActivity);
        assertEquals("612分", text(driver, "tvScore"));
        driver.step("back");
        driver.step("click btnCaseMore");
        assertTrue(driver.top() instanceof CaseActivity);
        driver.step("back");
        driver.step("click btnNewsMore");
        assertTrue(driver.top() instanceof InformationActivity);
        driver.step("back");
        driver.step("row caseList 1");
        assertTrue(driver.top() instanceof CaseDetailsActivity);
    }

    @Test
    public void legacyHomeGatesAndTheRegionPick() {
        // An empty score list leaves the user with no score, which the volunteer button checks
        // later.
        server.answer("mine/user/score", "{\"isLastPage\":true,\"list\":[]}");
        AppDriver driver = home();
        driver.step("click rbHomeOld");
        // The legacy home asks for location on its own, so it is refused here too.
        refuseLocation(driver);
        assertEquals("湖南省", text(driver, "tvLocation"));
        assertTrue(driver.screen().contains("tvTitle: 600分上中南"));
        // a guest's score card asks for a login first
        driver.step("click layoutScore");
        assertTrue(driver.screen().contains("您还未登录，请先登录"));
        driver.step("back");

        // a region picked here is shown and kept
        driver.step("click tvLocation");
        driver.step("row recyclerList 2");
        assertEquals("广东省", text(driver, "tvLocation"));
        assertEquals("广东省", SharedPreferencesUtils.getParam("loc", ""));

        // Logged in only from here on, so the VIP and score gates below apply to a user and not to
        // a guest.
        SharedPreferencesUtils.setParam("token", "t1");
        // VIP-only tile
        driver.step("row moduleList 4");
        assertTrue(driver.screen().contains("该功能为VIP专享，开通VIP后即可使用"));
        driver.step("back");
        // no score yet: the grade editor opens first
        driver.step("click btnVolunteerSmart");
        // With no score, the volunteer button opens the grade editor and says why.
        assertTrue(driver.top() instanceof RevisegradeActivity);
        assertEquals("请先添加成绩", toast());
        driver.step("back");
        // without the province's filling settings nothing can be filled
        SharedPreferencesUtils.setParam("json", "");
        driver.step("click btnVolunteerOnekey");
        assertTrue(driver.screen().contains("暂未获取到所在省份的填报信息"));
    }

    @Test
    public void legacyHomeLoadsWithoutTheProvinceListAndReloadsAPickedRegion() {
        AppDriver driver = home();
        // Refused only after home() loaded, so just the legacy home meets the failure.
        server.refuse("common/api/province/list", "500", "省份列表维护中");
        driver.step("click rbHomeOld");
        // the home still loads, for no province
        assertTrue(driver.screen().contains("tvTitle: 600分上中南"));
        RecordedRequest last = server.requests("home/app").get(server.requests("home/app").size() - 1);
        // The reload sends no province parameter at all.
        assertEquals(null, last.getRequestUrl().queryParameter("province"));

        // a region picked here loads its home
        server.answer("common/api/province/list", PROVINCES);
        driver.step("click tvLocation");
        driver.step("row recyclerList 2");
        last = server.requests("home/app").get(server.requests("home/app").size() - 1);
        assertEquals("广东省", last.getRequestUrl().queryParameter("province"));
    }

    // ---------------------------------------------------------------- web pages

    @Test
    public void bannerLinksAndServerTextOpenInTheWebPage() {
        // This text answers the splash's ad request and also the privacy page's request.
        server.answer("v2/code/find", "{\"codeValue\":\"<p>我们保护您的隐私</p>\"}");
        AppDriver driver = home();
        // Banner 1 has jumpWay 3 and opens its content address in the web page.
        driver.step("row banner 1");
        assertTrue(driver.top() instanceof WebViewActivity);
        assertEquals("https://www.example.org/h5",
                shadowOf(webView(driver.find("layout_web", 1))).getLastLoadedUrl());
        driver.step("back");

        driver.step("click rbPersonal");
        // Reaches the privacy page from the personal tab through btn_title_right.
        driver.step("click btn_title_right");
        driver.step("click btnPrivacy");
        assertEquals("隐私政策", text(driver, "tv_title"));
        RecordedRequest request = server.requests("v2/code/find").get(server.requests("v2/code/find").size() - 1);
        // The page fetches its HTML with type PrivacyProtocol.
        assertEquals("PrivacyProtocol", request.getRequestUrl().queryParameter("type"));
        // Server HTML is loaded as data with a base URL, not as an address, so its text is checked
        // in the loaded data.
        assertTrue(shadowOf(webView(driver.find("layout_web", 1))).getLastLoadDataWithBaseURL().data
                .contains("<p>我们保护您的隐私</p>"));
    }

    @Test
    public void plainTextAndARefusedKey() {
        // With webType "txt", the content goes into a plain text view inside a scroll view instead
        // of the web view.
        Intent text = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "说明").putExtra("content", "纯文本内容").putExtra("webType", "txt");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, text).setup().get();
        assertEquals("纯文本内容", ((TextView) page.findViewById(R.id.tvContent)).getText().toString());
        assertTrue(page.findViewById(R.id.scrollView).isShown());

        server.refuse("v2/code/find", "500", "没有该配置");
        // A "key" extra makes the page fetch its text from v2/code/find, which is refused here.
        Intent key = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("key", "OderService");
        Robolectric.buildActivity(WebViewActivity.class, key).setup();
        // Runs the queued response so its failure toast exists before the check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("没有该配置", toast());
    }

    // ---------------------------------------------------------------- PDF report

    @Test
    public void aSchoolReportOpensInThePdfViewer() throws Exception {
        // One university whose info holds a single PDF report with a relative ossUrl.
        server.answer("findUniversity/list", "{\"isLastPage\":true,\"list\":[{\"id\":\"u1\",\"name\":\"中南大学\","
                + "\"province\":\"湖南\",\"type\":\"综合\",\"nature\":\"1\",\"tag\":\"985\"}]}")
                .answer("findUniversity/info", "{\"id\":\"u1\",\"name\":\"中南大学\",\"countrySpecial\":[],\"provinceSpecial\":[],"
                        + "\"recruitProfileLists\":[],\"universityMajors\":[],"
                        + "\"employmentQualityReport\":[{\"name\":\".pdf\",\"ossUrl\":\"r/csu.pdf\","
                        + "\"reportName\":\"2025就业质量报告\",\"year\":\"2025\"}]}");
        AppDriver driver = home();
        // School tile, all schools, the first school, then its first report.
        driver.step("row moduleList 1");
        driver.step("click btnAllSchool");
        driver.step("row recyclerList 1");
        driver.step("row reportList 1");

        assertTrue(driver.top() instanceof FilePreviewActivity);
        assertEquals("2025就业质量报告", text(driver, "tv_title"));
        // The viewer receives the full file address built from ossUrl, and the report name as its
        // title.
        assertEquals("https://oss.media-files.example/r/csu.pdf", driver.top().getIntent().getStringExtra("fileUrl"));
        // the file host is outside: the download fails and says so
        driver.waitFor(2000);
        // Two seconds is enough for the failed download to report itself.
        assertEquals("文件下载失败", toast());

        // a report downloaded before is shown from the device without a download
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // The name is the last segment of ossUrl followed by the report's name field ".pdf", which
        // is where the test expects the viewer to look before downloading.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "csu.pdf.pdf"))) {
            out.write("%PDF-1.4".getBytes("UTF-8"));
        }
        driver.step("back");
        // Clears the earlier failure toast so it cannot satisfy or spoil the check below.
        ShadowToast.reset();
        driver.step("row reportList 1");
        driver.waitFor(2000);
        assertTrue(driver.top() instanceof FilePreviewActivity);
        // With the file present, no download runs and so no failure toast appears.
        assertNotEquals("文件下载失败", toast());
    }
}
