/*
 * The video preloader: downloads the first bytes (the preload size) of a video into the disk
 * cache with a DownloadTask, one task per cache key at a time, so that the local proxy can serve
 * them at once. Keys are the MD5 of the raw key (the url, or the caller's cache key).
 */
package app.cache;

import android.text.TextUtils;

import app.cache.db.CacheDatabase;
import app.cache.net.HttpClientFactory;
import app.cache.storage.DiskCache;

import com.bytedance.sdk.component.utils.e;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class ProxyServer {
    public static final ProxyServer INSTANCE = new ProxyServer();

    public volatile DiskCache diskCache;
    public volatile CacheDatabase cacheDatabase;
    public volatile int preloadSize = 512 * 1024;
    public final Map<String, DownloadTask> running = new ConcurrentHashMap<>();
    public final ExecutorService executor = Executors.newFixedThreadPool(2, r -> {
        Thread thread = new Thread(r, "video-preload");
        thread.setDaemon(true);
        return thread;
    });
    public final AtomicInteger requests = new AtomicInteger();

    public static ProxyServer getInstance() {
        return INSTANCE;
    }

    public void setDiskCache(DiskCache diskCache) {
        this.diskCache = diskCache;
    }

    public void setCacheDatabase(CacheDatabase cacheDatabase) {
        this.cacheDatabase = cacheDatabase;
    }

    /** Connect and read timeouts of the downloads; writes go to disk and need none. */
    public void setTimeouts(long connectMs, long readMs, long writeMs) {
        HttpClientFactory.getInstance().setTimeouts(connectMs, readMs);
    }

    public void setPreloadSize(int size) {
        if (size > 0) {
            preloadSize = size;
        }
    }

    public static String keyOf(String rawKey) {
        return e.a(rawKey);
    }

    /**
     * Starts preloading size bytes (the preload size when 0 or less) of the first url that works.
     */
    public void preload(boolean https, boolean alternateKey, int size, String rawKey, String... urls) {
        if (diskCache == null || cacheDatabase == null || TextUtils.isEmpty(rawKey) || urls == null || urls.length == 0) {
            return;
        }
        final String key = keyOf(rawKey);
        if (running.containsKey(key)) {
            return;
        }
        DownloadTask task = new DownloadTask.Builder()
                .setRawKey(rawKey)
                .setKey(key)
                .setCache(diskCache)
                .setCacheDatabase(cacheDatabase)
                .setUrlPool(new UrlRotator(new ArrayList<>(Arrays.asList(urls))))
                .setMaxLength(size > 0 ? size : preloadSize)
                .setListener(finished -> running.remove(key, finished))
                .build();
        if (running.putIfAbsent(key, task) != null) {
            return;
        }
        executor.execute(task);
    }

    public boolean isPreloading(String rawKey) {
        return running.containsKey(keyOf(rawKey));
    }

    public void cancel(String rawKey) {
        if (TextUtils.isEmpty(rawKey)) {
            return;
        }
        DownloadTask task = running.remove(keyOf(rawKey));
        if (task != null) {
            task.cancel();
        }
    }

    public void stopAll() {
        for (DownloadTask task : running.values()) {
            task.cancel();
        }
        running.clear();
    }

    /** Called as a preload request is built. */
    public void beforeRequest() {
        requests.incrementAndGet();
    }

    public void afterRequestPrepared() {
    }
}
