package com.fyber.offerwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.RequestFailure;
import com.fyber.fairbid.ads.banner.BannerError;
import com.fyber.fairbid.ads.banner.BannerListener;
import com.fyber.fairbid.ads.banner.BannerOptions;
import com.fyber.fairbid.ads.banner.internal.BannerView;
import com.fyber.fairbid.common.lifecycle.DisplayResult;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.internal.ContextReference;
import com.fyber.fairbid.internal.PlacementRetriever;
import com.fyber.fairbid.sdk.placements.Placement;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J49: a banner placement loaded through BannerController into the app's container; the mediation
 * stand-in answers no fill, so the banner listener hears the error, the placement's retry runs and
 * nothing is put in the container; then the banner is destroyed and its location freed.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerControllerTest {
    private final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);

    @After
    public void tearDown() {
        executor.shutdownNow();
    }

    @Test
    public void noFillReportsTheErrorRetriesAndDestroyFreesTheLocation() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        AdEvents adEvents = new AdEvents();

        // The mediation side answers no fill the way the display path reports it: a result-based
        // display event on the lifecycle stream.
        MediationStarter noFillStarter = (request, onDisplayed, onFailed, onActivityPrimed) -> {
            DisplayResult noFill = new DisplayResult(new DisplayResult.Error(
                    DisplayResult.ErrorType.REQUEST_ERROR, "No fill", RequestFailure.NO_FILL));
            adEvents.events.sendEvent(new AdEvents.DisplayEvent(request.getPlacementId(), noFill, Constants.AdType.BANNER));
        };
        List<String> refreshEvents = new ArrayList<>();
        MediationEventListener reporter = (MediationEventListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{MediationEventListener.class},
                (proxy, method, args) -> {
                    refreshEvents.add(method.getName());
                    return null;
                });

        ContextReference contextReference = new ContextReference(activity);
        AutoRequestController autoRequestController = new AutoRequestController(
                new AtomicBoolean(true), executor, contextReference, new PlacementRetriever() {
                    @Override
                    public Placement invoke(Integer placementId) {
                        return Placement.DUMMY_PLACEMENT;
                    }
                });
        AtomicInteger retries = new AtomicInteger();
        autoRequestController.getRetryStates().put(7, new RetryManager(retries::incrementAndGet,
                new RetryManager.ListBackoffPolicy(new long[]{0}, TimeUnit.SECONDS), executor));

        ListenerRegistry listeners = new ListenerRegistry();
        RecordingBannerListener bannerListener = new RecordingBannerListener();
        listeners.bannerListener.set(bannerListener);
        adEvents.events.addListener(new BannerEventHandler(autoRequestController, new CallbackExecutor(), listeners), executor);

        BannerController controller = new BannerController(adEvents, reporter, executor, new CallbackExecutor(),
                new ScreenUtils(activity), noFillStarter, contextReference);

        controller.onBannerLoadRequested(new BannerOptions().placeInContainer(container), activity, 7);
        settle();

        BannerView bannerView = controller.getBannerViews().get(7);
        assertEquals(Integer.valueOf(7), controller.getPlacementIdsByLocation().get(container.hashCode()));
        assertEquals(List.of("7"), bannerListener.errors);
        assertEquals(RequestFailure.NO_FILL, bannerListener.lastError.getFailure());
        assertTrue(retries.get() >= 1);
        assertFalse(bannerView.getLoadedFuture().isDone());
        assertEquals(0, container.getChildCount());

        controller.onBannerVisibilityChanged(7);
        settle();

        assertNull(controller.getBannerViews().get(7));
        assertTrue(controller.getPlacementIdsByLocation().isEmpty());
        assertTrue(bannerView.getMediationRequest().isCancelled());
        assertTrue(refreshEvents.isEmpty());
    }

    /** Lets the SDK executor run what is queued (twice, for the retry it schedules) and the main looper after it. */
    private void settle() throws Exception {
        for (int i = 0; i < 2; i++) {
            executor.submit(() -> { }).get(5, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static final class RecordingBannerListener implements BannerListener {
        final List<String> errors = new ArrayList<>();
        BannerError lastError;

        @Override
        public void onError(String placementId, BannerError error) {
            errors.add(placementId);
            lastError = error;
        }

        @Override
        public void onLoad(String placementId) {
        }

        @Override
        public void onShow(String placementId, ImpressionData impressionData) {
        }

        @Override
        public void onClick(String placementId) {
        }

        @Override
        public void onRequestStart(String placementId) {
        }
    }
}
