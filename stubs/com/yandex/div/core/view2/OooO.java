// Stand-in for the DivKit SDK's type OooO: keeps what its graph factory builds it from.
package com.yandex.div.core.view2;

import javax.inject.Provider;

public class OooO {
    public final DivBinder divBinder;
    public final Provider<DivView> divViewProvider;

    public OooO(DivBinder divBinder, Provider<DivView> divViewProvider) {
        this.divBinder = divBinder;
        this.divViewProvider = divViewProvider;
    }
}
