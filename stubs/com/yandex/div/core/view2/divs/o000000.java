// Stand-in for the DivKit SDK's generated factory o000000: builds a new o000OOo from its providers' values on each get().
package com.yandex.div.core.view2.divs;

import com.yandex.div.core.downloader.DownloadManager;
import com.yandex.div.core.downloader.Downloader;
import com.yandex.div.core.view2.DivView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class o000000 implements Factory<o000OOo> {
    private final Provider<ViewContext> viewContextProvider;
    private final Provider<Downloader> downloaderProvider;
    private final Provider<DownloadManager> downloadManagerProvider;
    private final Provider<DivView> divViewProvider;

    public o000000(
            Provider<ViewContext> viewContextProvider,
            Provider<Downloader> downloaderProvider,
            Provider<DownloadManager> downloadManagerProvider,
            Provider<DivView> divViewProvider
    ) {
        this.viewContextProvider = viewContextProvider;
        this.downloaderProvider = downloaderProvider;
        this.downloadManagerProvider = downloadManagerProvider;
        this.divViewProvider = divViewProvider;
    }

    public static o000000 OooO00o(
            Provider<ViewContext> viewContextProvider,
            Provider<Downloader> downloaderProvider,
            Provider<DownloadManager> downloadManagerProvider,
            Provider<DivView> divViewProvider
    ) {
        return new o000000(viewContextProvider, downloaderProvider, downloadManagerProvider, divViewProvider);
    }

    @Override
    public o000OOo get() {
        return new o000OOo(
                viewContextProvider.get(),
                downloaderProvider.get(),
                downloadManagerProvider.get(),
                divViewProvider
        );
    }
}
