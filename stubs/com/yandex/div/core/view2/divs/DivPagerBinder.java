// Stand-in for the DivKit SDK's type DivPagerBinder: keeps what its graph factory builds it from.
package com.yandex.div.core.view2.divs;

import com.yandex.div.core.downloader.DownloadManager;
import com.yandex.div.core.view2.DivBinder;
import com.yandex.div.core.view2.DivView;

import javax.inject.Provider;

public class DivPagerBinder {
    public final ViewContext viewContext;
    public final DivBinder divBinder;
    public final Provider<DivView> divViewProvider;
    public final DownloadManager downloadManager;
    public final TooltipHost tooltipHost;
    public final TouchTracker touchTracker;

    public DivPagerBinder(
            ViewContext viewContext,
            DivBinder divBinder,
            Provider<DivView> divViewProvider,
            DownloadManager downloadManager,
            TooltipHost tooltipHost,
            TouchTracker touchTracker
    ) {
        this.viewContext = viewContext;
        this.divBinder = divBinder;
        this.divViewProvider = divViewProvider;
        this.downloadManager = downloadManager;
        this.tooltipHost = tooltipHost;
        this.touchTracker = touchTracker;
    }
}
