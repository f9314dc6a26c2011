package com.fyber.offerwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.rewarded.RewardedListener;
import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.internal.ContextReference;
import com.fyber.fairbid.internal.PlacementRetriever;
import com.fyber.fairbid.internal.Utils;
import com.fyber.fairbid.mediation.request.MediationRequest;
import com.fyber.fairbid.sdk.placements.Placement;
import com.fyber.fairbid.sdk.session.UserSessionTracker;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Rewarded show: a rewarded display on the lifecycle stream reaches the app's rewarded
 * listener as show, click, completion and hide, in that order, and the close time is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardedAdControllerTest {
    private final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);

    @After
    public void tearDown() {
        executor.shutdownNow();
    }

    @Test
    public void displayEventsReachTheRewardedListenerInOrder() throws Exception {
        AdEvents adEvents = new AdEvents();
        ListenerRegistry listeners = new ListenerRegistry();
        List<String> calls = new ArrayList<>();
        listeners.rewardedListener.set(recordingListener(calls));
        FullscreenCloseTracker closeTracker = new FullscreenCloseTracker(new Utils.ClockHelper());
        AutoRequestController autoRequestController = new AutoRequestController(new AtomicBoolean(true), executor,
                new ContextReference(RuntimeEnvironment.getApplication()), new PlacementRetriever() {
                    @Override
                    public Placement invoke(Integer placementId) {
                        return Placement.DUMMY_PLACEMENT;
                    }
                });
        adEvents.events.addListener(new RewardedAdController(autoRequestController, executor, new CallbackExecutor(),
                closeTracker, new UserSessionTracker(), listeners), executor);

        PlacementShow show = new PlacementShow(requestResult(5), 0L, new Utils.ClockHelper(), executor, null);
        AdDisplay display = AdDisplay.newBuilder().build();
        adEvents.events.sendEvent(new AdEvents.DisplayEvent(show, display));
        settle();

        display.adDisplayedListener.set(true);
        settle();
        display.clickEventStream.sendEvent(true);
        settle();
        display.rewardListener.set(true);
        settle();
        display.closeListener.set(true);
        settle();

        assertEquals(List.of("show 5", "click 5", "completion 5 true", "hide 5"), calls);
        assertTrue(closeTracker.getCloseTimestamps().containsKey(5));
    }

    /** A placement request result for a rewarded placement with no network fill. */
    private static PlacementRequestResult requestResult(int placementId) {
        MediationRequest request = new MediationRequest(Constants.AdType.REWARDED, placementId);
        return (PlacementRequestResult) Proxy.newProxyInstance(PlacementRequestResult.class.getClassLoader(),
                new Class<?>[]{PlacementRequestResult.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getPlacementId":
                            return placementId;
                        case "getAdType":
                            return Constants.AdType.REWARDED;
                        case "getMediationRequest":
                            return request;
                        case "getAuctionData":
                            return new AuctionData.Fallback(0L);
                        case "getHasFill":
                        case "isInCooldown":
                            return false;
                        case "getAdUnitId":
                            return 0;
                        case "getFetchTime":
                        case "getRequestTime":
                            return 0L;
                        default:
                            return null;
                    }
                });
    }

    private static RewardedListener recordingListener(List<String> calls) {
        return new RewardedListener() {
            @Override
            public void onShow(String placementId, ImpressionData impressionData) {
                calls.add("show " + placementId);
            }

            @Override
            public void onClick(String placementId) {
                calls.add("click " + placementId);
            }

            @Override
            public void onHide(String placementId) {
                calls.add("hide " + placementId);
            }

            @Override
            public void onShowFailure(String placementId, ImpressionData impressionData) {
                calls.add("failure " + placementId);
            }

            @Override
            public void onAvailable(String placementId) {
                calls.add("available " + placementId);
            }

            @Override
            public void onUnavailable(String placementId) {
                calls.add("unavailable " + placementId);
            }

            @Override
            public void onCompletion(String placementId, boolean userRewarded) {
                calls.add("completion " + placementId + " " + userRewarded);
            }

            @Override
            public void onRequestStart(String placementId) {
                calls.add("request " + placementId);
            }
        };
    }

    private void settle() throws Exception {
        executor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
