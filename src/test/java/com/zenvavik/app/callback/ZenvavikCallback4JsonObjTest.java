/*
 * Drives ZenvavikCallback4JsonObj end to end. Each test queues canned answers on a fresh
 * MockWebServer and posts a form or multipart request through OkHttpUtils to its loopback URL. It
 * then pumps the paused main looper until the callbacks have logged enough events. Callbacks
 * append to one shared synchronized list and mark any event that ran off the main thread, so
 * comparing the list as a string checks both what arrived and where it ran. The requests the
 * server recorded are inspected afterwards for method, path and body.
 */
package com.zenvavik.app.callback;

import android.os.Looper;

import com.gg.okhttphelper.OkHttpUtils;
import com.zenvavik.app.entities.UserEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The network path of every job: a form posted through OkHttpUtils, answered by a loopback server,
 * handed to a ZenvavikCallback4JsonObj on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class ZenvavikCallback4JsonObjTest {

    /**
     * Fresh for each test: started in setUp and shut down in tearDown. Each test queues one
     * MockResponse per request it sends, in the order the requests arrive.
     */
    private MockWebServer server;

    /** What a callback received, in order, each marked with whether it ran on the main thread. */
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * The suffix is empty on the main thread, so an exact check such as [data 5] also proves the
     * callback ran there. A call from any other thread adds " (off main)" and fails those checks.
     */
    private void log(String event) {
        events.add(event + (Looper.myLooper() == Looper.getMainLooper() ? "" : " (off main)"));
    }

    /**
     * Builds a form POST to the loopback server's URL for path; cancelTag later matches the tag
     * given here. The call runs asynchronously, so its results reach events only after
     * waitForEvents pumps the main looper.
     */
    private void post(String path, Object tag, Map<String, String> params, ZenvavikCallback4JsonObj<?> callback) {
        OkHttpUtils.post().url(server.url(path).toString()).tag(tag).params(params).build().execute(callback);
    }

    /**
     * Robolectric's main looper is paused, so work posted to the main thread runs only when idle()
     * is called. This loop alternates idling with 10 ms sleeps until count events have arrived or
     * 5 seconds pass. It never fails on timeout; the assertEquals that follows does, and its
     * message shows what did arrive.
     */
    private void waitForEvents(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (events.size() < count && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Pairs consecutive varargs as key then value. LinkedHashMap keeps insertion order, which the
     * body check tel=13800000000&pwd=secret relies on. An odd number of arguments throws
     * ArrayIndexOutOfBoundsException when it reads the value after the last key.
     */
    private static Map<String, String> form(String... keysAndValues) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /**
     * With error 0, the data object goes to handleData: as a UserEntity when that is the type
     * argument, or as its JSON text when the type argument is String. userId 42 comes back as
     * user.id and tel as user.phoneNum, so the JSON names map onto differently named fields.
     */
    @Test
    public void successHandsTypedEntityOrRawJsonOnMainThread() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"error\":0,\"msg\":\"ok\",\"data\":{\"userId\":42,\"nickName\":\"Ann\",\"tel\":\"13800000000\"}}"));
        post("/v1/user/login", "login", form("tel", "13800000000", "pwd", "secret"),
                new ZenvavikCallback4JsonObj<UserEntity>() {
                    @Override
                    protected void handleData(UserEntity user) {
                        log("data " + user.id + " " + user.nickName + " " + user.phoneNum);
                    }

                    @Override
                    protected void handleErrorMsgWithErrorCode(int errorCode, String errorMsg) {
                        log("error " + errorCode);
                    }
                });
        waitForEvents(1);
        assertEquals("[data 42 Ann 13800000000]", events.toString());
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/v1/user/login", request.getPath());
        assertEquals("tel=13800000000&pwd=secret", request.getBody().readUtf8());

        // Cleared so that the next waitForEvents(1) waits for the new callback instead of
        // returning at once on the old event.
        events.clear();
        server.enqueue(new MockResponse().setBody("{\"error\":0,\"msg\":\"ok\",\"data\":{\"a\":1,\"b\":\"x\"}}"));
        post("/v1/sns/collect", "collect", form("id", "1"), new ZenvavikCallback4JsonObj<String>() {
            @Override
            protected void handleData(String json) {
                log("data " + json);
            }

            @Override
            protected void handleErrorMsgWithErrorCode(int errorCode, String errorMsg) {
                log("error " + errorCode);
            }
        });
        waitForEvents(1);
        // The raw data object arrives compact, with its keys in the order the server sent them.
        assertEquals("[data {\"a\":1,\"b\":\"x\"}]", events.toString());
    }

    /**
     * Both a JSON answer with a nonzero error and a failed HTTP call must reach
     * handleErrorMsgWithErrorCode, never handleData. One callback instance serves both posts.
     */
    @Test
    public void nonZeroErrorAndFailedRequestReachTheErrorHandler() throws Exception {
        ZenvavikCallback4JsonObj<String> callback = new ZenvavikCallback4JsonObj<String>() {
            @Override
            protected void handleData(String json) {
                log("data " + json);
            }

            @Override
            protected void handleErrorMsgWithErrorCode(int errorCode, String errorMsg) {
                log("error " + errorCode + " " + errorMsg);
            }
        };
        // The server's code and msg are passed through unchanged, here 1003 with its text.
        server.enqueue(new MockResponse().setBody("{\"error\":1003,\"msg\":\"code expired\",\"data\":{}}"));
        post("/v1/user/smsCodeVerify", "sms", form("code", "1234"), callback);
        waitForEvents(1);
        assertEquals("[error 1003 code expired]", events.toString());

        // An answer that is no answer (a server error page) reaches the same handler.
        events.clear();
        // A 502 carries no JSON, so the callback reports its own code -1 and a fixed network-error
        // message instead of anything from the server.
        server.enqueue(new MockResponse().setResponseCode(502));
        post("/v1/user/smsCodeVerify", "sms", form("code", "1234"), callback);
        waitForEvents(1);
        assertEquals("[error -1 网络异常]", events.toString());
    }

    /**
     * Adding a file turns the post into multipart/form-data: each param becomes a text part, and
     * the file becomes a part with the given field name and file name.
     */
    @Test
    public void uploadPostsParamsAndFilesAsMultipartForm() throws Exception {
        File file = File.createTempFile("avatar", ".png");
        FileWriter writer = new FileWriter(file);
        writer.write("PNGDATA");
        writer.close();
        server.enqueue(new MockResponse().setBody("{\"error\":0,\"msg\":\"ok\",\"data\":{\"userId\":5}}"));
        OkHttpUtils.post().addFile("imgFile[]", "avatar.png", file).tag("upload").params(form("userId", "5"))
                .url(server.url("/v1/user/regUserInfoUpdate").toString()).build()
                .execute(new ZenvavikCallback4JsonObj<UserEntity>() {
                    @Override
                    protected void handleData(UserEntity user) {
                        log("data " + user.id);
                    }

                    @Override
                    protected void handleErrorMsgWithErrorCode(int errorCode, String errorMsg) {
                        log("error " + errorCode);
                    }
                });
        waitForEvents(1);
        assertEquals("[data 5]", events.toString());
        RecordedRequest request = server.takeRequest();
        // The Content-Type header also carries a boundary parameter, so the check uses startsWith
        // rather than equals.
        assertTrue(request.getHeader("Content-Type").startsWith("multipart/form-data"));
        String body = request.getBody().readUtf8();
        // A text part's value sits between the blank line after its headers and the CRLF before
        // the next boundary, so \r\n\r\n5\r\n pins userId to 5.
        assertTrue(body, body.contains("name=\"userId\"") && body.contains("\r\n\r\n5\r\n"));
        assertTrue(body, body.contains("name=\"imgFile[]\"; filename=\"avatar.png\"")
                && body.contains("Content-Type: image/png") && body.contains("PNGDATA"));
    }

    /**
     * Both answers are held back 300 ms, so both calls are still in flight when cancelTag runs.
     * Only the call tagged search_tag must go silent, with no data, error or onAfter event, while
     * the other call delivers its data as usual.
     */
    @Test
    public void cancelTagStopsOnlyTheCallsWithThatTag() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"error\":0,\"msg\":\"ok\",\"data\":{\"n\":1}}")
                .setHeadersDelay(300, TimeUnit.MILLISECONDS));
        server.enqueue(new MockResponse().setBody("{\"error\":0,\"msg\":\"ok\",\"data\":{\"n\":2}}")
                .setHeadersDelay(300, TimeUnit.MILLISECONDS));
        post("/v1/search", "search_tag", form("q", "a"), new ZenvavikCallback4JsonObj<String>() {
            @Override
            protected void handleData(String json) {
                log("cancelled call data " + json);
            }

            @Override
            protected void handleErrorMsgWithErrorCode(int errorCode, String errorMsg) {
                log("cancelled call error " + errorCode);
            }

            @Override
            public void onAfter() {
                log("cancelled call after");
            }
        });
        post("/v1/search", "other_tag", form("q", "b"), new ZenvavikCallback4JsonObj<String>() {
            @Override
            protected void handleData(String json) {
                log("kept call data");
            }

            @Override
            protected void handleErrorMsgWithErrorCode(int errorCode, String errorMsg) {
                log("kept call error " + errorCode);
            }
        });
        // Waits up to 2 s for the first request to reach the server, so the cancel hits a call
        // that has already been sent.
        server.takeRequest(2, TimeUnit.SECONDS);
        OkHttpUtils.getInstance().cancelTag("search_tag");
        // Once the kept call's event has arrived, the looper is pumped for another 500 ms. Any
        // late event from the cancelled call then has time to appear and fail the check.
        waitForEvents(1);
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("[kept call data]", events.toString());
    }
}
