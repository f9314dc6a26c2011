package com.fyber.offerwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fyber.fairbid.ads.RequestFailure;
import com.fyber.fairbid.adtransparency.interceptors.pangle.PangleInterceptor;
import com.fyber.fairbid.common.lifecycle.DisplayResult;
import com.fyber.fairbid.internal.ActivityProvider;
import java.util.concurrent.Executors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A Pangle interstitial whose show fails hands the failure to those waiting on its display. */
@RunWith(RobolectricTestRunner.class)
public class PangleCachedInterstitialAdTest {

    @Test
    public void showErrorReachesTheDisplay() throws Exception {
        PangleCachedInterstitialAd ad = new PangleCachedInterstitialAd("instance-1", RuntimeEnvironment.getApplication(),
                new ActivityProvider(RuntimeEnvironment.getApplication()), Executors.newSingleThreadExecutor(),
                PangleInterceptor.INSTANCE, DefaultRequestHolder.INSTANCE);

        ad.onError2(new DisplayErrorWrapper(new DisplayResult.Error(DisplayResult.ErrorType.INTERNAL_ERROR, "show failed",
                RequestFailure.INTERNAL)));

        assertTrue(ad.getAdDisplay().displayEventStream.firstEventFuture.isDone());
        assertEquals(DisplayResult.ErrorType.INTERNAL_ERROR,
                ad.getAdDisplay().displayEventStream.firstEventFuture.get().getErrorType());
    }
}
