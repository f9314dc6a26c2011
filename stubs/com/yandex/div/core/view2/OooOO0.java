// Stand-in for the DivKit SDK's generated factory OooOO0: builds a new OooO from its providers' values on each get().
package com.yandex.div.core.view2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OooOO0 implements Factory<OooO> {
    private final Provider<DivBinder> divBinderProvider;
    private final Provider<DivView> divViewProvider;

    public OooOO0(Provider<DivBinder> divBinderProvider, Provider<DivView> divViewProvider) {
        this.divBinderProvider = divBinderProvider;
        this.divViewProvider = divViewProvider;
    }

    public static OooOO0 OooO00o(Provider<DivBinder> divBinderProvider, Provider<DivView> divViewProvider) {
        return new OooOO0(divBinderProvider, divViewProvider);
    }

    @Override
    public OooO get() {
        return new OooO(divBinderProvider.get(), divViewProvider);
    }
}
