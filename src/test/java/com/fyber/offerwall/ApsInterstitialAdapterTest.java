package com.fyber.offerwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;
import com.fyber.fairbid.ads.RequestFailure;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.internal.ActivityProvider;
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An APS interstitial load over the APS stand-in fails as an internal error with no foreground
 * activity, and with one the stand-in's failed fetch reaches the adapter's listener as no fill. */
@RunWith(RobolectricTestRunner.class)
public class ApsInterstitialAdapterTest {

    @Test
    public void loadFailsWithoutActivityAndAnswersNoFillWithOne() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ActivityProvider activityProvider = new ActivityProvider(context);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            assertEquals(RequestFailure.INTERNAL, load(executor, context, activityProvider));

            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            assertEquals(activity, activityProvider.getForegroundActivity());
            assertEquals(RequestFailure.NO_FILL, load(executor, context, activityProvider));
        } finally {
            executor.shutdownNow();
        }
    }

    private static RequestFailure load(ExecutorService executor, Context context, ActivityProvider activityProvider)
            throws Exception {
        SettableFuture<DisplayableFetchResult> fetchFuture = SettableFuture.create();
        ApsInterstitialAdapter adapter = new ApsInterstitialAdapter(1.5, "bid", fetchFuture, executor, context,
                activityProvider, new ApsApiWrapper(), AdDisplay.newBuilder().build());
        DisplayableFetchResult result = adapter.load().get(5, TimeUnit.SECONDS);
        assertFalse(result.isSuccess());
        return result.getFetchFailure().getErrorType();
    }
}
