package com.fyber.offerwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.FetchResult;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.internal.ContextReference;
import com.fyber.fairbid.internal.PlacementRetriever;
import com.fyber.fairbid.internal.TrackingIDsUtils;
import com.fyber.fairbid.internal.Utils;
import com.fyber.fairbid.mediation.MediationManager;
import com.fyber.fairbid.mediation.adapter.AdapterPool;
import com.fyber.fairbid.mediation.config.MediationConfig;
import com.fyber.fairbid.mediation.display.NetworkModel;
import com.fyber.fairbid.mediation.request.MediationRequest;
import com.fyber.fairbid.sdk.mediation.adapter.admob.AdMobAdapter;
import com.fyber.fairbid.sdk.mediation.adapter.marketplace.MarketplaceAdapter;
import com.fyber.fairbid.sdk.placements.Placement;
import com.fyber.fairbid.sdk.placements.PlacementsHandler;
import com.fyber.fairbid.sdk.session.UserSessionTracker;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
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
 * Request part: an interstitial placement is requested through MediationManager and
 * PlacementRequest over a stand-in network (the AdMob adapter, whose SDK stand-in never fills);
 * the waterfall, the (url-less) auction and both fallbacks find nothing (the exchange fallback's
 * auction goes to a local server that answers no fill), the listener gets a result without a
 * fill, and the placement's automatic retry is scheduled with the first back-off.
 */
@RunWith(RobolectricTestRunner.class)
public class PlacementRequestTest {
    private static final int PLACEMENT_ID = 21;

    private HttpServer server;
    private final List<String> auctions = new CopyOnWriteArrayList<>();
    private ScheduledThreadPoolExecutor executor;
    private ExecutorService httpExecutor;

    @Before
    public void setUp() throws IOException {
        // the exchange answers every auction with no fill (204); events are taken and dropped
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/auction", exchange -> {
            auctions.add(exchange.getRequestURI().toString());
            exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.createContext("/event", exchange -> {
            exchange.getRequestBody().readAllBytes();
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
    public void tearDown() {
        System.clearProperty("fairbid.exchange.endpoint");
        System.clearProperty("fairbid.events.endpoint");
        server.stop(0);
        executor.shutdownNow();
        httpExecutor.shutdownNow();
    }

    @Test
    public void interstitialRequestEndsInNoFillAndIsRetried() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ContextReference contextReference = new ContextReference(app);
        AdMobAdapter adMob = new AdMobAdapter(app, contextReference);
        adMob.start();
        MarketplaceAdapter marketplace = new MarketplaceAdapter(app, contextReference);
        marketplace.adapterStarted.set(true);
        AdapterPool adapterPool = new AdapterPool(Arrays.asList(adMob, marketplace));

        NetworkModel adMobInstance = new NetworkModel("AdMob", 1, Constants.AdType.INTERSTITIAL, 1, 7,
                "admob-instance", Collections.emptyList(), Collections.emptyMap(), 1.0, 1.0, 0.0, 0.0,
                NetworkModelMetadata.EMPTY, 10);
        AdUnit adUnit = new AdUnit("unit", 7, Collections.emptyList(), Collections.singletonList(adMobInstance),
                "", DefaultParams.INSTANCE, TriState.UNDEFINED, -1, true, FallbackMode.WATERFALL,
                FallbackMode.WATERFALL, false, null);
        Placement placement = new Placement(PLACEMENT_ID, "main", Constants.AdType.INTERSTITIAL, false,
                Collections.singletonList(adUnit));
        PlacementsHandler placementsHandler = new PlacementsHandler();
        placementsHandler.setPlacements(Collections.singletonMap(PLACEMENT_ID, placement), true);

        AutoRequestController autoRequestController = new AutoRequestController(new AtomicBoolean(true), executor,
                contextReference, new PlacementRetriever() {
                    @Override
                    public Placement invoke(Integer placementId) {
                        return placementsHandler.getPlacementForId(placementId);
                    }
                });
        Utils.ClockHelper clock = new Utils.ClockHelper();
        AnalyticsReporter analyticsReporter = analyticsReporter(contextReference, autoRequestController);
        MediationDependencies dependencies = new MediationDependencies(new MediationConfig(), adapterPool, executor,
                analyticsReporter, clock, new IdUtils(contextReference, contextReference, new StartOptions(true), () -> null),
                new TrackingIDsUtils(app, "test_ids"), new PrivacyStore(app), new ScreenUtils(app),
                new FetchResult.Factory(), new ExpirationScheduler(executor, clock));
        MediationManager mediationManager = new MediationManager(dependencies, placementsHandler,
                autoRequestController, contextReference, new ActivityPauseSignal(500, "test"),
                new ImpressionsStore(app), new FullscreenCloseTracker(clock), new UserSessionTracker(), new AdEvents());

        List<PlacementRequestResult> delivered = new CopyOnWriteArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        SettableFuture<PlacementRequestResult> future = mediationManager.requestAd(
                new MediationRequest(Constants.AdType.INTERSTITIAL, PLACEMENT_ID), null);
        future.addListener((SettableFuture.Listener<PlacementRequestResult>) (result, error) -> {
            delivered.add(result);
            done.countDown();
        }, executor);

        assertTrue("the request finishes", done.await(20, TimeUnit.SECONDS));
        PlacementRequestResult result = delivered.get(0);
        assertNotNull(result);
        assertFalse("the stand-in network never fills", result.getHasFill());
        assertNull(result.getNetworkResult());
        assertEquals(PLACEMENT_ID, result.getPlacementId());
        assertEquals(1, result.getWaterfallAuditResult().getNetworkResults().size());
        assertFalse(result.getWaterfallAuditResult().getNetworkResults().get(0).getFetchResult().isSuccess());
        // the exchange fallback's auction was started with the request and runs on its own
        for (int i = 0; i < 50 && auctions.isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertEquals("the exchange fallback asked the exchange once", 1, auctions.size());
        assertTrue("the result is kept for the show",
                placementsHandler.getAuditResultImmediately(Constants.AdType.INTERSTITIAL, PLACEMENT_ID) == result);

        // the no fill starts the placement's automatic request after the first back-off (5 s)
        Thread.sleep(300);
        RetryManager retry = autoRequestController.getRetryStates().get(PLACEMENT_ID);
        assertNotNull("a retry manager is registered for the placement", retry);
        assertNotNull("the retry is scheduled", retry.scheduledTask);
        long delay = retry.scheduledTask.getDelay(TimeUnit.MILLISECONDS);
        assertTrue("first back-off of 5 s, was " + delay, delay > 3000 && delay <= 5000);
    }

    /** A non-traditional network that cannot be requested is skipped; the ones after it are still requested. */
    @Test
    public void nonTraditionalNetworksAfterARejectedOneAreRequested() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ContextReference contextReference = new ContextReference(app);
        AdMobAdapter adMob = new AdMobAdapter(app, contextReference);
        adMob.start();
        NetworkModel missing = new NetworkModel("NoSuchNetwork", 2, Constants.AdType.INTERSTITIAL, 4, 7,
                "missing-instance", Collections.emptyList(), Collections.emptyMap(), 1.0, 1.0, 0.0, 0.0,
                NetworkModelMetadata.EMPTY, 10);
        NetworkModel adMobInstance = new NetworkModel("AdMob", 1, Constants.AdType.INTERSTITIAL, 4, 7,
                "admob-instance", Collections.emptyList(), Collections.emptyMap(), 1.0, 1.0, 0.0, 0.0,
                NetworkModelMetadata.EMPTY, 10);
        Placement placement = new Placement(PLACEMENT_ID, "main", Constants.AdType.INTERSTITIAL, false,
                Collections.singletonList(AdUnit.EMPTY));
        AutoRequestController autoRequestController = new AutoRequestController(new AtomicBoolean(true), executor,
                contextReference, new PlacementRetriever() {
                    @Override
                    public Placement invoke(Integer placementId) {
                        return placement;
                    }
                });
        NonTraditionalNetworksRequest request = new NonTraditionalNetworksRequest(
                new MediationRequest(Constants.AdType.INTERSTITIAL, PLACEMENT_ID), placement,
                Arrays.asList(missing, adMobInstance), new AdapterPool(Collections.singletonList(adMob)),
                new ImpressionsStore(app), new ScreenUtils(app), new FetchResult.Factory(),
                analyticsReporter(contextReference, autoRequestController), new Utils.ClockHelper(), executor);

        request.requestNetworks();

        java.util.Map<NetworkModel, ExpiringFetchHolder> requests = request.getAdRequestsByModel$animalcrushmatch();
        assertEquals(2, requests.size());
        assertEquals(com.fyber.fairbid.ads.RequestFailure.ADAPTER_NOT_STARTED,
                requests.get(missing).getFetchResultFuture().get(1, TimeUnit.SECONDS).getFetchFailure().getErrorType());
        assertEquals("the network after the rejected one was requested (and did not fill)",
                com.fyber.fairbid.ads.RequestFailure.NO_FILL,
                requests.get(adMobInstance).getFetchResultFuture().get(1, TimeUnit.SECONDS).getFetchFailure().getErrorType());
    }

    private AnalyticsReporter analyticsReporter(ContextReference contextReference,
            AutoRequestController autoRequestController) {
        Context app = RuntimeEnvironment.getApplication();
        PauseAwareRunnable.Dependencies dependencies = new PauseAwareRunnable.Dependencies(contextReference, executor);
        EventSender eventSender = new EventSender(new ExecutorHolder(httpExecutor), FairBidLogSink.INSTANCE);
        QueuingEventSender queuing = new QueuingEventSender(eventSender, executor, dependencies);
        AnalyticsEvent.EventFactory factory = new AnalyticsEvent.EventFactory();
        DataHolder dataHolder = new DataHolder();
        SdkStartReporter startReporter = new SdkStartReporter(ModuleType.FAIRBID, factory, executor, eventSender,
                new StartEventResponseHandler(dataHolder, queuing,
                        new InstallMetricsManager(new InstallMetricsStorage(app))),
                new SystemParamsProvider(app), dependencies, dataHolder, new StartOptions(false));
        return new AnalyticsReporter(factory, () -> new ConsentParams(Collections.emptyMap()), executor,
                new Utils.ClockHelper(), new ScreenUtils(app),
                new AnalyticsEventSender(queuing, new AnalyticsEventConfiguration(new JSONObject())),
                new TrackingIDsUtils(app, "test_ids"), new FullscreenCloseTracker(new Utils.ClockHelper()),
                LazyKt.lazyOf(autoRequestController), startReporter);
    }
}
