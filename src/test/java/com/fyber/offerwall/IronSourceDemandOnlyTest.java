package com.fyber.offerwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fyber.fairbid.ads.RequestFailure;
import com.fyber.fairbid.adtransparency.interceptors.ironsource.IronSourceInterceptor;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.common.lifecycle.DisplayResult;
import com.fyber.fairbid.internal.ActivityProvider;
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult;
import com.ironsource.mediationsdk.logger.IronSourceError;
import kotlin.Pair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ironSource demand-only interstitial over its stand-in: load errors, show state and events per instance. */
@RunWith(RobolectricTestRunner.class)
public class IronSourceDemandOnlyTest {

    @Test
    public void loadFailureMapsItsCodeAndShowEventsReachTheShowingAd() throws Exception {
        CachedInterstitialListener listener = new CachedInterstitialListener();
        AdDisplay display = AdDisplay.newBuilder().build();
        IronSourceCachedInterstitialAd ad = new IronSourceCachedInterstitialAd("inst",
                new ActivityProvider(RuntimeEnvironment.getApplication()), listener, IronSourceInterceptor.INSTANCE, display);

        SettableFuture<DisplayableFetchResult> fetch = SettableFuture.create();
        listener.getPendingFetches().put("inst", new Pair<>(fetch, ad));
        listener.onInterstitialAdLoadFailed("inst", new IronSourceError(509, "no fill"));
        assertEquals(RequestFailure.NO_FILL, fetch.get().getFetchFailure().getErrorType());

        // nothing was loaded, so the ad is not ready and is not registered for show events
        assertFalse(ad.isAvailable());
        assertEquals(DisplayResult.ErrorType.NOT_READY, ad.show().displayEventStream.firstEventFuture.get().getErrorType());
        listener.onInterstitialAdClosed("inst");
        assertFalse(display.closeListener.isDone());

        // a showing ad gets its show error mapped and leaves the registry
        AdDisplay showing = AdDisplay.newBuilder().build();
        IronSourceCachedInterstitialAd shown = new IronSourceCachedInterstitialAd("other",
                new ActivityProvider(RuntimeEnvironment.getApplication()), listener, IronSourceInterceptor.INSTANCE, showing);
        listener.getCachedAds().put("other", shown);
        listener.onInterstitialAdShowFailed("other", new IronSourceError(1057, "expired"));
        assertEquals(DisplayResult.ErrorType.AD_EXPIRED, showing.displayEventStream.firstEventFuture.get().getErrorType());
        assertTrue(listener.getCachedAds().isEmpty());
    }
}
