/*
 * Drives the subject-selection screens end to end against a local answering server and checks two
 * things: the requests the app sends (query parameters, form bodies, methods) and what it then
 * shows or opens. setUp registers a default answer for every path these screens call, launches the
 * app to the home screen and dismisses what covers it. Each test then sets login, VIP and region
 * state in shared preferences, taps a home tile, and steps through the screens. A test that needs
 * a different outcome registers a new answer or refusal for a path before the step that reads it.
 */
package com.obnoria.bogueducation;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.obnoria.bogueducation.activity.WebViewActivity;
import com.obnoria.bogueducation.activity.home.analysis.StunumberBindActivity;
import com.obnoria.bogueducation.activity.home.major.MajorDetailsActivity;
import com.obnoria.bogueducation.activity.home.school.SchoolDetailsActivity;
import com.obnoria.bogueducation.activity.home.selectedsub.ChooseMajorActivity;
import com.obnoria.bogueducation.activity.home.selectedsub.ChooseMajorMoreActivity;
import com.obnoria.bogueducation.activity.home.selectedsub.PositioningevaluationActivity;
import com.obnoria.bogueducation.activity.home.selectedsub.SchemeActivity;
import com.obnoria.bogueducation.activity.home.selectedsub.SchemeMateSchoolActivity;
import com.obnoria.bogueducation.activity.home.selectedsub.SchollScreeningActivity;
import com.obnoria.bogueducation.activity.home.selectedsub.SelectedDaxxkemuSearchActivity;
import com.obnoria.bogueducation.activity.home.selectedsub.SelectedDaxxkemuSearchResultActivity;
import com.obnoria.bogueducation.activity.home.selectedsub.SelectedRegionActivity;
import com.obnoria.bogueducation.activity.home.selectedsub.SelectedTjianxkemuActivity;
import com.obnoria.bogueducation.activity.home.selectedsub.SelectedYearActivity;
import com.obnoria.bogueducation.activity.home.selectedsub.SelectedZyexkemuSearchActivity;
import com.obnoria.bogueducation.activity.home.selectedsub.SelectedZyexkemuSearchResultActivity;
import com.obnoria.bogueducation.activity.home.selectedsub.SelectedsubHomeActivity;
import com.obnoria.bogueducation.activity.personal.MyelectiveActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * New-exam subject selection: province and year, the steps home and the final submit,
 * intended majors, three subjects and their scheme, a university's and a major's subject
 * requirements, and my saved schemes. A phone-sized screen, so the search histories show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class SubjectSelectionJobsTest {

    /**
     * Every request the app makes is recorded here; the helpers below read the last one for a
     * path.
     */
    private final TestServer server = new TestServer();
    private AppDriver driver;

    @Before
    public void setUp() {
        // Static lists outlive a single test in the same JVM, so the picked majors and the tracked
        // activities are emptied before each launch.
        ChooseMajorActivity.selectMajor.clear();
        Contents.tempActivity.clear();
        // Default answers; tests register a later answer for the same path to change one outcome,
        // for example queryChooseStep moving from step 3 to step 4.
        server.answer("choose/subject/subjectOption/province", "[\"北京\",\"江苏\",\"浙江\"]")
                .answer("choose/subject/subjectOption/years", "[{\"year\":\"2025\",\"module\":\"1\"},{\"year\":\"2024\",\"module\":\"1\"}]")
                .answer("choose/subject/subjectOption", "{\"year\":\"2025\",\"module\":\"1\"}")
                .answer("choose/subject/choose/subject/queryChooseStep", step(3))
                .answer("mine/judgeHxStudent", "\"0\"")
                .answer("mine/select/subject", "{\"isLastPage\":true,\"list\":["
                        + "{\"id\":\"s1\",\"province\":\"江苏\",\"year\":\"2025\",\"subject1\":\"物理\",\"subject2\":\"化学\",\"subject3\":\"生物\",\"isSmart\":\"0\"},"
                        + "{\"id\":\"s2\",\"province\":\"江苏\",\"year\":\"2025\",\"subject1\":\"历史\",\"subject2\":\"政治\",\"subject3\":\"地理\",\"isSmart\":\"1\"}]}")
                .answer("choose/subject/choose/subject/queryCombsByPattern", "[{\"id\":\"c1\",\"subjectOne\":\"物理\",\"subjectTwo\":\"化学\",\"subjectThree\":\"生物\"},"
                        + "{\"id\":\"c2\",\"subjectOne\":\"物理\",\"subjectTwo\":\"化学\",\"subjectThree\":\"地理\"}]")
                .answer("choose/subject/submitFourthStep", "\"\"")
                .answer("choose/subject/evaluation", "{\"list\":[{\"id\":\"1\",\"majorId\":\"080901\",\"name\":\"计算机科学与技术\"},"
                        + "{\"id\":\"2\",\"majorId\":\"100201\",\"name\":\"临床医学\"}]}")
                .answer("choose/subject/choose/subject/firstMajor", "[{\"name\":\"工学\",\"lower\":[{\"id\":\"1\",\"majorId\":\"080901\",\"name\":\"计算机科学与技术\"},"
                        + "{\"id\":\"3\",\"majorId\":\"080902\",\"name\":\"软件工程\"}]}]")
                .answer("choose/subject/analyze/subject", "[\"物理\",\"化学\",\"生物\"]")
                .answer("choose/subject/choose/subject/recommendation", "{\"id\":\"r1\",\"combType\":\"0\",\"reportableMajorProp\":\"96\","
                        + "\"majorMatchingNum\":\"120\",\"universityMatchingNum\":860,\"relevanceTips\":\"物理化学关联度高|适合理工类专业\"}")
                .answer("choose/subject/major/matching", "{\"isLastPage\":true,\"list\":[{\"majorSecond\":\"0809\",\"majorSecondName\":\"计算机类\","
                        + "\"majorThirdNum\":5,\"majorCoverage\":\"98\",\"universityNum\":820}]}")
                .answer("choose/subject/major/recommendMajorMatching", "{\"isLastPage\":true,\"list\":[{\"majorSecond\":\"0809\",\"majorSecondName\":\"计算机类\","
                        + "\"majorThirdNum\":5,\"majorCoverage\":\"98\",\"universityNum\":820}]}")
                .answer("choose/subject/university/matching", "{\"isLastPage\":true,\"list\":[{\"id\":\"u1\",\"name\":\"南京大学\",\"nature\":\"1\","
                        + "\"province\":\"江苏\",\"subjection\":\"教育部\",\"type\":\"综合\",\"recommendCombination\":\"物理+化学+生物\",\"majorMatchingNum\":\"56\"}]}")
                .answer("choose/subject/university/matching/with/major", "{\"isLastPage\":true,\"list\":[{\"id\":\"u1\",\"name\":\"南京大学\",\"nature\":\"1\","
                        + "\"province\":\"江苏\",\"subjection\":\"教育部\",\"type\":\"综合\"}]}")
                .answer("choose/subject/select/subject", "\"s9\"")
                .answer("choose/subject/university", "{\"logo\":\"logo/nju.png\",\"name\":\"南京大学\",\"nature\":\"1\",\"province\":\"江苏\","
                        + "\"subjection\":\"教育部\",\"tag\":\"985|211\",\"type\":\"综合\"}")
                .answer("choose/subject/majorType", "{\"name\":\"计算机科学与技术\"}")
                .answer("findUniversity/searchWords", "{\"list\":[{\"keyword\":\"南京大学\"}]}")
                .answer("findUniversity/list", "{\"isLastPage\":true,\"list\":[{\"id\":\"u1\",\"name\":\"南京大学\",\"nature\":\"1\",\"province\":\"江苏\"}]}")
                .answer("queryMajor/searchWords", "{\"list\":[{\"keyword\":\"计算机\"}]}")
                .answer("common/api/quick/index", "{\"isLastPage\":true,\"list\":[{\"id\":\"080901\",\"name\":\"计算机科学与技术\",\"number\":\"080901\"}]}");
        // Waiting 5000 ms carries the app past the logo countdown into MainActivity; every test
        // starts from there with btn_cancel clicked away.
        driver = new AppDriver().launch();
        driver.waitFor(5000);
        driver.step("click btn_cancel");
    }

    @After
    public void tearDown() {
        server.stop();
        // The RxJava error handler is global, so the one answersWithoutDataChangeNothing installs
        // is removed after every test.
        RxJavaPlugins.setErrorHandler(null);
    }

    /**
     * Needs a token only; with no saved region, the tile opens the province picker. Rows count
     * from 1: row 2 is the second province, which is then sent as the years request's province.
     * Row 1 of the years is 2025, whose module "1" is stored as subMode.
     */
    @Test
    public void picksProvinceAndYearForTheSteps() {
        SharedPreferencesUtils.setParam("token", "t1");
        tile("新高考选科");
        assertTrue(driver.top() instanceof SelectedRegionActivity);
        assertTrue(driver.screen().contains("tvName: 江苏"));
        driver.step("row recyclerList 2");
        assertTrue(driver.top() instanceof SelectedYearActivity);
        assertEquals("江苏", param("choose/subject/subjectOption/years", "province"));
        driver.step("row recyclerList 1");
        assertTrue(driver.top() instanceof SelectedsubHomeActivity);
        assertEquals("江苏 2025 1", sxbinfo("sf") + " " + sxbinfo("year") + " " + sxbinfo("subMode"));
        assertTrue(driver.screen().contains("tvCity: 江苏 2025"));
        assertEquals("2025", param("choose/subject/subjectOption", "year"));

        // another region from the steps home: the pickers close back onto it
        driver.step("click tvCity");
        driver.step("row recyclerList 3");
        driver.step("row recyclerList 2");
        assertTrue(driver.top() instanceof SelectedsubHomeActivity);
        assertTrue(driver.screen().contains("tvCity: 浙江 2024"));
        assertTrue(Contents.tempActivity.isEmpty());
    }

    /**
     * With the region saved, the tile skips the pickers. The default answer is step 3, so the
     * second step's mark is visible and the third's is not.
     */
    @Test
    public void followsTheStepsAndSubmitsTheChoice() {
        region();
        SharedPreferencesUtils.setParam("token", "t1");
        SharedPreferencesUtils.setParam("isVip", "1");
        SharedPreferencesUtils.setParam("schoolName", "南京一中");
        tile("新高考选科");
        assertTrue(driver.top() instanceof SelectedsubHomeActivity);
        assertEquals(View.VISIBLE, driver.top().findViewById(R.id.ivxkSetup2).getVisibility());
        assertEquals(View.INVISIBLE, driver.top().findViewById(R.id.ivxkSetup3).getVisibility());

        driver.step("click btnCeping");
        assertTrue(driver.screen().contains("检测到您已测评完成"));
        driver.step("click btnAgain");
        assertTrue(driver.top() instanceof PositioningevaluationActivity);
        driver.step("back");

        driver.step("click btnLook");
        assertTrue(driver.top() instanceof MyelectiveActivity);
        driver.step("click btnSubmit");
        // The popup is prefilled from the step answer: pattern "1" shows as 3+1+2, and selectOne
        // to selectThree show as the group.
        String popup = driver.screen();
        assertTrue(popup, popup.contains("tvCurMode: 当前选科模式  3+1+2") && popup.contains("tvCurGroup: 当前选科组合  物理+化学+地理"));
        // Row 1 of tagList changes the third subject to biology, as the first saved scheme in
        // mine/select/subject has it; the submit then carries that in place of the prefilled
        // geography.
        driver.step("row tagList 1");
        driver.step("type etInputNum 2025001");
        driver.step("type etInputName 张三");
        // Registered before the submit so the step read after it is four, which the check on the
        // third mark relies on.
        server.answer("choose/subject/choose/subject/queryChooseStep", step(4));
        driver.step("click btnSubmit");
        RecordedRequest submit = last("choose/subject/submitFourthStep");
        assertEquals("2025001", submit.getRequestUrl().queryParameter("studentNumber"));
        assertEquals("张三", submit.getRequestUrl().queryParameter("studentName"));
        assertEquals("生物", submit.getRequestUrl().queryParameter("subject3"));
        assertTrue(driver.top() instanceof SelectedsubHomeActivity);
        assertEquals(View.VISIBLE, driver.top().findViewById(R.id.ivxkSetup3).getVisibility());

        // step four: the result goes to the school's H5 page
        driver.step("click btnSubmit");
        assertTrue(driver.top() instanceof WebViewActivity);
        assertTrue(driver.top().getIntent().getStringExtra("content").endsWith("schoolName=南京一中&token=t1"));
    }

    /**
     * Step 2 lets the major picker open; its evaluation request carries pattern "1" from the saved
     * subMode.
     */
    @Test
    public void choosesIntendedMajorsForTheSubjects() {
        region();
        SharedPreferencesUtils.setParam("token", "t1");
        SharedPreferencesUtils.setParam("isVip", "1");
        server.answer("choose/subject/choose/subject/queryChooseStep", step(2));
        tile("新高考选科");
        driver.step("click btnSelectMajor");
        assertTrue(driver.top() instanceof ChooseMajorActivity);
        assertEquals("1", param("choose/subject/evaluation", "pattern"));
        // Row 1 picks the first evaluated major, 080901, so on the more screen its first choice is
        // already checked; layout 2 adds 080902.
        driver.step("row recyclerList 1");
        driver.step("click btnMore");
        assertTrue(driver.top() instanceof ChooseMajorMoreActivity);
        assertTrue(((CheckedTextView) driver.find("ctvChoice", 1)).isChecked());
        driver.step("click layout 2");
        driver.step("back");
        assertTrue(driver.screen().contains("tvSelect: 已选专业：计算机科学与技术、软件工程"));

        driver.step("click btnCommit");
        // The ids go out comma-joined in the order they were picked.
        assertEquals("080901,080902", param("choose/subject/analyze/subject", "majorIds"));
        assertTrue(driver.top() instanceof SchemeActivity);
        // Reached from majors, the scheme hides its indicator and asks only for recommended major
        // matching, never for university matching.
        assertEquals(View.GONE, driver.top().findViewById(R.id.id_stickynavlayout_indicator).getVisibility());
        assertEquals(1, server.requests("choose/subject/major/recommendMajorMatching").size());
        assertTrue(server.requests("choose/subject/university/matching").isEmpty());

        // 修改专业: the majors' subjects come back to the scheme (result 102)
        server.answer("choose/subject/analyze/subject", "[\"历史\",\"政治\",\"地理\"]");
        driver.step("click tvUpdate");
        driver.step("click btnCommit");
        assertTrue(driver.top() instanceof SchemeActivity);
        // tvUpdate reopens the major picker with the picks kept; after the new answer the first
        // subject is history, both on the button and in the next recommendation request.
        assertEquals("历史", ((TextView) driver.find("btnkemu1", 1)).getText().toString());
        assertEquals("历史", param("choose/subject/choose/subject/recommendation", "subject1"));

        driver.step("click btnCommit");
        // Saving a scheme built from majors sends isSmart=1 and returns to the steps home with a
        // toast.
        String body = body(last("choose/subject/select/subject"));
        assertTrue(body, body.contains("subject1=历史") && body.contains("isSmart=1"));
        assertTrue(driver.top() instanceof SelectedsubHomeActivity);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The subject tile skips the steps home. Row 1 of the first tag bar and rows 1 and 2 of the
     * second give three subjects, with biology third in the recommendation request.
     */
    @Test
    public void picksThreeSubjectsAndSavesTheScheme() {
        region();
        SharedPreferencesUtils.setParam("token", "t1");
        SharedPreferencesUtils.setParam("isVip", "1");
        tile("科目选专业");
        assertTrue(driver.top() instanceof SelectedTjianxkemuActivity);
        assertTrue(driver.screen().contains("再选科目(4选2)"));
        driver.step("row tagKemu1 1");
        driver.step("row tagKemu2 1");
        driver.step("row tagKemu2 2");
        driver.step("click btnCommit");
        assertTrue(driver.top() instanceof SchemeActivity);
        assertEquals("生物", param("choose/subject/choose/subject/recommendation", "subject3"));
        // Values come from the recommendation answer: reportableMajorProp 96 shows as 96%,
        // majorMatchingNum 120 and universityMatchingNum 860 show in the tab titles, and the
        // matching lists fill the rows.
        String scheme = driver.screen();
        assertTrue(scheme, scheme.contains("tvNum: 96%") && scheme.contains("专业匹配（120)") && scheme.contains("院校匹配（860)")
                && scheme.contains("tvMajorName: 计算机类") && scheme.contains("tvSchoolName: 南京大学"));

        // Changing the third subject sends a new recommendation request with geography.
        driver.step("click btnkemu3");
        driver.step("click select");
        assertEquals("地理", param("choose/subject/choose/subject/recommendation", "subject3"));
        driver.step("click btn_title_right2");
        assertTrue(driver.top() instanceof SchollScreeningActivity);
        // The second nature tag is sent as natures "1", both in the recommendation request and in
        // the university matching request.
        driver.step("row tagNature 2");
        driver.step("click btnCommit");
        assertEquals("1", param("choose/subject/choose/subject/recommendation", "natures"));
        assertEquals("1", param("choose/subject/university/matching", "natures"));

        // btnMate passes the row's majorSecond, 0809, to the schools matching that major.
        driver.step("click btnMate");
        assertTrue(driver.top() instanceof SchemeMateSchoolActivity);
        assertEquals("0809", param("choose/subject/university/matching/with/major", "majorSecond"));
        assertTrue(driver.screen().contains("tvSchoolName: 南京大学"));
        driver.step("back");

        // A scheme picked from subjects is saved by POST without isSmart and ends on the
        // saved-schemes list, not on the steps home.
        driver.step("click btnCommit");
        RecordedRequest save = last("choose/subject/select/subject");
        assertEquals("POST", save.getMethod());
        String body = body(save);
        assertTrue(body, body.contains("subject3=地理") && body.contains("province=江苏") && !body.contains("isSmart"));
        assertTrue(driver.top() instanceof MyelectiveActivity);
    }

    /**
     * The university answer holds a level-2 category and a level-3 major. tvRequire is built from
     * the category's selectFirst and selectSecond, and tvInfo is built from type, subjection and
     * nature "1".
     */
    @Test
    public void showsAUniversitysRequiredSubjects() {
        region();
        server.answer("choose/subject/in/major", "{\"isLastPage\":true,\"list\":["
                + "{\"id\":\"0809\",\"name\":\"计算机类\",\"chooseLevel\":\"2\",\"selectFirst\":\"物理\",\"selectSecond\":\"化学\"},"
                + "{\"id\":\"080901\",\"name\":\"计算机科学与技术\",\"number\":\"080901\",\"chooseLevel\":\"3\",\"selectFirst\":\"物理\",\"selectSecond\":\"不限\"}]}");
        tile("大学选专业");
        assertTrue(driver.top() instanceof SelectedDaxxkemuSearchActivity);
        // Focusing the field shows the hot keywords from searchWords; tagHot row 1 searches the
        // first one, and row 1 of the results opens university u1.
        driver.step("click etInput");
        driver.step("row tagHot 1");
        driver.step("row recyclerList 1");
        assertTrue(driver.top() instanceof SelectedDaxxkemuSearchResultActivity);
        assertEquals("u1", param("choose/subject/university", "universityId"));
        assertEquals("u1", param("choose/subject/in/major", "universityId"));
        String result = driver.screen();
        assertTrue(result, result.contains("tvInfo: 综合 | 教育部 | 公立") && result.contains("tvRequire: 首选：物理 再选：化学"));
        // The third tvName on the screen opens that major's details.
        driver.step("click tvName 3");
        assertTrue(driver.top() instanceof MajorDetailsActivity);

        // back on the search page, the school is in its history
        for (int i = 0; i < 4; i++) {
            driver.step("back");
        }
        assertTrue(driver.top() instanceof SelectedDaxxkemuSearchActivity);
        driver.step("row recyclerList 1");
        assertTrue(driver.top() instanceof SelectedDaxxkemuSearchResultActivity);
        assertEquals(2, server.requests("choose/subject/university").size());
    }

    /**
     * Mirrors the university case from the major side: the hot keyword finds major 080901, and its
     * result lists one university with the required subjects.
     */
    @Test
    public void showsAMajorsRequiredSubjects() {
        region();
        server.answer("choose/subject/in/major", "{\"isLastPage\":true,\"list\":["
                + "{\"id\":\"u1\",\"name\":\"南京大学\",\"selectFirst\":\"物理\",\"selectSecond\":\"化学\"}]}");
        tile("专业选科目");
        assertTrue(driver.top() instanceof SelectedZyexkemuSearchActivity);
        driver.step("click etInput");
        driver.step("row tagHot 1");
        driver.step("row recyclerList 1");
        assertTrue(driver.top() instanceof SelectedZyexkemuSearchResultActivity);
        assertEquals("080901", param("choose/subject/majorType", "majorId"));
        assertEquals("080901", param("choose/subject/in/major", "majorId"));
        String result = driver.screen();
        assertTrue(result, result.contains("tv_title: 计算机科学与技术") && result.contains("tvRequire: 首选：物理 再选：化学"));
        // The second tvName is the university row, which opens school details with id u1.
        driver.step("click tvName 2");
        assertTrue(driver.top() instanceof SchoolDetailsActivity);
        assertEquals("u1", driver.top().getIntent().getStringExtra("id"));

        for (int i = 0; i < 4; i++) {
            driver.step("back");
        }
        assertTrue(driver.top() instanceof SelectedZyexkemuSearchActivity);
        driver.step("row recyclerList 1");
        assertTrue(driver.top() instanceof SelectedZyexkemuSearchResultActivity);
    }

    /**
     * No region is saved on this install. The list shows the first scheme with isSmart "0"; row 2
     * opens scheme s2 with its own province.
     */
    @Test
    public void showsMySchemesAndUpdatesOne() {
        SharedPreferencesUtils.setParam("token", "t1");
        driver.step("click rbPersonal");
        driver.step("click btnSelection");
        assertTrue(driver.top() instanceof MyelectiveActivity);
        String mine = driver.screen();
        assertTrue(mine, mine.contains("tvSubject: 物理+化学+生物") && mine.contains("tvInfo: 江苏 2025 | 按专业选科"));

        driver.step("row recyclerList 2");
        assertTrue(driver.top() instanceof SchemeActivity);
        assertEquals("江苏", param("choose/subject/major/recommendMajorMatching", "province"));
        // Updating an existing scheme uses PUT with its id. The pattern comes from a subjectOption
        // request made with the scheme's province, and the list is loaded a second time on return.
        driver.step("click btnCommit");
        RecordedRequest update = last("choose/subject/select/subject");
        assertEquals("PUT", update.getMethod());
        assertTrue(body(update).contains("id=s2"));
        // no region was picked on this install: the mode comes from the choice's province and year
        assertTrue(update.getPath() + body(update), (update.getPath() + body(update)).contains("pattern=1"));
        assertEquals("江苏", param("choose/subject/subjectOption", "province"));
        assertTrue(driver.top() instanceof MyelectiveActivity);
        assertEquals(2, server.requests("mine/select/subject").size());
    }

    /**
     * The gates run in order: login first, then VIP before any navigation, then the current step.
     * btnLook has no VIP gate, since its step message appears before VIP is set.
     */
    @Test
    public void loginVipAndStepGatesStopFirst() {
        tile("新高考选科");
        assertTrue(driver.screen().contains("您还未登录，请先登录"));
        driver.step("back");
        SharedPreferencesUtils.setParam("token", "t1");
        tile("科目选专业");
        assertTrue(driver.screen().contains("该功能为VIP专享"));
        assertFalse(driver.top() instanceof SelectedTjianxkemuActivity);
        driver.step("back");

        region();
        // Step 1 makes every later button stop at the step before it: the majors need step one,
        // the saved list needs step two, and the submit needs step three.
        server.answer("choose/subject/choose/subject/queryChooseStep", step(1));
        tile("新高考选科");
        driver.step("click btnSelectMajor");
        assertTrue(driver.screen().contains("该功能为VIP专享"));
        driver.step("back");
        driver.step("click btnLook");
        assertEquals("请完成上面步骤二后再操作", ShadowToast.getTextOfLatestToast());
        SharedPreferencesUtils.setParam("isVip", "1");
        driver.step("click btnSelectMajor");
        assertEquals("请完成上面步骤一后再操作", ShadowToast.getTextOfLatestToast());
        driver.step("click btnSubmit");
        assertEquals("请完成上面步骤三后再操作", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.top() instanceof SelectedsubHomeActivity);

        // at step one the evaluation starts straight away; code "1" binds the student number first
        driver.step("click btnCeping");
        assertTrue(driver.top() instanceof PositioningevaluationActivity);
        driver.step("back");
        // Answer "1" makes tvDz open the student number binding instead of the evaluation.
        server.answer("mine/judgeHxStudent", "\"1\"");
        driver.step("click tvDz");
        assertTrue(driver.top() instanceof StunumberBindActivity);
    }

    /**
     * Only one subject picked, so the commit stops with a toast and no recommendation is needed.
     */
    @Test
    public void missingInputGivesTheCodesMessages() {
        region();
        SharedPreferencesUtils.setParam("token", "t1");
        SharedPreferencesUtils.setParam("isVip", "1");
        tile("科目选专业");
        driver.step("row tagKemu1 1");
        driver.step("click btnCommit");
        assertEquals("请选择完科目", ShadowToast.getTextOfLatestToast());
        driver.step("back");

        // at step one nothing is prefilled in the submit popup
        server.answer("choose/subject/choose/subject/queryChooseStep", step(1));
        driver.step("click rbPersonal");
        driver.step("click btnSelection");
        driver.step("click btnSubmit");
        driver.step("click btnSubmit");
        assertEquals("请输入学号", ShadowToast.getTextOfLatestToast());
        driver.step("click btnSubmit");
        driver.step("type etInputNum 2025001");
        driver.step("click btnSubmit");
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        driver.step("click btnSubmit");
        driver.step("type etInputNum 2025001");
        driver.step("type etInputName 张三");
        driver.step("click btnSubmit");
        assertEquals("请选择科目", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("choose/subject/submitFourthStep").isEmpty());
        assertTrue(driver.top() instanceof MyelectiveActivity);
    }

    /**
     * refuse makes the server answer a path with that code and message; the app shows the message
     * as a toast.
     */
    @Test
    public void refusalsShowTheServersMessage() {
        SharedPreferencesUtils.setParam("token", "t1");
        SharedPreferencesUtils.setParam("isVip", "1");
        server.refuse("choose/subject/subjectOption/province", "500", "省份暂不可用");
        tile("新高考选科");
        assertEquals("省份暂不可用", ShadowToast.getTextOfLatestToast());
        driver.step("back");

        // 432: the scheme is not open to this user; the screen closes
        region();
        server.refuse("choose/subject/choose/subject/recommendation", "432", "该方案暂不开放");
        tile("科目选专业");
        // Other tags than the default test: the first bar's row 2 and the second bar's rows 3 and
        // 4.
        driver.step("row tagKemu1 2");
        driver.step("row tagKemu2 3");
        driver.step("row tagKemu2 4");
        driver.step("click btnCommit");
        assertEquals("该方案暂不开放", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.top() instanceof SelectedTjianxkemuActivity);
        driver.step("back");

        // a refused submit keeps the page open
        server.refuse("choose/subject/submitFourthStep", "500", "学号不存在");
        driver.step("click rbPersonal");
        driver.step("click btnSelection");
        driver.step("click btnSubmit");
        driver.step("type etInputNum 9");
        driver.step("type etInputName 张三");
        driver.step("click btnSubmit");
        assertEquals("学号不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.top() instanceof MyelectiveActivity);
    }

    /**
     * Collects RxJava errors that would otherwise go unreported. A null body for subjectOption and
     * for judgeHxStudent must raise none, must keep the steps home open, and must leave the saved
     * subMode as "1".
     */
    @Test
    public void answersWithoutDataChangeNothing() {
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        region();
        SharedPreferencesUtils.setParam("token", "t1");
        server.answer("choose/subject/subjectOption", "null").answer("mine/judgeHxStudent", "null");
        tile("新高考选科");
        driver.step("click tvDz");
        assertTrue(errors.toString(), errors.isEmpty());
        assertTrue(driver.top() instanceof SelectedsubHomeActivity);
        assertEquals("1", sxbinfo("subMode"));
    }

    /**
     * Builds the queryChooseStep answer for step n; pattern, combination and the three subjects
     * stay fixed at 3+1+2 with physics, chemistry and geography.
     */
    private static String step(int n) {
        return "{\"currentStep\":" + n + ",\"pattern\":\"1\",\"combId\":\"c2\",\"selectOne\":\"物理\",\"selectTwo\":\"化学\",\"selectThree\":\"地理\"}";
    }

    /** The region the user picked before. */
    private static void region() {
        // commit writes at once, so the next screen that opens already reads the saved region.
        RuntimeEnvironment.getApplication().getSharedPreferences("sxbinfo", Context.MODE_PRIVATE).edit()
                .putString("sf", "江苏").putString("year", "2025").putString("subMode", "1").commit();
    }

    private static String sxbinfo(String key) {
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("sxbinfo", Context.MODE_PRIVATE);
        // A key that was never written reads as an empty string.
        return sp.getString(key, "");
    }

    private RecordedRequest last(String path) {
        List<RecordedRequest> requests = server.requests(path);
        // Fails with an index exception when the path got no request at all.
        return requests.get(requests.size() - 1);
    }

    private String param(String path, String name) {
        // Null when the last request had no such query parameter.
        return last(path).getRequestUrl().queryParameter(name);
    }

    private static String body(RecordedRequest request) {
        try {
            // The body is cloned so reading it leaves the recorded buffer intact for a later read;
            // URL decoding turns the form body into readable key=value pairs.
            return URLDecoder.decode(request.getBody().clone().readUtf8(), "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the home tile with that name, as a person would. */
    private void tile(String name) {
        // The short wait lets the home screen finish loading its tiles before the search. The
        // tile's text must be on screen, and some ancestor must be clickable.
        driver.waitFor(600);
        View view = withText(driver.top().getWindow().getDecorView(), name);
        // The text view itself usually has no listener, so the walk climbs to the first parent
        // that has one.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        driver.settle();
    }

    private static View withText(View view, String text) {
        // Depth-first, so the first match in layout order wins; contentEquals compares the
        // characters, so styled text matches too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no view in the subtree shows exactly that text.
        return null;
    }
}
