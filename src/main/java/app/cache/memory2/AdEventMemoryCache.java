/*
 * In-memory queue for ad event items, using the shared EventMemoryCache logic under the name
 * "AdEventMemory".
 */
package app.cache.memory2;

import java.util.Queue;

/**
 * 广告事件日志内存缓存
 */
public class AdEventMemoryCache extends EventMemoryCache<ads.event.core.model.Item> {

    public AdEventMemoryCache(ads.event.core.model.config.LogSink config, Queue<String> failedDict) {
        super(config, failedDict, "AdEventMemory");
    }

}
