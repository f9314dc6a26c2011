// Stand-in for the DivKit SDK's state binder (named MraidConstants in the graph's factory): keeps
// what it binds div states with.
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

import javax.inject.Provider;

public class MraidConstants {
    public final ViewContext viewContext;
    public final DivBinder divBinder;
    public final Provider<DivView> divViewProvider;
    public final StateStore stateStore;
    public final DivStateCache divStateCache;
    public final TooltipHost tooltipHost;
    public final DivStateStore divStateStore;
    public final Downloader downloader;
    public final DownloadManager downloadManager;
    public final Executor executor;
    public final Renderer renderer;
    public final ErrorCollector errorCollector;
    public final VariableController variableController;

    public MraidConstants(ViewContext viewContext, DivBinder divBinder, Provider<DivView> divViewProvider,
                          StateStore stateStore, DivStateCache divStateCache, TooltipHost tooltipHost,
                          DivStateStore divStateStore, Downloader downloader, DownloadManager downloadManager,
                          Executor executor, Renderer renderer, ErrorCollector errorCollector,
                          VariableController variableController) {
        this.viewContext = viewContext;
        this.divBinder = divBinder;
        this.divViewProvider = divViewProvider;
        this.stateStore = stateStore;
        this.divStateCache = divStateCache;
        this.tooltipHost = tooltipHost;
        this.divStateStore = divStateStore;
        this.downloader = downloader;
        this.downloadManager = downloadManager;
        this.executor = executor;
        this.renderer = renderer;
        this.errorCollector = errorCollector;
        this.variableController = variableController;
    }
}
