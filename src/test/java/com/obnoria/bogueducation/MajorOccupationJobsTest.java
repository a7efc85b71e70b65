/*
 * Drives the app from its launch through the major and occupation screens under Robolectric. A
 * TestServer answers each API path with canned JSON, and the tests check what the screens show and
 * which query parameters and bodies reached the server. setUp registers every answer the screens
 * need, launches through AppDriver and waits. Each test then steps through taps by view id name
 * and reads the screen dump, the toasts and the recorded requests. A test that swaps an answer or
 * refuses a path does so before the step that sends that request. Contents.majorsList is static
 * state shared across tests, so setUp empties it first.
 */
package com.obnoria.bogueducation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.obnoria.bogueducation.activity.evaluating.EvaluatingInfoActivity;
import com.obnoria.bogueducation.activity.home.major.MajorDetailsActivity;
import com.obnoria.bogueducation.activity.home.major.MajorHomeActivity;
import com.obnoria.bogueducation.activity.home.major.MajorHotActivity;
import com.obnoria.bogueducation.activity.home.major.MajorInfoActivity;
import com.obnoria.bogueducation.activity.home.major.MajorListActivity;
import com.obnoria.bogueducation.activity.home.occupation.AccupationHomeActivity;
import com.obnoria.bogueducation.activity.home.occupation.OccupationDetailsActivity;
import com.obnoria.bogueducation.activity.home.occupation.OccupationListActivity;
import com.obnoria.bogueducation.activity.home.search.MajorSearchActivity;
import com.obnoria.bogueducation.activity.home.search.MajorSearchHistoryActivity;
import com.obnoria.bogueducation.activity.home.search.OccupationSearchActivity;
import com.obnoria.bogueducation.activity.home.search.OccupationSearchHistoryActivity;
import com.obnoria.bogueducation.activity.home.selectedsub.SelectedZyexkemuSearchResultActivity;
import com.obnoria.bogueducation.entity.MessageEvent;
import com.obnoria.bogueducation.utils.SaveDataUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Majors and occupations: the catalogue, recommended and hot majors, a major's details
 * and follow, major search and picker, occupations and their search.
 */
@RunWith(RobolectricTestRunner.class)
public class MajorOccupationJobsTest {

    /**
     * The one recommended major and the first row of LEVEL3. Its id and number, 080901, are what
     * the details assertions and the picker's history entry expect, and its universityNum shows on
     * the home as "1012 所开设院校".
     */
    private static final String MAJOR = "{\"id\":\"080901\",\"name\":\"计算机科学与技术\",\"number\":\"080901\",\"universityNum\":\"1012\"}";
    /**
     * A two-row last page for every third-level list the tests open. Its only "true" is the
     * isLastPage flag, so LEVEL3.replace("true", "false") turns it into a page with more to come.
     */
    private static final String LEVEL3 = "{\"isLastPage\":true,\"list\":[" + MAJOR
            + ",{\"id\":\"080902\",\"name\":\"软件工程\",\"number\":\"080902\",\"universityNum\":\"612\"}]}";

    /**
     * JUnit makes a new instance for each test, so each test gets its own server, and tearDown
     * stops it.
     */
    private final TestServer server = new TestServer();
    private AppDriver driver;

    @Before
    public void setUp() {
        // The picker test asserts the first entry of this static list, so an entry left by an
        // earlier test would sit at index 0 without this clear.
        Contents.majorsList.clear();
        // The catalogue tree has one top category, one second-level node "0809" and two leaves.
        // browsesTheCatalogue expects "2个专业" for it and expects the second level's id as upId.
        server.answer("queryMajor/majorType", "[{\"id\":\"08\",\"name\":\"工学\",\"lower\":[{\"id\":\"0809\",\"name\":\"计算机类\","
                        + "\"lower\":[{\"id\":\"080901\",\"name\":\"计算机科学与技术\"},{\"id\":\"080902\",\"name\":\"软件工程\"}]}]}]")
                .answer("queryMajor/recommendMajor", "{\"majors\":[" + MAJOR + "],\"jobs\":[{\"id\":\"080902\",\"name\":\"软件工程\",\"universityNum\":\"612\"}]}")
                .answer("evaluation/list", "{\"list\":[{\"id\":\"e1\",\"name\":\"专业兴趣测评\",\"intro\":\"霍兰德测评\",\"ouverNum\":\"1200\",\"type\":\"0\"}]}")
                .answer("queryMajor/majorType/level3", LEVEL3)
                .answer("queryMajor/searchWords", "{\"list\":[{\"keyword\":\"计算机\"}]}")
                .answer("queryMajor/majorType/info", "{\"name\":\"计算机科学与技术\",\"number\":\"080901\",\"views\":\"3210\","
                        + "\"type\":\"1\",\"topName\":\"工学\",\"upName\":\"计算机类\",\"intro\":\"研究计算机系统\","
                        + "\"trainTarget\":\"培养工程人才\",\"trainAsk\":\"掌握基础理论\",\"isCollect\":false}")
                .answer("queryMajor/majorJobFindByTypeId", "[{\"name\":\"软件工程师\",\"poportion\":40,\"type\":\"0\"}]")
                .answer("findUniversity/list", "{\"isLastPage\":true,\"list\":[{\"id\":\"s1\",\"name\":\"清华大学\",\"nature\":\"1\",\"tag\":\"985|211\"}]}")
                .answer("queryVocation/vocation", "[{\"id\":\"v1\",\"name\":\"计算机/互联网\",\"lower\":[{\"id\":\"v11\",\"name\":\"软件开发\","
                        + "\"lower\":[{\"id\":\"v111\",\"name\":\"Java工程师\"}]}]}]")
                .answer("queryVocation/vocation/level3", "{\"isLastPage\":true,\"list\":[{\"id\":\"v111\",\"name\":\"Java工程师\"},{\"id\":\"v112\",\"name\":\"前端工程师\"}]}")
                .answer("queryVocation/vocation/info", "{\"intro\":\"用Java开发软件\",\"money\":\"15000元/月\",\"beAlike\":\"[\\\"后端工程师\\\"]\",\"isCollect\":false}")
                .answer("queryVocation/vocationRelationVoQuery", "[{\"collectId\":\"080902\",\"majorName\":\"软件工程\",\"majorNumber\":\"080902\"}]")
                .answer("queryVocation/searchWords", "{\"list\":[{\"keyword\":\"工程师\"}]}")
                .answer("mine/collect", "\"\"");
        // The 5000 ms wait lets the start screens pass before any test taps a tile.
        driver = new AppDriver().launch();
        driver.waitFor(5000);
    }

    @After
    public void tearDown() {
        // majorsShowWithoutEvaluationsOrAJobsType installs a global RxJava error handler.
        // Resetting it here keeps that handler from catching errors in later tests.
        RxJavaPlugins.setErrorHandler(null);
        server.stop();
    }

    /**
     * Returns the named query parameter of the latest request to the path. For example, after
     * "click rbZhuanke" the newest majorType request carries type=2. If the path was never asked,
     * get(-1) throws and the test fails there.
     */
    private String param(String path, String name) {
        List<RecordedRequest> requests = server.requests(path);
        return requests.get(requests.size() - 1).getRequestUrl().queryParameter(name);
    }

    private void search(String text) {
        // Typing alone does not submit, so the IME search action is fired on the first etInput.
        // settle then lets the search and any screen change finish before the caller asserts.
        driver.step("type etInput " + text);
        ((EditText) driver.find("etInput", 1)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        driver.settle();
    }

    @Test
    public void browsesTheCatalogueDownToAMajor() {
        clickText("查专业");
        assertTrue(driver.top() instanceof MajorHomeActivity);
        assertTrue(driver.screen().contains("tvMajorNum: 2个专业"));
        // The first catalogue load asks with type 1; the rbZhuanke radio reloads it with type 2.
        assertEquals("1", param("queryMajor/majorType", "type"));
        driver.step("click rbZhuanke");
        assertEquals("2", param("queryMajor/majorType", "type"));

        // The first "layout" row is the second-level node, so the list screen asks with upId 0809.
        driver.step("click layout 1");
        assertTrue(driver.top() instanceof MajorListActivity);
        assertEquals("0809", param("queryMajor/majorType/level3", "upId"));
        String list = driver.screen();
        assertTrue(list, list.contains("tv_title: 计算机类") && list.contains("tvName: 软件工程"));
        // The info answer is fixed, so the details show code 080901 whichever row opens them.
        driver.step("row recyclerList 2");
        assertTrue(driver.top() instanceof MajorDetailsActivity);
        assertTrue(driver.screen().contains("tvNumber: 专业代码：080901"));
    }

    @Test
    public void showsRecommendedAndHotMajors() {
        clickText("查专业");
        String home = driver.screen();
        assertTrue(home, home.contains("tvSchoolNum: 1012 所开设院校") && home.contains("tvName: 软件工程"));

        driver.step("click btnHotMore");
        assertTrue(driver.top() instanceof MajorHotActivity);
        // Hot majors ask the level3 list with orderBy 0, and the jobs "more" button asks with
        // orderBy 1. The two backs leave the details and the hot list to reach the major home
        // again.
        assertEquals("0", param("queryMajor/majorType/level3", "orderBy"));
        assertTrue(driver.screen().contains("tvName: 软件工程"));
        driver.step("row recyclerList 1");
        assertTrue(driver.top() instanceof MajorDetailsActivity);
        driver.step("back");
        driver.step("back");
        driver.step("click btnJobMore");
        assertEquals("1", param("queryMajor/majorType/level3", "orderBy"));
        driver.step("back");

        // The evaluation entry opens the evaluation info screen, listing the one item from
        // evaluation/list.
        driver.step("click ivEvaluating");
        assertTrue(driver.top() instanceof EvaluatingInfoActivity);
        assertTrue(driver.screen().contains("专业兴趣测评"));
    }

    @Test
    public void showsAMajorsDetailsAndFollowsIt() {
        // A stored token makes the follow button send its request instead of asking for login, as
        // followNeedsLogin shows.
        SharedPreferencesUtils.setParam("token", "t1");
        clickText("查专业");
        driver.step("row recyclerHot 1");
        assertTrue(driver.top() instanceof MajorDetailsActivity);
        String details = driver.screen();
        // The details screen joins topName and upName with ">" and shows poportion 40 as "40%".
        // The school row comes from findUniversity/list, asked with this major's id.
        assertTrue(details, details.contains("tvViews: 3210人浏览") && details.contains("btnType: 工学>计算机类")
                && details.contains("tvBili: 40%") && details.contains("tvName: 清华大学"));
        assertEquals("080901", param("queryMajor/majorType/info", "typeId"));
        assertEquals("080901", param("findUniversity/list", "majorId"));

        driver.step("click btnInfoMore");
        assertTrue(driver.top() instanceof MajorInfoActivity);
        // rows 专业简介, 培养目标 (trainTarget), 培养要求 (trainAsk)
        assertEquals("培养工程人才", ((TextView) driver.find("alignTv", 2)).getText().toString());
        assertEquals("掌握基础理论", ((TextView) driver.find("alignTv", 3)).getText().toString());
        driver.step("back");

        driver.step("click btnCollection");
        // The first follow posts the major's id with type=1 (an occupation uses type=2). The
        // second tap sends a DELETE, and the requests are indexed in the order they arrived.
        assertEquals("objId=080901&type=1", server.requests("mine/collect").get(0).getBody().readUtf8());
        assertTrue(driver.screen().contains("btnCollection: 已关注"));
        driver.step("click btnCollection");
        assertEquals("DELETE", server.requests("mine/collect").get(1).getMethod());
        assertTrue(driver.screen().contains("btnCollection: 关注"));
    }

    @Test
    public void searchesMajors() {
        clickText("查专业");
        driver.step("click btnSearch");
        assertTrue(driver.top() instanceof MajorSearchHistoryActivity);
        // "-: 计算机" is the hot word from queryMajor/searchWords, as the screen dump lists tag
        // entries.
        assertTrue(driver.screen().contains("-: 计算机"));
        search("软件");
        assertTrue(driver.top() instanceof MajorSearchActivity);
        assertEquals("软件", param("queryMajor/majorType/level3", "keyword"));
        assertTrue(driver.screen().contains("tvSchoolName: 软件工程"));
        // The keyword is kept in the "major" search history, apart from the "zhiye" and
        // "zhuanyexuanke" histories used elsewhere.
        assertEquals("软件", SaveDataUtils.getInstance("major").getSearchHistory().get(0));
        driver.step("row recyclerList 2");
        assertTrue(driver.top() instanceof MajorDetailsActivity);
    }

    @Test
    public void majorPickerForSubjectsAndSmartFilling() {
        // The quick index path answers in the same shape as LEVEL3. The subject picker asks it
        // with type 5, and smart filling asks it with type 1.
        server.answer("common/api/quick/index", LEVEL3);
        // 「专业选科目」 (新高考 group): its search field opens the major search with "zyxk"
        clickText("专业选科目");
        driver.step("click etInput");
        driver.step("row tagHot 1");
        assertEquals("5", param("common/api/quick/index", "type"));
        // Picking the first result passes its id on and saves "name-number" in the "zhuanyexuanke"
        // history.
        driver.step("row recyclerList 1");
        assertTrue(driver.top() instanceof SelectedZyexkemuSearchResultActivity);
        assertEquals("080901", driver.top().getIntent().getStringExtra("id"));
        assertEquals("计算机科学与技术-080901", SaveDataUtils.getInstance("zhuanyexuanke").getSearchHistory().get(0));

        // smart filling ("zntb", behind its VIP gate): the pick goes to the shared list and event 1002
        Events events = new Events();
        // EventBus.getDefault() is a process-wide bus, so the subscriber is unregistered before
        // the assertions and no test leaves it attached.
        EventBus.getDefault().register(events);
        Intent intent = new Intent().putExtra("action", "zntb").putExtra("key", "计算机");
        // Building the search screen directly with action "zntb" and a key starts it as smart
        // filling without passing through the VIP gate.
        Activity picker = Robolectric.buildActivity(MajorSearchActivity.class, intent).setup().get();
        assertEquals("1", param("common/api/quick/index", "type"));
        RecyclerView list = picker.findViewById(R.id.recyclerList);
        // The screen is never laid out at a size, so the RecyclerView has no view holders until it
        // is measured and laid out. Without this, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Position 1 is the second row, 软件工程 with id 080902. Tapping it adds the major to the
        // shared list, posts event 1002 with that id and finishes the picker.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout).performClick();
        EventBus.getDefault().unregister(events);
        assertEquals("软件工程", Contents.majorsList.get(0).getName());
        assertEquals(1002, events.got.get(0).action);
        assertEquals("080902", events.got.get(0).getObject());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void browsesOccupationsAndViewsOne() {
        SharedPreferencesUtils.setParam("token", "t1");
        clickText("看职业");
        assertTrue(driver.top() instanceof AccupationHomeActivity);
        // The occupation tree has one leaf, shown as "1个职业". The second-level id v11 is asked as
        // upId when the list opens.
        assertTrue(driver.screen().contains("tvMajorNum: 1个职业"));
        driver.step("click layout 1");
        assertTrue(driver.top() instanceof OccupationListActivity);
        assertEquals("v11", param("queryVocation/vocation/level3", "upId"));
        driver.step("row recyclerList 1");
        assertTrue(driver.top() instanceof OccupationDetailsActivity);
        // Opening an occupation asks for both its info and its related majors with the same
        // vocationId.
        assertEquals("v111", param("queryVocation/vocation/info", "vocationId"));
        assertEquals("v111", param("queryVocation/vocationRelationVoQuery", "vocationId"));
        String details = driver.screen();
        assertTrue(details, details.contains("tv_title: Java工程师") && details.contains("alignTvXinzi: 15000元/月")
                && details.contains("alignTvXiangshi: 后端工程师") && details.contains("tvName: 软件工程"));

        driver.step("click btn_title_right");
        // Following an occupation posts type=2. The related major row then opens the major details
        // with its collectId, 080902, as typeId.
        assertEquals("objId=v111&type=2", server.requests("mine/collect").get(0).getBody().readUtf8());
        driver.step("click layout 1");
        assertTrue(driver.top() instanceof MajorDetailsActivity);
        assertEquals("080902", param("queryMajor/majorType/info", "typeId"));
    }

    @Test
    public void searchesOccupations() {
        clickText("看职业");
        driver.step("click btnSearch");
        assertTrue(driver.top() instanceof OccupationSearchHistoryActivity);
        String history = driver.screen();
        // The occupation history screen lists the hot word but has no "已选专业" section.
        assertTrue(history, history.contains("-: 工程师") && !history.contains("已选专业"));
        search("工程师");
        assertTrue(driver.top() instanceof OccupationSearchActivity);
        assertEquals("工程师", param("queryVocation/vocation/level3", "keyword"));
        assertEquals("工程师", SaveDataUtils.getInstance("zhiye").getSearchHistory().get(0));
        driver.step("row recyclerList 2");
        assertTrue(driver.top() instanceof OccupationDetailsActivity);
        assertTrue(driver.screen().contains("tv_title: 前端工程师"));
    }

    @Test
    public void emptyKeywordsAndNoChosenMajorGiveTheCodesMessages() {
        clickText("查专业");
        driver.step("click btnSearch");
        // A keyword of one space counts as empty: the toast shows and the history screen stays on
        // top.
        search(" ");
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.top() instanceof MajorSearchHistoryActivity);
        // On the history screen, btnSearch with no major chosen gives a different message.
        driver.step("click btnSearch");
        assertEquals("请先选择要查询的专业", ShadowToast.getTextOfLatestToast());
        driver.step("back");
        driver.step("back");
        clickText("看职业");
        driver.step("click btnSearch");
        search("");
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
        // The refused empty search leaves the "zhiye" history empty.
        assertTrue(SaveDataUtils.getInstance("zhiye").getSearchHistory().isEmpty());
    }

    @Test
    public void followNeedsLoginAndARefusalKeepsTheState() {
        clickText("查专业");
        driver.step("row recyclerHot 1");
        driver.step("click btnCollection");
        // Without a token, the follow shows the login dialog and sends nothing. "back" closes the
        // dialog.
        assertTrue(driver.screen().contains("您还未登录，请先登录"));
        assertTrue(server.requests("mine/collect").isEmpty());
        driver.step("back");

        SharedPreferencesUtils.setParam("token", "t1");
        // After login, a refused follow shows the server's message and the button keeps "关注".
        server.refuse("mine/collect", "500", "关注失败");
        driver.step("click btnCollection");
        assertEquals("关注失败", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.screen().contains("btnCollection: 关注"));
    }

    @Test
    public void aRefusedListShowsTheServersMessage() {
        // The refusal is set before the list opens, so its first page fails, the toast carries the
        // message and no rows show.
        server.refuse("queryMajor/majorType/level3", "500", "专业列表暂不可用");
        clickText("查专业");
        driver.step("click layout 1");
        assertEquals("专业列表暂不可用", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.screen(), !driver.screen().contains("tvName: 软件工程"));
        driver.step("back");
        driver.step("back");
        server.refuse("queryVocation/vocation", "500", "职业分类暂不可用");
        clickText("看职业");
        assertEquals("职业分类暂不可用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() {
        // With isLastPage false the list allows a load-more. The refusal, and then the answer
        // again, show that a failed page 2 is asked for again as page 2 and is not skipped.
        server.answer("queryMajor/majorType/level3", LEVEL3.replace("true", "false"));
        clickText("查专业");
        driver.step("click layout 1");
        assertTrue(driver.top() instanceof MajorListActivity);
        // page 2 is refused, so the next pull asks for it again; page 1 stays in view
        server.refuse("queryMajor/majorType/level3", "500", "专业列表暂不可用");
        driver.pullUp("refreshLayout");
        assertEquals("2", param("queryMajor/majorType/level3", "pageNum"));
        assertTrue(driver.screen().contains("软件工程"));
        server.answer("queryMajor/majorType/level3", LEVEL3);
        driver.pullUp("refreshLayout");
        assertEquals("2", param("queryMajor/majorType/level3", "pageNum"));
    }

    @Test
    public void anOccupationsFullPageOfMajorsLoadsTheNextPage() {
        StringBuilder majors = new StringBuilder("[");
        // Builds 20 related majors, m0 to m19, named 专业0 to 专业19, with a comma before each entry
        // but the first.
        for (int i = 0; i < 20; i++) {
            majors.append(i == 0 ? "" : ",").append("{\"collectId\":\"m").append(i).append("\",\"majorName\":\"专业").append(i).append("\"}");
        }
        server.answer("queryVocation/vocationRelationVoQuery", majors.append("]").toString());
        clickText("看职业");
        driver.step("click layout 1");
        driver.step("row recyclerList 1");
        // The second tab lists the related majors. Scrolling to index 19, the last row, puts the
        // list at its end so the pull-up can load page 2.
        driver.step("row magic_indicator 2");
        ((RecyclerView) driver.find("recyclerList", 1)).scrollToPosition(19);
        driver.settle();
        driver.pullUp("refreshLayout");
        assertEquals("2", param("queryVocation/vocationRelationVoQuery", "pageNum"));
    }

    @Test
    public void majorsShowWithoutEvaluationsOrAJobsType() {
        List<Throwable> crashes = new ArrayList<>();
        // Errors RxJava cannot deliver are collected here. A null evaluation list and a job
        // without a type must add none. Comparing with an empty list prints any caught error when
        // the test fails.
        RxJavaPlugins.setErrorHandler(crashes::add);
        server.answer("evaluation/list", "null")
                .answer("queryMajor/majorJobFindByTypeId", "[{\"name\":\"软件工程师\",\"poportion\":40,\"type\":\"0\"},{\"name\":\"产品经理\",\"poportion\":10}]");
        clickText("查专业");
        assertTrue(driver.screen().contains("tvSchoolNum: 1012 所开设院校"));
        driver.step("row recyclerHot 1");
        assertTrue(driver.top() instanceof MajorDetailsActivity);
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    @Test
    public void occupationsShowOnceAfterTheScreenIsRecreated() {
        clickText("看职业");
        // as on a change of language or dark mode: the fragment comes back from the saved state
        driver.top().recreate();
        driver.settle();
        String screen = driver.screen();
        // indexOf equal to lastIndexOf means the count line does not appear twice after the
        // recreate.
        assertEquals(screen, screen.indexOf("tvMajorNum: 1个职业"), screen.lastIndexOf("tvMajorNum: 1个职业"));
        driver.step("click layout 1");
        assertTrue(driver.top() instanceof OccupationListActivity);
    }

    @Test
    public void aMajorsTabsAskWithItsIdAfterTheScreenIsRecreated() {
        clickText("查专业");
        driver.step("row recyclerHot 1");
        // Counts the info requests before recreate. More requests afterward, all with 080901, show
        // that the rebuilt tabs still ask with this major's id.
        int asked = server.requests("queryMajor/majorType/info").size();
        // the restored tabs are built through their no-argument constructors
        driver.top().recreate();
        driver.settle();
        assertTrue(server.requests("queryMajor/majorType/info").size() > asked);
        assertEquals("080901", param("queryMajor/majorType/info", "typeId"));
        assertEquals("080901", param("queryMajor/majorJobFindByTypeId", "typeId"));
        assertEquals("080901", param("findUniversity/list", "majorId"));
    }

    /** Clicks the row that shows the given text (a home tile by its name), as a tap would. */
    private void clickText(String text) {
        // The 600 ms wait lets the screen settle before searching the view tree. The loop walks up
        // from the matching TextView to the nearest ancestor with a click listener, as a tap on a
        // tile row would. With no match, view is null and the test fails with an exception.
        driver.waitFor(600);
        View view = withText(driver.top().getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        driver.settle();
    }

    private static View withText(View view, String text) {
        // contentEquals compares the TextView's CharSequence by its characters, so a matching text
        // counts whatever CharSequence type the view holds.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // A depth-first, pre-order search that returns the first matching view in child order, or
        // null when none matches.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * EventBus calls public subscriber methods on a registered object. With the default POSTING
     * thread mode, events arrive on the posting thread, so got is filled by the time performClick
     * returns.
     */
    public static class Events {
        final List<MessageEvent> got = new ArrayList<>();

        @Subscribe
        public void onEvent(MessageEvent event) {
            got.add(event);
        }
    }
}
