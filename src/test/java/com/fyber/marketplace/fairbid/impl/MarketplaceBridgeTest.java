package com.fyber.marketplace.fairbid.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import org.robolectric.RuntimeEnvironment;

import com.fyber.marketplace.fairbid.bridge.AdSdkAdapter;
import com.fyber.marketplace.fairbid.bridge.InterstitialCallback3;
import com.fyber.marketplace.fairbid.bridge.LoadError;
import com.fyber.marketplace.fairbid.bridge.RewardedAdFormat;
import com.fyber.marketplace.fairbid.bridge.RewardedAdShowListener;
import com.fyber.marketplace.fairbid.bridge.ShowError;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MarketplaceBridgeTest {

    static class Recorder implements InterstitialCallback3 {
        final List<LoadError> errors = new ArrayList<>();
        final CountDownLatch failed = new CountDownLatch(1);

        @Override
        public void onAdReady(RewardedAdFormat ad) {
            throw new AssertionError("no ad can load without a marketplace configuration");
        }

        @Override
        public void onAdFailed(LoadError error) {
            errors.add(error);
            failed.countDown();
        }
    }

    @Test
    public void requestWithoutAppIdFailsToCallback() {
        AdSdkAdapter adapter = AdSdkAdapter.initialize(RuntimeEnvironment.getApplication(), "", "sig", false);
        Recorder callback = new Recorder();

        adapter.requestInterstitial("spot-1", new JSONObject(), Collections.emptyMap(), callback);

        assertEquals(Collections.singletonList(LoadError.FMP_NOT_READY_TO_LOAD_ADS), callback.errors);
    }

    @Test
    public void responseWithoutAdTypeFailsToParse() throws Exception {
        Recorder callback = new Recorder();
        RewardedFullscreenAdapter ad = new RewardedFullscreenAdapter("spot-2", new JSONObject(),
                Collections.singletonMap("Other-Header", "1"), callback, new AdAvailability(null));

        ad.load();

        callback.failed.await(5, TimeUnit.SECONDS);
        assertEquals(LoadError.FAILED_TO_PARSE_AD_CONTENT, callback.errors.get(0));
        assertFalse(ad.isAvailable());
    }

    @Test
    public void showBeforeConfigurationReportsExpiredAd() {
        RewardedFullscreenAdapter ad = new RewardedFullscreenAdapter("spot-3", new JSONObject(),
                Collections.emptyMap(), new Recorder(), new AdAvailability(null));
        List<ShowError> shown = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        ad.showAd(activity, new RewardedAdShowListener() {
            @Override public void onReward() { }
            @Override public void onShown() { }
            @Override public void onShowFailed(ShowError error) { shown.add(error); }
            @Override public void onClick() { }
            @Override public void onClose() { }
        });

        assertEquals(Collections.singletonList(ShowError.EXPIRED_AD_ERROR), shown);
    }
}
