/*
 * What the cache knows of one cached url: its full length and the response head it came with.
 */
package app.cache.db;

public class CacheInfo {
    public final String key;
    public final int connectionType;
    public final int contentLength;
    public final String extra;

    public CacheInfo(String key, int connectionType, int contentLength, String extra) {
        this.key = key;
        this.connectionType = connectionType;
        this.contentLength = contentLength;
        this.extra = extra;
    }
}
