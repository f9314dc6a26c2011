/*
 * Stores bitmaps in an LruCache keyed by string and bounded by maxSize, with each bitmap weighed
 * by its byte count.
 */
package app.cache.memory;

import android.graphics.Bitmap;
import android.os.Build;

import app.image.MemoryCache;
import android.util.LruCache;

public class BitmapLruMemoryCache implements MemoryCache {

    public LruCache<String, Bitmap> cache;

    public BitmapLruMemoryCache(int maxSize, int maxCount) {
        this.cache = new LruCache<String, Bitmap>(maxSize) {

            @Override
            public int sizeOf(String key, Bitmap value) {
                if (value == null) {
                    return 0;
                }
                return byteCountOf(value);
            }
        };
    }

    /**
     * Uses the most exact byte count the running API level offers. From API 19 it takes the
     * allocation size, from API 12 getByteCount, and below that row bytes times height. A null
     * bitmap counts as 0.
     */
    public static int byteCountOf(Bitmap bitmap) {
        //Added in API level 19
        if (bitmap == null) {
            return 0;
        } else if (Build.VERSION.SDK_INT >= 19) {
            return bitmap.getAllocationByteCount();
        }
        //Added in API level 12
        else if (Build.VERSION.SDK_INT >= 12) {
            return bitmap.getByteCount();
        } else {
            return bitmap.getRowBytes() * bitmap.getHeight();
        }
    }

    @Override
    public boolean put(String key, Bitmap value) {
        // Null keys or values are refused with false before they reach the LruCache.
        if (key == null || value == null) {
            return false;
        }
        this.cache.put(key, value);
        return true;
    }

    @Override
    public Bitmap get(String key) {
        return this.cache.get(key);
    }
}
