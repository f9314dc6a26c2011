// Stand-in for the DivKit SDK's activity opener: keeps what it opens activities with.
package com.yandex.div.core.view2.divs;

import com.yandex.div.core.images.ImageLoader;
import com.yandex.div.core.view2.ActivityHelper;
import com.yandex.div.core.view2.errors.ErrorCollector;

public class ActivityOpener {
    public final ViewContext viewContext;
    public final ImageLoader imageLoader;
    public final ActivityHelper activityHelper;
    public final ErrorCollector errorCollector;

    public ActivityOpener(ViewContext viewContext, ImageLoader imageLoader,
                          ActivityHelper activityHelper, ErrorCollector errorCollector) {
        this.viewContext = viewContext;
        this.imageLoader = imageLoader;
        this.activityHelper = activityHelper;
        this.errorCollector = errorCollector;
    }
}
