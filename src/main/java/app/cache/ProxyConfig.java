/*
 * Holds process-wide proxy cache settings, the shared disk cache and the database in static
 * volatile fields. init wires one DiskCache and the CacheDatabase into ProxyUrlProvider and
 * ProxyServer, and registers an eviction listener that deletes database entries for removed keys.
 * The setters only flip flags that request code such as CacheTask and DownloadTask reads on each
 * request. getCacheDatabase and getDiskLruCache return null until init has completed once.
 */
package app.cache;

import android.content.Context;
import android.util.Log;

import app.cache.db.CacheDatabase;
import app.cache.storage.DefaultStoragePath;
import app.cache.storage.DiskCache;

import com.bytedance.sdk.component.utils.m;

import java.util.Set;

public class ProxyConfig {

    /**
     * Assigned once in the static initializer from m.c(), so it cannot change after the class
     * loads; it gates the debug Log calls in the cache tasks.
     */
    public static final boolean debug;

    public static volatile Context appContext;
    public static volatile DefaultStoragePath cache;
    public static volatile CacheDatabase cacheDatabase;
    public static volatile DiskCache diskLruCache;
    /**
     * When true, DownloadTask passes true as the second argument to ProxyUtils.checkResponse, but
     * only for requests made without an HttpInfo.
     */
    public static volatile boolean validateResponse = true;
    /**
     * Read by CacheTask.updateProgress: 1 reports progress always, 2 only when the connection type
     * is 1, and any other value never.
     */
    public static volatile int preloadMode = 0;

    /**
     * 禁用Cache Header
     */
    public static volatile boolean disableCache;
    public static volatile int retryCount = 3;
    /**
     * Sync writes: "rwd" when true, "rw" otherwise
     */
    public static volatile boolean syncWrites;
    public static volatile Integer cacheLimit;
    static {
        debug = m.c();
    }

    public static void setPreloadMode(int mode) {
        preloadMode = mode;
    }

    /**
     * 初始化参数
     */
    public static void init(DiskCache diskCache, Context context) {
        if (diskCache == null || context == null) {
            throw new IllegalArgumentException("DiskLruCache and Context can't be null !!!");
        }
        // The application context is replaced on every call, even when an earlier call has already
        // set up the cache.
        ProxyConfig.appContext = context.getApplicationContext();
        // Only the first successful call wires the cache; later calls with a different DiskCache
        // change nothing but the context.
        if (ProxyConfig.diskLruCache == null) {
            ProxyConfig.diskLruCache = diskCache;

            ProxyConfig.cacheDatabase = CacheDatabase.getInstance(context);

            diskLruCache.addListener(new DiskCache.Listener() {

                @Override
                public void onEntryAdded(String key) {
                    if (debug) {
                        Log.i("TAG_PROXY_DiskLruCache", "new cache created: " + key);
                    }
                }

                @Override
                public void onEntriesRemoved(Set<String> keys) {
                    // Keeps the database in step with the files on disk by deleting the entries of
                    // the evicted keys, with 0 as the second argument.
                    getCacheDatabase().delete(keys, 0);
                    if (debug) {
                        Log.i("TAG_PROXY_DiskLruCache", "cache file removed, " + keys);
                    }
                }
            });

            ProxyUrlProvider urlProvider = ProxyUrlProvider.getInstance();
            urlProvider.setDiskCache(diskCache);
            urlProvider.setCacheDatabase(cacheDatabase);

            ProxyServer server = ProxyServer.getInstance();
            server.setDiskCache(diskLruCache);
            server.setCacheDatabase(cacheDatabase);
        }
    }

    public static CacheDatabase getCacheDatabase() {
        return cacheDatabase;
    }

    public static DiskCache getDiskLruCache() {
        return diskLruCache;
    }

    public static void setValidateResponse(boolean validateResponse) {
        ProxyConfig.validateResponse = validateResponse;
    }

    /**
     * When set, CacheTask.buildRequest adds Cache-Control: no-cache to every outgoing request.
     */
    public static void setDisableCache(boolean disableCache) {
        ProxyConfig.disableCache = disableCache;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static DefaultStoragePath getCache() {
        return cache;
    }
}
