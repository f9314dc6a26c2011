package com.torvifen.ironsource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.milavia.ad.sdk.AdConfig2;
import com.milavia.ad.sdk.AdRequest2;
import com.milavia.ad.sdk.AdSdk;
import com.milavia.ad.sdk.internal.api.AdFactory;
import com.milavia.ad.sdk.internal.api.AdSource;
import com.milavia.ad.sdk.internal.api.Record;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;
import com.milavia.ad.sdk.internal.api.ripper.RipInfo;
import com.torvifen.ConfigStreams;
import com.torvifen.LoadCallback;
import com.torvifen.SdkCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The ironSource module, started as SdkCore starts the "is" network, builds adapters that answer no fill over the ironSource stand-in. */
@RunWith(RobolectricTestRunner.class)
public class IsAdFactoryTest {

    private static RemoteConfig.ConfigEntry entry(String tag, String data) throws Exception {
        byte[] bytes = ConfigStreams.bytes(out -> {
            ConfigStreams.network(out, "is", "app-key", 1);
            ConfigStreams.unit(out, 3, tag, data, 30, 8.0, false);
        });
        return new RemoteConfig(0, ConfigStreams.in(bytes)).entries.iterator().next();
    }

    @Test
    public void ironSourceAdaptersAnswerNoFill() throws Exception {
        AdConfig2 config = new AdConfig2.AdConfigBuilder(RuntimeEnvironment.getApplication()).setDeviceId("d").build();
        // The module reads the started AdSdk's config (its device id becomes the ironSource user id).
        AdConfig2 previous = AdSdk.config;
        AdSdk.config = config;
        try {
            check(SdkCore.modules.get("is").init(config, "app-key"));
        } finally {
            AdSdk.config = previous;
        }
    }

    private static void check(AdFactory factory) throws Exception {
        assertNull(factory.create(entry("x", "isSplash")));

        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        for (String[] unit : new String[][]{{"is-1", "isInterstitial"}, {"aps:slot-1", "isAPSInterstitial"}, {"is-2", "isRewardVideo"}}) {
            AdSource source = factory.create(entry(unit[0], unit[1]));
            final List<String> events = new ArrayList<>();
            source.addListener(new LoadCallback() {
                public void onAdLoaded(RipInfo meta, Map<String, String> ext) { }
                public void onAdShown(RipInfo meta, Map<String, String> ext) { }
                public void onClick() { events.add("filled"); }
                public void onReward(Map<String, String> ext) { }
                public void onStatusChanged(boolean inited, int eccpm, Map<String, String> ext) { }
                public void onError(int code, String message) { events.add(code + " " + message); }
                public void onReady() { events.add("start"); }
                public void onLoadError(int code, String message) { }
            });
            AdRequest2 request = new AdRequest2.AdRequestBuilder().setPlacement("slot").build();
            source.loadAd2(activity, request, new Record("slot", 0));
            // The first load starts ironSource with the network's app key, so the answer is no fill
            // (509), not a failed init (508).
            assertEquals(unit[1], "[start, 509 No ads to show]", events.toString());
            assertFalse(source.isLoaded());
        }
    }
}
