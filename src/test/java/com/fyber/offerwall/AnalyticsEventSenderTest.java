package com.fyber.offerwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;
import com.fyber.fairbid.internal.ContextReference;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Analytics events wait in QueuingEventSender's queue until a send succeeds, then go out one
 * after another; events switched off by the remote configuration are dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsEventSenderTest {
    private HttpServer server;
    private ExecutorService httpExecutor;
    private ScheduledThreadPoolExecutor ioExecutor;
    private final List<String> received = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/event", exchange -> {
            exchange.getRequestBody().readAllBytes();
            received.add(exchange.getRequestHeaders().getFirst("X-FairBid-EventId"));
            byte[] answer = "{}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        System.setProperty("fairbid.events.endpoint", "http://127.0.0.1:" + server.getAddress().getPort() + "/event");
        httpExecutor = Executors.newSingleThreadExecutor();
        ioExecutor = new ScheduledThreadPoolExecutor(1);
    }

    @After
    public void stopServer() {
        System.clearProperty("fairbid.events.endpoint");
        server.stop(0);
        httpExecutor.shutdownNow();
        ioExecutor.shutdownNow();
    }

    @Test
    public void queuedEventsGoOutAfterTheFirstSuccessfulSend() throws Exception {
        EventSender eventSender = new EventSender(new ExecutorHolder(httpExecutor), FairBidLogSink.INSTANCE);
        ContextReference contextReference = new ContextReference(RuntimeEnvironment.getApplication());
        QueuingEventSender queuing = new QueuingEventSender(eventSender, ioExecutor,
                new PauseAwareRunnable.Dependencies(contextReference, ioExecutor));
        AnalyticsEventSender sender = new AnalyticsEventSender(queuing,
                new AnalyticsEventConfiguration(new JSONObject().put("2100", false)));

        sender.send(new AnalyticsEvent(AnalyticsEvent2.ADAPTER_START_SUCCESS), false);
        sender.send(new AnalyticsEvent(AnalyticsEvent2.MEDIATION_START), false);
        Thread.sleep(300);
        assertTrue("nothing is sent before the sender turns idle", received.isEmpty());
        assertEquals("the disabled event is not queued", 1, queuing.getEventQueue$animalcrushmatch().size());

        queuing.sendEvent$animalcrushmatch(new AnalyticsEvent(AnalyticsEvent2.SDK_START), true);
        waitFor(2);
        assertEquals(List.of("2000", "2101"), received);
        waitUntilIdle(queuing);

        sender.send(new AnalyticsEvent(AnalyticsEvent2.ADAPTER_START_FAILURE), false);
        waitFor(3);
        assertEquals("2102", received.get(2));
    }

    private void waitFor(int count) throws InterruptedException {
        for (int i = 0; i < 100 && received.size() < count; i++) {
            Thread.sleep(100);
        }
    }

    private static void waitUntilIdle(QueuingEventSender queuing) throws InterruptedException {
        for (int i = 0; i < 100 && !queuing.getIdle$animalcrushmatch().get(); i++) {
            Thread.sleep(100);
        }
        assertTrue(queuing.getIdle$animalcrushmatch().get());
    }
}
