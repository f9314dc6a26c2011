/*
 * Keeps one category's pending items in a ConcurrentLinkedQueue. add offers items without locking,
 * while shouldFlush, pollBatch and requeueFailed are synchronized on the cache. shouldFlush
 * compares the queue size with the config cacheCount, pollBatch drains up to batchSize items once
 * that check passes, and requeueFailed puts a failed upload's items back at the tail of the queue.
 * The failedDict constructor argument is not kept.
 */
package app.cache.memory2;

import ads.event.core.util.LogTrace;
import app.logging.LogUtil;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 缓存抽象基类
 */
public abstract class EventMemoryCache<T extends ads.event.core.model.Item> {
    /**
     * 内存队列
     */
    public Queue<T> queue = new ConcurrentLinkedQueue<T>();

    /**
     * 缓存名称
     */
    public String cacheName = "EventMemoryCacheManager";

    public ads.event.core.model.config.LogSink config;

    public EventMemoryCache(ads.event.core.model.config.LogSink config, Queue<String> failedDict, String cacheName) {
        this.config = config;
        this.cacheName = cacheName;
    }

    /**
     * 定时任务失败后重新打回内存
     *
     * @param code 上传结果码
     * @param list 上传失败时收集的日志
     */
    public synchronized void requeueFailed(int code, List<T> list) {
        // Items go back into the queue only when the code is not -1, 200 or 509; for those three
        // codes the list is dropped and only the queue size is logged.
        if (code != -1 && code != HttpURLConnection.HTTP_OK && code != 509) {
            queue.addAll(list);
        } else {
            LogUtil.warn(cacheName + " memory size：" + queue.size());
        }
    }

    /**
     * 将日志放入内存
     *
     * @param item 日志实体
     */
    public void add(T item) {
        if (queue != null && item != null)
            queue.offer(item);
    }

    /**
     * 是否可以上传
     *
     * @param message 消息类型
     * @param source 未使用
     * @return 内存中的日志数是否达到上传条件
     */
    public synchronized boolean shouldFlush(int message, int source) {
        int queueSize = queue.size();
        int cacheCount = config.getCacheCount();
        LogUtil.warn(cacheName + " size:" + queueSize + " cacheCount:" + cacheCount + " message:" + message);
        // For messages 1 and 2 in realtime mode, a single queued item is enough to flush; in every
        // other case at least cacheCount items are needed.
        if (message == 2 || message == 1) {
            if (LogTrace.isRealtime())
                return queueSize >= 1;
            else
                return queueSize >= cacheCount;
        } else
            return queueSize >= cacheCount;
    }

    /**
     * 内存中获取日志
     */
    public synchronized List<ads.event.core.model.Item> pollBatch(int message, int source) {
        if (shouldFlush(message, source)) {
            // Returns null when shouldFlush fails; otherwise it polls until batchSize items are
            // taken or the queue is empty. Example: cacheCount 50, batchSize 20 and 55 queued
            // returns 20 items and leaves 35.
            List<ads.event.core.model.Item> items = new ArrayList<ads.event.core.model.Item>(config.getCacheCount());
            while (true) {
                ads.event.core.model.Item item = queue.poll();
                if (item == null) {
                    return items;
                }
                items.add(item);
                if (items.size() == config.getBatchSize()) {
                    break;
                }
            }
            return items;
        }
        return null;
    }

}
