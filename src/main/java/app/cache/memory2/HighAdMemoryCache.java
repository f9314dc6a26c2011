/*
 * In-memory queue for HighAd items, using the shared EventMemoryCache logic under the name
 * "HighAd".
 */
package app.cache.memory2;

import java.util.Queue;

/**
 * HighAd 日志内存缓存
 */
public class HighAdMemoryCache extends EventMemoryCache<ads.event.core.model.Item> {

    public HighAdMemoryCache(ads.event.core.model.config.LogSink config, Queue<String> failedDict) {
        super(config, failedDict, "HighAd");
    }

}
