/*
 * In-memory queue for other items, using the shared EventMemoryCache logic under the name "Other".
 */
package app.cache.memory2;

import java.util.Queue;

/**
 * 其他日志内存缓存
 */
public class OtherMemoryCache extends EventMemoryCache<ads.event.core.model.Item> {

    public OtherMemoryCache(ads.event.core.model.config.LogSink config, Queue<String> failedDict) {
        super(config, failedDict, "Other");
    }

}
