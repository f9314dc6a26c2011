/*
 * Memory cache of decoded images by key.
 */
package app.image;

import android.graphics.Bitmap;

public interface MemoryCache {
    boolean put(String key, Bitmap value);

    Bitmap get(String key);
}
