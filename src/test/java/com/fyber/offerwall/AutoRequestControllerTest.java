package com.fyber.offerwall;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fyber.fairbid.common.concurrency.PauseSignal;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.internal.ContextReference;
import com.fyber.fairbid.internal.PlacementRetriever;
import com.fyber.fairbid.sdk.placements.Placement;
import com.fyber.fairbid.mediation.display.NetworkModel;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Auto-request retries with back-off, the per-ad-unit flag, and pause/resume of the retries. */
@RunWith(RobolectricTestRunner.class)
public class AutoRequestControllerTest {
    private final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);

    @After
    public void stop() {
        executor.shutdownNow();
    }

    private static Placement placement(TriState autoRequest) {
        AdUnit adUnit = new AdUnit("unit", 0, Collections.<PreloadListener>emptyList(),
                Collections.<NetworkModel>emptyList(), "unit", DefaultParams.INSTANCE, autoRequest, 3, true,
                FallbackMode.NONE, FallbackMode.WATERFALL, false, null);
        return new Placement(7, "main", Constants.AdType.INTERSTITIAL, false, Collections.singletonList(adUnit));
    }

    private AutoRequestController controller(Placement placement, boolean global) {
        PlacementRetriever retriever = new PlacementRetriever() {
            @Override
            public Placement invoke(Integer id) {
                return placement;
            }
        };
        return new AutoRequestController(new AtomicBoolean(global), executor,
                new ContextReference(RuntimeEnvironment.getApplication()), retriever);
    }

    @Test
    public void retriesWithBackoffAndHonoursTheAdUnitFlag() throws Exception {
        AutoRequestController controller = controller(placement(TriState.UNDEFINED), true);
        CountDownLatch ran = new CountDownLatch(1);
        RetryManager.ListBackoffPolicy policy = new RetryManager.ListBackoffPolicy(new long[]{10, 60_000}, TimeUnit.MILLISECONDS);
        RetryManager retryManager = new RetryManager(ran::countDown, policy, executor);
        controller.getRetryStates().put(7, retryManager);

        controller.retryRequest(7, Constants.AdType.INTERSTITIAL);
        assertTrue(ran.await(2, TimeUnit.SECONDS));
        retryManager.scheduledTask.get(2, TimeUnit.SECONDS);
        // the second retry waits for the next, longer step of the back-off list
        controller.retryRequest(7, Constants.AdType.INTERSTITIAL);
        assertTrue(retryManager.scheduledTask.getDelay(TimeUnit.MILLISECONDS) > 1_000);

        // the ad unit's own flag wins over the global one
        assertFalse(controller(placement(TriState.FALSE), true).isAutoRequestEnabled(7, Constants.AdType.INTERSTITIAL));
        assertTrue(controller(placement(TriState.TRUE), false).isAutoRequestEnabled(7, Constants.AdType.INTERSTITIAL));
        AutoRequestController unset = controller(placement(TriState.UNDEFINED), false);
        assertFalse(unset.isAutoRequestEnabled(7, Constants.AdType.INTERSTITIAL));
        unset.getAutoRequestOverrides().put(7, true);
        assertTrue(unset.isAutoRequestEnabled(7, Constants.AdType.INTERSTITIAL));
        assertTrue(unset.isAutoRequestEnabled(8, Constants.AdType.BANNER));
    }

    @Test
    public void pauseCancelsRetriesAndResumeRestartsTheBackoff() {
        AutoRequestController controller = controller(placement(TriState.TRUE), false);
        RetryManager.ListBackoffPolicy policy = new RetryManager.ListBackoffPolicy(new long[]{30_000, 60_000}, TimeUnit.MILLISECONDS);
        RetryManager retryManager = new RetryManager(() -> { }, policy, executor);
        controller.getRetryStates().put(7, retryManager);
        controller.retryRequest(7, Constants.AdType.INTERSTITIAL);
        controller.retryRequest(7, Constants.AdType.INTERSTITIAL);
        assertTrue(retryManager.scheduledTask.getDelay(TimeUnit.MILLISECONDS) > 30_000);

        PauseSignal signal = new PauseSignal("test");
        controller.onPause(signal);
        assertTrue(retryManager.cancelled);
        assertTrue(retryManager.scheduledTask.isCancelled());

        controller.onResume(signal);
        assertFalse(retryManager.cancelled);
        // the policy starts again from its first, shorter delay
        long delay = retryManager.scheduledTask.getDelay(TimeUnit.MILLISECONDS);
        assertTrue(delay > 20_000 && delay <= 30_000);
    }
}
