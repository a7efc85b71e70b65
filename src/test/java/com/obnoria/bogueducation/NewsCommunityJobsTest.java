/*
 * Runs the news, notice, success-case, home-search and community flows from the app's launch
 * against a TestServer with canned answers. There is no @Before: each test registers its answers
 * and then calls start, which launches the app, so answers needed at launch must be set first.
 * Steps tap views by id name. Assertions read the first matching view's text, the latest request
 * to a path or its URL-decoded form body, and the latest toast. Guests get a login dialog, and
 * refusals carry the server's message into a toast.
 */
package com.obnoria.bogueducation;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.obnoria.bogueducation.activity.MainActivity;
import com.obnoria.bogueducation.activity.community.ComplaintActivity;
import com.obnoria.bogueducation.activity.community.PostDetailsActivity;
import com.obnoria.bogueducation.activity.community.ReleasePostActivity;
import com.obnoria.bogueducation.activity.home.NoticeDetailsActivity;
import com.obnoria.bogueducation.activity.home.NoticeMoreActivity;
import com.obnoria.bogueducation.activity.home.information.CaseActivity;
import com.obnoria.bogueducation.activity.home.information.CaseDetailsActivity;
import com.obnoria.bogueducation.activity.home.information.InformationDetailsActivity;
import com.obnoria.bogueducation.activity.home.school.SchoolDetailsActivity;
import com.obnoria.bogueducation.activity.home.search.SearchActivity;
import com.obnoria.bogueducation.activity.home.search.SearchHistoryActivity;
import com.obnoria.bogueducation.activity.login.LoginActivity;
import com.obnoria.bogueducation.activity.personal.MyPostActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * News, notices, success stories, the home search and the community, each run
 * from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsCommunityJobsTest {

    /**
     * Two articles on a last page. The first has HTML content, one image and 12 views; the second
     * has two comma-separated images. "true" appears only in isLastPage, so replace turns this
     * into a page with more to come.
     */
    private static final String NEWS = "{\"isLastPage\":true,\"list\":["
            + "{\"id\":\"n1\",\"title\":\"高考报名须知\",\"content\":\"<p>11月报名</p>\",\"createTime\":\"2024-10-01 09:00:00\",\"images\":\"a.jpg\",\"views\":\"12\"},"
            + "{\"id\":\"n2\",\"title\":\"志愿填报技巧\",\"createTime\":\"2024-10-02 10:00:00\",\"images\":\"b.jpg,c.jpg\",\"views\":\"30\"}]}";
    /**
     * A post with zero replies and likes, used for the like toggles and the reply count.
     */
    private static final String P1 = "{\"id\":\"p1\",\"title\":\"志愿填好了吗\",\"content\":\"纠结中大还是华工\",\"nickname\":\"小王\","
            + "\"province\":\"广东省\",\"city\":\"广州市\",\"examinationYear\":\"2025\",\"createTime\":\"2024-06-26 10:00:00\","
            + "\"replayNum\":\"0\",\"likesNum\":0,\"fabulous\":\"0\"}";
    private static final String POSTS = "{\"isLastPage\":true,\"list\":[" + P1 + "]}";
    /**
     * One non-system comment, shown in the post details.
     */
    private static final String COMMENTS = "{\"isLastPage\":true,\"list\":["
            + "{\"content\":\"选中大吧\",\"nickname\":\"小李\",\"province\":\"广东省\",\"city\":\"深圳市\",\"examinationYear\":\"2025\",\"isSys\":\"0\"}]}";

    /**
     * Each test instance gets its own server; driver stays unset until start runs.
     */
    private final TestServer server = new TestServer();
    private AppDriver driver;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void newsTabListsArticlesByCategoryAndOpensOne() throws Exception {
        // Two news categories. The tabs are "全部" followed by these two, so tab 3 is t2.
        server.answer("news/newsTypeSelectQuery", "[{\"id\":\"t1\",\"name\":\"高考政策\"},{\"id\":\"t2\",\"name\":\"填报技巧\"}]")
                .answer("news/newsApiVoQuery", NEWS);
        start(false);
        driver.step("click rbInformation");
        String screen = driver.screen();
        assertTrue(screen, screen.contains("全部") && screen.contains("填报技巧") && screen.contains("tvTitle: 高考报名须知"));

        driver.step("row magic_indicator 3");
        assertEquals("t2", last("news/newsApiVoQuery").getRequestUrl().queryParameter("typeId"));

        driver.step("row recyclerList 1");
        assertTrue(driver.top() instanceof InformationDetailsActivity);
        assertEquals("高考报名须知", text("tvTitle"));
        // opening counts a view
        assertEquals("13", text("tvLookNum"));
    }

    @Test
    public void bannerOpensAStoryAndTheCaseListOpensOne() throws Exception {
        // A banner with jumpWay "2" opens a success story, asked for by its content value as id.
        server.answer("home/app", "{\"bannerApiVos\":[{\"content\":\"c1\",\"image\":\"b.jpg\",\"jumpWay\":\"2\"}]}")
                .answer("news/successStoryApiQuery", "{\"id\":\"c1\",\"title\":\"小李的逆袭\",\"createTime\":\"2024-08-01\",\"views\":\"9\"}");
        start(false);
        driver.step("row banner 1");
        assertTrue(driver.top() instanceof CaseDetailsActivity);
        assertEquals("c1", last("news/successStoryApiQuery").getRequestUrl().queryParameter("id"));
        assertEquals("小李的逆袭", text("tvTitle"));
        driver.step("back");

        // The case list has no entry on the current home page (only the old HomeFragment's
        // btnCaseMore); started as that button does.
        server.answer("news/successStoryApiQuery", "{\"isLastPage\":true,\"list\":[{\"id\":\"c2\",\"title\":\"复读一年上985\","
                + "\"profile\":\"提分80\",\"images\":\"c.jpg\",\"createTime\":\"2024-08-02\",\"views\":\"5\"}]}");
        driver.top().startActivity(new Intent(driver.top(), CaseActivity.class));
        driver.settle();
        // A case row shows its profile in tvContent.
        assertEquals("提分80", text("tvContent"));
        driver.step("row recyclerList 1");
        assertTrue(driver.top() instanceof CaseDetailsActivity);
        assertEquals("复读一年上985", text("tvTitle"));
    }

    @Test
    public void noticeStripAndNoticeListOpenANotice() throws Exception {
        server.answer("home/app", "{\"noticeApiVos\":[{\"id\":\"g1\",\"title\":\"填报系统开放\"}]}")
                .answer("news/noticeApiVoQuery", "{\"id\":\"g1\",\"title\":\"填报系统开放\",\"createTime\":\"2024-06-20\",\"views\":\"8\"}");
        start(false);
        // the strip shows its first line after a moment
        driver.waitFor(3500);
        // The notice strip's first line opens the notice details, asked for by the notice's id.
        driver.step("row tvNotice 1");
        assertTrue(driver.top() instanceof NoticeDetailsActivity);
        assertEquals("g1", last("news/noticeApiVoQuery").getRequestUrl().queryParameter("id"));
        assertEquals("填报系统开放", text("tvTitle"));
        driver.step("back");

        // From here the notice path answers with a list page, so only the id query of the next
        // details request is checked.
        server.answer("news/noticeApiVoQuery", "{\"isLastPage\":true,\"list\":[{\"id\":\"g1\",\"title\":\"填报系统开放\",\"createTime\":\"2024-06-20 08:00:00\"},"
                + "{\"id\":\"g2\",\"title\":\"寒假服务调整\",\"createTime\":\"2024-01-10 08:00:00\"}]}");
        driver.step("click btnNoticeMore");
        assertTrue(driver.top() instanceof NoticeMoreActivity);
        // The list shows only the date part of createTime.
        assertEquals("2024-01-10", ((TextView) driver.find("tvTime", 2)).getText().toString());
        driver.step("row recyclerList 2");
        assertTrue(driver.top() instanceof NoticeDetailsActivity);
        assertEquals("g2", last("news/noticeApiVoQuery").getRequestUrl().queryParameter("id"));
    }

    @Test
    public void homeSearchRunsTheKeywordInEveryTab() throws Exception {
        server.answer("findUniversity/searchWords", "{\"list\":[{\"keyword\":\"中山大学\"}]}")
                .answer("findUniversity/list", "{\"isLastPage\":true,\"list\":[{\"id\":\"s1\",\"name\":\"中山大学\",\"type\":\"综合\","
                        + "\"subjection\":\"教育部\",\"nature\":\"1\",\"province\":\"广东\",\"tag\":\"985|211\"}]}")
                .answer("queryMajor/majorType/level3", "{\"isLastPage\":true,\"list\":[{\"id\":\"m1\",\"name\":\"计算机科学与技术\",\"type\":\"1\"}]}")
                .answer("queryVocation/vocation/level3", "{\"isLastPage\":true,\"list\":[{\"id\":\"o1\",\"name\":\"软件工程师\"}]}")
                .answer("news/newsApiVoQuery", NEWS);
        start(false);
        driver.step("click btnSearch");
        assertTrue(driver.top() instanceof SearchHistoryActivity);
        assertFalse(driver.screen().contains("已选专业"));

        // The first hot word runs the search; the 600 ms wait lets the search screen open.
        driver.step("row tagHot 1");
        driver.waitFor(600);
        assertTrue(driver.top() instanceof SearchActivity);
        // The school row joins type, subjection and nature with " | ", and nature "1" shows as
        // "公立".
        assertEquals("综合 | 教育部 | 公立", text("tvInfo"));
        driver.step("row magic_indicator 2");
        assertTrue(driver.screen().contains("tvName: 计算机科学与技术"));
        driver.step("row magic_indicator 3");
        assertTrue(driver.screen().contains("志愿填报技巧"));
        driver.step("row magic_indicator 4");
        assertTrue(driver.screen().contains("软件工程师"));
        // Each tab's request carries the same keyword.
        for (String path : new String[]{"findUniversity/list", "queryMajor/majorType/level3", "news/newsApiVoQuery", "queryVocation/vocation/level3"}) {
            assertEquals(path, "中山大学", last(path).getRequestUrl().queryParameter("keyword"));
        }

        driver.step("row magic_indicator 1");
        // The school tab's first row opens the school details.
        driver.step("row id_stickynavlayout_innerscrollview 1");
        assertTrue(driver.top() instanceof SchoolDetailsActivity);
        driver.step("back");
        driver.step("back");
        // the search went into the history
        assertTrue(driver.screen().contains("tagHistory\n  -: 中山大学"));
    }

    @Test
    public void feedShowsPostsAndTogglesALike() throws Exception {
        // The like endpoint's answer decides the result. "1" shows count 1 and "点赞成功"; "0" shows
        // count 0 and "取消成功".
        server.answer("community/communityPostApiVoQuery", POSTS).answer("community/likesSave", "\"1\"");
        start(true);
        driver.step("click rbCommunity");
        assertEquals("纠结中大还是华工", text("tvContent"));

        driver.step("click tvLikenum");
        // The like posts only the post's id.
        assertEquals("objId=p1", body("community/likesSave"));
        assertEquals("1", text("tvLikenum"));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());

        server.answer("community/likesSave", "\"0\"");
        driver.step("click tvLikenum");
        assertEquals("0", text("tvLikenum"));
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void postDetailsShowCommentsTakeALikeAndAReply() throws Exception {
        server.answer("community/communityPostApiVoQuery", POSTS).answer("community/commentApiVoQuery", COMMENTS)
                .answer("community/likesSave", "\"1\"").answer("community/commentSave", "null");
        // The stored name is what the details show as the first liker.
        SharedPreferencesUtils.setParam("name", "张同学");
        start(true);
        driver.step("click rbCommunity");
        // the details are fetched again by id: here the post as one object
        server.answer("community/communityPostApiVoQuery", P1);
        driver.step("row recyclerList 1");
        assertTrue(driver.top() instanceof PostDetailsActivity);
        assertEquals("p1", last("community/communityPostApiVoQuery").getRequestUrl().queryParameter("id"));
        assertEquals("选中大吧", text("tvContent"));

        // the first like of a post that nobody liked yet (no likesInfo)
        driver.step("click btnLikenum");
        assertEquals("1", text("btnLikenum"));
        assertEquals("张同学", text("tvZanInfo"));

        driver.step("click layoutInput");
        // Submitting an empty reply only shows a toast.
        driver.step("click btnSubmit");
        assertEquals("请输入评论", ShadowToast.getTextOfLatestToast());
        driver.step("type etInput 我也选中大");
        driver.step("click btnSubmit");
        // The reply posts the post's id and the typed content, and the comment count becomes
        // "(1)".
        assertEquals("objId=p1&content=我也选中大", body("community/commentSave"));
        assertEquals("(1)", text("tvComment"));

        // the feed row takes the new counts back
        driver.step("click btn_title_left");
        assertTrue(driver.top() instanceof MainActivity);
        assertEquals("1", text("tvPlnum"));
        assertEquals("1", text("tvLikenum"));
    }

    @Test
    public void releasePostChecksItsFieldsAndSendsATextPost() throws Exception {
        // The OSS credentials answer is registered with the other answers before the release
        // screen opens.
        server.answer("community/communityPostApiVoQuery", POSTS).answer("community/communityPostSave", "null")
                .answer("common/api/getOssInfo",
                "{\"Credentials\":{\"AccessKeyId\":\"k\",\"AccessKeySecret\":\"s\",\"SecurityToken\":\"t\"}}");
        start(true);
        driver.step("click rbCommunity");
        driver.step("click fab");
        assertTrue(driver.top() instanceof ReleasePostActivity);
        // the add tile opens the device gallery; nothing is picked there
        driver.step("row recyclerList 1");
        // The picker opens a screen whose class name starts with "PictureSelector"; "back" returns
        // with nothing chosen.
        assertTrue(driver.top().getClass().getSimpleName().startsWith("PictureSelector"));
        driver.step("back");

        driver.step("click btnCommit");
        // Title is checked before content, so each click gives the next missing field's message.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        driver.step("type etTitle 求推荐广州的大学");
        driver.step("click btnCommit");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        driver.step("type etContent 560分想留广州");
        // The feed count is taken before the commit, so exactly one more load proves the feed
        // reloaded after the post was sent.
        int feedLoads = server.requests("community/communityPostApiVoQuery").size();
        driver.step("click btnCommit");
        assertEquals("title=求推荐广州的大学&content=560分想留广州", body("community/communityPostSave"));
        // back in the feed, which loads again
        assertTrue(driver.top() instanceof MainActivity);
        assertEquals(feedLoads + 1, server.requests("community/communityPostApiVoQuery").size());
    }

    @Test
    public void complaintNeedsATypeAndIsSent() throws Exception {
        server.answer("community/communityPostApiVoQuery", POSTS).answer("community/commentApiVoQuery", COMMENTS)
                .answer("community/communityComplaintSave", "null");
        start(true);
        driver.step("click rbCommunity");
        driver.step("row recyclerList 1");
        driver.step("click btn_title_right");
        assertTrue(driver.top() instanceof ComplaintActivity);

        driver.step("click btnSubmit");
        assertEquals("请选择投诉类型", ShadowToast.getTextOfLatestToast());
        // The fourth type row sets complaintType "虚假不实". The counter shows the five characters
        // typed out of 200.
        driver.step("row rcList 4");
        driver.step("type etInput 与事实不符");
        assertEquals("5/200", text("tvNum"));
        driver.step("click btnSubmit");
        assertEquals("complaintType=虚假不实&comId=p1&content=与事实不符", body("community/communityComplaintSave"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.top() instanceof PostDetailsActivity);
    }

    @Test
    public void myPostsListMineAndJoinedPosts() throws Exception {
        // An unread count of "2" appears in the first tab as "我发布的(2)".
        server.answer("community/unreadCommentNum", "\"2\"")
                .answer("community/myCommunityPostApiVoQuery", "{\"isLastPage\":true,\"list\":[{\"id\":\"p3\",\"title\":\"我的帖子\","
                        + "\"content\":\"中大计算机要多少分\",\"likesNum\":0,\"unreadNum\":2},"
                        + "{\"id\":\"p4\",\"title\":\"旧帖\",\"content\":\"没人回\",\"likesNum\":0,\"unreadNum\":0}]}")
                .answer("community/joinCommunityPostApiVoQuery", POSTS)
                .answer("community/likesSave", "\"1\"");
        start(true);
        driver.step("click rbPersonal");
        driver.step("click btnPost");
        assertTrue(driver.top() instanceof MyPostActivity);
        String screen = driver.screen();
        assertTrue(screen, screen.contains("我发布的(2)") && screen.contains("中大计算机要多少分") && screen.contains("纠结中大还是华工"));

        // a post without unread replies: the tab keeps the server's count
        driver.step("row recyclerList 2");
        assertTrue(driver.top() instanceof PostDetailsActivity);
        driver.step("back");
        // The "\n" after the tab title shows that the text ends there.
        assertTrue(driver.screen(), driver.screen().contains("-: 我发布的(2)\n"));
        // read on the server: the count follows it
        server.answer("community/unreadCommentNum", "\"0\"");
        driver.step("row recyclerList 1");
        driver.step("back");
        // With an unread count of "0" the tab shows its title with no count.
        assertTrue(driver.screen().contains("-: 我发布的\n"));

        // The second tab lists joined posts. The like taps the third tvLikenum on screen, and that
        // view shows the new count.
        driver.step("row magic_indicator 2");
        driver.step("click tvLikenum 3");
        assertEquals("objId=p1", body("community/likesSave"));
        assertEquals("1", ((TextView) driver.find("tvLikenum", 3)).getText().toString());
    }

    @Test
    public void aPostWithoutATitleShowsItsText() throws Exception {
        // A post with no title shows its content in tvContent.
        server.answer("community/communityPostApiVoQuery", "{\"isLastPage\":true,\"list\":[{\"id\":\"p2\","
                + "\"content\":\"只想问问分数线\",\"nickname\":\"小赵\",\"likesNum\":0}]}");
        start(false);
        driver.step("click rbCommunity");
        assertEquals("只想问问分数线", text("tvContent"));
    }

    @Test
    public void myPostsLoadTheNextPageWhileTheServerHasMore() throws Exception {
        // Ten posts, p1 to p10, on a page that is not the last. Scrolling to index 9, the last
        // row, lets the pull-up ask for page 2.
        StringBuilder page = new StringBuilder("{\"isLastPage\":false,\"list\":[");
        for (int i = 1; i <= 10; i++) {
            page.append(i > 1 ? "," : "").append("{\"id\":\"p").append(i).append("\",\"title\":\"帖").append(i)
                    .append("\",\"content\":\"第").append(i).append("帖\",\"likesNum\":0}");
        }
        server.answer("community/unreadCommentNum", "\"0\"")
                .answer("community/myCommunityPostApiVoQuery", page + "]}")
                .answer("community/joinCommunityPostApiVoQuery", POSTS);
        start(true);
        driver.step("click rbPersonal");
        driver.step("click btnPost");
        assertTrue(driver.top() instanceof MyPostActivity);
        RecyclerView list = (RecyclerView) driver.find("recyclerList", 1);
        list.scrollToPosition(9);
        driver.settle();
        driver.pullUp("refreshLayout");
        List<RecordedRequest> pages = server.requests("community/myCommunityPostApiVoQuery");
        assertEquals("2", pages.get(pages.size() - 1).getRequestUrl().queryParameter("pageNum"));
    }

    @Test
    public void aFailedLoadMoreOfNewsKeepsTheArticlesShown() throws Exception {
        // one tab, 全部
        server.answer("news/newsTypeSelectQuery", "[]").answer("news/newsApiVoQuery", NEWS.replace("true", "false"));
        start(false);
        driver.step("click rbInformation");
        // The refusal is set only after page 1 shows, so only the load-more fails and page 1's
        // articles stay in view.
        server.refuse("news/newsApiVoQuery", "500", "服务繁忙");
        ((RecyclerView) driver.find("recyclerList", 1)).scrollToPosition(1);
        driver.settle();
        driver.pullUp("refreshLayout");
        assertEquals("2", last("news/newsApiVoQuery").getRequestUrl().queryParameter("pageNum"));
        assertTrue(driver.screen().contains("tvTitle: 高考报名须知"));
    }

    @Test
    public void aFailedLoadMoreOfCasesAsksForTheSamePageAgain() throws Exception {
        // A page that is not the last, so the case list allows a load-more.
        String cases = "{\"isLastPage\":false,\"list\":[{\"id\":\"c2\",\"title\":\"复读一年上985\",\"profile\":\"提分80\"}]}";
        server.answer("news/successStoryApiQuery", cases);
        start(false);
        driver.top().startActivity(new Intent(driver.top(), CaseActivity.class));
        driver.settle();
        server.refuse("news/successStoryApiQuery", "500", "服务繁忙");
        driver.pullUp("refreshLayout");
        assertEquals("服务繁忙", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.screen().contains("复读一年上985"));
        server.answer("news/successStoryApiQuery", cases);
        driver.pullUp("refreshLayout");
        List<RecordedRequest> pages = server.requests("news/successStoryApiQuery");
        // Three requests in order: page 1, the refused page 2, then page 2 again.
        assertEquals(3, pages.size());
        assertEquals("2", pages.get(2).getRequestUrl().queryParameter("pageNum"));
    }

    @Test
    public void guestsAreSentToLoginInsteadOfLikingPostingOrSeeingTheirPosts() throws Exception {
        server.answer("community/communityPostApiVoQuery", POSTS).answer("community/commentApiVoQuery", COMMENTS);
        start(false);
        driver.step("click rbCommunity");
        // Each guest action shows the login dialog and sends nothing. assertAsksForLogin closes
        // the dialog with back, so the next step runs on the same screen.
        assertAsksForLogin("click tvLikenum");
        assertAsksForLogin("click fab");
        driver.step("row recyclerList 1");
        assertAsksForLogin("click btnLikenum");
        assertAsksForLogin("click layoutInput");
        assertAsksForLogin("click btn_title_right");
        assertTrue(driver.top() instanceof PostDetailsActivity);
        assertTrue(server.requests("community/likesSave").isEmpty());
        driver.step("back");
        driver.step("click rbPersonal");
        assertAsksForLogin("click btnPost");
        // This time the dialog's OK button is pressed, which opens the login screen.
        driver.step("click btnPost");
        driver.step("click btn_ok");
        assertTrue(driver.top() instanceof LoginActivity);
    }

    @Test
    public void searchAsksForAKeywordBeforeSearching() throws Exception {
        start(false);
        driver.step("click btnSearch");
        TextView input = (TextView) driver.find("etInput", 1);
        // With nothing typed, the search only shows a toast and stays on the history screen.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        driver.settle();
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.top() instanceof SearchHistoryActivity);

        driver.step("type etInput 计算机");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        driver.settle();
        assertTrue(driver.top() instanceof SearchActivity);
        // The search screen opens with the typed keyword already in its input.
        assertEquals("计算机", text("etInput"));
    }

    @Test
    public void refusalsShowTheServersMessage() throws Exception {
        // Both refusals are set before launch. The feed's message shows on entering the community,
        // and the post's message shows on commit while the release screen stays open.
        server.refuse("community/communityPostApiVoQuery", "500", "社区维护中")
                .refuse("community/communityPostSave", "500", "含有敏感词");
        start(true);
        driver.step("click rbCommunity");
        assertEquals("社区维护中", ShadowToast.getTextOfLatestToast());

        driver.step("click fab");
        driver.step("type etTitle 标题");
        driver.step("type etContent 内容");
        driver.step("click btnCommit");
        assertEquals("含有敏感词", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.top() instanceof ReleasePostActivity);
    }

    /** From the launcher past the splash and the location question; a login is the test's own. */
    private void start(boolean loggedIn) throws Exception {
        // The token is stored before launch, so the requests made at start already carry it.
        if (loggedIn) {
            SharedPreferencesUtils.setParam("token", "t1");
        }
        // The province list gives the location question its data; btn_cancel then declines it so
        // the home is on top.
        server.answer("common/api/province/list", "{\"list\":[{\"areaCode\":\"440000\",\"fullName\":\"广东省\"}]}");
        driver = new AppDriver().launch();
        driver.waitFor(5000);
        driver.step("click btn_cancel");
    }

    private void assertAsksForLogin(String step) {
        driver.step(step);
        // The step text is the failure message, so a failing call names the action that did not
        // ask for login.
        assertTrue(step, driver.screen().contains("tv_dialog_title: 您还未登录，请先登录"));
        driver.step("back");
    }

    private String text(String idName) {
        // Reads the first view with this id name on screen.
        return ((TextView) driver.find(idName, 1)).getText().toString();
    }

    private RecordedRequest last(String path) {
        List<RecordedRequest> found = server.requests(path);
        // Unlike a bare get, this fails with a message naming the path when no request was made.
        assertFalse("no request to " + path, found.isEmpty());
        return found.get(found.size() - 1);
    }

    private String body(String path) throws Exception {
        // Form bodies are percent-encoded, so decoding as UTF-8 lets the assertions compare the
        // Chinese values as plain text.
        return URLDecoder.decode(last(path).getBody().readUtf8(), "UTF-8");
    }
}
