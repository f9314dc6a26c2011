/*
 * A disk store of image data: opens the stream of a key, null when it has none.
 */
package app.image;

import java.io.InputStream;

public interface StreamSource extends CacheEntries {
    InputStream open(String key);
}
