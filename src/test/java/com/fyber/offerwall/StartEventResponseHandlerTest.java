package com.fyber.offerwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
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
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The SDK-start event is POSTed to the events endpoint (a local server); the server's
 * init_timestamp is kept, the first-start timestamps are written once, the event queued behind the
 * start goes out, and an answer without a timestamp is reported as a start failure.
 */
@RunWith(RobolectricTestRunner.class)
public class StartEventResponseHandlerTest {
    private HttpServer server;
    private ExecutorService httpExecutor;
    private ScheduledThreadPoolExecutor ioExecutor;
    private final List<String> received = new CopyOnWriteArrayList<>();
    private final AtomicReference<String> startAnswer = new AtomicReference<>();

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/event", exchange -> {
            exchange.getRequestBody().readAllBytes();
            String id = exchange.getRequestHeaders().getFirst("X-FairBid-EventId");
            received.add(id);
            byte[] answer = ("2000".equals(id) ? startAnswer.get() : "{}").getBytes(StandardCharsets.UTF_8);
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
    public void startTimestampIsKeptAndQueuedEventsAreReleased() throws Exception {
        EventSender eventSender = new EventSender(new ExecutorHolder(httpExecutor), FairBidLogSink.INSTANCE);
        QueuingEventSender queuing = new QueuingEventSender(eventSender, ioExecutor,
                new PauseAwareRunnable.Dependencies(new ContextReference(RuntimeEnvironment.getApplication()), ioExecutor));
        DataHolder dataHolder = new DataHolder();
        InstallMetricsStorage storage = new InstallMetricsStorage(RuntimeEnvironment.getApplication());
        StartEventResponseHandler handler = new StartEventResponseHandler(dataHolder, queuing, new InstallMetricsManager(storage));
        List<String> failures = new CopyOnWriteArrayList<>();
        handler.reportStartEventFailure = (code, message) -> {
            failures.add(code + " " + message);
            return Unit.INSTANCE;
        };
        queuing.getEventQueue$animalcrushmatch().add(new AnalyticsEvent(AnalyticsEvent2.MEDIATION_START));

        startAnswer.set("{\"init_timestamp\":1700}");
        eventSender.send(new AnalyticsEvent(AnalyticsEvent2.SDK_START), handler);
        waitFor(2);
        assertEquals(List.of("2000", "2100"), received);
        assertEquals(1700L, dataHolder.getStartEventTimestamp());

        startAnswer.set("{\"init_timestamp\":1800}");
        eventSender.send(new AnalyticsEvent(AnalyticsEvent2.SDK_START), handler);
        for (int i = 0; i < 100 && dataHolder.getStartEventTimestamp() != 1800L; i++) {
            Thread.sleep(100);
        }
        assertEquals(1800L, dataHolder.getStartEventTimestamp());
        SharedPreferences preferences = storage.getPreferences();
        assertEquals(1700L, preferences.getLong("first_sdk_start_timestamp", -1L));
        assertEquals(1700L, preferences.getLong("first_app_version_start_timestamp", -1L));

        startAnswer.set("{}");
        eventSender.send(new AnalyticsEvent(AnalyticsEvent2.SDK_START), handler);
        for (int i = 0; i < 100 && failures.isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertEquals(List.of("200 Missing \"init_timestamp\" key on the response"), failures);
    }

    private void waitFor(int count) throws InterruptedException {
        for (int i = 0; i < 100 && received.size() < count; i++) {
            Thread.sleep(100);
        }
    }
}
