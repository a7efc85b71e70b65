/*
 * Robolectric tests for courses and experience stores, each starting from a real launch. setUp
 * registers answers for every path the tests touch and launches the app, so each test begins on
 * the splash; home() then waits it out and declines location. A test that needs a different answer
 * registers it before home(). Checks read the most recent recorded request through param and body,
 * the latest toast, the screen dump and named SharedPreferences. The helpers courseList and
 * booking are shared paths into the course list and the booking screen, and they assert where they
 * end up.
 */
package com.obnoria.bogueducation;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.obnoria.bogueducation.activity.MainActivity;
import com.obnoria.bogueducation.activity.WebViewActivity;
import com.obnoria.bogueducation.activity.home.NearbrDialogActivity;
import com.obnoria.bogueducation.activity.home.curriculum.CurriculumDetailsActivity;
import com.obnoria.bogueducation.activity.home.curriculum.CurriculumListActivity;
import com.obnoria.bogueducation.activity.home.curriculum.CurriculumScreenActivity;
import com.obnoria.bogueducation.activity.home.curriculum.CurriculumSearchActivity;
import com.obnoria.bogueducation.activity.home.store.AppointmentActivity;
import com.obnoria.bogueducation.activity.home.store.MapNavigationActivity;
import com.obnoria.bogueducation.activity.home.store.MapStoreActivity;
import com.obnoria.bogueducation.activity.home.store.SettleinActivity;
import com.obnoria.bogueducation.activity.home.store.StoreInfoActivity;
import com.obnoria.bogueducation.activity.home.store.StoreListActivity;
import com.obnoria.bogueducation.activity.personal.MyCurriculunActivity;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cc.shinichi.library.tool.text.MD5Util;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Courses and experience stores: course filters and list, course search, watching a
 * course, my course history, the store list and map, a store's page, booking a visit and the
 * nearby-stores pop-up.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseStoreJobsTest {

    /**
     * One store used both as a list row and as the detail answer. Its comma-separated businessType
     * shows as separate tags, its latitude and longitude feed the map, and its HTML introduction
     * is expected as plain text.
     */
    private static final String STORE = "{\"id\":\"s1\",\"orgName\":\"博古郑州体验店\",\"orgLogo\":\"s1.png\",\"distance\":\"1.2\","
            + "\"score\":\"4.8\",\"phoneNum\":\"0371-66668888\",\"businessType\":\"志愿填报,升学规划\",\"orgAddress\":\"郑州市花园路1号\","
            + "\"latitude\":\"34.77\",\"longitude\":\"113.66\",\"imgEnvironment\":\"a.jpg\",\"introduction\":\"<p>专注志愿填报</p>\"}";
    /**
     * One course on a single last page, returned for both list and keyword requests.
     */
    private static final String COURSES = "{\"isLastPage\":true,\"list\":[{\"goodsId\":\"g1\",\"goodsName\":\"高一数学同步精讲\",\"videoId\":\"v2\"}]}";

    private final TestServer server = new TestServer();
    /**
     * Set in setUp; noMoreNearbyPopUpOnceTheUserSaysSo replaces it with a second launch.
     */
    private AppDriver driver;

    @Before
    public void setUp() {
        // A single province, so its area code 410000 and its name are what the store requests must
        // carry.
        server.answer("common/api/province/list", "{\"list\":[{\"areaCode\":\"410000\",\"fullName\":\"河南省\"}]}")
                .answer("home/app", "{\"hotVideos\":[{\"goodsId\":\"g1\",\"videoId\":\"v2\",\"videoName\":\"函数与导数\",\"teacherName\":\"王老师\"}]}")
                .answer("vko/course/getBookVersionUrl", "[{\"toid\":\"b1\",\"codename\":\"人教A版\"}]")
                .answer("vko/course/getCourseListUrl", COURSES)
                .answer("vko/course/queryCourseListByKeyword", COURSES)
                .answer("vko/course/getCourseVideosUrl", "{\"goods\":{\"goodsName\":\"高一数学同步精讲\"},\"list\":["
                        + "{\"name\":\"第一章 集合\",\"videoList\":[{\"videoId\":\"v1\",\"videoName\":\"集合\",\"introduction\":\"认识集合\"}]},"
                        + "{\"name\":\"第二章 函数\",\"videoList\":[{\"videoId\":\"v2\",\"videoName\":\"函数与导数\",\"introduction\":\"函数的单调性\"},"
                        + "{\"videoId\":\"v3\",\"videoName\":\"导数的应用\",\"introduction\":\"用导数求极值\"}]}]}")
                .answer("vko/course/getTeachersUrl", "[{\"teacherName\":\"王老师\",\"description\":\"特级教师\"}]")
                .answer("vko/course/getVideoPlayUrl", "\"https://video.example/v.mp4\"")
                .answer("vko/course/queryUserHistory", "{\"isLastPage\":true,\"list\":[{\"goodsId\":\"g1\",\"goodsName\":\"高一数学同步精讲\","
                        + "\"videoId\":\"v2\",\"currTime\":95000,\"endTime\":\"2026-01-10 20:15\"}]}")
                .answer("backstage/cooperation/queryCooperationOrgBusType", "[{\"code\":\"1\",\"value\":\"学科辅导\"},{\"code\":\"2\",\"value\":\"志愿填报\"}]")
                .answer("backstage/cooperation/queryCooperationOrgAreaList", "[{\"code\":\"410100\",\"value\":\"郑州市\"}]")
                .answer("backstage/cooperation/queryCooperationOrg", "{\"isLastPage\":true,\"list\":[" + STORE + "]}")
                .answer("backstage/cooperation/queryCooperationOrgById", STORE)
                .answer("v2/code/find", "{\"codeValue\":\"400-800-1234\"}");
        // Launching here means every test begins at the splash.
        driver = new AppDriver().launch();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Past the splash and the location prompt (declined) to the home tab. */
    private void home() {
        // Waits past the splash, then declines the location dialog.
        driver.waitFor(5000);
        driver.step("click btn_cancel");
    }

    /** From home through the filter: 高一, 数学, 同步课程, 人教A版. */
    private void courseList() {
        // Rows are counted from 1. The test expects grade row 1 to send gradeId "3" and subject
        // row 2 to send subjectId "22".
        driver.step("click btnAllHotCourse");
        assertTrue(driver.top() instanceof CurriculumScreenActivity);
        driver.step("row tagGrade 1");
        driver.step("row tagSub 2");
        driver.step("row tagType 1");
        driver.step("row tagEdition 1");
        driver.step("click btnCommit");
    }

    /**
     * Reads a parameter of the latest request on that path. It returns null when the parameter is
     * absent, and get throws when no request was made.
     */
    private String param(String path, String name) {
        List<RecordedRequest> requests = server.requests(path);
        return requests.get(requests.size() - 1).getRequestUrl().queryParameter(name);
    }

    /**
     * Reading the okio body Buffer consumes it, so each recorded request's body can be read here
     * once.
     */
    private String body(String path) {
        List<RecordedRequest> requests = server.requests(path);
        return requests.get(requests.size() - 1).getBody().readUtf8();
    }

    private String toast() {
        // Returns null when no toast has been shown.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void filtersThenBrowsesTheCourseList() {
        home();
        courseList();
        // The edition lookup sends the chosen grade and subject.
        assertEquals("3", param("vko/course/getBookVersionUrl", "gradeId"));
        assertEquals("22", param("vko/course/getBookVersionUrl", "subjectId"));
        assertTrue(driver.top() instanceof CurriculumListActivity);
        // Type row 1, synchronized courses, lists with courseType 41 and the chosen edition id b1
        // as vid.
        assertEquals("41", param("vko/course/getCourseListUrl", "courseType"));
        assertEquals("b1", param("vko/course/getCourseListUrl", "vid"));
        String list = driver.screen();
        assertTrue(list, list.contains("tvEdition: 人教A版") && list.contains("tvInfo: 高一\t数学\t同步课程"));
        // The filter is kept in the "ktsx" preferences; this saved choice is what sends 全部课程
        // straight to the list later.
        assertEquals("22", prefs("ktsx").getString("subjectId", ""));

        // the filter again: the saved choice comes back, a topic course has no edition
        driver.step("click btnScreen");
        // Type row 2 is the topic course (courseType 44), which has no edition, so vid is absent
        // and no edition is shown.
        driver.step("row tagType 2");
        driver.step("click btnCommit");
        assertTrue(driver.top() instanceof CurriculumListActivity);
        assertEquals("44", param("vko/course/getCourseListUrl", "courseType"));
        assertNull(param("vko/course/getCourseListUrl", "vid"));
        assertFalse(driver.screen().contains("tvEdition"));

        // with a saved filter, 全部课程 goes straight to the list
        driver.step("back");
        driver.step("click btnAllHotCourse");
        assertTrue(driver.top() instanceof CurriculumListActivity);
    }

    @Test
    public void searchesCoursesByKeyword() {
        home();
        courseList();
        driver.step("click etInput");
        assertTrue(driver.top() instanceof CurriculumSearchActivity);
        driver.step("type etInput 函数");
        driver.step("click btnSearch");
        assertEquals("函数", param("vko/course/queryCourseListByKeyword", "keyword"));
        // The first search tab sends courseType 44.
        assertEquals("44", param("vko/course/queryCourseListByKeyword", "courseType"));
        assertTrue(driver.screen().contains("章节目录内容包含 【函数】 相关的课程"));
        // the second tab searches synchronized courses, from the keyboard's search key
        driver.step("row magicIndicator 2");
        ((EditText) driver.find("etInput", 1)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        driver.settle();
        // The second tab sends courseType 41.
        assertEquals("41", param("vko/course/queryCourseListByKeyword", "courseType"));
        driver.step("row recList 1");
        assertTrue(driver.top() instanceof CurriculumDetailsActivity);
    }

    @Test
    public void watchesACourseFromTheHotList() {
        home();
        driver.step("row recListHotCourse 1");
        assertTrue(driver.top() instanceof CurriculumDetailsActivity);
        // Chapters, teachers and the play address are all fetched for goodsId g1, and playback
        // starts with the hot video v2.
        assertEquals("g1", param("vko/course/getCourseVideosUrl", "goodsId"));
        assertEquals("g1", param("vko/course/getTeachersUrl", "goodsId"));
        assertEquals("v2", param("vko/course/getVideoPlayUrl", "videoId"));
        String page = driver.screen();
        // The chapter list numbers videos within their chapter, so v3 appears as 第2节 under the
        // second chapter.
        assertTrue(page, page.contains("tv_title: 高一数学同步精讲") && page.contains("ctvTitle: 第2节\t\t\t\t\t\t导数的应用")
                && page.contains("tvIntor: 函数的单调性") && page.contains("tvName: 王老师") && page.contains("-: ❚❚"));

        // another video: the one left is saved, the new one plays from the start
        driver.step("click ctvTitle 4");
        // Switching saves the video being left as form fields goodsId, videoId and currTime.
        assertEquals("goodsId=g1&videoId=v2&currTime=0", body("vko/course/saveVideoCurrTime"));
        assertEquals("v3", param("vko/course/getVideoPlayUrl", "videoId"));
        assertTrue(driver.screen().contains("tvIntor: 用导数求极值"));
        driver.step("back");
        // Leaving the page saves the video then playing.
        assertEquals("goodsId=g1&videoId=v3&currTime=0", body("vko/course/saveVideoCurrTime"));
    }

    @Test
    public void historyResumesWhereTheUserLeftOff() {
        // A token before home() makes the history screen load instead of asking for login.
        SharedPreferencesUtils.setParam("token", "t1");
        home();
        driver.step("click rbPersonal");
        driver.step("click btnCurriculun");
        assertTrue(driver.top() instanceof MyCurriculunActivity);
        assertEquals("1", param("vko/course/queryUserHistory", "pageNum"));
        // The last end time from the history answer is shown in the row.
        assertTrue(driver.screen().contains("tvInfo: 上次结束时间\t2026-01-10 20:15"));
        driver.step("row recyclerList 1");
        assertTrue(driver.top() instanceof CurriculumDetailsActivity);
        StandardGSYVideoPlayer player = (StandardGSYVideoPlayer) driver.find("videoPlayer", 1);
        // The player resumes at the saved currTime of 95000 ms.
        assertEquals(95000, player.getCurrentPositionWhenPlaying());
        driver.step("back");
        // the position is saved and the history reloads (event 1010)
        assertEquals("goodsId=g1&videoId=v2&currTime=95000", body("vko/course/saveVideoCurrTime"));
        // The reload after going back is the second history request.
        assertEquals(2, server.requests("vko/course/queryUserHistory").size());
    }

    @Test
    public void browsesStoresByTabKeywordCityAndSortAndOnTheMap() {
        home();
        driver.step("click btnAllStore");
        assertTrue(driver.top() instanceof StoreListActivity);
        String list = driver.screen();
        // The tab strip is 全部 followed by the business types from queryCooperationOrgBusType.
        assertTrue(list, list.contains("-: 全部") && list.contains("-: 志愿填报") && list.contains("tvStoreName: 博古郑州体验店"));
        // The first load is for the current province and sorts with sortType 1.
        assertEquals("410000", param("backstage/cooperation/queryCooperationOrg", "province"));
        assertEquals("1", param("backstage/cooperation/queryCooperationOrg", "sortType"));

        driver.step("type etInput 郑州");
        ((EditText) driver.find("etInput", 1)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        driver.settle();
        // The keyboard search sends the text as orgName.
        assertEquals("郑州", param("backstage/cooperation/queryCooperationOrg", "orgName"));
        driver.step("click btnCity");
        // The city list is asked for by province name, not by code.
        assertEquals("河南省", param("backstage/cooperation/queryCooperationOrgAreaList", "provinceName"));
        driver.step("row tagCity 2");
        // City row 2 is the first city in the answer, 410100.
        assertEquals("410100", param("backstage/cooperation/queryCooperationOrg", "areaCode"));
        assertTrue(driver.screen().contains("btnCity: 郑州市"));
        driver.step("click btnScore");
        // btnScore switches the sort to sortType 2.
        assertEquals("2", param("backstage/cooperation/queryCooperationOrg", "sortType"));
        driver.step("row id_stickynavlayout_indicator 3");
        // Tab row 3 is the second business type after 全部, whose code is "2".
        assertEquals("2", param("backstage/cooperation/queryCooperationOrg", "businessType"));

        driver.step("click btnMap");
        assertTrue(driver.top() instanceof MapStoreActivity);
        // The map screen shows the store's coordinates from STORE.
        assertTrue(driver.screen().contains("tvPosition: 位置：纬度 34.77，经度 113.66"));
        driver.step("back");
        driver.step("click btnSettlein");
        assertTrue(driver.top() instanceof SettleinActivity);
        driver.step("click btnContact");
        // The contact dialog shows the v2/code/find code value.
        assertTrue(driver.screen().contains("400-800-1234"));
    }

    @Test
    public void viewsAStoreCallsAndNavigates() {
        // Registered after setUp's launch but before home(), so the home page's store row is this
        // store.
        server.answer("backstage/cooperation/queryCooperationOrgAppHome", "[" + STORE + "]");
        home();
        driver.step("row recListStore 1");
        assertTrue(driver.top() instanceof StoreInfoActivity);
        // The store page fetches its details by id.
        assertEquals("s1", param("backstage/cooperation/queryCooperationOrgById", "id"));
        String info = driver.screen();
        assertTrue(info, info.contains("tvTel: 电话：0371-66668888") && info.contains("-: 升学规划")
                && info.contains("tvDistance: 距您\t1.2km") && info.contains("tvIntro: 专注志愿填报"));

        driver.step("click btnCall");
        // The call button opens a dialog showing the number instead of dialling at once.
        assertTrue(driver.screen().contains("dialog:\n  -: 拨打电话\n  -: 0371-66668888"));
        driver.step("back");
        driver.step("click btnIntroductionMore");
        assertTrue(driver.top() instanceof WebViewActivity);
        driver.step("back");
        driver.step("click btnDaohang");
        assertTrue(driver.top() instanceof MapNavigationActivity);
        assertTrue(driver.screen().contains("tvAddress: 郑州市花园路1号"));
        // no map app on this phone
        driver.step("click btnNavigation");
        // With no map app installed, navigation ends in a toast.
        assertEquals("未找到可用的地图应用", toast());
    }

    /** From home through the store list to the booking screen of store s1. */
    private void booking() {
        // Store list row 1 is store s1, whose page offers booking.
        driver.step("click btnAllStore");
        driver.step("row recyclerList 1");
        driver.step("click btnAppointment");
        assertTrue(driver.top() instanceof AppointmentActivity);
    }

    @Test
    public void booksAVisit() {
        // Fixed timestamp and code answers, so the signed request can be checked exactly.
        server.answer("common/api/getCurSysTimestamp", "\"1767225600000\"")
                .answer("backstage/cooperation/getVerifyCode", "\"246810\"");
        home();
        booking();
        assertTrue(driver.screen().contains("tag: 学科辅导"));
        driver.step("type etName 李明");
        driver.step("type etPhone 13812345678");
        driver.step("click btnCode");
        // The phone is sent first to fetch the server timestamp.
        assertEquals("13812345678", param("common/api/getCurSysTimestamp", "phone"));
        // The secret is the MD5 of phone, timestamp and "bg" joined in that order: "13812345678" +
        // "1767225600000" + "bg".
        assertEquals(MD5Util.md5Encode("138123456781767225600000bg"), param("backstage/cooperation/getVerifyCode", "secret"));
        // The fetched code fills etCode and the button counts down from 60 seconds.
        assertTrue(driver.screen(), driver.screen().contains("etCode: \"246810\"") && driver.screen().contains("btnCode: 60秒"));
        // Two types picked are sent as "1,2", URL-encoded as 1%2C2.
        driver.step("row tagType 1");
        driver.step("row tagType 2");
        driver.step("click btnCommit");
        String sent = body("backstage/cooperation/saveReservation");
        assertTrue(sent, sent.contains("businessType=1%2C2") && sent.contains("customerPhone=13812345678")
                && sent.contains("msgCode=246810") && sent.contains("orgId=s1"));
        assertEquals("预约成功", toast());
        // A successful booking returns to the store page.
        assertTrue(driver.top() instanceof StoreInfoActivity);
        // the countdown stopped with the screen
        driver.waitFor(2000);
    }

    @Test
    public void nearbyStoresPopUpAfterTheFirstStoreLoad() {
        server.answer("backstage/cooperation/queryCooperationOrgAppHome", "[" + STORE + "]");
        home();
        // Nine seconds after home() the pop-up is still absent; it comes at ten.
        driver.waitFor(9000);
        assertFalse(driver.top() instanceof NearbrDialogActivity);
        driver.waitFor(1000);
        assertTrue(driver.top() instanceof NearbrDialogActivity);
        String popUp = driver.screen();
        assertTrue(popUp, popUp.contains("tvStoreName: 博古郑州体验店") && popUp.contains("btnNoTip: 不再提示"));
        // a row opens the store in place of the pop-up
        driver.step("row recList 1");
        assertTrue(driver.top() instanceof StoreInfoActivity);
        driver.step("back");
        assertTrue(driver.top() instanceof MainActivity);
    }

    @Test
    public void noMoreNearbyPopUpOnceTheUserSaysSo() {
        server.answer("backstage/cooperation/queryCooperationOrgAppHome", "[" + STORE + "]");
        home();
        driver.waitFor(10000);
        // Turning the pop-up off is kept as isClose in the "myapp" preferences.
        driver.step("click btnNoTip");
        assertTrue(prefs("myapp").getBoolean("isClose", false));
        assertTrue(driver.top() instanceof MainActivity);

        // the next start loads the stores again (the location prompt was answered) and no pop-up
        driver = new AppDriver().launch();
        // Fifteen seconds covers the splash plus the ten-second delay, so a pop-up would have
        // appeared by now.
        driver.waitFor(15000);
        // One store request per launch, two in all.
        assertEquals(2, server.requests("backstage/cooperation/queryCooperationOrgAppHome").size());
        assertTrue(driver.top() instanceof MainActivity);
    }

    @Test
    public void theCodesMessagesForMissingFilterKeywordAndBookingFields() {
        home();
        driver.step("click btnAllHotCourse");
        // Each commit reports the first missing choice in the order grade, subject, type.
        driver.step("click btnCommit");
        assertEquals("请选择年级", toast());
        driver.step("row tagGrade 1");
        driver.step("click btnCommit");
        assertEquals("请选择选科", toast());
        driver.step("row tagSub 1");
        driver.step("click btnCommit");
        assertEquals("请选择类型", toast());
        // Reset clears every choice, so a type alone still reports the missing grade.
        driver.step("click btnReset");
        driver.step("row tagType 1");
        driver.step("click btnCommit");
        assertEquals("请选择年级", toast());
        // None of the refused commits reached the course list request.
        assertTrue(server.requests("vko/course/getCourseListUrl").isEmpty());
        driver.step("back");

        courseList();
        driver.step("click etInput");
        // A keyword of only a space counts as empty and is refused before any request.
        driver.step("type etInput  ");
        driver.step("click btnSearch");
        assertEquals("请输入搜索关键字", toast());
        assertTrue(server.requests("vko/course/queryCourseListByKeyword").isEmpty());
        driver.step("back");
        driver.step("back");

        booking();
        // Each case holds name, phone and the expected toast. Checks run name, phone, then phone
        // length (a 7-digit number is rejected), then type.
        String[][] cases = {{"", "", "请填写姓名"}, {"李明", "", "请填写电话号码"}, {"李明", "1381234", "请填写正确的电话号码"},
                {"李明", "13812345678", "请选择预约的类型"}};
        for (String[] c : cases) {
            ((TextView) driver.find("etName", 1)).setText(c[0]);
            ((TextView) driver.find("etPhone", 1)).setText(c[1]);
            driver.step("click btnCommit");
            assertEquals(c[2], toast());
        }
        // With a type picked, the missing SMS code is reported next.
        driver.step("row tagType 1");
        driver.step("click btnCommit");
        assertEquals("请填写短信验证码", toast());
        // A type step with no text empties the phone field.
        driver.step("type etPhone");
        driver.step("click btnCode");
        assertEquals("请输入电话号码", toast());
        driver.step("type etPhone 1381234");
        driver.step("click btnCode");
        assertEquals("请输入正确的手机号", toast());
        // No invalid form ever reached the code or booking requests.
        assertTrue(server.requests("backstage/cooperation/getVerifyCode").isEmpty());
        assertTrue(server.requests("backstage/cooperation/saveReservation").isEmpty());
    }

    @Test
    public void refusalsShowTheServersMessageAndKeepTheScreen() {
        // Both refusals are set before the paths are used, so the first attempts fail with the
        // server's msg.
        server.refuse("vko/course/getCourseListUrl", "500", "课程暂不可用")
                .refuse("backstage/cooperation/saveReservation", "500", "验证码错误");
        home();
        courseList();
        assertEquals("课程暂不可用", toast());
        // A refused list shows no course rows.
        assertFalse(driver.screen().contains("tvTitle"));
        driver.step("back");

        booking();
        driver.step("type etName 李明");
        driver.step("type etPhone 13812345678");
        driver.step("type etCode 1111");
        driver.step("row tagType 1");
        driver.step("click btnCommit");
        assertEquals("验证码错误", toast());
        // A refused booking keeps the user on the form.
        assertTrue(driver.top() instanceof AppointmentActivity);
    }

    @Test
    public void myCoursesNeedLogin() {
        home();
        driver.step("click rbPersonal");
        driver.step("click btnCurriculun");
        assertTrue(driver.screen().contains("您还未登录，请先登录"));
        // A guest gets the login prompt and no history request is made.
        assertTrue(server.requests("vko/course/queryUserHistory").isEmpty());
    }

    private static SharedPreferences prefs(String name) {
        // Opens the named preferences file of the test application.
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
