// Stand-in for the DivKit SDK's type o000O00O: keeps what its graph factory builds it from.
package com.yandex.div.core.view2.divs;

import com.yandex.div.core.images.ImageLoader;
import com.yandex.div.core.view2.oo000o;

public class o000O00O {
    public final ViewContext viewContext;
    public final oo000o oo000o;
    public final ImageLoader imageLoader;
    public final boolean flag;

    public o000O00O(ViewContext viewContext, oo000o oo000o, ImageLoader imageLoader, boolean flag) {
        this.viewContext = viewContext;
        this.oo000o = oo000o;
        this.imageLoader = imageLoader;
        this.flag = flag;
    }
}
