// Stand-in for the DivKit SDK's div view binder: keeps what it binds views with.
package com.yandex.div.core.view2.divs;

import com.yandex.div.core.BindingHelper;
import com.yandex.div.core.RenderHelper;
import com.yandex.div.core.ViewHelper;
import com.yandex.div.core.extension.Extension;

public class DivViewBinder {
    public final ViewContext viewContext;
    public final BindingHelper bindingHelper;
    public final RenderHelper renderHelper;
    public final ViewHelper viewHelper;
    public final Extension extension;

    public DivViewBinder(ViewContext viewContext, BindingHelper bindingHelper, RenderHelper renderHelper,
                         ViewHelper viewHelper, Extension extension) {
        this.viewContext = viewContext;
        this.bindingHelper = bindingHelper;
        this.renderHelper = renderHelper;
        this.viewHelper = viewHelper;
        this.extension = extension;
    }
}
