/*
 * Holds one image loader, memory cache and resource cache per cache directory, plus a shared image
 * cache, byte pool, logger and executor. Each getX looks up or lazily builds its object, and each
 * createX prefers the instance supplied by EngineConfig before falling back to a library default.
 * Per-directory objects are keyed by the directory path string, so configs naming the same
 * directory share one instance. A null CacheConfig means the static default from DefaultDiskCache,
 * which the constructor sets, so an engine must be constructed before those lookups.
 */
package app.image.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import app.image.ByteArrayPool;
import app.image.CacheConfig;
import app.image.EngineConfig;
import app.image.ImageCache;
import app.image.StreamSource;
import app.image.Logger;
import app.image.MemoryCache;
import app.image.ResourceCache;
import app.image.cache.DefaultDiskCache;
import app.image.cache.impl.DiskLruCache;
import app.cache.memory.BitmapCaches;
import app.cache.memory.ByteArrayCaches;
import app.image.sdk.core.loader.engine.request.RequestOptions;
import app.image.sdk.core.loader.pool.DefaultBytePool;
import app.image.sdk.core.loader.pool.DefaultExecutorFactory;
import app.image.sdk.core.loader.store.DefaultImageCacheFactory;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

/**
 *
 * 按缓存目录管理图片加载器和各级缓存
 *
 */
public class ImageEngine {

    public Map<String, List<ImageRequest>> pendingLoads = new ConcurrentHashMap<>();

    /**
     * Keyed by CacheConfig directory path; filled lazily by the matching getter, which never
     * replaces an existing entry.
     */
    public Map<String, MemoryCache> memoryCaches = new ConcurrentHashMap<>();
    public Map<String, ResourceCache> resourceCaches = new ConcurrentHashMap<>();
    public Map<String, StreamSource> loaders = new ConcurrentHashMap<>();

    public final EngineConfig config;

    public Logger logger;
    public ImageCache imageCache;
    public ByteArrayPool bytePool;
    public ExecutorService executor;

    public ImageEngine(Context context, EngineConfig config) {
        // A null config throws NullPointerException here, before the default disk cache is
        // touched.
        this.config = Preconditions.checkNotNull(config);
        //  初始化默认的缓存配置
        DefaultDiskCache.setDefaultCache(context, config.getCacheConfig());
    }

    public StreamSource getImageLoader(CacheConfig config) {
        if (config == null) {
            config = DefaultDiskCache.getDefaultCache();
        }
        // Only the directory identifies a loader; a second config with the same directory but
        // other limits gets the loader built from the first one.
        String path = config.getDirectory().toString();
        StreamSource loader = loaders.get(path);
        if (loader == null) {
            loader = createLoader(config);
            loaders.put(path, loader);
        }
        return loader;
    }

    /**
     * 构建磁盘缓存加载器,配置中已有加载器时直接使用
     */
    public final StreamSource createLoader(CacheConfig config) {
        // A loader from EngineConfig is returned for every directory, so all path keys then map to
        // that same instance.
        StreamSource loader = this.config.getStreamSource();
        if (loader != null) {
            return loader;
        }
        // The executor is created lazily on the first loader build and shared by all disk caches.
        return new DiskLruCache(config.getDirectory(), config.getSizeBytes(), getExecutor());
    }

    public StreamSource getLoaderForPath(String path) {
        // The derived size and count only matter on the first call for this path; later calls
        // return the cached loader, though the directory is still created each time.
        CacheConfig config = DefaultDiskCache.createForDirectory(new File(path));
        return getImageLoader(config);
    }

    public final ImageCache resolveImageCache() {
        ImageCache cache = config.getImageCache();
        if (cache != null) {
            return cache;
        }
        return DefaultImageCacheFactory.create();
    }

    public RequestOptions buildRequestOptions(ImageRequest request) {
        ImageView.ScaleType scaleType = request.getScaleType();
        // An unset scale type or bitmap config falls back to the RequestOptions defaults; width,
        // height and resource ids pass through unchanged.
        if (scaleType == null) {
            scaleType = RequestOptions.DEFAULT_SCALE_TYPE;
        }
        Bitmap.Config config = request.getBitmapConfig();
        if (config == null) {
            config = RequestOptions.DEFAULT_BITMAP_CONFIG;
        }

        return new RequestOptions(
                request.getWidth(), request.getHeight(), scaleType, config,
                request.getErrorResId(), request.getLoadingResId());
    }

    /**
     * 创建内存缓存,配置中已有内存缓存时对其包装
     */
    public final MemoryCache createMemoryCache(CacheConfig config) {
        MemoryCache memoryCache = this.config.getMemoryCache();
        if (memoryCache != null) {
            // The supplied memory cache goes through BitmapCaches.wrap rather than being returned
            // directly; the count from CacheConfig is only used when none is supplied.
            return BitmapCaches.wrap(memoryCache);
        }
        return BitmapCaches.create(config.getCount());
    }

    public final ByteArrayPool createByteArrayPool() {
        ByteArrayPool pool = config.getByteArrayPool();
        if (pool != null) {
            return pool;
        }
        return DefaultBytePool.create();
    }

    // 日志转发
    public final Logger createLogger() {
        Logger logger = config.getLogger();
        if (logger != null) {
            return logger;
        }
        return new ForwardingLogger();
    }

    public final ResourceCache createResourceCache(CacheConfig config) {
        ResourceCache resourceCache = this.config.getResourceCache();
        if (resourceCache != null) {
            return resourceCache;
        }
        // Capacity comes from the config count, for example 26214400 for a default created from
        // 256 MiB of heap.
        return ByteArrayCaches.create(config.getCount());
    }

    public final ExecutorService createExecutor() {
        ExecutorService executor = config.getExecutor();
        if (executor != null) {
            return executor;
        }
        return DefaultExecutorFactory.create();
    }

    public MemoryCache getMemoryCache(CacheConfig config) {
        if (config == null) {
            config = DefaultDiskCache.getDefaultCache();
        }
        String path = config.getDirectory().toString();
        MemoryCache cache = memoryCaches.get(path);
        if (cache == null) {
            cache = createMemoryCache(config);
            memoryCaches.put(path, cache);
        }
        return cache;
    }

    public Collection<StreamSource> getAllLoaders() {
        // Returns the live values view of the map, so loaders created later show up in it.
        return loaders.values();
    }

    public Collection<ResourceCache> getAllResourceCaches() {
        return resourceCaches.values();
    }

    public ResourceCache getResourceCache(CacheConfig config) {
        if (config == null) {
            config = DefaultDiskCache.getDefaultCache();
        }
        String path = config.getDirectory().toString();
        ResourceCache cache = resourceCaches.get(path);
        if (cache == null) {
            cache = createResourceCache(config);
            resourceCaches.put(path, cache);
        }
        return cache;
    }

    public Map<String, List<ImageRequest>> getPendingLoads() {
        return pendingLoads;
    }

    public ImageCache getImageCache() {
        // Lazy fields are set on first use and then kept; an instance supplied by EngineConfig is
        // used as-is.
        if (imageCache == null) {
            imageCache = resolveImageCache();
        }
        return imageCache;
    }

    public Logger getLogger() {
        if (logger == null) {
            logger = createLogger();
        }
        return logger;
    }

    public ByteArrayPool getByteArrayPool() {
        if (bytePool == null) {
            bytePool = createByteArrayPool();
        }
        return bytePool;
    }

    public ExecutorService getExecutor() {
        if (executor == null) {
            executor = createExecutor();
        }
        return executor;
    }
}
