package com.fyber.offerwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import com.applovin.sdk.AppLovinSdk;
import com.fyber.fairbid.ads.RequestFailure;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.common.lifecycle.DisplayResult;
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An AppLovin banner instance is loaded over the stand-in (no fill) and its view handed to the display. */
@RunWith(RobolectricTestRunner.class)
public class BannerAdLoader2Test {

    @Test
    public void loadAnswersNoFillAndShowHandsTheViewToTheDisplay() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ExecutorService uiExecutor = Executors.newSingleThreadExecutor();
        SettableFuture<DisplayableFetchResult> fetch = SettableFuture.create();
        AdDisplay adDisplay = AdDisplay.newBuilder().build();
        BannerAdLoader2 loader = new BannerAdLoader2("zone-1", activity, new ScreenUtils(activity),
                AppLovinSdk.getInstance(activity), fetch, uiExecutor, adDisplay, new BannerAdLoader2.DefaultBannerAdFactory());

        loader.startLoad();
        uiExecutor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RequestFailure.NO_FILL, fetch.get(5, TimeUnit.SECONDS).getFetchFailure().getErrorType());

        loader.show();
        DisplayResult result = adDisplay.displayEventStream.firstEventFuture.get(5, TimeUnit.SECONDS);
        assertTrue(result.isSuccess());
        assertSame(loader.getAdView(), result.getBannerWrapper().getRealBannerView());
        uiExecutor.shutdown();
    }
}
