// Stand-in for the DivKit SDK's generated factory OooOo: builds a new OooOOOO from its providers' values on each get().
package com.yandex.div.core.view2.divs.tabs;

import android.content.Context;

import com.yandex.div.core.Executor;
import com.yandex.div.core.downloader.DownloadManager;
import com.yandex.div.core.view2.DivBinder;
import com.yandex.div.core.view2.Renderer;
import com.yandex.div.core.view2.divs.TooltipHost;
import com.yandex.div.core.view2.divs.ViewContext;
import com.yandex.div.internal.widget.tabs.o00O0O;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OooOo implements Factory<com.yandex.div.core.view2.divs.tabs.OooOOOO> {
    private final Provider<ViewContext> viewContextProvider;
    private final Provider<DivBinder> divBinderProvider;
    private final Provider<com.yandex.div.internal.viewpool.OooOOOO> oooOOOOProvider;
    private final Provider<o00O0O> o00O0OProvider;
    private final Provider<TooltipHost> tooltipHostProvider;
    private final Provider<Executor> executorProvider;
    private final Provider<Renderer> rendererProvider;
    private final Provider<DownloadManager> downloadManagerProvider;
    private final Provider<Context> contextProvider;

    public OooOo(
            Provider<ViewContext> viewContextProvider,
            Provider<DivBinder> divBinderProvider,
            Provider<com.yandex.div.internal.viewpool.OooOOOO> oooOOOOProvider,
            Provider<o00O0O> o00O0OProvider,
            Provider<TooltipHost> tooltipHostProvider,
            Provider<Executor> executorProvider,
            Provider<Renderer> rendererProvider,
            Provider<DownloadManager> downloadManagerProvider,
            Provider<Context> contextProvider
    ) {
        this.viewContextProvider = viewContextProvider;
        this.divBinderProvider = divBinderProvider;
        this.oooOOOOProvider = oooOOOOProvider;
        this.o00O0OProvider = o00O0OProvider;
        this.tooltipHostProvider = tooltipHostProvider;
        this.executorProvider = executorProvider;
        this.rendererProvider = rendererProvider;
        this.downloadManagerProvider = downloadManagerProvider;
        this.contextProvider = contextProvider;
    }

    public static OooOo OooO00o(
            Provider<ViewContext> viewContextProvider,
            Provider<DivBinder> divBinderProvider,
            Provider<com.yandex.div.internal.viewpool.OooOOOO> oooOOOOProvider,
            Provider<o00O0O> o00O0OProvider,
            Provider<TooltipHost> tooltipHostProvider,
            Provider<Executor> executorProvider,
            Provider<Renderer> rendererProvider,
            Provider<DownloadManager> downloadManagerProvider,
            Provider<Context> contextProvider
    ) {
        return new OooOo(
                viewContextProvider,
                divBinderProvider,
                oooOOOOProvider,
                o00O0OProvider,
                tooltipHostProvider,
                executorProvider,
                rendererProvider,
                downloadManagerProvider,
                contextProvider
        );
    }

    @Override
    public com.yandex.div.core.view2.divs.tabs.OooOOOO get() {
        return new com.yandex.div.core.view2.divs.tabs.OooOOOO(
                viewContextProvider.get(),
                divBinderProvider.get(),
                oooOOOOProvider.get(),
                o00O0OProvider.get(),
                tooltipHostProvider.get(),
                executorProvider.get(),
                rendererProvider.get(),
                downloadManagerProvider.get(),
                contextProvider.get()
        );
    }
}
