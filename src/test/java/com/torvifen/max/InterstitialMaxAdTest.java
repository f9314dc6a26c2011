package com.torvifen.max;

import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;
import com.milavia.ad.sdk.AdConfig2;
import com.milavia.ad.sdk.AdRequest2;
import com.milavia.ad.sdk.AdSdk;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;
import com.torvifen.ConfigStreams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The MAX interstitial loader sets the SDK's mute flag from the request before it loads. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialMaxAdTest {

    @Test
    public void aClickableRequestLeavesTheSoundOn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        byte[] bytes = ConfigStreams.bytes(out -> {
            ConfigStreams.network(out, "max", "key", 1);
            ConfigStreams.unit(out, 1, "m-inter", "maxInterstitial", 30, 10.0, false);
        });
        RemoteConfig.ConfigEntry entry = new RemoteConfig(0, ConfigStreams.in(bytes)).entries.iterator().next();
        AdConfig2 config = AdSdk.config;
        AdSdk.config = new AdConfig2.AdConfigBuilder(context).setDeviceId("device-1").build();
        try {
            new InterstitialMaxAd(null, entry, null).startLoad(context,
                    new AdRequest2.AdRequestBuilder().setPlacement("inter").setClickable(true).build());
        } finally {
            AdSdk.config = config;
        }
        assertFalse(AppLovinSdk.getInstance(context).getSettings().muted);
    }
}
