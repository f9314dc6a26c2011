/*
 * In-memory queue for stats items, using the shared EventMemoryCache logic under the name "Stats".
 */
package app.cache.memory2;

import java.util.Queue;

/**
 * 统计日志内存缓存
 */
public class StatsMemoryCache extends EventMemoryCache<ads.event.core.model.Item> {

    public StatsMemoryCache(ads.event.core.model.config.LogSink config, Queue<String> failedDict) {
        super(config, failedDict, "Stats");
    }

}
