package com.fyber.offerwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fyber.fairbid.ads.RequestFailure;
import com.fyber.fairbid.adtransparency.interceptors.unityads.UnityAdsInterceptor;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.common.lifecycle.DisplayResult;
import com.fyber.fairbid.internal.ActivityProvider;
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult;
import com.unity3d.ads.UnityAds;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Unity Ads fullscreen ads over their stand-in: no fill on load, and the rewarded close rules. */
@RunWith(RobolectricTestRunner.class)
public class UnityFullscreenAdTest {

    private final ActivityProvider activities = new ActivityProvider(RuntimeEnvironment.getApplication());

    @Test
    public void noFillReachesTheFetchResultAndShowIsNotReady() throws Exception {
        AdDisplay display = AdDisplay.newBuilder().build();
        UnityInterstitialCachedAd ad = new UnityInterstitialCachedAd(UnityAdsInterceptor.INSTANCE, display, activities, "video");
        SettableFuture<DisplayableFetchResult> fetch = SettableFuture.create();

        UnityAds.load("video", new UnityFullscreenLoadListener(fetch, ad));

        assertFalse(fetch.get().isSuccess());
        assertEquals(RequestFailure.NO_FILL, fetch.get().getFetchFailure().getErrorType());
        assertFalse(ad.isAvailable());
        assertEquals(DisplayResult.ErrorType.NOT_READY, ad.show().displayEventStream.firstEventFuture.get().getErrorType());
    }

    @Test
    public void rewardedCompletionGrantsTheRewardAndSkippedCloseDoesNot() throws Exception {
        AdDisplay completed = AdDisplay.newBuilder().build();
        UnityRewardedCachedAd ad = new UnityRewardedCachedAd(UnityAdsInterceptor.INSTANCE, completed, activities, "rewardedVideo");
        new UnityFullscreenShowListener(ad, ad.getCompletionHandler())
                .onUnityAdsShowComplete("rewardedVideo", UnityAds.UnityAdsShowCompletionState.COMPLETED);
        assertTrue(completed.rewardListener.get());
        assertTrue(completed.closeListener.get());

        AdDisplay skipped = AdDisplay.newBuilder().build();
        UnityRewardedCachedAd skippedAd = new UnityRewardedCachedAd(UnityAdsInterceptor.INSTANCE, skipped, activities, "rewardedVideo");
        new UnityFullscreenShowListener(skippedAd, skippedAd.getCompletionHandler())
                .onUnityAdsShowComplete("rewardedVideo", UnityAds.UnityAdsShowCompletionState.SKIPPED);
        assertFalse(skipped.rewardListener.get());
        assertTrue(skipped.closeListener.get());
    }
}
