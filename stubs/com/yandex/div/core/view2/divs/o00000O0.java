// Stand-in for the DivKit SDK's type o00000O0: keeps what its graph factory builds it from.
package com.yandex.div.core.view2.divs;

public class o00000O0 {
    public final ViewContext viewContext;
    public final TouchTracker touchTracker;

    public o00000O0(ViewContext viewContext, TouchTracker touchTracker) {
        this.viewContext = viewContext;
        this.touchTracker = touchTracker;
    }
}
