/*
 * The video cache's shared http client.
 */
package app.cache.net;

public class HttpClientFactory {
    public static final HttpClientFactory INSTANCE = new HttpClientFactory();
    public final HttpClient client = new HttpClient();

    public static HttpClientFactory getInstance() {
        return INSTANCE;
    }

    public HttpClient getClient() {
        return client;
    }

    public void setTimeouts(long connectMs, long readMs) {
        client.connectTimeoutMs = (int) connectMs;
        client.readTimeoutMs = (int) readMs;
    }
}
