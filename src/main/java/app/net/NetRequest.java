/*
 * Holds the result of one network exchange: a flag, status code, url, headers, body, and start and
 * end times, all fixed at construction. Only cacheFile can change later, through setCacheFile, and
 * it is null until then.
 */
package app.net;

import java.io.File;
import java.util.Map;

public class NetRequest {
    public final boolean enabled;
    public final int statusCode;
    public final String url, body;
    public File cacheFile = null;
    public final long startTimeMs, endTimeMs;
    public final Map<String, String> headers;

    public NetRequest(boolean enabled, int statusCode, String url, Map<String,
            String> headers, String body, long startTimeMs, long endTimeMs) {
        this.enabled = enabled;
        this.statusCode = statusCode;
        this.url = url;
        // The map is kept as given, not copied, so later changes by the caller show through
        // getHeaders.
        this.headers = headers;
        this.body = body;
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
    }

    public long getDurationMs() {
        return startTimeMs - endTimeMs;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getBody() {
        return body;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getUrl() {
        return url;
    }

    public void setCacheFile(File file) {
        this.cacheFile = file;
    }

    public File getCacheFile() {
        return cacheFile;
    }

}
