// Stand-in for the DivKit SDK's type OooOO0: keeps what its graph factory builds it from.
package com.yandex.div.core.view2.state;

import com.yandex.div.core.view2.Div2View;

public class OooOO0 {
    public final Div2View div2View;

    public OooOO0(Div2View div2View) {
        this.div2View = div2View;
    }
}
