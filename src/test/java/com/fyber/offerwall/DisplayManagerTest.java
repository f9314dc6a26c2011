package com.fyber.offerwall;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.RequestFailure;
import com.fyber.fairbid.ads.rewarded.RewardedListener;
import com.fyber.fairbid.common.lifecycle.DisplayResult;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.internal.ContextReference;
import com.fyber.fairbid.internal.TrackingIDsUtils;
import com.fyber.fairbid.internal.Utils;
import com.fyber.fairbid.mediation.config.MediateEndpointHandler;
import com.fyber.fairbid.mediation.config.MediationConfig;
import com.fyber.fairbid.mediation.display.NetworkModel;
import com.fyber.fairbid.mediation.request.MediationRequest;
import com.fyber.fairbid.sdk.placements.Placement;
import com.fyber.fairbid.sdk.placements.PlacementsHandler;
import com.fyber.fairbid.sdk.session.UserSessionTracker;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.LazyKt;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Show part: a rewarded placement whose request ended without a fill is shown through
 * DisplayManager; the NO_FILL display result goes to the show callback and, as a display event on
 * the ad lifecycle stream, through RewardedAdController to the app's listener as a show failure.
 */
@RunWith(RobolectricTestRunner.class)
public class DisplayManagerTest {
    private final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
    private final ExecutorService httpExecutor = Executors.newSingleThreadExecutor();

    @After
    public void stop() {
        executor.shutdownNow();
        httpExecutor.shutdownNow();
    }

    @Test
    public void showingAPlacementWithoutFillReportsTheShowFailureToTheListener() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ContextReference contextReference = new ContextReference(context);
        Utils.ClockHelper clock = new Utils.ClockHelper();
        AdUnit adUnit = new AdUnit("unit", 0, Collections.<PreloadListener>emptyList(),
                Collections.<NetworkModel>emptyList(), "unit", DefaultParams.INSTANCE, TriState.UNDEFINED, 3, true,
                FallbackMode.NONE, FallbackMode.WATERFALL, false, null);
        Placement placement = new Placement(7, "main", Constants.AdType.REWARDED, false, Collections.singletonList(adUnit));
        AutoRequestController autoRequestController = new AutoRequestController(new AtomicBoolean(false), executor,
                contextReference, placementId -> placement);

        // the reporter's events queue in its sender: no events server runs here
        PauseAwareRunnable.Dependencies dependencies = new PauseAwareRunnable.Dependencies(contextReference, executor);
        EventSender eventSender = new EventSender(new ExecutorHolder(httpExecutor), FairBidLogSink.INSTANCE);
        QueuingEventSender queuing = new QueuingEventSender(eventSender, executor, dependencies);
        AnalyticsEvent.EventFactory factory = new AnalyticsEvent.EventFactory();
        DataHolder dataHolder = new DataHolder();
        SdkStartReporter startReporter = new SdkStartReporter(ModuleType.FAIRBID, factory, executor, eventSender,
                new StartEventResponseHandler(dataHolder, queuing,
                        new InstallMetricsManager(new InstallMetricsStorage(context))),
                new SystemParamsProvider(context), dependencies, dataHolder, new StartOptions(false));
        AnalyticsReporter reporter = new AnalyticsReporter(factory,
                () -> new ConsentParams(Collections.<String, Object>emptyMap()), executor, clock, new ScreenUtils(context),
                new AnalyticsEventSender(queuing, new AnalyticsEventConfiguration(new JSONObject())),
                new TrackingIDsUtils(context, "test_tracking_ids"), new FullscreenCloseTracker(clock),
                LazyKt.lazyOf(autoRequestController), startReporter);

        // a show without a fill starts no request
        MediationController noRequests = (MediationController) Proxy.newProxyInstance(
                MediationController.class.getClassLoader(), new Class<?>[]{MediationController.class},
                (proxy, method, args) -> {
                    throw new AssertionError("unexpected call: " + method.getName());
                });
        MediationConfig mediationConfig = new MediationConfig();
        AdEvents adEvents = new AdEvents();
        DisplayManager displayManager = new DisplayManager(executor, adEvents, clock, reporter, autoRequestController,
                mediationConfig, new ImpressionsStore(context), new PlacementsHandler(),
                new ExpirationScheduler(executor, clock), noRequests, new MediateEndpointHandler(mediationConfig, executor));

        List<String> showFailures = new CopyOnWriteArrayList<>();
        ListenerRegistry listeners = new ListenerRegistry();
        listeners.rewardedListener.set(new RewardedListener() {
            @Override public void onShow(String placementId, ImpressionData impressionData) { }
            @Override public void onClick(String placementId) { }
            @Override public void onHide(String placementId) { }
            @Override public void onShowFailure(String placementId, ImpressionData impressionData) {
                showFailures.add(placementId);
            }
            @Override public void onAvailable(String placementId) { }
            @Override public void onUnavailable(String placementId) { }
            @Override public void onCompletion(String placementId, boolean userRewarded) { }
            @Override public void onRequestStart(String placementId) { }
        });
        RewardedAdController controller = new RewardedAdController(autoRequestController, executor, new CallbackExecutor(),
                new FullscreenCloseTracker(clock), new UserSessionTracker(), listeners);
        adEvents.events.addListener(controller, executor);

        // the request for placement 7 ended without a fill
        long now = System.currentTimeMillis();
        PlacementRequestOutcome noFill = new PlacementRequestOutcome(placement, adUnit,
                new MediationRequest(Constants.AdType.REWARDED, 7), now, now, null, null, null, null, null, null);
        AtomicReference<DisplayResult> shown = new AtomicReference<>();
        PlacementShow placementShow = displayManager.showPlacementRequest(noFill, now, null, (result, show, display) -> {
            shown.set(result);
            return kotlin.Unit.INSTANCE;
        });

        DisplayResult placementResult = placementShow.getAdDisplay().displayEventStream.firstEventFuture.get(2, TimeUnit.SECONDS);
        assertEquals(RequestFailure.NO_FILL, placementResult.getFetchFailure());
        assertEquals(RequestFailure.NO_FILL, shown.get().getFetchFailure());
        for (int i = 0; i < 50 && showFailures.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(Collections.singletonList("7"), showFailures);
    }
}
