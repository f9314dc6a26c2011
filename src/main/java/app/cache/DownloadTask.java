/*
 * Downloads one cache key into its file on disk, resuming from the file's current length and
 * stopping at maxLength when that is positive. run holds the key with retain and release, tries
 * each URL from the UrlRotator through tryDownloadUrls, records the elapsed time, and always
 * notifies the DownloadListener2. download checks the file size and the stored CacheInfo first,
 * then sends a ranged GET, validates the response and its Content-Length against the stored
 * record, and saves the new record. It then appends the data while reporting progress and waking
 * threads that wait on the task. Builder validates the required fields before a task is built.
 */
package app.cache;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import app.cache.db.CacheDatabase;
import app.cache.db.CacheInfo;
import app.cache.exception.CancelException;
import app.cache.exception.InvalidResponseException;
import app.cache.exception.LengthMismatchException;
import app.cache.net.HttpResponse;
import app.cache.storage.StoragePath;
import app.util.ProxyUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.List;

public class DownloadTask extends CacheTask {

    private static final String TAG = "TAG_PROXY_DownloadTask";

    /**
     * The task itself is the monitor, so threads waiting for newly written bytes must synchronize
     * on the task object.
     */
    public final Object lock;
    public final Object tag;
    /**
     * Set by tryDownloadUrls when it gives up; volatile so that a thread reading it after
     * onDownloadFinished sees the value.
     */
    public volatile LengthMismatchException lengthError;
    public volatile RandomAccessStream.StreamException storageException;
    /**
     * Zero or negative means no cap; a positive value ends the download once the file holds this
     * many bytes.
     */
    public final int maxLength;

    public final DownloadListener2 listener;


    public DownloadTask(Builder builder) {
        super(builder.cache, builder.cacheDatabase);

        this.maxLength = builder.maxLength;
        this.listener = builder.listener;
        lock = this;

        this.rawKey = builder.rawKey;
        this.key = builder.key;
        this.requestHeaders = builder.requestHeaders;
        this.urlPool = builder.urlPool;
        this.httpInfo = builder.httpInfo;

        this.tag = builder.tag;

    }

    public final void download(UrlRotator.UrlEntry currentUrl) throws IOException, RandomAccessStream.StreamException, CancelException, LengthMismatchException {
        File cacheFile = cache.getFile(key);
        long cacheFileSize = cacheFile.length();

        // Example: with maxLength 512000 and a file of 600000 bytes, this returns at once without
        // sending a request.
        if (maxLength > 0 && cacheFileSize >= maxLength) {
            if (ProxyConfig.debug) {
                Log.i(TAG, "no necessary to download for " + key + ", cache file size: " + cacheFileSize + ", max: " + maxLength);
            }
            return;
        }

        int connectionType = getConnectionType();
        // check cache
        CacheInfo info = cacheDatabase.query(key, connectionType);

        // A stored record whose length the file already reaches means the whole resource is on
        // disk.
        if (info != null && cacheFileSize >= info.contentLength) {
            if (ProxyConfig.debug) {
                Log.i(TAG, "file download complete, key: " + key);
            }
            return;
        }

        throwIfCancelled();

        // Resume point: the Range header built from this offset skips the bytes already in the
        // file.
        final int fromPosition = (int) cacheFileSize;

        HttpResponse api = buildRequest(currentUrl, fromPosition, maxLength, "GET");
        // buildRequest returns null when skipRequest was set, and that case counts as a completed
        // call with nothing to do.
        if (api == null) {
            //不处理
            return;
        }

        int totalLength = 0;
        // Stays true unless the stream is read to its end, so the finally block cancels the task
        // on every early exit, including exceptions and the length cap.
        boolean cancelCall = true;
        RandomAccessStream storageApi = null;
        try {
            int read;
            throwIfCancelled();
            // Strict validation applies only to a first request, made without HttpInfo, and only
            // while ProxyConfig.validateResponse is set.
            String errorMessage = ProxyUtils.checkResponse(api, httpInfo == null && ProxyConfig.validateResponse, true);
            if (errorMessage != null) {
                throw new InvalidResponseException(errorMessage +
                        ", rawKey: " + rawKey +
                        ", url: " + currentUrl);
            }

            int contentLength = ProxyUtils.getContentLength(api);
            // A stored length that differs from the new response means the resource changed, so
            // appending would mix two versions; tryDownloadUrls stops retrying on this error.
            if (info != null && info.contentLength != contentLength) {
                if (ProxyConfig.debug) {
                    Log.e(TAG, "Content-Length not match, old: " + info.contentLength + ", " + contentLength + ", key: " + key);
                }
                throw new LengthMismatchException("Content-Length not match, old length: " + info.contentLength +
                        ", new length: " + contentLength +
                        ", rawKey: " + rawKey +
                        ", currentUrl: " + currentUrl +
                        ", previousInfo: " + info.extra);
            }
            ProxyUtils.saveCacheInfo(api, cacheDatabase, key, connectionType);
            CacheInfo cacheInfo = cacheDatabase.query(key, connectionType);
            // The saved record is read back so that progress uses the stored length; if none is
            // found, totalLength is 0 and updateProgress reports nothing.
            totalLength = cacheInfo == null ? 0 : cacheInfo.contentLength;
            InputStream inputStream = api.getInputStream();
            storageApi = new RandomAccessStream(cacheFile, ProxyConfig.syncWrites ? "rwd" : "rw");
            // Writing starts at the old end of the file, so the ranged response is appended to the
            // bytes already there.
            storageApi.seek(cacheFileSize);
            int cacheRate = (int) cacheFileSize;
            if (ProxyConfig.debug) {
                Log.i(TAG, "preload start from: " + cacheFileSize);
            }
            byte[] buffer = new byte[8192];
            while ((read = inputStream.read(buffer)) >= 0) {
                throwIfCancelled();
                if (read > 0) {
                    storageApi.write(buffer, 0, read);
                    cacheRate += read;
                    // Only tasks that have HttpInfo wake waiting threads, and they do so after
                    // every write.
                    if (httpInfo != null) {
                        synchronized (lock) {
                            lock.notifyAll();
                        }
                    }
                    downloadedBytes.addAndGet(read);

                    // cacheRate counts the whole file, not only this response; for example, 300000
                    // bytes cached plus 100000 read of a 1000000-byte total gives 40.
                    updateProgress(totalLength, cacheRate);
                }
                if (maxLength > 0 && cacheRate >= maxLength) {
                    if (ProxyConfig.debug) {
                        Log.w(TAG, "download, more data received, currentCacheFileSize: " + cacheRate + ", max: " + maxLength);
                    }
                    // reaching the limit ends the call as cancelled
                    return;
                }
                throwIfCancelled();
            }
            cancelCall = false;
            // A full read moves the state from running to paused, so the task ends as finished
            // rather than cancelled; cancel works only from running, so it has no effect
            // afterwards.
            pause();

            if (ProxyConfig.debug) {
                Log.i(TAG, "download succeed, no need to cancel call");
            }
        } finally {
            // The response stream and the file are closed on every path, including exceptions
            // thrown before the read loop.
            ProxyUtils.closeQuietly(api.getInputStream());

            if (storageApi != null) {
                storageApi.close();
            }

            if (cancelCall) {
                cancel();

                if (ProxyConfig.debug) {
                    Log.w(TAG, "cancel call");
                }
            }
        }
    }

    public LengthMismatchException getLengthError() {
        return lengthError;
    }

    public RandomAccessStream.StreamException getStorageException() {
        return storageException;
    }

    /**
     * Returns true once download returns normally, even when nothing needed downloading. An
     * invalid response raises that URL's priority, is reported, and the next URL is tried. A
     * timeout lowers the URL's priority. Other I/O errors are reported unless the task is
     * cancelled. Storage and length errors are recorded and end the loop.
     */
    public final boolean tryDownloadUrls() throws CancelException {
        boolean success = false;
        while (urlPool.hasNext()) {
            throwIfCancelled();
            UrlRotator.UrlEntry currentUrl = urlPool.next();
            try {
                download(currentUrl);
                success = true;
                break;
            } catch (InvalidResponseException e) {
                currentUrl.prioritize();
                onError(isWifiConnected(), rawKey, e);
            } catch (IOException e) {
                if (e instanceof SocketTimeoutException) {
                    currentUrl.deprioritize();
                }
                if (isCancelled()) {
                    // Skipping the report leads to throwIfCancelled at the top of the loop, so a
                    // cancelled task throws CancelException when URLs remain and returns false
                    // when none do.
                    continue;
                } else {
                    onError(isWifiConnected(), rawKey, e);
                }
            } catch (RandomAccessStream.StreamException e) {
                storageException = e;
                onError(isWifiConnected(), rawKey, e);
                break;
            } catch (LengthMismatchException e) {
                lengthError = e;
                break;
            } catch (Throwable e) {
                // do not retry any more.
                break;
            }
        }
        return success;
    }

    @Override
    public void run() {
        cache.retain(key);
        // Elapsed realtime is used so that changes to the wall clock do not skew the recorded
        // duration.
        long start = SystemClock.elapsedRealtime();
        try {
            // Every failure is swallowed here so that release and the listener callback always
            // run.
            tryDownloadUrls();
        } catch (Throwable e) {
            //ignore
        }
        long duration = SystemClock.elapsedRealtime() - start;
        lastDurationMs.set(duration);
        // Pairs with the retain above; both always run once per run call.
        cache.release(key);
        if (listener != null) {
            listener.onDownloadFinished(this);
        }
    }

    /**
     * Setters reject null or empty values at once. build checks the required fields again because
     * a setter may never have been called. tag, httpInfo, listener, requestHeaders and maxLength
     * are optional.
     */
    public static final class Builder {

        public UrlRotator urlPool;
        public StoragePath cache;
        public CacheDatabase cacheDatabase;
        public String rawKey;
        public String key;
        public HttpInfo httpInfo;
        public List<HttpInfo.HttpHeader> requestHeaders;
        public int maxLength;

        public Object tag;
        public DownloadListener2 listener;

        public Builder setRawKey(String rawKey) {
            if (TextUtils.isEmpty(rawKey)) {
                throw new IllegalArgumentException("rawKey == null");
            }
            this.rawKey = rawKey;
            return this;
        }

        public Builder setKey(String key) {
            if (TextUtils.isEmpty(key)) {
                throw new IllegalArgumentException("key == null");
            }
            this.key = key;
            return this;
        }

        public Builder setCache(StoragePath cache) {
            if (cache == null) {
                throw new IllegalArgumentException("cache == null");
            }
            this.cache = cache;
            return this;
        }

        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Builder setCacheDatabase(CacheDatabase cacheDatabase) {
            if (cacheDatabase == null) {
                throw new IllegalArgumentException("db == null");
            }
            this.cacheDatabase = cacheDatabase;
            return this;
        }

        public Builder setUrlPool(UrlRotator urlPool) {
            if (urlPool == null) {
                throw new IllegalArgumentException("urls is empty");
            }
            this.urlPool = urlPool;
            return this;
        }

        public Builder setHttpInfo(HttpInfo httpInfo) {
            this.httpInfo = httpInfo;
            return this;
        }

        public Builder setListener(DownloadListener2 listener) {
            this.listener = listener;
            return this;
        }


        public Builder setMaxLength(int maxLength) {
            this.maxLength = maxLength;
            return this;
        }

        public Builder setRequestHeaders(List<HttpInfo.HttpHeader> requestHeaders) {
            this.requestHeaders = requestHeaders;
            return this;
        }

        public DownloadTask build() {
            if (cache == null ||
                    cacheDatabase == null ||
                    TextUtils.isEmpty(rawKey) ||
                    TextUtils.isEmpty(key) ||
                    urlPool == null) {
                throw new IllegalArgumentException();
            }
            return new DownloadTask(this);
        }
    }

    /**
     * Called from run on the downloading thread after every attempt, whether it succeeded, failed
     * or was cancelled.
     */
    public interface DownloadListener2 {
        void onDownloadFinished(DownloadTask task);
    }
}
