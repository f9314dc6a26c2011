/*
 * A cached video: its url, an optional cache key used instead of the url, how many bytes to fetch
 * ahead, and the folder and file name it is kept under.
 */
package app.base.model;

public class CacheEntry {
    public static final int DEFAULT_PRELOAD_SIZE = 1024 * 1024;

    public final String url;
    public final String cacheKey;
    public final int preloadSize;
    public String dirPath;
    public String fileName;

    public CacheEntry(String url, String cacheKey, int preloadSize) {
        this.url = url;
        this.cacheKey = cacheKey;
        this.preloadSize = preloadSize;
    }

    public CacheEntry(String url, String dirPath, String fileName) {
        this(url, null, 0);
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public String getDirPath() { return dirPath; }
    public String getFileName() { return fileName; }

    public String getUrl() { return url; }
    public String getCacheKey() { return cacheKey; }
    public int getPreloadSize() { return preloadSize; }
    public int getDefaultPreloadSize() { return DEFAULT_PRELOAD_SIZE; }
}
