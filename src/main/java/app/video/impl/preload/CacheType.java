/*
 * A video being cached, registered by its key while its download runs, so that clean-up keeps
 * its files.
 */
package app.video.impl.preload;

import app.base.model.CacheEntry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CacheType {
    public static final Map<String, CacheType> INSTANCES = new ConcurrentHashMap<>();

    public final CacheEntry entry;

    public CacheType(CacheEntry entry) {
        this.entry = entry;
    }

    public static void register(String key, CacheEntry entry) {
        INSTANCES.put(key, new CacheType(entry));
    }

    public static void unregister(String key) {
        INSTANCES.remove(key);
    }

    public CacheEntry getEntry() {
        return entry;
    }
}
