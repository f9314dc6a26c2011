/*
 * Base class for runnable cache downloads. It holds the target key, storage path, database, URL
 * pool and request headers, plus an atomic state that other threads change to pause or cancel the
 * task. Subclasses call buildRequest to issue a ranged HTTP request, call throwIfCancelled between
 * steps, and call updateProgress as bytes arrive, which posts throttled percentage updates to the
 * ProgressListener. The connection type comes from httpInfo and is 0 when there is none.
 */
package app.cache;

import app.cache.db.CacheDatabase;
import app.cache.exception.CancelException;
import app.cache.listener.ProgressListener;
import app.cache.net.HttpClient;
import app.cache.net.HttpClientFactory;
import app.cache.net.HttpRequest;
import app.cache.net.HttpResponse;
import app.cache.storage.StoragePath;
import app.util.ProxyUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public abstract class CacheTask implements Runnable {

    // 0 = running
    // 1 = cancelled
    // 2 = paused
    public final AtomicInteger state;
    public final CacheDatabase cacheDatabase;
    public final AtomicInteger downloadedBytes = new AtomicInteger();
    /**
     * Static, so it counts every CacheTask constructed in the process, across all subclasses.
     */
    public static final AtomicLong createdCount = new AtomicLong();
    public final AtomicLong lastDurationMs = new AtomicLong();
    /**
     * One-shot flag: the next buildRequest consumes it, clears it and returns null instead of
     * sending the request.
     */
    public volatile boolean skipRequest = false;
    /**
     * 上次进度
     */
    public int lastProgress;

    public volatile UrlRotator urlPool;
    public volatile StoragePath cache;
    public volatile String rawKey;
    public volatile String key;
    public volatile HttpInfo httpInfo;
    public volatile List<HttpInfo.HttpHeader> requestHeaders;
    public ProgressListener progressListener;

    public CacheTask(StoragePath storagePath, CacheDatabase cacheDatabase) {
        lastProgress = -1;
        createdCount.incrementAndGet();
        state = new AtomicInteger(0);
        this.cache = storagePath;
        this.cacheDatabase = cacheDatabase;
    }

    public void updateProgress(final int totalBytes, final int sofarBytes) {
        // Without a positive total no percentage can be computed, so nothing is reported.
        if (totalBytes <= 0 || sofarBytes < 0) {
            return;
        }

        int mode = ProxyConfig.preloadMode;

        int connectionType = getConnectionType();

        // mode 1: always report; mode 2: report only on connection type 1
        if (mode == 1 || (mode == 2 && connectionType == 1)) {


            // 得到当前进度并判断是否和上次发送的相同，如果相同就不发送
            int progress = (int) (sofarBytes / (float) totalBytes * 100.0f);
            // Example: 500 of 2000 bytes gives 25; 2100 of 2000 gives 105, which is clamped to
            // 100.
            if (progress > 100) {
                progress = 100;
            }
            // The check and the update happen together under the lock so that two threads cannot
            // both report the same or a lower value; reported progress only moves forward.
            synchronized (this) {
                if (progress <= lastProgress) {
                    return;
                }
                lastProgress = progress;
            }
            final int reportedProgress = progress;
            // The listener field is read when the posted runnable runs, so a listener that is set
            // or cleared after posting takes effect.
            ProxyUtils.post(new Runnable() {
                @Override
                public void run() {
                    ProgressListener listener = progressListener;
                    if (null != listener) {
                        listener.onProgress(urlPool, reportedProgress);
                    }
                }
            });
        }
    }

    public boolean isPaused() {
        return state.get() == 2;
    }

    public void pause() {
        state.compareAndSet(0, 2);
    }

    public boolean isCancelled() {
        return state.get() == 1;
    }

    public void cancel() {
        state.compareAndSet(0, 1);
    }

    public HttpResponse buildRequest(UrlRotator.UrlEntry currentUrl, int fromPosition, int maxLength, String method) throws IOException {
        HttpClient httpClient = HttpClientFactory.getInstance().getClient();
        HttpRequest httpRequest = new HttpRequest();
        Map<String, String> params = new HashMap<>();
        String url = currentUrl.url;
        httpRequest.url = url;
        boolean head = false;
        if ("HEAD".equalsIgnoreCase(method)) {
            head = true;
        }
        List<HttpInfo.HttpHeader> headers = requestHeaders;
        if (headers != null && !headers.isEmpty()) {
            for (HttpInfo.HttpHeader header : headers) {
                String headerName = header.name;
                // The caller's Range, connection and Host headers are dropped, because the Range
                // is rebuilt below from fromPosition and maxLength and must not be overridden.
                if ("Range".equalsIgnoreCase(headerName)
                        || "Connection".equalsIgnoreCase(headerName)
                        || "Proxy-Connection".equalsIgnoreCase(headerName)
                        || "Host".equalsIgnoreCase(headerName)) {
                    continue;
                }
                params.put(headerName, header.value);
            }
        }
        String value = ProxyUtils.buildRangeHeader(fromPosition, maxLength);
        // A null value from buildRangeHeader means the request is sent without any Range header.
        if (value != null) {
            params.put("Range", value);
        }
        //如果disableCache、 添加header Cache-Control为no-cache
        if (ProxyConfig.disableCache) {
            params.put("Cache-Control", "no-cache");
        }
        final ProxyServer server = ProxyServer.getInstance();
        final ProxyUrlProvider provider = ProxyUrlProvider.getInstance();
        // A task without HttpInfo counts as a first request and notifies ProxyServer; otherwise
        // ProxyUrlProvider receives the before and after hooks.
        final boolean firstRequest = (httpInfo == null);
        if (firstRequest) {
            server.beforeRequest();
        } else {
            provider.beforeRequest();
        }
        if (firstRequest) {
            server.afterRequestPrepared();
        } else {
            provider.afterRequestPrepared();
        }
        httpRequest.headers = params;
        if (skipRequest) {
            skipRequest = false;
            return null;
        } else {
            return httpClient.execute(httpRequest);
        }
    }

    public void throwIfCancelled() throws CancelException {
        if (isCancelled()) {
            throw new CancelException();
        }
    }

    public void onError(Boolean wifiAvailable, String thisUrl, Throwable throwable) {
    }

    /**
     * isWifiConnected is true only when this value is 1.
     */
    public int getConnectionType() {
        return httpInfo != null ? httpInfo.params.connectionType : 0;
    }

    public boolean isWifiConnected() {
        return getConnectionType() == 1;
    }
}
