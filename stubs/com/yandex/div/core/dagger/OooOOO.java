// Stand-in for the DivKit SDK's generated factory OooOOO: builds a new OooOo00 from its providers' values on each get().
package com.yandex.div.core.dagger;

import com.yandex.div.internal.viewpool.OooOo00;
import com.yandex.div.internal.viewpool.OooOo00.OooO0O0;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OooOOO implements Factory<OooOo00> {
    private final Provider<Boolean> valueProvider;
    private final Provider<OooO0O0> oooO0O0Provider;

    public OooOOO(Provider<Boolean> valueProvider, Provider<OooO0O0> oooO0O0Provider) {
        this.valueProvider = valueProvider;
        this.oooO0O0Provider = oooO0O0Provider;
    }

    public static OooOOO OooO00o(Provider<Boolean> valueProvider, Provider<OooO0O0> oooO0O0Provider) {
        return new OooOOO(valueProvider, oooO0O0Provider);
    }

    @Override
    public OooOo00 get() {
        return new OooOo00(valueProvider.get(), oooO0O0Provider.get());
    }
}
