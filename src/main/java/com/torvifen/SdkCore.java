/*
 * Start-up of the mediation: when AdSdk is initialized it reads the stored mediation setup
 * (ReportStore), starts the module of each configured network, keeps the factories they return by
 * network token (AdCache), registers a loader for each slot and layer config, and marks the
 * AdSourceManager ready, which replays the requests made before. Without a stored setup the
 * manager is marked failed and queued requests get their error. Native and banner ads are on when
 * the SDK config enables them.
 */
package com.torvifen;

import com.milavia.ad.sdk.AdConfig2;
import com.milavia.ad.sdk.AdSdk;
import com.milavia.ad.sdk.internal.api.AdFactory;
import com.milavia.ad.sdk.internal.api.AdInitializer;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;

import java.util.HashMap;
import java.util.Map;

public final class SdkCore {

    public static AdSdk.InitCallback initCallback;
    public static final AdSourceManager adNetwork = new AdSourceManager();
    public static boolean nativeEnabled;
    public static volatile boolean initialized;

    /**
     * Network module by network name (RemoteConfig.name).
     */
    public static final Map<String, AdInitializer> modules = new HashMap<>();

    static {
        modules.put("pg", new com.torvifen.pangle.PgModule());
        modules.put("bigo", new com.torvifen.bigo.BigoModule());
        modules.put("adx", new com.torvifen.ads.AdxModule());
        modules.put("am", new com.torvifen.admob.AmModule());
        modules.put("mb", new com.torvifen.osmintegral.MbModule());
        modules.put("max", new com.torvifen.max.MaxModule());
        modules.put("is", new com.torvifen.ironsource.IsModule());
        modules.put("dt", new com.torvifen.fairbid.DTModule());
        modules.put("jyOs", new com.torvifen.offerwall.JyOsModule());
    }

    public static void setInitialized(boolean value) {
        initialized = value;
        if (value) {
            start(AdSdk.getConfig(), ReportStore.loadAdConfig());
        }
    }

    public static void start(AdConfig2 config, AdConfig adConfig) {
        nativeEnabled = config.enabled;
        if (adConfig == null) {
            adNetwork.setCache(null);
            return;
        }
        Map<String, AdFactory> factories = new HashMap<>();
        for (RemoteConfig network : adConfig.networks) {
            AdInitializer module = modules.get(network.name);
            if (module == null || config.blockedNames.contains(network.name)) {
                continue;
            }
            AdFactory factory = module.init(config, network.token);
            if (factory != null) {
                factories.put(network.token, factory);
            }
        }
        for (final SlotConfig slot : adConfig.slots) {
            FactoryHolders.register(slot.slotId,
                    new AdFactoryHolder("s", cache -> new WaterfallMediator(slot, cache)));
        }
        for (final LayerConfig layer : adConfig.layers) {
            FactoryHolders.register(layer.slotId,
                    new AdFactoryHolder("p", cache -> new WaterfallAdLoader(layer, cache)));
        }
        adNetwork.setCache(new AdCache(factories));
        config.session.notifyIfReady();
        if (initCallback != null) {
            initCallback.onComplete();
        }
    }
}
