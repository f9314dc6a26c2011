/*
 * Keeps byte arrays in an LruCache whose size limit counts array lengths, so maxSize is a total
 * byte budget.
 */
package app.cache.memory;

import app.image.ResourceCache;
import android.util.LruCache;

public class ByteArrayMemoryCache implements ResourceCache {

    public LruCache<String, byte[]> cache;

    public ByteArrayMemoryCache(int maxSize, int maxCount) {
        this.cache = new LruCache<String, byte[]>(maxSize) {

            @Override
            public int sizeOf(String key, byte[] value) {
                if (value == null) {
                    return 0;
                }
                return value.length;
            }

        };
    }

    @Override
    public boolean put(String key, byte[] value) {
        // Null keys or values return false and are never stored, and any other put reports true.
        if (key == null || value == null) {
            return false;
        }
        this.cache.put(key, value);
        return true;
    }

    @Override
    public byte[] get(String key) {
        return this.cache.get(key);
    }
}
