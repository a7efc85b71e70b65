/*
 * Drives the app under Robolectric from its launcher to the home, taps the query-service tiles,
 * and checks three things: which activity opens, what text it shows, and which query parameters
 * its requests carried. Each test first registers canned answers on the test server by path, so
 * they are ready before the app asks. It then gets an AppDriver from home() and chains taps
 * through the tile, pickSchool and pick helpers. param reads back the latest recorded request to a
 * path. Tests that collect async failures swap RxJava's error handler, which tearDown restores
 * along with stopping the server.
 */
package com.obnoria.bogueducation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.obnoria.bogueducation.activity.home.RevisegradeActivity;
import com.obnoria.bogueducation.activity.home.advance.AdvanceBatchMajorActivity;
import com.obnoria.bogueducation.activity.home.advance.AdvanceBatchNewActivity;
import com.obnoria.bogueducation.activity.home.advance.AdvanceBatchScreenActivity;
import com.obnoria.bogueducation.activity.home.batchline.BatchlineActivity;
import com.obnoria.bogueducation.activity.home.batchline.BatchlineNewActivity;
import com.obnoria.bogueducation.activity.home.fractionalline.FractionallineActivity;
import com.obnoria.bogueducation.activity.home.luqu.AdmissionProbabilityActivity;
import com.obnoria.bogueducation.activity.home.major.MajorDetailsActivity;
import com.obnoria.bogueducation.activity.home.school.EnrollmentplanActivity;
import com.obnoria.bogueducation.activity.home.weici.WeiciSearchActivity;
import com.obnoria.bogueducation.activity.home.zsplan.ZhaosplanActivity;
import com.obnoria.bogueducation.activity.login.LoginActivity;
import com.obnoria.bogueducation.activity.personal.VipInformationActivity;
import com.obnoria.bogueducation.entity.SchoolEntity;
import com.obnoria.bogueducation.fragment.home.major.EnrollmentplanFragment;
import com.obnoria.bogueducation.fragment.home.major.FractionallineFragment;
import com.obnoria.bogueducation.fragment.home.major.MajorscoreLineFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import androidx.viewpager.widget.ViewPager;
import io.reactivex.plugins.RxJavaPlugins;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Score lines, enrolment plans, batch lines, rank lookup, art and advance batch, admission
 * probability: each job from the home tiles, then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreLineJobsTest {

    // the tiles of the home's "查询服务" page
    private static final String RANK = "位次查询";
    private static final String SCORE_LINE = "分数线";
    private static final String PLAN = "招生计划";
    private static final String ART = "艺体类";
    private static final String BATCH_LINE = "批次线";
    private static final String PROBABILITY = "录取概率";

    /**
     * One-page school list holding a single school with id u1. The same body answers both the
     * university list and the quick search, so whichever screen fetches it, the picked school is
     * u1, the value later checked as universityId.
     */
    private static final String SCHOOLS = "{\"isLastPage\":true,\"list\":[{\"id\":\"u1\",\"name\":\"南京大学\","
            + "\"type\":\"综合\",\"subjection\":\"教育部\",\"nature\":\"1\",\"province\":\"江苏\"}]}";
    /**
     * Selector tree with one year and two subject types, each with one batch of code 1. Type 1
     * carries group codes 01 and 02, type 2 only 04, so picking type 2 leaves 04 as the only
     * group.
     */
    private static final String SELECTS = "[{\"year\":\"2024\",\"types\":["
            + "{\"type\":\"1\",\"typeName\":\"物理类\",\"recruits\":[{\"recruit\":\"1\",\"recruitName\":\"本科批\",\"groupCodes\":[\"01\",\"02\"]}]},"
            + "{\"type\":\"2\",\"typeName\":\"历史类\",\"recruits\":[{\"recruit\":\"1\",\"recruitName\":\"本科批\",\"groupCodes\":[\"04\"]}]}]}]";
    /**
     * The user's saved score, 612 at rank 15230 with type 1. The rank and probability screens
     * start from it, and it is sent on as "612.0" or "612" depending on the screen.
     */
    private static final String SCORE = "{\"list\":[{\"score\":\"612\",\"rank\":\"15230\",\"type\":\"1\",\"recruit\":\"1\"}]}";

    /**
     * JUnit builds a new test instance per test method, so each test gets its own server and its
     * own answers.
     */
    private final TestServer server = new TestServer();

    @After
    public void tearDown() {
        // Passing null restores RxJava's default handler, so a test that routed errors into a list
        // does not leave that handler for the next test.
        RxJavaPlugins.setErrorHandler(null);
        server.stop();
    }

    /** The app from its launcher to the home, the user logged in (and VIP) by the test's call. */
    private AppDriver home(boolean login, boolean vip) {
        // The token and province are written before launch so the app finds them when it starts.
        // The province text matches the fullName in the province list, whose areaCode 320000 later
        // comes back as provinceCode.
        if (login) {
            SharedPreferencesUtils.setParam("token", "t1");
            SharedPreferencesUtils.setParam("province", "江苏");
        }
        // VIP is stored as the string "1"; tests that pass false leave the key unset.
        if (vip) {
            SharedPreferencesUtils.setParam("isVip", "1");
        }
        // These four answers must be registered before launch because the home requests them as it
        // starts.
        server.answer("common/api/province/list", "{\"list\":[{\"areaCode\":\"320000\",\"fullName\":\"江苏\",\"fillingMode\":\"1\"}]}");
        server.answer("findUniversity/searchWords", "{\"list\":[{\"keyword\":\"南京大学\"}]}");
        server.answer("findUniversity/list", SCHOOLS);
        server.answer("common/api/quick/searchUniversity", SCHOOLS);
        AppDriver driver = new AppDriver().launch();
        driver.waitFor(5000);
        // btn_cancel is tapped before the driver is handed back, so each test starts with nothing
        // standing over the home.
        driver.step("click btn_cancel");
        return driver;
    }

    /**
     * Taps the home tile of that name on its page (the last one shown: a tile once used is also
     * put in the "最近使用" row above the pages).
     */
    private static void tile(AppDriver driver, String name) {
        // found keeps the last matching index, not the first. If a tile's label appears on layouts
        // 2 and 9, the loop ends with 9, so a tile repeated in the recent row above the pages is
        // passed over for the one on its page.
        int found = 0;
        for (int n = 1; ; n++) {
            View layout;
            try {
                // The loop stops when driver.find throws IllegalArgumentException for an index
                // past the last view named layout.
                layout = driver.find("layout", n);
            } catch (IllegalArgumentException e) {
                break;
            }
            // Some layout views may have no tvName child, hence the null check. contentEquals is
            // used because getText returns a CharSequence, not a String.
            TextView label = layout.findViewById(R.id.tvName);
            if (label != null && name.contentEquals(label.getText())) {
                found = n;
            }
        }
        assertTrue("no tile " + name, found > 0);
        driver.step("click layout " + found);
    }

    /** Picks a school through the search screens: the hot keyword, then the first result. */
    private static void pickSchool(AppDriver driver, String opener) {
        // The opener differs per screen (etInput, layoutSchool, btnSearch). tagHot 1 is the one
        // keyword that searchWords answers with, and recyclerList 1 is the only school in SCHOOLS.
        driver.step(opener);
        driver.step("row tagHot 1");
        driver.step("row recyclerList 1");
    }

    /** Taps row n of the shown picker and confirms it. */
    private static void pick(AppDriver driver, int n) {
        // The picker lives in the latest dialog, so its ListView is found by walking that dialog's
        // decor view. If the dialog holds no ListView, listIn returns null and this line throws.
        ListView column = listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // List positions are zero-based while n counts from 1, so pick(driver, 2) clicks position
        // 1. The choice takes effect only once select is clicked.
        column.performItemClick(null, n - 1, n - 1);
        driver.step("click select");
    }

    /**
     * Depth-first search that returns the first ListView met, the view itself included, or null
     * when the tree has none.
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

    /** The parameter of the latest request to the path. */
    private String param(String path, String name) {
        // Asserting first gives a readable failure instead of an IndexOutOfBoundsException from
        // get(-1).
        List<RecordedRequest> requests = server.requests(path);
        assertFalse("no request to " + path, requests.isEmpty());
        // The latest request is taken so that after a filter change the refetch is read, not the
        // first load. OkHttp's queryParameter returns null for an absent name, which several tests
        // assert on.
        return requests.get(requests.size() - 1).getRequestUrl().queryParameter(name);
    }

    private void answerScoreLines() {
        // The three selector endpoints share SELECTS. Tests that need other options call
        // server.answer on the same path afterwards.
        server.answer("findUniversity/info/queryYearAndTypeTwoByUniversityId", SELECTS);
        server.answer("findUniversity/info/queryMajorLineSelectsByParams", SELECTS);
        server.answer("findUniversity/info/queryRecruitPlanSelectsByParams", SELECTS);
        server.answer("findUniversity/info/lineNewAndOld", "{\"list\":[{\"year\":\"2024\",\"recruitName\":\"本科批\","
                + "\"firstChoice\":\"物理\",\"maxScore\":\"665\",\"avgScore\":\"650\",\"minScore\":\"641\",\"minRank\":\"3120\",\"recruitNum\":\"320\"}]}");
        // chooseLevel 3 is what the score-line test relies on for the row to open major details.
        // minScore arrives as "655.0" and is shown as 655.
        server.answer("findUniversity/info/majorLineNew", "{\"list\":[{\"majorName\":\"计算机科学与技术\",\"chooseLevel\":\"3\","
                + "\"majorThird\":\"m3\",\"selectTips\":\"物理+化学\",\"minScore\":\"655.0\",\"minRank\":\"1800\",\"recruitNum\":\"40\"}]}");
        server.answer("findUniversity/info/recruitPlanNew", "{\"list\":[{\"majorName\":\"软件工程\",\"majorCode\":\"080902\","
                + "\"planNum\":\"25\",\"studyYear\":\"4年\",\"tuition\":\"5200\"}]}");
    }

    @Test
    public void schoolAndMajorScoreLinesOfASearchedSchool() {
        answerScoreLines();
        AppDriver driver = home(true, true);
        tile(driver, SCORE_LINE);
        assertTrue(driver.top() instanceof FractionallineActivity);
        // Choosing a school from the score-line search opens the school's tab activity rather than
        // returning to the search.
        pickSchool(driver, "click etInput");

        assertTrue(driver.top() instanceof EnrollmentplanActivity);
        String screen = driver.screen();
        assertTrue(screen, screen.contains("tv_title: 南京大学"));
        // The school-line row joins year and batch name in one view, and minimum score and rank in
        // another, as in "641 3120".
        assertTrue(screen, screen.contains("tvYearPc: 2024 本科批") && screen.contains("tvScoreMin: 641 3120"));
        assertTrue(screen, screen.contains("tvName: 计算机科学与技术") && screen.contains("tvScoreMin: 655 1800"));
        assertEquals("u1", param("findUniversity/info/lineNewAndOld", "universityId"));
        // type 1 is the first subject type in SELECTS, sent before the user picks one.
        assertEquals("1", param("findUniversity/info/lineNewAndOld", "type"));
        assertEquals("320000", param("findUniversity/info/majorLineNew", "provinceCode"));
        // Opened from the score-line tile, the pager starts on tab 0.
        assertEquals(0, ((ViewPager) driver.find("viewPager", 1)).getCurrentItem());

        // a level-3 major opens its details; the school is kept in the score-line history
        driver.step("click layout 1");
        assertTrue(driver.top() instanceof MajorDetailsActivity);
        // Four backs are needed to leave details, the school tabs and the search screens before
        // the score-line screen is on top again.
        driver.step("back");
        driver.step("back");
        driver.step("back");
        driver.step("back");
        assertTrue(driver.top() instanceof FractionallineActivity);
        // The school opened before is now the first row of the history tags and reopens its tabs
        // directly.
        driver.step("row tagHistory 1");
        assertTrue(driver.top() instanceof EnrollmentplanActivity);
        assertTrue(driver.screen().contains("tv_title: 南京大学"));
    }

    @Test
    public void aYearWithoutTypesOrGroupCodesCanBePickedOnEachTab() {
        List<Throwable> crashes = new ArrayList<>();
        // Errors RxJava cannot deliver go into this list instead of reaching the default handler,
        // so the final assertion can show them.
        RxJavaPlugins.setErrorHandler(crashes::add);
        answerScoreLines();
        server.answer("findUniversity/info/queryYearAndTypeTwoByUniversityId", "[{\"year\":\"2024\",\"types\":"
                + "[{\"type\":\"1\",\"typeName\":\"物理类\"}]},{\"year\":\"2023\",\"types\":[]}]");
        // 2024's batch has no group codes, 2023 has no types
        String years = "[{\"year\":\"2024\",\"types\":[{\"type\":\"1\",\"typeName\":\"物理类\",\"recruits\":"
                + "[{\"recruit\":\"1\",\"recruitName\":\"本科批\"}]}]},{\"year\":\"2023\",\"types\":[]}]";
        server.answer("findUniversity/info/queryMajorLineSelectsByParams", years);
        server.answer("findUniversity/info/queryRecruitPlanSelectsByParams", years);
        AppDriver driver = home(true, true);
        tile(driver, SCORE_LINE);
        pickSchool(driver, "click etInput");
        driver.step("click tvYear");
        // Row 2 of the year picker is the second year, which has no types at all.
        pick(driver, 2);
        assertEquals("2023", param("findUniversity/info/lineNewAndOld", "year"));
        // Tab 2 is the major list and tab 3 the plan list. Each switches to the typeless year and
        // back, and the request after each pick must carry the chosen year.
        for (int tab = 2; tab <= 3; tab++) {
            String list = tab == 2 ? "findUniversity/info/majorLineNew" : "findUniversity/info/recruitPlanNew";
            driver.step("click tvYear " + tab);
            pick(driver, 2);
            assertEquals("2023", param(list, "year"));
            driver.step("click tvYear " + tab);
            pick(driver, 1);
            assertEquals("2024", param(list, "year"));
        }
        // The first year's batch has no groupCodes, so the plan request goes out with no
        // majorGroupCode parameter.
        assertNull(param("findUniversity/info/recruitPlanNew", "majorGroupCode"));
        // Comparing with an empty list prints any collected throwables if one arrived.
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    @Test
    public void enrolmentPlanOpensOnThePlanTab() {
        answerScoreLines();
        AppDriver driver = home(true, true);
        tile(driver, PLAN);
        assertTrue(driver.top() instanceof ZhaosplanActivity);
        assertTrue(driver.screen().contains("tv_title: 招生计划"));
        pickSchool(driver, "click etInput");

        assertTrue(driver.top() instanceof EnrollmentplanActivity);
        // Opened from the plan tile, the pager starts on index 2, the plan tab, not tab 0 as from
        // the score-line tile.
        assertEquals(2, ((ViewPager) driver.find("viewPager", 1)).getCurrentItem());
        String screen = driver.screen();
        assertTrue(screen, screen.contains("tvName: 软件工程") && screen.contains("tvPlanNum: 25")
                && screen.contains("tvMoney: 4年 5200"));
        // The plan list first asks with orderBy 1; tapping the plan-number header asks again with
        // 0.
        assertEquals("1", param("findUniversity/info/recruitPlanNew", "orderBy"));
        driver.step("click ctvPlanNum");
        assertEquals("0", param("findUniversity/info/recruitPlanNew", "orderBy"));
        assertEquals("u1", param("findUniversity/info/recruitPlanNew", "universityId"));
    }

    @Test
    public void legacyTabsLoadTheirLists() {
        SharedPreferencesUtils.setParam("province", "江苏");
        // Seed row with type 1 and recruit 0. The assertions below show these codes as the labels
        // 理科 and 本一批, and recruit 0 is sent back on lineNew.
        server.answer("findUniversity/info/line", "{\"list\":[{\"type\":\"1\",\"recruit\":\"0\"}]}");
        server.answer("findUniversity/info/lineNew", "{\"list\":[{\"year\":\"2023\",\"type\":\"1\",\"recruit\":\"0\","
                + "\"maxScore\":\"660\",\"avgScore\":\"648\",\"minScore\":\"640\",\"minRank\":\"3200\",\"recruitNum\":\"300\"}]}");
        server.answer("findUniversity/info/queryMajorLineDirectionsByParams", "[]");
        server.answer("findUniversity/info/majorLine", "{\"list\":[{\"majorName\":\"数学\",\"type\":\"1\",\"recruit\":\"0\",\"year\":\"2023\","
                + "\"minScore\":\"650\",\"minRank\":\"2500\",\"recruitNum\":\"20\"}]}");
        server.answer("findUniversity/info/recruitPlan", "{\"list\":[{\"majorName\":\"物理学\",\"type\":\"1\",\"recruit\":\"0\",\"year\":\"2023\","
                + "\"number\":\"070201\",\"planNum\":\"15\",\"studyYear\":\"4年\",\"money\":\"5000\"}]}");
        server.answer("findUniversity/info/queryRecruitPlanDirectionsByParams", "[]");
        AppDriver driver = new AppDriver();

        // Each legacy tab is built with u1 and an empty school list, then hosted on its own.
        String lines = hosted(driver, new FractionallineFragment("u1", new ArrayList<SchoolEntity.ListBean>()));
        assertTrue(lines, lines.contains("tvXuanke: 理科") && lines.contains("tvPici: 本一批"));
        // The legacy school line joins year, type label and batch label with a tab between the
        // last two.
        assertTrue(lines, lines.contains("tvYearPc: 2023 理科\t本一批") && lines.contains("tvScoreMin: 640 3200"));
        assertEquals("0", param("findUniversity/info/lineNew", "recruit"));

        String majors = hosted(driver, new MajorscoreLineFragment("u1", new ArrayList<SchoolEntity.ListBean>()));
        assertTrue(majors, majors.contains("tvName: 数学") && majors.contains("tvScoreMin: 650 2500"));

        String plan = hosted(driver, new EnrollmentplanFragment("u1", new ArrayList<SchoolEntity.ListBean>()));
        assertTrue(plan, plan.contains("tvName: 物理学") && plan.contains("tvMajorNum: 070201") && plan.contains("tvMoney: 4年 5000"));
    }

    @Test
    public void legacyTabsTakeAnswersWithoutDataOrFailing() {
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        // A JSON null body for the seed must not crash the tab.
        server.answer("findUniversity/info/line", "null");
        AppDriver driver = new AppDriver();
        hosted(driver, new FractionallineFragment("u1", new ArrayList<SchoolEntity.ListBean>()));
        // Here the seed is readable but the directions answer is null.
        server.answer("findUniversity/info/line", "{\"list\":[{\"type\":\"1\",\"recruit\":\"0\"}]}");
        server.answer("findUniversity/info/queryMajorLineDirectionsByParams", "null");
        hosted(driver, new FractionallineFragment("u1", new ArrayList<SchoolEntity.ListBean>()));
        // a seed that can't be read shows the error state on each tab
        server.answer("findUniversity/info/line", "\"-\"").answer("findUniversity/info/majorLine", "\"-\"")
                .answer("findUniversity/info/recruitPlan", "\"-\"");
        for (Fragment tab : new Fragment[]{new FractionallineFragment("u1", new ArrayList<SchoolEntity.ListBean>()),
                new MajorscoreLineFragment("u1", new ArrayList<SchoolEntity.ListBean>()),
                new EnrollmentplanFragment("u1", new ArrayList<SchoolEntity.ListBean>())}) {
            String failed = hosted(driver, tab);
            assertTrue(failed, failed.contains("-: 加载失败"));
        }
        // The plan seed is readable and its directions are null, the same case as above for the
        // plan tab.
        server.answer("findUniversity/info/recruitPlan", "{\"list\":[{\"majorName\":\"物理学\",\"type\":\"1\",\"recruit\":\"0\",\"year\":\"2023\"}]}");
        server.answer("findUniversity/info/queryRecruitPlanDirectionsByParams", "null");
        hosted(driver, new EnrollmentplanFragment("u1", new ArrayList<SchoolEntity.ListBean>()));
        assertEquals(new ArrayList<Throwable>(), crashes);
        // Requests to both directions paths are counted together over every hosting in this test;
        // the total must be exactly 2.
        assertEquals(2, server.requests("findUniversity/info/queryRecruitPlanDirectionsByParams").size()
                + server.requests("findUniversity/info/queryMajorLineDirectionsByParams").size());
    }

    /** Nothing in the app hosts the legacy tabs any more: a plain activity holds one. */
    private static String hosted(AppDriver driver, Fragment fragment) {
        // setup() takes the bare activity through create, start and resume, so it can take a
        // fragment at once.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously into the window's content frame, so
        // getView is not null on the next lines.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // settle lets the fragment's requests answer before its views are read.
        driver.settle();
        StringBuilder out = new StringBuilder();
        texts(fragment.getView(), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        // A view that is not VISIBLE is skipped together with all its children, so hidden empty or
        // error views never reach the text.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Each TextView becomes one line "id: text", for example "tvScore: 612分". Views
            // without an id are written as "-", and newlines in the text become spaces so one view
            // stays on one line.
            out.append(view.getId() == View.NO_ID ? "-" : view.getResources().getResourceEntryName(view.getId())).append(": ")
                    .append(((TextView) view).getText().toString().replace('\n', ' ')).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void batchLinesOfTheHomeProvince() {
        server.answer("debris/batchLine/queryListByProvince", "{\"isLastPage\":true,\"list\":["
                + "{\"province\":\"江苏\",\"year\":\"2024\",\"type\":\"物理类\",\"recruitName\":\"本科批\",\"score\":\"462\"}]}");
        // Neither logged in nor VIP; the batch-line tile opens without either.
        AppDriver driver = home(false, false);
        tile(driver, BATCH_LINE);

        assertTrue(driver.top() instanceof BatchlineNewActivity);
        String screen = driver.screen();
        assertTrue(screen, screen.contains("tv_title: 江苏批次线"));
        assertTrue(screen, screen.contains("tvSub: 物理类") && screen.contains("tvBatch: 本科批") && screen.contains("tvScore: 462"));
        // The province sent is the one shown in the title.
        assertEquals("江苏", param("debris/batchLine/queryListByProvince", "province"));

        // the older list by year, which only the old home (no tab hosts it now) opened
        server.answer("debris/batchLineVoQuery", "{\"isLastPage\":true,\"list\":[{\"year\":\"2019\",\"sonList\":["
                + "{\"artScore\":\"526\",\"scienceScore\":\"480\"},{\"artScore\":\"\",\"scienceScore\":\"420\"}]}]}");
        // The old batch-line screen is started straight from an intent with the province extra,
        // since no tile leads to it.
        Intent intent = new Intent(driver.top(), BatchlineActivity.class).putExtra("province", "江苏");
        Activity old = Robolectric.buildActivity(BatchlineActivity.class, intent).setup().get();
        driver.settle();
        StringBuilder shown = new StringBuilder();
        texts(old.getWindow().getDecorView(), shown);
        // An empty artScore is shown as "-" while its scienceScore is still shown. The year view
        // joins the year, a tab and 年.
        assertTrue(shown.toString(), shown.toString().contains("tvTime: 2019\t年") && shown.toString().contains("tvTitlewk1: 526")
                && shown.toString().contains("tvTitlewk2: -") && shown.toString().contains("tvTitlelk2: 420"));
        assertEquals("江苏", param("debris/batchLineVoQuery", "province"));
    }

    @Test
    public void rankOfTheUsersScore() {
        server.answer("mine/user/score", SCORE);
        // The subject types here use codes 3 and 2; picking row 2 later must send type 2.
        server.answer("debris/querySelectYearAndTypeByProvince", "[{\"year\":\"2024\",\"types\":[{\"type\":\"3\",\"typeName\":\"物理类\"},{\"type\":\"2\",\"typeName\":\"历史类\"}]}]");
        server.answer("debris/scoreRanking", "[{\"minScore\":600,\"maxScore\":620,\"minRanking\":11001,\"maxRanking\":17500,\"peopleNum\":6500}]");
        // The current rank comes with minRanking 15230 above maxRanking 14920. The screen shows it
        // the other way round, smaller first, as 14920~15230.
        server.answer("debris/scoreRankingHistoryApp", "{\"rank\":{\"minRanking\":15230,\"maxRanking\":14920,\"peopleNum\":310},"
                + "\"historyRank\":[{\"year\":\"2023\",\"minRanking\":15100,\"maxRanking\":14800,\"minScore\":605,\"maxScore\":606}]}");
        AppDriver driver = home(true, false);
        tile(driver, RANK);

        assertTrue(driver.top() instanceof WeiciSearchActivity);
        String screen = driver.screen();
        assertTrue(screen, screen.contains("tvScore: 612分") && screen.contains("btnKmu: 物理类"));
        assertTrue(screen, screen.contains("tvRankInfo: 位次区间：14920~15230 同分人数：310人"));
        // tvTable2 holds the history rank range and tvTable1 the score band from scoreRanking.
        assertTrue(screen, screen.contains("tvTable2: 14800-15100") && screen.contains("tvTable1: 600-620"));
        // the home hands the score's rank on with the score
        assertEquals("612.0", param("debris/scoreRankingHistoryApp", "score"));
        assertEquals("15230", param("debris/scoreRankingHistoryApp", "minRanking"));

        // another subject, then the search
        driver.step("click btnKmu");
        // Row 2 of the subject picker is the second type, whose code 2 goes to scoreRanking after
        // the search.
        pick(driver, 2);
        driver.step("click btnSearch");
        assertEquals("2", param("debris/scoreRanking", "type"));
        assertEquals("2024", param("debris/scoreRankingHistoryApp", "year"));
    }

    @Test
    public void artMajorsOfACatalogueEntryFiltered() {
        // Catalogue tree with one top entry holding one child. After row 1 the child's name is on
        // screen, and row 2 then opens the child's major list.
        server.answer("debris/advanceBatch/dir", "[{\"name\":\"艺术类\",\"majorNum\":\"13\",\"children\":[{\"name\":\"美术学类\",\"majorNum\":\"1304\"}]}]");
        server.answer("debris/advanceBatch", "{\"isLastPage\":true,\"list\":[{\"universityId\":\"u2\",\"universityName\":\"南京艺术学院\","
                + "\"majorName\":\"绘画\",\"plan\":\"30\",\"transfer\":\"综合分\",\"remarks\":\"需省统考\",\"artsScore\":\"350\",\"majorScore\":\"180\"}]}");
        AppDriver driver = home(true, true);
        tile(driver, ART);
        assertTrue(driver.top() instanceof AdvanceBatchNewActivity);
        driver.step("row recyclerList 1");
        assertTrue(driver.screen().contains("tvTitle: 美术学类"));
        driver.step("row recyclerList 2");

        assertTrue(driver.top() instanceof AdvanceBatchMajorActivity);
        String screen = driver.screen();
        assertTrue(screen, screen.contains("tv_title: 美术学类") && screen.contains("tvSchoolName: 南京艺术学院"));
        // The tips line is built from artsScore 350 and majorScore 180; the remark is prefixed
        // with 备注：.
        assertTrue(screen, screen.contains("tvTips: 说明:文考分省控线350分,专业分省控线180分") && screen.contains("tvMark: 备注：需省统考"));
        assertEquals("1304", param("debris/advanceBatch", "majorNum"));
        // Before any filter the level sent is 本科.
        assertEquals("本科", param("debris/advanceBatch", "level"));

        // the filter hands its choice back
        driver.step("click btn_title_right");
        assertTrue(driver.top() instanceof AdvanceBatchScreenActivity);
        // The second level tag switches to 专科, which shows in the column title and in the next
        // request.
        driver.step("row tagType 2");
        driver.step("click btnCommit");
        assertTrue(driver.top() instanceof AdvanceBatchMajorActivity);
        assertTrue(driver.screen().contains("tvMajorTitle: 专业名称（专科）"));
        assertEquals("专科", param("debris/advanceBatch", "level"));

        // a school picked through the search comes back as the filter
        driver.step("click btn_title_right");
        // The school search opened from the filter screen hands its pick back; the major list is
        // then asked for with both id and name.
        pickSchool(driver, "click btnSearch");
        assertTrue(driver.top() instanceof AdvanceBatchMajorActivity);
        assertEquals("u1", param("debris/advanceBatch", "universityId"));
        assertEquals("南京大学", param("debris/advanceBatch", "universityName"));
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void probabilityOfAPickedSchool() {
        server.answer("mine/user/score", SCORE);
        server.answer("volunteer/university/enrollProbability", "[{\"universityName\":\"南京大学\",\"cwbStr\":\"冲\",\"rate\":\"35\","
                + "\"year\":\"2024\",\"planNum\":\"320\",\"minScore\":\"641\",\"minRank\":\"3120\","
                + "\"hlist\":[{\"year\":\"2023\",\"minScore\":\"638\",\"minRank\":\"3300\"},"
                + "{\"year\":\"2022\",\"minScore\":\"635\",\"minRank\":\"3500\"}],"
                + "\"majors\":[{\"majorName\":\"软件工程\",\"minScore\":\"648\",\"minRank\":\"2400\",\"rate\":\"28\"},"
                + "{\"majorName\":\"临床医学\"},{\"majorName\":\"汉语言文学\"}]}]");
        AppDriver driver = home(true, false);
        tile(driver, PROBABILITY);
        assertTrue(driver.top() instanceof AdmissionProbabilityActivity);
        // The header joins score, rank and type label; type 1 from SCORE is shown as 理科.
        assertTrue(driver.screen().contains("tvScore: 612分/15230名/理科"));
        pickSchool(driver, "click layoutSchool");

        assertTrue(driver.top() instanceof AdmissionProbabilityActivity);
        String screen = driver.screen();
        assertTrue(screen, screen.contains("tvSchoolName: 南京大学") && screen.contains("tvRate: 35%"));
        assertTrue(screen, screen.contains("tvResultInfo: 南京大学（冲） 2024年计划招生：320人 最低分：641\t最低位次：3120"));
        // tvTable3 appears in both tables: 3300 is a history rank and 28% a major's rate. Majors
        // with no scores are still listed as rows.
        assertTrue(screen, screen.contains("tvTable3: 3300") && screen.contains("tvTable1: 软件工程") && screen.contains("tvTable3: 28%"));
        // every row of both tables is laid out, the last ones below the screen's fold too
        assertTrue(screen, screen.contains("tvTable1: 2022") && screen.contains("tvTable1: 汉语言文学"));
        assertEquals("u1", param("volunteer/university/enrollProbability", "universityId"));
        assertEquals("612", param("volunteer/university/enrollProbability", "score"));
        // The saved type 1 goes out as types, and the quick school search is limited with recruit
        // 1.
        assertEquals("1", param("volunteer/university/enrollProbability", "types"));
        assertEquals("1", param("common/api/quick/searchUniversity", "recruit"));
    }

    @Test
    public void gatesStopGuestsAndNonVips() {
        AppDriver driver = home(false, false);
        tile(driver, SCORE_LINE);
        // A guest gets the login dialog; its btn_ok leads to the login screen.
        assertTrue(driver.screen(), driver.screen().contains("tv_dialog_title: 您还未登录，请先登录"));
        driver.step("click btn_ok");
        assertTrue(driver.top() instanceof LoginActivity);
        driver.step("back");
        // Each of the other four tiles shows the same dialog, closed with btn_cancel so the next
        // tile can be tapped.
        for (String name : new String[]{PLAN, ART, RANK, PROBABILITY}) {
            tile(driver, name);
            assertTrue(name, driver.screen().contains("tv_dialog_title: 您还未登录，请先登录"));
            driver.step("click btn_cancel");
        }

        // logged in but not VIP: the three VIP tiles stop at the VIP prompt
        SharedPreferencesUtils.setParam("token", "t1");
        for (String name : new String[]{SCORE_LINE, PLAN, ART}) {
            tile(driver, name);
            assertTrue(name, driver.screen().contains("tv_dialog_title: 该功能为VIP专享，开通VIP后即可使用"));
            driver.step("click btn_cancel");
        }
        tile(driver, ART);
        // btn_ok on the VIP prompt opens the VIP information screen.
        driver.step("click btn_ok");
        assertTrue(driver.top() instanceof VipInformationActivity);
    }

    @Test
    public void scoreLineFiltersAreSentAndMissingDataSaid() {
        answerScoreLines();
        // A refusal carries code 500 and a message, and the app shows that message as a toast.
        server.refuse("findUniversity/info/lineNewAndOld", "500", "分数线查询失败");
        // The plan tab gets an empty option list here, which the last step depends on.
        server.answer("findUniversity/info/queryRecruitPlanSelectsByParams", "[]");
        AppDriver driver = home(true, true);
        tile(driver, SCORE_LINE);
        pickSchool(driver, "click etInput");
        assertEquals("分数线查询失败", ShadowToast.getTextOfLatestToast());

        // the major tab: another subject type, then a major group
        driver.step("click tvType 2");
        pick(driver, 2);
        assertEquals("2", param("findUniversity/info/majorLineNew", "type"));
        assertEquals("1", param("findUniversity/info/majorLineNew", "recruit"));
        assertNull(param("findUniversity/info/majorLineNew", "majorGroupCode"));
        driver.step("click tvGroup 1");
        pick(driver, 2);
        // After type 2, row 2 of the group picker gives 04, which is shown wrapped as 专业组(04) and
        // sent as majorGroupCode.
        assertTrue(driver.screen().contains("tvGroup: 专业组(04)"));
        assertEquals("04", param("findUniversity/info/majorLineNew", "majorGroupCode"));

        // the plan tab had no options: its pickers say so
        driver.step("click tvYear 3");
        // With no options, tapping the plan tab's year picker opens nothing and shows a toast
        // instead.
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aScoreIsAskedForFirst() {
        // An empty score list sends both the rank and probability tiles to the score form with a
        // toast.
        server.answer("mine/user/score", "{\"list\":[]}");
        AppDriver driver = home(true, false);
        tile(driver, RANK);
        assertTrue(driver.top() instanceof RevisegradeActivity);
        assertTrue(ShadowToast.showedToast("请先添加成绩"));
        driver.step("back");
        tile(driver, PROBABILITY);
        assertTrue(driver.top() instanceof RevisegradeActivity);
        assertTrue(ShadowToast.showedToast("请先添加成绩"));
    }

    @Test
    public void rankFollowsARevisedScore() {
        server.answer("mine/user/score", SCORE);
        server.answer("debris/querySelectYearAndTypeByProvince", "[{\"year\":\"2024\",\"types\":[{\"type\":\"3\",\"typeName\":\"物理类\"}]}]");
        // userRange and userScoreSave answer the score form. The saved answer's score 630 and rank
        // 9800 are what the rank screen uses afterwards.
        server.answer("queryRanges/userRange", "\"3\"");
        server.answer("mine/userScoreSave", "{\"score\":\"630\",\"rank\":\"9800\",\"type\":\"1\"}");
        AppDriver driver = home(true, false);
        tile(driver, RANK);
        driver.step("click tvScore");
        assertTrue(driver.top() instanceof RevisegradeActivity);
        driver.step("type etScore 630");
        driver.step("click btnCommit");

        assertTrue(driver.top() instanceof WeiciSearchActivity);
        assertTrue(driver.screen().contains("tvScore: 630分"));
        driver.step("click btnSearch");
        // After the revision the search sends the new score as "630.0" and the new rank as
        // minRanking.
        assertEquals("630.0", param("debris/scoreRankingHistoryApp", "score"));
        assertEquals("9800", param("debris/scoreRankingHistoryApp", "minRanking"));
    }

    @Test
    public void artFilterNeedsAYearAndRefusalsShowTheirMessage() {
        // Both refusals surface only as toasts of their messages, with the screens still open.
        server.refuse("debris/batchLine/queryListByProvince", "500", "批次线暂未公布");
        server.answer("debris/advanceBatch/dir", "[{\"name\":\"美术学类\",\"majorNum\":\"1304\"}]");
        server.refuse("debris/advanceBatch", "500", "暂无提前批数据");
        AppDriver driver = home(true, true);
        tile(driver, BATCH_LINE);
        assertEquals("批次线暂未公布", ShadowToast.getTextOfLatestToast());
        driver.step("back");

        tile(driver, ART);
        // A catalogue entry with no children opens its major list with row 1.
        driver.step("row recyclerList 1");
        assertTrue(driver.top() instanceof AdvanceBatchMajorActivity);
        assertEquals("暂无提前批数据", ShadowToast.getTextOfLatestToast());
        driver.step("click btn_title_right");
        // After reset no year is chosen, so commit stays on the filter screen and asks for one.
        driver.step("click btnReset");
        driver.step("click btnCommit");
        assertTrue(driver.top() instanceof AdvanceBatchScreenActivity);
        assertEquals("请选择年份", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void probabilityWithoutAnEstimate() {
        server.answer("mine/user/score", SCORE);
        // An empty array means no estimate: a toast is shown and the result area does not appear
        // in the screen text.
        server.answer("volunteer/university/enrollProbability", "[]");
        AppDriver driver = home(true, false);
        tile(driver, PROBABILITY);
        pickSchool(driver, "click layoutSchool");
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        assertFalse(driver.screen().contains("layoutResult"));

        // A refused request shows its message, and the result area stays absent.
        server.refuse("volunteer/university/enrollProbability", "500", "该院校暂无录取数据");
        pickSchool(driver, "click layoutSchool");
        assertEquals("该院校暂无录取数据", ShadowToast.getTextOfLatestToast());
        assertFalse(driver.screen().contains("layoutResult"));
    }
}
