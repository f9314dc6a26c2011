package com.fyber.offerwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import com.fyber.fairbid.ads.RequestFailure;
import com.fyber.fairbid.adtransparency.interceptors.mintegral.MintegralInterceptor;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.common.lifecycle.DisplayResult;
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A Mintegral rewarded load answered over the stand-in ends as a mapped fetch failure (no fill
 * once the SDK is started, adapter-not-started before), and an unloaded ad is not ready to show. */
@RunWith(RobolectricTestRunner.class)
public class MintegralRewardedAdTest {

    @Test
    public void loadFailureIsMappedAndShowIsNotReady() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MintegralRewardedAd ad = new MintegralRewardedAd("unit", context, 1, MintegralInterceptor.INSTANCE,
                AdDisplay.newBuilder().build());

        assertEquals(RequestFailure.ADAPTER_NOT_STARTED, load(ad));

        Map<String, String> config = new HashMap<>();
        config.put("appId", "app");
        config.put("appKey", "key");
        MBridgeSDKFactory.getMBridgeSDK().init(config, context, null);
        try {
            assertEquals(RequestFailure.NO_FILL, load(ad));
        } finally {
            com.mbridge.msdk.system.a_2.initialized = false;
        }

        // The handler was built for the load above but holds no ad.
        assertFalse(ad.isAvailable());
        DisplayResult shown = ad.show().displayEventStream.firstEventFuture.get();
        assertEquals(DisplayResult.ErrorType.NOT_READY, shown.getErrorType());
    }

    private static RequestFailure load(MintegralRewardedAd ad) throws Exception {
        SettableFuture<DisplayableFetchResult> fetchResult = SettableFuture.create();
        MBRewardVideoHandler handler = ad.getRewardVideoHandler().getValue();
        handler.setRewardVideoListener(new MintegralRewardedAdListener(ad, fetchResult));
        handler.load();
        DisplayableFetchResult result = fetchResult.get();
        assertFalse(result.isSuccess());
        return result.getFetchFailure().getErrorType();
    }
}
