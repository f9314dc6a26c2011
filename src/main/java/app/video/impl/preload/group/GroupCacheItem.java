/*
 * One video of a group download.
 */
package app.video.impl.preload.group;

import app.base.model.CacheEntry;

public class GroupCacheItem {
    public final CacheEntry cacheEntry;

    public GroupCacheItem(CacheEntry cacheEntry) {
        this.cacheEntry = cacheEntry;
    }

    public CacheEntry getCacheEntry() {
        return cacheEntry;
    }
}
