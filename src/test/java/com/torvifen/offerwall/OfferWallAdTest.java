package com.torvifen.offerwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.milavia.ad.sdk.AdConfig2;
import com.milavia.ad.sdk.AdContext;
import com.milavia.ad.sdk.AdRequest2;
import com.milavia.ad.sdk.AdSdk;
import com.milavia.ad.sdk.channel.ChannelAdConfig;
import com.milavia.ad.sdk.internal.api.AdFactory;
import com.milavia.ad.sdk.internal.api.Record;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;
import com.milavia.ad.sdk.internal.api.ripper.RipInfo;
import com.torvifen.ConfigStreams;
import com.torvifen.LoadCallback;
import com.torvifen.SdkCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The jyOs offer-wall adapter. A load opens a request in the loader's queue and then stops at the request
 * signing, whose key is a hidden string; the unit's results, as its listener hands them on, queue
 * the ad and notify the channel listener, or fail the load.
 */
@RunWith(RobolectricTestRunner.class)
public class OfferWallAdTest {

    private AdConfig2 previousConfig;

    @Before
    public void setUp() {
        // The adapters sign their requests with the device id of the started AdSdk.
        previousConfig = AdSdk.config;
        AdSdk.config = new AdConfig2.AdConfigBuilder(RuntimeEnvironment.getApplication()).setDeviceId("dev-1").build();
    }

    @After
    public void tearDown() {
        AdSdk.config = previousConfig;
    }

    private static RemoteConfig.ConfigEntry entry() throws Exception {
        return entry("jyOsOfferWall");
    }

    private static RemoteConfig.ConfigEntry entry(String data) throws Exception {
        byte[] bytes = ConfigStreams.bytes(out -> {
            ConfigStreams.network(out, "jyOs", "t1", 1);
            ConfigStreams.unit(out, 9, "ow-1", data, 30, 5.0, false);
        });
        return new RemoteConfig(0, ConfigStreams.in(bytes)).entries.iterator().next();
    }

    private static ChannelAdConfig channel(final List<String> events) {
        return new ChannelAdConfig.Builder().setListener(new ChannelAdConfig.ChannelListener() {
            public void onAdClosed(String s) { }
            public void onAdError(String tag, String data, String network) { }
            public void onAdLoaded(String key, String tag, String data, double price, String currency, String network) {
                events.add("channel loaded " + key + " " + tag + " " + data + " " + price + " " + currency);
            }
            public void onAdRevenue(String tag, String data, double revenue, String currency) { }
            public void onAdShown(String tag, String data, String network) { }
            public void onReward(String reward) { }
        }).build();
    }

    private static LoadCallback recorder(final List<String> events) {
        return new LoadCallback() {
            public void onAdLoaded(RipInfo meta, Map<String, String> ext) { }
            public void onAdShown(RipInfo meta, Map<String, String> ext) { }
            public void onClick() { events.add("filled"); }
            public void onReward(Map<String, String> ext) { }
            public void onStatusChanged(boolean inited, int eccpm, Map<String, String> ext) { }
            public void onError(int code, String message) { events.add(code + " " + message); }
            public void onReady() { events.add("start"); }
            public void onLoadError(int code, String message) { }
        };
    }

    private static void load(OfferWallAd adapter) {
        Context context = RuntimeEnvironment.getApplication();
        AdRequest2 request = new AdRequest2.AdRequestBuilder().setPlacement("wall").build();
        try {
            adapter.loadAd2(context, request, new Record("wall", 0));
            fail("the request signing key is hidden");
        } catch (IllegalArgumentException expected) {
            // The signing key is a hidden string: the load stops before the jyOs SDK is asked.
        }
    }

    @Test
    public void loadStopsAtSigningAndUnitResultsReachLoaderAndChannel() throws Exception {
        List<String> events = new ArrayList<>();
        OfferWallAd adapter = new OfferWallAd(entry(), channel(events));
        adapter.addListener(recorder(events));
        assertEquals(AdContext.AdFormat.OFFER_WALL, adapter.getAdType().getFormat());
        load(adapter);
        assertEquals("[]", events.toString());
        assertNull(adapter.adUnit);
        assertFalse(adapter.isLoaded());

        // The unit's onAdLoaded hands its wrapper on: it is queued, the loader's listeners hear it
        // and the channel listener gets the load notice with the wrapper's price (0) in USD.
        OfferWallAd.reportLoaded(adapter, new OfferWallAdWrapper(null));
        assertEquals("[filled, channel loaded wall ow-1 jyOsOfferWall 0.0 USD]", events.toString());
        assertTrue(adapter.isLoaded());

        // The unit's onError fails the load of a fresh request.
        List<String> failed = new ArrayList<>();
        OfferWallAd second = new OfferWallAd(entry(), null);
        second.addListener(recorder(failed));
        load(second);
        OfferWallAd.reportError(second, null, "offerWall ad null");
        assertEquals("[-975312468 offerWall ad null]", failed.toString());
        assertFalse(second.isLoaded());
    }

    @Test
    public void jyOsModuleBuildsTheAdapterOfEachKind() throws Exception {
        // SdkCore starts the "jyOs" network through its module, whose factory picks the adapter by
        // the unit's kind.
        AdFactory factory = SdkCore.modules.get("jyOs").init(AdSdk.config, "t1");
        assertNull(factory.create(entry("jyOsSplash")));
        assertTrue(factory.create(entry("jyOsInterstitial")) instanceof InterstitialAdapter);
        assertTrue(factory.create(entry("jyOsInterstitialVideo")) instanceof InterstitialVideoAdapter);
        assertTrue(factory.create(entry("jyOsRewardVideo")) instanceof RewardedVideoAdapter);
        assertTrue(factory.create(entry("jyOsBanner")) instanceof BannerAdapter);
        assertTrue(factory.create(entry("jyOsNative")) instanceof NativeAdProvider);
        assertTrue(factory.create(entry("jyOsOfferWall")) instanceof OfferWallAd);
    }
}
