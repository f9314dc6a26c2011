package com.fyber.offerwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.internal.ContextReference;
import com.fyber.fairbid.internal.TrackingIDsUtils;
import com.fyber.fairbid.internal.Utils;
import com.fyber.fairbid.mediation.request.MediationRequest;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.LazyKt;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An auction response report built by AnalyticsReporter (request block, privacy block and the
 * response's latency, status and fallback flag) goes through the queuing sender and is POSTed to
 * the events endpoint.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsReporterTest {
    private HttpServer server;
    private ExecutorService httpExecutor;
    private ScheduledThreadPoolExecutor ioExecutor;
    private final List<String> ids = new CopyOnWriteArrayList<>();
    private final List<String> bodies = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/event", exchange -> {
            bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            ids.add(exchange.getRequestHeaders().getFirst("X-FairBid-EventId"));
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
    public void auctionResponseReportIsPostedWithRequestAndResponseFields() throws Exception {
        ContextReference contextReference = new ContextReference(RuntimeEnvironment.getApplication());
        PauseAwareRunnable.Dependencies dependencies = new PauseAwareRunnable.Dependencies(contextReference, ioExecutor);
        EventSender eventSender = new EventSender(new ExecutorHolder(httpExecutor), FairBidLogSink.INSTANCE);
        QueuingEventSender queuing = new QueuingEventSender(eventSender, ioExecutor, dependencies);
        AnalyticsEventSender sender = new AnalyticsEventSender(queuing, new AnalyticsEventConfiguration(new JSONObject()));
        AnalyticsEvent.EventFactory factory = new AnalyticsEvent.EventFactory();
        DataHolder dataHolder = new DataHolder();
        SdkStartReporter startReporter = new SdkStartReporter(ModuleType.FAIRBID, factory, ioExecutor, eventSender,
                new StartEventResponseHandler(dataHolder, queuing,
                        new InstallMetricsManager(new InstallMetricsStorage(RuntimeEnvironment.getApplication()))),
                new SystemParamsProvider(RuntimeEnvironment.getApplication()), dependencies, dataHolder,
                new StartOptions(false));
        AutoRequestController autoRequestController = new AutoRequestController(new AtomicBoolean(true), ioExecutor,
                contextReference, placementId -> {
                    throw new AssertionError("a banner request reads no placement");
                });
        AnalyticsReporter reporter = new AnalyticsReporter(factory,
                () -> new ConsentParams(Collections.singletonMap("gdpr_consent", true)), ioExecutor,
                new Utils.ClockHelper(), new ScreenUtils(RuntimeEnvironment.getApplication()), sender,
                new TrackingIDsUtils(RuntimeEnvironment.getApplication(), "test_tracking_ids"),
                new FullscreenCloseTracker(new Utils.ClockHelper()), LazyKt.lazyOf(autoRequestController), startReporter);

        // the queuing sender turns idle once its first event is through
        queuing.sendEvent$animalcrushmatch(new AnalyticsEvent(AnalyticsEvent2.SDK_START), true);
        waitFor(AnalyticsEvent2.SDK_START);
        for (int i = 0; i < 100 && !queuing.getIdle$animalcrushmatch().get(); i++) {
            Thread.sleep(100);
        }

        reporter.onNetworkResponded(new MediationRequest(Constants.AdType.BANNER, 7), AdUnit.EMPTY, 120L, 204, false);
        int sent = waitFor(AnalyticsEvent2.AUCTION_RESPONSE_SUCCESS);

        JSONObject event = new JSONObject(bodies.get(sent)).getJSONArray("events").getJSONObject(0);
        assertEquals(7, event.getInt("placement_id"));
        assertEquals("banner", event.getString("placement_type"));
        assertEquals(120, event.getLong("latency"));
        assertEquals(204, event.getInt("status_code"));
        assertFalse(event.getBoolean("fallback"));
        assertEquals(true, event.getBoolean("gdpr_consent"));
    }

    /** Where the event of the given type came in; events still retrying from other tests may come in too. */
    private int waitFor(AnalyticsEvent2 type) throws InterruptedException {
        String id = String.valueOf(type.code);
        for (int i = 0; i < 100 && !ids.contains(id); i++) {
            Thread.sleep(100);
        }
        assertTrue(ids.contains(id));
        return ids.indexOf(id);
    }
}
