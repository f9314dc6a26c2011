/*
 * Returns one shared ad source per config entry, creating it through the factory registered under
 * the entry owner's token and wrapping it in CachedAdSource before storing it.
 */
package com.torvifen;

import com.milavia.ad.sdk.internal.api.AdFactory;
import com.milavia.ad.sdk.internal.api.AdSource;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;

import java.util.HashMap;
import java.util.Map;

public class AdCache {

    public final Map<RemoteConfig.ConfigEntry, AdSource> cache = new HashMap<>();
    public final Map<String, AdFactory> sources;

    public AdCache(Map<String, AdFactory> sources) {
        this.sources = sources;
    }

    public AdSource getOrCreateAd(RemoteConfig.ConfigEntry adConfig) {
        // Holding the lock across lookup, creation and put stops two threads from creating
        // separate sources for one entry; a missing factory or a null ad is never cached, so a
        // later call tries again.
        synchronized (cache) {
            AdSource fromCache = cache.get(adConfig);
            if (fromCache != null) {
                return fromCache;
            }
            AdFactory factory = sources.get(adConfig.parent.token);
            if (factory == null) {
                return null;
            }
            AdSource ad = factory.create(adConfig);
            if (ad == null) {
                return null;
            }
            ad = new CachedAdSource(ad);
            cache.put(adConfig, ad);
            return ad;
        }
    }
}
