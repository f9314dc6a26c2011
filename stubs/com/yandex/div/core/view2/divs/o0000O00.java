// Stand-in for the DivKit SDK's generated factory o0000O00: builds a new DivPagerBinder from its providers' values on each get().
package com.yandex.div.core.view2.divs;

import com.yandex.div.core.downloader.DownloadManager;
import com.yandex.div.core.view2.DivBinder;
import com.yandex.div.core.view2.DivView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class o0000O00 implements Factory<DivPagerBinder> {
    private final Provider<ViewContext> viewContextProvider;
    private final Provider<DivBinder> divBinderProvider;
    private final Provider<DivView> divViewProvider;
    private final Provider<DownloadManager> downloadManagerProvider;
    private final Provider<TooltipHost> tooltipHostProvider;
    private final Provider<TouchTracker> touchTrackerProvider;

    public o0000O00(
            Provider<ViewContext> viewContextProvider,
            Provider<DivBinder> divBinderProvider,
            Provider<DivView> divViewProvider,
            Provider<DownloadManager> downloadManagerProvider,
            Provider<TooltipHost> tooltipHostProvider,
            Provider<TouchTracker> touchTrackerProvider
    ) {
        this.viewContextProvider = viewContextProvider;
        this.divBinderProvider = divBinderProvider;
        this.divViewProvider = divViewProvider;
        this.downloadManagerProvider = downloadManagerProvider;
        this.tooltipHostProvider = tooltipHostProvider;
        this.touchTrackerProvider = touchTrackerProvider;
    }

    public static o0000O00 OooO00o(
            Provider<ViewContext> viewContextProvider,
            Provider<DivBinder> divBinderProvider,
            Provider<DivView> divViewProvider,
            Provider<DownloadManager> downloadManagerProvider,
            Provider<TooltipHost> tooltipHostProvider,
            Provider<TouchTracker> touchTrackerProvider
    ) {
        return new o0000O00(
                viewContextProvider,
                divBinderProvider,
                divViewProvider,
                downloadManagerProvider,
                tooltipHostProvider,
                touchTrackerProvider
        );
    }

    @Override
    public DivPagerBinder get() {
        return new DivPagerBinder(
                viewContextProvider.get(),
                divBinderProvider.get(),
                divViewProvider,
                downloadManagerProvider.get(),
                tooltipHostProvider.get(),
                touchTrackerProvider.get()
        );
    }
}
