// Stand-in for the DivKit SDK's type o000OOo: keeps what its graph factory builds it from.
package com.yandex.div.core.view2.divs;

import com.yandex.div.core.downloader.DownloadManager;
import com.yandex.div.core.downloader.Downloader;
import com.yandex.div.core.view2.DivView;

import javax.inject.Provider;

public class o000OOo {
    public final ViewContext viewContext;
    public final Downloader downloader;
    public final DownloadManager downloadManager;
    public final Provider<DivView> divViewProvider;

    public o000OOo(
            ViewContext viewContext,
            Downloader downloader,
            DownloadManager downloadManager,
            Provider<DivView> divViewProvider
    ) {
        this.viewContext = viewContext;
        this.downloader = downloader;
        this.downloadManager = downloadManager;
        this.divViewProvider = divViewProvider;
    }
}
