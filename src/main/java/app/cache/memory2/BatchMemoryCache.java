/*
 * In-memory queue for batch items, using the shared EventMemoryCache logic under the name "Batch".
 */
package app.cache.memory2;

import java.util.Queue;

/**
 * Batch 日志内存缓存
 */
public class BatchMemoryCache extends EventMemoryCache<ads.event.core.model.Item> {

    public BatchMemoryCache(ads.event.core.model.config.LogSink config, Queue<String> failedDict) {
        super(config, failedDict, "Batch");
    }

}
