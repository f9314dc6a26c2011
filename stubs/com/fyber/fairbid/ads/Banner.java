/* Stand-in for the FairBid SDK's banner API. Once the SDK has started, the listener sits in the
 * service locator's listener registry (where the banner event handler tells it of the banner
 * lifecycle events) and show, hide and destroy go through the locator's banner controller (show
 * announces the request on the ad lifecycle stream first, as an interstitial request does); the
 * mediated networks' adapters load through their networks' stand-ins, which answer no fill, and an
 * exchange bid loads through the exchange adapter: a banner that none fills ends in onError (no
 * fill) and no banner view is placed.
 * Before the start (or for a placement id that is not a number) showing a banner placement ends in
 * onError with a no-fill failure at once, and hide and destroy have nothing to act on. */
package com.fyber.fairbid.ads;

import android.app.Activity;

import com.fyber.fairbid.ads.banner.BannerError;
import com.fyber.fairbid.ads.banner.BannerListener;
import com.fyber.fairbid.ads.banner.BannerOptions;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.internal.ServiceLocator;
import com.fyber.offerwall.AdEvents;
import com.fyber.offerwall.ServiceLocatorComponentsKt;

public final class Banner {
    private static volatile BannerListener listener;

    private Banner() {
    }

    public static void setBannerListener(BannerListener bannerListener) {
        listener = bannerListener;
        ServiceLocator.INSTANCE.testSuiteAdListeners().bannerListener.set(bannerListener);
    }

    public static void show(String placementId, BannerOptions options, Activity activity) {
        Integer id = com.fyber.SdkStarter.mediatedId(placementId);
        if (id != null) {
            ServiceLocatorComponentsKt.getAdLifecycleEventStream(ServiceLocator.INSTANCE).events
                    .sendEvent(new AdEvents.CompletedEvent(Constants.AdType.BANNER, id));
            ServiceLocatorComponentsKt.getBannerEventListener(ServiceLocator.INSTANCE)
                    .onBannerLoadRequested(options, activity, id);
            return;
        }
        BannerListener l = listener;
        if (l == null) {
            return;
        }
        l.onRequestStart(placementId);
        l.onError(placementId, new BannerError("No fill", RequestFailure.NO_FILL));
    }

    /** Hides the placement's banner view and frees its location; the view stays for a later show. */
    public static void hide(String placementId) {
        Integer id = com.fyber.SdkStarter.mediatedId(placementId);
        if (id != null) {
            ServiceLocatorComponentsKt.getBannerEventListener(ServiceLocator.INSTANCE).onBannerRetry(id);
        }
    }

    /** Destroys the placement's banner view and frees its location. */
    public static void destroy(String placementId) {
        Integer id = com.fyber.SdkStarter.mediatedId(placementId);
        if (id != null) {
            ServiceLocatorComponentsKt.getBannerEventListener(ServiceLocator.INSTANCE).onBannerVisibilityChanged(id);
        }
    }
}
