/*
 * Robolectric tests that drive the app through AppDriver text commands ("click id n", "row list
 * n", "type id text", "back") against a TestServer. setUp empties the static volunteer table and
 * registers default answers for every call the flows make. openHub then starts the app as a
 * logged-in user and opens the filling hub. Each test overrides answers before or during its steps
 * and then checks screen texts, the latest toast, the activity on top, and the bodies or query
 * parameters of recorded requests.
 */
package com.obnoria.bogueducation;

import android.widget.TextView;

import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.obnoria.bogueducation.activity.MainActivity;
import com.obnoria.bogueducation.activity.WebViewActivity;
import com.obnoria.bogueducation.activity.home.RevisegradeActivity;
import com.obnoria.bogueducation.activity.home.VoluntaryFillingActivity;
import com.obnoria.bogueducation.activity.home.volunteer.VolunteerOnekeyActivity;
import com.obnoria.bogueducation.activity.home.volunteer.VolunteerPreviewActivity;
import com.obnoria.bogueducation.activity.home.volunteer.VolunteerSmartActivity;
import com.obnoria.bogueducation.activity.home.volunteer.VolunteerSmartDetailsActivity;
import com.obnoria.bogueducation.activity.personal.MyvolunteerActivity;
import com.obnoria.bogueducation.activity.personal.VipInformationActivity;
import com.obnoria.bogueducation.activity.personal.VolunteerDetailsActivity;
import com.obnoria.bogueducation.activity.personal.VolunteerDetailsOnkeyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Traditional-mode filling, run from the app's start: the score, the filling hub, the
 * smart fill with its preview and save, the preferences and batch, and the one-key table; and a
 * saved traditional table's details.
 */
@RunWith(RobolectricTestRunner.class)
public class TraditionalFillingJobsTest {

    /**
     * Start and end are the same day here; inTheFillingPeriodAsksOnceMore moves the end to the
     * year's end. importantMsg comes back as the tips page's "content" extra.
     */
    private static final String PROVINCE = "{\"list\":[{\"areaCode\":\"410000\",\"fullName\":\"河南省\","
            + "\"isNew\":0,\"pattern\":-1,\"startTime\":\"01-01\",\"endTime\":\"01-01\","
            + "\"importantMsg\":\"<p>核对批次线</p>\"}]}";
    /**
     * Drives the hub's first display: type "1" shows as 理科, recruit "0" as 本一批, and rank 12034 as
     * "12034 位".
     */
    private static final String SCORE = "{\"list\":[{\"score\":\"586\",\"type\":\"1\",\"recruit\":\"0\","
            + "\"rank\":\"12034\",\"line\":\"\"}]}";
    /**
     * Returned after a score save. The hub then shows these values instead of the typed input:
     * type "0" shows as 文科 and rank as "8120 位".
     */
    private static final String SAVED_SCORE = "{\"score\":\"600\",\"type\":\"0\",\"recruit\":\"0\",\"rank\":\"8120\"}";
    /**
     * Three plans, one for each chance label. Tests strip the label "稳" from the second plan with
     * replace to cover a row without one.
     */
    private static final String PLANS = "{\"size\":3,\"csize\":\"1\",\"wsize\":\"1\",\"bsize\":\"1\",\"xzsize\":\"0\",\"plans\":["
            + plan("u1", "郑州大学", "1001", 45.5f, "冲") + "," + plan("u2", "河南大学", "1002", 72, "稳") + ","
            + plan("u3", "河南科技大学", "1003", 88, "保") + "]}";
    /**
     * A single major with a number. rowsWithoutAChanceLabelOrAMajorNumber appends a second one
     * that has no majorNumber.
     */
    private static final String MAJORS = "[{\"majorNumber\":\"01\",\"majorThird\":\"080901\",\"majorName\":\"计算机科学与技术\","
            + "\"year\":\"2026\",\"rate\":52,\"planNum\":\"20\",\"recruitCode\":\"1001\"}]";
    /**
     * Two schools: the first has two majors, the second has one.
     * savedTableMovesAMajorWithinItsSchool cuts out the first school from this text to build a
     * saved table.
     */
    private static final String ONEKEY = "{\"reliableIndex\":\"81\",\"universities\":["
            + "{\"universityId\":\"u1\",\"name\":\"郑州大学\",\"number\":\"1001\",\"enrollPro\":45.5,\"isObey\":\"1\","
            + "\"majors\":[{\"enrollPro\":\"52\",\"name\":\"计算机科学与技术\",\"number\":\"01\"},"
            + "{\"enrollPro\":\"61\",\"name\":\"电子信息工程\",\"number\":\"02\"}]},"
            + "{\"universityId\":\"u2\",\"name\":\"河南大学\",\"number\":\"1002\",\"enrollPro\":72,\"isObey\":\"1\","
            + "\"majors\":[{\"enrollPro\":\"70\",\"name\":\"英语\",\"number\":\"03\"}]}]}";

    private TestServer server;
    private AppDriver driver;

    /**
     * rate is joined as a float, so 72 is written as "72.0" and 45.5f as "45.5". hlist is always
     * empty.
     */
    private static String plan(String id, String name, String code, float rate, String cwb) {
        return "{\"universityId\":\"" + id + "\",\"universityName\":\"" + name + "\",\"recruitCode\":\"" + code
                + "\",\"year\":\"2026\",\"planNum\":\"100\",\"rate\":" + rate + ",\"cwbStr\":\"" + cwb
                + "\",\"volunteerRecommend\":\"-\",\"hlist\":[]}";
    }

    @Before
    public void setUp() {
        // the volunteer slots are static: each test starts with an empty table
        MainActivity.datas.clear();
        // Reset together with datas so a fill count left by an earlier test doesn't carry over.
        MainActivity.setFillinnum("0");
        // userRange "\"3\"" is the remaining-changes count shown as "今天还可以更换 3 次". In the batch
        // lines, the second entry's scienceScore 409 is what setsPreferencesAndTheBatch reads for
        // the second batch.
        server = new TestServer()
                .answer("common/api/province/list", PROVINCE)
                .answer("home/app", "{\"examTime\":\"6-07\",\"bannerApiVos\":[],\"noticeApiVos\":[],\"hotVideos\":[]}")
                .answer("mine/user/score", SCORE)
                .answer("queryRanges/userRange", "\"3\"")
                .answer("mine/userScoreSave", SAVED_SCORE)
                .answer("volunteer/university/universityVolunteer", PLANS)
                .answer("volunteer/university/universityMajorVolunteer", MAJORS)
                .answer("volunteerLog/queryReliableIndex", "\"76\"")
                .answer("volunteerLog/volunteerLogSave", "\"ok\"")
                .answer("volunteer/university/onekeyVolunteer", ONEKEY)
                .answer("queryLine/batchLine/byProvince", "[{\"artScore\":\"547\",\"scienceScore\":\"514\"},"
                        + "{\"artScore\":\"465\",\"scienceScore\":\"409\"}]");
    }

    @After
    public void tearDown() {
        // Must run after every test; otherwise the next test's app would keep this server's base
        // URL.
        server.stop();
    }

    /** A logged-in user (the test's own token) from the start through the 模拟填报 tile. */
    private void openHub() {
        // Preferences are set before launch so the app starts logged in and with a province.
        SharedPreferencesUtils.setParam("token", "t1");
        SharedPreferencesUtils.setParam("province", "河南省");
        driver = new AppDriver().launch();
        driver.waitFor(5000);
        // Closes the dialog the start shows, then opens the filling hub tile.
        driver.step("click btn_cancel");
        driver.step("click layout 14");
        assertTrue(driver.top() instanceof VoluntaryFillingActivity);
    }

    private String text(String id) {
        return text(id, 1);
    }

    private String text(String id, int n) {
        return ((TextView) driver.find(id, n)).getText().toString();
    }

    private static String body(RecordedRequest request) {
        // Reads from a clone so the recorded buffer is not consumed and the same request can be
        // read again.
        return request.getBody().clone().readUtf8();
    }

    private RecordedRequest last(String path) {
        List<RecordedRequest> requests = server.requests(path);
        // Throws if the path was never requested, so call it only after a step that must have sent
        // the request.
        return requests.get(requests.size() - 1);
    }

    private String toast() {
        // Only the most recent toast is returned, so each check covers the step just before it.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void changesTheScoreFromTheHub() {
        openHub();
        driver.step("click tvScore");
        assertEquals("今天还可以更换 3 次", text("tvUpdateNum"));
        assertEquals("586", text("etScore"));
        // Choosing 文科 is why the save body carries type=0, even though the loaded score had type
        // 1.
        driver.step("click btnWk");
        driver.step("type etScore 600");
        driver.step("click btnCommit");

        // Form-encoded body in field order; the hub below shows SAVED_SCORE's reply, not the typed
        // values.
        assertEquals("score=600&type=0", body(last("mine/userScoreSave")));
        assertTrue(driver.top() instanceof VoluntaryFillingActivity);
        assertEquals("600", text("tvScore"));
        assertEquals("文科", text("tvSub"));
        assertEquals("8120 位", text("tvRanking"));
    }

    @Test
    public void checksTheFormAndSendsALineDifference() {
        openHub();
        driver.step("click tvScore");
        // Types an empty score, which must fail the first check before any range check.
        driver.step("type etScore ");
        driver.step("click btnCommit");
        assertEquals("请输入总分成绩", toast());
        driver.step("type etScore 751");
        driver.step("click btnCommit");
        assertEquals("请输入正确成绩", toast());

        // Line-difference mode checks the batch first and the line second; no save is sent until
        // both pass.
        driver.step("click btnxiancha");
        driver.step("click btnCommit");
        assertEquals("请选择批次", toast());
        driver.step("click btnPc");
        driver.step("click select");
        assertEquals("本一批", text("btnPc"));
        driver.step("click btnCommit");
        assertEquals("请输入线差分数", toast());
        assertTrue(server.requests("mine/userScoreSave").isEmpty());
        driver.step("type etLineNum 35");
        driver.step("click btnCommit");
        // recruit=0 comes from picking the first batch, and type=1 comes from the loaded 理科 score.
        assertEquals("recruit=0&line=35&type=1", body(last("mine/userScoreSave")));
    }

    @Test
    public void quotaAndRefusalsLeadToTheVipPage() {
        // A quota of "0" makes commit show the used-up dialog and send no save.
        server.answer("queryRanges/userRange", "\"0\"");
        openHub();
        driver.step("click tvScore");
        driver.step("click btnCommit");
        assertTrue(driver.screen().contains("修改次数已用完"));
        assertTrue(server.requests("mine/userScoreSave").isEmpty());
        driver.step("click btnSubmit");
        assertTrue(driver.top() instanceof VipInformationActivity);

        driver.step("back");
        // Answers change while the VIP page is open; the two backs return to the hub, and
        // reopening the score screen reads the new quota.
        server.answer("queryRanges/userRange", "\"2\"").refuse("mine/userScoreSave", "432", "次数不足");
        driver.step("back");
        driver.step("click tvScore");
        driver.step("click btnCommit");
        // A save refused with state "432" shows the same used-up dialog as an empty quota.
        assertTrue(driver.screen().contains("修改次数已用完"));
        driver.step("click btnCancel");
        // Any other refused state shows its message as a toast and leaves the score screen open.
        server.refuse("mine/userScoreSave", "500", "保存失败");
        driver.step("click btnCommit");
        assertEquals("保存失败", toast());
        assertTrue(driver.top() instanceof RevisegradeActivity);
    }

    @Test
    public void inTheFillingPeriodAsksOnceMore() {
        // Ending the period at the year's end instead of on its first day puts the test run inside
        // it.
        server.answer("common/api/province/list", PROVINCE.replace("\"01-01\",\"endTime\":\"01-01\"",
                "\"01-01\",\"endTime\":\"12-31\""));
        openHub();
        // the period's tips open with the hub
        assertTrue(driver.screen().contains("btnAgree: 我知道了"));
        driver.step("click btnAgree");
        driver.step("click tvScore");
        assertEquals("当前为高考版,仅能输入一次成绩", text("tvUpdateNum"));
        // During the period, no quota is queried, and a save waits for the confirmation dialog's
        // btn_ok.
        assertTrue(server.requests("queryRanges/userRange").isEmpty());
        driver.step("click btnCommit");
        assertTrue(driver.screen().contains("请再次确认成绩和科目是否正确"));
        assertTrue(server.requests("mine/userScoreSave").isEmpty());
        driver.step("click btn_ok");
        assertEquals("score=586&type=1", body(last("mine/userScoreSave")));
    }

    @Test
    public void hubShowsTheLatestScoreAndTheTips() {
        openHub();
        assertEquals("586", text("tvScore"));
        assertEquals("理科", text("tvSub"));
        assertEquals("本一批", text("tvBatch"));
        assertEquals("12034 位", text("tvRanking"));
        // The hub asks for the score with logType=0.
        assertEquals("0", last("mine/user/score").getRequestUrl().queryParameter("logType"));
        driver.step("click btnTips");
        assertTrue(driver.top() instanceof WebViewActivity);
        assertEquals("<p>核对批次线</p>", driver.top().getIntent().getStringExtra("content"));
    }

    @Test
    public void gatesLoginProvinceAndScore() {
        // An empty score list leaves tvScore blank, and smart filling then sends the user to the
        // score screen.
        server.answer("mine/user/score", "{\"list\":[]}");
        openHub();
        assertEquals("", text("tvScore"));
        driver.step("click btnVolunteerSmart");
        assertTrue(driver.top() instanceof RevisegradeActivity);
        assertEquals("请先添加成绩", toast());
        driver.step("back");

        // An empty "json" preference makes one-key filling report a missing province.
        SharedPreferencesUtils.setParam("json", "");
        driver.step("click btnVolunteerOnekey");
        assertTrue(driver.screen().contains("暂未获取到所在省份的填报信息"));
        driver.step("back");

        // With the token cleared, the login prompt appears and the hub stays on top.
        SharedPreferencesUtils.setParam("token", "");
        driver.step("click btnVolunteerSmart");
        assertTrue(driver.screen().contains("您还未登录，请先登录"));
        assertTrue(driver.top() instanceof VoluntaryFillingActivity);
    }

    /** The hub, the smart screen and school n's details, whose only major is then filled. */
    private void fillSchool(int row) {
        driver.step("row recyclerList " + row);
        // Fills the school's only major, which opens the preview.
        driver.step("click btnFull");
        assertTrue(driver.top() instanceof VolunteerPreviewActivity);
        // the pending school goes into slot n
        driver.step("row recyclerList " + row);
        // Closes the preview and leaves the details, returning to the smart list for the next
        // school.
        driver.step("click btnClose");
        driver.step("back");
        assertTrue(driver.top() instanceof VolunteerSmartActivity);
    }

    @Test
    public void smartFillsThreeSchoolsPreviewsAndSaves() {
        openHub();
        driver.step("click btnVolunteerSmart");
        assertEquals("586分", text("tvScore"));
        assertEquals("找到符合条件的院校\t3\t所", text("tvTotal"));
        assertEquals("郑州大学", text("tvSchoolName"));
        RecordedRequest list = last("volunteer/university/universityVolunteer");
        // The list query carries the loaded score and its batch code.
        assertEquals("586", list.getRequestUrl().queryParameter("score"));
        assertEquals("0", list.getRequestUrl().queryParameter("recruit"));

        fillSchool(1);
        fillSchool(2);
        fillSchool(3);
        // After three schools the third level letter C is shown, and it matches the level saved
        // with the third school.
        assertTrue(driver.screen().contains("tvVolunteer: C\t志愿"));
        driver.step("click btnPreview");
        // The label spans two lines; joining them with a space gives one string to compare.
        assertEquals("合理度 76%", text("tvHelidu").replace('\n', ' '));
        driver.step("click btnSave");

        String saved = body(last("volunteerLog/volunteerLogSave"));
        // The message argument shows the whole body if the prefix check fails; 76 comes from
        // queryReliableIndex.
        assertTrue(saved, saved.startsWith("{\"recruit\":\"0\",\"reliableIndex\":\"76\""));
        assertTrue(saved.contains("\"level\":\"C\"") && saved.contains("\"universityId\":\"u3\""));
        assertTrue(driver.top() instanceof MyvolunteerActivity);
        // After a save the table keeps its nine slots, and the first slot is empty.
        assertEquals(9, MainActivity.datas.size());
        assertNull(MainActivity.datas.get(0));
    }

    @Test
    public void byMajorAndBySelfPickedSchool() {
        // Hot words and search results for the by-major and self-picked-school tabs.
        server.answer("queryMajor/searchWords", "{\"list\":[{\"keyword\":\"计算机\"}]}")
                .answer("common/api/quick/index", "{\"list\":[{\"id\":\"080901\",\"name\":\"计算机科学与技术\"}]}")
                .answer("findUniversity/searchWords", "{\"list\":[{\"keyword\":\"郑州\"}]}")
                .answer("common/api/quick/searchUniversity",
                        "{\"list\":[{\"id\":\"u4\",\"name\":\"郑州轻工业大学\",\"recruitCode\":\"1004\"}]}")
                .answer("volunteer/university/freeVolunteer", "[" + plan("u4", "郑州轻工业大学", "1004", 91, "保") + "]");
        openHub();
        driver.step("click btnVolunteerSmart");
        // Tab 2 searches by major; its pick becomes btnTag and the majorId of a new list request.
        driver.step("row magic_indicator 2");
        driver.step("click layoutSearch");
        driver.step("row tagHot 1");
        driver.step("row recyclerList 1");
        assertTrue(driver.top() instanceof VolunteerSmartActivity);
        assertEquals("计算机科学与技术", text("btnTag"));
        assertEquals("080901", last("volunteer/university/universityVolunteer").getRequestUrl().queryParameter("majorId"));

        driver.step("row magic_indicator 3");
        driver.step("click layoutSearch");
        driver.step("row tagHot 1");
        driver.step("row recyclerList 1");
        RecordedRequest mine = last("volunteer/university/freeVolunteer");
        assertEquals("u4", mine.getRequestUrl().queryParameter("universityId"));
        assertEquals("1004", mine.getRequestUrl().queryParameter("recruitCode"));
        // The quota query names the feature it counts for.
        assertEquals("自选院校填报", last("queryRanges/userRange").getRequestUrl().queryParameter("ranges"));
        assertTrue(driver.screen().contains("tvSchoolName: 郑州轻工业大学"));
        // not a VIP: the list ends in the upgrade row
        assertTrue(driver.screen().contains("今天还可以查询 2 次"));
        driver.step("click btnCommit");
        assertTrue(driver.top() instanceof VipInformationActivity);
    }

    @Test
    public void previewRulesAndTakingAMajorBack() {
        openHub();
        driver.step("click btnVolunteerSmart");
        fillSchool(1);
        driver.step("click btnPreview");
        // With a single school the save is refused before any request.
        driver.step("click btnSave");
        assertEquals("填报志愿至少三个及以上", toast());
        driver.step("click btnClose");

        fillSchool(2);
        fillSchool(3);
        driver.step("click btnPreview");
        // Selecting the second slot and deleting it leaves a gap between slots one and three.
        driver.step("click ctvChoice 2");
        driver.step("click btnDel");
        assertNull(MainActivity.datas.get(1));
        driver.step("click btnSave");
        // A table with a gap is refused and nothing is sent.
        assertEquals("填报志愿中不能有间隔", toast());
        assertTrue(server.requests("volunteerLog/volunteerLogSave").isEmpty());
        driver.step("click btnClose");

        // un-filling a school's only major empties its slot; the table keeps its nine slots
        driver.step("row recyclerList 1");
        driver.step("click btnFull");
        // The other slots are not shifted: the third school stays in slot 3.
        assertNull(MainActivity.datas.get(0));
        assertEquals(9, MainActivity.datas.size());
        assertEquals("河南科技大学", MainActivity.datas.get(2).getName());
    }

    @Test
    public void rowsWithoutAChanceLabelOrAMajorNumber() {
        // The second plan loses its label, and the first school gains a major without majorNumber.
        server.answer("volunteer/university/universityVolunteer", PLANS.replace(",\"cwbStr\":\"稳\"", ""))
                .answer("volunteer/university/universityMajorVolunteer", MAJORS.replace("]", ","
                        + "{\"majorName\":\"软件工程\",\"year\":\"2026\",\"rate\":60,\"recruitCode\":\"1001\"}]"));
        openHub();
        driver.step("click btnVolunteerSmart");
        assertEquals("郑州大学", text("tvSchoolName"));
        fillSchool(1);
        // the school is in the table: the major without a number is bound against it and added
        driver.step("row recyclerList 1");
        // The second major's fill button turns to "专业2", and the slot now holds both majors.
        driver.step("click btnFull 2");
        assertEquals("专业2", text("btnFull", 2));
        assertEquals(2, MainActivity.datas.get(0).getMajors().size());
    }

    @Test
    public void detailsOfARowWithoutAChanceLabel() {
        // Opening a row without a label must still reach the details screen.
        server.answer("volunteer/university/universityVolunteer", PLANS.replace(",\"cwbStr\":\"稳\"", ""));
        openHub();
        driver.step("click btnVolunteerSmart");
        driver.step("row recyclerList 2");
        assertTrue(driver.top() instanceof VolunteerSmartDetailsActivity);
        assertEquals("河南大学", text("tvSchoolName"));
    }

    @Test
    public void selfPickedSchoolWithNoPlansEmptiesTheList() {
        server.answer("findUniversity/searchWords", "{\"list\":[{\"keyword\":\"郑州\"}]}")
                .answer("common/api/quick/searchUniversity",
                        "{\"list\":[{\"id\":\"u4\",\"name\":\"郑州轻工业大学\",\"recruitCode\":\"1004\"}]}")
                .answer("volunteer/university/freeVolunteer", "[" + plan("u4", "郑州轻工业大学", "1004", 91, "保") + "]");
        openHub();
        driver.step("click btnVolunteerSmart");
        driver.step("row magic_indicator 3");
        // The first pick gets the school; the answer is then set to null data, so the second pick
        // finds no plans.
        for (int pick = 1; pick <= 2; pick++) {
            driver.step("click layoutSearch");
            driver.step("row tagHot 1");
            driver.step("row recyclerList 1");
            server.answer("volunteer/university/freeVolunteer", "null");
        }
        String screen = driver.screen();
        // The school's row is gone, but the quota row remains.
        assertTrue(screen, !screen.contains("郑州轻工业大学") && screen.contains("今天还可以查询"));
    }

    @Test
    public void aFailedSaveIsReported() {
        // an answer that can't be read fails the request
        server.answer("volunteerLog/volunteerLogSave", "[");
        openHub();
        driver.step("click btnVolunteerSmart");
        fillSchool(1);
        fillSchool(2);
        fillSchool(3);
        driver.step("click btnPreview");
        driver.step("click btnSave");
        // The failure is reported on the preview, and the table keeps its schools.
        assertEquals("保存失败，请稍后重试", toast());
        assertTrue(driver.top() instanceof VolunteerPreviewActivity);
        assertEquals("郑州大学", MainActivity.datas.get(0).getName());
    }

    @Test
    public void setsPreferencesAndTheBatch() {
        openHub();
        driver.step("click btnVolunteerSmart");
        // The third level tag is sent as tags=211, and the second nature tag as nature=1.
        driver.step("click layoutLike");
        driver.step("row tagLevel 3");
        driver.step("row tagNature 2");
        driver.step("click btnCommit");
        assertTrue(driver.top() instanceof VolunteerSmartActivity);
        RecordedRequest list = last("volunteer/university/universityVolunteer");
        assertEquals("211", list.getRequestUrl().queryParameter("tags"));
        assertEquals("1", list.getRequestUrl().queryParameter("nature"));

        // Opens the batch dialog. Its confirmation loads the batch lines for the user's province.
        driver.step("click layoutPci");
        driver.step("click btn_ok");
        assertEquals("我的成绩\t586分\t\t理科", text("tvScore"));
        // The second line shows 409 because the score is 理科, so the second entry's scienceScore is
        // read.
        assertEquals("批次线\t409分", text("tvLine", 2));
        assertEquals("河南省", last("queryLine/batchLine/byProvince").getRequestUrl().queryParameter("province"));
        // Choosing the second batch sends recruit=1 in a new list request.
        driver.step("row recyclerList 2");
        assertEquals("本二批", text("tvPci"));
        assertEquals("1", last("volunteer/university/universityVolunteer").getRequestUrl().queryParameter("recruit"));
    }

    @Test
    public void generatesAOneKeyTableAndSavesIt() {
        openHub();
        // Set after launch, before one-key filling opens; uTel comes back as the saved body's
        // account.
        SharedPreferencesUtils.setParam("isVip", "1");
        SharedPreferencesUtils.setParam("uTel", "13812345678");
        server.answer("newVolunteerLog/queryUserLogList", "{\"list\":[]}");
        driver.step("click btnVolunteerOnekey");
        assertEquals("586分", text("tvScore"));
        driver.step("click btnUpdateSet");
        driver.step("row tagNature 2");
        driver.step("click btnCommit");
        // Setting a preference marks that step as done.
        assertEquals("已完成", text("tvphszState"));
        driver.step("click btnVolunteerOnekey");
        assertTrue(driver.top() instanceof VolunteerDetailsOnkeyActivity);
        RecordedRequest generate = last("volunteer/university/onekeyVolunteer");
        assertEquals("586", generate.getRequestUrl().queryParameter("score"));
        assertEquals("1", generate.getRequestUrl().queryParameter("nature"));
        // The first generation sends reChoice=0; btnNext regenerates with reChoice=1.
        assertEquals("0", generate.getRequestUrl().queryParameter("reChoice"));
        assertEquals("合理度\t81%", text("tv_title"));
        // Two schools, matching ONEKEY's list.
        assertEquals("已选 2 个院校", text("tvSchoolNum"));

        driver.step("click btnNext");
        assertEquals("1", last("volunteer/university/onekeyVolunteer").getRequestUrl().queryParameter("reChoice"));
        // the second major of the first school is dropped, the schools stay
        driver.step("click btnDel 2");
        // Confirms dropping the major.
        driver.step("click btn_ok");
        driver.step("click btnSave");
        String saved = body(last("volunteerLog/volunteerLogSave"));
        // The saved body keeps the second school but not the dropped major.
        assertTrue(saved, saved.startsWith("{\"account\":\"13812345678\",\"recruit\":\"0\",\"reliableIndex\":\"81\""));
        assertTrue(saved.contains("河南大学") && !saved.contains("电子信息工程"));
        assertEquals("保存成功", toast());
        assertTrue(driver.top() instanceof MyvolunteerActivity);
    }

    @Test
    public void aScoreWithoutABatchAsksForTheBatch() {
        // A saved score without recruit leaves the batch unset.
        server.answer("mine/userScoreSave", "{\"score\":\"600\",\"type\":\"1\",\"rank\":\"8120\"}");
        openHub();
        SharedPreferencesUtils.setParam("isVip", "1");
        driver.step("click btnVolunteerOnekey");
        driver.step("click btnUpdateScore");
        driver.step("type etScore 600");
        driver.step("click btnCommit");
        assertEquals("600分", text("tvScore"));
        assertEquals("未设置", text("tvBatchState"));
        driver.step("click btnVolunteerOnekey");
        // Generation is blocked with a toast, and no request is sent.
        assertEquals("请选择报考批次", toast());
        assertTrue(server.requests("volunteer/university/onekeyVolunteer").isEmpty());
    }

    @Test
    public void movingASchoolScoresTheNewOrder() {
        openHub();
        SharedPreferencesUtils.setParam("isVip", "1");
        driver.step("click btnVolunteerOnekey");
        // The first click opens the one-key screen; the second generates the table.
        driver.step("click btnVolunteerOnekey");
        driver.step("click btnDown 1");   // 河南大学 above 郑州大学
        String check = body(last("volunteerLog/queryReliableIndex"));
        // The reliability check is sent with the new order, and the levels follow that order.
        assertTrue(check, check.indexOf("河南大学") < check.indexOf("郑州大学")
                && check.indexOf("\"level\":\"A\"") < check.indexOf("\"level\":\"B\""));
    }

    @Test
    public void savedTableMovesAMajorWithinItsSchool() {
        // One saved table, whose details hold one school with two majors and may be modified.
        server.answer("newVolunteerLog/queryUserLogList", "{\"isLastPage\":true,\"list\":[{\"id\":\"601\","
                + "\"number\":\"20260001\",\"score\":\"586\",\"batch\":\"0\",\"subjectType\":\"1\"}]}")
                .answer("volunteerLog/volunteerLogInfoVoQuery", "{\"batch\":\"0\",\"number\":\"20260001\",\"score\":\"586\","
                        + "\"subjectType\":\"1\",\"reliableIndex\":\"81\",\"canModify\":\"1\",\"universities\":"
                        // one school, the one-key table's first with its two majors
                        + ONEKEY.substring(ONEKEY.indexOf('['), ONEKEY.indexOf(",{\"universityId\":\"u2\"")) + "]}");
        SharedPreferencesUtils.setParam("token", "t1");
        SharedPreferencesUtils.setParam("province", "河南省");
        // Starts without openHub: the saved table is reached from the personal tab.
        driver = new AppDriver().launch();
        driver.waitFor(5000);
        driver.step("click btn_cancel");
        driver.step("click rbPersonal");
        driver.step("click btnVolunteer");
        driver.step("row recyclerList 1");
        assertTrue(driver.top() instanceof VolunteerDetailsActivity);
        driver.step("click btnDown 2");   // the school's first major below its second
        driver.step("click btnSave");
        String saved = body(last("volunteerLog/volunteerLogUpdate"));
        // The update keeps level A, with the moved majors in their new order.
        assertTrue(saved, saved.contains("\"level\":\"A\"") && saved.indexOf("电子信息工程") < saved.indexOf("计算机科学与技术"));
    }

    @Test
    public void vipGateAndNoMatchingSchools() {
        openHub();
        driver.step("click btnVolunteerOnekey");
        // A non-VIP gets the VIP dialog, and no generation request is sent.
        driver.step("click btnVolunteerOnekey");
        assertTrue(driver.screen().contains("一键填报为VIP会员专享功能"));
        assertTrue(server.requests("volunteer/university/onekeyVolunteer").isEmpty());
        driver.step("click btnBuy");
        assertTrue(driver.top() instanceof VipInformationActivity);
        driver.step("back");

        SharedPreferencesUtils.setParam("isVip", "1");
        // An empty result gives a toast; after the wait the one-key screen is still on top.
        server.answer("volunteer/university/onekeyVolunteer", "{\"reliableIndex\":\"0\",\"universities\":[]}");
        driver.step("click btnVolunteerOnekey");
        assertEquals("没有符合院校，请修改成绩", toast());
        driver.waitFor(1500);
        assertTrue(driver.top() instanceof VolunteerOnekeyActivity);
    }
}
