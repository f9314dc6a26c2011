// Stand-in for the DivKit SDK's type o00O00O: keeps what its graph factory builds it from.
package com.yandex.div.core;

import com.yandex.div.core.extension.Extension;
import com.yandex.div.core.view2.Oooo0;

public class o00O00O {
    public final Oooo0 oooo0;
    public final RenderHelper renderHelper;
    public final ViewHelper viewHelper;
    public final Extension extension;

    public o00O00O(Oooo0 oooo0, RenderHelper renderHelper, ViewHelper viewHelper, Extension extension) {
        this.oooo0 = oooo0;
        this.renderHelper = renderHelper;
        this.viewHelper = viewHelper;
        this.extension = extension;
    }
}
