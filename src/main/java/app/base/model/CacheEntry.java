/*
 * A video to preload: its url, an optional cache key used instead of the url, and how many bytes
 * to fetch ahead.
 */
package app.base.model;

public class CacheEntry {
    public static final int DEFAULT_PRELOAD_SIZE = 1024 * 1024;

    public final String url;
    public final String cacheKey;
    public final int preloadSize;

    public CacheEntry(String url, String cacheKey, int preloadSize) {
        this.url = url;
        this.cacheKey = cacheKey;
        this.preloadSize = preloadSize;
    }

    public String getUrl() { return url; }
    public String getCacheKey() { return cacheKey; }
    public int getPreloadSize() { return preloadSize; }
    public int getDefaultPreloadSize() { return DEFAULT_PRELOAD_SIZE; }
}
