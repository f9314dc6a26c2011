/*
 * The parts an image engine may be given; each one left null gets the engine's default.
 */
package app.image;

import java.util.concurrent.ExecutorService;

public interface EngineConfig {
    StreamSource getStreamSource();

    ByteArrayPool getByteArrayPool();

    CacheConfig getCacheConfig();

    MemoryCache getMemoryCache();

    Logger getLogger();

    ImageCache getImageCache();

    ResourceCache getResourceCache();

    ExecutorService getExecutor();
}
