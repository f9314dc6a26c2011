package com.milavia.ad.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.milavia.ad.sdk.internal.api.config.RemoteConfig;
import com.torvifen.ConfigStreams;
import com.torvifen.FactoryHolders;
import com.torvifen.SdkCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** AdSdk.initialize with AdConfig2 starts the mediation from the stored config; RemoteConfig parse. */
@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {

    @Test
    public void initializeStartsModulesAndReplaysQueuedRequests() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Other tests in this JVM may have started the SDK: begin from a fresh start.
        AdSdk.initialized = false;
        SdkCore.initialized = false;
        SdkCore.adNetwork.initState = 0;
        context.getSharedPreferences("fun_ad_sdk", Context.MODE_PRIVATE).edit()
                .putString("key_adcfg", ConfigStreams.storedAdConfig()).commit();

        // A request made before the SDK starts waits in the manager.
        final List<String> errors = new ArrayList<>();
        AdReadyCallback ready = new AdReadyCallback() {
            @Override
            public void onAdReady(String slotId) {
                throw new AssertionError("no stand-in fills");
            }

            @Override
            public void onError(String message) {
                errors.add(message);
            }
        };
        SdkCore.adNetwork.initialize(context, new AdRequest2.AdRequestBuilder().setPlacement("inter").build(), ready);
        assertEquals(0, errors.size());

        final List<String> steps = new ArrayList<>();
        AdSdk.InitCallback callback = new AdSdk.InitCallback() {
            @Override
            public void onInitStarted() {
                steps.add("ready");
            }

            @Override
            public void onInitFailed(String reason) {
                steps.add("module " + reason);
            }

            @Override
            public void onComplete() {
                steps.add("complete");
            }
        };
        AdConfig2 config = new AdConfig2.AdConfigBuilder(context)
                .setAppId("app").setChannel("gp").setDeviceId("device-1")
                .setUserId("user-1").setVersion("1.0").build();

        assertTrue(AdSdk.initialize(config, null, callback));
        assertTrue(AdSdk.isInitialized());
        assertSame(SdkCore.adNetwork, AdSdk.getAdNetwork());
        assertEquals("app", AdSdk.getConfig().appId);
        assertEquals(1, SdkCore.adNetwork.initState);
        assertNotNull(FactoryHolders.forPlacement("inter"));
        // The Pangle module finished its start-up, then the mediation was marked complete.
        assertEquals("[module pg, ready, complete]", steps.toString());
        // The queued request was replayed through the slot's waterfall and ended in no fill.
        assertEquals("[inter]", errors.toString());
        assertFalse(AdSdk.getAdNetwork().isSupported("inter"));

        assertFalse(AdSdk.initialize(config, null, callback));
    }

    @Test
    public void remoteConfigReadsAndWritesTheStoredForm() throws Exception {
        RemoteConfig network = ConfigStreams.pangle();
        assertEquals("pg", network.name);
        assertEquals("5001", network.token);
        assertEquals(2, network.entries.size());
        Map<Long, RemoteConfig.ConfigEntry> byId = new HashMap<>();
        for (RemoteConfig.ConfigEntry entry : network.entries) {
            assertSame(network, entry.parent);
            byId.put(entry.timestamp, entry);
        }
        assertEquals("p-bid", byId.get(2L).tag);
        assertEquals("pgInterstitial", byId.get(2L).data);
        assertTrue(byId.get(2L).muted);
        assertEquals(120.0, byId.get(1L).threshold, 0);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            network.serialize(out);
        }
        java.io.ObjectInputStream in = ConfigStreams.in(bytes.toByteArray());
        assertEquals(network, new RemoteConfig(in.readInt(), in));
    }
}
