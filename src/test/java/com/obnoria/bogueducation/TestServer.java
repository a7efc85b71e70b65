/*
 * Serves canned JSON envelopes from an OkHttp MockWebServer so the app's network calls get fixed
 * answers, and records every request for later checks. The constructor starts the server, puts its
 * "/bg/" URL in the bogu.baseUrl system property and clears NetWorkManager's static instance, so
 * the next network use is built against this server; stop shuts the server down and undoes both.
 * answer and refuse may be called at any time, even mid-test, because the dispatcher reads the
 * latest entry for a path on each request.
 */
package com.obnoria.bogueducation;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A local server for a test, answering like the server stand-in: each path from the answer the
 * test gave it, any other write with "200", any other read with a state other than "200". The
 * app is pointed at it.
 */
public class TestServer {

    private final MockWebServer server = new MockWebServer();
    private final Map<String, String> answers = new HashMap<>();
    private final List<RecordedRequest> requests = new ArrayList<>();

    public TestServer() {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                // Strips the query and the "/bg/" prefix so the key matches the names tests use:
                // "/bg/mine/user/score?logType=0" becomes "mine/user/score".
                String path = request.getPath().replaceFirst("\\?.*", "").replaceFirst("^/bg/", "");
                String body = answers.get(path);
                // For unregistered paths, a non-GET request gets state "200" with null data, and a
                // GET gets state "404" whose message names the path.
                if (body == null && !"GET".equals(request.getMethod())) {
                    body = "{\"state\":\"200\",\"msg\":\"ok\",\"data\":null}";
                } else if (body == null) {
                    body = "{\"state\":\"404\",\"msg\":\"no data for " + path + "\",\"data\":null}";
                }
                return new MockResponse().setBody(body);
            }
        });
        try {
            server.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("bogu.baseUrl", server.url("/bg/").toString());
        resetNetwork();
    }

    /** Answers the path (as the api names it, e.g. "mine/user/score") with state "200" and data. */
    public TestServer answer(String path, String dataJson) {
        // dataJson is inserted unquoted and unchecked: "\"3\"" gives string data, "null" gives
        // null data, and "[" gives a body the client cannot parse.
        answers.put(path, "{\"state\":\"200\",\"msg\":\"ok\",\"data\":" + dataJson + "}");
        return this;
    }

    /** Answers the path with another state and its message. */
    public TestServer refuse(String path, String state, String msg) {
        answers.put(path, "{\"state\":\"" + state + "\",\"msg\":\"" + msg + "\",\"data\":null}");
        return this;
    }

    /** The requests made to the path so far, the latest last. */
    public List<RecordedRequest> requests(String path) {
        List<RecordedRequest> found = new ArrayList<>();
        for (RecordedRequest request : requests) {
            // Matches on the end of the path rather than on the stripped key, so callers leave out
            // the "/bg/" prefix.
            if (request.getPath().replaceFirst("\\?.*", "").endsWith("/" + path)) {
                found.add(request);
            }
        }
        return found;
    }

    public void stop() {
        try {
            server.shutdown();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.clearProperty("bogu.baseUrl");
        resetNetwork();
    }

    /** NetWorkManager keeps the first base URL; a new one is made for this server. */
    private static void resetNetwork() {
        try {
            Field instance = NetWorkManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
