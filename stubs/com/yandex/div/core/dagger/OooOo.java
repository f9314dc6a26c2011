// Stand-in for the DivKit SDK's generated factory OooOo: builds a new OooO from its providers' values on each get().
package com.yandex.div.core.dagger;

import com.yandex.div.core.view2.state.OooO;
import com.yandex.div.core.view2.state.OooO00o;
import com.yandex.div.core.view2.state.OooO0OO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OooOo implements Factory<OooO> {
    private final Provider<Boolean> valueProvider;
    private final Provider<OooO00o> oooO00oProvider;
    private final Provider<OooO0OO> oooO0OOProvider;

    public OooOo(
            Provider<Boolean> valueProvider,
            Provider<OooO00o> oooO00oProvider,
            Provider<OooO0OO> oooO0OOProvider
    ) {
        this.valueProvider = valueProvider;
        this.oooO00oProvider = oooO00oProvider;
        this.oooO0OOProvider = oooO0OOProvider;
    }

    public static OooOo OooO00o(
            Provider<Boolean> valueProvider,
            Provider<OooO00o> oooO00oProvider,
            Provider<OooO0OO> oooO0OOProvider
    ) {
        return new OooOo(valueProvider, oooO00oProvider, oooO0OOProvider);
    }

    @Override
    public OooO get() {
        return new OooO(valueProvider.get(), oooO00oProvider.get(), oooO0OOProvider.get());
    }
}
