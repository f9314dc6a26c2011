package com.torvifen.pangle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.milavia.ad.sdk.AdConfig2;
import com.milavia.ad.sdk.AdContext;
import com.milavia.ad.sdk.AdRequest2;
import com.milavia.ad.sdk.internal.api.AdFactory;
import com.milavia.ad.sdk.internal.api.AdSource;
import com.milavia.ad.sdk.internal.api.Record;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;
import com.milavia.ad.sdk.internal.api.ripper.RipInfo;
import com.torvifen.ConfigStreams;
import com.torvifen.LoadCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The Pangle module and its adapters over the Pangle stand-in: not ready before init, no fill after. */
@RunWith(RobolectricTestRunner.class)
public class PangleChannelFactoryTest {

    private static RemoteConfig.ConfigEntry entry(final String data) throws Exception {
        byte[] bytes = ConfigStreams.bytes(out -> {
            ConfigStreams.network(out, "pg", "5001", 1);
            ConfigStreams.unit(out, 7, "p-" + data, data, 30, 10.0, false);
        });
        return new RemoteConfig(0, ConfigStreams.in(bytes)).entries.iterator().next();
    }

    private static List<String> load(Context context, AdSource source) {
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
        assertTrue(source.loadAd2(context, request, new Record("slot", 0)));
        return events;
    }

    @Test
    public void adaptersAnswerNotReadyThenNoFill() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AdConfig2 config = new AdConfig2.AdConfigBuilder(context).setDeviceId("d").build();
        PangleChannelFactory factory = new PangleChannelFactory();
        assertNull(factory.create(entry("unknown")));

        // Started without an app id, the SDK is not ready and the adapter fails before asking it.
        new PgModule().init(config, "");
        AdSource splash = factory.create(entry("pgSplash"));
        assertEquals(AdContext.AdFormat.SPLASH, splash.getAdType().getFormat());
        assertEquals("pg", splash.getAdType().getNetworkName());
        assertEquals("[start, -975312468 pangle sdk not ready]", load(context, splash).toString());

        AdFactory started = new PgModule().init(config, "5001");
        for (String kind : new String[]{"pgInterstitial", "pgNative", "pgSplash"}) {
            AdSource source = started.create(entry(kind));
            assertEquals("[start, 20001 no fill]", load(context, source).toString());
            assertFalse(source.isLoaded());
            assertFalse(source.showAd(null, null, "slot", new Record("slot", 0)));
            assertNull(source.getAd(context, "slot"));
            assertEquals(10.0, source.getPrice2(), 0);
        }
    }
}
