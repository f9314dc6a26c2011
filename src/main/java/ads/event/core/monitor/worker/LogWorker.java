/*
 * The log pipeline's worker thread. Items the monitor enqueues are moved, on this thread, into the
 * memory queue of their category and written to that category's table. A category whose queue has
 * reached its sink's cacheCount (or any queue, in realtime mode, on an immediate item or a flush)
 * hands a batch to the config's Sender. The Sender answers with one Payload per group it sent:
 * Settings2.enabled says it was delivered, Settings2.level is the server's code. Delivered items,
 * and items the server will not take (-1, 200 without success, 509), leave the table; the others go
 * back to their memory queue for the next send. Items stored by an earlier run are loaded again
 * when the worker starts.
 */
package ads.event.core.monitor.worker;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import ads.event.core.LogConfig;
import ads.event.core.model.Item;
import ads.event.core.model.config.LogSink;
import ads.event.core.monitor.model.ModelSettings;
import app.cache.memory2.AdEventMemoryCache;
import app.cache.memory2.AdV3MemoryCache;
import app.cache.memory2.BatchMemoryCache;
import app.cache.memory2.EventMemoryCache;
import app.cache.memory2.HighAdMemoryCache;
import app.cache.memory2.OtherMemoryCache;
import app.cache.memory2.StatsMemoryCache;
import app.logging.LogUtil;
import app.logging.StatsUtil;
import app.model.Payload;
import app.model.Settings2;
import app.monitor.MonitorManager;
import app.monitor.ResultCallback;
import app.monitor.Sender;
import app.stats.repo.CacheTableRepo;
import app.stats.repo.EventRepo;
import app.stats.repo.LogTableRepo;
import app.stats.repo.StatsRepository;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.PriorityBlockingQueue;

public class LogWorker extends HandlerThread implements Handler.Callback {
    public static final int MSG_ENQUEUE = 0;
    public static final int MSG_IMMEDIATE = 1;
    public static final int MSG_FLUSH = 2;

    public final PriorityBlockingQueue<Item> queue;
    public final Map<Integer, EventMemoryCache<Item>> caches = new LinkedHashMap<>();
    public final Map<Integer, StatsRepository> repos = new LinkedHashMap<>();
    public volatile Handler handler;
    public volatile boolean active = true;
    public boolean ready = false;

    public LogWorker(PriorityBlockingQueue<Item> queue) {
        super("ad_log_worker");
        this.queue = queue;
    }

    public Handler handler() {
        if (handler == null) {
            synchronized (this) {
                if (handler == null) {
                    handler = new Handler(getLooper(), this);
                }
            }
        }
        return handler;
    }

    public void enqueueItem(Item item, boolean immediate) {
        if (item == null || !active) {
            return;
        }
        while (queue.size() >= Math.max(1, ModelSettings.getQueueSize())) {
            queue.poll();
        }
        queue.offer(item);
        handler().sendEmptyMessage(immediate ? MSG_IMMEDIATE : MSG_ENQUEUE);
    }

    public void requestFlush(int message) {
        if (active) {
            handler().sendEmptyMessage(message);
        }
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (!active) {
            return true;
        }
        try {
            setUp();
            Item item;
            while ((item = queue.poll()) != null) {
                cacheFor(item.getType()).add(item);
                repoFor(item.getType()).addRecord(item);
            }
            for (Map.Entry<Integer, EventMemoryCache<Item>> entry : caches.entrySet()) {
                List<Item> batch = entry.getValue().pollBatch(msg.what, 0);
                if (batch != null && !batch.isEmpty()) {
                    upload(entry.getKey(), batch);
                }
            }
        } catch (Throwable t) {
            LogUtil.error("log worker: " + t.getMessage());
        }
        return true;
    }

    public final void setUp() {
        if (ready) {
            return;
        }
        ready = true;
        LogConfig config = LogConfig.getInstance();
        Context context = config.getContext();
        LogSink events = sink(config.getFirstSink());
        caches.put(Item.TYPE_AD_EVENT, new AdEventMemoryCache(events, new ConcurrentLinkedQueue<String>()));
        caches.put(Item.TYPE_AD_V3, new AdV3MemoryCache(events, new ConcurrentLinkedQueue<String>()));
        caches.put(Item.TYPE_HIGH_AD, new HighAdMemoryCache(events, new ConcurrentLinkedQueue<String>()));
        caches.put(Item.TYPE_BATCH, new BatchMemoryCache(sink(config.getSecondSink()), new ConcurrentLinkedQueue<String>()));
        caches.put(Item.TYPE_STATS, new StatsMemoryCache(sink(config.getThirdSink()), new ConcurrentLinkedQueue<String>()));
        caches.put(Item.TYPE_OTHER, new OtherMemoryCache(sink(config.getFourthSink()), new ConcurrentLinkedQueue<String>()));

        EventRepo eventRepo = new EventRepo(context, events);
        repos.put(Item.TYPE_AD_EVENT, eventRepo);
        repos.put(Item.TYPE_AD_V3, eventRepo);
        repos.put(Item.TYPE_HIGH_AD, eventRepo);
        repos.put(Item.TYPE_BATCH, new LogTableRepo(context, sink(config.getSecondSink())));
        repos.put(Item.TYPE_STATS, new StatsRepository(context, sink(config.getThirdSink())));
        repos.put(Item.TYPE_OTHER, new CacheTableRepo(context, sink(config.getFourthSink())));

        for (StatsRepository repo : new java.util.LinkedHashSet<>(repos.values())) {
            for (Item stored : repo.queryRecords("_id")) {
                cacheFor(stored.getType()).add(stored);
            }
        }
    }

    public static LogSink sink(LogSink sink) {
        return sink != null ? sink : LogSink.getDefault();
    }

    public final EventMemoryCache<Item> cacheFor(int type) {
        EventMemoryCache<Item> cache = caches.get(type);
        return cache != null ? cache : caches.get(Item.TYPE_OTHER);
    }

    public final StatsRepository repoFor(int type) {
        StatsRepository repo = repos.get(type);
        return repo != null ? repo : repos.get(Item.TYPE_OTHER);
    }

    public final void upload(final int type, final List<Item> batch) {
        Sender sender = LogConfig.getInstance().getWriter();
        if (sender == null) {
            cacheFor(type).requeueFailed(0, batch);
            return;
        }
        sender.send(batch, new ResultCallback() {
            @Override
            public void onResult(final List<Payload> results) {
                handler().post(new Runnable() {
                    @Override
                    public void run() {
                        onSent(type, batch, results);
                    }
                });
            }
        });
    }

    public final void onSent(int type, List<Item> batch, List<Payload> results) {
        if (results == null || results.isEmpty()) {
            cacheFor(type).requeueFailed(0, batch);
            return;
        }
        for (Payload payload : results) {
            List<Item> items = payload.getItems() != null ? payload.getItems() : new ArrayList<Item>();
            Settings2 settings = payload.getSettings();
            int code = settings == null ? 0 : settings.level;
            boolean delivered = settings != null && settings.enabled;
            if (delivered) {
                StatsUtil.addToCounter(MonitorManager.counter.getUploadCounter(), items.size());
            } else {
                cacheFor(type).requeueFailed(code, items);
            }
            if (delivered || code == -1 || code == 200 || code == 509) {
                repoFor(type).deleteRecords2(items);
            }
        }
    }
}
