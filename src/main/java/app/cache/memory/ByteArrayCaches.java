/*
 * Builds a byte-array memory cache bounded by maxSize total bytes.
 */
package app.cache.memory;

import app.image.ResourceCache;

public class ByteArrayCaches {

    public static ResourceCache create(int maxSize) {
        return new ByteArrayMemoryCache(maxSize, Integer.MAX_VALUE);
    }
}
