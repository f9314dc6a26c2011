// Stand-in for the DivKit SDK's type oo0o0Oo: keeps what its graph factory builds it from.
package com.yandex.div.core.view2.divs;

import com.yandex.div.core.images.ImageLoader;
import com.yandex.div.core.view2.ActivityHelper;
import com.yandex.div.core.view2.errors.ErrorCollector;

public class oo0o0Oo {
    public final ViewContext viewContext;
    public final ImageLoader imageLoader;
    public final ActivityHelper activityHelper;
    public final ErrorCollector errorCollector;

    public oo0o0Oo(
            ViewContext viewContext,
            ImageLoader imageLoader,
            ActivityHelper activityHelper,
            ErrorCollector errorCollector
    ) {
        this.viewContext = viewContext;
        this.imageLoader = imageLoader;
        this.activityHelper = activityHelper;
        this.errorCollector = errorCollector;
    }
}
