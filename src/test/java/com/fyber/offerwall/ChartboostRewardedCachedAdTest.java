package com.fyber.offerwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.chartboost.sdk.ads.Rewarded;
import com.fyber.fairbid.ads.RequestFailure;
import com.fyber.fairbid.adtransparency.interceptors.chartboost.ChartboostInterceptor;
import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.common.lifecycle.DisplayResult;
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A Chartboost rewarded ad caches over its stand-in, its "no ad found" maps to NO_FILL, and show is not ready. */
@RunWith(RobolectricTestRunner.class)
public class ChartboostRewardedCachedAdTest {

    @Test
    public void noAdFoundBecomesNoFill() throws Exception {
        ChartboostRewardedCachedAd cachedAd = new ChartboostRewardedCachedAd("Default", ChartboostInterceptor.INSTANCE,
                AdDisplay.newBuilder().build());
        new Rewarded("Default", new ChartboostRewardedListener(cachedAd)).cache();
        ShadowLooper.idleMainLooper();

        assertTrue(cachedAd.getFetchFuture().isDone());
        DisplayableFetchResult result = cachedAd.getFetchFuture().get();
        assertFalse(result.isSuccess());
        assertEquals(RequestFailure.NO_FILL, result.getFetchFailure().getErrorType());

        DisplayResult shown = cachedAd.show().displayEventStream.firstEventFuture.get();
        assertEquals(DisplayResult.ErrorType.NOT_READY, shown.getErrorType());
    }
}
