package com.fyber.offerwall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.fyber.ads.ofw.OfferWallActivity;
import com.fyber.fairbid.ads.offerwall.OfferWallError;
import com.fyber.fairbid.ads.offerwall.OfferWallListener;
import com.fyber.fairbid.ads.offerwall.ShowOptions;
import com.fyber.fairbid.ads.offerwall.VirtualCurrencyErrorResponse;
import com.fyber.fairbid.ads.offerwall.VirtualCurrencyRequestOptions;
import com.fyber.fairbid.ads.offerwall.VirtualCurrencySuccessfulResponse;
import com.fyber.fairbid.internal.ActivityProvider;
import com.fyber.fairbid.sdk.privacy.OfferWallPrivacyConsent;
import com.fyber.requesters.ErrorCode;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * J53: the offer-wall show callback maps a request error to the listener's show error, opens the
 * offer-wall intent from the foreground activity (show started, then onShow), and reports the
 * close when the offer-wall activity goes away; with no activity in front the show fails.
 */
@RunWith(RobolectricTestRunner.class)
public class OfferWallShowCallbackTest {
    private final List<String> events = new CopyOnWriteArrayList<>();

    @Test
    public void showOpensTheOfferWallAndReportsItsClose() throws Exception {
        ActivityProvider activityProvider = new ActivityProvider(RuntimeEnvironment.getApplication());
        OfferWallShowController controller = new OfferWallShowController(1000L, new ShowOptions(true, null),
                new Analytics(), new AtomicReference<>(new Listener()));
        OfferWallShowCallback callback = new OfferWallShowCallback(controller, "ofw-1", new ActivityDependencies(activityProvider));

        callback.onResult(ErrorCode.CONNECTION_ERROR);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OfferWallActivity.class)
                .putExtra("EXTRA_REQUEST_ID", "req-7");
        callback.onIntent(intent);
        assertEquals(List.of("report failure ofw-1 CONNECTION_ERROR", "error ofw-1 CONNECTION_ERROR",
                "report failure ofw-1 NULL_CONTEXT_REFERENCE", "error ofw-1 NULL_CONTEXT_REFERENCE"), events);
        events.clear();

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        callback.onIntent(intent);
        assertEquals(List.of("report started ofw-1 req-7", "show ofw-1"), events);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(OfferWallActivity.class.getName(), started.getComponent().getClassName());

        events.clear();
        ActivityController<OfferWallActivity> offerWall = Robolectric.buildActivity(OfferWallActivity.class, started).setup();
        offerWall.pause().stop().destroy();
        for (int i = 0; i < 100 && events.size() < 2; i++) {
            Thread.sleep(50);
        }
        assertEquals(List.of("report closed ofw-1 req-7", "close ofw-1"), events);
    }

    private class Listener implements OfferWallListener {
        @Override
        public void onShow(String placementId) {
            events.add("show " + placementId);
        }

        @Override
        public void onShowError(String placementId, OfferWallError error) {
            events.add("error " + placementId + " " + error);
        }

        @Override
        public void onClose(String placementId) {
            events.add("close " + placementId);
        }
    }

    private class Analytics implements OfferWallListener2 {
        @Override
        public void requestVirtualCurrency(VirtualCurrencyRequestOptions requestOptions) {
        }

        @Override
        public void onVirtualCurrencySuccess(long delegateHashCode, VirtualCurrencySuccessfulResponse successfulResponse) {
        }

        @Override
        public void onVirtualCurrencyError(long delegateHashCode, VirtualCurrencyErrorResponse errorResponse) {
        }

        @Override
        public void onShowRequested(ShowOptions showOptions, String placement) {
        }

        @Override
        public void onShowStarted(long delegateHashCode, ShowOptions showOptions, String placement, String adUnitId) {
            events.add("report started " + placement + " " + adUnitId);
        }

        @Override
        public void onShowError(long delegateHashCode, ShowOptions showOptions, String placement, String adUnitId,
                                OfferWallError errorResponse) {
            events.add("report failure " + placement + " " + errorResponse);
        }

        @Override
        public void onShowClosed(long delegateHashCode, ShowOptions showOptions, String placement, String adUnitId) {
            events.add("report closed " + placement + " " + adUnitId);
        }

        @Override
        public void onPrivacyConsentChanged(OfferWallPrivacyConsent offerWallPrivacyConsent) {
        }

        @Override
        public void release() {
        }
    }
}
