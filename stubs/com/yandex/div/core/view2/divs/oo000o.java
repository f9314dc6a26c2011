// Stand-in for the DivKit SDK's generated factory oo000o: builds a new o00Ooo from its providers' values on each get().
package com.yandex.div.core.view2.divs;

import com.yandex.div.core.downloader.DownloadManager;
import com.yandex.div.core.downloader.Downloader;
import com.yandex.div.core.view2.DivBinder;
import com.yandex.div.core.view2.DivView;
import com.yandex.div.core.view2.errors.ErrorCollector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class oo000o implements Factory<o00Ooo> {
    private final Provider<ViewContext> viewContextProvider;
    private final Provider<DivBinder> divBinderProvider;
    private final Provider<Downloader> downloaderProvider;
    private final Provider<DownloadManager> downloadManagerProvider;
    private final Provider<DivView> divViewProvider;
    private final Provider<ErrorCollector> errorCollectorProvider;

    public oo000o(
            Provider<ViewContext> viewContextProvider,
            Provider<DivBinder> divBinderProvider,
            Provider<Downloader> downloaderProvider,
            Provider<DownloadManager> downloadManagerProvider,
            Provider<DivView> divViewProvider,
            Provider<ErrorCollector> errorCollectorProvider
    ) {
        this.viewContextProvider = viewContextProvider;
        this.divBinderProvider = divBinderProvider;
        this.downloaderProvider = downloaderProvider;
        this.downloadManagerProvider = downloadManagerProvider;
        this.divViewProvider = divViewProvider;
        this.errorCollectorProvider = errorCollectorProvider;
    }

    public static oo000o OooO00o(
            Provider<ViewContext> viewContextProvider,
            Provider<DivBinder> divBinderProvider,
            Provider<Downloader> downloaderProvider,
            Provider<DownloadManager> downloadManagerProvider,
            Provider<DivView> divViewProvider,
            Provider<ErrorCollector> errorCollectorProvider
    ) {
        return new oo000o(
                viewContextProvider,
                divBinderProvider,
                downloaderProvider,
                downloadManagerProvider,
                divViewProvider,
                errorCollectorProvider
        );
    }

    @Override
    public o00Ooo get() {
        return new o00Ooo(
                viewContextProvider.get(),
                divBinderProvider.get(),
                downloaderProvider.get(),
                downloadManagerProvider.get(),
                divViewProvider,
                errorCollectorProvider.get()
        );
    }
}
