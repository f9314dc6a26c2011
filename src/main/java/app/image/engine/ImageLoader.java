/*
 * Implements NetworkConfig on top of one ImageEngine that init builds from the given config, or
 * from LoaderConfig defaults when the config is null. Requests, stream lookups and cache checks
 * all read the shared engine field, so init must run first; create does both steps in one call. A
 * cache key is derived from the uri through CacheKeys only when no explicit key is passed.
 */
package app.image.engine;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.image.CacheEntries;
import app.image.EngineConfig;
import app.image.NetworkConfig;
import app.image.RequestBuilder;
import app.image.ResourceCache;
import app.image.StreamSource;
import app.image.engine.util.CacheKeys;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Collection;

public class ImageLoader implements NetworkConfig {
    /**
     * Volatile, so an engine set or replaced by init on one thread is seen by lookups on other
     * threads.
     */
    public volatile ImageEngine engine;

    public static NetworkConfig create(Context context, EngineConfig config) {
        final ImageLoader launcher = new ImageLoader();
        launcher.init(context, config);
        return launcher;
    }

    public final void init(Context context, EngineConfig config) {
        // A repeated init only logs a warning, then replaces the existing engine anyway.
        if (engine != null) {
            Log.w("ImageLoader", "already init!");
        }
        final EngineConfig config1 = (null != config) ? config : LoaderConfig.createDefault(context);
        engine = new ImageEngine(context, config1);
    }


    @Override
    public RequestBuilder request(String url) {
        // The engine is passed as is, so calling this before init gives the builder a null engine.
        final ImageRequest.ImageRequestBuilder builder = new ImageRequest.ImageRequestBuilder(engine);
        return builder.setUrl(url);
    }

    @Override
    public InputStream openStream(String uri, String key) {
        if (engine != null) {
            // An explicit key takes precedence over the uri; if both are empty there is nothing to
            // look up, so the result is null.
            if (TextUtils.isEmpty(key)) {
                if (TextUtils.isEmpty(uri)) return null;
                key = CacheKeys.toKey(uri);
            }

            // Byte caches are checked first, then the stream sources.
            final Collection<ResourceCache> bufferCaches = engine.getAllResourceCaches();
            if (bufferCaches != null) {
                // The collection's iteration order sets precedence: the first cache holding bytes
                // for the key wins, and its array is wrapped in a new stream.
                for (final ResourceCache bufferCache : bufferCaches) {
                    final byte[] result = bufferCache.get(key);
                    if (result != null) {
                        return new ByteArrayInputStream(result);
                    }
                }
            }
            final Collection<StreamSource> loaders = engine.getAllLoaders();
            if (loaders != null) {
                for (final StreamSource loader : loaders) {
                    final InputStream inputStream = loader.open(key);
                    if (inputStream != null) {
                        return inputStream;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public boolean contains(String uri, String cacheKey, String dirName) {
        if (engine != null) {
            // Without a directory name no store can be chosen, so the check fails before any key
            // is derived.
            if (TextUtils.isEmpty(dirName)) {
                return false;
            }

            String key = cacheKey;
            if (TextUtils.isEmpty(key)) {
                if (TextUtils.isEmpty(uri)) return false;
                key = CacheKeys.toKey(uri);
            }

            final CacheEntries store = engine.getLoaderForPath(dirName);
            // An unknown directory yields no store, so the result is false rather than an
            // exception.
            if (store != null) {
                return store.contains(key);
            }
        }
        return false;
    }

}
