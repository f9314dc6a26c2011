package com.torvifen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.milavia.ad.sdk.AdConfig2;
import com.milavia.ad.sdk.AdReadyCallback;
import com.milavia.ad.sdk.AdRequest2;
import com.milavia.ad.sdk.internal.api.AdFactory;
import com.milavia.ad.sdk.internal.api.AdSource;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;
import com.milavia.ad.sdk.internal.api.ripper.RipInfo;
import com.torvifen.pangle.PgModule;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A slot with a bidding and a waterfall source loads over the Pangle stand-in and ends in no fill. */
@RunWith(RobolectricTestRunner.class)
public class WaterfallMediatorTest {

    @Test
    public void biddingThenWaterfallThenNoFill() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        RemoteConfig network = ConfigStreams.pangle();
        Map<Long, RemoteConfig.ConfigEntry> units = new HashMap<>();
        for (RemoteConfig.ConfigEntry entry : network.entries) {
            units.put(entry.timestamp, entry);
        }
        SlotConfig slot = new SlotConfig(new JSONObject(
                "{\"sid\":\"inter\",\"pGroups\":[{\"tmout\":300,\"pids\":[{\"id\":1,\"weight\":5},{\"id\":2,\"weight\":1}]}]}"),
                units);
        assertEquals(300, slot.groups.get(0).groupId);

        AdConfig2 config = new AdConfig2.AdConfigBuilder(context).setDeviceId("d").build();
        AdFactory factory = new PgModule().init(config, network.token);
        AdCache cache = new AdCache(Collections.singletonMap(network.token, factory));
        WaterfallMediator mediator = new WaterfallMediator(slot, cache);
        assertEquals(1, mediator.biddingAds.size());
        assertEquals(1, mediator.allAds.size());

        final List<String> order = new ArrayList<>();
        for (final AdSource source : cache.cache.values()) {
            source.addListener(new LoadCallback() {
                public void onAdLoaded(RipInfo meta, Map<String, String> ext) { }
                public void onAdShown(RipInfo meta, Map<String, String> ext) { }
                public void onClick() { order.add(source.getPid().tag + " filled"); }
                public void onReward(Map<String, String> ext) { }
                public void onStatusChanged(boolean inited, int eccpm, Map<String, String> ext) { }
                public void onError(int code, String message) { order.add(source.getPid().tag + " " + code + " " + message); }
                public void onReady() { }
                public void onLoadError(int code, String message) { }
            });
        }
        final List<String> results = new ArrayList<>();
        mediator.init(context, new AdRequest2.AdRequestBuilder().setPlacement("inter").build(), new AdReadyCallback() {
            public void onAdReady(String slotId) { results.add("ready " + slotId); }
            public void onError(String message) { results.add("error " + message); }
        });

        // The bidder is asked first, then the waterfall group; both answer no fill and the slot fails.
        assertEquals("[p-bid 20001 no fill, p-water 20001 no fill]", order.toString());
        assertEquals("[error inter]", results.toString());
        assertFalse(mediator.isReady());
        assertNull(mediator.loadAd(context));
        assertFalse(mediator.showAd(null, null, "inter", new com.milavia.ad.sdk.AdCallback() {
            public void onAdShown(String slotId, String adType, String source) { }
            public void onAdClicked(String slotId, String adType, String source) { }
            public void onAdClosed(String slotId) { }
            public void onAdRewarded(String slotId, String adType, String source) { }
            public void onAdFailed(String slotId) { results.add("show failed " + slotId); }
        }));
        assertEquals("[error inter, show failed inter]", results.toString());
    }
}
