package com.fyber.offerwall;

import static org.junit.Assert.assertEquals;

import com.fyber.fairbid.ads.RequestFailure;
import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.common.lifecycle.FetchFailure;
import com.fyber.fairbid.common.lifecycle.FetchOptions;
import com.fyber.fairbid.common.lifecycle.FetchResult;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.internal.ContextReference;
import com.fyber.fairbid.internal.TrackingIDsUtils;
import com.fyber.fairbid.internal.Utils;
import com.fyber.fairbid.mediation.NetworkResult;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.fairbid.mediation.adapter.AdapterPool;
import com.fyber.fairbid.mediation.display.NetworkModel;
import com.fyber.fairbid.mediation.request.MediationRequest;
import com.fyber.fairbid.sdk.placements.Placement;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.LazyKt;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Waterfall part: WaterfallMediation asks its networks in order; a no fill moves on to the next
 * one and the last no fill ends the waterfall. A network that does not answer within its own fetch
 * timeout is marked timed out and the next one is asked. When the audit time runs out first, an
 * entry still fetching ends as a timeout and one never asked as skipped.
 */
@RunWith(RobolectricTestRunner.class)
public class WaterfallMediationTest {
    private final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(2);
    private final ExecutorService httpExecutor = Executors.newSingleThreadExecutor();

    /** A network that answers no fill at once, or never, and may not be ready. */
    private static final class TestAdapter extends NetworkAdapter {
        private final String name;
        private final boolean answers;
        private final boolean ready;

        TestAdapter(ContextReference contextReference, String name, boolean answers, boolean ready) {
            super(RuntimeEnvironment.getApplication(), contextReference);
            this.name = name;
            this.answers = answers;
            this.ready = ready;
            adapterStarted.set(true);
        }

        @Override public String getCanonicalName() { return name; }
        @Override public String getMarketingName() { return name; }
        @Override public String getMarketingVersion() { return "1"; }
        @Override public EnumSet<Constants.AdType> getAllAdTypeCapabilities() {
            return EnumSet.of(Constants.AdType.INTERSTITIAL);
        }
        @Override public ExpiringFetchHolder fetch(FetchOptions fetchOptions) {
            ExpiringFetchHolder holder = new ExpiringFetchHolder(System.currentTimeMillis());
            if (answers) {
                holder.getFetchResultFuture().set(new FetchResult(System.currentTimeMillis(), FetchFailure.NO_FILL));
            }
            return holder;
        }
        @Override public AdDisplay show(Constants.AdType adType, String instanceId, Object placementShow) {
            return AdDisplay.newBuilder().build();
        }
        @Override public boolean isReady(Constants.AdType adType, String instanceId) { return ready; }
    }

    @After
    public void stop() {
        executor.shutdownNow();
        httpExecutor.shutdownNow();
    }

    @Test
    public void noFillsRunThroughTheWaterfallAndTheAuditTimeoutStopsTheRest() throws Exception {
        ContextReference contextReference = new ContextReference(RuntimeEnvironment.getApplication());

        WaterfallMediation noFills = waterfall(contextReference, 60_000, 30,
                new TestAdapter(contextReference, "A", true, true), new TestAdapter(contextReference, "B", true, true));
        assertEquals(Arrays.asList(RequestFailure.NO_FILL, RequestFailure.NO_FILL), run(noFills));

        WaterfallMediation slowFirst = waterfall(contextReference, 60_000, 1,
                new TestAdapter(contextReference, "A", false, true), new TestAdapter(contextReference, "B", true, true));
        assertEquals(Arrays.asList(RequestFailure.TIMEOUT, RequestFailure.NO_FILL), run(slowFirst));

        WaterfallMediation timedOut = waterfall(contextReference, 300, 30,
                new TestAdapter(contextReference, "A", false, true), new TestAdapter(contextReference, "B", true, false));
        assertEquals(Arrays.asList(RequestFailure.TIMEOUT, RequestFailure.SKIPPED), run(timedOut));
    }

    private List<RequestFailure> run(WaterfallMediation waterfall) throws Exception {
        waterfall.scheduleAuditTimeout();
        waterfall.startEntryFetch(waterfall.getEntryIterator().next(), false);
        List<NetworkResult> results = waterfall.getResultFuture().get(10, TimeUnit.SECONDS);
        return Arrays.asList(results.get(0).getFetchResult().getFetchFailure().getErrorType(),
                results.get(1).getFetchResult().getFetchFailure().getErrorType());
    }

    private WaterfallMediation waterfall(ContextReference contextReference, int auditTimeoutMillis,
                                         int fetchTimeoutSeconds, TestAdapter... adapters) {
        Placement placement = new Placement(3, "main", Constants.AdType.INTERSTITIAL, false,
                Collections.singletonList(AdUnit.EMPTY));
        NetworkModel first = model(adapters[0].getCanonicalName(), fetchTimeoutSeconds);
        NetworkModel second = model(adapters[1].getCanonicalName(), fetchTimeoutSeconds);
        WaterfallMediation.Builder builder = new WaterfallMediation.Builder(placement,
                new AdapterPool(Arrays.asList(adapters)), new ImpressionsStore(RuntimeEnvironment.getApplication()),
                new ScreenUtils(RuntimeEnvironment.getApplication()), Arrays.asList(first, second),
                analyticsReporter(contextReference), new FetchResult.Factory());
        builder.setAuditTimeout(auditTimeoutMillis);
        builder.setMediationRequest(new MediationRequest(Constants.AdType.INTERSTITIAL, 3));
        return new WaterfallMediation(builder);
    }

    private static NetworkModel model(String name, int fetchTimeoutSeconds) {
        return new NetworkModel(name, 1, Constants.AdType.INTERSTITIAL, 0, 0, name + "-instance",
                Collections.emptyList(), Collections.emptyMap(), 1.0, 1.0, 0.0, 0.0, null, fetchTimeoutSeconds);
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
