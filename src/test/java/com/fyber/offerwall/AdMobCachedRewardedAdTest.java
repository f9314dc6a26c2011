package com.fyber.offerwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fyber.fairbid.ads.RequestFailure;
import com.fyber.fairbid.adtransparency.interceptors.admob.AdMobInterceptor;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.common.lifecycle.DisplayResult;
import com.fyber.fairbid.internal.ContextReference;
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult;
import com.fyber.fairbid.sdk.mediation.adapter.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import java.util.Collections;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An AdMob rewarded ad's load failure reaches the fetch as the mapped failure, and the Google
 * full-screen callbacks reach the matching AdDisplay signals (shown, impression, click, dismiss).
 */
@RunWith(RobolectricTestRunner.class)
public class AdMobCachedRewardedAdTest {

    private final AdDisplay adDisplay = AdDisplay.newBuilder().build();

    private AdMobCachedRewardedAd ad() {
        ContextReference contextReference = new ContextReference(RuntimeEnvironment.getApplication());
        return new AdMobCachedRewardedAd("instance-1", RuntimeEnvironment.getApplication(), contextReference,
                Executors.newSingleThreadExecutor(),
                new ActivityResumeListener(Collections.emptyList(), contextReference, activity -> kotlin.Unit.INSTANCE, activity -> true),
                new AdMobAdapter(RuntimeEnvironment.getApplication(), contextReference), new AdMobInterceptor(), adDisplay);
    }

    @Test
    public void noFillLoadFailsTheFetchAndLeavesNothingToShow() throws Exception {
        AdMobCachedRewardedAd ad = ad();
        SettableFuture<DisplayableFetchResult> fetch = SettableFuture.create();
        new RewardedLoadCallback(ad, fetch).onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill", "test"));

        assertEquals(RequestFailure.NO_FILL, fetch.get(1, TimeUnit.SECONDS).getFetchFailure().getErrorType());
        assertFalse(ad.isAvailable());
        assertEquals(DisplayResult.ErrorType.NOT_READY, ad.show().displayEventStream.firstEventFuture.get(1, TimeUnit.SECONDS).getErrorType());
    }

    @Test
    public void fullScreenEventsReachTheirDisplaySignals() throws Exception {
        RewardedAdCallback callback = new RewardedAdCallback(ad());
        AtomicInteger clicks = new AtomicInteger();
        adDisplay.clickEventStream.addListener(clicked -> clicks.incrementAndGet(), Runnable::run);

        callback.onAdShowedFullScreenContent();
        assertTrue(adDisplay.displayEventStream.firstEventFuture.get(1, TimeUnit.SECONDS).isSuccess());
        assertTrue(adDisplay.reportAdMetadataListener.isDone());
        assertFalse(adDisplay.billableImpressionListener.isDone());

        callback.onAdImpression();
        assertTrue(adDisplay.billableImpressionListener.get(1, TimeUnit.SECONDS));
        assertEquals(0, clicks.get());

        callback.onAdClicked();
        assertEquals(1, clicks.get());
        assertFalse(adDisplay.closeListener.isDone());

        callback.onAdDismissedFullScreenContent();
        assertTrue(adDisplay.closeListener.get(1, TimeUnit.SECONDS));
        assertFalse(adDisplay.rewardListener.get(1, TimeUnit.SECONDS));
    }
}
