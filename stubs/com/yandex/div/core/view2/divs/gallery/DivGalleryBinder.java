// Stand-in for the DivKit SDK's type DivGalleryBinder: keeps what its graph factory builds it from.
package com.yandex.div.core.view2.divs.gallery;

import com.yandex.div.core.downloader.DownloadManager;
import com.yandex.div.core.view2.DivBinder;
import com.yandex.div.core.view2.DivView;
import com.yandex.div.core.view2.divs.ViewContext;

import javax.inject.Provider;

public class DivGalleryBinder {
    public final ViewContext viewContext;
    public final DivBinder divBinder;
    public final Provider<DivView> divViewProvider;
    public final DownloadManager downloadManager;
    public final float value;

    public DivGalleryBinder(
            ViewContext viewContext,
            DivBinder divBinder,
            Provider<DivView> divViewProvider,
            DownloadManager downloadManager,
            float value
    ) {
        this.viewContext = viewContext;
        this.divBinder = divBinder;
        this.divViewProvider = divViewProvider;
        this.downloadManager = downloadManager;
        this.value = value;
    }
}
