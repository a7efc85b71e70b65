/*
 * The new-gaokao volunteer-filling screens are driven end to end. AppDriver steps written as
 * "click id n", "row list n", "type id text" or "back" act on the app, and TestServer returns
 * canned JSON for each request path while recording every request. setUp resets the static slot
 * lists in MainActivity, Contents.tempActivity and ParallelVoluntaryActivity.cur, because they
 * outlive a test, and it registers default answers that tests replace by answering the same path
 * again. home() logs a user in through shared preferences and a one-province list, launches the
 * app and dismisses the location dialog. Tests then assert on the top activity, the on-screen
 * text, toasts, the static slot lists and the bodies of the recorded requests.
 */
package com.obnoria.bogueducation;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.obnoria.bogueducation.activity.MainActivity;
import com.obnoria.bogueducation.activity.WebViewActivity;
import com.obnoria.bogueducation.activity.home.newmode.GroupFillingActivity;
import com.obnoria.bogueducation.activity.home.newmode.GroupFillingVolunteerDetailsActivity;
import com.obnoria.bogueducation.activity.home.newmode.GroupFillingVolunteerPreviewActivity;
import com.obnoria.bogueducation.activity.home.newmode.NewmodeScoreInfoActivity;
import com.obnoria.bogueducation.activity.home.newmode.ParallelVoluntaryActivity;
import com.obnoria.bogueducation.activity.home.newmode.ParallelVolunteerDetailsActivity;
import com.obnoria.bogueducation.activity.home.newmode.ParallelVolunteerPreviewActivity;
import com.obnoria.bogueducation.activity.home.newmode.VoluntaryFillingNewActivity;
import com.obnoria.bogueducation.activity.personal.MyvolunteerActivity;
import com.obnoria.bogueducation.activity.personal.VipInformationActivity;
import com.obnoria.bogueducation.activity.personal.VolunteerDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * New-gaokao filling: the score and subjects, the filling hub, the major-group and the
 * parallel tables with their previews, the list of saved tables and a saved table's details.
 * Home tiles: "click layout 6" is 位次查询 and "click layout 14" 模拟填报 (the second tile page).
 */
@RunWith(RobolectricTestRunner.class)
public class NewExamFillingJobsTest {

    /**
     * JUnit creates a new instance for each test, so every test gets its own server.
     */
    private final TestServer server = new TestServer();
    /**
     * Set only by home(); it stays null in any test that never reaches the home screen, which the
     * tearDown loop allows for.
     */
    private AppDriver driver;

    /**
     * One score record: 560 points, rank 35120, recruit "0" and the subjects 历史, 地理 and 政治. The
     * hub shows these as "560 分" and "历史/地理/政治", and the tables as "史地政/560分/35120名".
     */
    private static final String SCORE = "{\"isLastPage\":true,\"list\":[{\"pattern\":\"1\",\"score\":\"560\","
            + "\"ranking\":\"35120\",\"recruit\":\"0\",\"subjectOne\":\"历史\",\"subjectTwo\":\"地理\",\"subjectThree\":\"政治\"}]}";

    @Before
    public void setUp() {
        // fill, unlike clear, keeps the list's length, so the slots stay reachable by index
        // (get(0), get(1)) and the size check of 30 still holds.
        Collections.fill(MainActivity.datasGpFill, null);
        Collections.fill(MainActivity.datasPXFill, null);
        Contents.tempActivity.clear();
        ParallelVoluntaryActivity.cur = 0;
        // A later answer for the same path replaces these defaults; tests rely on this to override
        // them before or during a run.
        server.answer("home/app", "{\"bannerApiVos\":[],\"noticeApiVos\":[],\"hotVideos\":[]}")
                .answer("mine/user/newExamScore", SCORE)
                .answer("newExam/volunteerApi/majorGroupInfo", plans())
                .answer("newExam/volunteerApi/queryMajorParalleUniversityInfo", plans())
                .answer("newExam/volunteerApi/querySelectMajors", "[]")
                .answer("newVolunteerLog/queryMajorGroupVolunteerRate", "{\"rate\":\"86\"}")
                .answer("newVolunteerLog/queryParallelVolunteerRate", "{\"rate\":\"78\"}")
                .answer("newVolunteerLog/saveMajorGroupVolunteerLog", "\"ok\"")
                .answer("newVolunteerLog/saveMajorParallelVolunteerLog", "\"ok\"");
    }

    @After
    public void tearDown() {
        // the screens are closed so that their EventBus subscriptions end with this test
        for (int i = 0; driver != null && driver.top() != null && i < 20; i++) {
            Collections.fill(MainActivity.datasGpFill, null);
            driver.top().finish();
            driver.settle();
        }
        server.stop();
        // Undoes the handler that the score-entry test installs, so later tests see the default
        // RxJava error handling.
        RxJavaPlugins.setErrorHandler(null);
    }

    /** A logged-in user of 广东省 (new gaokao, 3+1+2) at the home screen. */
    private AppDriver home(String fillingMode, String isVip) {
        SharedPreferencesUtils.setParam("token", "t1");
        SharedPreferencesUtils.setParam("isVip", isVip);
        SharedPreferencesUtils.setParam("province", "广东省");
        // fillingMode comes from the caller: tests passing "1" reach GroupFillingActivity and
        // tests passing "2" reach ParallelVoluntaryActivity. The start and end times cover the
        // whole year, so the filling period is always open.
        server.answer("common/api/province/list", "{\"list\":[{\"areaCode\":\"440000\",\"fullName\":\"广东省\","
                + "\"isNew\":1,\"pattern\":1,\"fillingMode\":\"" + fillingMode + "\",\"startTime\":\"01-01\",\"endTime\":\"12-31\"}]}");
        driver = new AppDriver().launch();
        // Waits up to 5000 ms for the launch to settle before the first step.
        driver.waitFor(5000);
        driver.step("click btn_cancel"); // no location: the account's province is used
        return driver;
    }

    private static String plans() {
        StringBuilder plans = new StringBuilder();
        // Each row holds universityId, name, majorGroupCode, rate and cwbStr, in that order.
        String[][] schools = {{"101", "中山大学", "A01", "88", "稳"}, {"102", "暨南大学", "B02", "64", "冲"}, {"103", "深圳大学", "C03", "92", "保"}};
        for (String[] s : schools) {
            // The comma is added only before a plan that is not the first. Row 101 becomes
            // recruitCode "1101", majorGroupCode "A01", rate 88, cwbStr "稳", and holds two majors.
            plans.append(plans.length() == 0 ? "" : ",").append("{\"universityId\":\"").append(s[0])
                    .append("\",\"universityName\":\"").append(s[1]).append("\",\"majorGroupCode\":\"").append(s[2])
                    .append("\",\"recruitCode\":\"1").append(s[0]).append("\",\"rate\":").append(s[3])
                    .append(",\"cwbStr\":\"").append(s[4]).append("\",\"year\":\"2025\",\"planNum\":\"24\",\"majors\":[")
                    .append(major(s[0], "汉语言文学", "050101")).append(",").append(major(s[0], "法学", "030101")).append("]}");
        }
        // The size of 3 is what the non-VIP list reports as "（3所）"; csize, wsize and bsize give
        // one school to each chance label.
        return "{\"size\":3,\"csize\":\"1\",\"wsize\":\"1\",\"bsize\":\"1\",\"xzsize\":\"0\",\"plans\":[" + plans + "]}";
    }

    private static String major(String universityId, String name, String code) {
        // majorThird joins "m", the university id and the code; for example, 101 with 050101 gives
        // "m101050101".
        return "{\"universityId\":\"" + universityId + "\",\"majorName\":\"" + name + "\",\"majorCode\":\"" + code
                + "\",\"chooseLevel\":\"3\",\"majorThird\":\"m" + universityId + code + "\",\"rate\":80,\"year\":\"2025\"}";
    }

    private static String body(RecordedRequest request) {
        // Reading an okio Buffer drains it, so the clone lets a request's body be read more than
        // once.
        return request.getBody().clone().readUtf8();
    }

    private String last(String path) {
        // Takes the most recent request to the path; it throws if there is none, which fails the
        // test rather than checking a stale body.
        return body(server.requests(path).get(server.requests(path).size() - 1));
    }

    private String text(String idName) {
        // The second argument is the same 1-based position that the step strings use.
        return ((TextView) driver.find(idName, 1)).getText().toString();
    }

    @Test
    public void entersTheNewExamScoreAndSubjects() throws Exception {
        // An empty score list makes the form start blank; the rank lookup answers 35120 for the
        // typed score.
        server.answer("mine/user/newExamScore", "{\"isLastPage\":true,\"list\":[]}")
                .answer("debris/scoreRankingByScore", "{\"minRanking\":\"35120\"}")
                .answer("mine/newExamUserScoreSave", "{\"score\":\"560\",\"subjectOne\":\"历史\"}");
        home("1", "1").step("click layout 6");
        assertTrue(driver.top() instanceof NewmodeScoreInfoActivity);
        // The province shown comes from the account's province, because the location dialog was
        // dismissed.
        assertEquals("广东省", text("tvCity"));

        driver.step("type etInputScore 560");
        Thread.sleep(1000); // the rank lookup waits for a pause in typing
        driver.settle();
        assertEquals("35120", text("etInputRanking"));
        // The body asserted below shows this choice sent as subjectOne, and the two tag rows sent
        // as subjectTwo and subjectThree.
        driver.step("click ctvLishi");
        driver.step("row tagFlowZaixuan 3");
        driver.step("row tagFlowZaixuan 4");
        driver.step("click btnOk");

        // The body is form-encoded, so it is URL-decoded before the Chinese values are searched
        // for.
        String sent = URLDecoder.decode(body(server.requests("mine/newExamUserScoreSave").get(0)), "UTF-8");
        // province is sent as the province list's areaCode, not as its name.
        for (String param : new String[]{"score=560", "province=440000", "pattern=1", "subjectOne=历史", "subjectTwo=地理", "subjectThree=政治"}) {
            assertTrue(sent, sent.contains(param));
        }
        assertTrue(driver.top() instanceof MainActivity);
    }

    @Test
    public void hubShowsTheScoreAndOpensTheProvinceModeWithTheBatch() {
        home("1", "1").step("click layout 14");
        assertTrue(driver.top() instanceof VoluntaryFillingNewActivity);
        assertEquals("560 分", text("tvScore"));
        assertEquals("历史/地理/政治", text("tvSub"));

        // Choosing this batch is what makes the group query carry recruit=1.
        driver.step("click rbZhuanke");
        driver.step("click btnFilling");
        assertTrue(driver.top() instanceof GroupFillingActivity);
        assertEquals("1", server.requests("newExam/volunteerApi/majorGroupInfo").get(0).getRequestUrl().queryParameter("recruit"));
        // The group table always holds 30 slots, whether or not they are filled.
        assertEquals(30, MainActivity.datasGpFill.size());
    }

    @Test
    public void fillsAMajorGroupTableAndSavesIt() {
        home("1", "1").step("click layout 14");
        driver.step("click btnFilling");
        assertEquals("广东省/史地政/560分/35120名", text("tvInfo"));
        // For each school: open it, add its first major, reopen it, close the preview and go back,
        // so the three schools fill slots in row order.
        for (int row = 1; row <= 3; row++) {
            driver.step("row recyclerList " + row);
            driver.step("click btnFull 1");
            driver.step("row recyclerList " + row);
            driver.step("click btnClose");
            driver.step("back");
        }
        driver.step("click btn_title_left");      // slots are filled: the save tips
        driver.step("click btnSubmit");
        assertTrue(driver.top() instanceof GroupFillingVolunteerPreviewActivity);
        // 86 comes from the queryMajorGroupVolunteerRate answer and is then sent as reliableIndex.
        assertEquals("合理度\n86%", text("tvHelidu"));
        driver.step("click btnSave");

        String save = last("newVolunteerLog/saveMajorGroupVolunteerLog");
        // recruit "0" follows SCORE's batch; the groups follow as an array.
        assertTrue(save, save.startsWith("{\"recruit\":\"0\",\"reliableIndex\":\"86\",\"volunteerGroups\":[{"));
        // Schools are saved in the order they were filled.
        assertTrue(save, save.indexOf("中山大学") < save.indexOf("暨南大学") && save.indexOf("暨南大学") < save.indexOf("深圳大学"));
        assertTrue(driver.top() instanceof MyvolunteerActivity);
        // A successful save empties the slots.
        assertNull(MainActivity.datasGpFill.get(0));
    }

    @Test
    public void fillsAParallelTableByMajorAndBySchoolAndSavesIt() {
        // The major tab's query returns a single plan, which becomes slot 1.
        server.answer("newExam/volunteerApi/queryMajorParalleInfo", "{\"size\":1,\"plans\":[{\"universityId\":\"104\","
                + "\"universityName\":\"华南师范大学\",\"majorName\":\"新闻学\",\"majorCode\":\"050301\",\"cwbStr\":\"稳\",\"rate\":75,\"chooseLevel\":\"3\"}]}");
        home("2", "1").step("click layout 14");
        driver.step("click btnFilling");
        assertTrue(driver.top() instanceof ParallelVoluntaryActivity);
        driver.step("click btnFill 1"); // the major tab: 华南师范大学 新闻学 into slot 1
        driver.step("click tvFillName 1");
        driver.step("back");
        // Slots 2 to 7 take each school's two majors in turn: 3 schools × 2 majors + the first
        // slot = 7 filled.
        int slot = 2;
        for (int row = 1; row <= 3; row++) {
            driver.step("row recyclerList " + row);
            for (int major = 1; major <= 2; major++) {
                driver.step("click btnFull " + major);
                driver.step("click tvFillName " + slot++);
                driver.step("back");
            }
            driver.step("back");
        }
        assertEquals("已填报 7 个志愿", text("tvFillNum"));
        driver.step("click btnPreview");
        driver.step("click btnSave");

        String save = last("newVolunteerLog/saveMajorParallelVolunteerLog");
        // 78 comes from the parallel rate answer; the major from the major tab comes first.
        assertTrue(save, save.startsWith("{\"recruit\":\"0\",\"reliableIndex\":\"78\",\"majors\":[{\"majorCode\":\"050301\""));
        assertTrue(driver.top() instanceof MyvolunteerActivity);
    }

    @Test
    public void listsMySavedTablesAndOpensEachByItsMode() {
        // fillingMode "1" and "2" mark the two new-gaokao modes; the third row has no fillingMode
        // and a subjectType instead.
        server.answer("newVolunteerLog/queryUserLogList", "{\"isLastPage\":true,\"list\":["
                + "{\"id\":\"501\",\"number\":\"20250001\",\"score\":\"560\",\"batch\":\"0\",\"fillingMode\":\"1\",\"createTime\":\"2025-06-26\"},"
                + "{\"id\":\"502\",\"number\":\"20250002\",\"score\":\"560\",\"batch\":\"0\",\"fillingMode\":\"2\"},"
                + "{\"id\":\"503\",\"number\":\"20240007\",\"score\":\"548\",\"batch\":\"1\",\"subjectType\":\"2\"}]}");
        home("1", "1").step("click rbPersonal");
        driver.step("click btnVolunteer");
        assertTrue(driver.top() instanceof MyvolunteerActivity);
        String screen = driver.screen();
        // The list turns batch "0" into 本一批, batch "1" into 本二批, the fillingMode into its name and
        // subjectType "2" into 文科.
        assertTrue(screen, screen.contains("tvNo: NO.20250001") && screen.contains("tvInfo: 560分\t\t院校专业组\t\t本一批")
                && screen.contains("tvInfo: 560分\t\t专业平行\t\t本一批") && screen.contains("tvInfo: 548分\t\t文科\t\t本二批"));

        // Each row opens the details screen for its mode, in the list's order.
        Class<?>[] details = {GroupFillingVolunteerDetailsActivity.class, ParallelVolunteerDetailsActivity.class, VolunteerDetailsActivity.class};
        for (int row = 1; row <= 3; row++) {
            driver.step("row recyclerList " + row);
            assertEquals(details[row - 1], driver.top().getClass());
            driver.step("back");
        }
        // The older-style row 503 is loaded through a different endpoint, keyed by id.
        assertEquals("503", server.requests("volunteerLog/volunteerLogInfoVoQuery").get(0).getRequestUrl().queryParameter("id"));
    }

    /** Saved table 501 of three major groups (its parallel twin 502 holds one major). */
    private void answerSavedTable(String canModify) {
        // Three groups, 101 to 103 with codes G0 to G2, each with one major and isObey "1".
        StringBuilder groups = new StringBuilder();
        String[] names = {"中山大学", "暨南大学", "深圳大学"};
        for (int i = 0; i < 3; i++) {
            groups.append(i == 0 ? "" : ",").append("{\"universityId\":\"10").append(i + 1).append("\",\"universityName\":\"")
                    .append(names[i]).append("\",\"majorGroupCode\":\"G").append(i).append("\",\"enrollPro\":80,\"isObey\":\"1\",")
                    .append("\"majors\":[{\"majorName\":\"法学\",\"majorCode\":\"030101\",\"enrollPro\":\"80\"}]}");
        }
        // canModify is passed through unchanged; volunteerMajors holds the single entry that the
        // parallel twin shows.
        server.answer("newVolunteerLog/queryLogInfo", "{\"batch\":\"0\",\"logNumber\":\"20250001\",\"score\":\"560\","
                + "\"ranking\":\"35120\",\"provinceName\":\"广东省\",\"subjectCombination\":\"史地政\",\"reliableIndex\":\"86\","
                + "\"canModify\":\"" + canModify + "\",\"volunteerGroups\":[" + groups + "],\"volunteerMajors\":[{\"universityId\":\"101\","
                + "\"universityName\":\"中山大学\",\"majorName\":\"法学\",\"majorCode\":\"030101\",\"enrollPro\":\"80\"}]}");
        server.answer("newVolunteerLog/queryUserLogList", "{\"isLastPage\":true,\"list\":[{\"id\":\"501\",\"fillingMode\":\"1\"},"
                + "{\"id\":\"502\",\"fillingMode\":\"2\"}]}");
    }

    @Test
    public void opensASavedTableReordersChangesObeySavesAndModifies() {
        answerSavedTable("1");
        home("1", "1").step("click rbPersonal");
        driver.step("click btnVolunteer");
        driver.step("row recyclerList 1");
        assertEquals("NO.20250001", text("tvNo"));
        assertEquals("86%", text("tvHelidu"));
        // The details screen asks for the row's id under the name logId.
        assertEquals("501", server.requests("newVolunteerLog/queryLogInfo").get(0).getRequestUrl().queryParameter("logId"));

        driver.step("click btnDown 1");   // 中山大学 below 暨南大学
        driver.step("click rbBfc 1");     // the moved row: 中山大学 no longer obeys
        assertEquals(2, server.requests("newVolunteerLog/queryMajorGroupVolunteerRate").size());
        driver.step("click btnSave");
        String save = last("newVolunteerLog/saveMajorGroupVolunteerLog");
        // id and isChange "1" make this a save of the existing table 501.
        assertTrue(save, save.startsWith("{\"id\":\"501\",\"isChange\":\"1\",\"recruit\":\"0\",\"reliableIndex\":\"86\""));
        // The regex needs isObey "0" to be followed by universityId 101 with no '{' between them,
        // so the 0 is tied to 中山大学's own group object.
        assertTrue(save, save.indexOf("暨南大学") < save.indexOf("中山大学")
                && save.matches(".*\"isObey\":\"0\",[^{]*\"universityId\":\"101\".*"));
        // Saving keeps this screen open and only shows a toast.
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        driver.step("row recyclerList 1");
        driver.step("click btnModify");   // re-filling starts from the saved groups
        assertTrue(driver.top() instanceof GroupFillingActivity);
        // The reorder was kept: slot 1 now holds 暨南大学, shown with its group code as "暨南大学(G1)".
        assertEquals("暨南大学(G1)", MainActivity.datasGpFill.get(1).getUniversityName());
        driver.step("click btn_title_left");
        driver.step("click btnSubmit");
        driver.step("click btnSave");
        // Re-filling still saves over table 501.
        assertTrue(last("newVolunteerLog/saveMajorGroupVolunteerLog").startsWith("{\"id\":\"501\",\"isChange\":\"1\""));

        driver.step("row recyclerList 2");
        driver.step("click btnModify");
        assertTrue(driver.top() instanceof ParallelVoluntaryActivity);
        // Row 2 is the fillingMode "2" table, and its one volunteerMajors entry becomes one filled
        // slot.
        assertEquals("已填报 1 个志愿", text("tvFillNum"));
    }

    @Test
    public void resettingTheMajorFilterTakesItsChipsAway() {
        // Two categories, each with one major in lower; the right-hand list shows a category's
        // majors.
        server.answer("newExam/volunteerApi/querySelectMajors", "[{\"name\":\"文学\",\"lower\":[{\"id\":\"m1\",\"name\":\"汉语言文学\"}]},"
                + "{\"name\":\"法学\",\"lower\":[{\"id\":\"m2\",\"name\":\"法学\"}]}]");
        home("1", "1").step("click layout 14");
        driver.step("click btnFilling");
        driver.step("row dropDownMenu 5");   // the 专业 tab
        driver.step("row rec_right 1");      // 汉语言文学: its chip shows below the list
        assertTrue(driver.screen().contains("btnTag: 汉语言文学"));
        driver.step("click btnReset");
        driver.step("click btnSubmit");
        // Reset followed by submit clears every chip, not only the selection inside the open tab.
        assertFalse(driver.screen().contains("btnTag"));
    }

    @Test
    public void aSavedTableMovesAMajorWithinItsGroup() {
        // One group with two majors in the order 法学 then 新闻学.
        server.answer("newVolunteerLog/queryLogInfo", "{\"batch\":\"0\",\"score\":\"560\",\"canModify\":\"1\",\"volunteerGroups\":["
                + "{\"universityId\":\"101\",\"universityName\":\"中山大学\",\"majorGroupCode\":\"G0\",\"enrollPro\":80,\"majors\":["
                + "{\"majorName\":\"法学\",\"majorCode\":\"030101\"},{\"majorName\":\"新闻学\",\"majorCode\":\"050301\"}]}]}");
        server.answer("newVolunteerLog/queryUserLogList", "{\"isLastPage\":true,\"list\":[{\"id\":\"501\",\"fillingMode\":\"1\"}]}");
        home("1", "1").step("click rbPersonal");
        driver.step("click btnVolunteer");
        driver.step("row recyclerList 1");
        driver.step("click btnUp 3");       // the group's own arrows come first: 新闻学 above 法学
        driver.step("click btnSave");
        String save = last("newVolunteerLog/saveMajorGroupVolunteerLog");
        // Only the majors' order inside the group changes in the saved body.
        assertTrue(save, save.indexOf("新闻学") < save.indexOf("法学"));
    }

    @Test
    public void aSchoolsMajorWithoutAChooseLevelCanBeFilled() {
        // String.replace removes every occurrence, so no major in any school keeps a chooseLevel.
        server.answer("newExam/volunteerApi/queryMajorParalleUniversityInfo", plans().replace("\"chooseLevel\":\"3\",", ""));
        home("2", "1").step("click layout 14");
        driver.step("click btnFilling");
        driver.step("row recyclerList 1");
        driver.step("click btnFull 1");
        assertTrue(driver.top() instanceof ParallelVolunteerPreviewActivity);
    }

    @Test
    public void aGroupWithoutAChanceLabelOrAChooseLevelCanBeFilled() {
        // Only school 101 is labelled 稳, so only it loses its cwbStr, while every major loses its
        // chooseLevel.
        server.answer("newExam/volunteerApi/majorGroupInfo", plans().replace("\"cwbStr\":\"稳\",", "")
                .replace("\"chooseLevel\":\"3\",", ""));
        home("1", "1").step("click layout 14");
        driver.step("click btnFilling");
        driver.step("row recyclerList 1");
        driver.step("click btnFull 1");         // a new school goes through the preview
        assertTrue(driver.top() instanceof GroupFillingVolunteerPreviewActivity);
        driver.step("row recyclerList 1");
        driver.step("click btnClose");
        driver.step("click btnFull 2");         // a second major joins it in place
        // Slot 0 now holds both majors of the first school rather than a second slot.
        assertEquals(2, MainActivity.datasGpFill.get(0).getMajors().size());
    }

    @Test
    public void aParallelMajorWithoutAChanceLabelOrAChooseLevelCanBeFilled() {
        // This plan has neither cwbStr nor chooseLevel.
        server.answer("newExam/volunteerApi/queryMajorParalleInfo", "{\"size\":1,\"plans\":[{\"universityId\":\"104\","
                + "\"universityName\":\"华南师范大学\",\"majorName\":\"新闻学\",\"majorCode\":\"050301\",\"rate\":75}]}");
        home("2", "1").step("click layout 14");
        driver.step("click btnFilling");
        driver.step("click btnFill 1");
        assertTrue(driver.top() instanceof ParallelVolunteerPreviewActivity);
    }

    @Test
    public void theParallelSchoolListAppliesAFilterWhenItsTabCloses() {
        home("2", "1").step("click layout 14");
        driver.step("click btnFilling");
        // Tapping the tab once opens it; the second tap closes it, and only then is the query
        // sent.
        driver.step("row dropDownMenu 4");   // the school tab's 性质
        driver.step("row tagFlow 2");        // 公立
        driver.step("row dropDownMenu 4");
        List<RecordedRequest> queries = server.requests("newExam/volunteerApi/queryMajorParalleUniversityInfo");
        // Choosing 公立 is sent as nature=1.
        assertEquals("1", queries.get(queries.size() - 1).getRequestUrl().queryParameter("nature"));
    }

    @Test
    public void scoreEntryChecksSubjectsAndScoreAndShowsARefusal() throws Exception {
        List<Throwable> errors = new ArrayList<>();
        // Collects errors that RxJava could not deliver; a non-empty list at the end fails the
        // test.
        RxJavaPlugins.setErrorHandler(errors::add);
        server.answer("mine/user/newExamScore", "{\"list\":[]}")
                .refuse("mine/newExamUserScoreSave", "500", "成绩已锁定");
        home("1", "1").step("click layout 6");
        driver.step("click btnOk");
        assertEquals("请选择科目", ShadowToast.getTextOfLatestToast());
        driver.step("row tagFlowZaixuan 1");
        driver.step("row tagFlowZaixuan 2");
        driver.step("click btnOk");
        assertEquals("请输入高考成绩", ShadowToast.getTextOfLatestToast());
        // Neither check reached the server: both refusals are made on the screen.
        assertTrue(server.requests("mine/newExamUserScoreSave").isEmpty());
        driver.step("type etInputScore 99");
        driver.step("click btnOk");
        assertEquals("成绩已锁定", ShadowToast.getTextOfLatestToast());
        // A refused save keeps the user on the score form.
        assertTrue(driver.top() instanceof NewmodeScoreInfoActivity);
        // Without a click on a first subject, the body still carries a subjectOne value.
        assertTrue(body(server.requests("mine/newExamUserScoreSave").get(0)).contains("subjectOne=%E7%89%A9%E7%90%86"));

        driver.step("type etInputScore 575");
        driver.step("back");  // left before the rank lookup's pause is over
        Thread.sleep(1000);
        driver.settle();
        // The rank lookup that was still pending after the screen closed raised no undelivered
        // error.
        assertTrue(errors.toString(), errors.isEmpty());
    }

    @Test
    public void hubAsksForAScoreOrAProvinceAndOpensTheParallelModeForItsProvince() {
        // With no score, the hub shows an empty score and sends the user to the score form.
        server.answer("mine/user/newExamScore", "{\"list\":[]}");
        home("2", "1").step("click layout 14");
        assertEquals("", text("tvScore"));
        driver.step("click btnFilling");
        assertTrue(driver.top() instanceof NewmodeScoreInfoActivity);
        assertEquals("请先添加成绩", ShadowToast.getTextOfLatestToast());
        driver.step("back");
        driver.step("back");

        // With the answer replaced, the next hub load finds a score.
        server.answer("mine/user/newExamScore", SCORE);
        driver.step("click layout 1"); // 模拟填报, now first under 最近使用
        driver.step("click btnFilling");
        assertTrue(driver.top() instanceof ParallelVoluntaryActivity);
        driver.step("click btnPreview");
        driver.step("click btnSave");
        // The parallel table is refused below six filled slots.
        assertEquals("填报志愿至少六个及以上", ShadowToast.getTextOfLatestToast());
        driver.step("back");
        driver.step("back");

        // With the stored "json" value emptied, the hub shows the province message instead of
        // opening a table.
        SharedPreferencesUtils.setParam("json", "");
        driver.step("click btnFilling");
        assertTrue(driver.screen().contains("暂未获取到所在省份的填报信息，请先在首页选择省份"));
    }

    @Test
    public void withoutVipTheListsStopAtTheFirstPageWithAnUpgradeRow() {
        home("1", "0").step("click layout 14");
        driver.step("click btnFilling");
        // Without VIP the list shows three schools plus one extra row, the upgrade row.
        assertEquals(4, ((RecyclerView) driver.find("recyclerList", 1)).getAdapter().getItemCount());
        driver.step("row recyclerList 4");
        assertTrue(driver.top() instanceof VipInformationActivity);
        driver.step("back");
        // After returning from the upgrade screen, the total still reports the full count of
        // three.
        assertEquals("查看完整推荐院校（3所）", text("tvTotal"));
    }

    @Test
    public void previewsRefuseFewOrGappedTablesAndLeavingAsksToSave() {
        home("1", "1").step("click layout 14");
        driver.step("click btnFilling");
        driver.step("row recyclerList 1");
        driver.step("click btnFull 1");
        driver.step("row recyclerList 2");  // slot 2, slot 1 left empty
        driver.step("click btnSave");
        // Leaving slot 1 empty while slot 2 is filled is refused before anything is saved.
        assertEquals("填报志愿中不能有间隔", ShadowToast.getTextOfLatestToast());
        driver.step("click btnDel");
        // Deleting needs at least one checked school.
        assertEquals("请勾选需要删除的学校", ShadowToast.getTextOfLatestToast());
        driver.step("click btnClose");
        driver.step("back");
        driver.step("click btn_title_left");
        assertTrue(driver.screen().contains("是否保存当前志愿表？"));
        driver.step("click btnCancel");      // 不保存: the slots are emptied and the screen closes
        // Slot index 1, filled above, is now null.
        assertNull(MainActivity.datasGpFill.get(1));
        assertTrue(driver.top() instanceof VoluntaryFillingNewActivity);
    }

    @Test
    public void aSavedTableThatNoLongerMatchesCanNeitherBeSavedNorModified() {
        // canModify "0" makes the saved table read-only.
        answerSavedTable("0");
        home("1", "1").step("click rbPersonal");
        driver.step("click btnVolunteer");
        driver.step("row recyclerList 1");
        for (String button : new String[]{"btnSave", "btnModify"}) {
            driver.step("click " + button);
            assertEquals("您的当前的分数、科类或批次与此志愿表中的不一致，请修改一致后更改此志愿表！", ShadowToast.getTextOfLatestToast());
        }
        // Neither refusal sent a save request.
        assertTrue(server.requests("newVolunteerLog/saveMajorGroupVolunteerLog").isEmpty());
        driver.step("click btnReport");
        assertTrue(driver.top() instanceof WebViewActivity);
        // The report page's URL carries the table's id and the token set in home().
        assertTrue(driver.top().getIntent().getStringExtra("content").endsWith("logId=501&token=t1"));

        // Refusing the details load now makes the next reopen fail.
        server.refuse("newVolunteerLog/queryLogInfo", "500", "志愿表不存在");
        driver.step("back");
        driver.step("back");
        driver.step("row recyclerList 1");
        // The server's message is shown as a toast.
        assertEquals("志愿表不存在", ShadowToast.getTextOfLatestToast());
    }
}
