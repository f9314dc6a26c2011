// Stand-in for the DivKit SDK's generated factory OooO0O0: builds a new OooO00o from its providers' values on each get().
package com.yandex.div.core.view2.state;

import com.yandex.div.core.view2.Div2View;
import com.yandex.div.core.view2.DivView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OooO0O0 implements Factory<OooO00o> {
    private final Provider<Div2View> div2ViewProvider;
    private final Provider<DivView> divViewProvider;

    public OooO0O0(Provider<Div2View> div2ViewProvider, Provider<DivView> divViewProvider) {
        this.div2ViewProvider = div2ViewProvider;
        this.divViewProvider = divViewProvider;
    }

    public static OooO0O0 OooO00o(Provider<Div2View> div2ViewProvider, Provider<DivView> divViewProvider) {
        return new OooO0O0(div2ViewProvider, divViewProvider);
    }

    @Override
    public OooO00o get() {
        return new OooO00o(div2ViewProvider.get(), divViewProvider);
    }
}
