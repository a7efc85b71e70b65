/*
 * Drives the whole app through AppDriver against a TestServer, which answers each API path with a
 * fixed body. The tests then check the screens reached, the texts shown, the toasts, and the query
 * or form fields of the requests the server recorded. setUp primes the answers most tests share. A
 * test replaces one by calling answer or refuse again for that path, either before start or
 * mid-test to change what a later request gets. start leaves every test on the first screen after
 * closing its btn_cancel dialog, with or without a stored token. Helpers find home tiles by name,
 * pick rows in picker dialogs, and reach the WebView of a WebViewActivity. They also end a web
 * test by passing the callback URL to the page's WebViewClient. tearDown restores the RxJava error
 * handler and stops the server, so no test leaves state behind for the next one.
 */
package com.obnoria.bogueducation;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.data.RadarData;
import com.google.gson.Gson;
import com.obnoria.bogueducation.activity.MainActivity;
import com.obnoria.bogueducation.activity.WebViewActivity;
import com.obnoria.bogueducation.activity.evaluating.EvaluatingInfoActivity;
import com.obnoria.bogueducation.activity.home.EvaluatingActivity;
import com.obnoria.bogueducation.activity.home.analysis.AnalysisHomeActivity;
import com.obnoria.bogueducation.activity.home.analysis.ReportInfoActivity;
import com.obnoria.bogueducation.activity.home.analysis.ScoreListActivity;
import com.obnoria.bogueducation.activity.home.analysis.StunumberBindActivity;
import com.obnoria.bogueducation.activity.home.gradeconversion.GradeConversionResultActivity;
import com.obnoria.bogueducation.activity.home.selectedsub.PositioningevaluationActivity;
import com.obnoria.bogueducation.activity.personal.MyTargetAvtivity;
import com.obnoria.bogueducation.activity.personal.MyreportActivity;
import com.obnoria.bogueducation.entity.ItemQuestionsEntity;
import com.obnoria.bogueducation.entity.LearningAnalysisEntity;
import com.obnoria.bogueducation.fragment.AnswerFragment;
import com.obnoria.bogueducation.view.marker.RadarMarkerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import io.reactivex.plugins.RxJavaPlugins;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Evaluations, reports, student binding and learning analysis, run from the app's start:
 * the evaluation list and web test, the positioning evaluation, my reports, the student-number and
 * Huixue binding, the analysis charts, report and score table, the grade conversion and my target.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluationAnalysisJobsTest {

    /**
     * Two review records. The first is finished (state "1") and carries a reportUrl. The second is
     * pending (state "0") and carries a doUrl. The report tests expect the first to open its
     * report and the second to resume its test.
     */
    private static final String REVIEW_LOG = "{\"list\":[{\"code\":\"EV1001\",\"state\":\"1\",\"name\":\"学习状态测评\","
            + "\"createTime\":\"2026-03-02 10:20\",\"reportUrl\":\"https://www.service.example/report/EV1001\"},"
            + "{\"code\":\"EV0990\",\"state\":\"0\",\"name\":\"心理健康测评\",\"createTime\":\"2026-03-01 09:00\","
            + "\"doUrl\":\"https://www.service.example/test/do?code=EV0990\"}]}";

    /**
     * JUnit makes a new instance for each test method, so every test gets its own server. tearDown
     * stops it.
     */
    private final TestServer server = new TestServer();
    /**
     * Null until start runs. Every helper that uses it needs start to have been called first.
     */
    private AppDriver driver;

    @Before
    public void setUp() {
        // EVCODE is static and the web-test flows set it. Clearing it keeps a code left by an
        // earlier test from passing the EVCODE assertions.
        Contents.EVCODE = "";
        // The defaults mean the following. judgeHxStudent "0" lets the evaluation tile open the
        // evaluation list directly, while other tests show "1" leading to the binding page and "2"
        // to the target page. checkBind with isBind "1" sends 学情管理 straight to
        // AnalysisHomeActivity. The trend holds two exams built by exam().
        server.answer("mine/judgeHxStudent", "\"0\"")
                .answer("expertOneForOne/queryFinalExpertLogInfo", "[]")
                .answer("evaluation/list", "{\"list\":[{\"id\":\"e0\",\"name\":\"志愿定位测评\",\"intro\":\"找准志愿方向\",\"ouverNum\":\"3560\",\"type\":\"0\"},"
                        + "{\"id\":\"e1\",\"name\":\"学习状态测评\",\"intro\":\"了解学习习惯\",\"ouverNum\":\"1200\",\"type\":\"1\"},"
                        + "{\"id\":\"e2\",\"name\":\"心理健康测评\",\"intro\":\"考前心理状态\",\"ouverNum\":\"860\",\"type\":\"2\"}]}")
                .answer("evaluation/start", "{\"code\":\"EV1001\",\"url\":\"https://www.service.example/test/do?code=EV1001\"}")
                .answer("evaluation/startNew", "{\"code\":\"EV2001\",\"url\":\"https://www.service.example/test/do?code=EV2001\"}")
                .answer("evaluation/end", "{\"code\":\"EV2001\",\"state\":\"1\"}")
                .answer("mine/reviewLog", REVIEW_LOG)
                .answer("gradesAnalysis/checkBind", "{\"isBind\":\"1\",\"subjectType\":\"1\"}")
                .answer("gradesAnalysis/checkStudent", "{\"isBind\":\"1\",\"subjectType\":\"1\",\"msg\":\"绑定成功\"}")
                .answer("gradesAnalysis/queryGradesTrend", "[" + exam("高三一模", 560, 125, 72, 120) + "," + exam("高三二模", 586, 132, 78, 86) + "]")
                .answer("gradesAnalysis/queryGradesReportList", "[{\"term\":\"1\",\"subjectType\":\"1\",\"studentName\":\"李雷\","
                        + "\"examinationYear\":\"2026\",\"reportJsonVo\":{\"attendExamCount\":4,\"maxTotalGrades\":586,\"maxGradeRank\":86,"
                        + "\"maxFloatSubject\":\"化学\",\"maxFloatDiff\":12.5,\"tips\":\"化学需巩固基础\"}}]")
                .answer("gradesAnalysis/queryGradesTableList", "[{\"subjectType\":\"1\",\"scoreDate\":\"2026-03-20\",\"totalGrades\":586,"
                        + "\"gradeRank\":86,\"classRank\":5,\"mathGrades\":132}]")
                .answer("mine/heightSchoolVoQuery", "{\"list\":[{\"id\":\"h1\",\"name\":\"北京市第一中学\",\"schoolCode\":\"110101001\"}]}")
                .answer("convert/findGradeConvertByTotal", "[{\"name\":\"物理\",\"score\":\"86\",\"level\":\"A\"},{\"name\":\"化学\",\"score\":\"79\",\"level\":\"B+\"}]");
    }

    @After
    public void tearDown() {
        // Undoes the collecting handler that one test installs, so later tests get RxJava's
        // default error handling again.
        RxJavaPlugins.setErrorHandler(null);
        server.stop();
    }

    /**
     * Builds one trend entry. The averages and the two level lines are fixed at 512, 540 and 480,
     * so only the passed scores and rank differ between entries.
     */
    private static String exam(String name, int total, int math, int physics, int rank) {
        return "{\"examName\":\"" + name + "\",\"totalGrades\":" + total + ",\"avgTotalGrades\":512,\"levelOne\":540,\"levelTwo\":480,"
                + "\"mathGrades\":" + math + ",\"avgMathGrades\":110,\"physicsGrades\":" + physics + ",\"gradeRank\":" + rank + ",\"classRank\":5}";
    }

    /** The app from its start, logged in by the test's own token when asked. */
    private void start(boolean loggedIn) {
        if (loggedIn) {
            // Stored before the launch so the app starts logged in. Without it, the gated screens
            // show the login dialog or send no request, as the gate test checks.
            SharedPreferencesUtils.setParam("token", "t1");
        }
        driver = new AppDriver().launch();
        driver.waitFor(5000);
        // Closes the dialog shown at start through its btn_cancel button, so every test begins on
        // the home screen.
        driver.step("click btn_cancel");
    }

    /** A home tile by its name. */
    private void tile(String name) {
        View found = null;
        // The loop has no upper bound: it stops only when a tile's name matches. A name that never
        // appears therefore depends on driver.find failing.
        for (int n = 1; found == null; n++) {
            View layout = driver.find("layout", n);
            TextView tvName = layout.findViewById(R.id.tvName);
            // Layouts without a tvName child give null and are skipped. contentEquals compares
            // against the CharSequence as it is.
            if (tvName != null && name.contentEquals(tvName.getText())) {
                found = layout;
            }
        }
        found.performClick();
        // Lets the tile's requests and activity start finish before the caller asserts anything.
        driver.settle();
    }

    private String text(String id) {
        return ((TextView) driver.find(id, 1)).getText().toString();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private String param(String path, String name) {
        // Reads from the newest request recorded on that path, so a repeated call is judged by its
        // latest values.
        return last(path).getRequestUrl().queryParameter(name);
    }

    private RecordedRequest last(String path) {
        List<RecordedRequest> requests = server.requests(path);
        // With nothing recorded on the path, this is get(-1) on an empty list and throws
        // IndexOutOfBoundsException.
        return requests.get(requests.size() - 1);
    }

    /** Picks a row of the shown picker's column (both from 0), then confirms it. */
    private void pick(int column, int row) {
        List<ListView> lists = new ArrayList<>();
        // Collects every ListView in the newest dialog in depth-first order. The column index
        // therefore follows the order of the lists in the view tree.
        lists(ShadowDialog.getLatestDialog().getWindow().getDecorView(), lists);
        // Position and id are both given as the row number.
        lists.get(column).performItemClick(null, row, row);
        // The picker's select button confirms the choice.
        driver.step("click select");
    }

    private static void lists(View view, List<ListView> found) {
        if (view instanceof ListView) {
            found.add((ListView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** The web page of the shown WebViewActivity. */
    private WebView page() {
        List<WebView> found = new ArrayList<>();
        // Searches depth-first under layout_web and takes the first WebView found. With none
        // found, get(0) throws.
        webViews(driver.find("layout_web", 1), found);
        return found.get(0);
    }

    private static void webViews(View view, List<WebView> found) {
        if (view instanceof WebView) {
            found.add((WebView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                webViews(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** The web test ends: its page goes to the callback address. */
    private void endTest() {
        WebView web = page();
        // The callback address the app sent as cbfinish, with a query added, as the web test would
        // load it when it finishes.
        final Uri url = Uri.parse(Contents.EVCBURL + "?finish=1");
        // Calls the app's WebViewClient directly with a main-frame GET that is a redirect without
        // a gesture. This stands in for the page navigating there itself.
        boolean consumed = shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, new WebResourceRequest() {
            public Uri getUrl() {
                return url;
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return true;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return null;
            }
        });
        // True means the app handled the callback itself instead of letting the WebView load it.
        assertTrue(consumed);
        // Lets the end request and the screen change that follows it run.
        driver.settle();
    }

    @Test
    public void browsesEvaluationsAndStartsTheWebTest() {
        start(true);
        tile("专业测评");
        assertTrue(driver.top() instanceof EvaluatingActivity);
        // The list request is expected to carry pageSize "0".
        assertEquals("0", param("evaluation/list", "pageSize"));
        String list = driver.screen();
        // tvJoin shows each evaluation's ouverNum in the form "已有 1200 参加", taken here from e1.
        assertTrue(list, list.contains("tvTitle: 志愿定位测评") && list.contains("tvJoin: 已有 1200 参加")
                && list.contains("tvTitle: 心理健康测评"));

        // The opened row carries e1, whose intro and id the next checks expect.
        driver.step("row statusList 1");
        assertTrue(driver.top() instanceof EvaluatingInfoActivity);
        assertEquals("了解学习习惯", text("tvInfo"));
        driver.step("click btnStart");
        assertTrue(driver.top() instanceof WebViewActivity);
        // The start request carries the evaluation id and the callback address. The response's
        // code goes into Contents.EVCODE, and its url is loaded in the web page.
        assertEquals("e1", param("evaluation/start", "id"));
        assertEquals(Contents.EVCBURL, param("evaluation/start", "cbfinish"));
        assertEquals("EV1001", Contents.EVCODE);
        assertEquals("https://www.service.example/test/do?code=EV1001", shadowOf(page()).getLastLoadedUrl());
    }

    @Test
    public void takesThePositioningEvaluationAndGetsTheReport() {
        // queryChooseStep and an earlier code with its doUrl are what make the positioning screen
        // offer to continue.
        server.answer("choose/subject/subjectOption/province", "[\"河南省\"]")
                .answer("choose/subject/subjectOption/years", "[{\"year\":\"2026\",\"module\":\"1\"}]")
                .answer("choose/subject/subjectOption", "{\"module\":\"1\",\"year\":\"2026\"}")
                .answer("choose/subject/choose/subject/queryChooseStep", "{\"currentStep\":1}")
                .answer("choose/subject/choose/subject/queryNewCollegeEntranceExaminations",
                        "{\"code\":\"EV2000\",\"doUrl\":\"https://www.service.example/test/do?code=EV2000\"}");
        start(true);
        tile("新高考选科");
        // Two list choices lead to the screen that holds btnCeping.
        driver.step("row recyclerList 1");
        driver.step("row recyclerList 1");
        driver.step("click btnCeping");
        assertTrue(driver.top() instanceof PositioningevaluationActivity);

        // a test begun before: continue it
        driver.step("click btnEvaluation");
        assertTrue(driver.screen().contains("tv_dialog_title: 检测到您有未完成的测评，是否继续答题？"));
        driver.step("click btnContinue");
        assertEquals("https://www.service.example/test/do?code=EV2000", shadowOf(page()).getLastLoadedUrl());
        assertEquals("EV2000", Contents.EVCODE);
        // Continuing reuses the earlier doUrl and code without asking startNew for a new test.
        assertTrue(server.requests("evaluation/startNew").isEmpty());
        driver.step("back");

        // or start again, take it to its end and get the report
        driver.step("click btnCeping");
        driver.step("click btnEvaluation");
        driver.step("click btnAgain");
        assertTrue(driver.top() instanceof WebViewActivity);
        // Starting again asks startNew with examMode "2" and typeId "0". Its code, EV2001, is the
        // one evaluation/end must receive.
        assertEquals("2", param("evaluation/startNew", "examMode"));
        assertEquals("0", param("evaluation/startNew", "typeId"));
        // Ending the test sends its code to evaluation/end and moves to MyreportActivity. There,
        // the finished record from REVIEW_LOG shows 查看报告.
        endTest();
        assertEquals("EV2001", param("evaluation/end", "code"));
        assertTrue(driver.top() instanceof MyreportActivity);
        assertTrue(driver.screen().contains("tvState: 查看报告"));
    }

    @Test
    public void myReportsOpenAReportOrResumeATest() {
        start(true);
        driver.step("click rbPersonal");
        driver.step("click btnReport");
        assertTrue(driver.top() instanceof MyreportActivity);
        String reports = driver.screen();
        // The pending record shows 继续答题 instead of a report link.
        assertTrue(reports, reports.contains("tvName: 学习状态测评") && reports.contains("tvState: 继续答题"));

        // A finished row opens its reportUrl under the title 测评报告.
        driver.step("row recyclerList 1");
        assertEquals("测评报告", text("tv_title"));
        assertEquals("https://www.service.example/report/EV1001", shadowOf(page()).getLastLoadedUrl());
        driver.step("back");

        // A pending row reloads its doUrl, and ending that test sends the record's own code.
        driver.step("row recyclerList 2");
        assertEquals("https://www.service.example/test/do?code=EV0990", shadowOf(page()).getLastLoadedUrl());
        endTest();
        assertEquals("EV0990", param("evaluation/end", "code"));
        // back on the list, which reloads
        assertTrue(driver.top() instanceof MyreportActivity);
        // Two list requests: the first load and the reload after the ended test returns here.
        assertEquals(2, server.requests("mine/reviewLog").size());
    }

    @Test
    public void bindsTheStudentNumberAndTheHuixueAccount() {
        server.answer("gradesAnalysis/checkBind", "{\"isBind\":\"0\"}");
        start(true);
        tile("学情管理");
        assertTrue(driver.top() instanceof StunumberBindActivity);
        driver.step("click btnCommit");
        // The number is checked before the name, so the toasts come in that order.
        assertEquals("请填写学号", toast());
        driver.step("type etNumber 20260101");
        driver.step("click btnCommit");
        assertEquals("请填写姓名", toast());
        driver.step("type etName 李雷");
        driver.step("click btnCommit");
        // The typed values go as the sno and sname query parameters.
        assertEquals("20260101", param("gradesAnalysis/checkStudent", "sno"));
        assertEquals("李雷", param("gradesAnalysis/checkStudent", "sname"));
        assertTrue(driver.top() instanceof AnalysisHomeActivity);
        // With isBind "1", the server's msg is shown and the app moves on to AnalysisHomeActivity.
        assertEquals("绑定成功", toast());
        driver.step("click btn_title_left");

        // a Huixue student binds the Huixue account from the evaluation tile
        server.answer("mine/judgeHxStudent", "\"1\"")
                .answer("v2/code/find", "{\"codeValue\":\"<p>慧学号印在慧学卡背面</p>\"}")
                .answer("mine/bindHxxAccount", "{\"msg\":\"慧学号绑定成功\"}");
        tile("专业测评");
        assertEquals("慧学号绑定", text("tvTitle"));
        assertEquals("sys_code_bind_hxx_account", param("v2/code/find", "codeKey"));
        driver.step("type etNumber HX2026001");
        driver.step("type etName 李雷");
        driver.step("click btnCommit");
        // The binding goes as a form body, with the typed name percent-encoded as UTF-8.
        assertEquals("hxSno=HX2026001&hxStudentName=%E6%9D%8E%E9%9B%B7", last("mine/bindHxxAccount").getBody().readUtf8());
        assertEquals("慧学号绑定成功", toast());
        assertFalse(driver.top() instanceof StunumberBindActivity);
    }

    @Test
    public void statusAndHuixueBindingAnsweredWithoutData() {
        // A "null" body is a success with no data. The tests expect it to open no dialog and to
        // keep MainActivity on top, for both tile taps.
        server.answer("mine/judgeHxStudent", "null")
                .answer("v2/code/find", "{\"codeValue\":\"<p>慧学号印在慧学卡背面</p>\"}");
        start(true);
        // no status opens nothing and ends the loading, from the tile page and from 最近使用 alike
        tile("专业测评");
        assertFalse(driver.screen().contains("dialog:"));
        tile("专业测评");
        assertFalse(driver.screen().contains("dialog:"));
        assertTrue(driver.top() instanceof MainActivity);

        // the binding's plain "200" without data is a done binding
        server.answer("mine/judgeHxStudent", "\"1\"");
        tile("专业测评");
        driver.step("type etNumber HX2026001");
        driver.step("type etName 李雷");
        driver.step("click btnCommit");
        // A binding answered with no data counts as done: the expected toast is "ok" and the
        // binding page closes.
        assertEquals("ok", toast());
        assertFalse(driver.top() instanceof StunumberBindActivity);
    }

    @Test
    public void showsTrendsReportsAndTheScoreTable() {
        start(true);
        tile("学情管理");
        assertTrue(driver.top() instanceof AnalysisHomeActivity);
        LineChart score = (LineChart) driver.find("chartScore", 1);
        // There are four series in the total-score view and two after math is picked. Index 0
        // holds the student's own score: 586 here for the second exam, and 125 below for math in
        // the first.
        assertEquals(4, score.getData().getDataSetCount());
        assertEquals(586f, score.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0);
        // The exam button starts on the newest exam's name.
        assertEquals("高三二模", text("btnTime"));
        RadarData radar = ((RadarChart) driver.find("chartRadar", 1)).getData();
        // science: physics on the 150 scale
        assertEquals(117f, radar.getDataSetByIndex(2).getEntryForIndex(3).getY(), 0);

        driver.step("click btnScore");
        // Row 2 of the first column is the one that switches the chart to math.
        pick(0, 2);
        assertEquals("数学", text("btnScore"));
        assertEquals(2, score.getData().getDataSetCount());
        assertEquals(125f, score.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0);
        driver.step("click btnRankingType");
        pick(0, 1);
        assertEquals("班级", text("btnRankingType"));

        driver.step("row recyclerList 1");
        assertTrue(driver.top() instanceof ReportInfoActivity);
        String report = driver.screen();
        assertTrue(report, report.contains("tvTerm: 第 1 学期学情报告") && report.contains("最高总分 586 分")
                && report.contains("波动最大科目 化学（12.5 分）"));
        driver.step("back");
        driver.step("click btnScoreList");
        assertTrue(driver.top() instanceof ScoreListActivity);
        String table = driver.screen();
        // The table shows rank as grade rank over class rank ("86/5") and math as a float
        // ("132.0").
        assertTrue(table, table.contains("-: 物理") && table.contains("-: 86/5") && table.contains("-: 132.0"));
    }

    @Test
    public void twoExamsOfOneNameShowTheFirstOnTheRadar() {
        // Both entries share one name. The checks show the first one is used: physics 78 gives
        // 117, not 90 giving 135, and the marker shows math 132, not 140.
        String exams = "[" + exam("高三二模", 586, 132, 78, 86) + "," + exam("高三二模", 600, 140, 90, 50) + "]";
        server.answer("gradesAnalysis/queryGradesTrend", exams);
        start(true);
        tile("学情管理");
        RadarData radar = ((RadarChart) driver.find("chartRadar", 1)).getData();
        // The science radar has six axes in data set 2.
        assertEquals(6, radar.getDataSetByIndex(2).getEntryCount());
        assertEquals(117f, radar.getDataSetByIndex(2).getEntryForIndex(3).getY(), 0);
        RadarMarkerView marker = new RadarMarkerView(driver.top(), R.layout.layout_chart_score_marker2,
                Arrays.asList(new Gson().fromJson(exams, LearningAnalysisEntity[].class)), "高三二模");
        marker.refreshContent(null, null);
        assertEquals("数学成绩: 132.0 分", ((TextView) marker.findViewById(R.id.tvScore2)).getText().toString());
    }

    @Test
    public void evaluationsAndTrendsWithoutDataLeaveTheScreensEmpty() {
        List<Throwable> crashes = new ArrayList<>();
        // Collects the RxJava errors that no subscriber handled. The test expects the list to stay
        // empty.
        RxJavaPlugins.setErrorHandler(crashes::add);
        // A "null" evaluation list and empty trend and report arrays must still leave the screens
        // usable.
        server.answer("evaluation/list", "null").answer("gradesAnalysis/queryGradesTrend", "[]")
                .answer("gradesAnalysis/queryGradesReportList", "[]");
        start(true);
        tile("专业测评");
        assertTrue(driver.top() instanceof EvaluatingActivity);
        driver.step("click btn_title_left");

        tile("学情管理");
        // no exam to pick, and a subject or rank type picked before the data draws nothing
        driver.step("click btnTime");
        driver.step("click btnScore");
        pick(0, 2);
        assertEquals("数学", text("btnScore"));
        driver.step("click btnRankingType");
        pick(0, 1);
        assertEquals("班级", text("btnRankingType"));
        // a swipe over the empty report strip
        ((RecyclerView) driver.find("recyclerList", 1)).fling(8000, 0);
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    @Test
    public void convertsATotalScoreForASchool() {
        start(true);
        tile("学情管理");
        // This indicator row opens the grade conversion page.
        driver.step("row magic_indicator 2");
        driver.step("click btnGetgrade");
        assertEquals("请选择学校", toast());

        driver.step("click btnSelect");
        // The first select confirms the area picker's preset rows, which start the school query
        // with province and area. The second select confirms the school.
        driver.step("click select");
        assertEquals("北京市", param("mine/heightSchoolVoQuery", "province"));
        assertEquals("东城区", param("mine/heightSchoolVoQuery", "area"));
        driver.step("click select");
        assertEquals("北京市第一中学", text("tvSchoolName"));
        // The chosen school's code is also stored in SharedPreferences under schoolCode.
        assertEquals("110101001", SharedPreferencesUtils.getParam("schoolCode", ""));

        driver.step("click btnLik");
        driver.step("row tagYear 2");
        driver.step("click btnGetgrade");
        assertEquals("请填写成绩", toast());
        driver.step("type etScore 751");
        driver.step("click btnGetgrade");
        // 751 is rejected on the device: no conversion request is recorded. 612 is accepted next.
        assertEquals("请输入正确成绩", toast());
        assertTrue(server.requests("convert/findGradeConvertByTotal").isEmpty());
        driver.step("type etScore 612");
        driver.step("click btnGetgrade");
        assertEquals("612", param("convert/findGradeConvertByTotal", "total"));
        assertEquals("1", param("convert/findGradeConvertByTotal", "kind"));
        assertEquals("110101001", param("convert/findGradeConvertByTotal", "schoolCode"));
        // The expected grade is worked out at run time as the calendar year plus one. A run in
        // year Y expects Y+1.
        assertEquals("" + (Calendar.getInstance().get(Calendar.YEAR) + 1), param("convert/findGradeConvertByTotal", "grade"));
        assertTrue(driver.top() instanceof GradeConversionResultActivity);
        String result = driver.screen();
        assertTrue(result, result.contains("tvSchoolName: 北京市第一中学") && result.contains("tvScore: 79")
                && result.contains("tvLevel: B+"));
    }

    @Test
    public void setsTheTargetUniversity() {
        // Login info, the stored target, the save answer and the university search feed the target
        // flow. loginByAccount returns the token t1.
        server.answer("app/getLoginInfo", "{\"account\":\"13812345678\",\"isVip\":\"0\",\"student\":{\"name\":\"李雷\","
                        + "\"province\":\"河南省\",\"displayBigScreen\":\"1\"}}")
                .answer("mine/queryStudentTargetInfo", "{\"id\":\"tg1\",\"targetUniversity\":\"郑州大学\",\"targetUniversityId\":\"u1\","
                        + "\"targetMajor\":\"软件工程\",\"personalMotto\":\"天道酬勤\"}")
                .answer("mine/studentUserInfoSave", "\"ok\"")
                .answer("findUniversity/searchWords", "{\"list\":[{\"keyword\":\"北京\"}]}")
                .answer("findUniversity/list", "{\"isLastPage\":true,\"list\":[{\"id\":\"u9\",\"name\":\"北京大学\"}]}");
        server.answer("app/loginByAccount", "{\"token\":\"t1\"}");
        // The run starts logged out and logs in through the personal tab. The btn_ok and
        // tvAgreement taps come before the login click.
        start(false);
        driver.step("click rbPersonal");
        driver.step("click btnLogin");
        driver.step("click btn_ok");
        driver.step("type etNum 13812345678");
        driver.step("type etPsw 123456");
        driver.step("click tvAgreement");
        driver.step("click btnLogin");
        driver.step("click rbPersonal");
        driver.step("click btnTarget");
        assertTrue(driver.top() instanceof MyTargetAvtivity);
        assertEquals("郑州大学", text("tvSchool"));
        assertEquals("天道酬勤", text("etMotto"));

        driver.step("click tvSchool");
        // Picks the hot search word, then the only search result, u9, which returns to the target
        // page.
        driver.step("row tagHot 1");
        driver.step("row recyclerList 1");
        assertTrue(driver.top() instanceof MyTargetAvtivity);
        assertEquals("北京大学", text("tvSchool"));
        driver.step("type etMotto 永不放弃");
        driver.step("click btn_title_right2");
        String body = last("mine/studentUserInfoSave").getBody().readUtf8();
        // The save sends the stored target's id with the new university id and the new motto,
        // percent-encoded.
        assertTrue(body, body.contains("id=tg1") && body.contains("targetUniversityId=u9")
                && body.contains("personalMotto=%E6%B0%B8%E4%B8%8D%E6%94%BE%E5%BC%83"));
        assertEquals("保存成功", toast());
        assertFalse(driver.top() instanceof MyTargetAvtivity);

        // a big-screen student reaches it from the evaluation tile too
        server.answer("mine/judgeHxStudent", "\"2\"");
        driver.step("click rbHome");
        tile("专业测评");
        assertTrue(driver.top() instanceof MyTargetAvtivity);
    }

    @Test
    public void evaluationGatesAndTheHalfHourRule() {
        start(false);
        tile("专业测评");
        driver.step("click btn_title_right");
        // Logged out, the title's right button asks the user to log in first.
        assertTrue(driver.screen().contains("tv_dialog_title: 您还未登录，请先登录"));
        driver.step("back");
        assertTrue(driver.top() instanceof EvaluatingActivity);
        driver.step("click layoutEvaluation");
        driver.step("click btnStart");
        // Logged out, start sends no request, and 学情管理 does not call checkBind.
        assertTrue(server.requests("evaluation/start").isEmpty());
        driver.step("back");
        driver.step("back");
        driver.step("back");
        tile("学情管理");
        assertTrue(server.requests("gradesAnalysis/checkBind").isEmpty());
        driver.step("back");

        // a test begun within half an hour: a finished newest record blocks, a pending one resumes
        SharedPreferencesUtils.setParam("token", "t1");
        // When start is refused with state 453, the app reads only the newest review record, with
        // pageSize "1". A finished record gives the half-hour toast. A pending one resumes its
        // doUrl and takes its code into EVCODE.
        server.refuse("evaluation/start", "453", "已开始测评")
                .answer("mine/reviewLog", "{\"list\":[{\"code\":\"EV1001\",\"state\":\"1\"}]}");
        tile("专业测评");
        driver.step("click layoutEvaluation");
        driver.step("click btnStart");
        assertEquals("30分钟内只能答题一次哦", toast());
        assertEquals("1", param("mine/reviewLog", "pageSize"));
        server.answer("mine/reviewLog", "{\"list\":[{\"code\":\"EV0990\",\"state\":\"0\","
                + "\"doUrl\":\"https://www.service.example/test/do?code=EV0990\"}]}");
        driver.step("click btnStart");
        assertEquals("https://www.service.example/test/do?code=EV0990", shadowOf(page()).getLastLoadedUrl());
        assertEquals("EV0990", Contents.EVCODE);
    }

    @Test
    public void serverRefusalsAreShown() {
        // A refused list shows the server's msg and renders no evaluation rows.
        server.refuse("evaluation/list", "500", "测评列表维护中")
                .answer("gradesAnalysis/checkBind", "{\"isBind\":\"0\"}")
                .answer("gradesAnalysis/checkStudent", "{\"isBind\":\"0\",\"msg\":\"学号与姓名不匹配\"}")
                .answer("convert/findGradeConvertByTotal", "[]");
        start(true);
        tile("专业测评");
        assertEquals("测评列表维护中", toast());
        assertFalse(driver.screen().contains("layoutEvaluation"));
        driver.step("click btn_title_left");

        tile("学情管理");
        driver.step("type etNumber 20260101");
        driver.step("type etName 韩梅梅");
        driver.step("click btnCommit");
        assertEquals("学号与姓名不匹配", toast());
        // isBind "0" keeps the binding page open and shows the server's msg.
        assertTrue(driver.top() instanceof StunumberBindActivity);

        // The school is stored beforehand, so the conversion runs without the school picker.
        SharedPreferencesUtils.setParam("schoolName", "北京市第一中学");
        SharedPreferencesUtils.setParam("schoolCode", "110101001");
        server.answer("gradesAnalysis/checkStudent", "{\"isBind\":\"1\",\"subjectType\":\"0\",\"msg\":\"绑定成功\"}");
        driver.step("click btnCommit");
        driver.step("row magic_indicator 2");
        driver.step("type etScore 600");
        driver.step("click btnGetgrade");
        // An empty conversion answer gives a toast instead of the result page.
        assertEquals("无相关成绩数据", toast());
        server.answer("mine/heightSchoolVoQuery", "{\"list\":[]}");
        driver.step("click btnSelect");
        driver.step("click select");
        // An empty school list for the picked area gives a toast.
        assertEquals("该区域下暂无开通学校，请重新选择", toast());
    }

    @Test
    public void anAnswerPageKeepsOneOptionPicked() {
        // no screen of the app hosts the question page yet: it is shown on its own
        ItemQuestionsEntity question = new Gson().fromJson("{\"title\":\"你更喜欢哪类活动？\",\"options\":"
                + "[{\"title\":\"动手制作\"},{\"title\":\"阅读写作\"},{\"title\":\"组织活动\"}]}", ItemQuestionsEntity.class);
        Bundle args = new Bundle();
        args.putSerializable("data", question);
        AnswerFragment fragment = new AnswerFragment();
        fragment.setArguments(args);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so its view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        View page = fragment.getView();
        assertEquals("你更喜欢哪类活动？", ((TextView) page.findViewById(R.id.tvSubject)).getText().toString());
        RecyclerView options = page.findViewById(R.id.recyclerOption);
        // Measure and layout create the option rows, so they can be clicked as children.
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 1080, 1920);
        options.getChildAt(1).findViewById(R.id.tvOption).performClick();
        options.getChildAt(2).findViewById(R.id.tvOption).performClick();
        // A second layout rebinds the rows, so the checked state below reflects the data after
        // both clicks.
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 1080, 1920);

        // Clicking option 1 and then option 2 leaves only option 2 selected, in both the entity
        // and the view.
        assertFalse(question.getOptions().get(1).isSelect());
        assertTrue(question.getOptions().get(2).isSelect());
        assertTrue(((CheckedTextView) options.getChildAt(2).findViewById(R.id.tvOption)).isChecked());
        assertFalse(((CheckedTextView) options.getChildAt(1).findViewById(R.id.tvOption)).isChecked());
    }
}
