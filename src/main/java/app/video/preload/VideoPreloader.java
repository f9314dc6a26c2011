/*
 * Runs one background thread that passes video preload requests to a local caching proxy, and
 * builds proxy URLs for playback. Callers use the singleton. preload() starts the proxy stack on
 * first use, wraps each CacheEntry in a pooled task and queues it for the thread. The thread fills
 * in each task's fields, acts on it through ProxyServer according to its type, then returns it to
 * the pool. The queues are shared between callers and the thread, and the thread's monitor
 * coordinates them.
 */
package app.video.preload;

import android.text.TextUtils;

import app.base.AppContextProvider;
import app.base.init.Logger;
import app.base.model.CacheEntry;
import app.cache.ProxyConfig;
import app.cache.ProxyServer;
import app.cache.ProxyUrlProvider;
import app.cache.storage.DiskCache;
import app.util.ProxyUtils;

import com.bytedance.sdk.component.utils.m;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class VideoPreloader {
    static {
        // Runs once when the class loads, before InstanceHolder builds the singleton.
        Logger.init();
    }

    /**
     * Starts the preload stack at once, so the thread is normally running by the time getInstance
     * returns.
     */
    public VideoPreloader() {
        new HashMap<>();
        startPreload();
    }

    public static VideoPreloader getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Creates the cache directory if it is absent and caps the cache at 104857600 bytes, which is
     * 100 × 1024 × 1024 (100 MiB). Returns null if DiskCache throws IOException, and startPreload
     * treats null as a failure.
     */
    public static DiskCache createCache() {
        File file = new File(AppContextProvider.getContext().getCacheDir(), "proxy_cache");
        if (!file.exists()) {
            file.mkdirs();
        }

        DiskCache diskCache = null;
        try {
            diskCache = new DiskCache(file);
            diskCache.setMaxSize(104857600L);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return diskCache;
    }

    public PreloadThread preloadThread;

    /**
     * Once preloadThread is set, later calls return true at once. The proxy flags are set and the
     * URL provider is prepared before the thread starts.
     */
    public boolean startPreload() {
        if (preloadThread != null) {
            return true;
        } else {
            DiskCache cache = createCache();
            if (cache == null) {
                return false;
            }

            ProxyConfig.setValidateResponse(true);
            ProxyConfig.setDisableCache(true);
            ProxyConfig.setPreloadMode(1);

            ProxyUrlProvider.getInstance().prepare();
            try {
                preloadThread = new PreloadThread();
                preloadThread.setName("csj_video_cache_preloader");
                preloadThread.start();
                ProxyConfig.init(cache, AppContextProvider.getContext());
                ProxyServer.getInstance().setTimeouts(30000L, 30000L, 30000L);
            } catch (Exception e) {
                return false;
            }
            // 10485759 is 10 × 1024 × 1024 − 1 bytes.
            ProxyServer.getInstance().setPreloadSize(10485759);
            return true;
        }
    }

    /**
     * Returns false, and drops the entry, when the preload stack cannot start.
     */
    public boolean preload(CacheEntry cacheEntry) {
        if (startPreload()) {
            preloadThread.addPreload(cacheEntry);
            return true;
        } else {
            return false;
        }
    }

    public String getProxyUrl(CacheEntry cacheEntry) {

        if (cacheEntry == null) {
            return null;
        }
        // A non-empty cache key becomes the proxy key and turns on alternate-key mode. Otherwise
        // the URL is its own key. For example, an empty key with URL U gives buildProxyUrl(false,
        // false, U, U).
        boolean shouldUseAlternateKey = !TextUtils.isEmpty(cacheEntry.getCacheKey());
        String finalKey = shouldUseAlternateKey ? cacheEntry.getCacheKey() : cacheEntry.getUrl();
        return ProxyUrlProvider.getInstance().buildProxyUrl(false, shouldUseAlternateKey, finalKey, cacheEntry.getUrl());
    }

    /**
     * JVM class initialization builds the single instance lazily, exactly once, on the first
     * getInstance call.
     */
    public static class InstanceHolder {
        public static final VideoPreloader instance = new VideoPreloader();

        public static VideoPreloader getInstance() {
            return instance;
        }
    }

    public class PreloadThread extends Thread {
        /**
         * Keeps up to 10 finished tasks for reuse. offer silently drops any task beyond that
         * limit.
         */
        public final Queue<PreloadTask> taskPool = new ArrayBlockingQueue<PreloadTask>(10);
        /**
         * Holds tasks whose fields processIncoming has already filled in from their CacheEntry.
         */
        public Queue<PreloadTask> readyQueue = new LinkedBlockingQueue<>();
        public boolean running = true;
        /**
         * Holds raw tasks from callers that still carry their CacheEntry.
         */
        public Queue<PreloadTask> incomingQueue = new LinkedBlockingQueue<>();


        /**
         * Takes a pooled task if there is one, otherwise allocates a new one. Type 0 is the
         * preload action handled in run().
         */
        public final PreloadTask obtainTask(int action, CacheEntry cacheEntry) {
            verifyThreadSafe();
            m.a("VideoCachePreloader", "pool: " + taskPool.size());
            PreloadTask task = taskPool.poll();
            if (task == null) {
                task = new PreloadTask();
            }
            task.type = action;
            task.model = cacheEntry;

            return task;
        }

        public void addPreload(CacheEntry cacheEntry) {
            PreloadTask task = obtainTask(0, cacheEntry);
            enqueue(task);
        }

        /**
         * Because this method is synchronized, it can only run while run() is inside wait(). So
         * the notify always reaches a waiting thread and cannot be lost between run's checks.
         */
        public final synchronized void enqueue(PreloadTask task) {
            verifyThreadSafe();
            incomingQueue.add(task);
            notify();
        }

        /**
         * Called only from run() through processIncoming, which already holds the monitor that
         * notify requires.
         */
        public final void addReady(PreloadTask task) {
            verifyState();
            if (task == null) {
                return;
            }

            readyQueue.offer(task);
            notify();
        }

        /**
         * Copies each task's data out of its model. The URL is the default cache name, and a
         * non-empty cache key replaces it. If the entry's preload size is zero or negative, for
         * example 0, the entry's default preload size is used instead. model is then cleared so
         * the task no longer references the entry.
         */
        public final void processIncoming() {
            verifyState();
            while (true) {
                PreloadTask task = incomingQueue.poll();
                if (task == null) {

                    return;
                }
                int size;


                task.cacheName = task.model.getUrl();
                task.urls = new String[]{task.model.getUrl()};
                size = task.model.getPreloadSize();
                if (size <= 0) {
                    size = task.model.getDefaultPreloadSize();
                }
                task.size = size;
                task.alternateKey = task.model.getCacheKey();
                if (!TextUtils.isEmpty(task.model.getCacheKey())) {
                    task.cacheName = task.model.getCacheKey();
                }
                task.model = null;
                addReady(task);
            }
        }

        // Clears the task and returns it to the pool for reuse
        public final void recycle(PreloadTask task) {
            // alternateKey and size are not cleared here; obtainTask and processIncoming overwrite
            // them before the task is used again.
            verifyState();
            task.urls = null;
            task.cacheName = null;
            task.type = -1;
            task.model = null;
            taskPool.offer(task);
        }

        public final void verifyThreadSafe() {
        }

        public final void verifyState() {
        }

        /**
         * Each pass holds the monitor while it fills in incoming tasks and handles and recycles
         * every ready task, then it waits. wait() releases the monitor, which lets enqueue add
         * work and wake the thread.
         */
        @Override
        public void run() {
            while (running) {
                synchronized (this) {
                    if (!incomingQueue.isEmpty()) {
                        processIncoming();
                    }
                    while (!readyQueue.isEmpty()) {
                        PreloadTask task = readyQueue.poll();
                        if (task == null) {
                            continue;
                        }
                        switch (task.type) {
                            case 0:
                                // URLs that fail ProxyUtils.isValidUrl are dropped. preload is
                                // called even if no valid URL remains.
                                if (task.urls != null && task.urls.length > 0) {
                                    ArrayList<String> vaildUrlList = new ArrayList<>();
                                    for (String url : task.urls) {
                                        if (ProxyUtils.isValidUrl(url)) {
                                            vaildUrlList.add(url);
                                        }
                                    }
                                    String[] vaildUrls = vaildUrlList.toArray(new String[vaildUrlList.size()]);
                                    boolean hasAlternateKey = !TextUtils.isEmpty(task.alternateKey);
                                    ProxyServer.getInstance().preload(false, hasAlternateKey, task.size, task.cacheName, vaildUrls);
                                    break;
                                }
                                break;
                            case 1:
                                ProxyServer.getInstance().cancel(task.cacheName);
                                break;
                            case 2:
                                ProxyServer.getInstance().stopAll();
                                break;
                            case 3:
                                // Stops all loads before clearing the disk cache.
                                ProxyServer.getInstance().stopAll();
                                ProxyConfig.getCache();
                                if (ProxyConfig.getDiskLruCache() != null) {
                                    ProxyConfig.getDiskLruCache().clear();
                                }
                                break;
                            case 4:
                                ProxyServer.getInstance().stopAll();
                                // The while condition is checked again only after the wait() that
                                // ends this pass returns.
                                this.running = false;
                                break;
                            default:
                                break;
                        }

                        recycle(task);
                    }
                    try {
                        if (running) wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * A reusable unit of work. type selects the action in run(). cacheName, urls, size and
         * alternateKey are derived from model, and model is cleared once they are set.
         */
        public class PreloadTask {
            public CacheEntry model;
            public int type;
            public String cacheName;
            public String[] urls;
            public int size;
            public String alternateKey;
        }
    }
}
