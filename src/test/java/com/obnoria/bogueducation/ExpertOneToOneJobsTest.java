/*
 * Robolectric tests drive the expert one-to-one flow through the real app, from launch to the home
 * screen's tile and then into each step. `setUp` fills a `TestServer` with canned answers keyed by
 * request path. Each test can override an answer or make a path fail before calling `openHome`,
 * which stores a login token and card type and steps the `AppDriver` to the flow's home screen.
 * The helpers then read the screen, the latest toast and the bodies the app sent. Tests end by
 * asserting on the requests recorded for a path, or on which activity is on top.
 */
package com.obnoria.bogueducation;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.obnoria.bogueducation.activity.evaluating.EvaluatingInfoActivity;
import com.obnoria.bogueducation.activity.home.RevisegradeActivity;
import com.obnoria.bogueducation.activity.home.p2p.FinalExpertLogInfoActivity;
import com.obnoria.bogueducation.activity.home.p2p.GradeHomeActivity;
import com.obnoria.bogueducation.activity.home.p2p.P2PCustomActivity;
import com.obnoria.bogueducation.activity.home.p2p.P2PHomeActivity;
import com.obnoria.bogueducation.activity.home.p2p.P2PInformationActivity;
import com.obnoria.bogueducation.activity.home.p2p.P2PSchoolRequireActivity;
import com.obnoria.bogueducation.activity.home.p2p.P2PTianbaoRequireActivity;
import com.obnoria.bogueducation.activity.home.p2p.VolunteerActivity;
import com.obnoria.bogueducation.activity.personal.VipInformationActivity;
import com.willy.ratingbar.ScaleRatingBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Expert one-to-one filling, run from the app's start: the home and its steps, the
 * personal info, the university and filling requirements, the scores, the expert's plans and the
 * custom ratings.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpertOneToOneJobsTest {

    /**
     * Two plan log entries that differ only in id, number and `isFinal`, and both are unread. The
     * second one is the final plan that the plan tests open, and the home screen's count of two
     * comes from these entries. Tests rewrite its `isRead` flag by plain string replacement, so
     * the exact key order and spacing here matter.
     */
    private static final String LOGS = "[{\"id\":\"L1\",\"number\":\"001\",\"batch\":\"0\",\"subjectType\":\"1\","
            + "\"score\":\"586\",\"isRead\":\"0\",\"isFinal\":\"0\"},{\"id\":\"L2\",\"number\":\"002\",\"batch\":\"0\","
            + "\"subjectType\":\"1\",\"score\":\"586\",\"isRead\":\"0\",\"isFinal\":\"1\"}]";
    /**
     * Detail of plan L2: one university with one major and one history row. The history row's
     * `minScore` is what the detail screen shows. Tests flip `isFinal` and `isConfirm` through
     * `String.replace`, so those substrings must stay exactly as written.
     */
    private static final String PLAN = "{\"id\":\"L2\",\"number\":\"002\",\"batch\":\"0\",\"subjectType\":\"1\","
            + "\"score\":\"586\",\"ranking\":\"12034\",\"provinceName\":\"河南省\",\"isFinal\":\"1\",\"isConfirm\":\"0\","
            + "\"universities\":[{\"universityName\":\"郑州大学\",\"recruitCode\":\"1001\",\"isObey\":\"1\","
            + "\"majors\":[{\"majorName\":\"计算机科学与技术\",\"year\":\"2026\",\"hlist\":[{\"year\":\"2025\",\"minScore\":\"590\"}]}]}]}";
    /**
     * A single gaokao score marked as the last page. The score test builds a two-row answer from
     * it by inserting a newer row in front of the first `[{`.
     */
    private static final String SCORES = "{\"isLastPage\":true,\"list\":[{\"score\":\"586\",\"type\":\"1\","
            + "\"rank\":\"12034\",\"createTime\":\"2026-05-20\"}]}";

    /**
     * Created fresh for each test in `setUp` and stopped in `tearDown`. `driver` is only set once
     * `openHome` runs.
     */
    private TestServer server;
    private AppDriver driver;

    /**
     * Default answers shared by every test. A test that needs other data calls `answer` or
     * `refuse` on the same server before opening the home screen, since each call returns the
     * server and can be chained.
     */
    @Before
    public void setUp() {
        server = new TestServer()
                .answer("common/api/province/list", "{\"list\":[{\"areaCode\":\"410000\",\"fullName\":\"河南省\","
                        + "\"isNew\":0,\"pattern\":-1,\"startTime\":\"01-01\",\"endTime\":\"01-01\"}]}")
                .answer("expertOneForOne/queryStepState", "{\"stepOne\":\"1\",\"stepTwo\":\"1\",\"stepThree\":\"0\"}")
                .answer("expertOneForOne/queryFinalExpertLogInfo", LOGS)
                .answer("evaluation/list", "{\"list\":[{\"id\":\"e1\",\"name\":\"霍兰德测评\",\"type\":\"0\"}]}")
                .answer("expertOneForOne/queryStudentInfo", "null")
                .answer("expertOneForOne/queryUniversityRequireInfo", "null")
                .answer("expertOneForOne/queryExpertFillingInfo", "{\"considerFirst\":2,\"considerSecond\":1,\"considerThird\":3}")
                .answer("mine/user/score", SCORES)
                .answer("queryRanges/userRange", "\"3\"")
                .answer("mine/userScoreSave", "{\"score\":\"600\",\"type\":\"1\"}")
                .answer("expertVolunteer/queryExpertLogInfoById", PLAN)
                .answer("expertOneForOne/queryMajorLocationVo", "{\"id\":\"m1\",\"medicalReport\":\"色弱\","
                        + "\"studyDifficulty\":6,\"jobDifficulty\":8,\"salaryLevel\":7,\"disciplineStrength\":10,\"postgraduateState\":4}")
                .answer("expertOneForOne/queryUniversityLocationVo", "null");
    }

    @After
    public void tearDown() {
        // The RxJava error handler is global static state. One test installs a collecting handler,
        // and without this reset it would carry over into every later test in the same JVM.
        RxJavaPlugins.setErrorHandler(null);
        server.stop();
    }

    /** A logged-in user (the test's own token and card type) from the start through the 专家一对一 tile. */
    private void openHome(String vipType) {
        // Written before `launch` so the app reads the token and card type during startup. The
        // card type decides whether the steps open or only show the buy prompt.
        SharedPreferencesUtils.setParam("token", "t1");
        SharedPreferencesUtils.setParam("vipType", vipType);
        driver = new AppDriver().launch();
        // Gives startup screens time to appear before the cancel button is dismissed and the home
        // tile is tapped.
        driver.waitFor(5000);
        driver.step("click btn_cancel");
        driver.step("click layout 13");
        assertTrue(driver.top() instanceof P2PHomeActivity);
    }

    private String text(String id) {
        // Looks up the view by id with index 1 and reads its current text. A view that is not a
        // `TextView` fails with a `ClassCastException`.
        return ((TextView) driver.find(id, 1)).getText().toString();
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Returns the most recent request recorded for the path. If none was recorded, `get(-1)`
     * throws, so callers must first trigger a request.
     */
    private RecordedRequest last(String path) {
        List<RecordedRequest> requests = server.requests(path);
        return requests.get(requests.size() - 1);
    }

    private String form(String path) {
        try {
            // Reads a clone of the recorded Okio buffer so the body stays readable for later
            // calls, then URL-decodes it. Assertions can then compare plain pairs such as
            // `score=586`, and Chinese values appear as text.
            return URLDecoder.decode(last(path).getBody().clone().readUtf8(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private void steps(String... lines) {
        for (String line : lines) {
            driver.step(line);
        }
    }

    /** Picks row n (from 0) of the open picker's list and confirms it. */
    private void pick(int n) {
        // `getChildAt(n)` counts only the list's child views, so row n must already be laid out.
        // The `select` button then commits whatever row the click chose.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = listIn(dialog.getWindow().getDecorView());
        list.performItemClick(list.getChildAt(n), n, n);
        driver.step("click select");
    }

    /**
     * Depth-first search of the dialog's view tree for the first `ListView`. It returns null when
     * the tree holds none.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A tap on star n of a rating bar. */
    private void rate(String id, int n) {
        ScaleRatingBar bar = (ScaleRatingBar) driver.find(id, 1);
        long now = SystemClock.uptimeMillis();
        // Aims at the middle of star n out of five equal slots. For a 500-pixel bar and n = 4, x =
        // 500 × 3.5 / 5 = 350, which lies inside the fourth slot. The check afterwards requires a
        // whole-star rating exactly equal to n.
        float x = bar.getWidth() * (n - 0.5f) / 5;
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
        assertEquals(n, bar.getRating(), 0f);
    }

    @Test
    public void homeShowsTheStepsAndOpensTheEvaluation() {
        openHome("2");
        // Card type "2" hides the buy button, unlike type "1" in the next test.
        assertEquals(View.GONE, driver.top().findViewById(R.id.btnBuy).getVisibility());
        String screen = driver.screen();
        // `driver.screen()` is matched as text. Row 2 shows the finish icon and row 3 does not.
        // Row 6's count of 2 matches the two unread entries in LOGS.
        assertTrue(screen, screen.contains("row 2:\n    btnSubmit\n    iconFinish\n  row 3:\n    btnSubmit\n  row 4"));
        assertTrue(screen, screen.contains("row 6:\n    btnSubmit\n    tvNum: 2"));

        driver.step("click btnZydz");
        assertTrue(driver.top() instanceof EvaluatingInfoActivity);
        assertEquals("霍兰德测评", text("tvTitle"));
        // The evaluation list is requested with `pageSize` 0.
        assertEquals("0", last("evaluation/list").getRequestUrl().queryParameter("pageSize"));
    }

    @Test
    public void withoutTheExpertCardOnlyTheBuyButtonLeadsOn() {
        openHome("1");
        steps("click btnGrxx");
        // With card type "1", both the personal-info button and a list row show the same buy-card
        // toast and leave the home screen on top. Only `btnBuy` moves on, to the VIP page with
        // type extra `vvip`.
        assertEquals("请购买专家卡", toast());
        steps("row recList 2");
        assertEquals("请购买专家卡", toast());
        assertTrue(driver.top() instanceof P2PHomeActivity);
        steps("click btnBuy");
        assertTrue(driver.top() instanceof VipInformationActivity);
        assertEquals("vvip", driver.top().getIntent().getStringExtra("type"));
    }

    @Test
    public void emptyEvaluationsAndRefusedStepsAreTold() {
        // Empty evaluations and a failing step query are set together. The message from the 500
        // reply is expected as the toast after opening.
        server.answer("evaluation/list", "{\"list\":[]}").refuse("expertOneForOne/queryStepState", "500", "步骤查询失败");
        openHome("2");
        assertEquals("步骤查询失败", toast());
        steps("row recList 1");
        assertEquals("暂无专业评测内容", toast());
        assertTrue(driver.top() instanceof P2PHomeActivity);
        List<Throwable> crashes = new ArrayList<>();
        // Collects any error RxJava cannot deliver while the evaluation list answers `null`. The
        // empty-list comparison then requires that no such error was raised.
        RxJavaPlugins.setErrorHandler(crashes::add);
        server.answer("evaluation/list", "null");
        steps("row recList 1");
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    @Test
    public void savesThePersonalInfo() {
        openHome("2");
        steps("click btnGrxx", "click btnSubmit");
        // An empty form stops at the first check. The second submit is blocked only by the missing
        // subject choice, so the order of the typed fields does not matter here.
        assertEquals("请填写姓名", toast());
        steps("type etName 李明", "click rbBoy", "type etPhone 13812345678", "type etSchool 郑州一中",
                "type etScore 586", "type etRanking 12034", "click rbBatch1", "click btnSubmit");
        assertEquals("请选择科类", toast());
        steps("click rbLike", "click btnSubmit");
        String sent = form("expertOneForOne/expertStudentInfoSave");
        // `rbBoy` becomes `sex=1` and `rbBatch1` becomes `batch=0`. The echo test shows the
        // reverse mapping: `sex` "0" checks `rbGirl`, and `batch` "2" checks `rbBatch3`.
        for (String pair : new String[]{"studentName=李明", "sex=1", "phone=13812345678", "schoolName=郑州一中",
                "subjectType=1", "score=586", "ranking=12034", "batch=0"}) {
            assertTrue(sent, sent.contains(pair));
        }
        assertEquals("提交成功", toast());
        assertTrue(driver.top() instanceof P2PHomeActivity);
    }

    @Test
    public void echoedInfoIsUpdatedAndARefusalKeepsTheForm() {
        // The echoed record carries an id. The page therefore sends an update with that id instead
        // of a new save, and the update is made to fail so the form stays on screen.
        server.answer("expertOneForOne/queryStudentInfo", "{\"id\":\"s1\",\"studentName\":\"李明\",\"sex\":\"0\","
                + "\"phone\":\"13812345678\",\"schoolName\":\"郑州一中\",\"score\":\"586\",\"ranking\":\"12034\","
                + "\"subjectType\":\"0\",\"batch\":\"2\"}")
                .refuse("expertOneForOne/expertStudentInfoUpdate", "500", "保存失败");
        openHome("2");
        steps("click btnGrxx");
        assertTrue(driver.screen().contains("rbGirl: [x] 女"));
        assertTrue(driver.screen().contains("rbBatch3: [x] 专科批"));
        steps("type etScore 590", "click btnSubmit");
        String sent = form("expertOneForOne/expertStudentInfoUpdate");
        assertTrue(sent, sent.contains("id=s1") && sent.contains("score=590") && sent.contains("subjectType=0"));
        // No save request at all confirms that the existing id switches the page to the update
        // path.
        assertTrue(server.requests("expertOneForOne/expertStudentInfoSave").isEmpty());
        assertEquals("保存失败", toast());
        assertTrue(driver.top() instanceof P2PInformationActivity);
    }

    @Test
    public void savesTheUniversityRequirements() {
        openHome("2");
        steps("click btnYxyq", "type etInput 河南", "type etInputNo 新疆", "type etInputStudentintention 武汉大学",
                "click rbFxno", "click rbJunjinyes", "click cbJunxiao", "click cbXiaofang", "click rbMfeino",
                "click rbShifanyes", "click rbHezuoyes", "click rb6w", "click rbYukeyes", "click rbMzb",
                "click rbYuZhongyes", "click btnSubmit");
        // Choosing a language/navigation option is required before the intention-major check is
        // reached. The two submits show the order in which the page validates.
        assertEquals("请选择考虑的小语种或航海", toast());
        steps("click rbHanghai", "click rbYixiangyes", "click btnSubmit");
        assertEquals("请填写意向专业", toast());
        steps("type etInputMajor 计算机", "click btnSubmit");
        String sent = form("expertOneForOne/universityRequireSave");
        for (String pair : new String[]{"considerArea=河南", "notConsiderArea=新疆", "parentIntentionUniversity=",
                "studentIntentionUniversity=武汉大学", "branchCampus=0", "militaryPolice=1,3", "medicalOrientation=0",
                "freeTeachersCollege=1", "cooperationFree=3", "ethnicPreparatory=1", "approveSmallLanguages=2",
                "hasIntentionMajor=1", "intentionMajors=计算机"}) {
            // Wrapping both sides in `&` makes each pair match a whole field.
            // `parentIntentionUniversity=` therefore matches only an empty value, and
            // `militaryPolice=1,3` cannot match a longer list. Here the two checked boxes
            // `cbJunxiao` and `cbXiaofang` give the codes 1 and 3, and `rb6w` gives
            // `cooperationFree=3`.
            assertTrue(sent, ("&" + sent + "&").contains("&" + pair + "&"));
        }
        assertTrue(driver.top() instanceof P2PHomeActivity);
    }

    @Test
    public void echoedRequirementsAreUpdatedAndAreasAreRequired() {
        server.answer("expertOneForOne/queryUniversityRequireInfo", "{\"id\":\"r1\",\"considerArea\":\"河南\","
                + "\"notConsiderArea\":\"新疆\",\"branchCampus\":\"1\",\"militaryPolice\":\",2\",\"medicalOrientation\":\"1\","
                + "\"freeTeachersCollege\":\"0\",\"cooperationFree\":\"0\",\"ethnicPreparatory\":\"2\","
                + "\"approveSmallLanguages\":\"0\",\"hasIntentionMajor\":\"0\"}");
        openHome("2");
        steps("click btnYxyq");
        String screen = driver.screen();
        // The echoed `militaryPolice` ",2" checks `cbGongan`, and `ethnicPreparatory` "2" checks
        // `rbYkb`. `hasIntentionMajor` "0" keeps the major field off the screen.
        assertTrue(screen, screen.contains("cbGongan: [x] 公安") && screen.contains("rbYkb: [x] 预科班"));
        assertFalse(screen, screen.contains("etInputMajor"));
        // Typing an empty string clears the area field, which is required on update as well as on
        // save.
        steps("type etInput ", "click btnSubmit");
        assertEquals("请输入重点考虑地区", toast());
        steps("type etInput 河南,湖北", "click btnSubmit");
        String sent = form("expertOneForOne/universityRequireUpdate");
        assertTrue(sent, sent.contains("id=r1") && sent.contains("considerArea=河南,湖北")
                && sent.contains("militaryPolice=,2") && sent.contains("ethnicPreparatory=2"));
        // Updates go out as PUT with the echoed id `r1`, and the comma-separated area text is sent
        // as typed.
        assertEquals("PUT", last("expertOneForOne/universityRequireUpdate").getMethod());
    }

    @Test
    public void savesThePriorityOrder() {
        openHome("2");
        steps("click btnTbyq");
        // The echoed codes show as labels: `considerFirst` 2, `considerSecond` 1 and
        // `considerThird` 3 give these three labels in that order.
        assertEquals("学校", text("btnPriority"));
        assertEquals("专业", text("btnSecondlyl"));
        assertEquals("地域", text("btnLast"));
        steps("click btn_title_right2", "click btnPriority");
        // Picker row n stands for code n + 1. Rows 2, 0 and 1 therefore send `considerFirst=3`,
        // `considerSecond=1` and `considerThird=2`.
        pick(2);
        steps("click btnSecondlyl");
        pick(0);
        steps("click btnLast");
        pick(1);
        steps("click btnSubmit");
        String sent = form("expertOneForOne/expertFillingRequireSave");
        assertTrue(sent, sent.contains("considerFirst=3") && sent.contains("considerSecond=1") && sent.contains("considerThird=2"));
        assertTrue(driver.top() instanceof P2PHomeActivity);
    }

    @Test
    public void emptyAndRepeatedChoicesAndARefusal() {
        // With no echoed order the buttons start empty, and the save is made to fail.
        server.answer("expertOneForOne/queryExpertFillingInfo", "null")
                .refuse("expertOneForOne/expertFillingRequireSave", "500", "保存失败");
        openHome("2");
        steps("click btnTbyq", "click btnSubmit");
        assertEquals("请选择优先考虑", toast());
        steps("click btnPriority");
        pick(1);
        steps("click btnSecondlyl");
        pick(1);
        // Picking a value already used is refused with a toast and leaves the button blank. The
        // next submit then stops at the second priority.
        assertEquals("请勿重复选择", toast());
        assertEquals("", text("btnSecondlyl"));
        steps("click btnSubmit");
        assertEquals("请选择其次考虑", toast());
        steps("click btnSecondlyl");
        pick(0);
        steps("click btnLast");
        pick(2);
        steps("click btnSubmit");
        assertEquals("保存失败", toast());
        // A failed save keeps the filling-requirements page on top so the choices are not lost.
        assertTrue(driver.top() instanceof P2PTianbaoRequireActivity);
    }

    @Test
    public void showsTheScoresAndAddsOne() {
        openHome("2");
        steps("click btnCjxx");
        assertTrue(driver.top() instanceof GradeHomeActivity);
        assertEquals("586", text("tvScore"));
        assertEquals("12034", text("tvRanking"));
        String asked = "";
        for (RecordedRequest request : server.requests("mine/user/score")) {
            asked += request.getRequestUrl().queryParameter("logType") + "/" + request.getRequestUrl().queryParameter("pageSize") + ";";
        }
        // the mock exams by pages of 10, the gaokao's latest one
        assertTrue(asked, asked.contains("0/10;") && asked.contains("1/1;"));
        // The second tab shows the subject and rank of the gaokao entry.
        steps("row magic_indicator 2");
        assertEquals("理科", text("tvSub"));
        assertEquals("12034", text("tvWeici"));

        steps("row magic_indicator 1", "click btnCreat");
        assertTrue(driver.top() instanceof RevisegradeActivity);
        // The reload after saving sees a new first row (600, rank 9800), and the summary must show
        // that first row, not the older 586.
        server.answer("mine/user/score", SCORES.replace("[{", "[{\"score\":\"600\",\"type\":\"1\",\"rank\":\"9800\"},{"));
        steps("type etScore 600", "click btnCommit");
        // The whole form is compared, so the save sends exactly these two fields and nothing else.
        assertEquals("score=600&type=1", form("mine/userScoreSave"));
        assertTrue(driver.top() instanceof GradeHomeActivity);
        assertEquals("600", text("tvScore"));
        assertEquals("9800", text("tvRanking"));
    }

    @Test
    public void readsThePlansAndConfirmsTheFinalOne() {
        openHome("2");
        steps("row recList 6");
        assertTrue(driver.top() instanceof VolunteerActivity);
        // `isFinal` "1" gives NO.002 the final-plan tag.
        assertTrue(driver.screen().contains("tvNo: NO.002\n      tvTag: 最终方案"));
        // Marks L2 as read on the server, so the list fetched when the app returns home counts one
        // unread entry.
        server.answer("expertOneForOne/queryFinalExpertLogInfo", LOGS.replace("\"isRead\":\"0\",\"isFinal\":\"1\"",
                "\"isRead\":\"1\",\"isFinal\":\"1\""));
        steps("row recList 2");
        assertTrue(driver.top() instanceof FinalExpertLogInfoActivity);
        // Opening a plan first reports it as read, then loads its detail by the same id.
        assertEquals("id=L2", form("expertOneForOne/updateExpertLogReadState"));
        assertEquals("L2", last("expertVolunteer/queryExpertLogInfoById").getRequestUrl().queryParameter("id"));
        assertEquals("郑州大学", text("tvSchoolName"));
        assertEquals("590", text("tvMinScore"));

        steps("click btnConfirmationScheme");
        assertEquals("是否确认方案？", text("tv_dialog_title"));
        steps("click btn_ok");
        assertEquals("id=L2", form("expertOneForOne/confirmFinalExpertLogInfo"));
        assertTrue(driver.top() instanceof VolunteerActivity);
        steps("back");
        // Returning home shows the count dropped from 2 to 1, after L2's read state changed.
        assertTrue(driver.screen().contains("row 6:\n    btnSubmit\n    tvNum: 1"));
    }

    @Test
    public void planStatesAndARefusedConfirm() {
        // A confirmed plan shows its confirmation time and no confirm button.
        server.answer("expertVolunteer/queryExpertLogInfoById", PLAN.replace("\"isConfirm\":\"0\"",
                "\"isConfirm\":\"1\",\"confirmTime\":\"2026-06-28\""));
        openHome("2");
        steps("row recList 6", "row recList 2");
        assertEquals("确认时间：2026-06-28", text("tvTime"));
        assertFalse(driver.screen().contains("btnConfirmationScheme"));
        steps("back");

        // A plan that is not final also hides the confirm button, even while unconfirmed.
        server.answer("expertVolunteer/queryExpertLogInfoById", PLAN.replace("\"isFinal\":\"1\"", "\"isFinal\":\"0\""));
        steps("row recList 1");
        assertFalse(driver.screen().contains("btnConfirmationScheme"));
        steps("back");

        // With the default plan and a failing confirm, the error toast appears and the detail page
        // stays on top instead of returning to the list.
        server.answer("expertVolunteer/queryExpertLogInfoById", PLAN)
                .refuse("expertOneForOne/confirmFinalExpertLogInfo", "500", "确认失败");
        steps("row recList 2", "click btnConfirmationScheme", "click btn_ok");
        assertEquals("确认失败", toast());
        assertTrue(driver.top() instanceof FinalExpertLogInfoActivity);
    }

    @Test
    public void ratesMajorsAndInstitutions() {
        openHome("2");
        steps("click btnGrxx", "click btn_title_right2");
        assertTrue(driver.top() instanceof P2PCustomActivity);
        assertEquals("色弱", text("etInput"));
        // Echoed values are stored at twice the star rating: `salaryLevel` 7 shows as 3.5 stars.
        assertEquals(3.5f, ((ScaleRatingBar) driver.find("ratingBar3", 1)).getRating(), 0f);
        rate("ratingBar1", 4);
        steps("click btn_title_right2");
        // The exact JSON compare shows the echoed id and every untouched value sent back
        // unchanged. Four stars on `ratingBar1` become `studyDifficulty` 8, replacing the echoed
        // 6.
        assertEquals("{\"disciplineStrength\":10,\"id\":\"m1\",\"jobDifficulty\":8,\"medicalReport\":\"色弱\","
                + "\"postgraduateState\":4,\"salaryLevel\":7,\"studyDifficulty\":8}",
                last("expertOneForOne/majorLocationUpdate").getBody().clone().readUtf8());
        assertEquals("提交成功", toast());
        assertTrue(driver.top() instanceof P2PInformationActivity);

        steps("click btn_title_right2", "row magic_indicator 2");
        ((TextView) driver.find("etInput", 2)).setText("河南");
        // Three stars on each of these bars sends 6 for each, as `regionEconomic` shows. The
        // missing postgraduate bar is then the first check to fail.
        for (String bar : new String[]{"ratingBarjjsp", "ratingBarwhts", "ratingBarjtys", "ratingBarqhqk", "ratingBarysxg",
                "ratingBarlxqk", "ratingBarjcss", "ratingBarzmd", "ratingBarsstj"}) {
            rate(bar, 3);
        }
        steps("click btn_title_right2");
        assertEquals("请选择考研情况", toast());
        rate("ratingBarkyqk", 5);
        // Among the yes/no groups only the fourth is left unanswered, so the next check stops
        // there. `rb1_no` and `rb2_yes` are sent as `volunteerMilitarySchool` 0 and `volunteerCjv`
        // 1.
        steps("click rb1_no", "click rb2_yes", "click rb3_no", "click btn_title_right2");
        assertEquals("请选择是否有加分项", toast());
        steps("click rb4_yes", "click btn_title_right2");
        String sent = last("expertOneForOne/universityLocationSave").getBody().clone().readUtf8();
        // Five stars on the postgraduate bar are sent as 10, and the typed region text is sent as
        // is.
        assertTrue(sent, sent.contains("\"considerRegion\":\"河南\"") && sent.contains("\"regionEconomic\":6")
                && sent.contains("\"postgraduateState\":10") && sent.contains("\"volunteerMilitarySchool\":0")
                && sent.contains("\"volunteerCjv\":1") && sent.contains("\"bonusItems\":1"));
        assertTrue(driver.top() instanceof P2PInformationActivity);
    }

    @Test
    public void anUnratedMajorIsStopped() {
        // With no echoed major ratings every bar starts empty. The first submit stops at study
        // difficulty, and after that is rated it stops at job difficulty.
        server.answer("expertOneForOne/queryMajorLocationVo", "null");
        openHome("2");
        steps("click btnGrxx", "click btn_title_right2", "click btn_title_right2");
        assertEquals("请选择专业学习难易程度", toast());
        rate("ratingBar1", 2);
        steps("click btn_title_right2");
        assertEquals("请选择就业难易程度", toast());
        // No save request goes out while any required rating is still missing.
        assertTrue(server.requests("expertOneForOne/majorLocationSave").isEmpty());
    }
}
