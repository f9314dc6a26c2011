/*
 * Factories that wrap a bitmap cache in ListeningBitmapCache without a listener, so calls are only
 * forwarded.
 */
package app.cache.memory;

import app.image.MemoryCache;

public class BitmapCaches {

    public static MemoryCache create(int maxSize) {
        return new ListeningBitmapCache(new BitmapLruMemoryCache(maxSize, Integer.MAX_VALUE));
    }

    public static MemoryCache wrap(MemoryCache cache) {
        return new ListeningBitmapCache(cache);
    }

}
