package com.fyber.offerwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fyber.fairbid.common.concurrency.PauseSignal;
import com.fyber.fairbid.user.UserInfo;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class UserIdentityReporterTest {

    private HttpServer server;
    private final BlockingQueue<String> bodies = new ArrayBlockingQueue<>(4);
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/identity", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                bodies.add(exchange.getRequestMethod() + " " + out.toString("UTF-8"));
            }
            byte[] ok = "{}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, ok.length);
            exchange.getResponseBody().write(ok);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
        executor.shutdownNow();
        UserInfo.setUserId(null);
    }

    private static TimingSource deviceId(String label) {
        return new TimingSource() {
            @Override public TimingResult getTimingResult(long epochTime) { return new TimingResult(label, true); }
            @Override public ScopedId getScopedId(long epochTime) { return null; }
            @Override public void onPause(PauseSignal pauseSignal) { }
            @Override public void onResume(PauseSignal pauseSignal) { }
        };
    }

    private String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/identity";
    }

    @Test
    public void postsDeviceAndPublisherUserId() throws Exception {
        UserInfo.setUserId(" pub-7 ");

        UserIdentityReporter.sendIdentity(url(), executor, deviceId("device-1"));

        String request = bodies.poll(10, TimeUnit.SECONDS);
        assertTrue(request, request.startsWith("POST "));
        JSONObject json = new JSONObject(request.substring(5));
        assertEquals("device-1", json.getString("device_id"));
        assertEquals("pub-7", json.getString("publisher_supplied_user_id"));
    }

    @Test
    public void userIdEqualToDeviceIdIsNotRepeated() throws Exception {
        UserInfo.setUserId("device-1");

        UserIdentityReporter.sendIdentity(url(), executor, deviceId("device-1"));

        JSONObject json = new JSONObject(bodies.poll(10, TimeUnit.SECONDS).substring(5));
        assertEquals("device-1", json.getString("device_id"));
        assertFalse(json.has("publisher_supplied_user_id"));
    }
}
