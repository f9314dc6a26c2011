/* Stand-in for the FairBid SDK's interstitial API. Once the SDK has started, the listener sits in the
 * service locator's listener registry and a request, availability and show go through the
 * mediation core (the mediation controller, the display manager and the ad lifecycle stream that
 * tells the listener); the mediated networks' adapters load through their networks' stand-ins,
 * which answer no fill, and an exchange bid loads through the exchange adapter: a request that
 * none fills ends in onUnavailable (no fill) and a show then fails. Before the start (or for a
 * placement id that is not a number) the request ends in onUnavailable at once. */
package com.fyber.fairbid.ads;

import android.app.Activity;

import com.fyber.fairbid.ads.interstitial.InterstitialListener;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.internal.ServiceLocator;
import com.fyber.fairbid.mediation.request.MediationRequest;
import com.fyber.offerwall.ServiceLocatorComponentsKt;

public final class Interstitial {
    private static volatile InterstitialListener listener;

    private Interstitial() {
    }

    public static void setInterstitialListener(InterstitialListener interstitialListener) {
        listener = interstitialListener;
        ServiceLocator.INSTANCE.testSuiteAdListeners().interstitialListener.set(interstitialListener);
    }

    public static void request(String placementId) {
        Integer id = com.fyber.SdkStarter.mediatedId(placementId);
        if (id != null) {
            ServiceLocatorComponentsKt.getMediationController(ServiceLocator.INSTANCE)
                    .fetchAd(new MediationRequest(Constants.AdType.INTERSTITIAL, id));
            return;
        }
        InterstitialListener l = listener;
        if (l == null) {
            return;
        }
        l.onRequestStart(placementId);
        l.onUnavailable(placementId);
    }

    public static boolean isAvailable(String placementId) {
        Integer id = com.fyber.SdkStarter.mediatedId(placementId);
        return id != null && ServiceLocatorComponentsKt.getMediationController(ServiceLocator.INSTANCE)
                .isReady(id, Constants.AdType.INTERSTITIAL);
    }

    public static ImpressionData getImpressionData(String placementId) {
        Integer id = com.fyber.SdkStarter.mediatedId(placementId);
        return id != null ? ServiceLocatorComponentsKt.getMediationController(ServiceLocator.INSTANCE)
                .getImpressionData(id, Constants.AdType.INTERSTITIAL) : null;
    }

    public static void show(String placementId, ShowOptions options, Activity activity) {
        Integer id = com.fyber.SdkStarter.mediatedId(placementId);
        if (id != null) {
            ServiceLocatorComponentsKt.getDisplayManager(ServiceLocator.INSTANCE)
                    .showIfAvailable(Constants.AdType.INTERSTITIAL, id, options);
            return;
        }
        InterstitialListener l = listener;
        if (l != null) {
            l.onShowFailure(placementId, ImpressionData.unfilled(PlacementType.INTERSTITIAL));
        }
    }
}
