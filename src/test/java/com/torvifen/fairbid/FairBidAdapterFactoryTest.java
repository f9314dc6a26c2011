package com.torvifen.fairbid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;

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
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The FairBid module, started as SdkCore starts the "dt" network, builds adapters that start
 * FairBid with the network's app id on their first load and answer no fill over the FairBid
 * stand-in; a load without an Activity fails before FairBid is asked. Its own sandbox gives it a
 * FairBid that no other test has handed parts (its start builds the SDK's analytics reporter).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.torvifen.fairbid")
public class FairBidAdapterFactoryTest {

    private static RemoteConfig.ConfigEntry entry(String tag, String data) throws Exception {
        byte[] bytes = ConfigStreams.bytes(out -> {
            ConfigStreams.network(out, "dt", "app-1", 1);
            ConfigStreams.unit(out, 5, tag, data, 30, 4.0, false);
        });
        return new RemoteConfig(0, ConfigStreams.in(bytes)).entries.iterator().next();
    }

    private static List<String> load(AdSource source, Context context) {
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
        source.loadAd2(context, request, new Record("slot", 0));
        return events;
    }

    @Test
    public void fairBidAdaptersAnswerNoFill() throws Exception {
        AdConfig2 config = new AdConfig2.AdConfigBuilder(RuntimeEnvironment.getApplication()).setDeviceId("d").build();
        AdConfig2 previous = AdSdk.config;
        AdSdk.config = config;
        try {
            AdFactory factory = SdkCore.modules.get("dt").init(config, "app-1");
            assertNull(factory.create(entry("x", "dtSplash")));

            AdSource withoutActivity = factory.create(entry("dt-0", "dtInterstitial"));
            assertEquals("[start, -975312468 Important, DT first load need Activity!]",
                    load(withoutActivity, RuntimeEnvironment.getApplication()).toString());

            // The first load with an Activity starts FairBid; the banner asks only once it started.
            Activity activity = Robolectric.buildActivity(Activity.class).create().get();
            String[][] units = {{"dt-1", "dtInterstitial", "fail"}, {"dt-2", "dtRewardVideo", "ldFail"}, {"dt-3", "dtBanner", "No fill"}};
            for (String[] unit : units) {
                AdSource source = factory.create(entry(unit[0], unit[1]));
                assertEquals(unit[1], "[start, -975312468 " + unit[2] + "]", load(source, activity).toString());
                assertFalse(source.isLoaded());
            }
        } finally {
            AdSdk.config = previous;
        }
    }
}
