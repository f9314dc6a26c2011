/*
 * Decorates another MemoryCache, forwarding put and get and reporting each call to the listener
 * when one is set.
 */
package app.cache.memory;

import android.graphics.Bitmap;

import app.image.MemoryCache;
import app.image.cache.KeyValueWriter;

public class ListeningBitmapCache implements MemoryCache {

    public final MemoryCache delegate;
    public final KeyValueWriter listener;

    public ListeningBitmapCache(MemoryCache delegate) {
        this(delegate, null);
    }

    public ListeningBitmapCache(MemoryCache delegate, KeyValueWriter listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public boolean put(String key, Bitmap value) {
        boolean result = this.delegate.put(key, value);
        if (this.listener != null) {
            // The listener receives the delegate's success flag, not the bitmap.
            this.listener.put(key, result);
        }
        return result;
    }

    @Override
    public Bitmap get(String key) {
        Bitmap value = this.delegate.get(key);
        if (this.listener != null) {
            // Every get is reported through remove with the looked-up value, which is null on a
            // miss.
            this.listener.remove(key, value);
        }
        return value;
    }
}
