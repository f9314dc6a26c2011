// Stand-in for the DivKit SDK's action binder: keeps the view context its actions run in.
package com.yandex.div.core.view2.divs;

public class ActionBinder {
    public final ViewContext viewContext;

    public ActionBinder(ViewContext viewContext) {
        this.viewContext = viewContext;
    }
}
