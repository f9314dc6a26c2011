// Stand-in for the DivKit SDK's type DownloadManager: a graph object with no inputs.
package com.yandex.div.core.downloader;

public class DownloadManager {
    public DownloadManager() {
    }
}
