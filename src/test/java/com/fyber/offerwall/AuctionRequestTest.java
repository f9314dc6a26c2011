package com.fyber.offerwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.internal.ContextReference;
import com.fyber.fairbid.internal.TrackingIDsUtils;
import com.fyber.fairbid.internal.Utils;
import com.fyber.fairbid.mediation.adapter.AdapterPool;
import com.fyber.fairbid.mediation.request.MediationRequest;
import com.fyber.fairbid.sdk.mediation.adapter.marketplace.MarketplaceAdapter;
import com.fyber.fairbid.sdk.placements.Placement;
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult;
import com.fyber.fairbid.sdk.session.UserSessionTracker;
import com.fyber.fairbid.user.UserInfo;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.LazyKt;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Exchange part: the auction request of a placement is POSTed as JSON to the exchange endpoint
 * (a local server here, named by the fairbid.exchange.endpoint setting); a 204 answer settles the
 * auction as no fill, an error status fails it.
 */
@RunWith(RobolectricTestRunner.class)
public class AuctionRequestTest {
    private HttpServer server;
    private final AtomicInteger status = new AtomicInteger(204);
    private final List<String> bodies = new CopyOnWriteArrayList<>();
    private final List<String> fallbackHeaders = new CopyOnWriteArrayList<>();
    private ScheduledThreadPoolExecutor executor;
    private ExecutorService httpExecutor;

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/auction", exchange -> {
            bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String fallback = exchange.getRequestHeaders().getFirst("X-FairBid-Fallback");
            fallbackHeaders.add(fallback == null ? "" : fallback);
            exchange.sendResponseHeaders(status.get(), -1);
            exchange.close();
        });
        server.createContext("/event", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("fairbid.exchange.endpoint", base + "/auction");
        System.setProperty("fairbid.events.endpoint", base + "/event");
        executor = new ScheduledThreadPoolExecutor(2);
        httpExecutor = Executors.newSingleThreadExecutor();
    }

    @After
    public void stopServer() {
        System.clearProperty("fairbid.exchange.endpoint");
        System.clearProperty("fairbid.events.endpoint");
        server.stop(0);
        executor.shutdownNow();
        httpExecutor.shutdownNow();
    }

    @Test
    public void noFillAndErrorAnswersSettleTheAuction() throws Exception {
        Placement placement = new Placement(12, "main", Constants.AdType.INTERSTITIAL, false,
                Collections.singletonList(AdUnit.EMPTY));
        MediationRequest request = new MediationRequest(Constants.AdType.INTERSTITIAL, 12);

        // 204: no fill, after the body went out with the placement, request and app
        TimeRange noFill = startAuction(placement, request).get(10, TimeUnit.SECONDS);
        assertTrue(noFill instanceof NoFillAuctionResponse);
        JSONObject body = new JSONObject(bodies.get(0));
        assertEquals(12, body.getJSONObject("unit_params").getInt("placement_id"));
        assertEquals(request.getRequestId(), body.getJSONObject("request_params").getString("ad_request_id"));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(),
                body.getJSONObject("client_params").getString("bundle_id"));
        assertEquals("true", fallbackHeaders.get(0));

        // 500: the auction fails with the exchange's error status behind it
        status.set(500);
        try {
            startAuction(placement, request).get(10, TimeUnit.SECONDS);
            throw new AssertionError("a 500 answer must fail the auction");
        } catch (ExecutionException e) {
            assertTrue(e.getCause() instanceof AdEventType);
            assertEquals(500, ((AuctionResponseException) e.getCause().getCause()).getCode());
        }
    }

    @Test
    public void childUserIsSentAsChild() throws Exception {
        Placement placement = new Placement(12, "main", Constants.AdType.INTERSTITIAL, false,
                Collections.singletonList(AdUnit.EMPTY));
        UserInfo.setIsChild(true);
        try {
            startAuction(placement, new MediationRequest(Constants.AdType.INTERSTITIAL, 12)).get(10, TimeUnit.SECONDS);
        } finally {
            UserInfo.setIsChild(false);
        }
        assertTrue(new JSONObject(bodies.get(0)).getJSONObject("client_params").getBoolean("is_child"));
    }

    private SettableFuture<TimeRange> startAuction(Placement placement, MediationRequest request) {
        ContextReference contextReference = new ContextReference(RuntimeEnvironment.getApplication());
        AdapterPool adapterPool = new AdapterPool(Collections.singletonList(
                new MarketplaceAdapter(RuntimeEnvironment.getApplication(), contextReference)));
        IdUtils idUtils = new IdUtils(contextReference, contextReference, new StartOptions(true), () -> null);
        AuctionRequest auctionRequest = new AuctionRequest(request, Collections.emptyList(), placement,
                AdUnit.EMPTY, Collections.emptyMap(), adapterPool, executor, new Utils.ClockHelper(), idUtils,
                analyticsReporter(contextReference), true, false, null, SettableFuture.create());
        long now = System.currentTimeMillis();
        return auctionRequest.startAuction("", 5,
                new WaterfallAuditResult(placement, AdUnit.EMPTY, request, now, now), false,
                new UserSessionTracker(), new TrackingIDsUtils(RuntimeEnvironment.getApplication(), "test_ids"),
                new PrivacyStore(RuntimeEnvironment.getApplication()), false);
    }

    private AnalyticsReporter analyticsReporter(ContextReference contextReference) {
        PauseAwareRunnable.Dependencies dependencies = new PauseAwareRunnable.Dependencies(contextReference, executor);
        EventSender eventSender = new EventSender(new ExecutorHolder(httpExecutor), FairBidLogSink.INSTANCE);
        QueuingEventSender queuing = new QueuingEventSender(eventSender, executor, dependencies);
        AnalyticsEvent.EventFactory factory = new AnalyticsEvent.EventFactory();
        DataHolder dataHolder = new DataHolder();
        SdkStartReporter startReporter = new SdkStartReporter(ModuleType.FAIRBID, factory, executor, eventSender,
                new StartEventResponseHandler(dataHolder, queuing,
                        new InstallMetricsManager(new InstallMetricsStorage(RuntimeEnvironment.getApplication()))),
                new SystemParamsProvider(RuntimeEnvironment.getApplication()), dependencies, dataHolder,
                new StartOptions(false));
        AutoRequestController autoRequestController = new AutoRequestController(new AtomicBoolean(true), executor,
                contextReference, placementId -> Placement.DUMMY_PLACEMENT);
        return new AnalyticsReporter(factory, () -> new ConsentParams(Collections.emptyMap()), executor,
                new Utils.ClockHelper(), new ScreenUtils(RuntimeEnvironment.getApplication()),
                new AnalyticsEventSender(queuing, new AnalyticsEventConfiguration(new JSONObject())),
                new TrackingIDsUtils(RuntimeEnvironment.getApplication(), "test_ids"),
                new FullscreenCloseTracker(new Utils.ClockHelper()), LazyKt.lazyOf(autoRequestController), startReporter);
    }
}
