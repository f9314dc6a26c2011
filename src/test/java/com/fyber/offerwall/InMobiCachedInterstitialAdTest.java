package com.fyber.offerwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.fyber.fairbid.ads.RequestFailure;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.common.lifecycle.DisplayResult;
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult;
import com.fyber.fairbid.sdk.ads.PMNAd;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.concurrent.Executors;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An InMobi programmatic interstitial loads its markup over the stand-in: no fill, not ready; no markup fails at once. */
@RunWith(RobolectricTestRunner.class)
public class InMobiCachedInterstitialAdTest {

    private InMobiCachedInterstitialAd ad() {
        return new InMobiCachedInterstitialAd(1234L, RuntimeEnvironment.getApplication(), new LinkedHashMap<>(),
                Executors.newSingleThreadExecutor(), AdDisplay.newBuilder().build());
    }

    @Test
    public void markupGetsNoFillAndShowIsNotReady() throws Exception {
        InMobiCachedInterstitialAd ad = ad();
        SettableFuture<DisplayableFetchResult> fetch = SettableFuture.create();
        ad.loadPmn(new PMNAd("<html/>", new JSONObject(), 1.5, Collections.emptyList()), fetch);

        assertEquals(RequestFailure.NO_FILL, fetch.get().getFetchFailure().getErrorType());
        assertFalse(ad.isAvailable());
        assertEquals(DisplayResult.ErrorType.NOT_READY, ad.show().displayEventStream.firstEventFuture.get().getErrorType());
    }

    @Test
    public void missingMarkupFailsWithoutARequest() throws Exception {
        SettableFuture<DisplayableFetchResult> fetch = SettableFuture.create();
        ad().loadPmn(new PMNAd(null, new JSONObject(), 1.5, Collections.emptyList()), fetch);

        assertEquals(RequestFailure.INTERNAL, fetch.get().getFetchFailure().getErrorType());
    }
}
