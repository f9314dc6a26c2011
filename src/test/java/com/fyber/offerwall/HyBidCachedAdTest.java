package com.fyber.offerwall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import com.fyber.fairbid.ads.RequestFailure;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.FetchOptions;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A HyBid banner is requested for its zone over the stand-in view, and the no fill reaches the fetch. */
@RunWith(RobolectricTestRunner.class)
public class HyBidCachedAdTest {

    @Test
    public void zoneLoadEndsInNoFill() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        HyBidCachedAd ad = new HyBidCachedAd(HyBidAdFactory.INSTANCE, context, "zone-1", "app-token",
                Executors.newSingleThreadExecutor());

        SettableFuture<DisplayableFetchResult> fetch =
                ad.fetch(FetchOptions.builder("HyBid", Constants.AdType.BANNER, new ScreenUtils(context)).build());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(RequestFailure.NO_FILL, fetch.get(1, TimeUnit.SECONDS).getFetchFailure().getErrorType());
    }
}
