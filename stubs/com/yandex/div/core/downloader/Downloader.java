// Stand-in for the DivKit SDK's type Downloader: keeps what its graph factory builds it from.
package com.yandex.div.core.downloader;

import com.yandex.div.core.view2.OooO;

import javax.inject.Provider;

public class Downloader {
    public final DownloadManager downloadManager;
    public final Provider<OooO> oooOProvider;

    public Downloader(DownloadManager downloadManager, Provider<OooO> oooOProvider) {
        this.downloadManager = downloadManager;
        this.oooOProvider = oooOProvider;
    }
}
