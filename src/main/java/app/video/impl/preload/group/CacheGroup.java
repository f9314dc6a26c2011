/*
 * Videos of group downloads in progress, by key, so that clean-up keeps their files.
 */
package app.video.impl.preload.group;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CacheGroup {
    public static final Map<String, GroupCacheItem> ITEMS = new ConcurrentHashMap<>();
}
