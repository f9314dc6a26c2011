/*
 * Downloads one media item into the cache, reporting progress; can be cancelled and its cached
 * data removed.
 */
package com.quarilin.ads.exo.offline;

import androidx.annotation.Nullable;

import java.io.IOException;

public interface Downloader {

    interface ProgressListener {
        void onProgress(long contentLength, long bytesDownloaded, float percentDownloaded);
    }

    void download(@Nullable ProgressListener progressListener) throws IOException, InterruptedException;

    void cancel();

    void remove();
}
