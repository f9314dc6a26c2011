/*
 * Holds the components an image engine reads through the EngineConfig getters, filled once from a
 * Builder. The constructor copies each reference out of the builder through its static accessors,
 * so reassigning a builder field after build() leaves the built config unchanged. The builder has
 * chained setters only for the CacheConfig, ImageCache and ExecutorService. The other components
 * can be supplied only by assigning its public fields directly, and any left unset stay null.
 */
package app.image.engine;

import android.content.Context;

import app.image.ByteArrayPool;
import app.image.CacheConfig;
import app.image.EngineConfig;
import app.image.ImageCache;
import app.image.Logger;
import app.image.MemoryCache;
import app.image.ResourceCache;
import app.image.StreamSource;

import java.util.concurrent.ExecutorService;

public class LoaderConfig implements EngineConfig {
    public StreamSource streamSource;
    public CacheConfig pool;
    public Logger policy;
    public ByteArrayPool cache;
    public ImageCache decoder;
    public MemoryCache downloader;
    public ResourceCache byteStore;
    public ExecutorService executor;


    /**
     * Does no null checking: whatever the builder holds, including null, becomes the matching
     * getter's result.
     */
    public LoaderConfig(Builder builder) {
        cache = Builder.getCache(builder);
        executor = Builder.getExecutor(builder);
        decoder = Builder.getDecoder(builder);
        downloader = Builder.getDownloader(builder);
        byteStore = Builder.getByteStore(builder);
        streamSource = Builder.getStreamSource(builder);
        pool = Builder.getPool(builder);
        policy = Builder.getPolicy(builder);
    }

    /**
     * The context is not read and no builder field is set, so every getter of the returned config
     * yields null.
     */
    public static LoaderConfig createDefault(Context context) {
        final Builder builder = new Builder();

        return builder.build();
    }

    @Override
    public StreamSource getStreamSource() {
        return streamSource;
    }

    @Override
    public ByteArrayPool getByteArrayPool() {
        return cache;
    }

    @Override
    public CacheConfig getCacheConfig() {
        return pool;
    }

    @Override
    public MemoryCache getMemoryCache() {
        return downloader;
    }

    @Override
    public Logger getLogger() {
        return policy;
    }

    @Override
    public ImageCache getImageCache() {
        return decoder;
    }

    @Override
    public ResourceCache getResourceCache() {
        return byteStore;
    }

    @Override
    public ExecutorService getExecutor() {
        return executor;
    }

    /**
     * Mutable and unsynchronized; each build() call produces a new config holding the references
     * set at that moment.
     */
    public static class Builder {
        public ResourceCache byteStore;
        public StreamSource streamSource;
        public CacheConfig pool;
        public Logger policy;
        public ImageCache decoder;
        public ByteArrayPool cache;
        public MemoryCache downloader;
        public ExecutorService executor;


        public Builder() {

        }


        public Builder setPool(CacheConfig pool) {
            this.pool = pool;
            return this;
        }

        public Builder setDecoder(ImageCache decoder) {
            this.decoder = decoder;
            return this;
        }


        /**
         * These static accessors read builder fields without a null check, so passing a null
         * builder throws NullPointerException.
         */
        public static ResourceCache getByteStore(Builder builder) {
            return builder.byteStore;
        }

        public static ByteArrayPool getCache(Builder builder) {
            return builder.cache;
        }

        public static ExecutorService getExecutor(Builder builder) {
            return builder.executor;
        }

        public static ImageCache getDecoder(Builder builder) {
            return builder.decoder;
        }

        public static MemoryCache getDownloader(Builder builder) {
            return builder.downloader;
        }

        public static StreamSource getStreamSource(Builder builder) {
            return builder.streamSource;
        }

        public static CacheConfig getPool(Builder builder) {
            return builder.pool;
        }

        public static Logger getPolicy(Builder builder) {
            return builder.policy;
        }

        public Builder setExecutor(ExecutorService executor) {
            this.executor = executor;
            return this;
        }

        public LoaderConfig build() {
            return new LoaderConfig(this);
        }
    }

}
