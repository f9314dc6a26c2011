// Stand-in for the DivKit SDK's type OooO0OO: keeps what its graph factory builds it from.
package com.yandex.div.core.view2.state;

import com.yandex.div.core.view2.Div2View;
import com.yandex.div.core.view2.DivView;

import javax.inject.Provider;

public class OooO0OO {
    public final Div2View div2View;
    public final Provider<DivView> divViewProvider;

    public OooO0OO(Div2View div2View, Provider<DivView> divViewProvider) {
        this.div2View = div2View;
        this.divViewProvider = divViewProvider;
    }
}
