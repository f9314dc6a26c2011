/*
 * Runs downloads: each Task downloads one item on its own thread, keeps the latest progress and
 * the error that ended it, if any.
 */
package com.quarilin.ads.exo.offline;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DownloadManager {

    private DownloadManager() {
    }

    public static class Task extends Thread implements Downloader.ProgressListener {

        @NonNull
        public final Downloader downloader;
        public volatile long contentLength = -1;
        public volatile long bytesDownloaded;
        public volatile float percentDownloaded = -1f;
        @Nullable
        public volatile Exception finalError;

        public Task(@NonNull Downloader downloader) {
            this.downloader = downloader;
        }

        @Override
        public void run() {
            try {
                downloader.download(this);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                finalError = e;
            } catch (Exception e) {
                finalError = e;
            }
        }

        public void cancel() {
            downloader.cancel();
            interrupt();
        }

        @Override
        public void onProgress(long contentLength, long bytesDownloaded, float percentDownloaded) {
            this.contentLength = contentLength;
            this.bytesDownloaded = bytesDownloaded;
            this.percentDownloaded = percentDownloaded;
        }
    }
}
