package com.milavia.ad.sdk.internal.api.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.milavia.ad.sdk.AdEventForwarder;
import com.milavia.ad.sdk.AdEventTracker;
import com.milavia.ad.sdk.AdSdk;
import com.milavia.ad.sdk.internal.api.Record;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;
import com.milavia.ad.sdk.internal.api.ripper.CachingRipper;
import com.milavia.ad.sdk.internal.api.ripper.RipInfo;
import com.torvifen.AdEventListener;
import com.torvifen.ConfigStreams;
import com.torvifen.ReporterFactory;
import com.torvifen.pangle.PangleInterstitialAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Ad events reach the SDK's event reporter; the caching ripper samples, caches and reports durations; signing. */
@RunWith(RobolectricTestRunner.class)
public class AdEventReporterTest {

    private static RemoteConfig.ConfigEntry entry() throws Exception {
        byte[] bytes = ConfigStreams.bytes(out -> {
            ConfigStreams.network(out, "pg", "5001", 1);
            ConfigStreams.unit(out, 3, "p-inter", "pgInterstitial", 30, 10.0, false);
        });
        return new RemoteConfig(0, ConfigStreams.in(bytes)).entries.iterator().next();
    }

    private static int events() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(ReporterFactory.TAG);
        return logs == null ? 0 : logs.size();
    }

    @Test
    public void loaderEventsAndRipperDurationsAreReported() throws Exception {
        RemoteConfig.ConfigEntry entry = entry();
        PangleInterstitialAdapter adapter = new PangleInterstitialAdapter(entry);
        int before = events();
        adapter.reporter2.reportEmpty(null, 5L, new Record("slot", 1));
        assertEquals(before + 1, events());
        adapter.notifyLoadFailed(3, "no fill");
        assertEquals(before + 2, events());

        CachingRipper ripper = new CachingRipper(entry) {
            @Override
            public RipInfo createInfo(Object object) {
                return new RipInfo.Builder().setPlacementId(String.valueOf(object)).setNetworkName("pg").build();
            }
        };
        Object ad = "ad-1";
        // The unit's ratio is 1: every ad is sampled, and its information is kept until removed.
        RipInfo info = ripper.findInfo(ad);
        assertEquals("ad-1", info.placementId);
        assertSame(info, ripper.getInfo(ad));
        ripper.reportDuration(ad, "ld", 1234L);
        assertEquals(before + 3, events());
        assertTrue(ShadowLog.getLogsForTag(ReporterFactory.TAG).get(before + 2).msg.contains("1234"));
        ripper.remove(ad);
        assertNotSame(info, ripper.getInfo(ad));

        // The signing digest is a hidden name: the signature stays the unhashed salted input.
        String signature = adapter.buildSignature("slot");
        assertTrue(signature.startsWith("slotp-inter"));
        // A random nonce ends the input, so two signatures of one placement differ.
        assertNotEquals(signature, adapter.buildSignature("slot"));
    }

    @Test
    public void aShowFailureReachesTheTrackerAsAnErrorAndALoadFailureAsALoadFailure() throws Exception {
        List<String> tracked = new ArrayList<>();
        AdEventTracker tracker = (AdEventTracker) Proxy.newProxyInstance(AdEventTracker.class.getClassLoader(),
                new Class<?>[]{AdEventTracker.class}, (proxy, method, args) -> {
                    tracked.add(method.getName() + " " + args[3]);
                    return null;
                });
        AdEventListener sink = AdSdk.analyticsSink;
        AdSdk.analyticsSink = new AdEventForwarder(tracker);
        try {
            PangleInterstitialAdapter adapter = new PangleInterstitialAdapter(entry());
            adapter.notifyLoadFailed(3, "no fill");
            adapter.fail(null, 4, "not shown");
        } finally {
            AdSdk.analyticsSink = sink;
        }
        assertEquals("[trackLoadFailure 3, trackError 4]", tracked.toString());
    }
}
