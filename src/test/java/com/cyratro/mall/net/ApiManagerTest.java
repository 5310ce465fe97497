/*
 * Exercises ApiManager against a bare HTTP server on a free loopback port. Each test calls one API
 * method and pumps the main looper until the callback reports finish. It then checks the path and
 * form body the server saw and the order of the callbacks. startServer points the HTTP library at
 * the server through a system property and stopServer clears it, so no test passes its address on
 * to the next. The handler keeps only the last request, so each assertion reads the request just
 * made.
 */
package com.cyratro.mall.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import com.cyratro.mall.MallAppliaction;
import com.cyratro.mall.bean.User;

import io.zcg.lib.okhttp.HttpManager;
import io.zcg.lib.okhttp.builder.GetParams;
import io.zcg.lib.okhttp.callback.DataCallBack;
import io.zcg.lib.util.MD5Util;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiManagerTest {

    private HttpServer server;
    private String receivedPath;
    private String receivedBody;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, read back below to build the URL; the second 0
        // keeps the default backlog.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            receivedPath = exchange.getRequestURI().getPath();
            // The body is URL-decoded so assertions can look for plain text such as
            // name=13800000000 instead of percent escapes.
            receivedBody = URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8");
            // Any path ending in forgetPwd gets status 500 with the same JSON body, so the error
            // test shows that the status code alone sends the call to onError.
            boolean fail = receivedPath.endsWith("forgetPwd");
            byte[] reply = "{\"retCode\":\"200\",\"retMessage\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(fail ? 500 : 200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        System.setProperty(HttpManager.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        System.clearProperty(HttpManager.SERVER_PROPERTY);
        server.stop(0);
    }

    @Test
    public void requestCarriesItsFieldsAndAnswersOnTheMainThread() {
        Recorder recorder = new Recorder();
        ApiManager.login("13800000000", "secret", recorder);
        recorder.await();

        assertEquals("/Home/index/login", receivedPath);
        assertTrue(receivedBody, receivedBody.contains("name=13800000000"));
        // The password field carries MD5Util.md5 of the password, not the text given to login.
        assertTrue(receivedBody, receivedBody.contains("password=" + MD5Util.md5("secret")));
        assertTrue(receivedBody, receivedBody.contains("platform=Android"));
        // Success hands back the raw response text, between the start and finish calls.
        assertEquals("[start, success {\"retCode\":\"200\",\"retMessage\":\"ok\"}, finish]", recorder.calls.toString());
        assertTrue(recorder.onMainThread);
    }

    @Test
    public void failedRequestReachesOnError() {
        Recorder recorder = new Recorder();
        ApiManager.forgetPassword("13800000000", "secret", recorder);
        recorder.await();

        assertEquals("[start, error, finish]", recorder.calls.toString());
    }

    @Test
    public void filterAndFileGoUnderTheirFieldNamesAndQueryValuesAreEncoded() throws Exception {
        Recorder filtered = new Recorder();
        // Only the fourth argument is checked here: the JSON filter must arrive whole under the
        // field cateList.
        ApiManager.getBrandGoodsList("3", "1", null, "{\"areaList\":\"2\"}", filtered);
        filtered.await();
        assertTrue(receivedBody, receivedBody.contains("cateList={\"areaList\":\"2\"}"));

        // The upload reads the member and token from the application, so both are set for it and
        // cleared right after, before the assertions run, so they don't reach other tests.
        MallAppliaction.getInstance().setUser(new User("7"));
        MallAppliaction.getInstance().setToken("token7");
        File image = File.createTempFile("icon", ".png");
        Files.write(image.toPath(), "picture".getBytes(StandardCharsets.UTF_8));
        Recorder uploaded = new Recorder();
        ApiManager.uploadAvatar(image, uploaded);
        uploaded.await();
        MallAppliaction.getInstance().setUser(null);
        MallAppliaction.getInstance().setToken(null);
        // Whatever the temp file is called, its multipart part and file name are both
        // user_icon.png.
        assertTrue(receivedBody, receivedBody.contains("name=\"user_icon.png\"; filename=\"user_icon.png\""));

        GetParams query = new GetParams(true);
        query.addParam("keywords", "面霜 & 精华=1");
        // With true the value is percent-encoded in UTF-8: a space becomes %20 rather than +, &
        // becomes %26 and = becomes %3D, so the value cannot split into extra parameters.
        assertEquals("?keywords=%E9%9D%A2%E9%9C%9C%20%26%20%E7%B2%BE%E5%8D%8E%3D1", query.toQueryString());
    }

    /**
     * Records each callback by name, so a test can compare the whole sequence as one string.
     */
    static class Recorder implements DataCallBack {
        final List<String> calls = new ArrayList<>();
        /**
         * Starts true and is ANDed on every success or error, so a single callback off the main
         * thread leaves it false for good.
         */
        boolean onMainThread = true;

        @Override
        public void onStart() {
            calls.add("start");
        }

        @Override
        public void onSuccess(String response) {
            onMainThread &= Looper.myLooper() == Looper.getMainLooper();
            calls.add("success " + response);
        }

        @Override
        public void onError(Request request, Exception e) {
            onMainThread &= Looper.myLooper() == Looper.getMainLooper();
            calls.add("error");
        }

        @Override
        public void onFinish() {
            calls.add("finish");
        }

        void await() {
            long end = System.currentTimeMillis() + 10000;
            // Polls for up to ten seconds; idle runs what the network thread has posted to the
            // main looper, and the short sleep lets that thread progress. On timeout it returns
            // quietly, and the sequence assertion fails instead.
            while (!calls.contains("finish") && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
