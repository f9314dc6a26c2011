package com.fyber.offerwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fyber.fairbid.http.responses.ResponseHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An analytics event is POSTed as {"events":[data]} with its id header to the events endpoint (a local server). */
@RunWith(RobolectricTestRunner.class)
public class EventSenderTest {
    private HttpServer server;
    private ExecutorService executor;
    private final AtomicReference<String> body = new AtomicReference<>();
    private final AtomicReference<String> eventHeader = new AtomicReference<>();

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/event", exchange -> {
            body.set(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            eventHeader.set(exchange.getRequestHeaders().getFirst("X-FairBid-EventId"));
            byte[] answer = "ok".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        System.setProperty("fairbid.events.endpoint", "http://127.0.0.1:" + server.getAddress().getPort() + "/event");
        executor = Executors.newSingleThreadExecutor();
    }

    @After
    public void stopServer() {
        System.clearProperty("fairbid.events.endpoint");
        server.stop(0);
        executor.shutdownNow();
    }

    @Test
    public void eventIsPostedAndTheAnswerHandled() throws Exception {
        AnalyticsEvent event = new AnalyticsEvent(AnalyticsEvent2.SDK_START);
        event.getData().put("app_id", "123");
        CountDownLatch answered = new CountDownLatch(1);
        AtomicInteger status = new AtomicInteger();
        AtomicReference<String> answer = new AtomicReference<>();

        new EventSender(new ExecutorHolder(executor), FairBidLogSink.INSTANCE).send(event, new ResponseHandler<String>() {
            @Override
            public String process(int statusCode, String contentEncoding, InputStream in) throws IOException {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                return out.toString("UTF-8");
            }

            @Override
            public void onSuccess(int statusCode, Map<String, List<String>> headers, String response) {
                status.set(statusCode);
                answer.set(response);
                answered.countDown();
            }

            @Override
            public void onError(int statusCode, Map<String, List<String>> headers, String response, String message) {
                status.set(statusCode);
                answered.countDown();
            }
        });

        assertTrue(answered.await(10, TimeUnit.SECONDS));
        assertEquals(200, status.get());
        assertEquals("ok", answer.get());
        assertEquals("2000", eventHeader.get());
        JSONObject sent = new JSONObject(body.get()).getJSONArray("events").getJSONObject(0);
        assertEquals(2000, sent.getInt("event_id"));
        assertEquals("123", sent.getString("app_id"));
    }
}
