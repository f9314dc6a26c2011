/*
 * In-memory queue for AdV3 items, using the shared EventMemoryCache logic under the name
 * "AdV3Memory".
 */
package app.cache.memory2;

import java.util.Queue;

/**
 * AdV3 日志内存缓存
 */
public class AdV3MemoryCache extends EventMemoryCache<ads.event.core.model.Item> {

    public AdV3MemoryCache(ads.event.core.model.config.LogSink config, Queue<String> failedDict) {
        super(config, failedDict, "AdV3Memory");
    }

}
