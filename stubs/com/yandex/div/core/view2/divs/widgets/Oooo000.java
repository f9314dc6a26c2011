// Stand-in for the DivKit SDK's type Oooo000: keeps what its graph factory builds it from.
package com.yandex.div.core.view2.divs.widgets;

import com.yandex.div.core.extension.Extension;
import com.yandex.div.core.view2.Div2View;
import com.yandex.div.core.view2.Oooo0;
import com.yandex.div.core.view2.Renderer;

public class Oooo000 {
    public final Div2View div2View;
    public final Renderer renderer;
    public final Oooo0 oooo0;
    public final Extension extension;

    public Oooo000(Div2View div2View, Renderer renderer, Oooo0 oooo0, Extension extension) {
        this.div2View = div2View;
        this.renderer = renderer;
        this.oooo0 = oooo0;
        this.extension = extension;
    }
}
