// Stand-in for the DivKit SDK's type OooOOOO: keeps what its graph factory builds it from.
package com.yandex.div.core.view2.divs.tabs;

import android.content.Context;

import com.yandex.div.core.Executor;
import com.yandex.div.core.downloader.DownloadManager;
import com.yandex.div.core.view2.DivBinder;
import com.yandex.div.core.view2.Renderer;
import com.yandex.div.core.view2.divs.TooltipHost;
import com.yandex.div.core.view2.divs.ViewContext;
import com.yandex.div.internal.widget.tabs.o00O0O;

public class OooOOOO {
    public final ViewContext viewContext;
    public final DivBinder divBinder;
    public final com.yandex.div.internal.viewpool.OooOOOO oooOOOO;
    public final o00O0O o00O0O;
    public final TooltipHost tooltipHost;
    public final Executor executor;
    public final Renderer renderer;
    public final DownloadManager downloadManager;
    public final Context context;

    public OooOOOO(
            ViewContext viewContext,
            DivBinder divBinder,
            com.yandex.div.internal.viewpool.OooOOOO oooOOOO,
            o00O0O o00O0O,
            TooltipHost tooltipHost,
            Executor executor,
            Renderer renderer,
            DownloadManager downloadManager,
            Context context
    ) {
        this.viewContext = viewContext;
        this.divBinder = divBinder;
        this.oooOOOO = oooOOOO;
        this.o00O0O = o00O0O;
        this.tooltipHost = tooltipHost;
        this.executor = executor;
        this.renderer = renderer;
        this.downloadManager = downloadManager;
        this.context = context;
    }
}
