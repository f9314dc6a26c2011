// Stand-in for the DivKit SDK's generated factory OooO00o: builds a new DivGalleryBinder from its providers' values on each get().
package com.yandex.div.core.view2.divs.gallery;

import com.yandex.div.core.downloader.DownloadManager;
import com.yandex.div.core.view2.DivBinder;
import com.yandex.div.core.view2.DivView;
import com.yandex.div.core.view2.divs.ViewContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OooO00o implements Factory<DivGalleryBinder> {
    private final Provider<ViewContext> viewContextProvider;
    private final Provider<DivBinder> divBinderProvider;
    private final Provider<DivView> divViewProvider;
    private final Provider<DownloadManager> downloadManagerProvider;
    private final Provider<Float> valueProvider;

    public OooO00o(
            Provider<ViewContext> viewContextProvider,
            Provider<DivBinder> divBinderProvider,
            Provider<DivView> divViewProvider,
            Provider<DownloadManager> downloadManagerProvider,
            Provider<Float> valueProvider
    ) {
        this.viewContextProvider = viewContextProvider;
        this.divBinderProvider = divBinderProvider;
        this.divViewProvider = divViewProvider;
        this.downloadManagerProvider = downloadManagerProvider;
        this.valueProvider = valueProvider;
    }

    public static OooO00o OooO00o(
            Provider<ViewContext> viewContextProvider,
            Provider<DivBinder> divBinderProvider,
            Provider<DivView> divViewProvider,
            Provider<DownloadManager> downloadManagerProvider,
            Provider<Float> valueProvider
    ) {
        return new OooO00o(
                viewContextProvider,
                divBinderProvider,
                divViewProvider,
                downloadManagerProvider,
                valueProvider
        );
    }

    @Override
    public DivGalleryBinder get() {
        return new DivGalleryBinder(
                viewContextProvider.get(),
                divBinderProvider.get(),
                divViewProvider,
                downloadManagerProvider.get(),
                valueProvider.get()
        );
    }
}
