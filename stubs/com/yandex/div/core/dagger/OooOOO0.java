// Stand-in for the DivKit SDK's generated factory OooOOO0: builds a new OooOOOO from its providers' values on each get().
package com.yandex.div.core.dagger;

import com.yandex.div.internal.viewpool.OooOOOO;
import com.yandex.div.internal.viewpool.OooOo00;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OooOOO0 implements Factory<OooOOOO> {
    private final Provider<Boolean> valueProvider;
    private final Provider<OooOo00> oooOo00Provider;
    private final Provider<com.yandex.div.internal.viewpool.OooOOO0> oooOOO0Provider;

    public OooOOO0(
            Provider<Boolean> valueProvider,
            Provider<OooOo00> oooOo00Provider,
            Provider<com.yandex.div.internal.viewpool.OooOOO0> oooOOO0Provider
    ) {
        this.valueProvider = valueProvider;
        this.oooOo00Provider = oooOo00Provider;
        this.oooOOO0Provider = oooOOO0Provider;
    }

    public static OooOOO0 OooO00o(
            Provider<Boolean> valueProvider,
            Provider<OooOo00> oooOo00Provider,
            Provider<com.yandex.div.internal.viewpool.OooOOO0> oooOOO0Provider
    ) {
        return new OooOOO0(valueProvider, oooOo00Provider, oooOOO0Provider);
    }

    @Override
    public OooOOOO get() {
        return new OooOOOO(valueProvider.get(), oooOo00Provider.get(), oooOOO0Provider.get());
    }
}
