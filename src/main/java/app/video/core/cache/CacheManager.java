/*
 * Folders of the cached ad videos by kind, their clean-up and what they hold.
 */
package app.video.core.cache;

import app.base.model.CacheEntry;

public interface CacheManager {
    void setRootDir(String dir);

    String getRewardDir();

    String getSplashDir();

    String getDefaultDir();

    void clearCache();

    long getCachedLength(CacheEntry entry);

    boolean isCached(CacheEntry entry);
}
