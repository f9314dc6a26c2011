// Stand-in for the DivKit SDK's type o00Ooo: keeps what its graph factory builds it from.
package com.yandex.div.core.view2.divs;

import com.yandex.div.core.downloader.DownloadManager;
import com.yandex.div.core.downloader.Downloader;
import com.yandex.div.core.view2.DivBinder;
import com.yandex.div.core.view2.DivView;
import com.yandex.div.core.view2.errors.ErrorCollector;

import javax.inject.Provider;

public class o00Ooo {
    public final ViewContext viewContext;
    public final DivBinder divBinder;
    public final Downloader downloader;
    public final DownloadManager downloadManager;
    public final Provider<DivView> divViewProvider;
    public final ErrorCollector errorCollector;

    public o00Ooo(
            ViewContext viewContext,
            DivBinder divBinder,
            Downloader downloader,
            DownloadManager downloadManager,
            Provider<DivView> divViewProvider,
            ErrorCollector errorCollector
    ) {
        this.viewContext = viewContext;
        this.divBinder = divBinder;
        this.downloader = downloader;
        this.downloadManager = downloadManager;
        this.divViewProvider = divViewProvider;
        this.errorCollector = errorCollector;
    }
}
