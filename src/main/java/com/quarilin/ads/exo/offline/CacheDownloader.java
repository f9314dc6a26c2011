/*
 * Downloads one request's content into a cache on a caller-supplied executor and reports progress
 * to an optional listener. The constructor builds the data source from the request and routes the
 * zh downloader's progress callback to onProgress. download() wraps that zh in a q51 task, runs it
 * on the executor and blocks until it finishes, rerunning it after a cz0 failure. cancel() may be
 * called from another thread, so the task and the flag are volatile. remove() clears the cached
 * data located through the same data source.
 */
package com.quarilin.ads.exo.offline;

import androidx.annotation.Nullable;

import com.yandex.mobile.ads.impl.cz0;
import com.yandex.mobile.ads.impl.nb;
import com.yandex.mobile.ads.impl.oh;
import com.yandex.mobile.ads.impl.q51;
import com.yandex.mobile.ads.impl.sf0;
import com.yandex.mobile.ads.impl.up;
import com.yandex.mobile.ads.impl.zh;
import com.yandex.mobile.ads.impl.zi1;

import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class CacheDownloader implements Downloader {

    @Nullable
    public Downloader.ProgressListener progressListener;

    public final Executor executor;
    
    public final oh cache;

    
    public final up dataSource;

    
    public final zh downloader;

    
    public volatile q51<Void, IOException> downloadTask;

    
    public volatile boolean canceled;

    /**
     * The executor and request.b both pass through nb.a before use. The data source built here is
     * the one remove() later uses to find the cache entry.
     */
    public CacheDownloader(sf0 request, oh.b_2 builder, Executor executorOrErrorHandler) {
        this.executor = nb.a(executorOrErrorHandler);
        nb.a(request.b);
        this.dataSource = new up.a_2()
                .a(request.b.a)
                .a(request.b.e)
                .a(4)
                .a();
        this.cache = builder.b();
        this.downloader = new zh(cache, dataSource, (contentLength, bytesDownloaded, percentDownloaded) -> CacheDownloader.this.onProgress(contentLength, bytesDownloaded, percentDownloaded));
    }

    @Override
    public final void download(@Nullable Downloader.ProgressListener listener) throws IOException, InterruptedException {
        this.progressListener = listener;
        // Running the task calls the zh's a(), and its b() hook forwards to the zh's b().
        this.downloadTask = new q51<Void, IOException>() {
            @Override
            public final void b() {
                CacheDownloader.this.downloader.b();
            }

            @Override
            public final void c() throws Exception {
                CacheDownloader.this.downloader.a();
            }
        };

        boolean scheduledDownload = false;
        try {
            // The same task is executed again after a cz0 failure. The canceled flag is read on
            // every pass, so a cancel() between runs ends the loop.
            while (!scheduledDownload && !canceled) {
                executor.execute(downloadTask);
                try {
                    downloadTask.get();
                    scheduledDownload = true;
                } catch (ExecutionException e) {
                    Throwable cause = e.getCause();
                    cause.getClass();
                    // A cz0 cause only clears the flag and lets the loop retry. An IOException is
                    // rethrown as is, and any other cause is rethrown unchecked.
                    if (cause instanceof cz0) {
                        scheduledDownload = false;
                    } else if (cause instanceof IOException) {
                        throw (IOException) cause;
                    } else {
                        int errorCode = zi1.a;
                        throw sneakyThrow(cause);
                    }
                }
            }
        } finally {
            // a() is called on the task whether the run completed, was cancelled or threw.
            downloadTask.a();
        }
    }

    public final void onProgress(long contentLength, long bytesDownloaded, long newBytesDownloaded) {
        if (progressListener == null) {
            return;
        }
        // A contentLength of -1 or 0 reports -1 to mark the percentage as unknown. Otherwise 50 of
        // 200 bytes gives 50 * 100 / 200 = 25.0.
        float percentDownloaded = contentLength == -1L || contentLength == 0 ? -1.0F : ((bytesDownloaded * 100f) / contentLength);
        ((DownloadManager.Task) progressListener).onProgress(contentLength, bytesDownloaded, percentDownloaded);
    }

    @Override
    public final void cancel() {
        // The flag is set before the task is cancelled, so the download() loop does not start
        // another run.
        canceled = true;
        // downloadTask stays null until download() has been called.
        if (downloadTask != null) {
            downloadTask.cancel(true);
        }
    }

    @Override
    public final void remove() {
        cache.g().b(cache.h().a(dataSource));
    }

    // Rethrows any throwable without having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
