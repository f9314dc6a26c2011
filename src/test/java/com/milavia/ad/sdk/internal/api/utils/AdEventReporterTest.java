package com.milavia.ad.sdk.internal.api.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import com.milavia.ad.sdk.AdConfig2;
import com.milavia.ad.sdk.AdEventForwarder;
import com.milavia.ad.sdk.AdEventTracker;
import com.milavia.ad.sdk.AdSdk;
import com.milavia.ad.sdk.internal.api.Record;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;
import com.milavia.ad.sdk.internal.api.ripper.CachingRipper;
import com.milavia.ad.sdk.internal.api.ripper.RipInfo;
import com.milavia.openid.sdk.ExecutorHolder;
import com.milavia.openid.sdk.SdkState;
import com.torvifen.AdEventListener;
import com.torvifen.ConfigStreams;
import com.torvifen.ReporterFactory;
import com.torvifen.pangle.PangleInterstitialAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/** Ad events reach the SDK's event reporter; the caching ripper samples, caches and reports durations; signing; device info. */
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

    @Test(timeout = 20000)
    public void deviceInfoAskedWhileItIsFilledWaitsForItsFields() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        CountDownLatch filling = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        // The first caller is held where it reads the package, after its ids are set.
        Context held = new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                return this;
            }

            @Override
            public PackageManager getPackageManager() {
                filling.countDown();
                try {
                    release.await();
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                return super.getPackageManager();
            }
        };
        AdConfig2 saved = AdSdk.config;
        AdSdk.config = new AdConfig2.AdConfigBuilder(held).setAppId("app").setDeviceId("device-1").build();
        DeviceInfo.instance = null;
        try {
            AtomicReference<String> seen = new AtomicReference<>();
            Thread filler = new Thread(DeviceInfo::getInstance);
            filler.start();
            filling.await();
            // The second caller reads the package as getInstance hands the instance back.
            Thread asker = new Thread(() -> seen.set(DeviceInfo.getInstance().packageName));
            asker.start();
            while (asker.getState() != Thread.State.BLOCKED && asker.getState() != Thread.State.TERMINATED) {
                Thread.sleep(5);
            }
            release.countDown();
            filler.join();
            asker.join();
            assertEquals(app.getPackageName(), seen.get());
        } finally {
            // once the OAID request that getInstance queued has run, the OAID state is left as a fresh start has it
            ExecutorHolder.executor.submit(() -> { }).get();
            SdkState.service = null;
            SdkState.enabled = false;
            DeviceInfo.instance = null;
            AdSdk.config = saved;
        }
    }
}
