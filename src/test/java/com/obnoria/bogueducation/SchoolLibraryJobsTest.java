/*
 * Drives the app through its school-library screens with Robolectric and checks two things: what
 * each screen shows, and what the screen asks of the local TestServer. Each test first registers
 * canned or refused answers by path. It then starts the app through home() or details() and walks
 * it with AppDriver steps such as "click id n", "row id n", "type id text" and "back". Finally it
 * reads the recorded requests and the text dump from screen(). Answers are registered before the
 * step that opens a screen, since screens ask for their data as they open. Any error that no Rx
 * observer took is collected and fails the test in tearDown.
 */
package com.obnoria.bogueducation;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.obnoria.bogueducation.activity.home.contrast.ContrastResultActivity;
import com.obnoria.bogueducation.activity.home.major.MajorDetailsActivity;
import com.obnoria.bogueducation.activity.home.school.EnrollmentplanActivity;
import com.obnoria.bogueducation.activity.home.school.GeneralrulesDetailsActivity;
import com.obnoria.bogueducation.activity.home.school.SchoolDepartmentActivity;
import com.obnoria.bogueducation.activity.home.school.SchoolDetailsActivity;
import com.obnoria.bogueducation.activity.home.school.SchoolvideoActivity;
import com.obnoria.bogueducation.activity.home.search.SchoolSearchActivity;
import com.obnoria.bogueducation.activity.login.LoginActivity;
import com.obnoria.bogueducation.activity.personal.VipInformationActivity;
import com.obnoria.bogueducation.entity.MajorLevel3Entity;
import com.obnoria.bogueducation.utils.SaveDataUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The school library: the university hub, all schools with filters, the school search,
 * a school's details with its scenery, video, departments and admission rules, the rankings and
 * the comparison of two schools.
 */
@RunWith(RobolectricTestRunner.class)
public class SchoolLibraryJobsTest {

    /**
     * Two schools answer every list request. u1 carries 双一流 in its tag and u2 does not. Their
     * ranking fields differ per source (allCountry 2 and 1, xyh 1 and 2, qs 17 and 14), so each
     * ranking tab and each row of the comparison table can be told apart by its number.
     */
    private static final String SCHOOLS = "{\"isLastPage\":true,\"list\":["
            + "{\"id\":\"u1\",\"name\":\"北京大学\",\"type\":\"综合类\",\"subjection\":\"教育部\",\"nature\":\"1\","
            + "\"province\":\"北京\",\"tag\":\"985|211|双一流\",\"education\":\"本科\",\"foundTime\":\"1898\","
            + "\"allCountry\":\"2\",\"xyh\":\"1\",\"qs\":\"17\",\"departmentNum\":\"50\"},"
            + "{\"id\":\"u2\",\"name\":\"清华大学\",\"type\":\"理工类\",\"subjection\":\"教育部\",\"nature\":\"1\","
            + "\"province\":\"北京\",\"tag\":\"985|211\",\"education\":\"本科\",\"foundTime\":\"1911\","
            + "\"allCountry\":\"1\",\"xyh\":\"2\",\"qs\":\"14\",\"departmentNum\":\"40\"}]}";
    /**
     * Details of u1 only. The three comma-separated images give the 2/3 counter in the scenery
     * viewer. The video path is passed on unchanged, wsl and usnews fill the 武书连 and U.S.News
     * ranking tiles, and the two special-major lists feed the national and provincial tabs.
     */
    private static final String DETAILS = "{\"id\":\"u1\",\"name\":\"北京大学\",\"logo\":\"logo/pku.png\","
            + "\"tag\":\"985|211\",\"foundTime\":\"1898\",\"nature\":\"1\",\"province\":\"北京\","
            + "\"profile\":\"北京大学创办于1898年。\",\"images\":\"img/a.jpg,img/b.jpg,img/c.jpg\","
            + "\"video\":\"video/pku.mp4\",\"wsl\":\"1\",\"rk\":\"2\",\"xyh\":\"3\",\"qs\":\"17\",\"usnews\":\"39\","
            + "\"countrySpecial\":[{\"id\":\"m1\",\"name\":\"计算机科学与技术\"}],"
            + "\"provinceSpecial\":[{\"id\":\"m4\",\"name\":\"化学\"}],"
            + "\"recruitProfileLists\":[{\"id\":\"r1\",\"title\":\"2024年本科招生章程\",\"createTime\":\"2024-05-20 10:00:00\"}],"
            + "\"universityMajors\":[{\"departmentName\":\"信息科学技术学院\"},{\"departmentName\":\"数学科学学院\"}]}";

    /**
     * JUnit builds a new instance for every test method, so each test gets its own server with its
     * own answers and recorded requests.
     */
    private final TestServer server = new TestServer();
    /** Errors no observer took: on a phone, a crash. */
    private final List<Throwable> crashes = new ArrayList<>();

    @Before
    public void setUp() {
        // Errors reaching RxJavaPlugins had no subscriber left to receive them; they are kept here
        // instead of being thrown, so tearDown can report them all at once.
        RxJavaPlugins.setErrorHandler(crashes::add);
    }

    @After
    public void tearDown() {
        // The handler is reset before the assertion, so a failing test never leaves the collecting
        // handler installed.
        RxJavaPlugins.setErrorHandler(null);
        server.stop();
        // Comparing with an empty list, rather than asserting isEmpty, prints every collected
        // throwable in the failure message.
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    /** The app past its splash, with the location prompt turned down. */
    private AppDriver home() {
        // The 5000 ms wait covers the splash screen, so every test starts from the home with
        // nothing else in front.
        AppDriver driver = new AppDriver().launch();
        driver.waitFor(5000);
        driver.step("click btn_cancel");
        return driver;
    }

    /** From the home tile 「找大学」 into the first school's details. */
    private AppDriver details() {
        // Answers are set before launch because the hub loads its tabs on opening. The single
        // level-3 major m1 gives one major tab beside the hot-schools tab, and each tab asks for
        // its own list.
        server.answer("queryMajor/majorType/level3", "{\"list\":[{\"id\":\"m1\",\"name\":\"计算机科学与技术\"}]}")
                .answer("findUniversity/list", SCHOOLS)
                .answer("findUniversity/info", DETAILS);
        AppDriver driver = home();
        // Module row 1 opens the hub, and row 1 of its inner scroll list is the first school of
        // SCHOOLS, u1, whose info request follows.
        driver.step("row moduleList 1");
        driver.step("row id_stickynavlayout_innerscrollview 1");
        return driver;
    }

    /**
     * A negative index counts from the end, so -1 is the newest request: with 3 recorded, -1
     * becomes 3 + -1 = 2. An index outside the list throws from List.get.
     */
    private static HttpUrl url(List<RecordedRequest> requests, int index) {
        return requests.get(index < 0 ? requests.size() + index : index).getRequestUrl();
    }

    @Test
    public void hubListsSchoolsPerPopularMajor() {
        AppDriver driver = details();
        // The hub asks for at most four popular majors to build its tabs.
        assertEquals("4", url(server.requests("queryMajor/majorType/level3"), 0).queryParameter("pageSize"));
        // a tab for the hot schools before the server's majors, a list for each
        List<RecordedRequest> lists = server.requests("findUniversity/list");
        // The hot-schools list sends no majorId at all, so queryParameter gives null; the m1 tab's
        // list request follows it.
        assertEquals(null, url(lists, 0).queryParameter("majorId"));
        assertEquals("m1", url(lists, 1).queryParameter("majorId"));
        assertTrue(driver.top() instanceof SchoolDetailsActivity);
        assertEquals("u1", url(server.requests("findUniversity/info"), 0).queryParameter("id"));
        driver.step("back");
        String screen = driver.screen();
        // Back on the hub, the school's info row joins type, subjection and nature with " | ",
        // nature "1" reading 公立.
        assertTrue(screen, screen.contains("热门院校") && screen.contains("计算机科学与技术"));
        assertTrue(screen.contains("tvInfo: 综合类 | 教育部 | 公立") && screen.contains("tvName: 清华大学"));
    }

    @Test
    public void allSchoolsFilteredByTagNatureAndProvince() {
        // With no majors the hub has only its hot tab, and the all-schools screen reuses the same
        // list answer.
        server.answer("queryMajor/majorType/level3", "{\"list\":[]}").answer("findUniversity/list", SCHOOLS);
        AppDriver driver = home();
        driver.step("row moduleList 1");
        driver.step("click btnAllSchool");
        assertTrue(driver.screen().contains("tvName: 北京大学"));
        // Each dropdown header row opens its menu, and btnTag n picks the nth option of the open
        // menu. The tag, nature and province menus are set in turn, and the header is tapped once
        // more before anything is read.
        driver.step("row dropDownMenu 1");
        driver.step("click btnTag 3");
        driver.step("row dropDownMenu 4");
        driver.step("click btnTag 2");
        driver.step("row dropDownMenu 5");
        driver.step("click btnTag 2");
        driver.step("row dropDownMenu 5");
        // Every pick reloads the list, so only the newest request carries all three filters
        // together.
        HttpUrl last = url(server.requests("findUniversity/list"), -1);
        assertEquals("985", last.queryParameter("tag"));
        assertEquals("1", last.queryParameter("natures"));
        assertEquals("北京市", last.queryParameter("province"));
        String screen = driver.screen();
        // The chosen labels replace the header titles, which the dump lists as unnamed "-"
        // entries, each on its own line.
        assertTrue(screen, screen.contains("-: 985\n") && screen.contains("-: 公立\n") && screen.contains("-: 北京市\n"));
        // 不限 drops the filter again
        driver.step("row dropDownMenu 1");
        driver.step("click btnTag 1");
        driver.step("row dropDownMenu 1");
        // Option 1 of the tag menu removes the tag, so the next reload sends no tag parameter.
        assertEquals(null, url(server.requests("findUniversity/list"), -1).queryParameter("tag"));
    }

    @Test
    public void searchSchoolsByHotTagAndTypedKeyword() {
        server.answer("queryMajor/majorType/level3", "{\"list\":[]}").answer("findUniversity/list", SCHOOLS)
                .answer("findUniversity/searchWords", "{\"list\":[{\"keyword\":\"北京大学\"},{\"keyword\":\"清华\"}]}");
        AppDriver driver = home();
        driver.step("row moduleList 1");
        // The search field opens the search screen with the hot keywords from searchWords, and the
        // school search shows no 已选专业 row.
        driver.step("click etInput");
        String screen = driver.screen();
        assertTrue(screen, screen.contains("-: 清华") && !screen.contains("已选专业"));
        // The second hot keyword, 清华, starts a search at once and is sent as the keyword.
        driver.step("row tagHot 2");
        assertTrue(driver.top() instanceof SchoolSearchActivity);
        assertEquals("清华", url(server.requests("findUniversity/list"), -1).queryParameter("keyword"));
        driver.step("back");
        // Typing alone does not search; the search action sent to the first etInput starts it, and
        // settle lets the request and the result list finish.
        driver.step("type etInput 北大");
        ((EditText) driver.find("etInput", 1)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        driver.settle();
        assertEquals("北大", url(server.requests("findUniversity/list"), -1).queryParameter("keyword"));
        // Result row 2 is u2, whose id reaches the details screen as the "id" extra.
        driver.step("row recyclerList 2");
        assertEquals("u2", driver.top().getIntent().getStringExtra("id"));
        driver.step("back");
        driver.step("back");
        // After the two backs the search screen is in front again, and the typed keyword heads its
        // history.
        assertTrue(driver.screen().contains("tagHistory\n  -: 北大"));
    }

    @Test
    public void detailsShowTheSchoolAndFollowAndShare() {
        // The token lets the follow button past the login gate. mine/collect answers "null" to
        // both the follow and the unfollow.
        SharedPreferencesUtils.setParam("token", "t1");
        server.answer("mine/collect", "null");
        AppDriver driver = details();
        String screen = driver.screen();
        assertTrue(screen, screen.contains("tvSchoolName: 北京大学") && screen.contains("alignTv: 北京大学创办于1898年。"));
        assertTrue(screen.contains("tvNo: 1\n    tvTitle: 武书连") && screen.contains("tvNo: 39\n    tvTitle: U.S.News"));
        // btnRight switches the featured majors from the national list to the provincial one,
        // whose only entry is 化学.
        driver.step("click btnRight");
        assertTrue(driver.screen().contains("tagFlow\n  -: 化学"));

        driver.step("click btnCollection");
        // The follow goes out as a form body with the school id and type 0, and the button turns
        // to 已收藏. The second tap sends DELETE to the same path and turns the label back.
        assertEquals("objId=u1&type=0", server.requests("mine/collect").get(0).getBody().readUtf8());
        assertTrue(driver.screen().contains("btnCollection: 已收藏"));
        driver.step("click btnCollection");
        assertEquals("DELETE", server.requests("mine/collect").get(1).getMethod());
        assertTrue(driver.screen().contains("btnCollection: 收藏"));

        driver.step("click btn_title_right");
        driver.step("click ll_weixin");
        boolean shared = false;
        // The share is detected through the ShareSDK log tag: any entry that starts with "Wechat
        // share" and names id=u1 counts.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ShareSDK")) {
            shared |= item.msg.startsWith("Wechat share") && item.msg.contains("id=u1");
        }
        assertTrue(shared);

        // Confirming the contrast dialog leads to a screen that shows this school's name.
        driver.step("click btnContrast");
        driver.step("click btn_ok");
        assertTrue(driver.screen().contains("tvSchoolName: 北京大学"));
    }

    @Test
    public void sceneryPhotosAndCampusVideo() {
        AppDriver driver = details();
        // The scenery grid holds the three images; tapping the second opens the viewer, whose
        // counter reads 2/3.
        driver.step("click btnSceneryMore");
        driver.step("row gridView 2");
        assertTrue(driver.screen().startsWith("[SchoolSceneryActivity]\ndialog:\n  -: 2/3"));
        driver.step("back");
        driver.step("click ivVideo");
        assertTrue(driver.top() instanceof SchoolvideoActivity);
        // The video path from the details arrives unchanged as the "url" extra, and the player
        // shows its ❚❚ control.
        assertEquals("video/pku.mp4", driver.top().getIntent().getStringExtra("url"));
        assertTrue(driver.screen().contains("videoPlayer\n  -: ❚❚"));
    }

    @Test
    public void departmentsExpandAndOpenTheirMajors() {
        server.answer("findUniversity/info/major", "{\"isLastPage\":true,\"list\":["
                + "{\"departmentName\":\"信息科学技术学院\",\"universityMajorListList\":[{\"id\":\"m5\",\"name\":\"软件技术\",\"type\":\"2\"}]},"
                + "{\"departmentName\":\"数学科学学院\",\"universityMajorListList\":[{\"id\":\"m3\",\"name\":\"数学与应用数学\",\"type\":\"1\"}]}]}");
        AppDriver driver = details();
        // Department row 2 opens the departments page with that department, 数学科学学院, already
        // expanded: its major is laid out as row 3, and type "1" reads 本科.
        driver.step("row recyclerDepartment 2");
        assertEquals("u1", url(server.requests("findUniversity/info/major"), 0).queryParameter("universityId"));
        assertTrue(driver.screen().contains("tvTitle: 数学科学学院\n        ctvIndicator: ›\n      row 3:\n        tvTitle: 数学与应用数学\n        tvBenke: 本科"));
        // Tapping group header 1 expands the first group and collapses the second, so exactly one
        // group is open afterwards.
        driver.step("row expandList 1");
        // With only group 0 open, the first tvBenke belongs to 软件技术. Its row's tap opens the
        // details of m5, which arrive as a MajorLevel3Entity.ListBean in the "data" extra.
        ExpandableListView list = (ExpandableListView) driver.find("expandList", 1);
        assertTrue(list.isGroupExpanded(0) && !list.isGroupExpanded(1));
        // a child row takes the tap itself
        ((View) ((TextView) driver.find("tvBenke", 1)).getParent()).performClick();
        driver.settle();
        assertTrue(driver.top() instanceof MajorDetailsActivity);
        MajorLevel3Entity.ListBean major = (MajorLevel3Entity.ListBean) driver.top().getIntent().getSerializableExtra("data");
        assertEquals("m5", major.getId());
    }

    @Test
    public void admissionRulesListAndArticle() {
        server.answer("findUniversity/info/recruitProfile", "{\"isLastPage\":true,\"list\":["
                + "{\"id\":\"r1\",\"title\":\"2024年本科招生章程\",\"createTime\":\"2024-05-20 10:00:00\"},"
                + "{\"id\":\"r2\",\"title\":\"2024年强基计划简章\",\"createTime\":\"2024-04-10 09:00:00\"}]}")
                .answer("findUniversity/info/recruitProfile/info", "{\"title\":\"2024年强基计划简章\","
                        + "\"createTime\":\"2024-04-10\",\"views\":\"1024\",\"content\":\"<p>第一章 总则</p>\"}");
        AppDriver driver = details();
        driver.step("click btnGeneralrulesMore");
        assertEquals("u1", url(server.requests("findUniversity/info/recruitProfile"), 0).queryParameter("universityId"));
        // The list shows only the date part of createTime: 2024-04-10 out of 2024-04-10 09:00:00.
        assertTrue(driver.screen().contains("tvTitle: 2024年强基计划简章\n          tvTime: 2024-04-10"));
        // Row 2 is r2, and r2 is the id sent by the article request.
        driver.step("row recyclerList 2");
        assertTrue(driver.top() instanceof GeneralrulesDetailsActivity);
        assertEquals("r2", url(server.requests("findUniversity/info/recruitProfile/info"), 0).queryParameter("id"));
        // The article header shows the views count after the 浏览 label, and the date as the server
        // gave it.
        assertTrue(driver.screen().contains("tvTitle: 2024年强基计划简章\ntvTime: 2024-04-10\n-: 浏览 \ntvLookNum: 1024"));
        WebView web = (WebView) driver.find("webview", 1);
        // The content reaches the WebView through loadDataWithBaseURL, so the shadow's last such
        // call holds the HTML.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("第一章 总则"));
    }

    @Test
    public void rankingsPerSource() {
        server.answer("findUniversity/list", SCHOOLS);
        AppDriver driver = home();
        driver.step("row moduleList 5");
        // The rankings open on their first source, orderBy 1, where 清华大学 shows 2, its xyh value.
        assertEquals("1", url(server.requests("findUniversity/list"), 0).queryParameter("orderBy"));
        assertTrue(driver.screen().contains("tvSchoolName: 清华大学\n            tvRanking: 2"));
        driver.step("row magic_indicator 5");
        boolean qs = false;
        // Every list request is checked, not only the newest, since switching tabs may load more
        // than one list.
        for (RecordedRequest request : server.requests("findUniversity/list")) {
            qs |= "4".equals(request.getRequestUrl().queryParameter("orderBy"));
        }
        assertTrue(qs);
        // The fifth source sends orderBy 4 and shows the qs values, 17 for 北京大学.
        assertTrue(driver.screen().contains("tvSchoolName: 北京大学\n            tvRanking: 17"));
    }

    @Test
    public void compareTwoSchools() {
        server.answer("findUniversity/list", SCHOOLS)
                .answer("findUniversity/searchWords", "{\"list\":[{\"keyword\":\"北京\"}]}");
        AppDriver driver = home();
        driver.step("row moduleList 4");
        // Each pass searches with the hot keyword and adds one result to the comparison list: row
        // 1, u1, on the first pass, and row 2, u2, on the second.
        for (int row = 1; row <= 2; row++) {
            driver.step("click btnSearch");
            driver.step("row tagHot 1");
            driver.step("row recyclerList " + row);
        }
        // Both saved schools are then ticked, which fills the 2/2 counter.
        driver.step("row recyclerList 1");
        driver.step("row recyclerList 2");
        assertTrue(driver.screen().contains("tvChoiceNum: 2/2"));
        driver.step("click btnContrast");
        assertTrue(driver.top() instanceof ContrastResultActivity);
        // The ticked ids go out in one request as u2,u1, while the table still lists 北京大学 first.
        assertEquals("u2,u1", url(server.requests("findUniversity/list"), -1).queryParameter("id"));
        String screen = driver.screen();
        assertTrue(screen, screen.contains("-: 院校\n      -: 北京大学\n      -: 清华大学\n      -: 综合排名\n      -: 2\n      -: 1"));
        // u1's tag holds 双一流 and u2's does not, so that row reads √ and --. The 综合排名 row shows
        // allCountry: 2 and 1.
        assertTrue(screen.contains("-: 双一流\n      -: √\n      -: --"));
    }

    @Test
    public void contrastNeedsExactlyTwoAndClears() {
        // The comparison list is read from the "yuanxiaoduibi" store, each entry a name and an id
        // joined by "-". Three are saved so that a third tick can be tried.
        SaveDataUtils.getInstance("yuanxiaoduibi").saveSearchHistory("北京大学-u1");
        SaveDataUtils.getInstance("yuanxiaoduibi").saveSearchHistory("清华大学-u2");
        SaveDataUtils.getInstance("yuanxiaoduibi").saveSearchHistory("复旦大学-u3");
        AppDriver driver = home();
        driver.step("row moduleList 4");
        // One ticked school is not enough to compare; a third tick is refused with its own toast.
        driver.step("row recyclerList 1");
        driver.step("click btnContrast");
        assertTrue(driver.screen().endsWith("toast: 请两个对比学校\n"));
        driver.step("row recyclerList 2");
        driver.step("row recyclerList 3");
        assertTrue(driver.screen().endsWith("toast: 当前最多只能选择两个院校\n"));
        // Clearing asks for confirmation; once confirmed, both the screen and the stored history
        // are empty.
        driver.step("click btnClear");
        driver.step("click btn_ok");
        String screen = driver.screen();
        assertTrue(screen, screen.contains("tvChoiceNum: 0/2") && !screen.contains("复旦大学"));
        assertTrue(SaveDataUtils.getInstance("yuanxiaoduibi").getSearchHistory().isEmpty());
    }

    @Test
    public void contrastWithOnlyOneSchoolFoundShowsNoTable() {
        // the server knows only one of the two schools
        server.answer("findUniversity/list", "{\"isLastPage\":true,\"list\":[{\"id\":\"u1\",\"name\":\"北京大学\"}]}");
        // The two saved schools ask for u1 and u2, but the answer holds only u1, so the result
        // screen shows 暂无数据 instead of a one-sided table.
        SaveDataUtils.getInstance("yuanxiaoduibi").saveSearchHistory("北京大学-u1");
        SaveDataUtils.getInstance("yuanxiaoduibi").saveSearchHistory("清华大学-u2");
        AppDriver driver = home();
        driver.step("row moduleList 4");
        driver.step("row recyclerList 1");
        driver.step("row recyclerList 2");
        driver.step("click btnContrast");
        assertTrue(driver.top() instanceof ContrastResultActivity);
        String screen = driver.screen();
        assertTrue(screen, screen.contains("-: 暂无数据") && !screen.contains("-: 北京大学"));
    }

    @Test
    public void gatesStopFollowingAndVipPagesUntilPassed() {
        AppDriver driver = details();
        // With no token the follow stops at the login prompt, and cancelling sends nothing to
        // mine/collect.
        driver.step("click btnCollection");
        assertTrue(driver.screen().contains("tv_dialog_title: 您还未登录，请先登录"));
        driver.step("click btn_cancel");
        assertTrue(server.requests("mine/collect").isEmpty());

        // Logged in but not VIP, the score-line button stops at the VIP prompt, whose confirm
        // opens the VIP page.
        SharedPreferencesUtils.setParam("token", "t1");
        driver.step("click btnScoreLine");
        assertTrue(driver.screen().contains("tv_dialog_title: 该功能为VIP专享，开通VIP后即可使用"));
        driver.step("click btn_ok");
        assertTrue(driver.top() instanceof VipInformationActivity);
        driver.step("back");

        // With isVip "1" the plan button opens the enrolment screen with page 2, its plan tab.
        SharedPreferencesUtils.setParam("isVip", "1");
        driver.step("click btnPlan");
        assertTrue(driver.top() instanceof EnrollmentplanActivity);
        assertEquals(2, driver.top().getIntent().getIntExtra("page", -1));

        driver.step("back");
        driver.step("back");
        // An empty token counts as logged out: the my-school button asks for a login, and
        // confirming opens the login screen.
        SharedPreferencesUtils.setParam("token", "");
        driver.step("click btnMySchool");
        driver.step("click btn_ok");
        assertTrue(driver.top() instanceof LoginActivity);
    }

    @Test
    public void searchWantsAKeywordAndHistoryClears() {
        server.answer("queryMajor/majorType/level3", "{\"list\":[]}").answer("findUniversity/list", SCHOOLS);
        SaveDataUtils.getInstance("school").saveSearchHistory("北大");
        AppDriver driver = home();
        driver.step("row moduleList 1");
        driver.step("click etInput");
        // The count is taken after the search screen opened, so only a request made by the blank
        // search could change it.
        int asked = server.requests("findUniversity/list").size();
        // The typed keyword is a single space, which the search treats as no keyword at all.
        driver.step("type etInput  ");
        ((EditText) driver.find("etInput", 1)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        driver.settle();
        assertTrue(driver.screen().endsWith("toast: 请输入关键词\n"));
        assertEquals(asked, server.requests("findUniversity/list").size());
        // The stored history entry 北大 runs as the keyword when tapped.
        driver.step("row tagHistory 1");
        assertEquals("北大", url(server.requests("findUniversity/list"), -1).queryParameter("keyword"));
        driver.step("back");
        driver.step("click btnClear");
        driver.step("click btn_ok");
        assertFalse(driver.screen().contains("-: 北大"));
        assertTrue(SaveDataUtils.getInstance("school").getSearchHistory().isEmpty());
    }

    @Test
    public void emptyAnswersAndRefusalsShowOnTheirScreens() {
        // a school without departments shows the empty view
        server.answer("findUniversity/info/major", "{\"isLastPage\":true,\"list\":[]}");
        AppDriver driver = details();
        // An empty department list leaves the departments page with its empty view and no
        // expandable list.
        driver.step("row recyclerDepartment 2");
        assertTrue(driver.top() instanceof SchoolDepartmentActivity);
        assertFalse(driver.screen().contains("expandList"));
        driver.step("back");
        driver.step("back");

        // The refusals are set after the details have loaded, so only later requests fail, each
        // with its message as a toast.
        server.refuse("findUniversity/list", "500", "院校列表暂不可用").refuse("findUniversity/info", "500", "院校不存在");
        driver.step("click btnRankingSchool");
        assertTrue(driver.screen().endsWith("toast: 院校列表暂不可用\n"));
        driver.step("back");
        // a refused detail keeps the placeholders, and the buttons that need it say so
        driver.step("row id_stickynavlayout_innerscrollview 2");
        // Opening u2 while its info is refused keeps the -- placeholders and toasts the server's
        // message.
        String screen = driver.screen();
        assertTrue(screen, screen.contains("tvNo: --") && screen.endsWith("toast: 院校不存在\n"));
        // Without details, the departments button has nothing to open and says 暂无校园信息.
        driver.step("click btnDepartmentMore");
        assertTrue(driver.screen().endsWith("toast: 暂无校园信息\n"));
    }
}
