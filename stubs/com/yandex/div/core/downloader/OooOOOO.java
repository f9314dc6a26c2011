// Stand-in for the DivKit SDK's generated factory OooOOOO: builds a new Downloader from its providers' values on each get().
package com.yandex.div.core.downloader;

import com.yandex.div.core.view2.OooO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OooOOOO implements Factory<Downloader> {
    private final Provider<DownloadManager> downloadManagerProvider;
    private final Provider<OooO> oooOProvider;

    public OooOOOO(Provider<DownloadManager> downloadManagerProvider, Provider<OooO> oooOProvider) {
        this.downloadManagerProvider = downloadManagerProvider;
        this.oooOProvider = oooOProvider;
    }

    public static OooOOOO OooO00o(
            Provider<DownloadManager> downloadManagerProvider,
            Provider<OooO> oooOProvider
    ) {
        return new OooOOOO(downloadManagerProvider, oooOProvider);
    }

    @Override
    public Downloader get() {
        return new Downloader(downloadManagerProvider.get(), oooOProvider);
    }
}
