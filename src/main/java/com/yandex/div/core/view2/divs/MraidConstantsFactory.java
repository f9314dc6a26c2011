/*
 * Builds MraidConstants objects for dependency injection. The thirteen providers given at
 * construction are kept, and each get call pulls fresh values from twelve of them. It passes those
 * values, along with the DivView provider itself, to newInstance, which calls the MraidConstants
 * constructor in the same argument order. create is a static route to the constructor, and
 * newInstance lets callers build the object from ready values without any providers. Nothing is
 * shared between calls beyond the stored providers, and the only ordering need is that the factory
 * exists before get is called.
 */
package com.yandex.div.core.view2.divs;

import com.yandex.div.core.Executor;
import com.yandex.div.core.downloader.DownloadManager;
import com.yandex.div.core.downloader.Downloader;
import com.yandex.div.core.expression.variables.VariableController;
import com.yandex.div.core.state.DivStateCache;
import com.yandex.div.core.view2.DivBinder;
import com.yandex.div.core.view2.DivView;
import com.yandex.div.core.view2.Renderer;
import com.yandex.div.core.view2.errors.ErrorCollector;
import com.yandex.div.state.StateStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so the injection graph can use it anywhere a Provider of
 * MraidConstants is expected.
 */
public final class MraidConstantsFactory implements Factory<MraidConstants> {
    /**
     * Each provider field is read only in get; being public and final, they are fixed once the
     * factory exists but stay visible outside the class.
     */
    public final Provider<ViewContext> viewContextProvider;
    public final Provider<DivBinder> divBinderProvider;
    /**
     * Unlike the other fields, this provider is never resolved in this class; it is forwarded as
     * is, so the DivView is obtained only when MraidConstants itself asks for it.
     */
    public final Provider<DivView> divViewProvider;
    public final Provider<StateStore> stateStoreProvider;
    public final Provider<DivStateCache> divStateCacheProvider;
    public final Provider<TooltipHost> tooltipHostProvider;
    public final Provider<DivStateStore> divStateStoreProvider;
    public final Provider<Downloader> downloaderProvider;
    public final Provider<DownloadManager> downloadManagerProvider;
    public final Provider<Executor> executorProvider;
    public final Provider<Renderer> rendererProvider;
    public final Provider<ErrorCollector> errorCollectorProvider;
    public final Provider<VariableController> variableControllerProvider;

    /**
     * Stores the providers without calling them, so building the factory creates no dependency; a
     * null provider is stored unchanged and only fails when get dereferences it.
     */
    public MraidConstantsFactory(
        Provider<ViewContext> viewContextProvider,
        Provider<DivBinder> divBinderProvider,
        Provider<DivView> divViewProvider,
        Provider<StateStore> stateStoreProvider,
        Provider<DivStateCache> divStateCacheProvider,
        Provider<TooltipHost> tooltipHostProvider,
        Provider<DivStateStore> divStateStoreProvider,
        Provider<Downloader> downloaderProvider,
        Provider<DownloadManager> downloadManagerProvider,
        Provider<Executor> executorProvider,
        Provider<Renderer> rendererProvider,
        Provider<ErrorCollector> errorCollectorProvider,
        Provider<VariableController> variableControllerProvider
    ) {
        this.viewContextProvider = viewContextProvider;
        this.divBinderProvider = divBinderProvider;
        this.divViewProvider = divViewProvider;
        this.stateStoreProvider = stateStoreProvider;
        this.divStateCacheProvider = divStateCacheProvider;
        this.tooltipHostProvider = tooltipHostProvider;
        this.divStateStoreProvider = divStateStoreProvider;
        this.downloaderProvider = downloaderProvider;
        this.downloadManagerProvider = downloadManagerProvider;
        this.executorProvider = executorProvider;
        this.rendererProvider = rendererProvider;
        this.errorCollectorProvider = errorCollectorProvider;
        this.variableControllerProvider = variableControllerProvider;
    }

    /**
     * Static entry point with the same argument order as the constructor; it returns a new factory
     * on each call rather than a cached one.
     */
    public static MraidConstantsFactory create(
        Provider<ViewContext> viewContextProvider,
        Provider<DivBinder> divBinderProvider,
        Provider<DivView> divViewProvider,
        Provider<StateStore> stateStoreProvider,
        Provider<DivStateCache> divStateCacheProvider,
        Provider<TooltipHost> tooltipHostProvider,
        Provider<DivStateStore> divStateStoreProvider,
        Provider<Downloader> downloaderProvider,
        Provider<DownloadManager> downloadManagerProvider,
        Provider<Executor> executorProvider,
        Provider<Renderer> rendererProvider,
        Provider<ErrorCollector> errorCollectorProvider,
        Provider<VariableController> variableControllerProvider
    ) {
        return new MraidConstantsFactory(
            viewContextProvider,
            divBinderProvider,
            divViewProvider,
            stateStoreProvider,
            divStateCacheProvider,
            tooltipHostProvider,
            divStateStoreProvider,
            downloaderProvider,
            downloadManagerProvider,
            executorProvider,
            rendererProvider,
            errorCollectorProvider,
            variableControllerProvider
        );
    }

    /**
     * Builds MraidConstants straight from resolved values; divViewProvider is the one argument
     * still typed as a Provider, matching what the MraidConstants constructor takes.
     */
    public static MraidConstants newInstance(
        ViewContext viewContext,
        DivBinder divBinder,
        Provider<DivView> divViewProvider,
        StateStore stateStore,
        DivStateCache divStateCache,
        TooltipHost tooltipHost,
        DivStateStore divStateStore,
        Downloader downloader,
        DownloadManager downloadManager,
        Executor executor,
        Renderer renderer,
        ErrorCollector errorCollector,
        VariableController variableController
    ) {
        return new MraidConstants(
            viewContext,
            divBinder,
            divViewProvider,
            stateStore,
            divStateCache,
            tooltipHost,
            divStateStore,
            downloader,
            downloadManager,
            executor,
            renderer,
            errorCollector,
            variableController
        );
    }

    /**
     * Each call resolves the twelve eager providers again, so whether two results share a
     * DivBinder, Renderer and so on depends entirely on how those providers are scoped; an
     * exception from any of them escapes before MraidConstants is built.
     */
    @Override
    public MraidConstants get() {
        // The div view provider itself is handed over, not its value
        return newInstance(
            viewContextProvider.get(),
            divBinderProvider.get(),
            divViewProvider,
            stateStoreProvider.get(),
            divStateCacheProvider.get(),
            tooltipHostProvider.get(),
            divStateStoreProvider.get(),
            downloaderProvider.get(),
            downloadManagerProvider.get(),
            executorProvider.get(),
            rendererProvider.get(),
            errorCollectorProvider.get(),
            variableControllerProvider.get()
        );
    }
}
