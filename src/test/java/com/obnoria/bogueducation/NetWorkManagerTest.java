/*
 * Builds the app's NetWorkManager against a local MockWebServer and checks the network behavior
 * every screen relies on. It covers the headers sent, how the state/msg/data envelope is parsed,
 * the broadcast that a 401 triggers, and an upload that is resent after a 408. The base URL comes
 * from the "bogu.baseUrl" system property, read when the singleton is first built. setUp therefore
 * sets the property, clears the private static instance by reflection and only then calls
 * getInstance. tearDown clears both again.
 */
package com.obnoria.bogueducation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.UploadMultiFile;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.obnoria.bogueducation.api.CommonInterface;
import com.obnoria.bogueducation.api.HomeInterface;
import com.obnoria.bogueducation.entity.HomeInfoEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's Retrofit, as every screen uses it, against a local server: the headers, the answer's
 * envelope, and the broadcast that sends the user back to login.
 */
@RunWith(RobolectricTestRunner.class)
public class NetWorkManagerTest {

    private MockWebServer server;
    private CommonInterface api;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // The "/bg/" prefix on the server URL is why the recorded path begins with /bg/. The
        // property must be set before resetInstance and getInstance, or the manager would keep an
        // earlier base URL.
        System.setProperty("bogu.baseUrl", server.url("/bg/").toString());
        resetInstance();
        api = NetWorkManager.getInstance(RuntimeEnvironment.getApplication()).retrofit.create(CommonInterface.class);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // Clearing both the property and the instance keeps a later test from reaching this
        // shut-down server.
        System.clearProperty("bogu.baseUrl");
        resetInstance();
    }

    /** The singleton keeps the first base URL; each test starts a new one on its own server. */
    private static void resetInstance() throws Exception {
        // The field is looked up by its name, "instance"; a rename would make getDeclaredField
        // throw and every test fail in setUp.
        Field instance = NetWorkManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void sendsTheHeadersAndReadsTheAnswer() throws Exception {
        SharedPreferencesUtils.setParam("token", "tk1");
        server.enqueue(new MockResponse().setBody("{\"state\":\"200\",\"msg\":\"ok\",\"data\":\"1700000000000\"}"));

        // blockingFirst waits on the test thread for the first emission, so the request has
        // reached the server by the next line.
        HttpResult<String> result = api.getTimestamp("13812345678").blockingFirst();

        assertEquals("200", result.getState());
        assertEquals("1700000000000", result.getData());
        RecordedRequest request = server.takeRequest();
        assertEquals("/bg/common/api/getCurSysTimestamp?phone=13812345678", request.getPath());
        assertEquals("tk1", request.getHeader("token"));
        // sysPort, apiSecret and api-version are checked against fixed values, while timestamp
        // must only parse as a positive long.
        assertEquals("0", request.getHeader("sysPort"));
        assertEquals("1", request.getHeader("apiSecret"));
        assertEquals("1", request.getHeader("api-version"));
        assertTrue(Long.parseLong(request.getHeader("timestamp")) > 0);

        // logged out: the token is read per request, so it is gone from the next one
        SharedPreferencesUtils.setParam("token", "");
        server.enqueue(new MockResponse().setBody("{\"state\":\"200\",\"msg\":\"\",\"data\":null}"));
        api.getTimestamp("13812345678").blockingFirst();
        // The header is left out entirely rather than sent empty.
        assertNull(server.takeRequest().getHeader("token"));
    }

    @Test
    public void anotherStateAndItsMessageReachTheCaller() {
        // A state other than 200 still reaches the caller as a normal result with its message, not
        // as an error.
        server.enqueue(new MockResponse().setBody("{\"state\":\"432\",\"msg\":\"请先填写成绩\",\"data\":{\"a\":1}}"));

        HttpResult<String> result = api.getTimestamp("13812345678").blockingFirst();

        assertEquals("432", result.getState());
        assertEquals("请先填写成绩", result.getMsg());
        // an object where the interface says String comes through as its JSON text
        assertEquals("{\"a\":1}", result.getData());
    }

    @Test
    public void theHomeAnswerFillsTheEntitiesTheHomeTabReads() {
        server.enqueue(new MockResponse().setBody("{\"state\":\"200\",\"msg\":\"\",\"data\":{"
                + "\"examTime\":\"2027-06-07\","
                + "\"bannerApiVos\":[{\"image\":\"b1.png\",\"jumpWay\":\"2\",\"content\":\"c\"}],"
                + "\"noticeApiVos\":[{\"id\":\"7\",\"title\":\"公告\"}],"
                + "\"newsApiVos\":[{\"title\":\"n1\"}]}}"));

        // The home request is made through HomeInterface on the same retrofit as the other tests,
        // to check the entity fields the home tab reads.
        HomeInfoEntity home = NetWorkManager.getInstance(RuntimeEnvironment.getApplication()).retrofit
                .create(HomeInterface.class).getHomeInfo(new HashMap<>()).blockingFirst().getData();

        assertEquals("2027-06-07", home.getExamTime());
        // the banner shows each item's image
        assertEquals("b1.png", home.getBannerApiVos().get(0).getXBannerUrl());
        assertEquals("2", home.getBannerApiVos().get(0).getJumpWay());
        assertEquals("公告", home.getNoticeApiVos().get(0).getTitle());
        assertEquals("n1", home.getNewsApiVos().get(0).getTitle());
    }

    @Test
    public void unauthorisedBroadcastsTheOtherDeviceAction() {
        List<String> received = new ArrayList<>();
        // The receiver records each action it gets for the "com.bg.otherDev" filter.
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getAction());
            }
        }, new IntentFilter("com.bg.otherDev"));
        // A 401 status with an empty JSON object as body.
        server.enqueue(new MockResponse().setResponseCode(401).setBody("{}"));

        try {
            api.getTimestamp("13812345678").blockingFirst();
            fail("a 401 is an error for the caller");
        } catch (RuntimeException expected) {
            // retrofit2.HttpException
        }
        // Broadcasts are delivered on the main looper, so it is idled before the count is checked;
        // without this, received would still be empty.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
    }

    @Test
    public void anUploadAskedAgainSendsItsFileAgain() throws Exception {
        // A temporary file with a UTF-8 text body lets the test find the file's content in each
        // multipart request.
        File file = File.createTempFile("score", ".txt");
        Files.write(file.toPath(), "成绩单".getBytes(StandardCharsets.UTF_8));
        // The first upload gets 408 and the second gets 200. OkHttp retries a 408 once, so the
        // second recorded request must carry the file again.
        server.enqueue(new MockResponse().setResponseCode(408));
        server.enqueue(new MockResponse().setBody("{}"));

        new UploadMultiFile(RuntimeEnvironment.getApplication()).SingleUploadFile(server.url("/bg/upload").toString(), null, file, "file");

        // The upload may run on another thread, so takeRequest waits up to 5 seconds and returns
        // null if nothing came. That is why the retry is checked for null first.
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8().contains("成绩单"));
        RecordedRequest again = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull(again);
        assertTrue(again.getBody().readUtf8().contains("成绩单"));
    }
}
