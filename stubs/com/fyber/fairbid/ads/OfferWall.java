/* Stand-in for the FairBid SDK's Offer Wall entry point. start (an app id, on an activity) inits
 * the offer-wall SDK (com.fyber.OfferWallSdk), reports the app start and keeps the publisher's
 * listener; the context reference is the service locator's (made from the start's activity when
 * the SDK has none yet). show reports the show request and asks the offer-wall SDK for the
 * offer-wall intent, which OfferWallShowCallback opens from the foreground activity (or tells the
 * listener why it could not); OfferWallEventTracker sends the offer-wall analytics
 * over the locator's analytics reporter. Before a start, show does nothing. */
package com.fyber.fairbid.ads;

import android.app.Activity;

import com.fyber.OfferWallSdk;
import com.fyber.fairbid.ads.offerwall.OfferWallListener;
import com.fyber.fairbid.ads.offerwall.ShowOptions;
import com.fyber.fairbid.internal.ContextReference;
import com.fyber.fairbid.internal.ServiceLocator;
import com.fyber.offerwall.ActivityDependencies;
import com.fyber.offerwall.AnalyticsReporter;
import com.fyber.offerwall.OfferWallEventTracker;
import com.fyber.offerwall.OfferWallShowCallback;
import com.fyber.offerwall.OfferWallShowController;
import com.fyber.offerwall.ServiceLocatorAnalyticsKt;
import com.fyber.requesters.OfferWallRequester;

import java.util.concurrent.atomic.AtomicReference;

public final class OfferWall {
    private static volatile boolean started;
    private static volatile String userId;
    private static final AtomicReference<OfferWallListener> listener = new AtomicReference<>();

    private OfferWall() {
    }

    public static boolean isStarted() {
        return started;
    }

    public static String getUserId() {
        return userId;
    }

    public static void start(Activity activity, String appId, OfferWallListener offerWallListener) {
        OfferWallSdk.init(appId, activity).reportAppStart();
        listener.set(offerWallListener);
        if (ServiceLocator.INSTANCE.getContextReference() == null) {
            ServiceLocator.INSTANCE.setContextReference(new ContextReference(activity));
        }
        started = true;
    }

    /** Shows the offer wall of a placement with the default options (no close on redirect, no custom parameters). */
    public static void show(String placementId) {
        ContextReference reference = ServiceLocator.INSTANCE.getContextReference();
        if (!started || reference == null) {
            return;
        }
        AnalyticsReporter reporter = ServiceLocatorAnalyticsKt.getAnalyticsReporter(ServiceLocator.INSTANCE);
        OfferWallEventTracker tracker = new OfferWallEventTracker(reporter.getSdkStartReporter(),
                reporter.getEventFactory(), reporter.getBlockingEventSender(), reporter.getClockHelper());
        ShowOptions options = new ShowOptions(false, null);
        tracker.onShowRequested(options, placementId);
        OfferWallShowController controller = new OfferWallShowController(
                reporter.getClockHelper().getCurrentTimeMillis(), options, tracker, listener);
        OfferWallRequester.create(new OfferWallShowCallback(controller, placementId, new ActivityDependencies(reference)))
                .dispatch(reference.getApplicationContext());
    }
}
