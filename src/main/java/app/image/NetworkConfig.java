/*
 * The image loader: builds requests and reads what its caches hold.
 */
package app.image;

import java.io.InputStream;

public interface NetworkConfig {
    RequestBuilder request(String url);

    InputStream openStream(String uri, String key);

    boolean contains(String uri, String cacheKey, String dirName);
}
