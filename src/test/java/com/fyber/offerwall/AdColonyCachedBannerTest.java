package com.fyber.offerwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fyber.fairbid.ads.RequestFailure;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.common.lifecycle.DisplayResult;
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A cached AdColony banner loads over its network stand-in, gets no fill and shows "not ready". */
@RunWith(RobolectricTestRunner.class)
public class AdColonyCachedBannerTest {

    @Test
    public void noFillReachesTheFetchResultAndShowIsNotReady() throws Exception {
        AdColonyCachedBanner banner = new AdColonyCachedBanner("zone-1", new ScreenUtils(RuntimeEnvironment.getApplication()));
        SettableFuture<DisplayableFetchResult> fetch = SettableFuture.create();
        banner.load(fetch);
        ShadowLooper.idleMainLooper();

        assertTrue(fetch.isDone());
        DisplayableFetchResult result = fetch.get();
        assertFalse(result.isSuccess());
        assertEquals(RequestFailure.NO_FILL, result.getFetchFailure().getErrorType());
        assertFalse(banner.isAvailable());

        AdDisplay display = banner.show();
        DisplayResult shown = display.displayEventStream.firstEventFuture.get();
        assertFalse(shown.isSuccess());
        assertEquals(DisplayResult.ErrorType.NOT_READY, shown.getErrorType());
    }
}
